// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends HumanEntity {
    String getDisplayName();
    InetSocketAddress getAddress();
    UUID getUniqueId();
    void kickPlayer(String message);
    Location getLocation();
    void playSound(Location location, Sound sound, float volume, float pitch);
    Spigot spigot();
    void sendMessage(String message);
    boolean hasPermission(String name);

    public static class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
