// Stand-in for Fabric API's ServerLivingEntityEvents: ALLOW_DAMAGE, asked before a hit; any false cancels it.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
	public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(listeners -> (entity, source, amount) ->
			listeners.stream().allMatch(listener -> listener.allowDamage(entity, source, amount)));

	public interface AllowDamage {
		boolean allowDamage(LivingEntity entity, DamageSource source, float amount);
	}
}
