/*
 * Registers five attachment types under the mod namespace. Three belong to chunks: an integer
 * cruelty, a consecrated flag and a frozen flag. Two belong to players: a float satiety and an
 * integer nether debt. Each type is built lazily, with a default of zero or false and a codec used
 * for saving. Callers reach a type through its supplier.
 */
package com.tortevia.system;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attached to chunks and players. Every type is serialized, so chunk values are saved with
 * the chunk and a player's values outlive a logout.
 */
public class ModAttachments {
    /**
     * This register must be attached to the mod event bus, as the mod constructor does, before any
     * supplier below is resolved.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "tortevia");

    public static final Supplier<AttachmentType<Integer>> CHUNK_CRUELTY = ATTACHMENT_TYPES.register("chunk_cruelty", () ->
        AttachmentType.builder(() -> 0).serialize(Codec.INT).build());

    public static final Supplier<AttachmentType<Boolean>> CHUNK_CONSECRATED = ATTACHMENT_TYPES.register("chunk_consecrated", () ->
        AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());

    public static final Supplier<AttachmentType<Boolean>> CHUNK_FROZEN = ATTACHMENT_TYPES.register("chunk_frozen", () ->
        AttachmentType.builder(() -> false).serialize(Codec.BOOL).build());

    public static final Supplier<AttachmentType<Float>> PLAYER_SATIETY = ATTACHMENT_TYPES.register("player_satiety", () ->
        AttachmentType.builder(() -> 0.0f).serialize(Codec.FLOAT).build());

    public static final Supplier<AttachmentType<Integer>> NETHER_DEBT = ATTACHMENT_TYPES.register("nether_debt", () ->
        AttachmentType.builder(() -> 0).serialize(Codec.INT).build());
}
