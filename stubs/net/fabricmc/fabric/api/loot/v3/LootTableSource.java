// Stand-in for Fabric API's LootTableSource: where a loot table comes from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
	/**
	 * Only VANILLA here; Fabric API also has REPLACED, MOD and DATA_PACK.
	 */
	VANILLA
}
