// A stand-in for the Bukkit server: a command that plugin.yml declares.
package org.bukkit.command;

public abstract class Command {
}
