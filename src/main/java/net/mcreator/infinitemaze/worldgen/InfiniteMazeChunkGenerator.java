/*
 * Generates an endless flat maze by tiling the world into square regions of REGION_SIZE blocks,
 * each with its own wall grid. Each block column reads the grid cell under it and becomes a
 * bedrock layer, a floor layer and a five-high wall band, with air elsewhere. getMaze builds a
 * grid with BacktrackerMaze from a seed made of MAZE_SEED and the region coordinates. It then cuts
 * doorways into the border rows and columns so that neighbouring regions join, and keeps the
 * result in a static cache shared by all instances. Floor and wall blocks come from the id of the
 * biome source's first biome. fillFromNoise and getBaseColumn apply the same layer rules, so the
 * placed blocks and the queried columns agree.
 */
package net.mcreator.infinitemaze.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.infinitemaze.command.InfinitemazeCommand;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class InfiniteMazeChunkGenerator extends ChunkGenerator {

	public static final int WALL_HEIGHT = 5;
	public static final int CELLS_PER_REGION = 32;
	/**
	 * Gives 32 * 2 + 1 = 65. The chunk loop indexes grids by floorMod of this value, so grids are
	 * expected to be at least 65 by 65. Doorways are drawn at odd indices 1 to 63 inside that
	 * width.
	 */
	public static final int REGION_SIZE = CELLS_PER_REGION * 2 + 1;

	public static final int FLOOR_Y = -6;
	public static final int BEDROCK_Y = -7;
	public static final int WALL_BOTTOM_Y = FLOOR_Y + 1;
	/**
	 * Walls fill y -5 through -1: WALL_BOTTOM_Y is -6 + 1 = -5 and WALL_TOP_Y is -5 + 5 - 1 = -1.
	 */
	public static final int WALL_TOP_Y = WALL_BOTTOM_Y + WALL_HEIGHT - 1;

	private static final BlockState BEDROCK = Blocks.BEDROCK.defaultBlockState();
	private static final BlockState AIR = Blocks.AIR.defaultBlockState();

	/**
	 * Only biome_source is serialized. The maze seed is not read from here but from MAZE_SEED.
	 */
	public static final MapCodec<InfiniteMazeChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
		instance.group(
			BiomeSource.CODEC.fieldOf("biome_source").forGetter(g -> g.biomeSource)
		).apply(instance, InfiniteMazeChunkGenerator::new)
	);

	public InfiniteMazeChunkGenerator(BiomeSource biomeSource) { super(biomeSource); }

	@Override protected MapCodec<? extends ChunkGenerator> codec() { return CODEC; }

	// === MAZE ===
	private static final ConcurrentHashMap<Long, boolean[][]> CACHE = new ConcurrentHashMap<>();
	// Mixes the seed and region coordinates into a single cache key
	private static long regionKey(int rx, int rz, long worldSeed) {
		// The seed's high bits are folded down, then rx is xored into the upper 32 bits and rz
		// into the lower 32. The xorshift and the multiply by an odd constant are both invertible,
		// so for one seed no two regions share a key.
		long h = worldSeed ^ (worldSeed >>> 33);
		h ^= ((long) rx << 32) | (rz & 0xFFFFFFFFL);
		h ^= (h >>> 33);
		h *= 0xff51afd7ed558ccdL;
		return h;
	}
	/**
	 * Looks in the cache first. On a miss it builds the grid, opens the four border doorways,
	 * stores the grid and returns it. Callers get the cached array itself, with rows indexed by z
	 * and columns by x.
	 */
	public static boolean[][] getMaze(int regionX, int regionZ, long seed) {
		long k = regionKey(regionX, regionZ, seed);
		boolean[][] cached = CACHE.get(k);
		if (cached != null) return cached;
		// Once more than 256 grids are held, the whole cache is dropped rather than single
		// entries. Grids are rebuilt on demand from their seed.
		if (CACHE.size() > 256) CACHE.clear();
		// The products are taken in long arithmetic. For example, region (1, 0) with seed 1337
		// seeds the Random with 1337 + 341873128712 = 341873130049.
		Random rand = new Random(seed + regionX * 341873128712L + regionZ * 132897987541L);
		boolean[][] g = BacktrackerMaze.generate(CELLS_PER_REGION, CELLS_PER_REGION, rand);
		// Open doorways at the same position on opposite borders so neighbouring regions connect
		// Regions above and below share regionX, which alone seeds the draw for rows 0 and bh-1.
		Random borderRand = new Random((seed + regionX * 341873128712L) ^ 0x5DEECE66DL);
		// nextInt(32) * 2 + 1 yields an odd index from 1 to 63, e.g. a draw of 5 gives column 11.
		// The opening clears that column and the one on each side in the border row.
		int doorwayX = borderRand.nextInt(CELLS_PER_REGION) * 2 + 1;
		int bh = g.length, bw = g[0].length;
		// The bounds checks keep the doorway writes inside grids smaller than expected.
		if (doorwayX >= 0 && doorwayX < bw) {
			g[0][doorwayX] = false;
			if (doorwayX > 0) g[0][doorwayX-1] = false;
			if (doorwayX+1 < bw) g[0][doorwayX+1] = false;
			// Also clears the cell one row inside the border, so the opening reaches the maze
			// interior.
			if (bh > 1) g[1][doorwayX] = false;
		}
		// Uses the same column on the bottom row, so it lines up with the top-row opening of the
		// region below.
		if (doorwayX >= 0 && doorwayX < bw) {
			g[bh-1][doorwayX] = false;
			if (doorwayX > 0) g[bh-1][doorwayX-1] = false;
			if (doorwayX+1 < bw) g[bh-1][doorwayX+1] = false;
			if (bh > 1) g[bh-2][doorwayX] = false;
		}
		// Regions side by side share regionZ, which alone seeds the draw for columns 0 and bw-1.
		borderRand = new Random((seed + regionZ * 132897987541L) ^ 0x5DEECE66DL);
		// Gives the same odd range as doorwayX, applied to rows of the left and right border
		// columns.
		int doorwayZ = borderRand.nextInt(CELLS_PER_REGION) * 2 + 1;
		if (doorwayZ >= 0 && doorwayZ < bh) {
			g[doorwayZ][0] = false;
			if (doorwayZ > 0) g[doorwayZ-1][0] = false;
			if (doorwayZ+1 < bh) g[doorwayZ+1][0] = false;
			if (bw > 1) g[doorwayZ][1] = false;
		}
		// Uses the same row on the right column, so it meets the left-column opening of the region
		// to the east.
		if (doorwayZ >= 0 && doorwayZ < bh) {
			g[doorwayZ][bw-1] = false;
			if (doorwayZ > 0) g[doorwayZ-1][bw-1] = false;
			if (doorwayZ+1 < bh) g[doorwayZ+1][bw-1] = false;
			if (bw > 1) g[doorwayZ][bw-2] = false;
		}
		CACHE.put(k, g);
		return g;
	}

	// === BIOME DETECTION (single floor+wall per dim) ===
	private BlockState[] getBlocksForCurrentBiome() {
		// Takes the first biome the source offers. It prefers the registry key's id, falls back to
		// the holder's text when there is no key, and uses the biome source's own text if the
		// lookup throws. With no biomes the moss defaults stay.
		String biomeId = "";
		try {
			var it = this.biomeSource.possibleBiomes().iterator();
			if (it.hasNext()) {
				var holder = it.next();
				Optional<ResourceKey<Biome>> opt = holder.unwrapKey();
				if (opt.isPresent()) {
					biomeId = opt.get().identifier().toString();
				} else {
					biomeId = holder.toString();
				}
			}
		} catch (Exception e) {
			biomeId = this.biomeSource.toString();
		}
		// The tests run in order and the first substring match wins, so an id containing both
		// nether and end gets the nether blocks.
		String lower = biomeId.toLowerCase();

		BlockState floor = Blocks.MOSS_BLOCK.defaultBlockState();
		BlockState wall = Blocks.MOSS_BLOCK.defaultBlockState();

		if (lower.contains("hedge")) { floor = Blocks.MOSS_BLOCK.defaultBlockState(); wall = Blocks.MOSS_BLOCK.defaultBlockState(); }
		else if (lower.contains("obsidian")) { floor = Blocks.WHITE_CONCRETE.defaultBlockState(); wall = Blocks.OBSIDIAN.defaultBlockState(); }
		else if (lower.contains("quartz")) { floor = Blocks.QUARTZ_BLOCK.defaultBlockState(); wall = Blocks.SMOOTH_QUARTZ.defaultBlockState(); }
		else if (lower.contains("deepslate")) { floor = Blocks.DEEPSLATE_TILES.defaultBlockState(); wall = Blocks.DEEPSLATE_BRICKS.defaultBlockState(); }
		else if (lower.contains("sandstone")) { floor = Blocks.SANDSTONE.defaultBlockState(); wall = Blocks.CUT_SANDSTONE.defaultBlockState(); }
		else if (lower.contains("nether")) { floor = Blocks.NETHER_BRICKS.defaultBlockState(); wall = Blocks.RED_NETHER_BRICKS.defaultBlockState(); }
		else if (lower.contains("end")) { floor = Blocks.END_STONE.defaultBlockState(); wall = Blocks.END_STONE_BRICKS.defaultBlockState(); }
		else if (lower.contains("ice")) { floor = Blocks.PACKED_ICE.defaultBlockState(); wall = Blocks.BLUE_ICE.defaultBlockState(); }
		else if (lower.contains("copper")) { floor = Blocks.WAXED_CUT_COPPER.defaultBlockState(); wall = Blocks.WAXED_CUT_COPPER.defaultBlockState(); }
		else if (lower.contains("prismarine")) { floor = Blocks.PRISMARINE.defaultBlockState(); wall = Blocks.DARK_PRISMARINE.defaultBlockState(); }
		else if (lower.contains("amethyst")) { floor = Blocks.AMETHYST_BLOCK.defaultBlockState(); wall = Blocks.AMETHYST_BLOCK.defaultBlockState(); }
		else if (lower.contains("cherry")) { floor = Blocks.CHERRY_PLANKS.defaultBlockState(); wall = Blocks.CHERRY_LOG.defaultBlockState(); }
		else if (lower.contains("crimson")) { floor = Blocks.CRIMSON_PLANKS.defaultBlockState(); wall = Blocks.CRIMSON_STEM.defaultBlockState(); }
		else if (lower.contains("warped")) { floor = Blocks.WARPED_PLANKS.defaultBlockState(); wall = Blocks.WARPED_STEM.defaultBlockState(); }
		else if (lower.contains("bone")) { floor = Blocks.BONE_BLOCK.defaultBlockState(); wall = Blocks.BONE_BLOCK.defaultBlockState(); }
		else if (lower.contains("honey")) { floor = Blocks.HONEYCOMB_BLOCK.defaultBlockState(); wall = Blocks.HONEYCOMB_BLOCK.defaultBlockState(); }
		else if (lower.contains("slime")) { floor = Blocks.SLIME_BLOCK.defaultBlockState(); wall = Blocks.SLIME_BLOCK.defaultBlockState(); }
		else if (lower.contains("mushroom")) { floor = Blocks.MUSHROOM_STEM.defaultBlockState(); wall = Blocks.RED_MUSHROOM_BLOCK.defaultBlockState(); }
		else if (lower.contains("dripstone")) { floor = Blocks.DRIPSTONE_BLOCK.defaultBlockState(); wall = Blocks.DRIPSTONE_BLOCK.defaultBlockState(); }
		else if (lower.contains("bedrock")) { floor = Blocks.BEDROCK.defaultBlockState(); wall = Blocks.BEDROCK.defaultBlockState(); }

		// Callers read index 0 as the floor and index 1 as the wall.
		return new BlockState[]{floor, wall};
	}

	/**
	 * Carvers, surface rules and initial mob spawning are skipped, so every block in a chunk comes
	 * from fillFromNoise.
	 */
	@Override public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {}
	@Override public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}
	@Override public void spawnOriginalMobs(WorldGenRegion region) {}
	/**
	 * Together with getMinY, this spans y -64 to 319.
	 */
	@Override public int getGenDepth() { return 384; }

	@Override public int getMinY() { return -64; }

	@Override public int getSeaLevel() { return 0; }

	@Override
	public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
		// Uses the fixed MAZE_SEED instead of the world seed, so layouts are identical in every
		// world.
		final long worldSeed = InfinitemazeCommand.MAZE_SEED;
		// The block pair is resolved once per chunk, not once per column.
		BlockState[] b = getBlocksForCurrentBiome();
		final BlockState FLOOR = b[0];
		final BlockState WALL = b[1];

		int minY = chunk.getMinY();
		int maxY = minY + chunk.getHeight();
		int chunkX = chunk.getPos().getMinBlockX() >> 4;
		int chunkZ = chunk.getPos().getMinBlockZ() >> 4;

		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int worldX = chunkX * 16 + x;
				int worldZ = chunkZ * 16 + z;
				// floorDiv and floorMod keep negative coordinates correct. For example, x -1 falls
				// in region -1 at local 64, and x 65 falls in region 1 at local 0.
				int regionX = Math.floorDiv(worldX, REGION_SIZE);
				int regionZ = Math.floorDiv(worldZ, REGION_SIZE);
				int localX = Math.floorMod(worldX, REGION_SIZE);
				int localZ = Math.floorMod(worldZ, REGION_SIZE);
				// A 16-block chunk touches at most two regions per axis, so after the first column
				// most lookups are cache hits.
				boolean[][] maze = getMaze(regionX, regionZ, worldSeed);
				boolean isWall = maze[localZ][localX];

				for (int y = minY; y < maxY; y++) {
					BlockPos pos = new BlockPos(worldX, y, worldZ);
					// Below the bedrock layer only the lowest y gets bedrock. From y -63 to -8 the
					// column is air, leaving a void under the maze.
					if (y < BEDROCK_Y) chunk.setBlockState(pos, (y == minY) ? BEDROCK : AIR, 0);
					else if (y == BEDROCK_Y) chunk.setBlockState(pos, BEDROCK, 0);
					else if (y == FLOOR_Y) chunk.setBlockState(pos, FLOOR, 0);
					else if (y >= WALL_BOTTOM_Y && y <= WALL_TOP_Y) chunk.setBlockState(pos, isWall ? WALL : AIR, 0);
					else chunk.setBlockState(pos, AIR, 0);
				}
			}
		}
		// All work is done synchronously, so the future is returned already complete.
		return CompletableFuture.completedFuture(chunk);
	}

	/**
	 * Reports height 0 for every column and heightmap type.
	 */
	@Override public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) { return 0; }
	/**
	 * Builds the same column fillFromNoise would place at this x and z, reading the same grid
	 * cell.
	 */
	@Override public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState) {
		int h = level.getHeight();
		BlockState[] col = new BlockState[h];
		int minY = level.getMinY();
		BlockState[] b = getBlocksForCurrentBiome();
		final BlockState FLOOR = b[0];
		final BlockState WALL = b[1];
		final long worldSeed = InfinitemazeCommand.MAZE_SEED;
		int regionX = Math.floorDiv(x, REGION_SIZE);
		int regionZ = Math.floorDiv(z, REGION_SIZE);
		int localX = Math.floorMod(x, REGION_SIZE);
		int localZ = Math.floorMod(z, REGION_SIZE);
		boolean isWall = getMaze(regionX, regionZ, worldSeed)[localZ][localX];
		for (int i = 0; i < h; i++) {
			int y = minY + i;
			// Checking minY here gives the same result as the fill's rule for the lowest y, since
			// everything else below BEDROCK_Y is air.
			if (y == BEDROCK_Y || y == minY) col[i] = BEDROCK;
			else if (y == FLOOR_Y) col[i] = FLOOR;
			else if (y >= WALL_BOTTOM_Y && y <= WALL_TOP_Y && isWall) col[i] = WALL;
			else col[i] = AIR;
		}
		return new NoiseColumn(minY, col);
	}

	/**
	 * Repeats the first-biome id lookup so the debug line shows the id next to the floor and wall
	 * blocks it selected.
	 */
	@Override public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
		BlockState[] b = getBlocksForCurrentBiome();
		String id = "";
		try {
			Optional<Holder<Biome>> first = this.biomeSource.possibleBiomes().stream().findFirst();
			if (first.isPresent()) {
				var h = first.get();
				Optional<ResourceKey<Biome>> key = h.unwrapKey();
				if (key.isPresent()) id = key.get().identifier().toString();
				else id = h.toString();
			}
		} catch (Exception e) {
			id = this.biomeSource.toString();
		}
		info.add("Maze | " + id + " | Y=" + FLOOR_Y + " | " + b[0].getBlock() + "/" + b[1].getBlock());
	}
}
