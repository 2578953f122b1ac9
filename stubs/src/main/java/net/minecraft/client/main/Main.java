// Stand-in for the game's client entry point: plays one player on an integrated server.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModLoader;

public class Main {
    /**
     * Steps server tick, client tick and frame once per tick, 200 times or args[0]; the game
     * instead parses options and runs until quit.
     */
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load();
        System.out.println("Loaded mods: " + ModLoader.MODS);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.login("Player");
        Minecraft minecraft = Minecraft.getInstance();
        for (int tick = 1; tick <= ticks; tick++) {
            server.tickServer();
            minecraft.tick();
            minecraft.renderFrame();
            player.messages.forEach(message -> System.out.println("Message: " + message));
            player.messages.clear();
        }
        System.out.println("Ran " + ticks + " ticks. Last frame: fog " + RenderSystem.fogShape + " " + RenderSystem.fogStart + " to "
                + RenderSystem.fogEnd + ", colour " + Arrays.toString(RenderSystem.fogColor));
        BufferUploader.DRAWS.forEach(draw -> System.out.println("  " + draw));
        minecraft.gui.blits.forEach(blit -> System.out.println("  " + blit));
        server.logout(player);
    }
}
