/*
 * Posts a Discord webhook embed about a flagged login, using the URL and templates held on the
 * plugin instance. The constructor stores that instance statically, so a DiscordAlert must exist
 * before sendDiscord runs. The embed description stacks four md code blocks, each a template with
 * one placeholder filled in: reason, UUID, address, then user.
 */
package mc.antiaccounthack.hu.utils;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

public class DiscordAlert implements Listener {

    private static Main main;

    public DiscordAlert(Main main) {
        DiscordAlert.main = main;
    }

    public static String getUrl() {
        return main.DiscordWebhookUrl;
    }

    public static void sendDiscord(String Indok, String User, String Cím, String Uuid) {
        // A configured URL equal to "nincs" disables alerts, and the method returns before
        // anything is built or sent.
        if (getUrl().equals("nincs")) return;

        DiscordHook webhook = new DiscordHook(getUrl());
        webhook.setAvatarUrl("https://www.spigotmc.org/data/resource_icons/106/106480.jpg?1669651649");
        webhook.setUsername("AntiAccountHack");
        webhook.addEmbed(new DiscordHook.EmbedObject()
                .setAuthor(main.DiscordWebhookHeader, null, null)
                .setDescription(
                        "```" + "md" + "\\n" +
                                main.DiscordWebhookÉrtesítés1.replace("%indok%", Indok) +
                                "\\n" + "```\\n" +

                                "```" + "md" + "\\n" +
                                main.DiscordWebhookÉrtesítés2.replace("%uuid%", Uuid) +
                                "\\n" + "```\\n" +

                                "```" + "md" + "\\n" +
                                main.DiscordWebhookÉrtesítés3.replace("%cím%", Cím) +
                                "\\n" + "```\\n" +

                                "```" + "md" + "\\n" +
                                main.DiscordWebhookÉrtesítés4.replace("%ember%", User) +
                                "\\n" + "```\\n"
                )
                .setThumbnail("https://minotar.net/avatar/" + User + "/64")
                .setFooter(main.DiscordWebhookFooter, ""));
        // Any exception from the post is swallowed, so a failed webhook never reaches the caller.
        try {
            webhook.execute();
        } catch (Exception ignored) {
        }
    }
}
