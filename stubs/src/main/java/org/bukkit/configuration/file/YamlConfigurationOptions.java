// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private String header;
    private boolean copyDefaults;

    protected YamlConfigurationOptions() {}

    public YamlConfigurationOptions header(String value) { header = value; return this; }
    public String header() { return header; }
    public YamlConfigurationOptions copyDefaults(boolean value) { copyDefaults = value; return this; }
    public boolean copyDefaults() { return copyDefaults; }
}
