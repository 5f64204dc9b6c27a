/*
 * Runnable that scans online players and, for each permission in main.AntiPermHozzáférések, kicks
 * a player whose address is unresolved or whom AntiAccountHackAPI.isPermission flags for that
 * permission, alerting Discord and in-game first. The first kick returns from run, so later
 * players are checked on a later run.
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

public class AntiPermKick implements Runnable {
	
	private Main main;
	
	public AntiPermKick(Main main) {
		this.main = main;
	}

	@Override
	@EventHandler(priority = EventPriority.HIGHEST)
	public void run() {
		for (Player User : Bukkit.getOnlinePlayers()) {
			try {
				String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
				String Name = User.getName();
				String Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
				// The unresolved-address test sits inside the permission loop, so with an empty
				// list no check, not even the hostname one, runs for the player.
				for (String Perm : main.AntiPermHozzáférések) {
					if (AntiAccountHackAPI.isUnresolved(User.getAddress())) {
						DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
						AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
						User.kickPlayer(main.JátékosHostnameNemTalálható);
						return;
					} else if (AntiAccountHackAPI.isPermission(User, Name, Uuid, Perm)) {
						DiscordAlert.sendDiscord("AntiPerm", Name, Cím, Uuid);
						AlertUtils.sendAlerts("AntiPerm", Name, Cím);
						User.kickPlayer(main.AntiPermKick);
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
