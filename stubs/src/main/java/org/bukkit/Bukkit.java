// A stand-in for the Bukkit server: the static door to the running Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Player getPlayer(String name) {
        // Exact name only; Bukkit also matches a prefix.
        return server.getPlayer(name);
    }
}
