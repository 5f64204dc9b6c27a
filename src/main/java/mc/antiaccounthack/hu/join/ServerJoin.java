/*
 * On every join, fetches the player's online UUID through the plugin API and calls delPin for that
 * name and UUID when isPin returns false.
 */
package mc.antiaccounthack.hu.join;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ServerJoin implements Listener {
    private Main main;
    public ServerJoin(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player User = e.getPlayer();
        // Any exception from the API calls is caught below, which logs an error to the console and
        // kicks the player with a message held on main.
        try {
            String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
            String Name = User.getName();
            if (!AntiAccountHackAPI.isPin(Name, Uuid))
                AntiAccountHackAPI.delPin(Name, Uuid);

        } catch (Exception ex) {
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            User.kickPlayer(main.JátékosAdatokNemTalálhatók);
        }
    }
}
