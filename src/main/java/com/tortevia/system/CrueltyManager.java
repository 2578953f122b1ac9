/*
 * Tracks a per-chunk cruelty score kept in chunk attachments. The score changes across a 5x5
 * square of chunks around an origin, is clamped to 0..2550, and players standing in a chunk are
 * told when its score crosses a tier boundary. Changes flow from addCruelty or cleanseCruelty
 * through applyRegionalDelta to modifyChunkCruelty, which stores the value, marks the chunk
 * unsaved and collects its position in DIRTY_CHUNKS. Frozen chunks are skipped, and any positive
 * change to a sanctuary chunk clears its consecrated flag.
 */
package com.tortevia.system;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class CrueltyManager {
    public static final int MIN_CRUELTY = 0;
    public static final int MAX_CRUELTY = 2550;
    public static final int FROZEN_CRUELTY = 60;
    /**
     * Holds the positions of chunks whose cruelty or consecrated flag changed; as a set it records
     * each chunk once however many changes occur, and the synchronized wrapper serialises
     * concurrent adds.
     */
    public static final Set<ChunkPos> DIRTY_CHUNKS = Collections.synchronizedSet(new HashSet<>());

    public static void addCruelty(ServerLevel level, BlockPos origin, int basePoints) {
        // Non-positive amounts are ignored, so a negative value cannot lower cruelty through this
        // path.
        if (basePoints <= 0) return;
        applyRegionalDelta(level, new ChunkPos(origin), basePoints);
    }

    public static void cleanseCruelty(ServerLevel level, BlockPos origin, int basePoints) {
        if (basePoints <= 0) return;
        applyRegionalDelta(level, new ChunkPos(origin), -basePoints);
    }

    /**
     * Visits the offsets -2..2 on both axes, 25 chunks in all; only loaded chunks are touched, so
     * unloaded neighbours miss the change.
     */
    private static void applyRegionalDelta(ServerLevel level, ChunkPos center, int delta) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                int cx = center.x + dx;
                int cz = center.z + dz;

                if (level.hasChunk(cx, cz)) {
                    LevelChunk chunk = level.getChunk(cx, cz);

                    if (isChunkFrozen(chunk)) {
                        continue;
                    }

                    // Uses Chebyshev distance: the centre and its 8 neighbours get the full delta,
                    // while the outer 16 get half, truncated toward zero. For example, 5 becomes
                    // 2, -5 becomes -2, and 1 becomes 0, which is then skipped.
                    int distance = Math.max(Math.abs(dx), Math.abs(dz));
                    int effectiveDelta = (distance <= 1) ? delta : (delta / 2);

                    if (effectiveDelta != 0) {
                        modifyChunkCruelty(level, chunk, effectiveDelta);
                    }
                }
            }
        }
    }

    private static void modifyChunkCruelty(ServerLevel level, LevelChunk chunk, int delta) {
        int current = getChunkCruelty(chunk);
        // Clamping before the comparison makes a change at a bound a no-op: at 2550 further
        // additions leave current equal to updated, so nothing is marked, cleared or announced.
        int updated = Mth.clamp(current + delta, MIN_CRUELTY, MAX_CRUELTY);

        if (current != updated) {
            // isSanctuary reads the old value before setChunkCruelty runs, so consecration is
            // cleared only when cruelty rises from exactly 0.
            if (delta > 0 && isSanctuary(chunk)) {
                setChunkConsecrated(chunk, false);
            }

            // For example, 480 + 30 = 510 moves from tier 10 to tier 500 and sends a message,
            // while 510 to 900 stays in tier 500.
            int oldTier = getCrueltyTier(current);
            int newTier = getCrueltyTier(updated);

            setChunkCruelty(chunk, updated);
            DIRTY_CHUNKS.add(chunk.getPos());

            if (oldTier != newTier) {
                notifyPlayersInChunk(level, chunk.getPos(), oldTier, newTier);
            }
        }
    }

    private static void notifyPlayersInChunk(ServerLevel level, ChunkPos chunkPos, int oldTier, int newTier) {
        boolean ascending = newTier > oldTier;
        String langKey;

        if (ascending) {
            langKey = "message.tortevia.cruelty.ascend." + newTier;
        } else {
            // On a descent the key names the old tier, except that a drop to tier 0 uses 0. For
            // example, 1200 to 800 gives descend.1000, and 12 to 3 gives descend.0.
            int clearedThreshold = (newTier == 0) ? 0 : oldTier;
            langKey = "message.tortevia.cruelty.descend." + clearedThreshold;
        }

        Component message = Component.translatable(langKey);

        for (ServerPlayer player : level.players()) {
            // Only players whose own chunk matches are told; the null player argument to playSound
            // plays the sound for all nearby listeners.
            if (player.chunkPosition().equals(chunkPos)) {
                player.displayClientMessage(message, false);

                if (ascending) {
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.AMBIENT, 0.8F, 0.7F);
                } else {
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.BELL_RESONATE, SoundSource.AMBIENT, 0.7F, 1.2F);
                }
            }
        }
    }

    public static int getChunkCruelty(LevelChunk chunk) {
        return chunk.getData(ModAttachments.CHUNK_CRUELTY);
    }

    public static void setChunkCruelty(LevelChunk chunk, int value) {
        // Clamps again so direct callers cannot store out-of-range values, and marks the chunk
        // unsaved so the attachment is written out; unlike setChunkConsecrated, it leaves
        // DIRTY_CHUNKS to the caller.
        chunk.setData(ModAttachments.CHUNK_CRUELTY, Mth.clamp(value, MIN_CRUELTY, MAX_CRUELTY));
        chunk.setUnsaved(true);
    }

    public static boolean isSanctuary(LevelChunk chunk) {
        // A sanctuary needs both zero cruelty and the consecrated flag.
        return getChunkCruelty(chunk) == 0 && chunk.getData(ModAttachments.CHUNK_CONSECRATED);
    }

    public static void setChunkConsecrated(LevelChunk chunk, boolean consecrated) {
        chunk.setData(ModAttachments.CHUNK_CONSECRATED, consecrated);
        chunk.setUnsaved(true);
        DIRTY_CHUNKS.add(chunk.getPos());
    }

    public static boolean isChunkFrozen(LevelChunk chunk) {
        return chunk.getData(ModAttachments.CHUNK_FROZEN);
    }

    /**
     * Maps a score to the highest threshold it reaches, for example 1999 to 1500; scores 1 to 9
     * share tier 0 with 0.
     */
    public static int getCrueltyTier(int cruelty) {
        if (cruelty >= 2500) return 2500;
        if (cruelty >= 2000) return 2000;
        if (cruelty >= 1500) return 1500;
        if (cruelty >= 1000) return 1000;
        if (cruelty >= 500) return 500;
        if (cruelty >= 10) return 10;
        return 0;
    }
}
