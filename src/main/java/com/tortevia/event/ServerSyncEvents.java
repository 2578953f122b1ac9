/*
 * Dirty positions are looked up only in the Overworld, and the chunks that are loaded there are
 * packed into one batch packet for all players. The set is then cleared under its own lock, so the
 * tick handler owns clearing it. On a chunk watch, a single-entry batch goes only to the watching
 * player.
 */
package com.tortevia.event;

import com.tortevia.network.ChunkCrueltyEntry;
import com.tortevia.network.ClientboundBatchCrueltyPacket;
import com.tortevia.system.CrueltyManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Syncs Chunk Cruelty To Clients: Dirty Chunks Are Sent In Batches Every 10 Ticks,
 * And Chunks A Player Starts Watching Are Sent To That Player.
 */
@EventBusSubscriber(modid = "tortevia")
public class ServerSyncEvents {

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();

        // Runs on ticks divisible by 10, such as 30 and 40; tick 31 is skipped.
        if (server.getTickCount() % 10 != 0 || CrueltyManager.DIRTY_CHUNKS.isEmpty()) return;

        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        // getLevel can return null, so the handler stops here instead of failing.
        if (overworld == null) return;

        List<ChunkCrueltyEntry> updates = new ArrayList<>();

        // Hold the lock while reading and clearing the dirty set
        synchronized (CrueltyManager.DIRTY_CHUNKS) {
            for (ChunkPos pos : CrueltyManager.DIRTY_CHUNKS) {
                // Unloaded chunks are skipped but still cleared from the set below, so their
                // change is not broadcast until the position is marked dirty again or watched.
                if (overworld.hasChunk(pos.x, pos.z)) {
                    LevelChunk chunk = overworld.getChunk(pos.x, pos.z);

                    int cruelty = CrueltyManager.getChunkCruelty(chunk);
                    boolean consecrated = CrueltyManager.isSanctuary(chunk);

                    // toLong packs the chunk X and Z into a single long for the entry.
                    updates.add(new ChunkCrueltyEntry(pos.toLong(), cruelty, consecrated));
                }
            }
            // Clearing inside the same lock as the read means no marks are lost between iterating
            // and clearing.
            CrueltyManager.DIRTY_CHUNKS.clear();
        }

        // Nothing is sent if every dirty chunk was unloaded.
        if (!updates.isEmpty()) {
            PacketDistributor.sendToAllPlayers(new ClientboundBatchCrueltyPacket(updates));
        }
    }

    @SubscribeEvent
    public static void onChunkWatch(ChunkWatchEvent.Watch event) {
        ServerLevel level = event.getLevel();
        ChunkPos pos = event.getPos();

        if (!level.hasChunk(pos.x, pos.z)) return;

        LevelChunk chunk = level.getChunk(pos.x, pos.z);
        int cruelty = CrueltyManager.getChunkCruelty(chunk);
        boolean consecrated = CrueltyManager.isSanctuary(chunk);

        // Chunks with zero cruelty and no sanctuary produce no packet, which keeps watch traffic
        // down to chunks that carry state.
        if (cruelty > 0 || consecrated) {
            ServerPlayer player = event.getPlayer();
            PacketDistributor.sendToPlayer(player, new ClientboundBatchCrueltyPacket(
                    List.of(new ChunkCrueltyEntry(pos.toLong(), cruelty, consecrated))
            ));
        }
    }
}
