// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Holds the description, data folder and server set by init; setEnabled calls onEnable or
 * onDisable only on a change.
 */
public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private Server server;
    private boolean enabled;
    private Logger logger;
    private FileConfiguration config;

    public JavaPlugin() {
        // Unlike Bukkit, which throws when not loaded by its plugin class loader, this stub then
        // leaves the plugin uninitialised.
        if (getClass().getClassLoader() instanceof PluginClassLoader loader) loader.initialize(this);
    }

    final void init(PluginDescriptionFile description, File dataFolder, Server server) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.server = server;
    }

    final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public final PluginDescriptionFile getDescription() { return description; }
    public final Server getServer() { return server; }
    public final File getDataFolder() { return dataFolder; }
    public final boolean isEnabled() { return enabled; }
    public final String getName() { return description.getName(); }

    public FileConfiguration getConfig() {
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = new Logger(getName(), null) {
                @Override
                public void log(LogRecord r) {
                    if (!isLoggable(r.getLevel())) return;
                    String text = new SimpleFormatter().formatMessage(r) + (r.getThrown() == null ? "" : ": " + r.getThrown());
                    server.getConsoleSender().sendMessage("[" + getName() + "] " + text);
                }
            };
        }
        return logger;
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
}
