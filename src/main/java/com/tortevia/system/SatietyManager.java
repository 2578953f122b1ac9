/*
 * Keeps a per-player satiety value between 0 and 3 on the server, drains it each tick, and mirrors
 * it to the client with SyncSatietyPayload. setSatiety clamps, stores and sends in one step. The
 * tick handler instead writes directly and sends only every 100 ticks or when the value reaches
 * zero. A respawn after death and a first login start the player full, while other clones and
 * returning players keep the stored value.
 */
package com.tortevia.system;

import com.tortevia.network.SyncSatietyPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "tortevia")
public class SatietyManager {

    public static float getSatiety(Player player) {
        return player.getData(ModAttachments.PLAYER_SATIETY);
    }

    public static void setSatiety(Player player, float value) {
        // Clamping here makes addSatiety saturate at 3.0 and stop at 0.0 however large the amount.
        float clamped = Math.clamp(value, 0.0f, 3.0f);
        player.setData(ModAttachments.PLAYER_SATIETY, clamped);
        // On the client side only the local attachment changes and no packet is sent.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new SyncSatietyPayload(clamped));
        }
    }

    public static void addSatiety(Player player, float amount) {
        setSatiety(player, getSatiety(player) + amount);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) return;

        ServerPlayer player = (ServerPlayer) event.getEntity();
        float currentSatiety = getSatiety(player);

        if (currentSatiety > 0.0f) {
            // At 0.000125 per tick, a full 3.0 empties in 24000 ticks, which is 20 minutes at 20
            // ticks per second.
            float newSatiety = Math.max(0.0f, currentSatiety - 0.000125f);
            player.setData(ModAttachments.PLAYER_SATIETY, newSatiety);

            // The zero check makes the client see the final empty value even between 100-tick
            // syncs; otherwise the client's copy may lag by up to 100 ticks.
            if (player.tickCount % 100 == 0 || newSatiety == 0.0f) {
                PacketDistributor.sendToPlayer(player, new SyncSatietyPayload(newSatiety));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        ServerPlayer newPlayer = (ServerPlayer) event.getEntity();

        if (event.isWasDeath()) {
            setSatiety(newPlayer, 3.0f);
        } else {
            // Clones not caused by death copy the old entity's value, and setSatiety resends it to
            // the client.
            float previousSatiety = getSatiety(event.getOriginal());
            setSatiety(newPlayer, previousSatiety);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();

        // hasData separates a player with no stored satiety from one at 0, so only the first case
        // starts at 3.0; a stored value, even 0, is just sent.
        if (!player.hasData(ModAttachments.PLAYER_SATIETY)) {
            setSatiety(player, 3.0f);
        } else {
            PacketDistributor.sendToPlayer(player, new SyncSatietyPayload(getSatiety(player)));
        }
    }
}
