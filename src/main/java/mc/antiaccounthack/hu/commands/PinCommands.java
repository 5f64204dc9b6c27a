/*
 * Console-only "pin" command that grants a temporary pin to a protected player who is not online,
 * once their stored password is checked. The pin is added at once through AntiAccountHackAPI. A
 * scheduled task removes it after main.PinCsatlakozás seconds, converted to server ticks. Whether
 * the player is protected is judged from Main's user config.
 */
package mc.antiaccounthack.hu.commands;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class PinCommands implements Listener, CommandExecutor {

    /**
     * Shared plugin instance providing messages, the user config, the scheduler owner and the
     * console sender.
     */
    private Main main;
    public PinCommands(Main main) {
        this.main = main;
    }

    // Parancs beállítása
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] split) {

        if (cmd.getName().equalsIgnoreCase("pin")) {
            // Only non-player senders may grant pins; players get CsakKonzolbólHasználható.
            if (!(sender instanceof Player)) {
                if (split.length == 0) {
                    sender.sendMessage(main.PinHasználata);
                    return true;
                }
                // The flow continues only when no online player matches the name; otherwise the
                // reply is JátékosElérhető.
                Player User = main.getServer().getPlayer(split[0]);
                if (User == null) {

                    String Name = split[0];
                    // Only names with an entry in the user config go on; any other name gets
                    // NincsVédelemAlatt.
                    if (main.getUser().getString(Name) != null) {
                        if (split.length == 2) {

                            // Converts seconds to ticks at 20 ticks per second; for example,
                            // PinCsatlakozás 30 gives a delay of 600 ticks.
                            int number = main.PinCsatlakozás * 20;
                            String Uuid = AntiAccountHackAPI.getOfflineUuid(Name);
                            String Jelszó = split[1];

                            if (AntiAccountHackAPI.isPassword(Name, Uuid, Jelszó)) {
                                // When isPin returns true the pin is added; when it returns false
                                // the sender gets KódotMárBeírtad and nothing is scheduled.
                                if (AntiAccountHackAPI.isPin(Name, Uuid)) {

                                    sender.sendMessage(main.StaffCsatlakozás.replace("%ember%", Name));
                                    AntiAccountHackAPI.addPin(Name, Uuid);
                                    // The task runs on the server thread after the delay, using
                                    // the captured Name and Uuid. The delay is fixed when the task
                                    // is scheduled, but the logged seconds are read from
                                    // main.PinCsatlakozás when the task fires, so a reload in
                                    // between can make the log differ from the actual delay.
                                    main.getServer().getScheduler().runTaskLater(main, () -> {

                                        // A config ből beállított mp múlva el fogja veszíteni a Pin -t!
                                        main.console.sendMessage(main.Időzítő.replace("%idő%", "" + main.PinCsatlakozás));
                                        AntiAccountHackAPI.delPin(Name, Uuid);

                                        }, number);
                                    }
                                else {
                                    sender.sendMessage(main.KódotMárBeírtad);
                                }
                            }
                            else {
                                sender.sendMessage(main.HibásKód);
                            }
                        }
                        else {
                            sender.sendMessage(main.PinHasználata);
                        }
                    }
                    else {
                        sender.sendMessage(main.NincsVédelemAlatt);
                    }
                }
                else {
                    sender.sendMessage(main.JátékosElérhető);
                }
            }
            else {
                sender.sendMessage(main.CsakKonzolbólHasználható);
            }
        }

        // Always true, so Bukkit never prints its own usage line.
        return true;
    }
}
