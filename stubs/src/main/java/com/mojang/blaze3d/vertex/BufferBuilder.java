// Stand-in for the game's BufferBuilder: records vertex positions after the pose.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class BufferBuilder {
    private final List<Vector3f> vertices = new ArrayList<>();

    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    /**
     * Colour and UV are dropped here; the game writes them into the vertex.
     */
    public BufferBuilder setColor(int red, int green, int blue, int alpha) { return this; }
    public BufferBuilder setUv(float u, float v) { return this; }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty()) throw new IllegalStateException("No vertices");
        return new MeshData(List.copyOf(vertices));
    }
}
