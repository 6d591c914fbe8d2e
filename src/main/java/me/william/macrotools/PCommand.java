/*
 * Handles the macrotools command, which lets a player with the macrotools.use permission bind chat
 * commands to the material of the held item. The arguments pick add, remove, list or clear. Each
 * action reads the held item's type and calls the matching method on the sender's PPlayer, fetched
 * from the shared PData. Any argument shape that matches no action sets a help flag, and the usage
 * text is printed once at the end.
 */
package me.william.macrotools;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PCommand implements CommandExecutor{
    
    /**
     * Used only to reach the shared PData each time a command runs.
     */
    private Main main;
    
    public PCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command blocks are turned away because every action depends on a held item.
        if(sender instanceof Player) {
            if(sender.hasPermission("macrotools.use")) {
                boolean help = false;
                Player player = (Player)sender;
                // Fetched before the arguments are checked, so even a help request creates an
                // empty PPlayer entry for the sender if none existed.
                PPlayer pPlayer = main.getPData().getPPlayer(sender.getName());
                
                // Two or more arguments mean add or remove followed by the command text; any other
                // first word falls through to help.
                if(args.length >= 2) {
                    if(args[0].equalsIgnoreCase("add")) {
                        // A null item and AIR both give the same refusal, so a binding is never
                        // stored under AIR.
                        if(player.getItemInHand() != null) {
                            if(player.getItemInHand().getType() != Material.AIR) {
                                // Rejoins args[1..] with single spaces; trim drops the last one.
                                String cmd = "";
                                for(int i = 1; i < args.length; i++) {
                                    cmd += args[i] + " ";
                                }
                                
                                // For /mt add say hi there, args is [add, say, hi, there] and the
                                // stored text is "say hi there"; adding the same text twice stores
                                // it twice.
                                pPlayer.addCommand(player.getItemInHand().getType(), cmd.trim());
                                sender.sendMessage(ChatColor.GREEN + "Command added to " + ChatColor.WHITE + player.getItemInHand().getType().name() + ChatColor.GREEN + "!");
                            }
                            else
                                sender.sendMessage(ChatColor.RED + "Hold an item to bind the command to.");
                        }
                        else
                            sender.sendMessage(ChatColor.RED + "Hold an item to bind the command to.");
                    }
                    else if(args[0].equalsIgnoreCase("remove")) {
                        if(player.getItemInHand() != null) {
                            // Built the same way as for add, so removal only matches a binding
                            // whose trimmed text is identical, letter case included.
                            String cmd = "";
                            for(int i = 1; i < args.length; i++) {
                                cmd += args[i] + " ";
                            }
                            
                            if(player.getItemInHand().getType() != Material.AIR) {
                                // removeCommand returns false when the text is not in the list,
                                // which selects the error reply; it also drops the material once
                                // its last command is gone.
                                if(pPlayer.removeCommand(player.getItemInHand().getType(), cmd.trim()))
                                    sender.sendMessage(ChatColor.GREEN + "Command removed from " + ChatColor.WHITE + player.getItemInHand().getType().name() + ChatColor.GREEN + "!");
                                else
                                    sender.sendMessage(ChatColor.RED + "That command is not bound to " + ChatColor.WHITE + player.getItemInHand().getType().name() + ChatColor.RED + "!");
                            }
                            else
                                sender.sendMessage(ChatColor.RED + "You must hold a tool.");
                        }
                        else
                            sender.sendMessage(ChatColor.RED + "You must hold a tool.");
                    }
                    else
                        help = true;
                            
                    
                }
                else if(args.length == 1) {
                    // A single argument means list or clear; /mt add or /mt remove with no command
                    // text also lands here and ends in help.
                    if(args[0].equalsIgnoreCase("list")) {
                        if(player.getItemInHand() != null) {
                            if(player.getItemInHand().getType() != Material.AIR) {
                                // For a material with no bindings this is a fresh empty list, so
                                // only the header line is sent.
                                List<String> cmds = pPlayer.getCommands(player.getItemInHand().getType());
                                sender.sendMessage(ChatColor.GREEN + "All commands bound to " + ChatColor.WHITE + player.getItemInHand().getType() + ChatColor.GREEN + ":");
                                
                                for(String cmd : cmds)
                                    sender.sendMessage(ChatColor.GREEN + " * " + ChatColor.WHITE + cmd);
                                
                            }
                            else {
                                // With an empty hand the listing switches to the materials that
                                // hold any binding, read from the live map's keys.
                                sender.sendMessage(ChatColor.GREEN + "You have commands bound to the following tools:");
                                for(Material material : pPlayer.getCommands().keySet())
                                    sender.sendMessage(ChatColor.GREEN + " * " + ChatColor.WHITE + material.name());
                            }

                        }
                        else {
                            sender.sendMessage(ChatColor.GREEN + "You have commands bound to the following tools:");
                            for(Material material : pPlayer.getCommands().keySet())
                                sender.sendMessage(ChatColor.GREEN + " * " + ChatColor.WHITE + material.name());
                        }

                    }
                    else if(args[0].equalsIgnoreCase("clear")) {
                        // Clear acts on the held item's material, or on every binding when the
                        // hand is empty.
                        if(player.getItemInHand() != null) {
                            if(player.getItemInHand().getType() != Material.AIR) {
                                pPlayer.clearCommands(player.getItemInHand().getType());
                                sender.sendMessage(ChatColor.GREEN + "All commands bound to " + ChatColor.WHITE + player.getItemInHand().getType() + ChatColor.GREEN + " cleared!");
                            }
                            else {
                                pPlayer.clearCommands();
                                sender.sendMessage(ChatColor.GREEN + "All commands for every tool cleared!");
                            }
                        }
                        else {
                            pPlayer.clearCommands();
                            sender.sendMessage(ChatColor.GREEN + "All commands for every tool cleared!");
                        }
                    }
                    else
                        help = true;

                }
                else
                    help = true;
                
                // Printed after all branches so every unmatched case shares one usage text.
                if(help) {
                    sender.sendMessage(ChatColor.GOLD + "MacroTools v1.0");
                    sender.sendMessage(ChatColor.GOLD + " * /mt add <command>" + ChatColor.YELLOW + " - Add a command to the held item.");
                    sender.sendMessage(ChatColor.GOLD + " * /mt remove <command>" + ChatColor.YELLOW + " - Remove a command to the held item.");
                    sender.sendMessage(ChatColor.GOLD + " * /mt list" + ChatColor.YELLOW + " - List all commands on the held item.");
                    sender.sendMessage(ChatColor.GOLD + " * /mt clear" + ChatColor.YELLOW + " - Clear all commands on the held item.");
                }
            }
            else
                sender.sendMessage(ChatColor.RED + "You don't have permission.");
        }
        else
            sender.sendMessage(ChatColor.RED + "You can only manage tools as a player.");
        // Always true, so Bukkit never prints the command's own usage message, even after an error
        // reply.
        return true;
    }
    
}
