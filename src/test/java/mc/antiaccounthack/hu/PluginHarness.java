package mc.antiaccounthack.hu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_20_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The stand-in server on a temporary folder, with the built plugin jar in its plugins folder. */
abstract class PluginHarness {
    @TempDir
    Path folder;
    CraftServer server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int read;

    @BeforeEach
    void start() throws IOException {
        Path plugins = Files.createDirectories(folder.resolve("plugins"));
        // The plugin.jar system property must name the built plugin jar.
        Files.copy(Path.of(System.getProperty("plugin.jar")), plugins.resolve("AntiAccountHack.jar"));
        server = new CraftServer(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        server.loadPlugins();
    }

    /** Types the console lines; returns what was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) server.dispatch(line);
        return printed();
    }

    String ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
        return printed();
    }

    /**
     * read marks how much output was already returned, so each call gives only new text.
     */
    synchronized String printed() {
        String all = out.toString(StandardCharsets.UTF_8);
        String fresh = all.substring(read);
        read = all.length();
        return fresh;
    }

    Path data(String file) {
        return folder.resolve("plugins/AntiAccountHack/" + file);
    }

    /** A message of the language file as a player sees it. */
    String msg(String key) {
        return msg("language/language_hu.yml", key);
    }

    String msg(String file, String key) {
        // Strips "&" colour codes, e.g. "&cHiba" becomes "Hiba".
        return YamlConfiguration.loadConfiguration(data(file).toFile()).getString(key).replaceAll("&.", "");
    }

    /** Replaces text in a copied-out file (from, to, from, to...) and reloads the plugin. */
    String edit(String file, String... fromTo) throws IOException {
        String text = Files.readString(data(file));
        // Takes pairs; an odd count throws out of bounds.
        for (int i = 0; i < fromTo.length; i += 2) text = text.replace(fromTo[i], fromTo[i + 1]);
        Files.writeString(data(file), text);
        return run("antiaccounthack reload");
    }

    /** The output holds this whole line. */
    static void expect(String output, String line) {
        // The whole line must match, not just a part.
        assertTrue(output.lines().anyMatch(line::equals), "no line \"" + line + "\" in:\n" + output);
    }

    static String offlineUuid(String name) {
        // The same formula as getOfflineUuid in the plugin.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Protects an online player from his IP: `protection name pw`. */
    void protect(String name, String ip) {
        run("join " + name + " " + ip, "protection " + name + " pw");
    }
}
