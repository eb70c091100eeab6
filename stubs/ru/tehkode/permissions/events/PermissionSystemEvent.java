// Small working replacement for PermissionsEx's PermissionSystemEvent
package ru.tehkode.permissions.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PermissionSystemEvent extends Event {

    public enum Action {
        RELOADED
    }

    private static final HandlerList handlers = new HandlerList();

    private final Action action;

    public PermissionSystemEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
