/*
 * Plugin entry point that writes the default config, creates the combat-tag manager, registers the
 * listener and reload command, and starts the action-bar timer. The timer handle is kept so it can
 * be cancelled on disable or replaced on restart.
 */
package org.zennonix.combatTag;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class CombatTag extends JavaPlugin {

    private CombatTagManager combatTagManager;
    private ActionBarTask actionBarTask;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadPlugin();
    }

    @Override
    public void onDisable() {
        if (actionBarTask != null) {
            actionBarTask.cancel();
        }
    }

    private void loadPlugin() {
        // The duration defaults to 15 seconds and is read only here, so later changes go through
        // setCombatDuration.
        this.combatTagManager = new CombatTagManager(getConfig().getInt("combat-duration", 15));

        getServer().getPluginManager().registerEvents(new CombatTagListener(this), this);

        PluginCommand combatloggerCommand = getCommand("combatlogger");
        if (combatloggerCommand != null) {
            combatloggerCommand.setExecutor(new CombatTagReloadCommand(this));
        }

        restartActionBarTask();
    }

    public void restartActionBarTask() {
        // Cancelling the old timer first keeps repeated restarts from leaving two tasks sending
        // messages.
        if (actionBarTask != null) {
            actionBarTask.cancel();
        }
        // The nested key wins over the flat key, which falls back to 5 ticks. The same value
        // serves as both the first delay and the period.
        int interval = getConfig().getInt("action-bar.update-interval",
                getConfig().getInt("action-bar-interval", 5));
        actionBarTask = new ActionBarTask(this);
        actionBarTask.runTaskTimer(this, interval, interval);
    }

    public CombatTagManager getCombatTagManager() {
        return combatTagManager;
    }
}
