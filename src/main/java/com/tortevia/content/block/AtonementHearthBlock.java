/*
 * Defines the hearth block, which carries one boolean state property, channeling. The block
 * creates a hearth block entity for itself, gives that entity a ticker only on the server, and
 * sends use-with-item clicks to it. The property picks the route: a click while channeling is
 * passed on as a pulse from that player. Otherwise the click is an attempt to start a sacrifice
 * with the held stack and current state. The block entity returns the interaction result in both
 * cases.
 */
package com.tortevia.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The hearth block. CHANNELING is true while a ritual runs; the ritual itself lives in the block
 * entity, which ticks on the server only.
 */
public class AtonementHearthBlock extends Block implements EntityBlock {
    /**
     * The flag is part of the block state, so it is stored with the block and synced to clients.
     * It is also read by the click routing below.
     */
    public static final BooleanProperty CHANNELING = BooleanProperty.create("channeling");

    public AtonementHearthBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The property only exists once createBlockStateDefinition has added it, which the super
        // constructor triggers. Every placed hearth therefore starts with channeling false.
        this.registerDefaultState(this.stateDefinition.any().setValue(CHANNELING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CHANNELING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AtonementHearthBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null gives the client no ticker. It also avoids attaching this ticker to any
        // block entity type other than the registered hearth type, which is compared by identity.
        if (level.isClientSide() || type != ModBlocks.HEARTH_BE.get()) return null;
        // Java cannot prove that T is the hearth entity, so the method reference is cast twice.
        // The type check above makes the cast hold.
        return (BlockEntityTicker<T>) (BlockEntityTicker<AtonementHearthBlockEntity>) AtonementHearthBlockEntity::serverTick;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The block entity casts its level to ServerLevel, so the client stops here.
        if (level.isClientSide() || !(level.getBlockEntity(pos) instanceof AtonementHearthBlockEntity hearth)) {
            // The client reports SUCCESS without doing anything, so the click still counts as
            // handled there. The server does the same if no hearth entity is at the position.
            return ItemInteractionResult.SUCCESS;
        }
        // While channeling, each use is a pulse that keeps the ritual alive.
        if (state.getValue(CHANNELING)) {
            // The block entity decides what a pulse from this player means and returns the result.
            return hearth.channelPulse(player);
        }
        // Not channeling: the block entity checks the offering and the player, and may start a
        // ritual with this state.
        return hearth.tryInitiateSacrifice(player, hand, stack, state);
    }
}
