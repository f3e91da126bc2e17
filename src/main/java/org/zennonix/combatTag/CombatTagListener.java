/*
 * Turns server events into combat tracking through the plugin's shared CombatTagManager. A hit
 * from one player on another passes both players to the manager to be tagged. Quitting while
 * tagged marks the player as a combat logger and, if the config says so, drops the inventory at
 * their location and clears it. Rejoining clears that mark and, with kill-on-rejoin set, kills the
 * player, whose death handler then puts in the configured death message. Config is read again at
 * each event, so a reload applies without registering the listener again.
 */
package org.zennonix.combatTag;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class CombatTagListener implements Listener {

    private final CombatTag plugin;
    private final CombatTagManager manager;

    public CombatTagListener(CombatTag plugin) {
        this.plugin = plugin;
        this.manager = plugin.getCombatTagManager();
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Only a direct hit between two Player entities counts; any other damager tags no one.
        if (event.getDamager() instanceof Player attacker && event.getEntity() instanceof Player victim) {
            manager.tagInCombat(attacker, victim);
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // Runs on every death, so dying ends the tag whether or not the death came from a rejoin
        // kill.
        manager.removeFromCombat(player.getUniqueId());
        if (manager.consumePendingCombatLogDeath(player.getUniqueId())) {
            String message = ConfigHelper.getDeathMessageFormat(plugin.getConfig()).replace("{player}", player.getName());
            event.deathMessage(Component.text(message, ConfigHelper.getDeathMessageColor(plugin.getConfig())));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (!manager.isInCombat(player.getUniqueId())) return;

        manager.addCombatLogger(player.getUniqueId());
        if (ConfigHelper.getCombatLogDropItems(plugin.getConfig())) {
            // Skips null entries, which stand for empty slots.
            for (ItemStack item : player.getInventory().getContents()) {
                if (item != null) player.getWorld().dropItemNaturally(player.getLocation(), item);
            }
            player.getInventory().clear();
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (!manager.isCombatLogger(player.getUniqueId())) return;

        manager.clearCombatLogger(player.getUniqueId());
        if (ConfigHelper.getCombatLogKillOnRejoin(plugin.getConfig())) {
            // Must come before setHealth(0), because the death event runs inside that call and
            // onDeath checks this mark to choose the message.
            manager.addPendingCombatLogDeath(player.getUniqueId());
            player.setHealth(0);
        }
    }
}
