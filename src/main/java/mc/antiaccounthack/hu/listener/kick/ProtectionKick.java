/*
 * Screens each login against three account-protection checks in a fixed order and refuses the
 * login at the first one that matches. Each match bans the address, sends a Discord alert and
 * in-game alerts tagged with the check's name, then disallows the login with a message field read
 * from main. If anything in the checks throws, the login is refused as well, so no path lets a
 * login through after an error.
 */
package mc.antiaccounthack.hu.listener.kick;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class ProtectionKick implements Listener{
    private Main main;
    public ProtectionKick(Main main){this.main = main;}

    @EventHandler(priority = EventPriority.NORMAL)
    public void onProtectionKick(PlayerLoginEvent e) {
        Player User = e.getPlayer();

        try {
            String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
            String Name = User.getName();
            String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());

            // Unresolved addresses are checked first, and each match returns at once, so one login
            // triggers at most one ban and one set of alerts.
            if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
                AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
                return;
            }

            // This passes the raw host address rather than the value in Cím from getHostAddress.
            if (AntiAccountHackAPI.isIpProtection(Name, Uuid, e.getAddress().getHostAddress())) {
                AntiAccountHackAPI.Ban(Cím);
                DiscordAlert.sendDiscord("AccountProtection", Name, Cím, Uuid);
                AlertUtils.sendAlerts("AccountProtection", Name, Cím);
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterVédelemAlatt);
                return;
            }

            // The UUID check is the last gate; if it does not match, the login goes through
            // untouched.
            if(!AntiAccountHackAPI.isUuidProtection(Name, Uuid)) return;

            AntiAccountHackAPI.Ban(Cím);
            DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
            AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterAzonosítóHamisítás);
        }

        catch (Exception ex) {
            // Any exception, whether from lookups, Ban or the alert calls, ends here: the console
            // gets a note and the login is refused with JátékosAdatokNemTalálhatók.
            main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
        }
    }
}
