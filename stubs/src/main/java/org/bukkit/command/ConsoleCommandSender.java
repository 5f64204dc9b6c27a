// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
