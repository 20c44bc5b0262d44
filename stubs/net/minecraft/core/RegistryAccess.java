// Stand-in for Minecraft's RegistryAccess: the enchantment registry, filled from data on the class path as data loading does.
package net.minecraft.core;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess implements HolderLookup.Provider {
	private final Registry<Enchantment> enchantments = new Registry<>();

	/** With loadData, each data/NAMESPACE/enchantment/PATH.json in a class path folder is an enchantment; without, none is. */
	public RegistryAccess(boolean loadData) {
		if (!loadData) return;
		try {
			for (URL url : Collections.list(RegistryAccess.class.getClassLoader().getResources("data"))) {
				// Data inside jars is skipped in this stub, whereas the game also reads data
				// packed in mod jars.
				if (!url.getProtocol().equals("file")) continue;
				Path data = Path.of(url.toURI());
				try (Stream<Path> files = Files.walk(data)) {
					for (Path file : files.map(data::relativize).filter(file -> file.getNameCount() > 2
							&& file.getName(1).toString().equals("enchantment") && file.toString().endsWith(".json")).toList()) {
						String path = file.subpath(2, file.getNameCount()).toString().replace('\\', '/');
						try (Reader reader = Files.newBufferedReader(data.resolve(file))) {
							enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(
									file.getName(0).toString(), path.substring(0, path.length() - 5))),
									new Enchantment(JsonParser.parseReader(reader).getAsJsonObject()));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registryKey) {
		// Any registry but the enchantment one throws here, unlike Minecraft, whose RegistryAccess
		// holds many registries.
		if (!registryKey.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry: " + registryKey.location());
		return (Registry<T>) enchantments;
	}
}
