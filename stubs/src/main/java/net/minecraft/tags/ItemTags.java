// Stand-in for the game's ItemTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.item.*;

public class ItemTags {
    public static final TagKey<Item> LOGS = new TagKey<>(Set.of(Items.OAK_LOG));
}
