// Stand-in for Minecraft.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec.Codec;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public record BiomeSource(Holder<Biome> biome) {

	public static final Codec<BiomeSource> CODEC = json -> {
		ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.parse(json.getAsJsonObject().get("biome").getAsString()));
		return new BiomeSource(() -> Optional.of(key));
	};

	public Set<Holder<Biome>> possibleBiomes() { return Set.of(biome); }
}
