// Stand-in for the game's Property: a block state value, its first value first.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    public final T first;

    protected Property(T first) { this.first = first; }
}
