// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public record NoiseColumn(int minY, BlockState[] column) {
	/**
	 * Out of range throws here; Minecraft gives air.
	 */
	public BlockState getBlock(int y) { return column[y - minY]; }
}
