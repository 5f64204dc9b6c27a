/*
 * Supplies completions for the first argument of the plugin command, matching five subcommand
 * names by case-insensitive prefix.
 */
package mc.antiaccounthack.hu.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabComplete implements TabCompleter {

    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] split) {
        List<String> commands = new ArrayList<String>();
        if (split.length == 1) {
            List<String> completions = new ArrayList<String>();
            completions.add("help");
            completions.add("reload");
            completions.add("menu");
            completions.add("seen");
            completions.add("unban");

            // For example, "RE" matches only "reload", and an empty argument matches all five.
            for (String s : completions) {
                if (s.toLowerCase().startsWith(split[0].toLowerCase()))
                    commands.add(s);
            }
            return commands;
        }
        // With no arguments or two or more, the method returns null, which leaves completion to
        // Bukkit's default.
        return null;
    }
}
