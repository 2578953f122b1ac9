/*
 * Wires the mod into the loader. The constructor hands the block, item, block entity and
 * attachment registers to the mod event bus, and it listens for the payload registration event.
 * When that event fires, both payloads are bound to their codecs and handlers. A nested
 * subscriber, which runs only on the physical client, adds the chalice HUD layer just above the
 * food bar.
 */
package com.tortevia;

import com.tortevia.client.gui.ChaliceHudOverlay;
import com.tortevia.content.block.ModBlocks;
import com.tortevia.network.ClientboundBatchCrueltyPacket;
import com.tortevia.network.SyncSatietyPayload;
import com.tortevia.system.ModAttachments;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The class the loader starts. Registers the hearth, the attachments and both payloads; the
 * client also gets the chalice HUD.
 */
@Mod("tortevia")
public class TorteVia {

    public TorteVia(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModBlocks.BLOCK_ENTITIES.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        // The registers must be on the bus before it fires registry events. Payloads are bound
        // later, when the bus posts RegisterPayloadHandlersEvent to this listener.
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, TorteVia::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both payloads only go from the server to the client.
        PayloadRegistrar registrar = event.registrar("1");
        // Each call ties a payload type to a stream codec, which encodes and decodes it, and to a
        // handle method, which runs on receipt. The registrar is versioned "1".
        registrar.playToClient(ClientboundBatchCrueltyPacket.TYPE, ClientboundBatchCrueltyPacket.STREAM_CODEC, ClientboundBatchCrueltyPacket::handle);
        registrar.playToClient(SyncSatietyPayload.TYPE, SyncSatietyPayload.STREAM_CODEC, SyncSatietyPayload::handle);
    }

    /**
     * The subscriber is limited to the mod bus and Dist.CLIENT, so a dedicated server never
     * registers the overlay.
     */
    @EventBusSubscriber(modid = "tortevia", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
            // Drawn after the food bar, so the chalices sit over it.
            event.registerAbove(VanillaGuiLayers.FOOD_LEVEL, ResourceLocation.fromNamespaceAndPath("tortevia", "chalices"), new ChaliceHudOverlay());
        }
    }
}
