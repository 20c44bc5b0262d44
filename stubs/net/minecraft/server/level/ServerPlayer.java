// Stand-in for Minecraft's ServerPlayer: a living entity that is a player.
package net.minecraft.server.level;

import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
	public ServerPlayer(ServerLevel level) {
		super(level);
	}
}
