// Stand-in for NeoForge's LivingIncomingDamageEvent: a cancelled one deals no damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingIncomingDamageEvent extends EntityEvent implements ICancellableEvent {
    /**
     * Holds no damage amount, unlike NeoForge's event.
     */
    private final DamageSource source;

    public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source) {
        super(entity);
        this.source = source;
    }

    public DamageSource getSource() { return source; }
}
