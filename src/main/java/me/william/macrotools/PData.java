/*
 * Keeps every player's bindings in memory, keyed by lowercased player name, and mirrors them to
 * playerdata.yml in the plugin's data folder. The constructor reads the file once and fills the
 * map through loadPlayers. savePlayers rewrites the whole players section from the map and saves
 * the file. getPPlayer creates empty entries on demand, and such a player reaches the file on the
 * next save once it holds bindings.
 */
package me.william.macrotools;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

public class PData {
    
    private File playerFile;
    private YamlConfiguration playerYml;
    private Map<String, PPlayer> pPlayers;

    public PData(Main main) {
        playerFile = new File(main.getDataFolder() + File.separator + "playerdata.yml");
        playerYml = YamlConfiguration.loadConfiguration(playerFile);
        pPlayers = new HashMap<String, PPlayer>();
        loadPlayers();
    }

    public PPlayer getPPlayer(String name) {
        // Keys are lowercased so lookups ignore name case, while the new PPlayer keeps the name as
        // given, and that name becomes its key in the file.
        if(pPlayers.containsKey(name.toLowerCase()))
            return pPlayers.get(name.toLowerCase());
        
        else {
            PPlayer pPlayer = new PPlayer(name, new HashMap<Material, List<String>>());
            pPlayers.put(name.toLowerCase(), pPlayer);
            
            return pPlayer;
        }

    }

    public void loadPlayers() {
        pPlayers.clear();
        
        if (playerYml.contains("players")) {
            for (String player : playerYml.getConfigurationSection("players").getKeys(false)) {
                Map<Material, List<String>> powerTools = new HashMap<Material, List<String>>();

                if (playerYml.contains("players." + player + ".powertools")) {
                    for (String powerTool : playerYml.getConfigurationSection("players." + player + ".powertools").getKeys(false)) {
                        // getMaterial returns null for a name that is not a known material, and
                        // such entries are skipped, so they vanish from the file on the next save.
                        Material material = Material.getMaterial(powerTool);

                        if (material != null) {
                            powerTools.put(material, playerYml.getStringList("players." + player + ".powertools." + powerTool));
                        }
                    }
                }

                pPlayers.put(player.toLowerCase(), new PPlayer(player, powerTools));
            }
        }
    }

    public void savePlayers() {
        // Wiping the section first removes players and materials no longer in memory; players with
        // no bindings are left out entirely.
        playerYml.set("players", null);
        for (PPlayer pPlayer : pPlayers.values()) {
            if (pPlayer.getCommands().size() > 0) {
                for (Map.Entry<Material, List<String>> powerTool : pPlayer.getCommands().entrySet()) {
                    playerYml.set("players." + pPlayer.getName() + ".powertools." + powerTool.getKey().name(), powerTool.getValue());
                }
            }
        }

        try {
            playerYml.save(playerFile);
        }
        catch (IOException e) {
            // A failed write is only printed to the error stream and is not retried.
            e.printStackTrace();
        }
    }
}
