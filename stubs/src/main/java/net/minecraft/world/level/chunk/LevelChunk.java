// Stand-in for the game's LevelChunk: 16x16 columns of flat terrain, 64 blocks high.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class LevelChunk extends AttachmentHolder {
    public static final int HEIGHT = 64;
    private final ChunkPos pos;
    private final BlockState[] blocks = new BlockState[16 * 16 * HEIGHT];
    private boolean unsaved;

    public LevelChunk(ChunkPos pos) {
        this.pos = pos;
        for (int i = 0; i < blocks.length; i++) {
            int y = i / 256;
            // Layers are fixed by y = i / 256: bedrock at 0, stone from 1 to 3, grass at 4 and air
            // above.
            Block block = y == 0 ? Blocks.BEDROCK : y < 4 ? Blocks.STONE : y == 4 ? Blocks.GRASS_BLOCK : Blocks.AIR;
            blocks[i] = block.defaultBlockState();
        }
    }

    public ChunkPos getPos() { return pos; }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }

    public BlockState getBlockState(BlockPos pos) {
        return pos.getY() < 0 || pos.getY() >= HEIGHT ? Blocks.AIR.defaultBlockState() : blocks[index(pos)];
    }

    public void setBlockState(BlockPos pos, BlockState state) { blocks[index(pos)] = state; }
    private static int index(BlockPos pos) { return (pos.getY() * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15); }
}
