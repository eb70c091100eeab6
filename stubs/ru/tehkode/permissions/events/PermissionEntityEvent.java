// Small working replacement for PermissionsEx's PermissionEntityEvent
package ru.tehkode.permissions.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import ru.tehkode.permissions.PermissionEntity;

public class PermissionEntityEvent extends Event {

    public enum Action {
        INFO_CHANGED, OPTIONS_CHANGED, INHERITANCE_CHANGED, RANK_CHANGED
    }

    private static final HandlerList handlers = new HandlerList();

    private final PermissionEntity entity;
    private final Action action;

    public PermissionEntityEvent(PermissionEntity entity, Action action) {
        this.entity = entity;
        this.action = action;
    }

    public PermissionEntity getEntity() {
        return entity;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
