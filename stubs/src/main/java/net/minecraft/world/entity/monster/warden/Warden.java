// Stand-in for the game's Warden.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/**
 * The game's Warden extends Monster, not Mob.
 */
public class Warden extends Mob implements Enemy {
    public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }
}
