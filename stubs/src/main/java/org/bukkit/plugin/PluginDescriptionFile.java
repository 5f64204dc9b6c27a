// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final Map<?, ?> map;

    public PluginDescriptionFile(Reader reader) {
        Object yaml = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        // Non-mapping YAML becomes an empty description, and a missing name, version or main reads
        // as null, while Bukkit throws InvalidDescriptionException.
        map = yaml instanceof Map<?, ?> m ? m : Map.of();
    }

    private String text(String key) { return map.get(key) == null ? null : map.get(key).toString(); }

    public String getName() { return text("name"); }
    public String getVersion() { return text("version"); }
    public String getMain() { return text("main"); }

    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        if (map.get("author") != null) authors.add(text("author"));
        if (map.get("authors") instanceof List<?> list) list.forEach(a -> authors.add(String.valueOf(a)));
        return Collections.unmodifiableList(authors);
    }

    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> all) all.forEach((name, v) -> {
            Map<String, Object> command = new LinkedHashMap<>();
            if (v instanceof Map<?, ?> m) m.forEach((k, x) -> command.put(String.valueOf(k), x));
            commands.put(String.valueOf(name), command);
        });
        return commands;
    }
}
