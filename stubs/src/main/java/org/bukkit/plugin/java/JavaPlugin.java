// Paper server stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  private Server server;
  private Path configFile;
  private Map<String, Object> commands;
  private FileConfiguration config;

  /** Creates the plug-in that plugin.yml names. */
  public static JavaPlugin load(Server server, Path pluginsFolder) throws ReflectiveOperationException {
    Map<String, Object> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
    plugin.server = server;
    plugin.configFile = pluginsFolder.resolve(yml.get("name") + "/config.yml");
    plugin.commands = (Map<String, Object>) yml.get("commands");
    plugin.commands.replaceAll((name, declared) -> new PluginCommand());
    return plugin;
  }

  public void onEnable() {}
  public void onDisable() {}
  public Server getServer() { return server; }
  public PluginCommand getCommand(String name) { return (PluginCommand) commands.get(name); }

  public void saveDefaultConfig() {
    try {
      Files.createDirectories(configFile.getParent());
      if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public FileConfiguration getConfig() {
    if (config == null) reloadConfig();
    return config;
  }

  public void reloadConfig() {
    try {
      // Unlike Bukkit, the jar's config.yml is not set as defaults, so absent keys take the
      // caller's fallback, and a missing file throws rather than loading empty.
      config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
