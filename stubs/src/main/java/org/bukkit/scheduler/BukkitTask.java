// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
    void cancel();
}
