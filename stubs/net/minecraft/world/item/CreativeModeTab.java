// Stand-in for Minecraft's CreativeModeTab: a tab is built with the registries in its parameters.
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;

public class CreativeModeTab {
	public record ItemDisplayParameters(HolderLookup.Provider holders) {
	}
}
