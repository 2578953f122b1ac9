// Stand-in for the game's GlStateManager blend factors.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { SRC_ALPHA }
    public enum DestFactor { ONE, ONE_MINUS_SRC_ALPHA }
}
