// Stand-in for Minecraft.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class Registries {
	public static final ResourceKey<Registry<Biome>> BIOME = key("worldgen/biome");
	public static final ResourceKey<Registry<MapCodec<? extends ChunkGenerator>>> CHUNK_GENERATOR = key("worldgen/chunk_generator");
	public static final ResourceKey<Registry<Level>> DIMENSION = key("dimension");

	private static <T> ResourceKey<Registry<T>> key(String path) { return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", path)); }

	/**
	 * Never frozen, unlike Minecraft's registries, so entries may be added at any time.
	 */
	public static class Registry<T> extends java.util.HashMap<Identifier, T> {
		public T getValue(Identifier id) { return get(id); }
	}
}
