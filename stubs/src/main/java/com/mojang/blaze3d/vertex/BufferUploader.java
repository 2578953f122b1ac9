// Stand-in for the game's BufferUploader: records each draw with its render state.
package com.mojang.blaze3d.vertex;

import java.util.*;

import com.mojang.blaze3d.platform.GlStateManager.*;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class BufferUploader {
    public record Draw(List<Vector3f> vertices, ResourceLocation texture, boolean blend, SourceFactor src, DestFactor dst, boolean depthTest) {}

    public static final List<Draw> DRAWS = new ArrayList<>();

    /**
     * Records the mesh and render state; the game draws it instead.
     */
    public static void drawWithShader(MeshData mesh) {
        DRAWS.add(new Draw(mesh.vertices(), RenderSystem.shaderTexture, RenderSystem.blend, RenderSystem.srcFactor, RenderSystem.dstFactor, RenderSystem.depthTest));
    }
}
