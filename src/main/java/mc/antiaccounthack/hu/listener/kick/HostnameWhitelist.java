/*
 * Refuses a login based on the hostname the client used to reach the server, read from
 * PlayerLoginEvent.getHostname. After the unresolved-address check, the hostname is tested with
 * isIpWhitelist and then isPortWhitelist. A true result from either bans the address, writes a
 * console notice, sends Discord and in-game alerts under HostnameWhitelist and disallows with
 * main.HostnameKick. At HIGHEST priority it runs after the NORMAL and HIGH login handlers.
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

public class HostnameWhitelist implements Listener {

	private Main main;

	public HostnameWhitelist (Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onHostnameWhitelist(PlayerLoginEvent e) {
		try {
			String ServerIp = e.getHostname();
			Player User = e.getPlayer();
			String Name = User.getName();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			if(AntiAccountHackAPI.isIpWhitelist(ServerIp)) {
				AntiAccountHackAPI.Ban(Cím);
				// The console notice fills the KonzolÉrtesítés template: %cím% becomes the
				// address, %ember% the name, %domain% the hostname and %indok% the text of
				// FőSzerverKikerüléseSikertelenIndok.
				main.console.sendMessage(main.KonzolÉrtesítés.replace("%cím%", Cím).replace("%ember%", Name).replace("%domain%", ServerIp).replace("%indok%", main.FőSzerverKikerüléseSikertelenIndok).replace("%domain%", ServerIp));
				DiscordAlert.sendDiscord("HostnameWhitelist", Name, Cím, Uuid);
				AlertUtils.sendAlerts("HostnameWhitelist", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.HostnameKick);
				return;
			}
			// Both hostname tests lead to the same ban, notice, alerts and message. Only a false
			// result from both lets the login through.
			if(!AntiAccountHackAPI.isPortWhitelist(ServerIp)) {
				return;
			}
			AntiAccountHackAPI.Ban(Cím);
			main.console.sendMessage(main.KonzolÉrtesítés.replace("%cím%", Cím).replace("%ember%", Name).replace("%domain%", ServerIp).replace("%indok%", main.FőSzerverKikerüléseSikertelenIndok).replace("%domain%", ServerIp));
			DiscordAlert.sendDiscord("HostnameWhitelist", Name, Cím, Uuid);
			AlertUtils.sendAlerts("HostnameWhitelist", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.HostnameKick);
			return;
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
