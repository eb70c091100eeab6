// Small working replacement for PermissionsEx's PermissionUser
package ru.tehkode.permissions;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.events.PermissionEntityEvent;

public class PermissionUser extends PermissionEntity {

    private final Player player;

    PermissionUser(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void addGroup(PermissionGroup group) {
        // Replaces the one group; PermissionsEx adds another parent.
        this.group = group;
        group.getActiveUsers().add(this);
        changed(PermissionEntityEvent.Action.INHERITANCE_CHANGED);
    }
}
