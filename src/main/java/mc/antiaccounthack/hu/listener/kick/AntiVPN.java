/*
 * Screens each PlayerLoginEvent by the connecting address, testing for an unresolved address, then
 * isUseVpn, then isUseProxy, then isConnectionCountry, and stops at the first match. Every match
 * bans the address and sends alerts. VPN, proxy and country matches all use the AntiVPN reason
 * key, while the kick message is TiltottVpn for VPN and proxy and TiltottOrszág for the country
 * check. At NORMAL priority it runs before the HIGH and HIGHEST login handlers.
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

public class AntiVPN implements Listener {

	private Main main;

	public AntiVPN (Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onAntiVPN(PlayerLoginEvent e) throws Exception {
		try {
			Player User = e.getPlayer();
			String Name = User.getName();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			if(AntiAccountHackAPI.isUseVpn(e.getAddress().getHostAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("AntiVPN", Name, Cím, Uuid);
				AlertUtils.sendAlerts("AntiVPN", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.TiltottVpn);
				return;
			}
			if(AntiAccountHackAPI.isUseProxy(e.getAddress().getHostAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("AntiVPN", Name, Cím, Uuid);
				AlertUtils.sendAlerts("AntiVPN", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.TiltottVpn);
				return;
			}
			// The country check is given the numeric address string. A false result lets the
			// player join unchanged.
			if(!AntiAccountHackAPI.isConnectionCountry(e.getAddress().getHostAddress())) {
				return;
			}
			AntiAccountHackAPI.Ban(Cím);
			DiscordAlert.sendDiscord("AntiVPN", Name, Cím, Uuid);
			AlertUtils.sendAlerts("AntiVPN", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.TiltottOrszág);
			return;
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
