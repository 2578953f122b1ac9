/*
 * Arms an ejection when a player arrives in an Overworld chunk with cruelty of at least 2000 by
 * respawning, entering the Overworld or teleporting. A per-tick countdown then warns the player
 * with a message and sounds, and at 140 ticks teleports them about 100 blocks away in a random
 * direction. The state lives in two persistent-data entries on the player, an armed flag and a
 * tick counter. Both are reset on arming, when the player stands in a chunk below the limit, and
 * after ejection. The landing spot is found by walking down from the surface heightmap, with world
 * spawn as the fallback.
 */
package com.tortevia.event;

import com.tortevia.system.CrueltyManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Monitors Teleportation, Respawns, And Ticks To Manage Chunk Ejection Mechanics.
 * The Ejection State Is Kept In Persistent Player NBT Tags.
 */
@EventBusSubscriber(modid = "tortevia")
public class DesolationEjectionHandler {

    /**
     * The counter holds the ticks elapsed since arming; the armed flag below gates the whole tick
     * handler.
     */
    private static final String EJECTION_TICK_TAG = "TorteViaEjectionTicks";
    private static final String EJECTION_ARMED_TAG = "TorteViaEjectionArmed";

    // ==========================================
    // 1. LISTENERS TO TRACK PLAYER ARRIVAL AREAS
    // ==========================================

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Uses the player's current position, the spot they respawned at.
            checkAndArmEjection(player, player.blockPosition());
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only arrivals in the Overworld are checked; the tick handler also does nothing in
            // other dimensions.
            if (event.getTo() == Level.OVERWORLD) {
                checkAndArmEjection(player, player.blockPosition());
            }
        }
    }

    @SubscribeEvent
    public static void onEntityTeleport(EntityTeleportEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The target coordinates are rounded to the block that contains them, so the chunk
            // being arrived in is checked rather than the one being left.
            BlockPos dest = BlockPos.containing(event.getTargetX(), event.getTargetY(), event.getTargetZ());
            checkAndArmEjection(player, dest);
        }
    }

    /**
     * Evaluates Destination Coordinates And Arms The Ejection Sequence Flag If Cruelty Reaches The Limit.
     */
    private static void checkAndArmEjection(ServerPlayer player, BlockPos targetPos) {
        // This checks the dimension the player is in when the event fires, not the destination's.
        if (player.level().dimension() != Level.OVERWORLD) return;

        ServerLevel level = player.serverLevel();
        int chunkCruelty = CrueltyManager.getChunkCruelty(level.getChunkAt(targetPos));

        if (chunkCruelty >= 2000) {
            player.getPersistentData().putBoolean(EJECTION_ARMED_TAG, true);

            // Re-arming zeroes the counter, so each new arrival in such a chunk restarts the full
            // countdown from the warning message.
            player.getPersistentData().putInt(EJECTION_TICK_TAG, 0);
        }
    }

    // ==========================================
    // 2. THE PLAYER TICK LISTENER (THE 7-SECOND COUNTDOWN)
    // ==========================================

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.serverLevel();

        if (level.dimension() != Level.OVERWORLD) return;
        if (!player.getPersistentData().getBoolean(EJECTION_ARMED_TAG)) return;

        // Cruelty is rechecked each tick at the player's current chunk, so walking into a chunk
        // below 2000 disarms before the teleport.
        int chunkCruelty = CrueltyManager.getChunkCruelty(level.getChunkAt(player.blockPosition()));
        int ejectionTicks = player.getPersistentData().getInt(EJECTION_TICK_TAG);

        if (chunkCruelty < 2000) {
            player.getPersistentData().putBoolean(EJECTION_ARMED_TAG, false);
            player.getPersistentData().putInt(EJECTION_TICK_TAG, 0);

            return;
        }

        // Phase 1: Immediate Warning Text Layer
        if (ejectionTicks == 0) {
            player.displayClientMessage(Component.literal("§cThe soil rejects your presence... run."), true);
        }

        // Phase 2: Heartbeat Pulsing Layer (At Second 1)
        else if (ejectionTicks == 20) {
            level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.AMBIENT, 1.0f, 0.8f);
        }

        // Phase 3: Ender Tension Layer (At Second 4)
        else if (ejectionTicks == 80) {
            level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_STARE, SoundSource.HOSTILE, 1.0f, 0.8f);
        }

        // Phase 4: The Jump Moment Layer (At Second 6)
        else if (ejectionTicks == 120) {
            level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE, 1.2f, 1.0f);
        }

        // Phase 5: Execution & Teleport Step (At Second 7)
        else if (ejectionTicks >= 140) {
            executeRandomEjection(player, level);
            player.getPersistentData().putBoolean(EJECTION_ARMED_TAG, false);
            player.getPersistentData().putInt(EJECTION_TICK_TAG, 0);

            return;
        }

        // The counter is reached only on ticks that did not return early, so it advances exactly
        // once per armed Overworld tick.
        player.getPersistentData().putInt(EJECTION_TICK_TAG, ejectionTicks + 1);
    }

    // ==========================================
    // 3. EJECTION TELEPORT EXECUTION
    // ==========================================

    /**
     * Picks A Random Point 100 Blocks Away And Teleports The Player To A Safe Surface There.
     */
    private static void executeRandomEjection(ServerPlayer player, ServerLevel level) {
        // 6.2831853 is about 2π, so the angle is spread evenly over a full circle in radians.
        float angle = level.random.nextFloat() * 6.2831853f;

        // The cast truncates toward zero; an angle of 0 gives an offset of +100 on X and 0 on Z,
        // so the target lies about 100 blocks away horizontally.
        int targetX = player.getBlockX() + (int) (Math.cos(angle) * 100);
        int targetZ = player.getBlockZ() + (int) (Math.sin(angle) * 100);

        BlockPos safePos = findSafeLandingPos(level, targetX, targetZ);

        // Adding 0.5 centres the player on the block, and their yaw and pitch are kept.
        player.teleportTo(level, safePos.getX() + 0.5, safePos.getY(), safePos.getZ() + 0.5,
                player.getYRot(), player.getXRot());

        level.playSound(null, safePos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, safePos.getX(), safePos.getY() + 1, safePos.getZ(),
                50, 0.5, 1.0, 0.5, 0.1);
    }

    private static BlockPos findSafeLandingPos(ServerLevel level, int targetX, int targetZ) {
        // Leaves are ignored by this heightmap, so the search starts at ground height under tree
        // canopies.
        int topY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(targetX, topY, targetZ);

        // At most 30 positions are tested, from topY down to topY minus 29.
        for (int i = 0; i < 30; i++) {
            var floorState = level.getBlockState(cursor);
            var above1 = cursor.above();
            var above2 = cursor.above(2);

            // The floor needs a sturdy upper face and must be neither leaves nor bedrock.
            boolean isFloorSolid = floorState.isFaceSturdy(level, cursor, Direction.UP) &&
                    !floorState.is(BlockTags.LEAVES) &&
                    !floorState.is(Blocks.BEDROCK);

            // Two air blocks give room for the player's body, and the liquid check on the first of
            // them keeps them out of water and lava.
            boolean isClearanceSafe = level.getBlockState(above1).isAir() &&
                    level.getBlockState(above2).isAir() &&
                    !level.containsAnyLiquid(new AABB(above1));

            if (isFloorSolid && isClearanceSafe) {
                // Returns the block above the floor, where the player's feet go.
                return cursor.above().immutable();
            }
            cursor.move(Direction.DOWN);
        }

        // If no spot is found within 30 blocks, the player is sent to the world spawn position in
        // this level instead.
        return level.getSharedSpawnPos();
    }
}
