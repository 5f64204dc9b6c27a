/*
 * Starts five repeating synchronous tasks, one per periodic check, each run on the main server
 * thread. With a delay of 0 and a period of 0, the scheduler treats the period as one tick, so
 * every check runs on each server tick. The task ids returned are not kept.
 */
package mc.antiaccounthack.hu.listeners;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.runnable.kick.AntiGamemodeKick;
import mc.antiaccounthack.hu.runnable.kick.AntiPermKick;
import mc.antiaccounthack.hu.runnable.kick.AntiUuidSpoofKick;
import mc.antiaccounthack.hu.runnable.kick.NicknameKick;
import mc.antiaccounthack.hu.runnable.kick.ProtectionKick;

import org.bukkit.event.Listener;

public class Runnables implements Listener {
    public Runnables(Main main) {

        // Runnables
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiPermKick(main), 0, 0);
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiUuidSpoofKick(main), 0, 0);
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new NicknameKick(main), 0, 0);
        // This ProtectionKick is the runnable.kick class, not the login listener of the same name.
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new ProtectionKick(main), 0, 0);
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiGamemodeKick(main), 0, 0);
    }
}
