// Stand-in for the game's Mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public boolean spawnCancelled;
    protected ItemStack mainHand = ItemStack.EMPTY;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public void setBaby(boolean baby) { this.baby = baby; }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * Only fills default equipment, unlike the game's Mob, which applies a follow-range bonus and
     * handedness instead.
     */
    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType type, SpawnGroupData data) {
        populateDefaultEquipmentSlots();
        return data;
    }

    protected void populateDefaultEquipmentSlots() {}
}
