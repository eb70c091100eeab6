/*
 * Player event that also records which part of a player's label changed, as an InfoChangeType set
 * once in the constructor; every instance shares one static handler list, which getHandlers and
 * getHandlerList both return.
 */
package com.evnenia.playerlabels.event;

import com.evnenia.playerlabels.rank.InfoChangeType;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

// Fired when a player's prefix, suffix or color changes
public class PlayerInfoChangeEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    private final InfoChangeType type;

    public PlayerInfoChangeEvent(Player player, InfoChangeType type) {
        super(player);
        this.type = type;
    }

    public InfoChangeType getType() {
        return type;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
