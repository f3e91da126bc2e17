/*
 * End-to-end tests that boot the plugin in a scripted Server on a temporary plugins folder and
 * feed it lines such as join, give, hit, quit, wait and slash commands typed by a player. start
 * writes config.yml only when given text, and does so before the Server constructs and enables the
 * plugin. last reads, as plain text, the newest message or action bar a player received. The tests
 * check those texts and the list of dropped items.
 */
package org.zennonix.combatTag;

import static net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer.plainText;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CombatTagTest {

    @TempDir
    Path plugins;
    Path config;
    Server server;

    void start(String yml, String... lines) throws Exception {
        config = Files.createDirectories(plugins.resolve("CombatTag")).resolve("config.yml");
        if (yml != null) Files.writeString(config, yml);
        server = new Server(plugins);
        run(lines);
    }

    void run(String... lines) throws Exception {
        for (String line : lines) server.run(line);
    }

    String last(String name) {
        List<Component> received = server.players.get(name).received;
        return plainText().serialize(received.get(received.size() - 1));
    }

    @Test
    void hitTagsAndShowsTheTimer() throws Exception {
        start(null, "join Al", "join Bo", "hit Al Bo", "wait 0.25");
        // Five 50 ms ticks pass in 0.25 s, and with the default duration Al's bar already reads
        // 14s.
        assertEquals("Combat: Bo | 14s", last("Al"));
    }

    @Test
    void onlyACombatLoggerDropsItemsAndIsKilledOnRejoin() throws Exception {
        start("death-message:\n  format: '{player} fled'\n  color: gold\n", "join Al", "join Bo", "join Cy",
                "give Al DIAMOND 3", "give Cy DIRT 1", "hit Bo Al", "quit Al", "quit Cy", "join Cy", "join Al");
        // Cy quit untagged, so only Al's diamonds drop and only Al is killed on rejoin. Bo
        // receives only the broadcast gold death message.
        assertEquals(List.of(new ItemStack("DIAMOND", 3)), server.dropped);
        assertEquals(List.of(Component.text("Al fled", NamedTextColor.GOLD)), server.players.get("Bo").received);
    }

    @Test
    void commandReloadsTheEditedConfig() throws Exception {
        start(null, "join Al", "join Bo", "Al /combatlogger foo");
        assertEquals("Usage: /combatlogger reload", last("Al"));
        Files.writeString(config, "combat-duration: 60\naction-bar:\n  message: '{player} {timer}'\n  update-interval: 2\n"
                + "combat-log:\n  kill-on-rejoin: false\n");
        run("Al /combatlogger reload");
        assertEquals("CombatTag config reloaded.", last("Al"));
        // After the reload the duration is 60 and the bar format has no prefix. With
        // kill-on-rejoin off, Bo's quit and rejoin cause no death, so Al's last message is the bar
        // at 59.
        run("hit Al Bo", "wait 0.1", "quit Bo", "join Bo");
        assertEquals("Bo 59", last("Al"));
    }
}
