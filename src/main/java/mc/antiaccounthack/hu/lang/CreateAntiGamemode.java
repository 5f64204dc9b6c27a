/*
 * Copies the bundled antigamemode.yml into the plugin data folder when no copy exists, then loads
 * it into a shared static configuration that the static getters read. All state is static, so the
 * constructor must run first to set main. createAntiGamemode must then run before any getter or
 * reloadAntiGamemode, or those calls hit a null field. An existing file is never overwritten, so
 * edits on disk survive restarts.
 */
package mc.antiaccounthack.hu.lang;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import mc.antiaccounthack.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class CreateAntiGamemode implements Listener {
    public static File file;
    public static FileConfiguration conf;
    public static Main main;

    public CreateAntiGamemode(Main main) {
        CreateAntiGamemode.main = main;
    }

    /**
     * Missing keys give Bukkit's defaults: false here, null from getString and an empty list from
     * getStringList.
     */
    public static boolean getBoolean(String value){return conf.getBoolean(value);}

    public static String getString(String value){return conf.getString(value);}

    public static List<String> getStringList(String value){return conf.getStringList(value);}

    public static void createAntiGamemode() {
        file = new File(main.getDataFolder() + "/antigamemode.yml");
        if (!file.exists()) {
            main.getDataFolder().mkdirs();
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
                Bukkit.shutdown();
                return;
            }

            try (InputStream JarUrl = main.getClass().getResourceAsStream("/antigamemode.yml")) {
                // REPLACE_EXISTING is required because createNewFile has already made an empty
                // file at this path.
                Files.copy(JarUrl, file.getAbsoluteFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                file.delete();
                main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
                Bukkit.shutdown();
                return;
            }
        }
        conf = YamlConfiguration.loadConfiguration(file);
    }

    public static void reloadAntiGamemode() {
        conf = YamlConfiguration.loadConfiguration(file);
    }
}
