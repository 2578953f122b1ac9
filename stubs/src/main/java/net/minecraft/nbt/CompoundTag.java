// Stand-in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /**
     * Keys of another type throw here; the game gives defaults.
     */
    public boolean getBoolean(String key) { return (Boolean) tags.getOrDefault(key, false); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public int getInt(String key) { return (Integer) tags.getOrDefault(key, 0); }
    public void putInt(String key, int value) { tags.put(key, value); }
}
