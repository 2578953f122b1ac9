/*
 * Client-side store of per-chunk cruelty values and consecration flags, keyed by packed chunk
 * coordinates. update writes both values for one chunk, get and isSanctuary read them, turning
 * block positions into chunk keys, and clear empties both when the client logs out. Both
 * collections are synchronized wrappers, so each single call takes a lock.
 */
package com.tortevia.client;

import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.Long2IntMaps;
import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

public class ClientCrueltyCache {

    // Memory-safe cache keyed by packed ChunkPos long instead of BlockPos
    private static final Long2IntMap CACHE = Long2IntMaps.synchronize(new Long2IntOpenHashMap());
    // Memory-safe consecration cache keyed by packed ChunkPos long
    private static final LongSet CONSECRATED_CHUNKS = LongSets.synchronize(new LongOpenHashSet());

    static {
        // A chunk with no entry reads as cruelty 0, which is what lets update drop entries instead
        // of storing zeros.
        CACHE.defaultReturnValue(0);
    }

    public static void update(ChunkPos pos, int cruelty, boolean consecrated) {
        long key = pos.toLong();
        if (cruelty <= 0) {
            // With the default of 0, a stored -5 would read back the same as a removed entry, so
            // nothing is lost.
            CACHE.remove(key); // Remove from hash map entirely if 0 or less to save RAM
        } else {
            CACHE.put(key, cruelty);
        }
        
        if (consecrated) {
            CONSECRATED_CHUNKS.add(key);
        } else {
            CONSECRATED_CHUNKS.remove(key);
        }
    }

    public static int get(BlockPos pos) {
        // blockToSectionCoord floors the block coordinate by 16, so x = -1 gives chunk -1 and x =
        // 31 gives chunk 1, matching the ChunkPos keys used by update.
        long chunkKey = ChunkPos.asLong(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
        return CACHE.get(chunkKey);
    }

    public static int get(ChunkPos pos) {
        return CACHE.get(pos.toLong());
    }

    public static boolean isSanctuary(BlockPos pos) {
        long chunkKey = ChunkPos.asLong(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
        // A chunk is a sanctuary only if it is flagged and its cruelty reads 0, so a consecrated
        // chunk that later reaches cruelty 5 stops counting without its flag being removed.
        return CONSECRATED_CHUNKS.contains(chunkKey) && CACHE.get(chunkKey) == 0;
    }

    public static boolean isSanctuary(ChunkPos pos) {
        long key = pos.toLong();
        return CONSECRATED_CHUNKS.contains(key) && CACHE.get(key) == 0;
    }

    public static void clear() {
        CACHE.clear();
        CONSECRATED_CHUNKS.clear();
    }

    @EventBusSubscriber(modid = "tortevia", value = Dist.CLIENT)
    public static class LifecycleEvents {
        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
            // Emptying on logout keeps values from one world or server from showing in the next
            // one joined.
            ClientCrueltyCache.clear();
        }
    }
    
}
