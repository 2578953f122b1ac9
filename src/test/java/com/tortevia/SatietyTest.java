/*
 * Tests player satiety. It starts full at 3.0, drains each tick, and reaches the client only at
 * intervals. It is refilled by respawn after death, kept on return from the End, and resent on
 * rejoin. The HUD draws it as six 4-by-7 sprite pieces, lit from the right and skipped when the
 * GUI is hidden or the player spectates.
 */
package com.tortevia;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevia.system.SatietyManager;

import java.util.*;

import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class SatietyTest extends HostTest {

    @Test
    void satietyStartsFullDrainsAndSyncs() {
        tick(1);
        assertEquals(3.0f, clientSatiety());
        tick(99);
        // After 100 ticks the client sees 3.0 - 100 × 0.000125 = 2.9875, and still sees it 99
        // ticks later. Meanwhile the server has drained 199 ticks, to about 2.9751.
        assertEquals(2.9875f, clientSatiety(), 1e-4);
        tick(99);
        assertEquals(2.9875f, clientSatiety(), 1e-4);
        assertEquals(2.9751f, SatietyManager.getSatiety(player), 1e-4);

        // 0.0003 covers only 2.4 ticks of drain, so the value bottoms out at 0 rather than going
        // negative.
        SatietyManager.setSatiety(player, 0.0003f);
        tick(3);
        assertEquals(0.0f, clientSatiety());
    }

    @Test
    void respawnRefillsEndReturnKeepsAndRejoinResends() {
        SatietyManager.setSatiety(player, 1.0f);
        kill(player);
        ServerPlayer respawned = server.respawn(player, false);
        tick(1);
        // Respawning after death refills satiety to 3.0.
        assertEquals(3.0f, clientSatiety());

        SatietyManager.setSatiety(respawned, 1.5f);
        // The true flag is the End-return respawn, which keeps 1.5.
        ServerPlayer returned = server.respawn(respawned, true);
        tick(1);
        assertEquals(1.5f, clientSatiety(), 1e-3);

        SatietyManager.setSatiety(returned, 2.0f);
        server.logout(returned);
        server.login("Tester");
        tick(1);
        // A fresh login with the same name receives the saved 2.0.
        assertEquals(2.0f, clientSatiety(), 1e-3);
    }

    @Test
    void chalicesLightFromTheRight() {
        // Satiety is 1.2 of 3.0. Six pieces are drawn at y 191, each 4 wide and 7 high, with u
        // choosing each piece's fill from the texture.
        SatietyManager.setSatiety(player, 1.2f);
        tick(1);
        mc.renderFrame();
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("tortevia", "textures/gui/chalices.png");
        List<Blit> expected = new ArrayList<>();
        int[] x = { 276, 280, 286, 290, 296, 300 };
        int[] u = { 8, 12, 8, 4, 0, 4 };
        for (int i = 0; i < 6; i++) expected.add(new Blit(texture, x[i], 191, u[i], 0, 4, 7));
        assertEquals(expected, mc.gui.blits);

        // A hidden GUI and spectator mode each stop all chalice drawing.
        mc.options.hideGui = true;
        mc.renderFrame();
        assertTrue(mc.gui.blits.isEmpty());
        mc.options.hideGui = false;
        player.spectator = true;
        tick(1);
        mc.renderFrame();
        assertTrue(mc.gui.blits.isEmpty());
    }
}
