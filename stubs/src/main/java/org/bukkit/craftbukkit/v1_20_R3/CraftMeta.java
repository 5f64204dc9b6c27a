// Stand-in server (not CraftBukkit): the one item meta every item gets (it is also a SkullMeta).
package org.bukkit.craftbukkit.v1_20_R3;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.meta.SkullMeta;

public final class CraftMeta implements SkullMeta {
    private String displayName;
    private List<String> lore;
    private String owner;

    public CraftMeta copy() {
        CraftMeta copy = new CraftMeta();
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        copy.owner = owner;
        return copy;
    }

    public void setDisplayName(String name) { displayName = name; }
    public String getDisplayName() { return displayName; }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    public List<String> getLore() { return lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
    /**
     * Always returns true, while CraftBukkit returns false for names longer than 16 characters.
     */
    public boolean setOwner(String owner) { this.owner = owner; return true; }
}
