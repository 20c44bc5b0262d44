package name.modid.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-only entrypoint; Fabric calls onInitializeClient once, only on the physical client.
 */
public class LeadEnchantmentsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
    }
}
