// Paper server stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
  /** Online players by name: one who rejoins is a new Player. */
  public final Map<String, Player> players = new HashMap<>();
  public final List<BukkitRunnable> tasks = new ArrayList<>();
  /** Dropped in the one world. */
  public final List<ItemStack> dropped = new ArrayList<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final JavaPlugin plugin;

  public Server(Path pluginsFolder) throws ReflectiveOperationException {
    Bukkit.server = this;
    plugin = JavaPlugin.load(this, pluginsFolder);
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(Path.of("plugins"));
    Scanner in = new Scanner(System.in);
    while (server.run(in.hasNextLine() ? in.nextLine() : "stop"));
  }

  public Server getPluginManager() { return this; }

  /**
   * Only records and prints the item; Bukkit's World.dropItemNaturally spawns an Item entity near
   * the location and returns it.
   */
  public void dropItemNaturally(Location location, ItemStack item) {
    dropped.add(item);
    System.out.println("Dropped " + item + " at " + location);
  }

  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

  public void callEvent(Object event) {
    try {
      for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
      }
    } catch (ReflectiveOperationException e) {
      // A handler's exception ends dispatch and is thrown from here, while Bukkit logs it and goes
      // on to the other handlers.
      throw new IllegalStateException(e);
    }
  }

  /** Carries out a typed line; false on stop. */
  public boolean run(String line) throws InterruptedException {
    String[] words = line.split(" ");
    Player player = players.get(words.length > 1 ? words[1] : "");
    switch (words[0]) {
      case "join" -> {
        players.put(words[1], new Player(words[1], this));
        callEvent(new PlayerJoinEvent(players.get(words[1])));
      }
      case "quit" -> {
        callEvent(new PlayerQuitEvent(player));
        players.remove(words[1]);
      }
      case "give" -> player.getInventory().add(new ItemStack(words[2], Integer.parseInt(words[3])));
      case "hit" -> callEvent(new EntityDamageByEntityEvent(player, players.get(words[2])));
      case "wait" -> {
        for (int tick = 0; tick < Double.parseDouble(words[1]) * 20; tick++) {
          List.copyOf(tasks).forEach(BukkitRunnable::tick);
          Thread.sleep(50);
        }
      }
      case "stop" -> {
        plugin.onDisable();
        return false;
      }
      default -> plugin.getCommand(words[1].substring(1)).execute(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
    }
    return true;
  }
}
