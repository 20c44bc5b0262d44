// Stand-in for Minecraft's LootTable: a Builder collects the table's pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
	public static class Builder {
		public final List<LootPool> pools = new ArrayList<>();

		public Builder pool(LootPool pool) {
			pools.add(pool);
			return this;
		}
	}
}
