/*
 * Carries no data; every instance shares one static handler list, which getHandlers and the static
 * getHandlerList both return.
 */
package com.evnenia.playerlabels.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

// Fired when the permissions plugin reloads
public class ClientReloadEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
