/*
 * Runnable that scans online players and kicks one whose address is unresolved, whose name is too
 * long, or whose name matches a stored user key by AntiAccountHackAPI.isNameCase, alerting Discord
 * and in-game before the kick. Each kick, including one from an exception, returns from run, so
 * later players wait for the next run.
 */
package mc.antiaccounthack.hu.runnable.kick;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class NicknameKick implements Runnable {
	
	private Main main;
	
	public NicknameKick(Main main) {
		this.main = main;
	}

	@Override
	@EventHandler(priority = EventPriority.HIGHEST)
	public void run() {
		for (Player User : Bukkit.getServer().getOnlinePlayers()) {
			try {
				String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
				String Name = User.getName();
				String Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
				if (AntiAccountHackAPI.isUnresolved(User.getAddress())) {
					DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
					AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
					User.kickPlayer(main.JátékosHostnameNemTalálható);
					return;
				} else if (AntiAccountHackAPI.isNameTooLong(Name)) {
					DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
					AlertUtils.sendAlerts("BadNickname", Name, Cím);
					User.kickPlayer(main.ProblémaNevedHosszával);
					return;
				}
				// Compares the live name with each key returned by main.getUser().getKeys(false);
				// on a match the kick message has %ember% replaced by that stored key, so the
				// player sees the name it clashed with.
				for (String OfflineUser : main.getUser().getKeys(false)) {
					if (AntiAccountHackAPI.isNameCase(OfflineUser, Name)) {
						DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
						AlertUtils.sendAlerts("BadNickname", Name, Cím);
						User.kickPlayer(main.KarakterBeceneveHamisítva.replace("%ember%", OfflineUser));
						return;
					}
				}
			} catch (Exception ex) {
				main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
				User.kickPlayer(main.JátékosAdatokNemTalálhatók);
				return;
			}
		}
	}
}
