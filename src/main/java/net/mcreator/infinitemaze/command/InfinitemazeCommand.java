/*
 * Adds the /infinitemaze command. With no argument it prints the maze names and MAZE_SEED. With a
 * name it checks the name against MAZES, looks up the server level infinitemaze:<name>_world and
 * teleports the calling player to the fixed spawn point there. MAZE_SEED is also read by the chunk
 * generator, so the seed shown is the one the maze layouts use.
 */
package net.mcreator.infinitemaze.command;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "infinitemaze")
public class InfinitemazeCommand {

	/**
	 * The list order is the order of the listing and of the suggestions. A name becomes a
	 * dimension id by appending _world, e.g. ice gives infinitemaze:ice_world.
	 */
	public static final List<String> MAZES = List.of(
		"hedge", "obsidian", "quartz", "deepslate", "sandstone",
		"nether", "end", "ice", "copper", "prismarine",
		"amethyst", "cherry", "crimson", "warped", "bone",
		"honey", "slime", "mushroom", "dripstone", "bedrock"
	);

	@SubscribeEvent
	public static void register(RegisterCommandsEvent event) {
		event.getDispatcher().register(
			Commands.literal("infinitemaze")
				.then(Commands.argument("maze", StringArgumentType.word())
					.suggests((ctx, builder) -> {
						// Matching is on the lowercased typed text, so typing C offers copper,
						// cherry and crimson.
						for (String m : MAZES) {
							if (m.startsWith(builder.getRemainingLowerCase())) builder.suggest(m);
						}
						if (builder.getRemaining().isEmpty()) MAZES.forEach(builder::suggest);
						return builder.buildFuture();
					})
					.executes(ctx -> teleportToMaze(ctx.getSource(), StringArgumentType.getString(ctx, "maze").toLowerCase())))
				.executes(ctx -> {
					// The § codes colour each line. The false argument keeps this reply from being
					// broadcast to operators.
					ctx.getSource().sendSuccess(() -> Component.literal("§aInfinite Maze Worlds (20) - Void Sky\n§f" + String.join(", ", MAZES) + "\n§7Seed: " + MAZE_SEED + " | /infinitemaze <maze>"), false);
					return 1;
				})
		);
	}

	/**
	 * The spawn is the centre of block column 0,0 at y 0, one block above the generator's highest
	 * wall layer at y -1.
	 */
	public static final double SPAWN_X = 0.5;
	public static final double SPAWN_Y = 0.0;
	public static final double SPAWN_Z = 0.5;
	/**
	 * The chunk generator builds every maze from this seed, so the listing shows the one in use.
	 */
	public static final long MAZE_SEED = 1337L;

	/**
	 * Returns 1 on success and 0 on any failure, as Brigadier expects. The caller passes the name
	 * already lowercased.
	 */
	private static int teleportToMaze(CommandSourceStack source, String maze) {
		if (!MAZES.contains(maze)) {
			source.sendFailure(Component.literal("§cUnknown maze '" + maze + "'. Try: " + String.join(", ", MAZES)));
			return 0;
		}
		try {
			ServerPlayer player = source.getPlayerOrException();
			ServerLevel currentLevel = player.level();
			MinecraftServer server = currentLevel.getServer();

			String dimName = maze + "_world";
			ResourceKey<Level> dimKey = ResourceKey.create(Registries.DIMENSION,
				Identifier.fromNamespaceAndPath("infinitemaze", dimName));
			// The level exists only if the server loaded a dimension with this id, otherwise the
			// lookup returns null.
			ServerLevel targetLevel = server.getLevel(dimKey);
			if (targetLevel == null) {
				source.sendFailure(Component.literal("§cDimension infinitemaze:" + dimName + " not loaded. Did dimension JSON load?"));
				return 0;
			}

			// teleportTo(level, x, y, z, relative flags, yaw, pitch, setCamera)
			player.teleportTo(targetLevel, SPAWN_X, SPAWN_Y, SPAWN_Z, Set.of(), player.getYRot(), player.getXRot(), false);
			source.sendSuccess(() -> Component.literal("§aTeleported to §f" + maze + " at 0 0 0 | Seed " + MAZE_SEED + " | Void Sky"), true);
			return 1;
		} catch (Exception e) {
			// Any exception from the try block lands here, including the one getPlayerOrException
			// throws when the source is not a player, and its message is shown.
			source.sendFailure(Component.literal("§cMust be a player: " + e.getMessage()));
			return 0;
		}
	}
}
