// Stand-in for the game's WitherSkeleton: it spawns with a stone sword.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends Mob implements Enemy {
    public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) { super(type, level); }

    @Override
    protected void populateDefaultEquipmentSlots() { mainHand = new ItemStack(Items.STONE_SWORD, 1); }
}
