// Stand-in of the Bukkit API (not the real Bukkit): only what the plugin calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;

    protected MemorySection() { this.path = ""; }

    protected MemorySection(String path) { this.path = path; }

    private MemorySection child(String key) { return new MemorySection(path.isEmpty() ? key : path + "." + key); }

    protected void load(Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map<?, ?> m) {
                MemorySection s = child(key);
                s.load(m);
                map.put(key, s);
            } else {
                map.put(key, e.getValue());
            }
        }
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((k, v) -> out.put(k, v instanceof MemorySection s ? s.toMap() : v));
        return out;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(k);
            if (deep && v instanceof MemorySection s) s.getKeys(true).forEach(sub -> keys.add(k + "." + sub));
        });
        return keys;
    }

    public Object get(String path) {
        if (path.isEmpty()) return this;
        String[] keys = path.split("\\.", -1);
        MemorySection s = this;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(s.map.get(keys[i]) instanceof MemorySection next)) return null;
            s = next;
        }
        return s.map.get(keys[keys.length - 1]);
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        MemorySection s = this;
        for (int i = 0; i < keys.length - 1; i++) {
            MemorySection next = s.map.get(keys[i]) instanceof MemorySection m ? m : null;
            if (next == null) {
                if (value == null) return;
                next = s.child(keys[i]);
                s.map.put(keys[i], next);
            }
            s = next;
        }
        if (value == null) s.map.remove(keys[keys.length - 1]);
        else s.map.put(keys[keys.length - 1], value);
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        // Converts every non-null element with toString, so nested maps or lists become strings
        // too, while Bukkit keeps only strings and primitive wrappers.
        if (get(path) instanceof List<?> list) for (Object o : list) if (o != null) out.add(o.toString());
        return out;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection s ? s : null;
    }

    public ConfigurationSection createSection(String path) {
        MemorySection s = new MemorySection(this.path.isEmpty() ? path : this.path + "." + path);
        set(path, s);
        return s;
    }

    public boolean isSet(String path) { return get(path) != null; }

    /**
     * Writes the value into this section itself when it is unset, so it is saved with the file,
     * while Bukkit keeps defaults in a separate defaults section.
     */
    public void addDefault(String path, Object value) { if (!isSet(path)) set(path, value); }

    public String toString() { return getClass().getSimpleName() + "[path='" + path + "']"; }
}
