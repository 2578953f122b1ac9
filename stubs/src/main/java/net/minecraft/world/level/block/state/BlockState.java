// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.values().contains(block); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean liquid() { return ((BlockBehaviour) block).properties.liquid; }
    public boolean blocksMotion() { return ((BlockBehaviour) block).properties.hasCollision; }
    /**
     * Every colliding block is sturdy on all faces here; the game checks that face's shape.
     */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return blocksMotion(); }
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!blocksMotion()); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Property not in this state");
        return (T) values.get(property);
    }

    /**
     * Returns a new object each call, unlike the game's shared states, so == can fail.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
}
