// Paper server stand-in.
package org.bukkit.event.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public class PlayerDeathEvent {
  private final Player player;
  /**
   * Null by default, unlike Paper's vanilla message.
   */
  private Component deathMessage;

  public PlayerDeathEvent(Player player) { this.player = player; }

  public Player getEntity() { return player; }
  public Component deathMessage() { return deathMessage; }
  public void deathMessage(Component deathMessage) { this.deathMessage = deathMessage; }
}
