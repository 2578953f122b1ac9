/*
 * Darkens the client view while the chunk the player stands in has cruelty of 2500 or more in
 * ClientCrueltyCache. One handler pulls the fog in, one turns the fog colour near-black, and one
 * draws a textured quad into the sky after the sky stage. Each handler reads the cache and checks
 * the threshold on its own, so below 2500 vanilla fog, colour and sky are left as they are.
 */
package com.tortevia.client.event;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;
import com.tortevia.client.ClientCrueltyCache;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

import org.joml.Matrix4f;

@EventBusSubscriber(modid = "tortevia", value = Dist.CLIENT)
public class DesolationVisuals {

    /**
     * Bound to texture unit 0 before the sky quad is drawn.
     */
    private static final ResourceLocation BLEAK_ORB = ResourceLocation.fromNamespaceAndPath("tortevia", "textures/environment/bleak_orb.png");

    // When standing in a heavily cursed chunk, pull the fog in tightly around the player
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.getInstance();
        // The handlers can fire before a world and player exist, such as on menu screens.
        if (mc.level == null || mc.player == null) return;

        int cruelty = ClientCrueltyCache.get(mc.player.blockPosition());
        
        // The same 2500 threshold appears in all three handlers; changing one alone would leave
        // fog, colour and orb out of step.
        if (cruelty >= 2500) {
            event.setNearPlaneDistance(2.0F);
            event.setFarPlaneDistance(14.0F);
            event.setFogShape(FogShape.SPHERE);
            // NeoForge applies the changed fog distances and shape only when this event is
            // cancelled.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        int cruelty = ClientCrueltyCache.get(mc.player.blockPosition());
        
        if (cruelty >= 2500) {
            // Near-black with a faint red-brown tint
            event.setRed(0.02F);
            event.setGreen(0.01F);
            event.setBlue(0.01F);
        }
    }

    // Render the dark orb in the desolated sky, rotating with the time of day
    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {
        // The event fires for several render stages; drawing only after the sky puts the orb over
        // the sky but under later world geometry.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;
        
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        int cruelty = ClientCrueltyCache.get(mc.player.blockPosition());
        if (cruelty < 2500) return;

        // getTimeOfDay yields a fraction of the day cycle, and the partial tick smooths it between
        // game ticks.
        float timeOfDay = mc.level.getTimeOfDay(event.getPartialTick().getGameTimeDeltaTicks());
        
        // Map time of day (0..1) to a rotation angle (0..360)
        float sunAngle = timeOfDay * 360.0F;

        // Depth testing is off so the quad shows regardless of the sky's depth, and additive
        // blending lets dark texels add almost nothing to the sky behind.
        RenderSystem.disableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE); // Glowing emission
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderTexture(0, BLEAK_ORB);

        PoseStack poseStack = event.getPoseStack();
        poseStack.pushPose();
        
        // Rotate the pose matrix to align with the sky cycle
        poseStack.mulPose(Axis.YP.rotationDegrees(-90.0F));
        // The rotation runs linearly with the day fraction, so a value of 0.25 turns the quad 90
        // degrees about the X axis.
        poseStack.mulPose(Axis.XP.rotationDegrees(sunAngle)); // Rotate with time of day
        
        Matrix4f matrix4f = poseStack.last().pose();
        // The returned builder collects the four corners below as one quad.
        BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        
        float size = 60.0F; // Half-size of the orb quad
        // The quad sits 100 units out along the rotated up axis and spans 120 by 120, with UVs 0
        // to 1 covering the whole texture.
        bufferbuilder.addVertex(matrix4f, -size, 100.0F, -size).setColor(255, 255, 255, 255).setUv(0.0F, 0.0F);
        bufferbuilder.addVertex(matrix4f, size, 100.0F, -size).setColor(255, 255, 255, 255).setUv(1.0F, 0.0F);
        bufferbuilder.addVertex(matrix4f, size, 100.0F, size).setColor(255, 255, 255, 255).setUv(1.0F, 1.0F);
        bufferbuilder.addVertex(matrix4f, -size, 100.0F, size).setColor(255, 255, 255, 255).setUv(0.0F, 1.0F);
        
        BufferUploader.drawWithShader(bufferbuilder.buildOrThrow());
        
        // Popping the pose and restoring the default blend and depth test keeps later rendering
        // from inheriting the additive, depth-free state.
        poseStack.popPose();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
    }
}
