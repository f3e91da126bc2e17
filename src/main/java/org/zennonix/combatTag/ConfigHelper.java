package org.zennonix.combatTag;

import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.configuration.file.FileConfiguration;

public final class ConfigHelper {

    private ConfigHelper() {}

    /**
     * Resolves a color by name from the config path, falling back to the default.
     * Names are matched case-insensitively, with spaces treated as underscores.
     */
    public static TextColor getColor(FileConfiguration config, String path, NamedTextColor defaultColor) {
        String colorName = config.getString(path, defaultColor.toString());
        if (colorName == null) return defaultColor;
        try {
            NamedTextColor color = NamedTextColor.NAMES.value(colorName.toLowerCase().replace(" ", "_"));
            return color != null ? color : defaultColor;
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /** Gets the action bar enabled flag, checking the new section first, then the old flat key. */
    public static boolean getActionBarEnabled(FileConfiguration config) {
        if (config.get("action-bar") != null) {
            return config.getBoolean("action-bar.enabled", true);
        }
        return config.getBoolean("action-bar-enabled", true);
    }

    /** Gets the action bar message from the section, or the default message. */
    public static String getActionBarMessage(FileConfiguration config) {
        if (config.get("action-bar") != null && config.getString("action-bar.message") != null) {
            return config.getString("action-bar.message", "&cCombat: &f{player} &7| &e{timer}s");
        }
        return "&cCombat: &f{player} &7| &e{timer}s";
    }

    /** Gets the death message format from the section, or the default format. */
    public static String getDeathMessageFormat(FileConfiguration config) {
        if (config.get("death-message") != null) {
            return config.getString("death-message.format", "{player} combat logged");
        }
        return "{player} combat logged";
    }

    /** Gets the death message color from the section, or red. */
    public static TextColor getDeathMessageColor(FileConfiguration config) {
        if (config.get("death-message") != null) {
            return getColor(config, "death-message.color", NamedTextColor.RED);
        }
        return NamedTextColor.RED;
    }

    /** Gets the drop-items flag, checking the new section first, then old behavior (default true). */
    public static boolean getCombatLogDropItems(FileConfiguration config) {
        if (config.get("combat-log") != null) {
            return config.getBoolean("combat-log.drop-items", true);
        }
        return true;
    }

    /** Gets the kill-on-rejoin flag, checking the new section first, then old behavior (default true). */
    public static boolean getCombatLogKillOnRejoin(FileConfiguration config) {
        if (config.get("combat-log") != null) {
            return config.getBoolean("combat-log.kill-on-rejoin", true);
        }
        return true;
    }
}
