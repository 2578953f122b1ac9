// Stand-in for the game's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty() { super(true); }

    /**
     * The name is ignored here, unlike the game.
     */
    public static BooleanProperty create(String name) { return new BooleanProperty(); }
}
