// Paper server stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

public final class Bukkit {
  static Server server;

  public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

  public static Player getPlayer(UUID id) {
    return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
  }
}
