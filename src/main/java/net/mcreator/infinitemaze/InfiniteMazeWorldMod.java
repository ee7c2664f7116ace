/*
 * Registers the maze chunk generator's codec under the id infinite_maze through a deferred
 * register for chunk-generator codecs, and the mod constructor attaches that register to the mod
 * event bus.
 */
package net.mcreator.infinitemaze;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.mcreator.infinitemaze.worldgen.InfiniteMazeChunkGenerator;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("infinitemaze")
public class InfiniteMazeWorldMod {

	public static final String MODID = "infinitemaze";

	public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS = DeferredRegister.create(Registries.CHUNK_GENERATOR, MODID);

	public static final Supplier<MapCodec<? extends ChunkGenerator>> INFINITE_MAZE =
			CHUNK_GENERATORS.register("infinite_maze", () -> InfiniteMazeChunkGenerator.CODEC);

	public InfiniteMazeWorldMod(IEventBus modEventBus) {
		// Must run while the mod is being constructed, before registries are filled, or the
		// infinite_maze entry is never added.
		CHUNK_GENERATORS.register(modEventBus);
	}
}
