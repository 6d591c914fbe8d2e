/*
 * Drives the plugin through console lines fed to a fresh stub Server and checks the exact lines it
 * prints. start builds the server over a temporary folder, so each test begins with no players and
 * an empty data folder, then loads the plugin from the test classpath. run clears the captured
 * output before it feeds its lines, so each call returns only what those lines printed. When a
 * player types a command, element 0 is the "issued server command" echo, which is why most checks
 * start at index 1.
 */
package me.william.macrotools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server, loaded through its plugin.yml, and reads what it printed.
 */
class MacroToolsTest {

    /**
     * JUnit gives each test a new empty directory, used as the plugins folder, so the plugin's
     * data is written under folder/MacroTools.
     */
    @TempDir
    File folder;
    /**
     * Holds everything the server and its senders print; the PrintStream wrapping it flushes on
     * each println, so the text can be read as soon as a line returns.
     */
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(printed, true));
        // The test class loader finds the plugin.yml on the test classpath.
        server.load(getClass().getClassLoader());
    }

    List<String> run(String... lines) throws Exception {
        printed.reset();
        for(String line : lines)
            server.line(line);
        // Splits on line breaks, so a reply that spans several lines is counted as several
        // elements.
        return printed.toString().lines().toList();
    }

    @Test
    void addBindsToTheHeldItemWithNoUsageLineAndRefusesAnEmptyHand() throws Exception {
        // Exactly two lines means the add gave no usage line after its echo.
        assertEquals(List.of("Steve issued server command: /mt add say hi", "[Steve] Command added to STICK!"),
                run("op Steve", "Steve hold STICK", "Steve /mt add say hi"));
        // subList(1, 3) skips the echo and keeps the header and the single bound command.
        assertEquals(List.of("[Steve] All commands bound to STICK:", "[Steve]  * say hi"), run("Steve /mt list").subList(1, 3));
        assertEquals("[Steve] Hold an item to bind the command to.", run("Steve hold AIR", "Steve /mt add say hi").get(1));
    }

    @Test
    void removeDropsOneCopyAndTellsOfACommandNotBound() throws Exception {
        // The same command is bound twice, so the check below shows that one remove takes away
        // only one copy.
        run("op Steve", "Steve hold STICK", "Steve /mt add say hi", "Steve /mt add say hi");
        assertEquals("[Steve] Command removed from STICK!", run("Steve /mt remove say hi").get(1));
        assertEquals(List.of("[Steve]  * say hi"), run("Steve /mt list").subList(2, 3));
        assertEquals("[Steve] That command is not bound to STICK!", run("Steve /mt remove say bye").get(1));
        assertEquals("[Steve] You must hold a tool.", run("Steve hold AIR", "Steve /mt remove say hi").get(1));
    }

    @Test
    void listShowsTheHeldItemsCommandsOrWithAnEmptyHandTheTools() throws Exception {
        run("op Steve", "Steve hold STICK", "Steve /mt add say hi", "Steve hold COMPASS", "Steve /mt add say bye");
        assertEquals(List.of("Steve issued server command: /mt list", "[Steve] All commands bound to COMPASS:", "[Steve]  * say bye"),
                run("Steve /mt list"));
        assertEquals(List.of("[Steve] All commands bound to FEATHER:"), run("Steve hold FEATHER", "Steve /mt list").subList(1, 2));
        List<String> tools = run("Steve hold AIR", "Steve /mt list");
        assertEquals("[Steve] You have commands bound to the following tools:", tools.get(1));
        // The tool lines are sorted before they are compared, so the test does not depend on the
        // order the plugin lists tools in.
        assertEquals(List.of("[Steve]  * COMPASS", "[Steve]  * STICK"), tools.subList(2, 4).stream().sorted().toList());
    }

    @Test
    void clearEmptiesTheHeldItemOrWithAnEmptyHandEveryTool() throws Exception {
        run("op Steve", "Steve hold STICK", "Steve /mt add say hi", "Steve hold COMPASS", "Steve /mt add say bye");
        assertEquals("[Steve] All commands bound to COMPASS cleared!", run("Steve /mt clear").get(1));
        assertEquals(List.of("[Steve]  * STICK"), run("Steve hold AIR", "Steve /mt list").subList(2, 3));
        assertEquals("[Steve] All commands for every tool cleared!", run("Steve /mt clear").get(1));
        // Two lines are the echo plus the tools header with no tool beneath it.
        assertEquals(2, run("Steve /mt list").size());
    }

    @Test
    void bothLabelsShowHelpForNoOrAnUnknownSubcommand() throws Exception {
        // The three commands are a bare /mt, the long label with an unknown subcommand, and list
        // with an extra argument; each one should print the help.
        List<String> lines = run("op Steve", "Steve /mt", "Steve /MacroTools fly", "Steve /mt list all");
        assertEquals(3, lines.stream().filter(line -> line.equals("[Steve] MacroTools v1.0")).count());
        // 18 lines are 3 echoes plus 15 help lines, 5 for each of the three commands.
        assertEquals(18, lines.size());
    }

    @Test
    void onlyOperatorPlayersManageTools() throws Exception {
        // Alex was never made an operator, so he is refused. The console is an operator, so it
        // gets past the permission check and is refused only because it is not a player.
        assertEquals(List.of("Alex issued server command: /mt list", "[Alex] You don't have permission.",
                "[Console] You can only manage tools as a player."), run("Alex /mt list", "/mt list"));
    }

    @Test
    void bindingsSurviveARestartThroughPlayerdata() throws Exception {
        run("op Steve", "Steve hold STICK", "Steve /mt add say hi");
        // stop calls onDisable, which must write the bindings to disk before a new server reads
        // them.
        server.stop();
        assertTrue(new File(folder, "MacroTools/playerdata.yml").isFile());
        // Builds a new server over the same temporary folder. It has no players, so Steve must be
        // made an operator and given the item again.
        start();
        assertEquals(List.of("[Steve]  * say hi"), run("op Steve", "Steve hold STICK", "Steve /mt list").subList(2, 3));
    }

    @Test
    void usingTheItemChatsItsBindingsAndClickingAPlayerNamesThem() throws Exception {
        run("op Steve", "Steve hold STICK", "Steve /mt add say hi", "Steve /mt add /mt list", "Steve /mt add tp <PLAYER>");
        // A bound line that starts with '/' is chatted and so runs as Steve's command; its own
        // output follows after the two lines checked.
        assertEquals(List.of("<Steve> say hi", "Steve issued server command: /mt list"), run("Steve use").subList(0, 2));
        // A click on Alex prints only the binding with <PLAYER>, with Alex put in its place.
        assertEquals(List.of("<Steve> tp Alex"), run("Steve use Alex"));
        // COMPASS has no bindings, so neither kind of use prints anything.
        assertEquals(List.of(), run("Steve hold COMPASS", "Steve use", "Steve use Alex"));
    }
}
