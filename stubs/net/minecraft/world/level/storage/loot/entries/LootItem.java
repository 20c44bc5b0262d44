// Stand-in for Minecraft's LootItem: an entry of a pool, with its item, weight and enchantments.
package net.minecraft.world.level.storage.loot.entries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.functions.SetEnchantmentsFunction;

public class LootItem {
	public final Item item;
	public int weight = 1;
	public final Map<Holder<Enchantment>, Float> enchantments = new HashMap<>();

	private LootItem(Item item) {
		this.item = item;
	}

	public static LootItem lootTableItem(Item item) {
		return new LootItem(item);
	}

	public LootItem setWeight(int weight) {
		this.weight = weight;
		return this;
	}

	/**
	 * apply takes only enchantment setters here, whereas Minecraft's entries take any loot
	 * function.
	 */
	public LootItem apply(SetEnchantmentsFunction.Builder function) {
		function.enchantments.forEach((enchantment, level) -> enchantments.put(enchantment, level.value()));
		return this;
	}
}
