// Stand-in for the game's Component: literal text, or a key the loaded lang files translate.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String text, boolean translatable) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key) { return new Component(key, true); }
    public String getString() { return translatable ? LANG.getOrDefault(text, text) : text; }
}
