// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_20_R3.CraftMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private short durability;
    private CraftMeta meta = new CraftMeta();

    public ItemStack(Material type) { this(type, 1, (short) 0); }

    /**
     * The amount argument is never stored, while Bukkit's ItemStack keeps it.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.durability = damage;
    }

    public Material getType() { return type; }
    public void setDurability(short durability) { this.durability = durability; }
    public ItemMeta getItemMeta() { return meta.copy(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? new CraftMeta() : ((CraftMeta) itemMeta).copy();
        return true;
    }
}
