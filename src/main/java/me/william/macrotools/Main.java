/*
 * Plugin entry point that loads saved bindings on enable, registers the event listener and the
 * macrotools command handler, and writes bindings back to disk on disable.
 */
package me.william.macrotools;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


    PData pData;

    public void onEnable() {
        pData = new PData(this);
        getServer().getPluginManager().registerEvents(new EventListener(this), this);
        getCommand("macrotools").setExecutor(new PCommand(this));

    }

    public void onDisable() {
        pData.savePlayers();
    }

    public PData getPData() {
        return pData;
    }
}
