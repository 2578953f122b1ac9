// Stand-in for the game's Player: items in hand, and the messages it is shown.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public final List<String> messages = new ArrayList<>();
    public boolean spectator;

    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public boolean isSpectator() { return spectator; }
    /**
     * Stores the text in messages instead of sending it.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add((actionBar ? "[action bar] " : "") + message.getString()); }
    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }
}
