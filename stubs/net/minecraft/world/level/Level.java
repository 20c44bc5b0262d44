// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

public abstract class Level {
	public enum ExplosionInteraction {
		BLOCK
	}
}
