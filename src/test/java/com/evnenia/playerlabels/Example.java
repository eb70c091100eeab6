/*
 * Runs the plug-in end to end on the test server. It registers PermissionsEx and gives Alice and
 * Bob a prefix, suffix, colour or group before PlayerLabels loads, then loads PlayerLabels from
 * plugin.yml. After each later step (Carol joining, Bob's prefix change, Alice quitting), print
 * shows how every online viewer sees every online player, and the server's log is printed last.
 */
package com.evnenia.playerlabels;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

// Does the server's part: PermissionsEx, players, PlayerLabels loaded through plugin.yml
public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        PermissionsEx permissionsEx = new PermissionsEx();
        server.addPlugin("PermissionsEx", permissionsEx);
        PermissionManager permissions = permissionsEx.getPermissionsManager();
        permissions.getGroup("Member").setPrefix("&a[Member]", null);

        Player alice = server.join("Alice");
        permissions.getUser(alice).setPrefix("&c[Admin]", null);
        permissions.getUser(alice).setSuffix("&7*", null);
        permissions.getUser(alice).setOption("color", "gold");
        Player bob = server.join("Bob");
        permissions.getUser(bob).addGroup(permissions.getGroup("Member"));

        // Alice and Bob are already online here, so their labels can only come from what
        // PlayerLabels does when it is enabled.
        server.load();
        server.join("Carol");
        print(server, "Carol joined after PlayerLabels started");
        // Bob's own prefix now takes precedence over the Member group prefix he inherited.
        permissions.getUser(bob).setPrefix("&9[Mod]", null);
        print(server, "Bob's prefix set to &9[Mod] in PermissionsEx");
        server.quit(alice);
        print(server, "Alice quit");

        System.out.println("== Log");
        server.getLog().forEach(System.out::println);
    }

    // Colour codes are shown with & in place of the section sign
    private static void print(Server server, String title) {
        System.out.println("== " + title);
        for (Player viewer : server.getOnlinePlayers()) {
            for (Player player : server.getOnlinePlayers()) {
                Team team = viewer.getScoreboard().getTeam(player.getName());
                String label = team.getPrefix() + player.getName() + team.getSuffix();
                System.out.println(viewer.getName() + " sees " + label.replace('\u00A7', '&'));
            }
        }
    }
}
