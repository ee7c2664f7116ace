// Stand-in for Minecraft: the fixed biome source.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec.Codec;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public record BiomeSource(Holder<Biome> biome) {

	public static final Codec<BiomeSource> CODEC = json -> {
		Identifier id = Identifier.parse(json.getAsJsonObject().get("biome").getAsString());
		// Looks for a classpath JSON file, where Minecraft resolves the biome through its
		// registry.
		if (Biome.class.getClassLoader().getResource("data/" + id.namespace() + "/worldgen/biome/" + id.path() + ".json") == null) throw new IllegalArgumentException("no biome " + id);
		return new BiomeSource(() -> Optional.of(ResourceKey.create(Registries.BIOME, id)));
	};

	public Set<Holder<Biome>> possibleBiomes() { return Set.of(biome); }
}
