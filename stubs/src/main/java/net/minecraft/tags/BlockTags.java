// Stand-in for the game's BlockTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.*;

public class BlockTags {
    public static final TagKey<Block> LEAVES = new TagKey<>(Set.of(Blocks.OAK_LEAVES));
}
