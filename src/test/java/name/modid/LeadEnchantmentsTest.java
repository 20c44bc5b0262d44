/*
 * Checks the lead_fall mod against the game classes on its class path: its entry points, the
 * enchantment's data, the per-tick fall effects, the landing effects, and the loot and
 * creative-tab additions. load starts the mod's main entry points once before any test, which
 * registers its listeners on the shared static events, and resolves the enchantment from the data
 * on the class path. Each player(...) call builds a fresh level around one player in iron boots.
 * Ticks are driven by firing END_LEVEL_TICK by hand, and landings by a fall-tagged hurtServer
 * call.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonParser;

import example.ExampleServer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LeadEnchantmentsTest {
	/**
	 * REGISTRIES reads every enchantment JSON under data/ in class-path folders, while
	 * NO_LEAD_FALL reads none, modelling a world whose data lacks the enchantment.
	 */
	static final RegistryAccess REGISTRIES = new RegistryAccess(true), NO_LEAD_FALL = new RegistryAccess(false);
	static Holder.Reference<Enchantment> leadFall;

	@BeforeAll
	static void load() throws Exception {
		// Guarded to run once, so the mod's listeners land on the static events a single time.
		ExampleServer.loadMods();
		// Throws IllegalStateException if the enchantment JSON is not on the class path, which
		// fails every test up front.
		leadFall = REGISTRIES.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(LeadEnchantments.LEAD_FALL_KEY);
	}

	/** A player in a level of its own, in boots of that lead_fall level (0: plain), that many blocks into a fall. */
	static ServerPlayer player(int level, double fallDistance) {
		// A fresh level per player keeps its particle and explosion records and its entity list
		// apart from every other case.
		ServerLevel world = new ServerLevel(REGISTRIES);
		ServerPlayer player = new ServerPlayer(world);
		ItemStack boots = new ItemStack(Items.IRON_BOOTS);
		// Level 0 leaves the boots without the enchantment, so getLevel reports 0.
		if (level > 0) boots.enchant(leadFall, level);
		player.setItemSlot(EquipmentSlot.FEET, boots);
		player.fallDistance = fallDistance;
		world.addFreshEntity(player);
		return player;
	}

	static LivingEntity bystander(ServerPlayer player, double x, double z) {
		LivingEntity entity = new LivingEntity(world(player));
		// The player sits at the origin, so the distance is the square root of x² plus z²; for
		// example, (6, 6) is about 8.49 blocks away.
		entity.setPos(x, 0, z);
		world(player).addFreshEntity(entity);
		return entity;
	}

	static ServerLevel world(LivingEntity entity) {
		return (ServerLevel) entity.level();
	}

	static float land(LivingEntity player, float damage) {
		// The source carries the is_fall tag, so listeners that check for it treat this as a
		// landing; the return value is the health left out of 20.
		player.hurtServer(world(player), world(player).damageSources().fall(), damage);
		return player.getHealth();
	}

	@Test
	void loaderFindsBothEntryPoints() throws Exception {
		var entrypoints = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		assertEquals(LeadEnchantments.class.getName(), entrypoints.getAsJsonArray("main").get(0).getAsString());
		// The cast and the call fail the test if the client class is missing, has no no-arg
		// constructor, is not a ClientModInitializer, or throws while starting.
		var client = Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString());
		((ClientModInitializer) client.getDeclaredConstructor().newInstance()).onInitializeClient();
	}

	@Test
	void enchantmentShipsAsDataOfLevelsOneToFour() {
		// max_level is read from the raw JSON definition, so this checks the shipped data file
		// itself.
		assertEquals(4, leadFall.value().definition().get("max_level").getAsInt());
		assertTrue(world(player(0, 0)).registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(LeadEnchantments.LEAD_FALL_KEY).isPresent());
		assertTrue(NO_LEAD_FALL.lookupOrThrow(Registries.ENCHANTMENT).get(LeadEnchantments.LEAD_FALL_KEY).isEmpty());
	}

	@Test
	void fastFallPushesLevelFourUpToTheCapAndFlamesFrom64Blocks() {
		// Each row is {boots level, starting vertical speed, expected speed after one tick}: level
		// 4 goes from -1 to -1.02, level 3 stays at -1, and level 4 already at -4.25 is not pushed
		// any further.
		for (double[] run : new double[][] {{4, -1, -1.02}, {3, -1, -1}, {4, -4.25, -4.25}}) {
			// A 40-block fall is below the 64 that flames need, so the first tick must send none.
			ServerPlayer player = player((int) run[0], 40);
			player.setDeltaMovement(0, run[1], 0);
			ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(world(player));
			assertEquals(run[2], player.getDeltaMovement().y, 1e-9);
			assertFalse(world(player).particles.containsKey(ParticleTypes.FLAME));
			// Raising the fall to 64 should bring flames on the next tick, but only for level 4
			// boots.
			player.fallDistance = 64;
			ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(world(player));
			assertEquals(run[0] == 4, world(player).particles.containsKey(ParticleTypes.FLAME));
		}
	}

	@Test
	void softLandingCancelsTheFallAndDealsItsShareAsGenericDamage() {
		// Damage taken from a 10-point landing at levels 1 to 4; level 1 leaves 20 - 5.5 = 14.5
		// health.
		float[] taken = {5.5f, 3.5f, 1.0f, 0};
		for (int level = 1; level <= 4; level++) {
			ServerPlayer player = player(level, 10);
			assertEquals(20 - taken[level - 1], land(player, 10), 1e-4);
			assertEquals(0, player.fallDistance);
		}
		// A 3.8-block fall at level 2 and a fall in plain boots both take the full 10, leaving 10.
		assertEquals(10, land(player(2, 3.8), 10));
		assertEquals(10, land(player(0, 10), 10));
		ServerPlayer hitOtherwise = player(2, 10);
		// Generic damage is not tagged as a fall, so level 2 boots let the full 10 through.
		hitOtherwise.hurtServer(world(hitOtherwise), world(hitOtherwise).damageSources().generic(), 10);
		assertEquals(10, hitOtherwise.getHealth());
	}

	@Test
	void shockwaveHurtsAndPushesOthersWithinItsRadiusOnly() {
		ServerPlayer player = player(2, 20); // radius 7, base damage 16
		LivingEntity halfway = bystander(player, 3.5, 0), atEdge = bystander(player, 6.9, 0), outside = bystander(player, 6, 6);
		assertEquals(20 - 5.95f, land(player, 17), 1e-4);
		// halfway stands at 3.5, half of the radius, and loses 8 of the base 16; atEdge at 6.9
		// loses 2.
		assertEquals(12, halfway.getHealth(), 1e-4);
		assertEquals(18, atEdge.getHealth());
		// The bystander is on the positive x side, so the push should point away from the lander.
		assertTrue(halfway.getDeltaMovement().x > 0);
		assertEquals(0.84, halfway.getDeltaMovement().y, 1e-6);
		// outside is about 8.49 blocks away, beyond the radius of 7, so it is neither hurt nor
		// pushed.
		assertEquals(20, outside.getHealth());
		assertEquals(0, outside.getDeltaMovement().y);
		ServerPlayer stillFalling = new ServerPlayer(world(player)); // a second lander in boots hits back
		// It shares the very same boots stack, so it also has lead_fall level 2.
		stillFalling.setItemSlot(EquipmentSlot.FEET, player.getItemBySlot(EquipmentSlot.FEET));
		stillFalling.setPos(1, 0, 0);
		// The first landing set player.fallDistance to 0, so both are set back to 20 before the
		// second landing.
		stillFalling.fallDistance = player.fallDistance = 20;
		world(player).addFreshEntity(stillFalling);
		land(player, 17);
		assertEquals(0, stillFalling.fallDistance);
	}

	@Test
	void impactExplodesAtLevelFourFrom64Blocks() {
		// Separate levels, so each explosions list records only its own player's landing.
		ServerPlayer from100 = player(4, 100), from63 = player(4, 63);
		land(from100, 97);
		land(from63, 60);
		// A 100-block fall is past 64 and gives one explosion of radius 3.5; a 63-block fall gives
		// none.
		assertEquals(List.of(3.5f), world(from100).explosions);
		assertEquals(List.of(), world(from63).explosions);
	}

	@Test
	void lootAddsOneBookPoolToTheTwoChestTablesOnly() {
		for (String path : List.of("chests/ancient_city", "chests/end_city_treasure")) {
			var pools = ExampleServer.buildLootTable(path, REGISTRIES).pools;
			assertEquals(1, pools.size());
			assertEquals(1.0f, pools.get(0).rolls().value());
			// The weights sum to 150, so the first entry, which carries no lead_fall (level 0
			// below), comes up 75 times in 150, and a level 4 book comes up 5 times in 150.
			assertEquals(List.of(75, 35, 25, 10, 5), pools.get(0).entries().stream().map(entry -> entry.weight).toList());
			assertEquals(List.of(0f, 1f, 2f, 3f, 4f), pools.get(0).entries().stream().map(entry -> entry.enchantments.getOrDefault(leadFall, 0f)).toList());
			// With the enchantment missing from the registry, building either table must throw.
			assertThrows(IllegalStateException.class, () -> ExampleServer.buildLootTable(path, NO_LEAD_FALL));
		}
		assertEquals(List.of(), ExampleServer.buildLootTable("chests/simple_dungeon", REGISTRIES).pools);
	}

	@Test
	void ingredientsTabGetsFourBooksOnlyWithTheEnchantment() {
		// Any stack that is not an enchanted book maps to 0, so the list also proves that all four
		// stacks are books, in level order.
		assertEquals(List.of(1, 2, 3, 4), ExampleServer.buildIngredientsTab(REGISTRIES).stream()
				.map(stack -> stack.getItem() == Items.ENCHANTED_BOOK ? stack.getEnchantments().getLevel(leadFall) : 0).toList());
		assertEquals(List.of(), ExampleServer.buildIngredientsTab(NO_LEAD_FALL));
	}
}
