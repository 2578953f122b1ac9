// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

/**
 * Plain named records here, not registered particle types.
 */
public class ParticleTypes {
    public static final ParticleOptions CAMPFIRE_SIGNAL_SMOKE = new ParticleOptions("campfire_signal_smoke");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
    public static final ParticleOptions REVERSE_PORTAL = new ParticleOptions("reverse_portal");
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions SPORE_BLOSSOM_AIR = new ParticleOptions("spore_blossom_air");
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions("totem_of_undying");
}
