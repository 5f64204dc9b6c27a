// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
    private final Inventory clicked;
    private final int slot;
    private final ItemStack current;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, ItemStack current) {
        super(view);
        this.clicked = clicked;
        this.slot = slot;
        this.current = current;
    }

    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
    /**
     * Returns the item given at construction, while Bukkit reads the view's slot each time this is
     * called.
     */
    public ItemStack getCurrentItem() { return current; }
    public Inventory getClickedInventory() { return clicked; }
    public int getSlot() { return slot; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
