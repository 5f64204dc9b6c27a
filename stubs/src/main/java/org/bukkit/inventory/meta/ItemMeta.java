// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    void setDisplayName(String name);
    String getDisplayName();
    void setLore(List<String> lore);
    List<String> getLore();
}
