package com.tortevia.event;

import com.tortevia.system.CrueltyManager;
import com.tortevia.system.ModAttachments;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Adds Cruelty Around Living Withers In The Overworld, And Collects Cruelty Debt From Nether Kills
 * When The Player Returns To The Overworld.
 */
@EventBusSubscriber(modid = "tortevia")
public class WitherAndDebtHandler {

    /**
     * A Wither In The Overworld Slowly Adds Cruelty To The Chunk It Occupies.
     */
    @SubscribeEvent
    public static void onWitherTick(EntityTickEvent.Post event) {
        if (event.getEntity() instanceof WitherBoss wither) {
            Level level = wither.level();

            // Returning On The Client Side Is What Makes The ServerLevel Cast Below Hold.
            if (level.isClientSide() || level.dimension() != Level.OVERWORLD) return;

            // Every 5 Seconds (100 Ticks), Increment Site Oppression (1 Point)
            if (wither.tickCount % 100 == 0) {
                CrueltyManager.addCruelty((ServerLevel) level, wither.blockPosition(), 1);
            }
        }
    }

    /**
     * Intercepts Entity Deaths In The Nether To Compile Supernatural Accountability Debts.
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        // Only Player Acts Inside The Nether Dimension Apply To The Debt Ledger
        if (player.level().dimension() != Level.NETHER) return;

        int penalty = getCrueltyValueForEntity(event.getEntity());

        if (penalty > 0) {
            int currentDebt = player.getData(ModAttachments.NETHER_DEBT);
            // Capped At 2550, So 2500 Owed Plus A 4000 Warden Kill Leaves 2550.
            player.setData(ModAttachments.NETHER_DEBT, Math.min(currentDebt + penalty, CrueltyManager.MAX_CRUELTY));
        }
    }

    /**
     * Triggers Metaphysical Collection The Moment The Player Returns Home To The Overworld Layer.
     */
    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Target Transit Into The Overworld Gateway
        if (event.getTo() != Level.OVERWORLD) return;

        // The Whole Debt Is Paid Into The Single Chunk Where The Player Lands.
        int accumulatedDebt = player.getData(ModAttachments.NETHER_DEBT);

        if (accumulatedDebt > 0) {
            // Realize The Debt As Immediate Cruelty Points Inside The Chunk Where They Landed
            CrueltyManager.addCruelty((ServerLevel) player.level(), player.blockPosition(), accumulatedDebt);

            // Reset Ledger
            player.setData(ModAttachments.NETHER_DEBT, 0);
        }
    }

    /**
     * Resolves The Debt Value Of A Kill Made In The Nether.
     */
    private static int getCrueltyValueForEntity(Entity victim) {
        // Warden Is Checked Before Enemy; A Warden Is Also An Enemy And Would Otherwise Score 10.
        if (victim instanceof Warden) return 4000;
        if (victim instanceof Animal) return 70;
        if (victim instanceof Enemy) return 10;

        return 0;
    }
}
