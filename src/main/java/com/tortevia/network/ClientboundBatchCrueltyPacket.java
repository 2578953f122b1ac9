/*
 * Sends many chunk cruelty entries from the server to the client in one payload and applies them
 * to the client-side cache. The codec writes the list as a collection of ChunkCrueltyEntry
 * records. On receipt, handle defers the loop through enqueueWork, so ClientCrueltyCache is
 * updated on the game thread rather than the network thread.
 */
package com.tortevia.network;

import com.tortevia.client.ClientCrueltyCache;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundBatchCrueltyPacket(List<ChunkCrueltyEntry> updates) implements CustomPacketPayload {
    public static final Type<ClientboundBatchCrueltyPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("tortevia", "batch_cruelty"));

    /**
     * The collection codec prefixes the element count, so an empty list decodes to an empty
     * ArrayList and handle then updates nothing.
     */
    public static final StreamCodec<ByteBuf, ClientboundBatchCrueltyPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.collection(ArrayList::new, ChunkCrueltyEntry.STREAM_CODEC), ClientboundBatchCrueltyPacket::updates,
            ClientboundBatchCrueltyPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ClientboundBatchCrueltyPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            for (ChunkCrueltyEntry entry : payload.updates()) {
                // Each entry is unpacked into its ChunkPos before the cache is updated.
                ClientCrueltyCache.update(entry.getPos(), entry.cruelty(), entry.consecrated());
            }
        });
    }
}
