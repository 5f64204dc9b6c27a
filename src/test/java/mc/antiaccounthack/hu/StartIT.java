/*
 * Start-up and shutdown tests: the plugin logs its start line, copies out every config and the
 * language_hu file, fills its public String fields, answers bare commands with their usage and
 * logs its stop line. Further tests load a jar whose plugin.yml version was changed and expect the
 * server to stop. Another starts with a locale that has no language file and expects no empty file
 * to be left behind.
 */
package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.bukkit.craftbukkit.v1_20_R3.CraftServer;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartIT extends PluginHarness {

    @Test
    void startsWithEveryFileAndMessageAndStops() throws Exception {
        expect(printed(), "INFÓ! AntiAccountHack sikeresen elindult!");
        for (String file : List.of("config.yml", "antiperm.yml", "antivpn.yml", "hostname.yml", "pin.yml", "antigamemode.yml", "language/language_hu.yml")) {
            assertTrue(Files.isRegularFile(data(file)), file);
        }
        Plugin main = server.getPluginManager().getPlugin("AntiAccountHack");
        // getFields returns only public fields, inherited ones included; each String among them
        // must be set after start, with the one named exception.
        for (Field field : main.getClass().getFields()) {
            // FőSzerverKikerüléseSikeresen is declared, but neither set nor read anywhere
            if (field.getType() == String.class && !field.getName().equals("FőSzerverKikerüléseSikeresen")) assertNotNull(field.get(main), field.getName());
        }
        expect(run("antiaccounthack"), msg("Használat"));
        expect(run("protection"), msg("Védelem-használata"));
        expect(run("pin"), msg("Pin-használata"));
        expect(run("stop"), "INFÓ! AntiAccountHack sikeresen leállítva!");
    }

    @Test
    void anEditedPluginYmlStopsTheServer(@TempDir Path other) throws Exception {
        Path jar = Files.createDirectories(other.resolve("plugins")).resolve("AntiAccountHack.jar");
        // Copies the built jar entry by entry into a second server folder, changing only
        // plugin.yml.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Path.of(System.getProperty("plugin.jar"))));
             ZipOutputStream copy = new ZipOutputStream(Files.newOutputStream(jar))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                // The version '1.9' becomes '2.0'; every other entry is copied byte for byte.
                if (entry.getName().equals("plugin.yml")) bytes = new String(bytes, StandardCharsets.UTF_8).replace("'1.9'", "'2.0'").getBytes(StandardCharsets.UTF_8);
                copy.putNextEntry(new ZipEntry(entry.getName()));
                copy.write(bytes);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CraftServer edited = new CraftServer(other.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
        edited.loadPlugins();
        // The plugin rejects the edited jar with its error line, and the server ends up stopped.
        expect(out.toString(StandardCharsets.UTF_8), "HIBA! Nem szerkeszthető a(z) AntiAccountHack beépülő modul...");
        assertTrue(edited.isStopped());
    }

    @Test
    void aLocaleWithoutLanguageFileLeavesNoEmptyFile() throws Exception {
        // Stops the first server so a fresh one can start on the same folder.
        run("stop");
        // Locale xx has no bundled language file.
        Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace("locale: hu", "locale: xx"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CraftServer(folder.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8)).loadPlugins();
        expect(out.toString(StandardCharsets.UTF_8), "Hiba: File nincs létrehozva!");
        // The failed copy leaves no language_xx.yml behind.
        assertFalse(Files.exists(data("language/language_xx.yml")));
    }
}
