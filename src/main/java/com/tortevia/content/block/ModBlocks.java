/*
 * Declares deferred registers for blocks, items and block-entity types under the tortevia
 * namespace and adds the atonement hearth to all three. The item and the block-entity type call
 * ATONEMENT_HEARTH.get() inside their factories, so the block must be created first during
 * registration.
 */
package com.tortevia.content.block;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "tortevia");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "tortevia");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "tortevia");

    public static final Supplier<Block> ATONEMENT_HEARTH = BLOCKS.register("atonement_hearth", () -> 
        new AtonementHearthBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    public static final Supplier<Item> ATONEMENT_HEARTH_ITEM = ITEMS.register("atonement_hearth", () ->
        new BlockItem(ATONEMENT_HEARTH.get(), new Item.Properties()));

    public static final Supplier<BlockEntityType<AtonementHearthBlockEntity>> HEARTH_BE = BLOCK_ENTITIES.register("atonement_hearth", () ->
        BlockEntityType.Builder.of(AtonementHearthBlockEntity::new, ATONEMENT_HEARTH.get()).build(null));
}
