/*
 * Handles only the exact argument "reload" in any letter case; any other argument count or word
 * gets a usage line built from the label the sender typed. A reload rereads config.yml, passes
 * combat-duration to the manager (15 when that key is missing or not a number) and restarts the
 * action-bar task.
 */
package org.zennonix.combatTag;

import net.kyori.adventure.text.Component;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CombatTagReloadCommand implements CommandExecutor {

    private final CombatTag plugin;

    public CombatTagReloadCommand(CombatTag plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(Component.text("Usage: /" + label + " reload"));
            // Returns true even on misuse, so Bukkit does not also send the usage text from
            // plugin.yml.
            return true;
        }
        plugin.reloadConfig();
        plugin.getCombatTagManager().setCombatDuration(plugin.getConfig().getInt("combat-duration", 15));
        plugin.restartActionBarTask();
        sender.sendMessage(Component.text("CombatTag config reloaded."));
        return true;
    }
}
