// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Declares only abstract methods, without Minecraft's concrete ones such as structure placement.
 */
public abstract class ChunkGenerator {

	protected final BiomeSource biomeSource;

	/**
	 * Only stores the source, where Minecraft also derives per-biome feature settings.
	 */
	public ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

	protected abstract MapCodec<? extends ChunkGenerator> codec();
	public abstract void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk);
	public abstract void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk);
	public abstract void spawnOriginalMobs(WorldGenRegion region);
	public abstract int getGenDepth();
	public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk);
	public abstract int getSeaLevel();
	public abstract int getMinY();
	public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);
	public abstract NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState randomState);
	public abstract void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos);
}
