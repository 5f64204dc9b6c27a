// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit;

public enum Material { ENDER_EYE, LEGACY_STAINED_GLASS_PANE, LEGACY_SKULL_ITEM }
