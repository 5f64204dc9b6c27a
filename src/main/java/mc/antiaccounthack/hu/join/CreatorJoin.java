/*
 * Replaces the join broadcast with a coloured, tagged message carrying only the player's name when
 * the joining player matches either of two fixed names, ignoring case.
 */
package mc.antiaccounthack.hu.join;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CreatorJoin implements Listener {

    // Special join message for the plugin's creators
    @EventHandler
    public void onCreatorJoin(PlayerJoinEvent e) {
        Player User = e.getPlayer();
        if (User.getName().equalsIgnoreCase("SampleDev01") || User.getName().equalsIgnoreCase("SampleDev02"))
            e.setJoinMessage("§8[§4§lA§c§lA§4§lH§8] §a" + User.getName());

    }
}
