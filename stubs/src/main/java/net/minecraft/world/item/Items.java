// Stand-in for the game's Items.
package net.minecraft.world.item;

/**
 * Plain objects with no registry names, unlike the game's registered items.
 */
public class Items {
    public static final Item OAK_LOG = new Item(new Item.Properties());
    public static final Item COAL = new Item(new Item.Properties());
    public static final Item CHARCOAL = new Item(new Item.Properties());
    public static final Item COPPER_INGOT = new Item(new Item.Properties());
    public static final Item IRON_INGOT = new Item(new Item.Properties());
    public static final Item GOLD_INGOT = new Item(new Item.Properties());
    public static final Item DIAMOND = new Item(new Item.Properties());
    public static final Item STICK = new Item(new Item.Properties());
    public static final Item STONE_SWORD = new Item(new Item.Properties());
}
