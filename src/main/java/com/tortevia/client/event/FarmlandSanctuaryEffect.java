/*
 * Each unpaused client tick, while the player stands in a sanctuary chunk from ClientCrueltyCache,
 * picks six random positions around the player and emits a rising spore particle above any that is
 * farmland. A sampled block qualifies only if its own chunk is loaded and also a sanctuary, and
 * the block above it has no collision shape.
 */
package com.tortevia.client.event;

import com.tortevia.client.ClientCrueltyCache;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "tortevia", value = Dist.CLIENT)
public class FarmlandSanctuaryEffect {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        Player player = mc.player;
        // isPaused stops the particles while the game is paused.
        if (level == null || player == null || mc.isPaused()) return;

        BlockPos playerPos = player.blockPosition();
        
        // Ensure player stands inside a consecrated Sanctuary chunk
        if (!ClientCrueltyCache.isSanctuary(playerPos)) return;

        RandomSource random = level.getRandom();

        // Sample a few random positions within 12 blocks horizontally and 3 vertically of the player
        for (int i = 0; i < 6; i++) {
            // The inclusive ranges give a 25 by 7 by 25 box of 4375 positions, so six samples a
            // tick spread particles thinly.
            int dx = random.nextIntBetweenInclusive(-12, 12);
            int dy = random.nextIntBetweenInclusive(-3, 3);
            int dz = random.nextIntBetweenInclusive(-12, 12);

            BlockPos targetPos = playerPos.offset(dx, dy, dz);
            // The box reaches up to 12 blocks beyond the player and can cross into a neighbouring
            // chunk that is not a sanctuary, so each target is checked on its own; hasChunkAt
            // skips positions whose chunk is not loaded.
            if (!level.hasChunkAt(targetPos) || !ClientCrueltyCache.isSanctuary(targetPos)) continue;

            // Only farmland gets particles
            BlockState state = level.getBlockState(targetPos);
            if (state.is(Blocks.FARMLAND)) {
                // Only when the block above has no collision shape
                if (level.getBlockState(targetPos.above()).getCollisionShape(level, targetPos.above()).isEmpty()) {
                    // The random fractions spread particles over the block's top face instead of
                    // its corner.
                    double x = targetPos.getX() + random.nextDouble();
                    double y = targetPos.getY() + 0.95D;
                    double z = targetPos.getZ() + random.nextDouble();

                    // Spawn spores drifting upwards
                    level.addParticle(ParticleTypes.SPORE_BLOSSOM_AIR, x, y, z, (random.nextDouble() - 0.5) * 0.02D, 0.015D, (random.nextDouble() - 0.5) * 0.02D);
                }
            }
        }
    }
}
