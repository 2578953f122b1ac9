// Stand-in for the game's client: follows the server player it plays as; posts client events.
package net.minecraft.client;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> guiLayers = new ArrayList<>(List.of(Map.entry(VanillaGuiLayers.FOOD_LEVEL, (g, d) -> {})));
    public final Options options = new Options();
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public ClientLevel level;
    public LocalPlayer player;
    public ServerPlayer serverPlayer;
    public boolean pause;
    public GuiGraphics gui;

    public static Minecraft getInstance() { return INSTANCE; }
    public boolean isPaused() { return pause; }

    public void connect(ServerPlayer player) {
        serverPlayer = player;
        follow();
    }

    public void disconnect() {
        if (serverPlayer != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        serverPlayer = null;
        level = null;
        player = null;
        tasks.clear();
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (serverPlayer != null) follow();
        // Only Post is fired here; the game also fires ClientTickEvent.Pre.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * Copies position and spectator flag directly from the server player; the game receives them
     * over the network.
     */
    private void follow() {
        if (level == null || level.dimension() != serverPlayer.level().dimension()) level = new ClientLevel(serverPlayer.serverLevel());
        if (player == null) player = new LocalPlayer(level);
        player.setLevel(level);
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        player.spectator = serverPlayer.spectator;
    }

    public void renderFrame() {
        var fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(160.0f, 192.0f, FogShape.CYLINDER));
        RenderSystem.fogStart = fog.isCanceled() ? fog.getNearPlaneDistance() : 160.0f;
        RenderSystem.fogEnd = fog.isCanceled() ? fog.getFarPlaneDistance() : 192.0f;
        RenderSystem.fogShape = fog.isCanceled() ? fog.getFogShape() : FogShape.CYLINDER;
        var color = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(0.7f, 0.8f, 1.0f));
        RenderSystem.fogColor = new float[] { color.getRed(), color.getGreen(), color.getBlue() };
        BufferUploader.DRAWS.clear();
        PoseStack poseStack = new PoseStack();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, DeltaTracker.ZERO));
        }
        // The GUI is fixed at 427 by 240 here, unlike the game's scaled window size.
        gui = new GuiGraphics(427, 240);
        for (var layer : guiLayers) layer.getValue().render(gui, DeltaTracker.ZERO);
    }
}
