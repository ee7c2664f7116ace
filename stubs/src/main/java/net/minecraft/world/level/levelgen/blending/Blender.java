// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.blending;

public class Blender {}
