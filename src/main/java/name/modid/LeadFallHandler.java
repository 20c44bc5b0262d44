package name.modid;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side effects for the lead_fall boots enchantment. Each check re-reads the level from the
 * boots, so swapping boots mid-fall takes effect on the next tick or hit.
 */
public class LeadFallHandler {
	// Fall distance required to trigger extra visual/boost effects
	private static final int MIN_BOOST_EFFECT_FALL = 64;

	/** Registers the fall damage mitigation and enchantment effects. */
	public static void register() {
		// Tick event handler: Applies extra gravity (fast fall) and high fall visuals
		ServerTickEvents.END_LEVEL_TICK.register((ServerLevel serverLevel) -> {
			// Runs at the end of every level tick, so the cost scales with the player count. The
			// cheap fall-distance check comes before any registry lookup.
			for (ServerPlayer player : serverLevel.players()) {
				float fallDistance = (float) player.fallDistance;

				// Only apply boost logic if fall distance is significant (> 3.0)
				if (fallDistance > 3.0f) {
					ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
					if (!boots.isEmpty()) {
						// The lookup stays inside the branch, so the registry is only touched
						// while a player is falling and wearing boots.
						Registry<Enchantment> registryLookup = serverLevel.registryAccess()
								.lookupOrThrow(Registries.ENCHANTMENT);

						Optional<Holder.Reference<Enchantment>> enchantmentOptional =
								registryLookup.get(LeadEnchantments.LEAD_FALL_KEY);

						if (enchantmentOptional.isPresent()) {
							Holder.Reference<Enchantment> enchantmentHolder = enchantmentOptional.get();
							int level = boots.getEnchantments().getLevel(enchantmentHolder);

							// Fast fall and fall visuals apply only above level 3. Lower levels
							// just soften the landing below.
							if (level > 3) {
								// Max Fall Speed target: Increases with enchantment level
								Vec3 currentVelocity = player.getDeltaMovement();
								// This is a downward speed cap. At level 4 it is -2.25 - 2.0 =
								// -4.25 blocks per tick. Higher levels allow a faster fall.
								double maxFallSpeed = -2.25 - (level * 0.5);

								// Apply extra downward force if velocity is above the target
								if (currentVelocity.y > maxFallSpeed) {
									// The push grows with the fall distance. At 40 blocks and
									// level 4 it is 40 * 0.0005 * 1.0 = 0.02 extra blocks per
									// tick, every tick, until the cap is reached.
									double extraGravity = fallDistance * 0.0005 * (level * 0.25);
									player.setDeltaMovement(currentVelocity.x, currentVelocity.y - extraGravity, currentVelocity.z);
									player.hurtMarked = true; // Applies movement client-side
								}

								// Apply extra flame particles for very high falls (>= 64 blocks)
								if (fallDistance >= MIN_BOOST_EFFECT_FALL) {
									serverLevel.sendParticles(
											ParticleTypes.FLAME,
											player.getX(),
											player.getY() - 0.25,
											player.getZ(),
											50, 0.2, 0.2, 0.2, 0.01
									);
									serverLevel.sendParticles(
											ParticleTypes.SMALL_FLAME,
											player.getX(),
											player.getY() + 0.2,
											player.getZ(),
											50, 0.2, 0.2, 0.2, 0.01
									);
									serverLevel.sendParticles(
											ParticleTypes.CAMPFIRE_SIGNAL_SMOKE,
											player.getX(),
											player.getY() + 0.2,
											player.getZ(),
											100, 0.5, 0.5, 0.5, 0.01
									);
								}
							}
						}
					}
				}
			}
		});

		// Damage event handler: Handles fall damage mitigation, explosions, and knockback
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((LivingEntity entity, DamageSource source, float amount) -> {
			if (source.is(DamageTypeTags.IS_FALL)) {
				if (entity.level() instanceof ServerLevel serverLevel) {
					float fallDistance = (float) entity.fallDistance;

					// At 3.8 blocks or less the damage passes through untouched, even with the
					// boots on.
					if (fallDistance > 3.8f) { // Threshold for enchantment logic (allows normal damage up to ~3.8 blocks)
						ItemStack boots = entity.getItemBySlot(EquipmentSlot.FEET);
						if (!boots.isEmpty()) {
							Registry<Enchantment> registryLookup = serverLevel.registryAccess()
									.lookupOrThrow(Registries.ENCHANTMENT);

							Optional<Holder.Reference<Enchantment>> enchantmentOptional =
									registryLookup.get(LeadEnchantments.LEAD_FALL_KEY);

							if (enchantmentOptional.isPresent()) {
								Holder.Reference<Enchantment> enchantmentHolder = enchantmentOptional.get();
								int level = boots.getEnchantments().getLevel(enchantmentHolder);

								if (level > 0) {
									Vec3 impactPosition = entity.position();
									// Radius of the ring, the push and the damage. At level 2 and
									// a 20-block fall it is 3 + 3 + 1 = 7 blocks.
									double effectRadius = 3.0 + (level * 1.5) + (fallDistance * 0.05);

									// Level 4: Explosion effect for very high falls
									if (fallDistance >= MIN_BOOST_EFFECT_FALL && level > 3) {
										// At 100 blocks and level 4 this is 1.5 + 2 = 3.5. The cap
										// of 15 is only reached at about 867 blocks at level 4.
										float blockRadius = Math.clamp((fallDistance * 0.015f) + (level * 0.5f), 0.0f, 15.0f);

										// Block-breaking explosion caused by the falling entity
										serverLevel.explode(
												entity,
												impactPosition.x, impactPosition.y, impactPosition.z,
												blockRadius,
												Level.ExplosionInteraction.BLOCK
										);

										// Huge explosion effects (smoke mushroom)
										serverLevel.sendParticles(
												ParticleTypes.SONIC_BOOM,
												impactPosition.x, impactPosition.y + 1.0, impactPosition.z,
												25, 0.0, 0.0, 0.0, 0.0
										);

										// At level 4 the stem is 20 blocks tall.
										int stemHeight = 12 + (level * 2);
										for (int y = 0; y < stemHeight; y++) {
											serverLevel.sendParticles(
													ParticleTypes.CAMPFIRE_SIGNAL_SMOKE,
													impactPosition.x, impactPosition.y + y, impactPosition.z,
													200, 6.0, 6.0, 6.0, 0.01
											);
											serverLevel.sendParticles(
													ParticleTypes.LAVA,
													impactPosition.x, impactPosition.y + y, impactPosition.z,
													25, 0.8, 0.5, 0.8, 0.0
											);
										}

										double capRadius = 6.0 + level;
										int capDensity = 120;
										// The cap sits 2 blocks below the top of the stem, so the
										// two overlap.
										double capBaseY = impactPosition.y + stemHeight - 2.0;
										for (int i = 0; i < capDensity; i++) {
											double angle = 2 * Math.PI * i / capDensity;
											double capOffsetX = Math.cos(angle) * capRadius;
											double capOffsetZ = Math.sin(angle) * capRadius;
											serverLevel.sendParticles(
													ParticleTypes.LARGE_SMOKE,
													impactPosition.x + capOffsetX, capBaseY, impactPosition.z + capOffsetZ,
													15, 1.5, 1.5, 1.5, 0.05
											);
											serverLevel.sendParticles(
													ParticleTypes.FLAME,
													impactPosition.x + capOffsetX, capBaseY, impactPosition.z + capOffsetZ,
													10, 1.0, 1.0, 1.0, 0.05
											);
										}
									}

									// Standard Cosy/Flame particle ring effect
									int particleCount = (int) (effectRadius * 15);
									// The particle count is 15 per block of radius, so a radius of
									// 7 gives 105. Each particle gets an evenly spaced direction
									// around the circle.
									for (int i = 0; i < particleCount; i++) {
										double angle = 2 * Math.PI * i / particleCount;
										double velocityX = Math.cos(angle);
										double velocityZ = Math.sin(angle);

										serverLevel.sendParticles(
												ParticleTypes.CAMPFIRE_COSY_SMOKE,
												impactPosition.x, impactPosition.y + 0.2, impactPosition.z,
												0, velocityX, 0.05, velocityZ,
												0.15 + Math.clamp(fallDistance * 0.001, 0.0, 0.5)
										);

										// Extra flame for level 4 high falls
										if (fallDistance >= MIN_BOOST_EFFECT_FALL && level > 3) {
											serverLevel.sendParticles(
													ParticleTypes.FLAME,
													impactPosition.x, impactPosition.y + 0.2, impactPosition.z,
													0, velocityX, 0.1, velocityZ,
													0.125 + Math.clamp(fallDistance * 0.001, 0.0, 0.5)
											);
										}
									}

									// Enchantment successfully negates the fall event. Reset before
									// the push, so another lander hit back does not re-enter it.
									entity.fallDistance = 0.0;

									// Push and Damage nearby entities
									AABB impactArea = new AABB(
											impactPosition.x - effectRadius, impactPosition.y - 2.0, impactPosition.z - effectRadius,
											impactPosition.x + effectRadius, impactPosition.y + 4.0, impactPosition.z + effectRadius
									);

									List<LivingEntity> nearbyEntities = serverLevel.getEntitiesOfClass(
											LivingEntity.class, impactArea
									);

									for (LivingEntity victim : nearbyEntities) {
										// The box can contain the falling entity itself. Skipping
										// it keeps the lander from being hit and launched by its
										// own impact.
										if (victim == entity) continue; // Don't affect the falling entity

										double distance = victim.position().distanceTo(impactPosition);
										if (distance <= effectRadius) {
											// Calculate and apply linear distance-based damage
											float baseDamage = 4.0f + (level * 3.0f) + (fallDistance * 0.3f);
											// Damage falls off linearly from the centre. At level
											// 2 and a 20-block fall the base is 16, so a victim
											// halfway out takes 8.
											float finalDamage = (float) (baseDamage * (1.0 - (distance / effectRadius)));

											// Damage never drops below 2. Because fall damage is
											// used, a victim can itself trigger this handler if it
											// has its own fall distance and boots.
											victim.hurtServer(
													serverLevel,
													serverLevel.damageSources().fall(),
													Math.max(2.0f, finalDamage)
											);

											// Apply upward/outward push velocity
											Vec3 direction = victim.position().subtract(impactPosition).normalize();
											// The push is set, not added, so a victim's own
											// movement is replaced.
											double horizontalStrength = 0.25 + (level * 0.15);
											double verticalStrength = 0.14 + (fallDistance * 0.035);

											victim.setDeltaMovement(
													direction.x * horizontalStrength,
													verticalStrength,
													direction.z * horizontalStrength
											);
											victim.hurtMarked = true; // Applies movement client-side
										}
									}

									// Levels 1-3 use mitigation: deal a percentage of vanilla damage.
									// Level 4 completely negates all fall damage.
									if (level < 4) {
										// The values are the fraction removed. For 10 incoming
										// damage, levels 1, 2 and 3 leave 5.5, 3.5 and 1.0. Any
										// level of 4 or more skips this branch entirely.
										float mitigationPercentage = (level == 1) ? 0.45f : (level == 2) ? 0.65f : 0.90f;
										float mitigatedDamage = amount * (1.0f - mitigationPercentage);
										if (mitigatedDamage > 0.0f) {
											// Generic damage is not a fall type, so this hit does
											// not re-enter this handler. The fall distance was
											// already reset above it.
											entity.hurtServer(serverLevel, serverLevel.damageSources().generic(), mitigatedDamage);
										}
									}
									// Returning false cancels the original fall hit, so the only
									// damage taken is the mitigated amount applied above.
									return false; // Cancel vanilla fall damage event
								}
							}
						}
					}
				}
			}
			// Pass through vanilla damage
			return true;
		});
	}
}
