package com.tortevia.client.gui;

import com.tortevia.system.ModAttachments;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Shows satiety from 0 to 3 as six half-chalices in 0.5 steps.
 */
public class ChaliceHudOverlay implements LayeredDraw.Layer {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("tortevia", "textures/gui/chalices.png");
    
    // Half-chalice sprite dimensions and the gap between chalices on the 16x16 texture
    private static final int HALF_WIDTH = 4;
    private static final int HEIGHT = 7;
    private static final int CHALICE_SPACING = 2;

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.options.hideGui || player.isSpectator()) return;

        float satiety = player.getData(ModAttachments.PLAYER_SATIETY);

        int guiWidth = guiGraphics.guiWidth();
        int guiHeight = guiGraphics.guiHeight();

        // 3 chalices * (8 width + 2 spacing) minus the trailing spacing = 28 pixels total width
        int totalWidth = 3 * (2 * HALF_WIDTH + CHALICE_SPACING) - CHALICE_SPACING;
        
        // Right-aligned with the hotbar
        int startX = (guiWidth / 2) + 91 - totalWidth;
        int startY = guiHeight - 49; // One row above the health and hunger bars

        for (int i = 0; i < 6; i++) {
            int chaliceIndex = i / 2;
            boolean isRightHalf = i % 2 == 1;

            // Half-chalice i is filled if Satiety > (5 - i) * 0.5
            // i=0 (left chalice, left half): threshold 2.5
            // i=1 (left chalice, right half): threshold 2.0
            // i=2 (middle chalice, left half): threshold 1.5
            // i=3 (middle chalice, right half): threshold 1.0
            // i=4 (right chalice, left half): threshold 0.5
            // i=5 (right chalice, right half): threshold 0.0
            float threshold = (5 - i) * 0.5f;
            // Halves fill from the right. Satiety 1.2 lights i = 3..5, where the thresholds are
            // 1.0, 0.5 and 0.0, and darkens i = 0..2. Satiety 0 or below shows all six dark.
            boolean isDark = satiety <= threshold;

            // Base texture atlas properties: 16x16 dim, Dark X=8, Light X=0, Left Y=0, Right Y=0
            int u = isDark ? 8 : 0;
            if (isRightHalf) {
                u += HALF_WIDTH; // Right half-chalice is shifted by 4 pixels
            }

            // For example, the middle chalice's right half (i = 3) is drawn at startX + 10 + 4.
            int x = startX + (chaliceIndex * (2 * HALF_WIDTH + CHALICE_SPACING)) + (isRightHalf ? HALF_WIDTH : 0);

            // Draw one half-chalice
            // blit(ResourceLocation, x, y, u, v, width, height, textureWidth, textureHeight)
            guiGraphics.blit(TEXTURE, x, startY, u, 0.0f, HALF_WIDTH, HEIGHT, 16, 16);
        }
    }
}
