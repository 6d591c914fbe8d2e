/*
 * Holds one player's bindings, each mapping a material to an ordered list of command texts, and
 * replays them by chatting as that player. PCommand changes the map through add, remove and clear,
 * while PData reads it through getCommands to save it.
 */
package me.william.macrotools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PPlayer {
    private String name;
    private Map<Material, List<String>> powerTools;

    public PPlayer(String name, Map<Material, List<String>> powerTools) {
        this.name = name;
        this.powerTools = powerTools;
    }

    public String getName() {
        return name;
    }
    
    /**
     * Returns the live map, not a copy, so a caller that changes it changes this player's
     * bindings.
     */
    public Map<Material, List<String>> getCommands() {
        return powerTools;
    }

    public List<String> getCommands(Material material) {
        if(powerTools.containsKey(material))
            return powerTools.get(material);
        
        // This empty list is not stored, so adding to it has no effect on the bindings.
        return new ArrayList<>();
    }

    public boolean hasCommandsForMaterial(Material material) {
        return powerTools.containsKey(material);
    }
    
    public void clearCommands(Material material) {
        powerTools.remove(material);
    }
    
    public void clearCommands() {
        powerTools.clear();
    }

    public void addCommand(Material material, String command) {
        if(powerTools.containsKey(material))
            powerTools.get(material).add(command);
        
        else {
            // Creates the list on first use and recurses once; the second call finds the key and
            // appends.
            powerTools.put(material, new ArrayList<String>());
            addCommand(material, command);
        }
    }
    
    public boolean removeCommand(Material material, String command) {
        if(powerTools.containsKey(material) && powerTools.get(material).contains(command)) {
            powerTools.get(material).remove(command);
            
            // Dropping the material when its list empties keeps it out of the tool listing and the
            // saved file.
            if(powerTools.get(material).size() < 1)
                powerTools.remove(material);
            
            return true;
        }
        
        return false;
    }

    public void executeCommands(Material material, String targetPlayer) {
        // Nothing runs if the stored name does not resolve to an online player.
        Player player = Bukkit.getPlayer(name);

        if (player != null) {
            List<String> commands = getCommands(material);
            for (String command : commands) {
                // With a target, only commands containing <PLAYER> run, with every placeholder
                // replaced by the target name; without one, only commands lacking it run.
                if (targetPlayer != null) {
                    if (command.contains("<PLAYER>")) {
                        // chat sends the text as the player, so an entry starting with a slash
                        // runs as a command and any other entry is posted as a chat message.
                        player.chat(command.replaceAll("<PLAYER>", targetPlayer));
                    }
                }
                else {
                    if (!command.contains("<PLAYER>")) {
                        player.chat(command);
                    }
                }
            }
        }
    }


}
