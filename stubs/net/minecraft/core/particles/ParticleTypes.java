// Stand-in for Minecraft's ParticleTypes: each particle type is just its name.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final String FLAME = "flame", SMALL_FLAME = "small_flame", LAVA = "lava", LARGE_SMOKE = "large_smoke",
			SONIC_BOOM = "sonic_boom", CAMPFIRE_COSY_SMOKE = "campfire_cosy_smoke", CAMPFIRE_SIGNAL_SMOKE = "campfire_signal_smoke";
}
