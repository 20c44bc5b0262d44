// Stand-in for Fabric Loader's ClientModInitializer: the entry point started on the client only.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
