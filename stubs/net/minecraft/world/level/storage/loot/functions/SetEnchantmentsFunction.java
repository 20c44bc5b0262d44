// Stand-in for Minecraft's SetEnchantmentsFunction: a Builder collects each enchantment with its level.
package net.minecraft.world.level.storage.loot.functions;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class SetEnchantmentsFunction {
	public static class Builder {
		public final Map<Holder<Enchantment>, ConstantValue> enchantments = new LinkedHashMap<>();

		/**
		 * This stub accepts only a ConstantValue level, whereas Minecraft's builder takes any
		 * NumberProvider.
		 */
		public Builder withEnchantment(Holder<Enchantment> enchantment, ConstantValue level) {
			enchantments.put(enchantment, level);
			return this;
		}
	}
}
