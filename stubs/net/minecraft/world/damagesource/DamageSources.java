// Stand-in for Minecraft's DamageSources: the fall and generic damage sources.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;

public class DamageSources {
	public DamageSource fall() {
		return new DamageSource("fall", Set.of(DamageTypeTags.IS_FALL));
	}

	public DamageSource generic() {
		return new DamageSource("generic", Set.of());
	}
}
