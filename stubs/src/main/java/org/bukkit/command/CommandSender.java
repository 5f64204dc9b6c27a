// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    boolean hasPermission(String name);
    String getName();
}
