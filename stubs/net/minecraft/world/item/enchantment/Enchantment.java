// Stand-in for Minecraft's Enchantment: the definition read from its data file.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

public record Enchantment(JsonObject definition) {
}
