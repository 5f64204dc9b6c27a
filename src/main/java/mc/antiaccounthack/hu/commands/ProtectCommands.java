/*
 * Console-only "protection" command that registers an online player with a password. It writes the
 * same five fields, Console, Uuid, Cím, Játékos and Jelszó, into two places: the uuid config under
 * the offline UUID and the user config under the player name, saving each store right after it is
 * written. These are the two sections that DefaultCommands' pin subcommand checks before it
 * toggles a command pin. Every other path only sends a usage, not-found, permission or
 * console-only message.
 */
package mc.antiaccounthack.hu.commands;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ProtectCommands implements CommandExecutor, Listener {

    /**
     * Shared plugin instance giving access to both configs, their save methods and the message
     * texts.
     */
    private Main main;
    public ProtectCommands(Main main) {
        this.main = main;
    }

    // Parancs beállítása
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] split) {

        // Protection parancs
        if (cmd.getName().equalsIgnoreCase("protection")) {
            // Only non-player senders pass, and they must still hold the protection node or the
            // literal wildcard node.
            if (!(sender instanceof Player)) {
                if (sender.hasPermission("antiaccounthack.protection") || sender.hasPermission("antiaccounthack.*")) {

                    if (split.length == 0) {
                        sender.sendMessage(main.VédelemHasználata);
                        return true;
                    }
                    // The online lookup is done once before the branches on argument count, and
                    // both branches reuse it.
                    Player User = main.getServer().getPlayer(split[0]);

                    // A name without a password stores nothing. An online player gets the usage
                    // text and an offline one gets the not-found text.
                    if (split.length == 1) {

                        String Name = split[0];
                        if (User != null) {
                            sender.sendMessage(main.VédelemHasználata);
                        }
                        else {
                            sender.sendMessage(main.JátékosNemTalálható.replace("%ember%", Name));
                        }
                    }

                    else if (split.length == 2) {

                        String Name = split[0];
                        String Jelszó = split[1];
                        // Protection needs the player online, because the address stored as Cím
                        // comes from their current connection.
                        if (User != null) {

                            // The UUID is derived offline from the typed name, the same way the
                            // pin commands look it up later.
                            String Uuid = AntiAccountHackAPI.getOfflineUuid(Name);
                            String Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
                            // createSection puts a new empty section at this path, so running the
                            // command again for the same player replaces the earlier password and
                            // address.
                            main.getUuid().createSection(Uuid);
                            main.getUuid().getConfigurationSection(Uuid).set("Console", false);
                            main.getUuid().getConfigurationSection(Uuid).set("Uuid", Uuid);
                            main.getUuid().getConfigurationSection(Uuid).set("Cím", Cím);
                            main.getUuid().getConfigurationSection(Uuid).set("Játékos", Name);
                            main.getUuid().getConfigurationSection(Uuid).set("Jelszó", Jelszó);
                            // The uuid store is saved before the user store is written, so a
                            // failure partway can leave only the first store updated.
                            main.saveUuid();

                            main.getUser().createSection(Name);
                            main.getUser().getConfigurationSection(Name).set("Console", false);
                            main.getUser().getConfigurationSection(Name).set("Uuid", Uuid);
                            main.getUser().getConfigurationSection(Name).set("Cím", Cím);
                            main.getUser().getConfigurationSection(Name).set("Játékos", Name);
                            main.getUser().getConfigurationSection(Name).set("Jelszó", Jelszó);
                            main.saveUser();
                            // The password is shown in clear text to both the console and the
                            // player.
                            sender.sendMessage(main.VédelemLétrehozás.replace("%ember%", Name).replace("%kód%", Jelszó));
                            User.sendMessage(main.VédelemLétrehozás.replace("%ember%", Name).replace("%kód%", Jelszó));
                        }
                        else {
                            sender.sendMessage(main.JátékosNemTalálható.replace("%ember%", Name));
                        }
                    }
                    else {
                        // More than two arguments is treated as wrong usage.
                        sender.sendMessage(main.VédelemHasználata);
                    }
                }
                else {
                    sender.sendMessage(main.NincsHozzáférésed);
                }
            }
            else {
                sender.sendMessage(main.CsakKonzolbólHasználható);
            }
        }
        // True on every path, including senders that are rejected.
        return true;
    }
}
