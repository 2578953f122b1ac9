// Stand-in for the game's integrated server: an overworld and a nether, its players, and ticks.
package net.minecraft.server;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /**
     * Attachments of logged-out players are kept in memory only; the game writes player data to
     * disk.
     */
    private final Map<UUID, Map<AttachmentType<?>, Object>> savedPlayers = new HashMap<>();
    private int tickCount;

    public MinecraftServer() {
        Minecraft.getInstance().disconnect();
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(Level.NETHER));
    }

    public int getTickCount() { return tickCount; }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerLevel overworld() { return getLevel(Level.OVERWORLD); }

    public void tickServer() {
        // Only Post is posted here; NeoForge also fires ServerTickEvent.Pre.
        tickCount++;
        levels.values().forEach(ServerLevel::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public ServerPlayer login(String name) {
        ServerPlayer player = spawn(new ServerPlayer(overworld(), name));
        player.loadAttachments(savedPlayers.getOrDefault(player.getUUID(), Map.of()));
        if (Minecraft.getInstance().serverPlayer == null) Minecraft.getInstance().connect(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        overworld().updateChunks();
        return player;
    }

    public void logout(ServerPlayer player) {
        if (Minecraft.getInstance().serverPlayer == player) Minecraft.getInstance().disconnect();
        savedPlayers.put(player.getUUID(), player.saveAttachments());
        player.serverLevel().entities.remove(player);
    }

    public ServerPlayer respawn(ServerPlayer old, boolean fromEnd) {
        old.serverLevel().entities.remove(old);
        // Respawn is always at the overworld shared spawn; the game uses the player's respawn
        // point when set.
        ServerPlayer player = spawn(new ServerPlayer(overworld(), old.getScoreboardName()));
        if (Minecraft.getInstance().serverPlayer == old) Minecraft.getInstance().connect(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !fromEnd));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void teleportCommand(ServerPlayer player, double x, double y, double z) {
        if (!NeoForge.EVENT_BUS.post(new EntityTeleportEvent(player, x, y, z)).isCanceled()) {
            player.teleportTo(player.serverLevel(), x, y, z, player.getYRot(), player.getXRot());
        }
    }

    private ServerPlayer spawn(ServerPlayer player) {
        BlockPos spawn = overworld().getSharedSpawnPos();
        player.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        overworld().addFreshEntity(player);
        return player;
    }
}
