package com.tortevia;

import com.tortevia.system.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod once, as the loader does, then gives each test a fresh server whose first player,
 * at world spawn in chunk 0,0, is the client's.
 */
public abstract class HostTest {
    protected final Minecraft mc = Minecraft.getInstance();
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startServer() throws Exception {
        ModLoader.load();
        mc.pause = false;
        mc.options.hideGui = false;
        server = new MinecraftServer();
        level = server.overworld();
        player = server.login("Tester");
    }

    /** Server ticks, each followed by a client tick. */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            mc.tick();
        }
    }

    protected int cruelty(int chunkX, int chunkZ) {
        return CrueltyManager.getChunkCruelty(level.getChunk(chunkX, chunkZ));
    }

    protected void kill(LivingEntity victim) {
        victim.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), 1000.0f);
    }

    protected float clientSatiety() {
        return mc.player.getData(ModAttachments.PLAYER_SATIETY);
    }

    protected static List<SoundEvent> sounds(Level level) {
        return level.sounds.stream().map(Level.Sound::sound).toList();
    }
}
