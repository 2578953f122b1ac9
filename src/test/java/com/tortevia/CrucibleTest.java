/*
 * Tests what happens in chunks holding 2000 cruelty or more. Natural spawns there are sometimes
 * replaced by mutated mobs. A player inside is warned and, after a countdown, teleported away. A
 * separate test checks that a blaze in the overworld is spared drowning, and any damage in rain or
 * water. spawnZombies and armByTeleport build the spawn and ejection cases. Paired ticks from the
 * host then advance the countdown, and the recorded messages, sounds, particles and player
 * positions are checked.
 */
package com.tortevia;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevia.system.CrueltyManager;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CrucibleTest extends HostTest {
    /**
     * This action-bar line marks arming. The last test counts it to see how many times the player
     * was armed.
     */
    private static final String WARNING = "[action bar] §cThe soil rejects your presence... run.";

    /**
     * Tries count natural spawns at x and z 8, with the mutation flag preset. Returns how many
     * spawnNaturally turned down, which the test reads as replacements.
     */
    private int spawnZombies(int count, double x, boolean flagged) {
        int replaced = 0;
        for (int i = 0; i < count; i++) {
            Mob zombie = EntityType.ZOMBIE.create(level);
            zombie.setPos(x, 5, 8);
            // A flag that is already true marks the zombie as a mutant, and the test expects a
            // mutant never to be replaced.
            zombie.getPersistentData().putBoolean("TorteViaMutated", flagged);
            if (!level.spawnNaturally(zombie)) replaced++;
        }
        return replaced;
    }

    @Test
    void crucibleReplacesAboutHalfTheSpawns() {
        // Chunk 0,0 at 2000 is where the zombies spawn, at x 8. Chunk 1,0 at 1999, where x 24
        // lands, sits just below the threshold.
        CrueltyManager.setChunkCruelty(level.getChunk(0, 0), 2000);
        CrueltyManager.setChunkCruelty(level.getChunk(1, 0), 1999);
        // A fixed seed makes the 400 rolls repeatable. The range 160 to 240 accepts roughly half.
        level.random.setSeed(1);
        int replaced = spawnZombies(400, 8, false);
        assertTrue(replaced > 160 && replaced < 240, "replaced " + replaced);
        List<Mob> mutants = level.entities.stream().filter(e -> e.getPersistentData().getBoolean("TorteViaMutated")).map(Mob.class::cast).toList();
        assertEquals(replaced, mutants.size());
        // Replacements come in exactly these four kinds, and any zombie among them must be a baby.
        assertEquals(Set.of(EntityType.WITHER_SKELETON, EntityType.PIGLIN_BRUTE, EntityType.BLAZE, EntityType.ZOMBIE), Set.copyOf(mutants.stream().map(Mob::getType).toList()));
        assertTrue(mutants.stream().allMatch(m -> m.getType() != EntityType.ZOMBIE || m.isBaby()));
        assertTrue(mutants.stream().anyMatch(m -> m.getMainHandItem().is(Items.STONE_SWORD)));
        // Mutants are never replaced again, and 1999 is not enough.
        assertEquals(0, spawnZombies(50, 8, true));
        assertEquals(0, spawnZombies(50, 24, false));
    }

    @Test
    void overworldBlazesAreSparedDrowningAndWetDamage() {
        // Drowning hurts a nether blaze but not an overworld one. In the overworld, rain or water
        // at the blaze's block also blocks generic damage.
        DamageSource drown = new DamageSource(DamageTypes.DROWN, null, null), generic = new DamageSource(DamageTypes.GENERIC, null, null);
        LivingEntity blaze = EntityType.BLAZE.create(level);
        blaze.setPos(0.5, 5, 0.5);
        assertFalse(blaze.hurt(drown, 1.0f));
        assertTrue(blaze.hurt(generic, 1.0f));
        level.raining = true;
        assertFalse(blaze.hurt(generic, 1.0f));
        level.raining = false;
        level.setBlock(new BlockPos(0, 5, 0), Blocks.WATER.defaultBlockState(), 3);
        assertFalse(blaze.hurt(generic, 1.0f));
        assertTrue(EntityType.BLAZE.create(server.getLevel(Level.NETHER)).hurt(drown, 1.0f));
    }

    /** Teleports into a chunk of 2000 and returns where the ejection will aim, the level's random seeded. */
    private BlockPos armByTeleport(long seed) {
        // Chunk 1,0 covers x 16 to 31, so the teleport to 24.5, 8.5 lands inside it.
        CrueltyManager.setChunkCruelty(level.getChunk(1, 0), 2000);
        server.teleportCommand(player, 24.5, 5, 8.5);
        level.random.setSeed(seed);
        // Computes the expected target. An angle is taken from a Random with the same seed, times
        // 2 pi, then the point 100 blocks from 24,8 along that angle, each offset truncated toward
        // zero.
        float angle = new Random(seed).nextFloat() * 6.2831853f;
        return new BlockPos(24 + (int) (Math.cos(angle) * 100), 5, 8 + (int) (Math.sin(angle) * 100));
    }

    @Test
    void desolationEjectsAfterTheCountdown() {
        BlockPos target = armByTeleport(7);
        tick(1);
        assertEquals(WARNING, player.messages.getLast());
        // The countdown: the warning at tick 1, the heartbeat by tick 21, stare and scream by tick
        // 121, still in place at tick 140, and the teleport on tick 141.
        tick(20);
        assertEquals(List.of(SoundEvents.WARDEN_HEARTBEAT), sounds(level));
        tick(100);
        assertEquals(List.of(SoundEvents.WARDEN_HEARTBEAT, SoundEvents.ENDERMAN_STARE, SoundEvents.ENDERMAN_SCREAM), sounds(level));
        tick(19);
        assertEquals(new BlockPos(24, 5, 8), player.blockPosition());
        tick(1);
        assertEquals(target, player.blockPosition());
        assertEquals(SoundEvents.ENDERMAN_TELEPORT, sounds(level).getLast());
        assertEquals(ParticleTypes.REVERSE_PORTAL, level.particles.getLast().type());
    }

    @Test
    void noSafeFloorLandsAtWorldSpawn() {
        // Leaves, with stone and bedrock under them, are no floor to land on.
        level.setBlock(armByTeleport(3).offset(0, -1, 0), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        // After the same 141 ticks the ejection has happened. With leaves at the target there is
        // no floor, so the player ends up at the shared spawn.
        tick(141);
        assertEquals(level.getSharedSpawnPos(), player.blockPosition());
    }

    @Test
    void respawnAndReturnArmLeavingDisarms() {
        // World spawn is in chunk 0,0, so the respawn lands in the cruel chunk and arms, giving
        // the first warning.
        CrueltyManager.setChunkCruelty(level.getChunk(0, 0), 2000);
        ServerPlayer respawned = server.respawn(player, false);
        tick(1);
        // A trip to the nether and straight back counts as arriving again and arms a second time.
        respawned.teleportTo(server.getLevel(Level.NETHER), 0.5, 5, 0.5, 0, 0);
        respawned.teleportTo(level, 0.5, 5, 0.5, 0, 0);
        tick(1);
        // Stepping out disarms; walking back in does not arm again.
        respawned.setPos(20.5, 5, 0.5);
        tick(1);
        respawned.setPos(0.5, 5, 0.5);
        // 200 ticks is past the 141-tick countdown, yet the player stays put because leaving
        // disarmed it.
        tick(200);
        assertEquals(List.of(WARNING, WARNING), respawned.messages);
        assertEquals(new BlockPos(0, 5, 0), respawned.blockPosition());
    }
}
