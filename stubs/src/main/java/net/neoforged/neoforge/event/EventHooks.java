// Stand-in for NeoForge's EventHooks.
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public class EventHooks {
    public static SpawnGroupData finalizeMobSpawn(Mob mob, ServerLevel level, DifficultyInstance difficulty, MobSpawnType type, SpawnGroupData data) {
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, difficulty, type));
        // finalizeSpawn always runs here, whatever listeners set.
        return mob.finalizeSpawn(level, difficulty, type, data);
    }
}
