// A stand-in for the Bukkit server: the console or a player, whose messages are printed.
package org.bukkit.command;

import org.bukkit.Server;

public class CommandSender {
    protected final Server server;
    private final String name;
    private boolean op;

    public CommandSender(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Operators hold every permission, other senders none. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        // Drops colour codes, which Bukkit sends players.
        server.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
    }
}
