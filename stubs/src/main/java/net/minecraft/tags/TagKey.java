// Stand-in for the game's TagKey, holding the members its data would list.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(Set<T> values) {
}
