package mc.antiaccounthack.hu.metrics;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

// bStats névtelen statisztikák (org.bstats:bstats-bukkit, a jar -ban áthelyezve)
public class MetricsLite extends Metrics {

    public MetricsLite(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
