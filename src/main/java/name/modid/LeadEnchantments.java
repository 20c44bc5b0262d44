/*
 * Sets up the mod by registering the fall handler and the loot injector, then adds lead_fall
 * enchanted books of levels 1 to 4 to the Ingredients creative tab. The enchantment key declared
 * here is shared by all three classes to look the enchantment up at runtime.
 */
package name.modid;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeadEnchantments implements ModInitializer {
	public static final String MOD_ID = "lead-enchantments";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * The key only names the enchantment. If the registry has no entry for it, the tab and damage
	 * callbacks do nothing, while the loot injector throws.
	 */
	public static final ResourceKey<Enchantment> LEAD_FALL_KEY =
			ResourceKey.create(Registries.ENCHANTMENT,
					Identifier.fromNamespaceAndPath(MOD_ID, "lead_fall"));

	@Override
	public void onInitialize() {
		LeadFallHandler.register();

		LootInjector.register();

		// This callback runs when the tab is filled, not at startup, so the registry comes from
		// the tab's context.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
				.register((FabricCreativeModeTabOutput creativeTab) -> {
					// Access enchantment registry via creativeTab context
					var enchantmentRegistry = creativeTab.getContext().holders()
							.lookupOrThrow(Registries.ENCHANTMENT);

					// Add all 4 enchanted books (levels 1-4)
					enchantmentRegistry.get(LeadEnchantments.LEAD_FALL_KEY).ifPresent(enchantment -> {
						ItemStack book_lvl1 = new ItemStack(Items.ENCHANTED_BOOK);
						book_lvl1.enchant(enchantment, 1);
						ItemStack book_lvl2 = new ItemStack(Items.ENCHANTED_BOOK);
						book_lvl2.enchant(enchantment, 2);
						ItemStack book_lvl3 = new ItemStack(Items.ENCHANTED_BOOK);
						book_lvl3.enchant(enchantment, 3);
						ItemStack book_lvl4 = new ItemStack(Items.ENCHANTED_BOOK);
						book_lvl4.enchant(enchantment, 4);

						// Books are shown in this order, level 1 first.
						creativeTab.accept(book_lvl1);
						creativeTab.accept(book_lvl2);
						creativeTab.accept(book_lvl3);
						creativeTab.accept(book_lvl4);
					});
				});
	}
}
