/*
 * Player event carrying nothing beyond the player; every instance shares one static handler list,
 * which both getHandlers and getHandlerList return.
 */
package com.evnenia.playerlabels.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

// Fired when a player's rank or groups change
public class PlayerRankChangeEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    public PlayerRankChangeEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
