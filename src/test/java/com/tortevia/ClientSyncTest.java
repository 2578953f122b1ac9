/*
 * Tests that cruelty and sanctuary state changed on the server reaches the client cruelty cache
 * and drives client effects. Each test sets chunk data on the server, then runs paired server and
 * client ticks. It then checks the cache, particles on the client level, or what the render system
 * and buffer uploader recorded for one frame. Between them the tests cover the ten-tick batch,
 * sending on chunk watch, clearing on logout, spores over sanctuary farmland, and the fog and orb
 * that appear once cruelty reaches 2500.
 */
package com.tortevia;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.GlStateManager.*;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.tortevia.client.ClientCrueltyCache;
import com.tortevia.system.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientSyncTest extends HostTest {

    @Test
    void changedChunksReachTheClientCache() {
        // x -20.5 falls in chunk -2 and z -3.5 in chunk -1, so the wolf kill is scored around
        // chunk -2,-1.
        player.setPos(-20.5, 5, -3.5);
        tick(1);
        kill(EntityType.WOLF.create(level));
        // Ten ticks lets a batch go out and reach the client cache.
        tick(10);
        // Blocks of chunk -2,-1, then of -1,-1 and 0,0.
        assertEquals(70, ClientCrueltyCache.get(new BlockPos(-32, 60, -16)));
        // Chunk -1,-1 is one step from the killer chunk, so it gets the full 70. Chunk 0,0 is two
        // steps away in x, so it gets half, 35.
        assertEquals(70, ClientCrueltyCache.get(new BlockPos(-1, 0, -1)));
        assertEquals(35, ClientCrueltyCache.get(new BlockPos(0, 0, 0)));
        // Logging out empties the client cache, so the chunk reads 0 when looked up by ChunkPos as
        // well.
        server.logout(player);
        assertEquals(0, ClientCrueltyCache.get(new ChunkPos(-2, -1)));
    }

    @Test
    void batchesEveryTenTicksAndWatchedChunks() {
        // Chunk 0,0 holds the player. The chunks at x 10 are far from the player at first.
        CrueltyManager.addCruelty(level, new BlockPos(0, 5, 0), 100);
        CrueltyManager.setChunkConsecrated(level.getChunk(10, 1), true);
        CrueltyManager.setChunkCruelty(level.getChunk(10, 0), 300);
        CrueltyManager.setChunkCruelty(level.getChunk(10, 2), 50);
        // Here the attachment is set directly rather than through the manager. Even so, the client
        // still does not report 10,2 as a sanctuary once it is watched.
        level.getChunk(10, 2).setData(ModAttachments.CHUNK_CONSECRATED, true);
        // This value goes straight into the client cache. Chunk 10,-1 is never touched on the
        // server, so reading 999 later shows that watching left this entry alone.
        ClientCrueltyCache.update(new ChunkPos(10, -1), 999, false);
        // Nine ticks is one short of the batch interval, so nothing has arrived yet. The tenth
        // tick delivers the value.
        tick(9);
        assertEquals(0, ClientCrueltyCache.get(new ChunkPos(0, 0)));
        tick(1);
        assertEquals(100, ClientCrueltyCache.get(new ChunkPos(0, 0)));
        // Sending the batch empties the dirty set.
        assertTrue(CrueltyManager.DIRTY_CHUNKS.isEmpty());
        // Chunk 10,1 had unloaded, so the batch dropped it; watching sends it, and 10,0 and 10,2 with it.
        assertFalse(ClientCrueltyCache.isSanctuary(new ChunkPos(10, 1)));
        // x 168 is in chunk 10 and z 8 in chunk 0, so the player now watches the chunks at x 10.
        player.setPos(168, 5, 8);
        tick(1);
        assertTrue(ClientCrueltyCache.isSanctuary(new ChunkPos(10, 1)));
        assertEquals(List.of(300, 50, 999), List.of(ClientCrueltyCache.get(new ChunkPos(10, 0)), ClientCrueltyCache.get(new ChunkPos(10, 2)),
                ClientCrueltyCache.get(new ChunkPos(10, -1))));
        assertFalse(ClientCrueltyCache.isSanctuary(new ChunkPos(10, 2)));
    }

    @Test
    void sanctuaryFarmlandBlossoms() {
        // Sanctuaries east of x 0; farmland all around, with stone over it north of z 0.
        CrueltyManager.setChunkConsecrated(level.getChunk(0, 0), true);
        // The loops below cover x and z from -12 to 12. That spans chunks -1 and 0 on both axes,
        // so the farmland lies in both sanctuaries and in the two chunks west of them.
        CrueltyManager.setChunkConsecrated(level.getChunk(0, -1), true);
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlock(new BlockPos(x, 4, z), Blocks.FARMLAND.defaultBlockState(), 3);
                // Stone covers the farmland at z below 0, which is chunk 0,-1. Only the farmland
                // in chunk 0,0, where x and z are at least 0, may blossom.
                if (z < 0) level.setBlock(new BlockPos(x, 5, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        tick(100);
        List<Level.Particle> spores = mc.level.particles.stream().filter(p -> p.type() == ParticleTypes.SPORE_BLOSSOM_AIR).toList();
        assertFalse(spores.isEmpty());
        assertTrue(spores.stream().allMatch(p -> p.x() >= 0 && p.z() >= 0 && p.y() == 4.95));
        // A paused client spawns no spores, so the emptied list stays empty for twenty ticks.
        mc.pause = true;
        mc.level.particles.clear();
        tick(20);
        assertTrue(mc.level.particles.isEmpty());
    }

    @Test
    void desolationDarkensFogAndRaisesTheOrb() {
        // 2499 still gives cylinder fog and no orb draw. One more point, making 2500, gives the
        // close dark sphere fog and the orb.
        CrueltyManager.addCruelty(level, new BlockPos(0, 5, 0), 2499);
        // Ten ticks let the batch carry the value to the client before the frame is rendered.
        tick(10);
        mc.renderFrame();
        assertEquals(FogShape.CYLINDER, RenderSystem.fogShape);
        assertTrue(BufferUploader.DRAWS.isEmpty());

        CrueltyManager.addCruelty(level, new BlockPos(0, 5, 0), 1);
        tick(10);
        mc.renderFrame();
        assertEquals(List.of(2.0f, 14.0f, FogShape.SPHERE), List.of(RenderSystem.fogStart, RenderSystem.fogEnd, RenderSystem.fogShape));
        assertArrayEquals(new float[] { 0.02f, 0.01f, 0.01f }, RenderSystem.fogColor);
        BufferUploader.Draw orb = BufferUploader.DRAWS.getFirst();
        assertEquals(ResourceLocation.fromNamespaceAndPath("tortevia", "textures/environment/bleak_orb.png"), orb.texture());
        // The orb is drawn additively, with source alpha and destination ONE, and with the depth
        // test off.
        assertEquals(List.of(true, SourceFactor.SRC_ALPHA, DestFactor.ONE, false), List.of(orb.blend(), orb.src(), orb.dst(), orb.depthTest()));
        // The first two vertices span one edge of the quad, 120 units long.
        assertEquals(120.0f, orb.vertices().get(0).distance(orb.vertices().get(1)), 1e-3);
        // After the orb, the depth test and the usual one-minus-source-alpha blending are back in
        // place for later rendering.
        assertTrue(RenderSystem.depthTest);
        assertEquals(DestFactor.ONE_MINUS_SRC_ALPHA, RenderSystem.dstFactor);

        // A quarter of a day later the orb has turned a quarter turn.
        Vector3f before = centre(orb);
        // 6000 ticks is a quarter of the 24000-tick day. The direction of the orb centre from the
        // origin should turn by pi/2.
        tick(6000);
        mc.renderFrame();
        assertEquals(Math.PI / 2, before.angle(centre(BufferUploader.DRAWS.getFirst())), 1e-3);
    }

    /**
     * Averages the vertices to get the quad centre. Only its direction from the origin matters to
     * the angle check.
     */
    private static Vector3f centre(BufferUploader.Draw draw) {
        Vector3f centre = new Vector3f();
        draw.vertices().forEach(centre::add);
        return centre.div(draw.vertices().size());
    }
}
