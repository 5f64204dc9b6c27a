/*
 * Shows an action-bar alert to every online player who has the notify or wildcard permission. The
 * message comes from a configured template with the mode, user and address filled in. The
 * constructor stores the plugin instance statically, so an AlertUtils must be created before
 * sendAlerts runs.
 */
package mc.antiaccounthack.hu.utils;

import mc.antiaccounthack.hu.Main;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AlertUtils implements Listener {

    private static Main main;

    public AlertUtils(Main main) {
        AlertUtils.main = main;
    }

    public static void sendAlerts(String Mode, String User, String RealIP) {
        for (Player target : Bukkit.getServer().getOnlinePlayers()) {
            if (target.hasPermission("antiaccounthack.notify") ||
                    target.hasPermission("antiaccounthack.*")) {
                // Takes the fourth dot-separated part of the server class name, for example
                // "v1_8_R3" from org.bukkit.craftbukkit.v1_8_R3.CraftServer.
                String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];
                // Older server versions have no Spigot action bar API
                if (serverVersion.startsWith("v1_7") || serverVersion.startsWith("v1_8") || serverVersion.startsWith("v1_9") || serverVersion.startsWith("v1_10") || serverVersion.startsWith("v1_11")) {
                    ActionBar.sendActionbar(target, main.CsatlakozásÉrtesítés.replace("%mód%", Mode).replace("%ember%", User).replace("%cím%", RealIP));
                    // Skips the Spigot send below so that player gets the alert only once.
                    continue;
                }

                TextComponent message = new TextComponent(main.CsatlakozásÉrtesítés.replace("%mód%", Mode).replace("%ember%", User).replace("%cím%", RealIP));
                target.spigot().sendMessage(ChatMessageType.ACTION_BAR, message);
            }
        }

    }
}
