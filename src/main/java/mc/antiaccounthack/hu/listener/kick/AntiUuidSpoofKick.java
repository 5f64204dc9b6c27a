/*
 * Runs three checks on each PlayerLoginEvent in a fixed order and refuses the login at the first
 * that matches: an unresolved address, then a name for which isSpecialCharacters is true, then a
 * player for whom isUuidSpoof is true. Each refusal bans the address, sends Discord and in-game
 * alerts under its own reason key and disallows with its own message from Main. Exceptions refuse
 * the login with the data-not-found message.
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

public class AntiUuidSpoofKick implements Listener {

	private Main main;

	public AntiUuidSpoofKick (Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onAntiUuidSpoof(PlayerLoginEvent e) {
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
			// The name check runs before the UUID check, so a player failing both is reported
			// under BadNickname, not AntiUuidSpoof.
			if(AntiAccountHackAPI.isSpecialCharacters(Name)) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("BadNickname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.SpeciálisKaraktereketTartalmaz);
				return;
			}
			if(!AntiAccountHackAPI.isUuidSpoof(User)) {
				return;
			}
			AntiAccountHackAPI.Ban(Cím);
			DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
			AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterAzonosítóHamisítás);
			return;
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
			return;
		}
	}
}
