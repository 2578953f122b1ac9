// Stand-in for the game's EntityType: names an entity and builds it.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Bat> BAT = new EntityType<>("bat", Bat::new);
    public static final EntityType<Blaze> BLAZE = new EntityType<>("blaze", Blaze::new);
    public static final EntityType<IronGolem> IRON_GOLEM = new EntityType<>("iron_golem", IronGolem::new);
    public static final EntityType<PiglinBrute> PIGLIN_BRUTE = new EntityType<>("piglin_brute", PiglinBrute::new);
    /**
     * Its factory is null, so create throws NullPointerException here, unlike the game, where
     * creating a player this way gives null.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", Villager::new);
    public static final EntityType<Warden> WARDEN = new EntityType<>("warden", Warden::new);
    public static final EntityType<WitherBoss> WITHER = new EntityType<>("wither", WitherBoss::new);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = new EntityType<>("wither_skeleton", WitherSkeleton::new);
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf", Wolf::new);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T create(Level level) { return factory.apply(this, level); }
    public Component getDescription() { return Component.translatable("entity.minecraft." + id); }
}
