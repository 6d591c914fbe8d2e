// A stand-in for the Bukkit server: loads plugins through their plugin.yml and turns console lines into players' acts.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final PrintStream out;
    private final File pluginsFolder;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        console = new CommandSender(this, "Console");
        console.setOp(true);
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Only a whole name matches here, ignoring case; Bukkit's getPlayer also accepts the start of
     * an online player's name.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /** Reads plugin.yml through the loader, creates its main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        // Only main, name and commands are read, and there is no check that version is present,
        // which Bukkit's plugin loader requires.
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) yml.get("name")));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
        for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Map<String, Object> options = entry.getValue() == null ? Map.of() : entry.getValue();
            // Only usage and aliases are taken from each command; a permission declared in
            // plugin.yml is ignored, so nothing is checked before the executor runs.
            PluginCommand command = new PluginCommand((String) options.getOrDefault("usage", "/<command>"));
            commands.put(entry.getKey().toLowerCase(), command);
            for(Object alias : (List<Object>) options.getOrDefault("aliases", List.of()))
                commands.put(alias.toString().toLowerCase(), command);
        }
        plugin.onEnable();
        plugins.add(plugin);
    }

    public void stop() {
        for(JavaPlugin plugin : plugins)
            plugin.onDisable();
    }

    /** Runs a command line typed without its '/'; it splits on single spaces. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if(command == null)
            sender.sendMessage("Unknown command.");
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private Player join(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
    }

    /** One console line: "op NAME", "NAME hold MATERIAL", "NAME /LINE", "/LINE", "NAME use" or "NAME use OTHER". */
    public void line(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        if(line.startsWith("/"))
            dispatchCommand(console, line.substring(1));
        else if(words.length == 2 && words[0].equals("op"))
            join(words[1]).setOp(true);
        else if(words.length > 1 && words[1].startsWith("/"))
            join(words[0]).chat(line.substring(words[0].length() + 1));
        else if(words.length == 3 && words[1].equals("hold"))
            join(words[0]).setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
        else if(words.length == 2 && words[1].equals("use"))
            pluginManager.callEvent(new PlayerInteractEvent(join(words[0])));
        else if(words.length == 3 && words[1].equals("use"))
            pluginManager.callEvent(new PlayerInteractEntityEvent(join(words[0]), join(words[2])));
        else
            out.println("Unknown console line: " + line);
    }

    /** Loads the plugin jars given, then reads console lines until "stop" or end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        for(String jar : args)
            server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.line(line);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
