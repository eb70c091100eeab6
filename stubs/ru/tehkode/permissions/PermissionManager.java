// Small working replacement for PermissionsEx's PermissionManager: users by player, groups by name
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.events.PermissionSystemEvent;

public class PermissionManager {

    private final Map<Player, PermissionUser> users = new HashMap<>();
    private final Map<String, PermissionGroup> groups = new HashMap<>();

    public PermissionUser getUser(Player player) {
        return users.computeIfAbsent(player, PermissionUser::new);
    }

    public PermissionGroup getGroup(String name) {
        return groups.computeIfAbsent(name, key -> new PermissionGroup());
    }

    public void reset() {
        // Only fires RELOADED; PermissionsEx also reloads its data.
        Bukkit.getPluginManager().callEvent(new PermissionSystemEvent(PermissionSystemEvent.Action.RELOADED));
    }
}
