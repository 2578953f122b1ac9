// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    private final String name;
    Set<Long> watchedChunks = new HashSet<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
        // Derived from the bare name; the game's offline mode hashes it with a prefix.
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
    }

    public String getScoreboardName() { return name; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public void teleportTo(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = serverLevel();
        moveTo(x, y, z, yRot, xRot);
        if (target != from) {
            from.entities.remove(this);
            target.addFreshEntity(this);
            watchedChunks.clear();
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), target.dimension()));
        }
    }

    public ItemInteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        return level().getBlockState(pos).useItemOn(getItemInHand(hand), level(), this, hand, new BlockHitResult(pos));
    }
}
