/*
 * Runs a sacrifice ritual at a hearth block. tryInitiateSacrifice checks the cooldown, the
 * offering and the player's satiety, records the player, hand, health and pulse time, and sets the
 * block's CHANNELING property; the same player must call channelPulse at most 10 ticks apart to
 * keep it going. serverTick cancels on distance, damage, a changed item or a missed pulse, and
 * after 100 ticks completeRitual cleanses cruelty by the offering's value, adds satiety, uses one
 * item and, if the chunk had no cruelty before, consecrates loaded clean chunks nearby.
 */
package com.tortevia.content.block;

import com.tortevia.system.CrueltyManager;
import com.tortevia.system.SatietyManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class AtonementHearthBlockEntity extends BlockEntity {

    /**
     * Null means no player is channeling; set on initiation and cleared by cancelChanneling.
     */
    private UUID activePlayerId = null;
    private InteractionHand activeHand = InteractionHand.MAIN_HAND;
    private int channelTicks = 0;
    /**
     * Health baseline; any drop below it between ticks breaks the channel.
     */
    private float lastPlayerHealth = 0.0f;
    /**
     * Game time of the latest accepted pulse, compared against the current time each tick.
     */
    private long lastPulseGameTick = 0;
    /**
     * Ticks left during which new initiation attempts are swallowed.
     */
    private int postSacrificeCooldown = 0;

    public AtonementHearthBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlocks.HEARTH_BE.get(), pos, blockState);
    }

    public ItemInteractionResult channelPulse(Player player) {
        // Only pulses from the channeling player count; anyone else falls through to the default
        // block interaction.
        if (this.activePlayerId != null && this.activePlayerId.equals(player.getUUID())) {
            this.lastPulseGameTick = this.level.getGameTime();
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    public ItemInteractionResult tryInitiateSacrifice(Player player, InteractionHand hand, ItemStack stack, BlockState state) {
        if (this.postSacrificeCooldown > 0) {
            // SUCCESS during cooldown consumes the interaction without starting a ritual or
            // showing any rejection.
            return ItemInteractionResult.SUCCESS;
        }

        if (!this.isValidOffering(stack)) {
            // The cast to ServerLevel means initiation must only run on the server side.
            rejectSacrifice((ServerLevel) this.level, this.getBlockPos(), player, "Your sacrifice is rejected. Take more time for introspection, contemplation and meditation.");
            return ItemInteractionResult.FAIL;
        }

        // Satiety of exactly 2.0 is accepted; 2.5 is rejected.
        if (SatietyManager.getSatiety(player) > 2.0f) {
            rejectSacrifice((ServerLevel) this.level, this.getBlockPos(), player, "Your spirit is not open to the sacrifice. Take more time for introspection, contemplation and meditation.");
            return ItemInteractionResult.FAIL;
        }

        this.activePlayerId = player.getUUID();
        this.activeHand = hand;
        this.channelTicks = 0;
        this.lastPlayerHealth = player.getHealth();
        this.lastPulseGameTick = this.level.getGameTime();
        
        // Flag 3 both notifies neighbours and sends the change to clients, and serverTick uses
        // this property to decide whether to channel.
        this.level.setBlock(this.getBlockPos(), state.setValue(AtonementHearthBlock.CHANNELING, true), 3);
        return ItemInteractionResult.CONSUME;
    }

    private void rejectSacrifice(ServerLevel level, BlockPos pos, Player player, String message) {
        level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.6f, 0.6f);
        level.sendParticles(ParticleTypes.SMOKE, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 15, 0.2D, 0.3D, 0.2D, 0.05D);
        player.displayClientMessage(Component.literal("§c" + message), true);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AtonementHearthBlockEntity hearth) {
        if (hearth.postSacrificeCooldown > 0) {
            hearth.postSacrificeCooldown--;
        }

        // Without the CHANNELING property set, the tick only counts down the cooldown.
        if (!state.getValue(AtonementHearthBlock.CHANNELING)) {
            return;
        }

        // The channeling player is not persisted, so it can be missing after a reload
        ServerPlayer player = hearth.activePlayerId == null ? null : (ServerPlayer) level.getPlayerByUUID(hearth.activePlayerId);

        // A squared distance above 9 means more than 3 blocks from the block centre; pulses more
        // than 10 ticks apart also end the channel.
        if (player == null || player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 9.0d ||
            player.getHealth() < hearth.lastPlayerHealth ||
            !hearth.isValidOffering(player.getItemInHand(hearth.activeHand)) ||
            (level.getGameTime() - hearth.lastPulseGameTick) > 10) {
            
            hearth.cancelChanneling(level, pos, state);
            // isAlive avoids messaging a player who was killed during the channel.
            if (player != null && player.isAlive()) {
                player.displayClientMessage(Component.literal("§eSacrifice interrupted."), true);
            }
            return;
        }

        // The baseline follows current health each tick, so healing raises it and any later drop
        // still cancels.
        hearth.lastPlayerHealth = player.getHealth();
        hearth.channelTicks++;

        // 20 ticks is once a second at the normal tick rate.
        if (hearth.channelTicks % 20 == 0) {
            level.playSound(null, pos, SoundEvents.BEACON_AMBIENT, SoundSource.BLOCKS, 0.4f, 0.6f);
            level.playSound(null, pos, SoundEvents.CAMPFIRE_CRACKLE, SoundSource.BLOCKS, 0.7f, 0.8f);
        }

        // 100 ticks is five seconds at 20 ticks a second.
        if (hearth.channelTicks >= 100) {
            hearth.completeRitual((ServerLevel) level, pos, state, player);
        }
    }

    private void completeRitual(ServerLevel level, BlockPos pos, BlockState state, ServerPlayer player) {
        ItemStack heldItem = player.getItemInHand(this.activeHand);
        // The value is read before shrink below, which can empty the stack.
        int cleansePoints = getOfferingCleanseValue(heldItem);
        
        LevelChunk chunk = level.getChunkAt(pos);
        // Cruelty is read before cleansing, so consecration happens only if the chunk was already
        // at 0 before this offering, not when this offering brings it there.
        int crueltyBefore = CrueltyManager.getChunkCruelty(chunk);

        CrueltyManager.cleanseCruelty(level, pos, cleansePoints);

        SatietyManager.addSatiety(player, 1.0f);

        heldItem.shrink(1);

        if (crueltyBefore == 0) {
            consecrateSurroundingSanctuary(level, pos);
        } else {
            player.displayClientMessage(Component.literal("§aThe embers accept your offering. The soil breathes easier."), true);
        }

        level.playSound(null, pos, SoundEvents.BELL_RESONATE, SoundSource.BLOCKS, 1.0f, 0.7f);
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.2f, 0.9f);
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, pos.getX() + 0.5D, pos.getY() + 0.4D, pos.getZ() + 0.5D, 25, 0.3D, 0.2D, 0.3D, 0.1D);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5D, pos.getY() + 0.8D, pos.getZ() + 0.5D, 8, 0.2D, 0.2D, 0.2D, 0.05D);
        level.sendParticles(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 1, 0.0D, 0.5D, 0.0D, 0.08D);

        // Set before cancelChanneling; serverTick counts it down each tick, about 1.25 seconds at
        // 20 ticks a second.
        this.postSacrificeCooldown = 25;

        cancelChanneling(level, pos, state);
    }

    private void consecrateSurroundingSanctuary(ServerLevel level, BlockPos pos) {
        ChunkPos center = new ChunkPos(pos);
        boolean anyConsecrated = false;
        // Covers a 5x5 chunk area. hasChunk skips unloaded chunks instead of loading them, and
        // setChunkConsecrated marks each chunk for saving and for the next client batch.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                int cx = center.x + dx;
                int cz = center.z + dz;
                if (level.hasChunk(cx, cz)) {
                    LevelChunk chunk = level.getChunk(cx, cz);
                    // Neighbours still holding any cruelty are skipped.
                    if (CrueltyManager.getChunkCruelty(chunk) == 0) {
                        CrueltyManager.setChunkConsecrated(chunk, true);
                        anyConsecrated = true;
                    }
                }
            }
        }
        if (anyConsecrated) {
            Component consecrateMsg = Component.translatable("message.tortevia.sanctuary.consecrate");
            // Inflating by 64 gives a box 129 blocks wide around the hearth, so nearby players all
            // see the message.
            AABB broadcastBox = new AABB(pos).inflate(64.0D);
            for (ServerPlayer p : level.getEntitiesOfClass(ServerPlayer.class, broadcastBox)) {
                p.displayClientMessage(consecrateMsg, false);
            }
            level.playSound(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }

    private void cancelChanneling(Level level, BlockPos pos, BlockState state) {
        // activeHand and lastPulseGameTick are left as they are; initiation overwrites them before
        // the next channel.
        this.activePlayerId = null;
        this.channelTicks = 0;
        // Clearing the property stops serverTick from channeling on the following ticks.
        level.setBlock(pos, state.setValue(AtonementHearthBlock.CHANNELING, false), 3);
    }

    public boolean isValidOffering(ItemStack stack) {
        return stack.is(ItemTags.LOGS) || 
               stack.is(Items.COAL) || 
               stack.is(Items.CHARCOAL) || 
               stack.is(Items.COPPER_INGOT) || 
               stack.is(Items.IRON_INGOT) ||
               stack.is(Items.GOLD_INGOT) ||
               stack.is(Items.DIAMOND);
    }

    /**
     * serverTick checks isValidOffering in the same tick before completeRitual, so a ritual always
     * gets one of these nonzero values.
     */
    private int getOfferingCleanseValue(ItemStack stack) {
        if (stack.is(ItemTags.LOGS)) return 10;
        if (stack.is(Items.COAL) || stack.is(Items.CHARCOAL)) return 20;
        if (stack.is(Items.COPPER_INGOT)) return 30;
        if (stack.is(Items.IRON_INGOT)) return 80;
        if (stack.is(Items.GOLD_INGOT)) return 180;
        if (stack.is(Items.DIAMOND)) return 400;
        return 0;
    }
}
