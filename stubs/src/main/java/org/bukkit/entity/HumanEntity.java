// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends CommandSender, InventoryHolder {
    String getName();
    void closeInventory();
    InventoryView openInventory(Inventory inventory);
    GameMode getGameMode();
}
