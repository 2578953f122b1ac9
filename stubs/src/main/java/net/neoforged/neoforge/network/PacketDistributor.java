// Stand-in for NeoForge's PacketDistributor: a loopback through each payload's codec to the one client.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Delivered only when this is the local player; any other player gets nothing.
        send(payload, Minecraft.getInstance().serverPlayer == player);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) { send(payload, Minecraft.getInstance().serverPlayer != null); }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload, boolean toClient) {
        var entry = (PayloadRegistrar.Entry<T>) PayloadRegistrar.PLAY_TO_CLIENT.get(payload.type());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, payload);
        // Handlers get a decoded copy, not the sent object.
        T copy = entry.codec().decode(buf);
        if (toClient) entry.handler().handle(copy, task -> CompletableFuture.runAsync(task, Minecraft.getInstance().tasks::add));
    }
}
