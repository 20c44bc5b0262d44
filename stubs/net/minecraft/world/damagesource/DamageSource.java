// Stand-in for Minecraft's DamageSource: a damage type and its tags.
package net.minecraft.world.damagesource;

import java.util.Set;

public record DamageSource(String type, Set<String> tags) {
	public boolean is(String tag) {
		return tags.contains(tag);
	}
}
