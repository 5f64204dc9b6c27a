// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Object get(String path);
    String getString(String path);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    int getInt(String path);
    List<String> getStringList(String path);
    ConfigurationSection getConfigurationSection(String path);
    ConfigurationSection createSection(String path);
    void set(String path, Object value);
    boolean isSet(String path);
    void addDefault(String path, Object value);
}
