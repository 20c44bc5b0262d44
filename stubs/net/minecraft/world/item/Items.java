// Stand-in for Minecraft's Items: the items that the mod and the example use.
package net.minecraft.world.item;

public final class Items {
	public static final Item AIR = new Item("air"), ENCHANTED_BOOK = new Item("enchanted_book"), IRON_BOOTS = new Item("iron_boots");
}
