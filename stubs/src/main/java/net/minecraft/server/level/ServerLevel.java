// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.chunk.ChunkAccess.ChunkPos;

public class ServerLevel extends Level {

	private final MinecraftServer server;
	private final ChunkGenerator generator;
	private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();

	public ServerLevel(MinecraftServer server, ChunkGenerator generator) { this.server = server; this.generator = generator; }

	public MinecraftServer getServer() { return server; }

	public ChunkAccess getChunk(int x, int z) {
		// Runs only fillFromNoise, with null arguments; Minecraft also runs surface, carver and
		// feature steps.
		return chunks.computeIfAbsent(new ChunkPos(x, z), pos -> generator.fillFromNoise(null, null, null, new ChunkAccess(pos, this, new HashMap<>())).join());
	}

	public BlockState getBlockState(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockState(pos); }
}
