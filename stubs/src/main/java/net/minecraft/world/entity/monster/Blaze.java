// Stand-in for the game's Blaze.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * The game's Blaze extends Monster, not Mob.
 */
public class Blaze extends Mob implements Enemy {
    public Blaze(EntityType<? extends Blaze> type, Level level) { super(type, level); }
}
