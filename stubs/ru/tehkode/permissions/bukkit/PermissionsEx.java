// Small working replacement for the PermissionsEx plug-in, not the real one
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {

    private final PermissionManager permissionManager = new PermissionManager();

    public PermissionManager getPermissionsManager() {
        return permissionManager;
    }
}
