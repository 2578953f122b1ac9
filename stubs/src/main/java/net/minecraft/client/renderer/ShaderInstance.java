// Stand-in for the game's ShaderInstance.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
