/*
 * Blocks logins from listed addresses: the login's host address is looked up in main.address, and
 * on a match the plugin logs a filled-in console notice, sends Discord and in-game alerts, and
 * disallows the login with the configured block message. Any exception while reading the login
 * data also disallows it, with a different message.
 */
package mc.antiaccounthack.hu.accountblocker;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class AccountBlockerKick implements Listener {

	private Main main;

	public AccountBlockerKick (Main main) {
		this.main = main;
	}

	// A kitiltott címek minden más ellenőrzés előtt
	@EventHandler(priority = EventPriority.LOWEST)
	public void onAccountBlocker(PlayerLoginEvent e) {
		try {
			String ServerIp = e.getHostname();
			Player User = e.getPlayer();
			String Name = User.getName();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			// Address and UUID are both read before the address check, so an exception from either
			// one kicks the player through the catch block even when the address is not listed.
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			if(!main.address.contains(Cím)) {
				return;
			}
			main.console.sendMessage(main.KonzolÉrtesítés.replace("%cím%", Cím).replace("%ember%", Name).replace("%domain%", ServerIp).replace("%indok%", main.KarakterBlokkolásaIndok));
			DiscordAlert.sendDiscord("AccountBlocker", Name, Cím, Uuid);
			AlertUtils.sendAlerts("AccountBlocker", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterBlokkolása);
			return;
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
