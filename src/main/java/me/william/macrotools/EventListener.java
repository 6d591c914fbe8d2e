package me.william.macrotools;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Runs a player's bindings for the held item when it is used: without a target on a plain click,
 * with the clicked player's name as the target on a click on a player.
 */
public class EventListener implements Listener {

    private Main main;

    public EventListener(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // A plain click carries no target player, so null goes down as the target.
        executeCommands(event.getPlayer(), null);
    }

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent event) {
        // Clicks on entities other than players run nothing.
        if(event.getRightClicked() instanceof Player)
            executeCommands(event.getPlayer(), ((Player)event.getRightClicked()).getName());
    }

    private void executeCommands(Player player, String targetPlayer) {
        if(player.getItemInHand() != null) {
            Material material = player.getItemInHand().getType();
            PPlayer pPlayer = main.getPData().getPPlayer(player.getName());
            // An item with no bindings is passed over without any message.
            if(pPlayer.hasCommandsForMaterial(material))
                pPlayer.executeCommands(material, targetPlayer);
        }
    }
}
