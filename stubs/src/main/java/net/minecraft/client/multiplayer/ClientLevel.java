// Stand-in for the game's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Shares the server level's chunks and time; no packets.
 */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.dimension(), true);
        this.server = server;
    }

    @Override
    public boolean hasChunk(int x, int z) { return server.hasChunk(x, z); }

    @Override
    public LevelChunk getChunk(int x, int z) { return hasChunk(x, z) ? server.getChunk(x, z) : null; }

    @Override
    public long getGameTime() { return server.getGameTime(); }
}
