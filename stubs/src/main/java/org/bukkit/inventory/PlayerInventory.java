// Paper server stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;

public class PlayerInventory extends ArrayList<ItemStack> {
  /**
   * Has no empty-slot nulls, unlike Bukkit.
   */
  public ItemStack[] getContents() { return toArray(new ItemStack[0]); }
}
