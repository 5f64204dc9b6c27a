// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.event;

public interface Listener {}
