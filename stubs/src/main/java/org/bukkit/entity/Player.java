// Paper server stand-in.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
  public final List<Component> received = new ArrayList<>();
  private final PlayerInventory inventory = new PlayerInventory();
  private final String name;
  private final Server server;

  public Player(String name, Server server) {
    this.name = name;
    this.server = server;
  }

  public String getName() { return name; }
  public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
  public boolean isOnline() { return server.players.get(name) == this; }
  public PlayerInventory getInventory() { return inventory; }
  public Server getWorld() { return server; }
  public Location getLocation() { return new Location(0, 64, 0); }

  /** At 0 the player dies; the death message is broadcast. */
  public void setHealth(double health) {
    // Positive values are ignored, unlike Bukkit, which sets them.
    if (health > 0) return;
    PlayerDeathEvent event = new PlayerDeathEvent(this);
    server.callEvent(event);
    if (event.deathMessage() != null) server.players.values().forEach(p -> p.sendMessage(event.deathMessage()));
  }

  @Override
  public void sendMessage(Component message) { show(name, message); }

  @Override
  public void sendActionBar(Component message) { show(name + " action bar", message); }

  private void show(String where, Component message) {
    received.add(message);
    System.out.println("[" + where + "] " + PlainTextComponentSerializer.plainText().serialize(message));
  }
}
