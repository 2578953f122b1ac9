// Stand-in for the game's ItemInteractionResult.
package net.minecraft.world;

public enum ItemInteractionResult { SUCCESS, CONSUME, FAIL, PASS_TO_DEFAULT_BLOCK_INTERACTION }
