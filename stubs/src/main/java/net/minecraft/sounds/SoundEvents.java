// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

/**
 * Each constant is a bare record holding a path, with no registry behind it, unlike the game,
 * which registers every sound event.
 */
public class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("block.beacon.activate");
    public static final SoundEvent BEACON_AMBIENT = new SoundEvent("block.beacon.ambient");
    public static final SoundEvent BELL_RESONATE = new SoundEvent("block.bell.resonate");
    public static final SoundEvent CAMPFIRE_CRACKLE = new SoundEvent("block.campfire.crackle");
    public static final SoundEvent ENDERMAN_SCREAM = new SoundEvent("entity.enderman.scream");
    public static final SoundEvent ENDERMAN_STARE = new SoundEvent("entity.enderman.stare");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("block.fire.extinguish");
    public static final SoundEvent GLASS_BREAK = new SoundEvent("block.glass.break");
    public static final SoundEvent WARDEN_HEARTBEAT = new SoundEvent("entity.warden.heartbeat");
    public static final SoundEvent WITHER_SPAWN = new SoundEvent("entity.wither.spawn");
}
