/*
 * Shows a message on a player's action bar by reflection on the server's internal classes. The
 * text is escaped into a JSON chat component, wrapped in a chat packet with position byte 2 and
 * sent over the player's connection, and any failure only writes an error line to the console.
 */
package mc.antiaccounthack.hu.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionBar {

    // 1.7 - 1.11 szervereken nincs Spigot action bar, ezért a(z) chat csomagot küldjük el
    public static void sendActionbar(Player User, String Üzenet) {
        try {
            // The fourth dot-separated part of the server class name is its version package, e.g.
            // org.bukkit.craftbukkit.v1_20_R3.CraftServer gives v1_20_R3.
            String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];
            String nms = "net.minecraft.server." + serverVersion + ".";
            Class<?> component = Class.forName(nms + "IChatBaseComponent");
            Object text = Class.forName(nms + "IChatBaseComponent$ChatSerializer").getMethod("a", String.class)
                    .invoke(null, "{\"text\":\"" + Üzenet.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
            Object packet = Class.forName(nms + "PacketPlayOutChat").getConstructor(component, byte.class).newInstance(text, (byte) 2);
            Object handle = User.getClass().getMethod("getHandle").invoke(User);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", Class.forName(nms + "Packet")).invoke(connection, packet);
        } catch (Exception ex) {
            Bukkit.getServer().getConsoleSender().sendMessage("§c§lHiba: §eAz action bar üzenetet nem sikerült elküldeni!");
        }
    }
}
