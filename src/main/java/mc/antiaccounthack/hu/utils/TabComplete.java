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
            List<String> conpletions = new ArrayList<String>();
            conpletions.add("help");
            conpletions.add("reload");
            conpletions.add("menu");
            conpletions.add("seen");
            conpletions.add("unban");

            for (String s : conpletions) {
                if (s.toLowerCase().startsWith(split[0].toLowerCase()))
                    commands.add(s);
            }
            return commands;
        }
        return null;
    }
}
