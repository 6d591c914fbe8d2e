// A stand-in for the Bukkit server: an online player, who holds an item and chats.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender implements Entity {
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(Server server, String name) {
        super(server, name);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    /** Text that starts with '/' is run as this player's command; other text is said. */
    public void chat(String message) {
        if(message.startsWith("/")) {
            server.out.println(getName() + " issued server command: " + message);
            server.dispatchCommand(this, message.substring(1));
        }
        else
            server.out.println("<" + getName() + "> " + message);
    }
}
