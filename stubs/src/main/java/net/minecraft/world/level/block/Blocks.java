// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
	public static final Block
		AIR = new Block(), BEDROCK = new Block(), MOSS_BLOCK = new Block(), WHITE_CONCRETE = new Block(),
		OBSIDIAN = new Block(), QUARTZ_BLOCK = new Block(), SMOOTH_QUARTZ = new Block(), DEEPSLATE_TILES = new Block(),
		DEEPSLATE_BRICKS = new Block(), SANDSTONE = new Block(), CUT_SANDSTONE = new Block(),
		NETHER_BRICKS = new Block(), RED_NETHER_BRICKS = new Block(), END_STONE = new Block(),
		END_STONE_BRICKS = new Block(), PACKED_ICE = new Block(), BLUE_ICE = new Block(), WAXED_CUT_COPPER = new Block(),
		PRISMARINE = new Block(), DARK_PRISMARINE = new Block(), AMETHYST_BLOCK = new Block(),
		CHERRY_PLANKS = new Block(), CHERRY_LOG = new Block(), CRIMSON_PLANKS = new Block(), CRIMSON_STEM = new Block(),
		WARPED_PLANKS = new Block(), WARPED_STEM = new Block(), BONE_BLOCK = new Block(), HONEYCOMB_BLOCK = new Block(),
		SLIME_BLOCK = new Block(), MUSHROOM_STEM = new Block(), RED_MUSHROOM_BLOCK = new Block(),
		DRIPSTONE_BLOCK = new Block();

	// Each block is named after its field.
	static {
		for (var field : Blocks.class.getFields()) try { ((Block) field.get(null)).name = field.getName().toLowerCase(); } catch (IllegalAccessException e) { throw new Error(e); }
	}

	public static class Block {
		String name;
		/**
		 * Builds a new state on each call, where Minecraft returns one shared instance; compare by
		 * block, not ==.
		 */
		public BlockState defaultBlockState() { return new BlockState(this); }
		@Override public String toString() { return "Block{minecraft:" + name + "}"; }
	}
}
