/*
 * Carries one chunk's cruelty score and consecrated flag, with the chunk position packed into a
 * long, for the batch sync packet.
 */
package com.tortevia.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.ChunkPos;

public record ChunkCrueltyEntry(long chunkPos, int cruelty, boolean consecrated) {
    /**
     * Encodes the fields in order as a variable-length long, a variable-length int and a boolean;
     * the constructor reference rebuilds the record in that same order.
     */
    public static final StreamCodec<ByteBuf, ChunkCrueltyEntry> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_LONG, ChunkCrueltyEntry::chunkPos,
            ByteBufCodecs.VAR_INT, ChunkCrueltyEntry::cruelty,
            ByteBufCodecs.BOOL, ChunkCrueltyEntry::consecrated,
            ChunkCrueltyEntry::new
    );

    /**
     * Builds a new ChunkPos from the packed long on every call.
     */
    public ChunkPos getPos() {
        return new ChunkPos(this.chunkPos);
    }
}
