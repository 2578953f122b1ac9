// Stand-in for the game's MeshData: the vertices built, after the pose.
package com.mojang.blaze3d.vertex;

import java.util.List;

import org.joml.Vector3f;

public record MeshData(List<Vector3f> vertices) {
}
