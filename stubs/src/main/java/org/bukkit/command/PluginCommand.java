// A stand-in for the Bukkit server: a plugin's command, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; where it returns false, sends the usage with the label typed. */
    public void execute(CommandSender sender, String label, String[] args) {
        // Unset executor throws; Bukkit uses the plugin.
        if(!executor.onCommand(sender, this, label, args))
            sender.sendMessage(usage.replace("<command>", label));
    }
}
