/*
 * Refuses a connection at AsyncPlayerPreLoginEvent, which Bukkit fires off the main server thread
 * before a player object exists, so the code works from the raw name, UUID and address. An
 * unresolved address is banned and alerted under UnknownHostname. Otherwise, when isOnline matches
 * the name and UUID, it sends Online alerts and refuses with ElérhetőKarakterVédelem.
 */
package mc.antiaccounthack.hu.listener.kick;

import java.util.UUID;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class OnlineKick implements Listener{
	
	private Main main;
	
	public OnlineKick(Main main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onOnlineUuidKick(AsyncPlayerPreLoginEvent e) {
		UUID Uuid = e.getUniqueId();
		String Name = e.getName();
		String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
		if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
			AntiAccountHackAPI.Ban(Cím);
			DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid.toString());
			AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
			e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
			return;
		}
		if(!AntiAccountHackAPI.isOnline(Name, Uuid)) {
			return;
		}
		DiscordAlert.sendDiscord("Online", Name, Cím, Uuid.toString());
		AlertUtils.sendAlerts("Online", Name, Cím);
		e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, main.ElérhetőKarakterVédelem);
	}
}
