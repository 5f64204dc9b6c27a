/*
 * Builds a JSON body for a Discord webhook by hand and POSTs it. Callers set an optional username
 * and avatar, add embeds made with the chained EmbedObject setters, then call execute. execute
 * serialises everything through the shared text and object helpers and sends one request. Null or
 * empty values are left out of the JSON.
 */
package mc.antiaccounthack.hu.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DiscordHook {

    private final String url;
    private String username, avatarUrl;
    /**
     * Embeds are sent in the order they were added; with none, the body still carries "embeds":[].
     */
    private final List<EmbedObject> embeds = new ArrayList<>();

    public DiscordHook(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void addEmbed(EmbedObject embed) {
        embeds.add(embed);
    }

    // Üres értékek kimaradnak; a(z) szövegek már JSON formátumúak (\\n), ezért nincsenek újra escapelve
    private static String text(String name, String value) {
        return value == null || value.isEmpty() ? null : "\"" + name + "\":\"" + value + "\"";
    }

    /**
     * Null fields are dropped, so object(null, null) gives "{}" and no stray commas appear.
     */
    private static String object(String... fields) {
        List<String> json = new ArrayList<>();
        for (String field : fields) {
            if (field != null) json.add(field);
        }
        return "{" + String.join(",", json) + "}";
    }

    public void execute() throws IOException {
        List<String> json = new ArrayList<>();
        for (EmbedObject embed : embeds) json.add(embed.toJson());
        // With only a username set, the body becomes {"username":"...","embeds":[...]}, because
        // text returns null for the missing avatar.
        String body = object(text("username", username), text("avatar_url", avatarUrl), "\"embeds\":[" + String.join(",", json) + "]");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("User-Agent", "AntiAccountHack");
        connection.setDoOutput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            try (OutputStream stream = connection.getOutputStream()) {
                stream.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response completes the request and raises an IOException for an error
            // status; the stream is closed at once because the body is not used.
            connection.getInputStream().close();
        } finally {
            // Runs even when writing or reading fails, so the connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * Each setter returns this for chaining, and toJson writes only the parts that were set.
     */
    public static class EmbedObject {
        private String description, thumbnail, author, authorUrl, authorIcon, footer, footerIcon;

        public EmbedObject setDescription(String description) {
            this.description = description;
            return this;
        }

        public EmbedObject setThumbnail(String url) {
            this.thumbnail = url;
            return this;
        }

        public EmbedObject setAuthor(String name, String url, String icon) {
            this.author = name;
            this.authorUrl = url;
            this.authorIcon = icon;
            return this;
        }

        public EmbedObject setFooter(String text, String icon) {
            this.footer = text;
            this.footerIcon = icon;
            return this;
        }

        /**
         * The thumbnail, author and footer become nested objects only when their main value is
         * non-null; an empty author name still adds "author", holding only its url and icon_url.
         */
        private String toJson() {
            return object(text("description", description),
                    thumbnail == null ? null : "\"thumbnail\":" + object(text("url", thumbnail)),
                    author == null ? null : "\"author\":" + object(text("name", author), text("url", authorUrl), text("icon_url", authorIcon)),
                    footer == null ? null : "\"footer\":" + object(text("text", footer), text("icon_url", footerIcon)));
        }
    }
}
