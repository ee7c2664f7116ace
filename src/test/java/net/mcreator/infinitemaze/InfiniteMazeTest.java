/*
 * Starts one server with the mod loaded and checks the generator codec, the command and its
 * completion, a dimension per maze, the carver, the seams between regions, and the block layers of
 * chunks and base columns. All tests share that server, so the player's position and each level's
 * cached chunks carry over between tests.
 */
package net.mcreator.infinitemaze;

import static net.mcreator.infinitemaze.command.InfinitemazeCommand.*;
import static net.mcreator.infinitemaze.worldgen.InfiniteMazeChunkGenerator.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.mcreator.infinitemaze.worldgen.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.BiomeSource;
import org.junit.jupiter.api.*;

class InfiniteMazeTest {

	static MinecraftServer server;

	@BeforeAll
	static void start() throws Exception { server = new MinecraftServer(); }

	/**
	 * Looks up the dimension infinitemaze:<maze>_world and gives null where that dimension failed
	 * to load, since the server only prints such failures.
	 */
	static ServerLevel level(String maze) { return server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse("infinitemaze:" + maze + "_world"))); }

	/**
	 * Builds the generator directly on a fixed biome key, so no biome file has to exist for it.
	 */
	static InfiniteMazeChunkGenerator generator(String biome) { return new InfiniteMazeChunkGenerator(new BiomeSource(() -> Optional.of(ResourceKey.create(Registries.BIOME, Identifier.parse(biome))))); }

	// Whether a walk from [1][1] reaches every open square, walling each as it goes
	static boolean joined(boolean[][] g) {
		// Flood fill with a stack of [z, x] pairs; each reached square is set to wall, so g is
		// changed and no square is visited twice.
		for (Deque<int[]> todo = new ArrayDeque<>(List.of(new int[]{1, 1})); !todo.isEmpty(); ) {
			int z = todo.peek()[0], x = todo.pop()[1];
			if (z < 0 || x < 0 || z >= g.length || x >= g[0].length || g[z][x]) continue;
			g[z][x] = true;
			// d from 0 to 3 gives offsets (-1, 0), (0, -1), (1, 0) and (0, 1), because Java's %
			// keeps the sign: (0 - 1) % 2 is -1.
			for (int d = 0; d < 4; d++) todo.push(new int[]{z + (d - 1) % 2, x + (d - 2) % 2});
		}
		return !Arrays.deepToString(g).contains("false");
	}

	@Test
	void startLoadsTheModAndItsCommand() {
		assertSame(CODEC, server.registry(Registries.CHUNK_GENERATOR).getValue(Identifier.parse("infinitemaze:infinite_maze")));
		assertTrue(server.execute("/infinitemaze").contains(String.join(", ", MAZES) + "\nSeed: 1337"));
	}

	@Test
	void eachMazeDimensionBuildsItsOwnBlocks() {
		MAZES.forEach(maze -> assertNotNull(level(maze), maze));
		assertSame(MOSS_BLOCK, level("hedge").getBlockState(new BlockPos(0, -6, 0)).getBlock());
		// A generator on the biome infinitemaze:lava, which the command does not offer as a maze,
		// still lays a moss floor at y = -6, as the hedge level does.
		assertSame(MOSS_BLOCK, generator("infinitemaze:lava").getBaseColumn(0, 0, level("ice"), null).getBlock(-6).getBlock());
	}

	@Test
	void commandTeleportsPlayersAndRefusesTheRest() {
		var player = server.getPlayer();
		assertTrue(server.execute("/infinitemaze ice").startsWith("Teleported to ice"));
		assertEquals(List.of(level("ice"), 0.5, 0.0, 0.5), List.of(player.level(), player.getX(), player.getY(), player.getZ()));
		// The lower-case quartz level is reached from Quartz, so maze names match in any case.
		server.execute("/infinitemaze Quartz");
		assertSame(level("quartz"), player.level());
		assertEquals("[failure] Unknown maze 'lava'. Try: " + String.join(", ", MAZES), server.execute("/infinitemaze lava"));
		// Without a leading slash the server runs the line with no player.
		assertTrue(server.execute("infinitemaze ice").startsWith("[failure] Must be a player"));
		assertEquals("cherry, copper, crimson", server.execute("/infinitemaze c\t"));
	}

	@Test
	void backtrackerCarvesAPerfectMazeFromTheSeed() {
		boolean[][] g = BacktrackerMaze.generate(5, 4, new Random(7));
		// 9 rows of 11 squares: 20 cells and 19 openings, all joined, so no loops and a walled border
		assertEquals(99 - 39, Arrays.deepToString(g).split("true").length - 1);
		assertArrayEquals(g, BacktrackerMaze.generate(5, 4, new Random(7)));
		// joined walls in every square it reaches, so it has to run after g has been compared.
		assertTrue(joined(g));
	}

	@Test
	void neighbouringRegionsJoin() {
		int n = REGION_SIZE;
		boolean[][] g = new boolean[2 * n][2 * n];
		// Tiles regions -1 and 0 on each axis into one grid: square x in 0 to 2n-1 comes from
		// region x/n - 1 at column x % n, so x = n is column 0 of region 0.
		for (int z = 0; z < 2 * n; z++) for (int x = 0; x < 2 * n; x++) g[z][x] = getMaze(x / n - 1, z / n - 1, MAZE_SEED)[z % n][x % n];
		assertTrue(joined(g));
	}

	@Test
	void levelChunksHoldTheMazeLayers() {
		ServerLevel ice = level("ice");
		InfiniteMazeChunkGenerator generator = generator("infinitemaze:ice");
		for (int x = -16; x < 16; x++) {
			for (int z = -32; z < 16; z++) {
				// floorDiv and floorMod keep negative coordinates in the right region: x = -1 is
				// region -1, column REGION_SIZE - 1, where / and % would give region 0 and column
				// -1.
				boolean wall = getMaze(Math.floorDiv(x, REGION_SIZE), Math.floorDiv(z, REGION_SIZE), MAZE_SEED)[Math.floorMod(z, REGION_SIZE)][Math.floorMod(x, REGION_SIZE)];
				var column = generator.getBaseColumn(x, z, ice, null);
				for (int y = -64; y < 320; y++) {
					var expected = y == -64 || y == -7 ? BEDROCK : y == -6 ? PACKED_ICE : y > -6 && y < 0 && wall ? BLUE_ICE : AIR;
					assertSame(expected, ice.getBlockState(new BlockPos(x, y, z)).getBlock());
					assertSame(expected, column.getBlock(y).getBlock());
				}
			}
		}
	}

	@Test
	void debugLineNamesTheBiomeAndBlocks() {
		List<String> info = new ArrayList<>();
		generator("infinitemaze:ice").addDebugScreenInfo(info, null, null);
		assertEquals(List.of("Maze | infinitemaze:ice | Y=-6 | Block{minecraft:packed_ice}/Block{minecraft:blue_ice}"), info);
	}
}
