/*
 * Creates one object of each of the plugin's event-handling classes and registers them all with
 * the server's plugin manager, with main as the owning plugin. Bukkit finds each object's
 * @EventHandler methods when it is registered, and from then on calls them on matching events.
 * Grouping follows the existing comments: joins, commands, kick checks, menus, the Create*
 * classes, utilities and the API.
 */
package mc.antiaccounthack.hu.listeners;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.accountblocker.AccountBlockerKick;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.commands.DefaultCommands;
import mc.antiaccounthack.hu.commands.PinCommands;
import mc.antiaccounthack.hu.commands.ProtectCommands;
import mc.antiaccounthack.hu.join.CreatorJoin;
import mc.antiaccounthack.hu.join.ServerJoin;
import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiVPN;
import mc.antiaccounthack.hu.lang.CreateConfig;
import mc.antiaccounthack.hu.lang.CreateHostname;
import mc.antiaccounthack.hu.lang.CreatePin;
import mc.antiaccounthack.hu.lang.CreateUtils;
import mc.antiaccounthack.hu.listener.kick.AntiGamemodeKick;
import mc.antiaccounthack.hu.listener.kick.AntiPermKick;
import mc.antiaccounthack.hu.listener.kick.AntiUuidSpoofKick;
import mc.antiaccounthack.hu.listener.kick.AntiVPN;
import mc.antiaccounthack.hu.listener.kick.HostnameWhitelist;
import mc.antiaccounthack.hu.listener.kick.NicknameKick;
import mc.antiaccounthack.hu.listener.kick.OnlineKick;
import mc.antiaccounthack.hu.listener.kick.PinKick;
import mc.antiaccounthack.hu.listener.kick.ProtectionKick;
import mc.antiaccounthack.hu.menu.Menu;
import mc.antiaccounthack.hu.menu.SkullList;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.event.Listener;

public class Listeners implements Listener {
    /**
     * All registration happens in this constructor, so nothing handles events until it has run.
     */
    public Listeners(Main main) {

        // Join események
        main.getServer().getPluginManager().registerEvents(new CreatorJoin(), main);
        // Only ServerJoin receives main here; CreatorJoin is built without it.
        main.getServer().getPluginManager().registerEvents(new ServerJoin(main), main);

        // Parancsok
        main.getServer().getPluginManager().registerEvents(new DefaultCommands(main), main);
        // These command objects are new instances, separate from the executors built in Commands,
        // so any state held per instance is not shared between the two.
        main.getServer().getPluginManager().registerEvents(new ProtectCommands(main), main);
        main.getServer().getPluginManager().registerEvents(new PinCommands(main), main);

        // Kickek
        main.getServer().getPluginManager().registerEvents(new AccountBlockerKick(main), main);
        main.getServer().getPluginManager().registerEvents(new AntiPermKick(main), main);
        main.getServer().getPluginManager().registerEvents(new AntiUuidSpoofKick(main), main);
        main.getServer().getPluginManager().registerEvents(new NicknameKick(main), main);
        main.getServer().getPluginManager().registerEvents(new OnlineKick(main), main);
        main.getServer().getPluginManager().registerEvents(new PinKick(main), main);
        // This is the login-time ProtectionKick from listener.kick; Runnables schedules a
        // different ProtectionKick from runnable.kick.
        main.getServer().getPluginManager().registerEvents(new ProtectionKick(main), main);
        main.getServer().getPluginManager().registerEvents(new HostnameWhitelist(main), main);
        main.getServer().getPluginManager().registerEvents(new AntiVPN(main), main);
        main.getServer().getPluginManager().registerEvents(new AntiGamemodeKick(main), main);

        // GUI
        main.getServer().getPluginManager().registerEvents(new Menu(main), main);
        main.getServer().getPluginManager().registerEvents(new SkullList(main), main);

        // The Create* objects are registered like the others, each given main.
        main.getServer().getPluginManager().registerEvents(new CreateConfig(main), main);
        main.getServer().getPluginManager().registerEvents(new CreateUtils(main), main);

        main.getServer().getPluginManager().registerEvents(new CreateHostname(main), main);
        main.getServer().getPluginManager().registerEvents(new CreatePin(main), main);

        main.getServer().getPluginManager().registerEvents(new CreateAntiPerm(main), main);
        main.getServer().getPluginManager().registerEvents(new CreateAntiVPN(main), main);
        main.getServer().getPluginManager().registerEvents(new CreateAntiGamemode(main), main);

        // Utils
        main.getServer().getPluginManager().registerEvents(new AlertUtils(main), main);
        main.getServer().getPluginManager().registerEvents(new DiscordAlert(main), main);

        // API
        main.getServer().getPluginManager().registerEvents(new AntiAccountHackAPI(main), main);
    }
}
