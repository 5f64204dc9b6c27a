/*
 * Refuses a login when AntiAccountHackAPI.isPin is true for the player's name and online UUID,
 * after first refusing any connection whose address is unresolved. An isPin match bans the
 * address, sends NotAuthentication alerts and disallows with KarakterNincsHitelesítve, its %ember%
 * placeholder replaced by the player's name. Runs at HIGHEST priority.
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

public class PinKick implements Listener {

	private Main main;

	public PinKick (Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPinKick(PlayerLoginEvent e) {
		// The player is read outside the try, so only the later lookups fall through to the catch
		// and its data-not-found refusal.
		Player User = e.getPlayer();
		try {
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
        	String Name = User.getName();
        	String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
        	if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
        		AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
        		e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
        		return;
        	}
        	// A false result leaves the login result as the earlier handlers set it.
        	if(!AntiAccountHackAPI.isPin(Name, Uuid)) {
        		return;
        	}
        	AntiAccountHackAPI.Ban(Cím);
        	DiscordAlert.sendDiscord("NotAuthentication", Name, Cím, Uuid);
        	AlertUtils.sendAlerts("NotAuthentication", Name, Cím);
        	e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterNincsHitelesítve.replace("%ember%", Name));
        	return;
		}catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
