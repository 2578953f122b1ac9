// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = new Block(Properties.of().noCollission());
    public static final Block BEDROCK = new Block(Properties.of());
    public static final Block STONE = new Block(Properties.of());
    public static final Block GRASS_BLOCK = new Block(Properties.of());
    public static final Block FARMLAND = new Block(Properties.of());
    public static final Block OAK_LEAVES = new Block(Properties.of());
    /**
     * Water is a plain Block flagged liquid, not a LiquidBlock.
     */
    public static final Block WATER = new Block(Properties.of().noCollission().liquid());
}
