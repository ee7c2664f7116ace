// Stand-in for Minecraft.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	int getHeight();
	int getMinY();
}
