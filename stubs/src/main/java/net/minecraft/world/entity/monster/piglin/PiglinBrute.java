// Stand-in for the game's PiglinBrute.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/**
 * The game's PiglinBrute extends AbstractPiglin, not Mob.
 */
public class PiglinBrute extends Mob implements Enemy {
    public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) { super(type, level); }
}
