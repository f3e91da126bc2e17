// Paper server stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
  private final Object root;

  public FileConfiguration(Object root) { this.root = root; }

  /**
   * Missing keys give null here; Bukkit would fall back to configured defaults.
   */
  public Object get(String path) {
    Object node = root;
    for (String key : path.split("\\.")) node = node instanceof Map<?, ?> section ? section.get(key) : null;
    return node;
  }

  public String getString(String path) { return getString(path, null); }
  public String getString(String path, String def) { return Objects.toString(get(path), def); }
  public int getInt(String path, int def) { return get(path) instanceof Number value ? value.intValue() : def; }
  public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
}
