/*
 * Refuses a login by its name. After the unresolved-address check it refuses names for which
 * isNameTooLong is true, then compares the name with each top-level key of main.getUser() using
 * isNameCase. A match on any key bans the address, sends BadNickname alerts and disallows with
 * KarakterBeceneveHamisítva, with %ember% replaced by the matched key.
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

public class NicknameKick implements Listener {
	
	private Main main;
	
	public NicknameKick(Main main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onNicknameKick(PlayerLoginEvent e) {
		try {
			Player User = e.getPlayer();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			String Name = User.getName();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			if(AntiAccountHackAPI.isNameTooLong(Name)){
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("BadNickname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.ProblémaNevedHosszával);
				return;
			}
			// getKeys(false) lists only the top-level keys. The first key for which isNameCase is
			// true ends the loop, and if none is, the login stays unchanged.
			for(String OfflineUser : main.getUser().getKeys(false)) {
				if (!AntiAccountHackAPI.isNameCase(OfflineUser, Name)) {
					continue;
				}
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("BadNickname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterBeceneveHamisítva.replace("%ember%", OfflineUser));
				return;
			}
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
