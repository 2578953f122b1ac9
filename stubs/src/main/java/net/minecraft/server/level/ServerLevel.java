// Stand-in for the game's ServerLevel: loads chunks around players and ticks what is in it.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.tick.*;

public class ServerLevel extends Level {
    private final Map<Long, LevelChunk> loaded = new HashMap<>();
    private final Map<Long, LevelChunk> unloaded = new HashMap<>();

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    @Override
    public boolean hasChunk(int x, int z) { return loaded.containsKey(ChunkPos.asLong(x, z)); }

    @Override
    public LevelChunk getChunk(int x, int z) {
        // Unloaded chunks are kept in memory and restored here; the game saves them to disk.
        return loaded.computeIfAbsent(ChunkPos.asLong(x, z), key -> unloaded.containsKey(key) ? unloaded.remove(key) : new LevelChunk(new ChunkPos(x, z)));
    }

    public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    public void sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Spread and speed are ignored and one record is kept; the game sends particle packets to
        // nearby players.
        particles.add(new Particle(type, x, y, z, count));
    }

    public boolean spawnNaturally(Mob mob) {
        EventHooks.finalizeMobSpawn(mob, this, new DifficultyInstance(), MobSpawnType.NATURAL, null);
        return !mob.spawnCancelled && addFreshEntity(mob);
    }

    public void updateChunks() {
        Set<Long> kept = new HashSet<>();
        for (ServerPlayer player : players()) {
            ChunkPos center = player.chunkPosition();
            Set<Long> inRange = new HashSet<>();
            // A fixed radius of 3 gives a 7 by 7 square of chunks; the game uses the view
            // distance.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    ChunkPos pos = new ChunkPos(center.x + dx, center.z + dz);
                    inRange.add(pos.toLong());
                    getChunk(pos.x, pos.z);
                    if (!player.watchedChunks.contains(pos.toLong())) NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(player, pos, this));
                }
            }
            player.watchedChunks = inRange;
            kept.addAll(inRange);
        }
        for (Long key : List.copyOf(loaded.keySet())) {
            if (!kept.contains(key)) unloaded.put(key, loaded.remove(key));
        }
    }

    public void tick() {
        updateChunks();
        entities.removeIf(Entity::isRemoved);
        for (Entity entity : List.copyOf(entities)) {
            if (!(entity instanceof Player)) {
                entity.tick();
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
        for (ServerPlayer player : players()) {
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        List.copyOf(blockEntities.values()).forEach(this::tickBlockEntity);
        gameTime++;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockState state = getBlockState(pos);
        BlockEntityTicker<T> ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, pos, state, blockEntity);
    }
}
