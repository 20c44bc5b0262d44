// Stand-in for Minecraft's HolderLookup: a Provider looks registries up by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
	interface Provider {
		<T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registryKey);
	}
}
