// Stand-in for the game's RenderSystem: keeps the render state set on it; the renderer is not rebuilt.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager.*;
import com.mojang.blaze3d.shaders.FogShape;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Here the fields only hold the last state set, and the unit passed to setShaderTexture is
 * ignored.
 */
public class RenderSystem {
    public static boolean depthTest = true, blend;
    public static SourceFactor srcFactor = SourceFactor.SRC_ALPHA;
    public static DestFactor dstFactor = DestFactor.ONE_MINUS_SRC_ALPHA;
    public static ShaderInstance shader;
    public static ResourceLocation shaderTexture;
    public static float fogStart, fogEnd;
    public static FogShape fogShape;
    public static float[] fogColor;

    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void enableBlend() { blend = true; }

    public static void blendFunc(SourceFactor src, DestFactor dst) {
        srcFactor = src;
        dstFactor = dst;
    }

    public static void defaultBlendFunc() { blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA); }
    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    /**
     * A file missing from assets/namespace/path on the classpath throws here, where the game shows
     * a placeholder texture instead.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTexture = checkTexture(texture); }

    public static ResourceLocation checkTexture(ResourceLocation texture) {
        if (RenderSystem.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        return texture;
    }
}
