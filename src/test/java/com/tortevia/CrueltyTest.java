/*
 * Tests how kills add cruelty to chunks. It covers the points each kind of victim is worth, the
 * spread over the chunks around the killer, the 2550 clamp, frozen chunks, and sanctuaries
 * shattering. It also covers tier messages and sounds for players in the chunk, a wither's
 * periodic additions, and debt built up in the nether that is paid back on return. Every kill uses
 * the host's kill helper: player-attack damage from the test player, who stands in chunk 0,0.
 */
package com.tortevia;

import static org.junit.jupiter.api.Assertions.*;

import com.tortevia.system.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class CrueltyTest extends HostTest {
    private final BlockPos origin = new BlockPos(0, 5, 0);

    @Test
    void killSpreadsCrueltyOverTheKillersChunks() {
        kill(EntityType.WOLF.create(level));
        // Chunks one step away, such as -1,1, get the full 70. Two steps away, such as 2,-1, get
        // half, 35. Three steps away, such as 3,0, get nothing.
        assertEquals(List.of(70, 70, 35, 0), List.of(cruelty(0, 0), cruelty(-1, 1), cruelty(2, -1), cruelty(3, 0)));
        assertEquals("§7[Debug] Slain: entity.minecraft.wolf | +70 Cruelty | Current Chunk: 70/2550", player.messages.getLast());
    }

    @Test
    void pointsFollowTheVictimsKindInOrder() {
        Wolf pet = EntityType.WOLF.create(level);
        pet.setTame(true, false);
        Mob babyVillager = EntityType.VILLAGER.create(level), babyZombie = EntityType.ZOMBIE.create(level);
        for (Mob baby : List.of(pet, babyVillager, babyZombie)) baby.setBaby(true);
        // Map.of iterates in no fixed order, so each gain is checked against the value just before
        // that kill.
        Map<LivingEntity, Integer> points = Map.of(pet, 500, babyVillager, 350, EntityType.IRON_GOLEM.create(level), 200,
                babyZombie, 180, EntityType.BAT.create(level), 120, EntityType.WOLF.create(level), 70, EntityType.BLAZE.create(level), 10);
        points.forEach((victim, expected) -> {
            int before = cruelty(0, 0);
            kill(victim);
            assertEquals(before + expected, cruelty(0, 0), victim.getType().getDescription().getString());
        });
        // Another player scores nothing and brings no message.
        int messages = player.messages.size();
        kill(server.login("Victim"));
        // The seven kills sum to 500+350+200+180+120+70+10 = 1430, and the player kill adds
        // nothing.
        assertEquals(1430, cruelty(0, 0));
        assertEquals(messages, player.messages.size());
    }

    @Test
    void clampingFrozenChunksAndSanctuaries() {
        CrueltyManager.setChunkCruelty(level.getChunk(1, 0), 2500);
        level.getChunk(0, 1).setData(ModAttachments.CHUNK_FROZEN, true);
        CrueltyManager.setChunkConsecrated(level.getChunk(0, 0), true);
        kill(EntityType.VILLAGER.create(level));
        // In chunk 1,0, 2500 plus the villager's 350 clamps at 2550. Frozen chunk 0,1 gains
        // nothing. The consecrated chunk loses its sanctuary but still takes the 350.
        assertEquals(List.of(2550, 0, 350), List.of(cruelty(1, 0), cruelty(0, 1), cruelty(0, 0)));
        assertEquals("Blood on consecrated ground. The sanctuary shatters.", player.messages.getFirst());
        assertEquals(List.of(SoundEvents.GLASS_BREAK, SoundEvents.WITHER_SPAWN, SoundEvents.WARDEN_HEARTBEAT), sounds(level));
        assertFalse(CrueltyManager.isSanctuary(level.getChunk(0, 0)));
        CrueltyManager.cleanseCruelty(level, origin, 400);
        // Cleansing spreads like adding: 400 off chunk 1,0 one step away, and chunk 0,0 drops from
        // 350 and stops at 0.
        assertEquals(List.of(2150, 0), List.of(cruelty(1, 0), cruelty(0, 0)));
    }

    @Test
    void tierCrossingsTellThePlayersInThatChunk() {
        ServerPlayer away = server.login("Away");
        // x 100.5 is chunk 6, well outside chunk 0,0, so this player should receive none of the
        // tier messages.
        away.setPos(100.5, 5, 0.5);
        kill(EntityType.VILLAGER.create(level));
        // Chunk 0,0 goes 0 to 350, is set to 400 (no tier message here), then goes up to 1200,
        // down to 800 and down to 0. That gives the four messages, with heartbeats for the rises
        // and bells for the falls.
        CrueltyManager.setChunkCruelty(level.getChunk(0, 0), 400);
        CrueltyManager.addCruelty(level, origin, 800);
        CrueltyManager.cleanseCruelty(level, origin, 400);
        CrueltyManager.cleanseCruelty(level, origin, 2000);
        assertEquals(List.of("Blood stains this soil.", "A heavy silence settles here.",
                "The silence breaks.", "The last stain fades."),
                player.messages.stream().filter(m -> !m.contains("[Debug]")).toList());
        assertEquals(List.of(SoundEvents.WARDEN_HEARTBEAT, SoundEvents.WARDEN_HEARTBEAT, SoundEvents.BELL_RESONATE, SoundEvents.BELL_RESONATE), sounds(level));
        assertTrue(away.messages.isEmpty());
    }

    @Test
    void witherOppressesItsChunksEveryHundredTicks() {
        // Chunk 4,0 lies beyond the player's loaded chunks; its neighbour 3,0 is loaded.
        Entity wither = EntityType.WITHER.create(level);
        // x 72 is chunk 4, which is not loaded. After 200 ticks, loaded neighbour 3,0 holds 2,
        // while 2,0, two steps away, holds nothing.
        wither.setPos(72, 5, 8);
        level.addFreshEntity(wither);
        tick(99);
        assertEquals(0, cruelty(3, 0));
        tick(101);
        assertEquals(List.of(2, 0, 0), List.of(cruelty(3, 0), cruelty(2, 0), cruelty(4, 0)));
    }

    @Test
    void netherKillsBuildADebtPaidOnReturn() {
        ServerLevel nether = server.getLevel(Level.NETHER);
        player.teleportTo(nether, 0.5, 5, 0.5, 0, 0);
        kill(EntityType.WOLF.create(nether));
        kill(EntityType.ZOMBIE.create(nether));
        // The wolf's 70 plus the adult zombie's 10 make 80.
        assertEquals(80, player.getData(ModAttachments.NETHER_DEBT));
        kill(EntityType.WARDEN.create(nether));
        // The warden's points push the debt to the 2550 cap.
        assertEquals(2550, player.getData(ModAttachments.NETHER_DEBT));
        player.teleportTo(level, 0.5, 5, 0.5, 0, 0);
        // Returning pays the debt into the chunks around the arrival point: in full at 0,0 and
        // half at 2,2. It then zeroes the debt.
        assertEquals(List.of(2550, 1275, 0), List.of(cruelty(0, 0), cruelty(2, 2), player.getData(ModAttachments.NETHER_DEBT)));
    }
}
