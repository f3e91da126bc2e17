package org.zennonix.combatTag;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class CombatTagManager {

    /** Maps a player ID to their combat entry (opponent UUID + end timestamp) */
    private final Map<UUID, CombatEntry> combatTags = new ConcurrentHashMap<>();

    /** Players marked as combat loggers */
    private final Set<UUID> combatLoggers = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** Players with a pending combat-log death */
    private final Set<UUID> pendingCombatLogDeaths = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private int combatDurationSeconds;

    public CombatTagManager(int combatDurationSeconds) {
        this.combatDurationSeconds = combatDurationSeconds;
    }

    public void setCombatDuration(int combatDurationSeconds) {
        this.combatDurationSeconds = combatDurationSeconds;
    }

    /**
     * Tags both the attacker and victim as in combat.
     */
    public void tagInCombat(Player attacker, Player victim) {
        long endTime = System.currentTimeMillis() + (combatDurationSeconds * 1000L);
        combatTags.put(attacker.getUniqueId(), new CombatEntry(victim.getUniqueId(), endTime));
        combatTags.put(victim.getUniqueId(), new CombatEntry(attacker.getUniqueId(), endTime));
    }

    /**
     * Removes a player from combat.
     */
    public void removeFromCombat(UUID playerId) {
        combatTags.remove(playerId);
    }

    /**
     * Checks if a player is currently in combat.
     */
    public boolean isInCombat(UUID playerId) {
        CombatEntry entry = combatTags.get(playerId);
        if (entry == null) return false;
        if (System.currentTimeMillis() >= entry.endTime()) {
            combatTags.remove(playerId);
            return false;
        }
        return true;
    }

    /**
     * Gets the combat entry for a player, returning null if not in combat.
     */
    public CombatEntry getCombatEntry(UUID playerId) {
        CombatEntry entry = combatTags.get(playerId);
        if (entry == null) return null;
        if (System.currentTimeMillis() >= entry.endTime()) {
            combatTags.remove(playerId);
            return null;
        }
        return entry;
    }

    /**
     * Returns remaining combat time in seconds, or 0 if not in combat.
     */
    public int getRemainingSeconds(UUID playerId) {
        CombatEntry entry = combatTags.get(playerId);
        if (entry == null) return 0;
        long remaining = (entry.endTime() - System.currentTimeMillis()) / 1000L;
        return Math.max(0, (int) remaining);
    }

    /**
     * Marks a player as a combat logger.
     */
    public void addCombatLogger(UUID playerId) {
        combatLoggers.add(playerId);
    }

    /**
     * Removes a player from the combat logger set and clears their combat tag.
     */
    public void clearCombatLogger(UUID playerId) {
        combatLoggers.remove(playerId);
        combatTags.remove(playerId);
    }

    /**
     * Checks if a player is a known combat logger.
     */
    public boolean isCombatLogger(UUID playerId) {
        return combatLoggers.contains(playerId);
    }

    /**
     * Marks a player as pending a combat-log death.
     */
    public void addPendingCombatLogDeath(UUID playerId) {
        pendingCombatLogDeaths.add(playerId);
    }

    /**
     * Checks and removes a pending combat-log death.
     * Returns true if the player was pending death.
     */
    public boolean consumePendingCombatLogDeath(UUID playerId) {
        return pendingCombatLogDeaths.remove(playerId);
    }

    /**
     * Record for a combat entry pairing.
     */
    public record CombatEntry(UUID opponentId, long endTime) {}
}
