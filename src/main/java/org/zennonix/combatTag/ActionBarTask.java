/*
 * A repeating scheduler task that shows each online player with an unexpired combat entry an
 * action-bar message naming their opponent and the seconds left. It reads the config and manager
 * from the plugin on every run, so config changes apply on the next run.
 */
package org.zennonix.combatTag;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ActionBarTask extends BukkitRunnable {

    private final CombatTag plugin;

    public ActionBarTask(CombatTag plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // Checked before any per-player work, so a disabled bar sends nothing while the timer
        // keeps running.
        if (!ConfigHelper.getActionBarEnabled(plugin.getConfig())) return;
        CombatTagManager manager = plugin.getCombatTagManager();
        FileConfiguration config = plugin.getConfig();

        for (Player player : Bukkit.getOnlinePlayers()) {
            // getCombatEntry removes expired entries and returns null for them, so players whose
            // tag ran out are skipped.
            CombatTagManager.CombatEntry entry = manager.getCombatEntry(player.getUniqueId());
            if (entry == null) continue;

            // Rounded down to whole seconds, so 14.7 seconds left shows as 14.
            int remaining = manager.getRemainingSeconds(player.getUniqueId());
            String opponentName = "Unknown";
            // An opponent who is offline or no longer online stays shown as "Unknown".
            Player opponent = Bukkit.getPlayer(entry.opponentId());
            if (opponent != null && opponent.isOnline()) {
                opponentName = opponent.getName();
            }

            String formatted = ConfigHelper.getActionBarMessage(config)
                    .replace("{player}", opponentName)
                    .replace("{timer}", String.valueOf(remaining));
            Component message = LegacyComponentSerializer.legacyAmpersand().deserialize(formatted);
            player.sendActionBar(message);
        }
    }
}
