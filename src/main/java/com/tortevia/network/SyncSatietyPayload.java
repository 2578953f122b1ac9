/*
 * Carries the server's satiety float to its client and writes it into the local player's
 * attachment. SatietyManager sends it after clamping, after decay and on login. handle defers the
 * write through enqueueWork. If no local player exists yet when that work runs, the value is
 * dropped, not queued.
 */
package com.tortevia.network;

import com.tortevia.system.ModAttachments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncSatietyPayload(float satiety) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncSatietyPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("tortevia", "sync_satiety"));

    /**
     * ByteBufCodecs.FLOAT writes a raw four-byte float, so the client receives the server's value
     * exactly, with no rounding.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncSatietyPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SyncSatietyPayload::satiety,
            SyncSatietyPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncSatietyPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.getInstance().player;
            // The player is null when no world is loaded on the client, so the update is skipped
            // in that case.
            if (player != null) {
                player.setData(ModAttachments.PLAYER_SATIETY, payload.satiety());
            }
        });
    }
}
