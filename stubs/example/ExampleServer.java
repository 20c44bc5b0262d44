// Stand-in for the game: loads the mod as the loader does, builds the chest tables and the Ingredients tab, and drops a player.
package example;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonParser;

import name.modid.LeadEnchantments;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

public final class ExampleServer {
	private static boolean loaded;

	/** Creates each main entry point that fabric.mod.json names and calls onInitialize, once a run. */
	public static synchronized void loadMods() throws Exception {
		if (loaded) return;
		loaded = true;
		// Only this one fabric.mod.json on the class path is read, and only once per JVM, whereas
		// Fabric Loader reads the manifest of every mod.
		try (var reader = new InputStreamReader(ExampleServer.class.getResourceAsStream("/fabric.mod.json"))) {
			for (var entrypoint : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
				((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
			}
		}
	}

	public static LootTable.Builder buildLootTable(String path, HolderLookup.Provider registries) {
		// The table starts empty here, so pools holds only what MODIFY listeners add, whereas the
		// game's chest tables already hold their vanilla pools.
		LootTable.Builder table = new LootTable.Builder();
		LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE,
				Identifier.fromNamespaceAndPath("minecraft", path)), table, LootTableSource.VANILLA, registries);
		return table;
	}

	public static List<ItemStack> buildIngredientsTab(HolderLookup.Provider registries) {
		// The output starts empty, unlike the game's Ingredients tab, which already lists its
		// vanilla items when Fabric's modify event runs.
		FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput(new CreativeModeTab.ItemDisplayParameters(registries));
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).invoker().modifyOutput(output);
		return output.stacks;
	}

	/** Arguments: the boots' lead_fall level (0 for plain boots), the player's height and the other entity's distance, in blocks. */
	public static void main(String[] args) throws Exception {
		int level = Integer.parseInt(args[0]);
		double height = Double.parseDouble(args[1]), distance = Double.parseDouble(args[2]);
		loadMods();
		RegistryAccess registries = new RegistryAccess(true);
		var leadFall = registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(LeadEnchantments.LEAD_FALL_KEY);

		for (String path : List.of("chests/ancient_city", "chests/end_city_treasure", "chests/simple_dungeon")) {
			var pools = buildLootTable(path, registries).pools;
			System.out.println("minecraft:" + path + ": " + pools.size() + " pool(s) added");
			for (var pool : pools) {
				System.out.println("  rolls " + pool.rolls().value());
				for (var entry : pool.entries()) {
					System.out.println("    " + (entry.item == Items.AIR ? "empty" : "book, level " + entry.enchantments.get(leadFall)) + ", weight " + entry.weight);
				}
			}
		}
		for (ItemStack stack : buildIngredientsTab(registries)) {
			System.out.println("Ingredients tab: " + stack.getItem().name() + ", lead_fall " + stack.getEnchantments().getLevel(leadFall));
		}

		ServerLevel world = new ServerLevel(registries);
		ServerPlayer player = new ServerPlayer(world);
		player.setPos(0, height, 0);
		ItemStack boots = new ItemStack(Items.IRON_BOOTS);
		if (level > 0) boots.enchant(leadFall, level);
		player.setItemSlot(EquipmentSlot.FEET, boots);
		LivingEntity other = new LivingEntity(world);
		other.setPos(distance, 0, 0);
		world.addFreshEntity(player);
		world.addFreshEntity(other);
		float healthBefore = player.getHealth();

		int ticks = 0;
		// No blocks or collisions exist here; the fall simply ends once y reaches 0.
		while (player.getY() > 0) {
			ticks++;
			double speed = (player.getDeltaMovement().y - 0.08) * 0.98, y = Math.max(0, player.getY() + speed);
			player.setDeltaMovement(0, speed, 0);
			player.fallDistance += player.getY() - y;
			player.setPos(0, y, 0);
			ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(world);
		}
		System.out.printf("Landed after %d ticks at %.3f blocks a tick%n", ticks, -player.getDeltaMovement().y);
		player.hurtServer(world, world.damageSources().fall(), (float) Math.ceil(player.fallDistance - 3));
		player.fallDistance = 0;
		System.out.println("Player health: " + healthBefore + " -> " + player.getHealth());
		Vec3 motion = other.getDeltaMovement();
		System.out.printf("Other entity: health %s, motion %.3f %.3f %.3f%n", other.getHealth(), motion.x, motion.y, motion.z);
		System.out.println("Particles: " + world.particles);
		System.out.println("Explosions (radius): " + world.explosions);
	}
}
