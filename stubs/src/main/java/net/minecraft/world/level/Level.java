// Stand-in for Minecraft.
package net.minecraft.world.level;

public abstract class Level implements LevelHeightAccessor {
	/**
	 * Fixed for every level here; Minecraft reads both from the dimension type.
	 */
	@Override public int getMinY() { return -64; }
	@Override public int getHeight() { return 384; }
}
