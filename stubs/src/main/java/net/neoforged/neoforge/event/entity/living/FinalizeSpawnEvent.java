// Stand-in for NeoForge's FinalizeSpawnEvent: a spawn that is not added when cancelled.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Not cancellable here, unlike NeoForge's event; setSpawnCancelled only flags the mob.
 */
public class FinalizeSpawnEvent extends EntityEvent {
    private final ServerLevel level;
    private final DifficultyInstance difficulty;
    private final MobSpawnType spawnType;

    public FinalizeSpawnEvent(Mob mob, ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType) {
        super(mob);
        this.level = level;
        this.difficulty = difficulty;
        this.spawnType = spawnType;
    }

    @Override
    public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevel getLevel() { return level; }
    public DifficultyInstance getDifficulty() { return difficulty; }
    public MobSpawnType getSpawnType() { return spawnType; }
    public void setSpawnCancelled(boolean cancel) { getEntity().spawnCancelled = cancel; }
}
