package com.tortevia.event;

import com.tortevia.system.CrueltyManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * Monitors Entity Death Events And Adds Cruelty To The Killer's Chunk Based On The Victim.
 * Non-Player Killings Are Ignored.
 */
@EventBusSubscriber(modid = "tortevia")
public class EntityCrueltyEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();

        // Cruelty Is Only Tracked On The Server.
        if (victim.level().isClientSide() || !(victim.level() instanceof ServerLevel serverLevel)) return;

        // The Source Entity Is The Attacker, So Projectile Kills By A Player Also Count.
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        int points = getCrueltyValue(victim);

        // Kills Worth 0 Change Nothing And Leave Any Sanctuary Intact.
        if (points <= 0) return;

        // The Killer's Chunk Is Used, Not The Victim's.
        LevelChunk playerChunk = serverLevel.getChunkAt(player.blockPosition());

        // Killing Inside Consecrated Ground Shatters The Sanctuary With Atmospheric Feedback
        if (CrueltyManager.isSanctuary(playerChunk)) {
            // The Sanctuary Is Removed Before Cruelty Is Added.
            CrueltyManager.setChunkConsecrated(playerChunk, false);

            Component shatterMsg = Component.translatable("message.tortevia.sanctuary.shatter");
            player.displayClientMessage(shatterMsg, false);

            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.GLASS_BREAK,
                    SoundSource.AMBIENT, 1.0F, 0.5F);
            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.WITHER_SPAWN,
                    SoundSource.AMBIENT, 0.4F, 1.4F);
        }

        // Route Cruelty Increment To CrueltyManager
        CrueltyManager.addCruelty(serverLevel, player.blockPosition(), points);

        // Read After addCruelty On The Same Chunk, So The Shown Total Includes These Points.
        player.sendSystemMessage(Component.literal("§7[Debug] Slain: " + victim.getType().getDescription().getString() + " | +" + points + " Cruelty | Current Chunk: " + CrueltyManager.getChunkCruelty(playerChunk) + "/" + CrueltyManager.MAX_CRUELTY));
    }

    /**
     * Assigns Scalar Cruelty Math Based On Combat Context Values.
     * More specific cases are checked first, since a tamed pet is also an Animal and may be a baby.
     */
    private static int getCrueltyValue(LivingEntity victim) {
        // A. Tamable Pets (500 points) - Higher priority context than general "Baby" status
        if (victim instanceof TamableAnimal tamable && tamable.isTame()) {
            // Order Matters: A Tame Baby Wolf Scores 500, A Baby Villager 350, And A Baby Zombie
            // 180 Rather Than 10.
            return 500;
        }

        // B. Villagers (350 points)
        if (victim instanceof AbstractVillager) {
            return 350;
        }

        // C. Golems (200 points)
        if (victim instanceof IronGolem) {
            // An Iron Golem Is Not An Animal, So Without This Check It Would Score 0.
            return 200;
        }

        // D. Any Baby Mob (180 points)
        if (victim.isBaby()) {
            return 180;
        }

        // E. Ambient Creatures (120 points)
        if (victim instanceof AmbientCreature) {
            return 120;
        }

        // F. Other Passive Living Beings (70 points)
        if (victim instanceof Animal) {
            return 70;
        }

        // G. Aggressive/Hostile Entities (10 points)
        if (victim instanceof Enemy) {
            return 10;
        }

        // Anything Else, Such As Another Player, Scores 0.
        return 0;
    }
}
