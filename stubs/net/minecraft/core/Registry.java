// Stand-in for Minecraft's Registry: the entries of one registry, by key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

	/**
	 * A key registered twice replaces its entry here, whereas Minecraft's registries reject a
	 * duplicate key.
	 */
	public void register(ResourceKey<T> key, T value) {
		entries.put(key, new Holder.Reference<>(key, value));
	}

	public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
		return Optional.ofNullable(entries.get(key));
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		return get(key).orElseThrow(() -> new IllegalStateException("Missing registry entry: " + key.location()));
	}
}
