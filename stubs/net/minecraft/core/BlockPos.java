// Заглушка net.minecraft.core.BlockPos: позиция блока.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(getX + dx, getY + dy, getZ + dz);
    }

    public BlockPos above(int distance) {
        return offset(0, distance, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos east() {
        return offset(1, 0, 0);
    }

    public BlockPos west() {
        return offset(-1, 0, 0);
    }

    public BlockPos north() {
        return offset(0, 0, -1);
    }

    public BlockPos south() {
        return offset(0, 0, 1);
    }

    /** Все позиции параллелепипеда между двумя углами включительно. */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        // This stub returns a list of distinct positions; Minecraft yields one reused mutable
        // position, which callers must copy to keep.
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(from.getX, to.getX); x <= Math.max(from.getX, to.getX); x++) {
            for (int y = Math.min(from.getY, to.getY); y <= Math.max(from.getY, to.getY); y++) {
                for (int z = Math.min(from.getZ, to.getZ); z <= Math.max(from.getZ, to.getZ); z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }
}
