// Plain stand-in for Gravity's Updater: its update server can't be had, so nothing is checked
package net.gravitydevelopment.updater;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater {

    public enum UpdateType {
        DEFAULT
    }

    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
        plugin.getLogger().info("Updater: project " + id + " could not be checked");
    }
}
