/*
 * Handles the "antiaccounthack" command by checking a base permission and then dispatching on the
 * first argument to the subcommands seen, unban, pin, reload, menu and help. Every reply text is
 * read from fields on the shared Main instance. Stored data lives in Main's user and uuid configs
 * and its address collection, and AntiAccountHackAPI's static helpers read and change it. Reload
 * runs the reloaders in a fixed order, saves the user and uuid data, then calls main.getValues();
 * any exception during these steps shuts the server down. Every path returns true, so Bukkit never
 * prints the command's usage text.
 */
package mc.antiaccounthack.hu.commands;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiVPN;
import mc.antiaccounthack.hu.lang.CreateConfig;
import mc.antiaccounthack.hu.lang.CreateHostname;
import mc.antiaccounthack.hu.lang.CreatePin;
import mc.antiaccounthack.hu.lang.CreateUtils;
import mc.antiaccounthack.hu.menu.Menu;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class DefaultCommands implements Listener, CommandExecutor {

    /**
     * Shared plugin instance, set once by the constructor, that supplies the messages, configs,
     * console sender and plugin description used in every branch.
     */
    private Main main;
    public DefaultCommands(Main main) {
        this.main = main;
    }

    // Parancs beállítása
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] split) {

        // Commands with any other name are ignored here, but the method still returns true.
        if (cmd.getName().equalsIgnoreCase("antiaccounthack")) {
            // Both the specific node and the literal "antiaccounthack.*" node are tested. A sender
            // with neither gets the unknown-command text (ParancsIsmeretlen) rather than a
            // permission error.
            if (sender.hasPermission("antiaccounthack.use") || sender.hasPermission("antiaccounthack.*")) {

                // Empty arguments must be caught first, because every later branch reads split[0].
                if (split.length == 0) {
                    sender.sendMessage(main.Használat);
                    return true;
                }

                // Seen parancs
                else if (split[0].equalsIgnoreCase("seen")) {
                    // Only the exact form "seen <name>" is accepted; any other argument count gets
                    // the seen usage text.
                    if (split.length == 2) {
                        if (sender.hasPermission("antiaccounthack.seen") || sender.hasPermission("antiaccounthack.*")) {

                            // Bukkit's getPlayer looks only at online players and may match a name
                            // prefix. For that reason the reply uses User.getName(), while the
                            // not-found reply echoes the raw argument.
                            Player User = main.getServer().getPlayer(split[1]);
                            String Name = split[1];
                            if (User != null) {
                                String Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
                                // The UUID is derived from the name with getOfflineUuid, the same
                                // way ProtectCommands builds the keys of the uuid config, so the
                                // shown value matches those keys.
                                String Uuid = AntiAccountHackAPI.getOfflineUuid(User.getName());
                                sender.sendMessage(main.SeenInformációk.replace("%ember%", User.getName()).replace("%uuid%", Uuid).replace("%cím%", Cím));
                            }
                            else {
                                sender.sendMessage(main.JátékosNemTalálható.replace("%ember%", Name));
                            }
                        }
                        else {
                            sender.sendMessage(main.NincsHozzáférésed);
                        }
                    }
                    else {
                        sender.sendMessage(main.SeenHasználata);
                    }
                }

                // Unban parancs
                else if (split[0].equalsIgnoreCase("unban")) {
                    if (split.length == 2) {
                        if (sender.hasPermission("antiaccounthack.unban") || sender.hasPermission("antiaccounthack.*")) {

                            // The argument is used exactly as typed as the entry in main.address.
                            // The contains check decides between the unbanned reply and the
                            // not-banned reply, so a differently written address is reported as
                            // not banned.
                            String RealIP = split[1];
                            if (main.address.contains(RealIP)) {
                                main.address.remove(RealIP);
                                sender.sendMessage(main.KarakterFeloldva.replace("%cím%", RealIP));
                            }
                            else {
                                sender.sendMessage(main.KarakterNincsKitiltva.replace("%cím%", RealIP));
                            }
                        }
                        else {
                            sender.sendMessage(main.NincsHozzáférésed);
                        }
                    }
                    else {
                        sender.sendMessage(main.UnbanHasználata);
                    }
                }

                // Pin parancs
                else if (split[0].equalsIgnoreCase("pin")) {
                    // Toggling the command pin is allowed only for non-player senders such as the
                    // console; players get CsakKonzolbólHasználható.
                    if (!(sender instanceof Player)) {
                        // Expects "pin <name> <password>". Any other count gets the pin-setting
                        // usage text.
                        if (split.length == 3) {

                            String Name = split[1];
                            String Uuid = AntiAccountHackAPI.getOfflineUuid(Name);

                            // Both the name section in the user config and the UUID section in the
                            // uuid config must exist, as ProtectCommands creates both. If either
                            // is missing, the reply is NincsVédelemAlatt.
                            if (main.getUser().getConfigurationSection(Name) != null && main.getUuid().getConfigurationSection(Uuid) != null) {
                                // The current command-pin state picks the direction. If it is set,
                                // a correct password removes it and the reply reports Kikapcsolva;
                                // the branch below adds it and reports Bekapcsolva. A wrong
                                // password changes nothing in either direction.
                                if (AntiAccountHackAPI.isCommandPin(Name, Uuid)) {
                                    String Jelszó = split[2];
                                    if (AntiAccountHackAPI.isPassword(Name, Uuid, Jelszó)) {

                                        AntiAccountHackAPI.delCommandPin(Name, Uuid);
                                        sender.sendMessage(main.PinSikeresenBeállítva.replace("%ember%", Name).replace("%módban%", main.Kikapcsolva));

                                        // The player is told only when online. The %ember%
                                        // placeholder is filled with main.Rendszer, not with the
                                        // sender's name.
                                        if (main.getServer().getPlayer(Name) != null) {
                                            main.getServer().getPlayer(Name).sendMessage(main.PinBeállítvaNeked.replace("%ember%", main.Rendszer).replace("%módban%", main.Kikapcsolva));
                                        }
                                    }
                                    else {
                                        sender.sendMessage(main.HibásKód);
                                    }
                                }
                                else if (!AntiAccountHackAPI.isCommandPin(Name, Uuid)) {
                                    String Jelszó = split[2];
                                    if (AntiAccountHackAPI.isPassword(Name, Uuid, Jelszó)) {

                                        AntiAccountHackAPI.addCommandPin(Name, Uuid);
                                        sender.sendMessage(main.PinSikeresenBeállítva.replace("%ember%", Name).replace("%módban%", main.Bekapcsolva));

                                        if (main.getServer().getPlayer(Name) != null) {
                                            main.getServer().getPlayer(Name).sendMessage(main.PinBeállítvaNeked.replace("%ember%", main.Rendszer).replace("%módban%", main.Bekapcsolva));
                                        }
                                    }
                                    else {
                                        sender.sendMessage(main.HibásKód);
                                    }
                                }
                            }
                            else {
                                sender.sendMessage(main.NincsVédelemAlatt);
                            }
                        }
                        else {
                            sender.sendMessage(main.PinBeállításHasználata);
                        }
                    }
                    else {
                        sender.sendMessage(main.CsakKonzolbólHasználható);
                    }
                }

                // Reload parancs
                else if (split[0].equalsIgnoreCase("reload")) {
                    // Reload takes no further arguments: only "reload" by itself passes.
                    if (split.length <= 1) {
                        if (sender.hasPermission("antiaccounthack.reload") || sender.hasPermission("antiaccounthack.*")) {
                            // The reloaders run in this order, then user and uuid data are saved,
                            // and main.getValues() is called last. The success reply further down
                            // is read from main only after all of these steps have completed
                            // without an exception.
                            try {
                                CreateConfig.reloadConfig();
                                CreateUtils.reloadUtils();
                                CreateHostname.reloadHostname();
                                CreatePin.reloadPin();
                                CreateAntiVPN.reloadAntiVPN();
                                CreateAntiPerm.reloadAntiPerm();
                                CreateAntiGamemode.reloadAntiGamemode();
                                main.saveUser();
                                main.saveUuid();
                                main.getValues();
                            }
                            catch (Exception ex) {
                                main.console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikertelen frissítés!");
                                main.console.sendMessage("§r                §r");
                                main.console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
                                main.console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + main.description.getName());
                                main.console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + main.description.getVersion());
                                main.console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + main.description.getAuthors());
                                main.console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + main.description.getMain());
                                main.console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
                                main.console.sendMessage("§r                §r");
                                main.console.sendMessage("§3§lHIBA! §7Fileok és adatok frissítése sikertelen...");
                                Bukkit.shutdown();
                                // Returning here skips the success reply, which would otherwise
                                // follow the try block.
                                return true;
                            }
                            // The template may use either %version% or %ver%; both are replaced
                            // with the plugin version.
                            sender.sendMessage(main.Frissítés.replace("%version%", main.description.getVersion()).replace("%ver%", main.description.getVersion()));
                        }
                        else {
                            sender.sendMessage(main.NincsHozzáférésed);
                        }
                    }
                    else {
                        sender.sendMessage(main.FrissítésHasználata);
                    }
                }

                // Menu parancs
                else if (split[0].equalsIgnoreCase("menu")) {
                    // The menu needs a player sender, because it opens an inventory view.
                    if (split.length <= 1) {
                        if (sender instanceof Player) {
                            // A player without permission gets no reply at all, since this check
                            // has no else branch.
                            if (sender.hasPermission("antiaccounthack.menu") || sender.hasPermission("antiaccounthack.*")) {

                                Player User = (Player) sender;
                                User.sendMessage(main.MenüÜzenet);
                                // The player is added to the shared static Menu.open collection
                                // before the inventory built by Menu.menu is opened.
                                Menu.open.add(User);
                                User.openInventory(Menu.menu(User));

                            }
                        }
                        else {
                            sender.sendMessage(main.NemHasználhatodKonzolból);
                        }
                    }
                    else {
                        sender.sendMessage(main.MenüHasználata);
                    }
                }

                // Help parancs
                else if (split[0].equalsIgnoreCase("help")) {
                    // Help shows the command list only when given no extra arguments; any extra
                    // arguments get the general usage text.
                    if (split.length <= 1) {
                        if (sender.hasPermission("antiaccounthack.help") || sender.hasPermission("antiaccounthack.*")) {
                            sender.sendMessage(main.ParancsokKilistázása.replace("%version%", main.description.getVersion()).replace("%ver%", main.description.getVersion()));
                        }
                        else {
                            sender.sendMessage(main.NincsHozzáférésed);
                        }
                    }
                    else {
                        sender.sendMessage(main.Használat);
                    }
                }
                else {
                    // Any first argument that matches no subcommand lands here.
                    sender.sendMessage(main.ParancsotRoszulHasználod);
                }
            }
            else {
                sender.sendMessage(main.ParancsIsmeretlen);
            }
        }
        // True on every path, so Bukkit's own usage message is never shown for this command.
        return true;
    }
}
