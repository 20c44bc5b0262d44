// Stand-in for Minecraft's EmptyLootItem: an entry that drops nothing.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Items;

public final class EmptyLootItem {
	public static LootItem emptyItem() {
		// An air item here; the game uses a separate empty entry type.
		return LootItem.lootTableItem(Items.AIR);
	}
}
