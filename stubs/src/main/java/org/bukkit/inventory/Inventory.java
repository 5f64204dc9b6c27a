// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    void setItem(int index, ItemStack item);
    ItemStack getItem(int index);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    InventoryType getType();
    int getSize();
}
