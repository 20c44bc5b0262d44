package name.modid;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Adds one extra book pool to two vanilla chest tables. Other tables are left unchanged.
 */
public class LootInjector {
	// Loot tables for structures where the "lead_fall" enchanted books should be added
	private static final ResourceKey<LootTable> ANCIENT_CITY_CHEST = ResourceKey.create(
			Registries.LOOT_TABLE,
			Identifier.fromNamespaceAndPath("minecraft", "chests/ancient_city")
	);

	/**
	 * The treasure table of end cities. The loot table registry names its vanilla chests by this
	 * path.
	 */
	private static final ResourceKey<LootTable> END_CITY_CHEST = ResourceKey.create(
			Registries.LOOT_TABLE,
			Identifier.fromNamespaceAndPath("minecraft", "chests/end_city_treasure")
	);

	/** Registers the loot table modifier event. */
	public static void register() {
		// Runs as each loot table is built, and the table is rebuilt whenever data is reloaded.
		// getOrThrow fails table loading if the enchantment is missing from the registry.
		LootTableEvents.MODIFY.register((
				ResourceKey<LootTable> key,
				LootTable.Builder tableBuilder,
				LootTableSource source,
				HolderLookup.Provider registries
		) -> {
			// The added pool rolls once. The weights sum to 150: empty 50%, level 1 about 23%,
			// level 2 about 17%, level 3 about 7% and level 4 about 3%. The pool comes in addition
			// to the chest's existing pools.
			if (ANCIENT_CITY_CHEST.equals(key) || END_CITY_CHEST.equals(key)) {
				// Resolve the enchantment holder
				Holder.Reference<Enchantment> enchantmentHolder = registries
						.lookupOrThrow(Registries.ENCHANTMENT)
						.getOrThrow(LeadEnchantments.LEAD_FALL_KEY);

				// Define pool for adding books with balanced levels/weights
				LootPool.Builder poolBuilder = LootPool.lootPool()
						.setRolls(ConstantValue.exactly(1.0f)) // Always roll exactly once for the book pool
						.add(EmptyLootItem.emptyItem().setWeight(75)) // High chance for an empty slot in the pool
						.add(LootItem.lootTableItem(Items.ENCHANTED_BOOK)
								.setWeight(35) // High chance for Level 1 book
								.apply(new SetEnchantmentsFunction.Builder()
										.withEnchantment(enchantmentHolder, ConstantValue.exactly(1.0f))))
						.add(LootItem.lootTableItem(Items.ENCHANTED_BOOK)
								.setWeight(25) // Medium chance for Level 2 book
								.apply(new SetEnchantmentsFunction.Builder()
										.withEnchantment(enchantmentHolder, ConstantValue.exactly(2.0f))))
						.add(LootItem.lootTableItem(Items.ENCHANTED_BOOK)
								.setWeight(10) // Lower chance for Level 3 book
								.apply(new SetEnchantmentsFunction.Builder()
										.withEnchantment(enchantmentHolder, ConstantValue.exactly(3.0f))))
						.add(LootItem.lootTableItem(Items.ENCHANTED_BOOK)
								.setWeight(5) // Lowest chance for Level 4 book
								.apply(new SetEnchantmentsFunction.Builder()
										.withEnchantment(enchantmentHolder, ConstantValue.exactly(4.0f))));

				// Add the generated pool to the loot table builder
				tableBuilder.pool(poolBuilder.build());
			}
		});
	}
}
