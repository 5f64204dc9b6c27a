/*
 * Refuses a login during PlayerLoginEvent when the player's address is unresolved or when
 * AntiAccountHackAPI.isGamemode matches the player's name and online UUID. Each refusal calls Ban
 * with the address text, sends a Discord alert and an in-game alert under a reason key, then
 * disallows the login with a message held on Main.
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

public class AntiGamemodeKick implements Listener {

	private Main main;

	public AntiGamemodeKick (Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onAntiGamemode(PlayerLoginEvent e) {
		try {
			Player User = e.getPlayer();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			String Name = User.getName();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			// This check runs before isGamemode, so an address that could not be resolved is
			// refused under the UnknownHostname key without the game-mode lookup.
			if(AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			if(!AntiAccountHackAPI.isGamemode(User, Name, Uuid)) {
				return;
			}
			AntiAccountHackAPI.Ban(Cím);
			DiscordAlert.sendDiscord("AntiGamemode", Name, Cím, Uuid);
			AlertUtils.sendAlerts("AntiGamemode", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.AntiGamemodeKick);
			return;
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
