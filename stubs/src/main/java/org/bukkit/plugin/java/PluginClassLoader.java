// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class PluginClassLoader extends URLClassLoader {
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Server server;
    private JavaPlugin plugin;

    public PluginClassLoader(ClassLoader parent, PluginDescriptionFile description, File dataFolder, File jar, Server server) throws MalformedURLException {
        super(new URL[] {jar.toURI().toURL()}, parent);
        this.description = description;
        this.dataFolder = dataFolder;
        this.server = server;
    }

    /**
     * Looks in the plugin jar before the parent for any class outside java.*, whereas Bukkit's
     * loader asks its parent first.
     */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null && !name.startsWith("java.")) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    // not in the plugin jar: ask the server's loader
                }
            }
            if (c == null) return super.loadClass(name, resolve);
            if (resolve) resolveClass(c);
            return c;
        }
    }

    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : super.getResource(name);
    }

    /**
     * Bukkit rejects a second initialize call, but this stub just replaces the plugin.
     */
    public synchronized void initialize(JavaPlugin javaPlugin) {
        plugin = javaPlugin;
        javaPlugin.init(description, dataFolder, server);
    }

    public JavaPlugin getPlugin() { return plugin; }

    public void setEnabled(boolean enabled) { plugin.setEnabled(enabled); }
}
