// Stand-in for Bukkit's JavaPlugin: its logger writes to the server's log
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

    private Server server;
    private Logger logger;

    public void init(Server server, String name) {
        this.server = server;
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                server.getLog().add("[" + name + "] " + record.getLevel() + ": " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @Override
    public void onEnable() {
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public File getFile() {
        // Gives wherever this class was loaded from, possibly a directory; Bukkit gives the
        // plug-in's jar.
        return new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
    }
}
