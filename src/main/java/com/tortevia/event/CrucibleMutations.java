/*
 * When a mob finishes spawning on the server in a chunk whose cruelty is at least 2000, it has a
 * one-in-two chance of being swapped for a randomly picked wither skeleton, piglin brute, blaze or
 * baby zombie at the same position and facing. The replacement is marked in persistent data,
 * finalized through EventHooks and added to the level, and then the original spawn is cancelled. A
 * second listener cancels incoming damage to Overworld blazes.
 */
package com.tortevia.event;

import com.tortevia.system.CrueltyManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "tortevia")
public class CrucibleMutations {

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Mob mob = event.getEntity();

        // The marker breaks recursion: EventHooks.finalizeMobSpawn below raises this same event
        // for the replacement, and without this check that replacement could itself be replaced.
        if (mob.getPersistentData().getBoolean("TorteViaMutated")) return;

        int chunkCruelty = CrueltyManager.getChunkCruelty(level.getChunkAt(mob.blockPosition()));

        // 2000 is the same cruelty limit that arms player ejection in DesolationEjectionHandler.
        if (chunkCruelty < 2000) return;

        RandomSource random = level.getRandom();

        // 50% Chance To Mutate
        if (random.nextFloat() < 0.5f) {
            EntityType<? extends Mob> targetType = pickCrucibleVariant(random);

            if (targetType != null) {
                // If create returns null, nothing is cancelled and the original mob spawns as
                // normal.
                Mob newMob = targetType.create(level);

                if (newMob != null) {
                    newMob.moveTo(mob.getX(), mob.getY(), mob.getZ(), mob.getYRot(), mob.getXRot());

                    // Only the zombie variant is made a baby; the other three keep their default
                    // age.
                    if (newMob instanceof Zombie zombie) {
                        zombie.setBaby(true);
                    }

                    // The marker must be set before finalizing, so the nested spawn event returns
                    // at the check above.
                    newMob.getPersistentData().putBoolean("TorteViaMutated", true);

                    // Finalizing Arms And Sets Up The Replacement.
                    EventHooks.finalizeMobSpawn(newMob, level, event.getDifficulty(), event.getSpawnType(), null);
                    // The original spawn is cancelled only after the replacement is in the level.
                    level.addFreshEntity(newMob);

                    event.setSpawnCancelled(true);
                }
            }
        }
    }

    private static EntityType<? extends Mob> pickCrucibleVariant(RandomSource random) {
        // nextInt(4) yields 0 to 3 evenly, so each variant has a 25% share, or 12.5% of all spawns
        // in such chunks; the default branch is never reached.
        return switch (random.nextInt(4)) {
            case 0 -> EntityType.WITHER_SKELETON;
            case 1 -> EntityType.PIGLIN_BRUTE;
            case 2 -> EntityType.BLAZE;
            case 3 -> EntityType.ZOMBIE;
            default -> null;
        };
    }

    /**
     * Blazes In The Overworld Take No Drowning Damage, And No Damage At All While In Water Or Rain.
     *
     * @param event The Incoming Damage Event Intercepted From Entities.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof Blaze blaze) {
            if (blaze.level().dimension() == Level.OVERWORLD) {
                if (event.getSource().is(DamageTypes.DROWN) || blaze.isInWaterOrRain()) {
                    event.setCanceled(true);
                }
            }
        }
    }
}
