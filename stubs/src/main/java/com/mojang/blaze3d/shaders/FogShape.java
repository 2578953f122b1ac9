// Stand-in for the game's FogShape.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }
