// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit;

public enum Sound { BLOCK_CHEST_OPEN, BLOCK_ANVIL_BREAK }
