// Stand-in for Minecraft's LootPool: its rolls and its entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public record LootPool(ConstantValue rolls, List<LootItem> entries) {
	public static Builder lootPool() {
		return new Builder();
	}

	public static class Builder {
		private ConstantValue rolls = ConstantValue.exactly(1.0f);
		private final List<LootItem> entries = new ArrayList<>();

		/**
		 * Rolls take only a constant here, whereas Minecraft's pools take any number provider.
		 */
		public Builder setRolls(ConstantValue rolls) {
			this.rolls = rolls;
			return this;
		}

		public Builder add(LootItem entry) {
			entries.add(entry);
			return this;
		}

		public LootPool build() {
			return new LootPool(rolls, List.copyOf(entries));
		}
	}
}
