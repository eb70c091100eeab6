// Small working replacement for PermissionsEx's PermissionEntity: prefix, suffix and options, else its group's
package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;

import ru.tehkode.permissions.events.PermissionEntityEvent;

public abstract class PermissionEntity {

    private final Map<String, String> options = new HashMap<>();
    private String prefix;
    private String suffix;
    /**
     * A single parent; PermissionsEx allows several.
     */
    PermissionGroup group;

    public String getPrefix() {
        return prefix != null ? prefix : group != null ? group.getPrefix() : "";
    }

    public String getSuffix() {
        return suffix != null ? suffix : group != null ? group.getSuffix() : "";
    }

    public String getOption(String option) {
        return options.containsKey(option) || group == null ? options.get(option) : group.getOption(option);
    }

    /**
     * The world argument is ignored; PermissionsEx keeps per-world prefixes.
     */
    public void setPrefix(String prefix, String world) {
        this.prefix = prefix;
        changed(PermissionEntityEvent.Action.INFO_CHANGED);
    }

    public void setSuffix(String suffix, String world) {
        this.suffix = suffix;
        changed(PermissionEntityEvent.Action.INFO_CHANGED);
    }

    public void setOption(String option, String value) {
        options.put(option, value);
        changed(PermissionEntityEvent.Action.OPTIONS_CHANGED);
    }

    void changed(PermissionEntityEvent.Action action) {
        Bukkit.getPluginManager().callEvent(new PermissionEntityEvent(this, action));
    }
}
