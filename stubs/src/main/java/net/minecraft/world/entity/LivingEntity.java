// Stand-in for the game's LivingEntity: health, and damage posted as NeoForge posts it.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private float health = 20.0f;
    protected boolean baby;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public float getHealth() { return health; }
    public boolean isBaby() { return baby; }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0; }

    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) return false;
        // The whole amount comes off, with no armour or hurt cooldown, unlike the game; a mob that
        // dies here is discarded at once.
        health = Math.max(0.0f, health - amount);
        if (health == 0.0f) {
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            // A dead player stays until it respawns.
            if (!(this instanceof Player)) discard();
        }
        return true;
    }
}
