// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

public record BlockState(net.minecraft.world.level.block.Blocks.Block getBlock) {}
