// Stand-in for Minecraft's Item: an item is just its name.
package net.minecraft.world.item;

public record Item(String name) {
}
