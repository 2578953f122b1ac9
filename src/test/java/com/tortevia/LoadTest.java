/*
 * Checks that loading the mod registers what its entry class sets up. That means the hearth block,
 * item and block entity type under one id, the five attachment types, both client-bound payloads,
 * and the chalice layer right after the food bar. It also checks that a game event reaches its
 * subscriber once the server ticks.
 */
package com.tortevia;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevia.content.block.*;
import com.tortevia.network.*;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends HostTest {

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("tortevia", path);
    }

    @Test
    void loaderFindsTheModAndRegistersItsParts() {
        // Exactly one mod is loaded.
        assertEquals(List.of("tortevia"), ModLoader.MODS);
        assertInstanceOf(AtonementHearthBlock.class, BuiltInRegistries.BLOCK.get(id("atonement_hearth")));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id("atonement_hearth")));
        // The block entity type is the same instance the supplier returns, not just an equal one.
        assertSame(ModBlocks.HEARTH_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("atonement_hearth")));
        for (String attachment : List.of("chunk_cruelty", "chunk_consecrated", "chunk_frozen", "player_satiety", "nether_debt")) {
            assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id(attachment)), attachment);
        }
        assertNotNull(PayloadRegistrar.PLAY_TO_CLIENT.get(ClientboundBatchCrueltyPacket.TYPE));
        assertNotNull(PayloadRegistrar.PLAY_TO_CLIENT.get(SyncSatietyPayload.TYPE));
        // The layer list holds only the food bar and the chalices, in that order.
        assertEquals(List.of(ResourceLocation.withDefaultNamespace("food_level"), id("chalices")), mc.guiLayers.stream().map(Map.Entry::getKey).toList());

        // A game event reaches its subscriber: the join filled satiety and told the client.
        tick(1);
        // One tick after the join, the client copy shows a full 3.0 satiety.
        assertEquals(3.0f, clientSatiety());
    }
}
