// Stand-in for Minecraft's DamageTypeTags: a tag is just its name.
package net.minecraft.tags;

public final class DamageTypeTags {
	public static final String IS_FALL = "minecraft:is_fall";
}
