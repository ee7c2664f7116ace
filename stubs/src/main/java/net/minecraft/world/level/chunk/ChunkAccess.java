// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;

public record ChunkAccess(ChunkPos getPos, LevelHeightAccessor level, java.util.Map<BlockPos, BlockState> blocks) {
	public int getMinY() { return level.getMinY(); }
	public int getHeight() { return level.getHeight(); }
	/**
	 * Unset positions give null here; Minecraft gives air.
	 */
	public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }
	public BlockState setBlockState(BlockPos pos, BlockState state, int flags) { return blocks.put(pos, state); }

	public record ChunkPos(int x, int z) {
		public int getMinBlockX() { return x << 4; }
		public int getMinBlockZ() { return z << 4; }
	}
}
