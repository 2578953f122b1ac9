// Stand-in for the game's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;

/**
 * Only three of the game's damage type keys.
 */
public class DamageTypes {
    public static final ResourceKey<DamageType> DROWN = new ResourceKey<>(ResourceLocation.withDefaultNamespace("drown"));
    public static final ResourceKey<DamageType> GENERIC = new ResourceKey<>(ResourceLocation.withDefaultNamespace("generic"));
    public static final ResourceKey<DamageType> PLAYER_ATTACK = new ResourceKey<>(ResourceLocation.withDefaultNamespace("player_attack"));
}
