// Stand-in for Minecraft's ServerLevel: its living entities, and a record of the particles and explosions sent in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
	private final RegistryAccess registryAccess;
	private final List<LivingEntity> entities = new ArrayList<>();
	/** Particles sent, by type; a count of 0 sends one moving particle. */
	public final Map<String, Integer> particles = new TreeMap<>();
	/** The radius of each explosion. */
	public final List<Float> explosions = new ArrayList<>();

	public ServerLevel(RegistryAccess registryAccess) {
		this.registryAccess = registryAccess;
	}

	public void addFreshEntity(LivingEntity entity) {
		entities.add(entity);
	}

	public List<ServerPlayer> players() {
		return getEntitiesOfClass(ServerPlayer.class, null);
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public DamageSources damageSources() {
		return new DamageSources();
	}

	/** The entities of that type inside the box, or anywhere when box is null. */
	public <T extends LivingEntity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return entities.stream().filter(type::isInstance).filter(entity -> box == null || box.contains(entity.position())).map(type::cast).toList();
	}

	public void sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		particles.merge(type, Math.max(count, 1), Integer::sum);
	}

	/**
	 * Only the radius is kept; nothing is damaged, pushed or broken, unlike the game's explosion.
	 */
	public void explode(LivingEntity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		explosions.add(radius);
	}
}
