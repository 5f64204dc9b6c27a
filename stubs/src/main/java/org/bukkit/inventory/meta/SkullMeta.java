// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
