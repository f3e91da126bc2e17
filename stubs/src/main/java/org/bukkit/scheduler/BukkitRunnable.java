// Paper server stand-in.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
  private Server server;
  private long period, wait;

  /**
   * Returns void, unlike Bukkit's BukkitTask.
   */
  public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
    server = plugin.getServer();
    server.tasks.add(this);
    this.period = period;
    wait = delay;
  }

  public void cancel() { server.tasks.remove(this); }

  public void tick() {
    if (--wait > 0) return;
    wait = period;
    run();
  }
}
