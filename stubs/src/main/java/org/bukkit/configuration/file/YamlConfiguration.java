// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() { return options; }

    public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setIndent(2);
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setAllowUnicode(true);
        String dump = new Yaml(o).dump(toMap());
        if (dump.equals("{}\n")) dump = "";
        StringBuilder out = new StringBuilder();
        String header = options.header();
        if (header != null && !header.isEmpty()) {
            for (String line : header.split("\n")) out.append(line.isEmpty() ? "#" : "# " + line).append('\n');
            out.append('\n');
        }
        return out.append(dump).toString();
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
            // A document whose top level is not a mapping silently yields an empty configuration,
            // while Bukkit logs it as an invalid configuration.
            if (new Yaml(new SafeConstructor(new LoaderOptions())).load(text) instanceof Map<?, ?> m) config.load(m);
        } catch (NoSuchFileException e) {
            // a missing file is an empty configuration
        } catch (Exception e) {
            System.err.println("Cannot load " + file + ": " + e.toString().lines().findFirst().orElse(""));
        }
        return config;
    }
}
