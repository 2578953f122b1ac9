/*
 * Tests the hearth ritual end to end. It covers starting a ritual with an offering, keeping it
 * alive by repeated uses, and what finishes or interrupts it. It also covers which offerings and
 * satiety levels are refused, and how a finished ritual cleanses cruelty or, on clean ground,
 * consecrates chunks that the client then learns of. Before each test a hearth is placed at 0,5,2
 * and the player's satiety is set to 1.0. hold mimics a held use key by calling useItemOn every
 * fourth tick while ticking.
 */
package com.tortevia;

import static net.minecraft.world.ItemInteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tortevia.client.ClientCrueltyCache;
import com.tortevia.content.block.*;
import com.tortevia.system.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.*;

class HearthTest extends HostTest {
    /**
     * This is in chunk 0,0, next to the test player at world spawn.
     */
    private final BlockPos hearth = new BlockPos(0, 5, 2);

    @BeforeEach
    void placeHearth() {
        level.setBlock(hearth, ModBlocks.ATONEMENT_HEARTH.get().defaultBlockState(), 3);
        // The tests show that 1.0 and 2.0 allow a ritual, while 2.5 is refused.
        SatietyManager.setSatiety(player, 1.0f);
    }

    /**
     * Puts the offering in the main hand and returns the hearth's interaction result for that
     * player.
     */
    private ItemInteractionResult use(ServerPlayer user, ItemStack offering) {
        user.setItemInHand(InteractionHand.MAIN_HAND, offering);
        return user.useItemOn(InteractionHand.MAIN_HAND, hearth);
    }

    /** Holds the use key on the hearth, which uses it every 4 ticks. */
    private void hold(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // i % 4 == 0 gives uses at ticks 0, 4, 8 and so on, which keeps pulses coming while
            // channeling.
            if (i % 4 == 0) player.useItemOn(InteractionHand.MAIN_HAND, hearth);
            tick(1);
        }
    }

    private boolean channeling() {
        return level.getBlockState(hearth).getValue(AtonementHearthBlock.CHANNELING);
    }

    @Test
    void offeringCompletesTheRitual() {
        // 500 in chunk 0,0 spreads out: 500 in chunk 1,1, one step away, and 250 in chunk -2,0,
        // two steps away.
        CrueltyManager.addCruelty(level, hearth, 500);
        ItemStack ingots = new ItemStack(Items.IRON_INGOT, 3);
        assertEquals(CONSUME, use(player, ingots));
        assertTrue(channeling());
        // A hundred ticks of holding completes the ritual.
        hold(100);
        assertFalse(channeling());
        // The cleanse took 80 from 1,1 (500 to 420) and half of that, 40, from -2,0 (250 to 210).
        // It used one ingot of three.
        assertEquals(List.of(420, 210, 2), List.of(cruelty(1, 1), cruelty(-2, 0), ingots.getCount()));
        // 100 ticks drain 0.000125 each, then completion adds 1.0: 1.0 - 0.0125 + 1.0 = 1.9875.
        assertEquals(1.0f - 100 * 0.000125f + 1.0f, SatietyManager.getSatiety(player), 1e-4);
        assertEquals("[action bar] §aThe embers accept your offering. The soil breathes easier.", player.messages.getLast());
        assertTrue(sounds(level).containsAll(List.of(SoundEvents.BELL_RESONATE, SoundEvents.AMETHYST_BLOCK_CHIME)));
        assertTrue(level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.TOTEM_OF_UNDYING));
        // Ignored for 25 ticks; then satiety of exactly 2.0 may start another.
        tick(24);
        assertEquals(SUCCESS, use(player, ingots));
        tick(1);
        // Exactly 2.0 tests the upper edge, since the 2.5 in the next test is refused.
        SatietyManager.setSatiety(player, 2.0f);
        assertEquals(CONSUME, use(player, ingots));
    }

    @Test
    void rejectionsAndAnotherPlayersUse() {
        assertEquals(FAIL, use(player, new ItemStack(Items.STICK, 1)));
        assertTrue(player.messages.getLast().startsWith("[action bar] §cYour sacrifice is rejected."));
        assertEquals(SoundEvents.FIRE_EXTINGUISH, sounds(level).getLast());
        // A refused offering ends with extinguish sound and smoke particles.
        assertEquals(ParticleTypes.SMOKE, level.particles.getLast().type());
        SatietyManager.setSatiety(player, 2.5f);
        assertEquals(FAIL, use(player, new ItemStack(Items.DIAMOND, 1)));
        assertTrue(player.messages.getLast().startsWith("[action bar] §cYour spirit is not open"));
        SatietyManager.setSatiety(player, 1.0f);
        assertEquals(CONSUME, use(player, new ItemStack(Items.OAK_LOG, 1)));
        // The hearth is channeling for the test player, so another player's use falls through to
        // default interaction.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, use(server.login("Other"), new ItemStack(Items.COAL, 1)));
    }

    @Test
    void walkingAwayDamageSwappingOrPausingInterrupts() {
        // The interruptions are: stepping to z 6.5, taking damage, swapping the held item, and ten
        // ticks with no use.
        List<Runnable> interruptions = List.of(() -> player.setPos(0.5, 5, 6.5),
                () -> player.hurt(new DamageSource(DamageTypes.GENERIC, null, null), 1.0f),
                () -> player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK, 1)), () -> tick(10));
        for (Runnable interruption : interruptions) {
            // Each round starts back at the spawn point with a fresh gold ingot.
            player.setPos(0.5, 5, 0.5);
            use(player, new ItemStack(Items.GOLD_INGOT, 1));
            hold(5);
            interruption.run();
            // The interruption takes effect on the next tick, not at once.
            assertTrue(channeling());
            tick(1);
            assertFalse(channeling());
            assertEquals("[action bar] §eSacrifice interrupted.", player.messages.getLast());
        }
    }

    @Test
    void ritualOnCleanGroundConsecratesAndReachesTheClient() {
        // Only chunk 1,1 carries cruelty, so the hearth's chunk 0,0 is clean ground.
        CrueltyManager.setChunkCruelty(level.getChunk(1, 1), 50);
        ServerPlayer near = server.login("Near"), far = server.login("Far");
        // x 60.5 is chunk 3 and x 70.5 is chunk 4. Of the two, only the nearer player hears the
        // consecration.
        near.setPos(60.5, 5, 0.5);
        far.setPos(70.5, 5, 0.5);
        use(player, new ItemStack(Items.COAL, 1));
        hold(100);
        // Chunks 0,0 and -2,2 become sanctuaries, but 1,1, which holds cruelty, does not.
        assertEquals(List.of(true, true, false), List.of(CrueltyManager.isSanctuary(level.getChunk(0, 0)),
                CrueltyManager.isSanctuary(level.getChunk(-2, 2)), CrueltyManager.isSanctuary(level.getChunk(1, 1))));
        String consecrated = "The embers consecrate the land. A sanctuary is born.";
        assertEquals(consecrated, player.messages.getLast());
        assertEquals(List.of(consecrated), near.messages);
        assertTrue(far.messages.isEmpty());
        assertTrue(sounds(level).contains(SoundEvents.BEACON_ACTIVATE));
        // Ten ticks let the batch take the new sanctuaries to the client cache, including 2,-2.
        tick(10);
        assertTrue(ClientCrueltyCache.isSanctuary(new ChunkPos(0, 0)));
        assertTrue(ClientCrueltyCache.isSanctuary(new ChunkPos(2, -2)));
    }
}
