/*
 * Builds an inventory icon for one player: a skull item owned by that player, named from a
 * configured template with the display name filled in, and carrying one lore line that shows the
 * player's address or a configured fallback text. The static inGui method chooses a branch from
 * the version segment of the server implementation's package, and the branches differ from each
 * other only in the material name they look up. All template strings come from the Main instance
 * that the constructor stores in a static field, so an instance must be constructed before inGui
 * is called. A server whose version segment matches no branch gets null.
 */
package mc.antiaccounthack.hu.menu;

import java.util.ArrayList;
import java.util.List;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

//Fej létrehozás
public class SkullList implements Listener {

    /**
     * Shared by every call to the static inGui; it stays null until the constructor runs, and any
     * later construction replaces it for all callers.
     */
    private static Main main;
    /**
     * Stores the plugin instance in the static field rather than in the object, so the created
     * object itself holds no state of its own.
     */
    public SkullList(Main m) {main = m;}


    /**
     * Returns a new single-item stack on each call, or null when the version segment starts with
     * none of the listed prefixes. The checks run top to bottom and the first matching prefix
     * returns; a segment such as v1_16_R3 selects the v1_16 branch because only startsWith is
     * tested.
     */
    public static ItemStack inGui(Player player)
    {
        // The CraftBukkit server class sits in a package such as org.bukkit.craftbukkit.v1_8_R3,
        // so splitting its fully qualified name on literal dots (the regex needs the escaped dot)
        // and taking index 3 yields the version segment, for example v1_8_R3.
        final String csomag = Bukkit.getServer().getClass().getName().split("\\.")[3];  //ifhez változó



        //------------------------------------------------------------------1.8-----------------------------------------------------------------
        if (csomag.startsWith("v1_8"))
        {
            // The material is resolved by name at runtime, so the code compiles against one API
            // yet looks up whatever constant the running server has; a name the server lacks makes
            // valueOf throw IllegalArgumentException. Damage value 3 selects the player-head
            // variant of the legacy skull item.
            ItemStack fej = new ItemStack(Material.valueOf("SKULL_ITEM"),1, (short)3);
            // The cast relies on the stack being a skull; setOwner below then makes the head show
            // that player's skin.
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            // String.replace swaps every occurrence of %ember% for the display name, which can
            // differ from the account name passed to setOwner below; a template without the
            // placeholder is used unchanged.
            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            // isUnresolved is true when the socket address holds a hostname that was never
            // resolved to an IP, and then the configured fallback text replaces %cím%; otherwise
            // the string returned by AntiAccountHackAPI.getHostAddress is inserted.
            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            // The lore always holds exactly one line, built from the same template whichever case
            // applied.
            fejMeta.setLore(lore);


            // Edits to fejMeta only take effect once written back, because getItemMeta hands out a
            // copy of the item's meta.
            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------1.9-----------------------------------------------------
        else if (csomag.startsWith("v1_9"))
        {
            // Same steps as the v1_8 branch; SKULL_ITEM with data value 3 remains the lookup for
            // every branch up to v1_12.
            ItemStack fej = new ItemStack(Material.valueOf("SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            // Same fallback rule as before: an unresolved address shows the configured fallback
            // text in place of an address string.
            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.10---------------------------------------------------------
        else if (csomag.startsWith("v1_10"))
        {
            ItemStack fej = new ItemStack(Material.valueOf("SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.11---------------------------------------------------------
        else if (csomag.startsWith("v1_11"))
        {
            ItemStack fej = new ItemStack(Material.valueOf("SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.12---------------------------------------------------------
        else if (csomag.startsWith("v1_12"))
        {
            // Last branch that asks for the old SKULL_ITEM name; the branches after it switch to
            // the legacy-prefixed name.
            ItemStack fej = new ItemStack(Material.valueOf("SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.13---------------------------------------------------------
        else if (csomag.startsWith("v1_13"))
        {
            // From here on the lookup uses LEGACY_SKULL_ITEM, the name the flattened material enum
            // keeps for the old skull item, and the damage value 3 is still passed so the legacy
            // data picks the player head.
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            // The owner is still set by account name, exactly as in the branches for older
            // servers.
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.14---------------------------------------------------------
        else if (csomag.startsWith("v1_14"))
        {
            // Identical to the v1_13 branch; only the version prefix that leads here differs.
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.15---------------------------------------------------------
        else if (csomag.startsWith("v1_15"))
        {
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //------------------------------------------------------------------1.16---------------------------------------------------------
        else if (csomag.startsWith("v1_16"))
        {
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            // The same single lore line is produced here, so the icon looks the same on every
            // handled version.
            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //----------------------------------------------------------------------1.17------------------------------------------------------------------------------
        else if (csomag.startsWith("v1_17"))
        {
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);
            // As in every branch, the lore is set on the meta before the meta is written back, and
            // only then is the stack returned.
            fej.setItemMeta(fejMeta);
            return fej;
        }
        //---------------------------------------------------------------------------1.18-------------------------------------------------------------------
        else if (csomag.startsWith("v1_18"))
        {
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }
        //---------------------------------------------------------------------------1.19-----------------------------------------------------------
        else if (csomag.startsWith("v1_19"))
        {
            // Identical to the v1_18 branch, including the legacy material name and data value.
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            fejMeta.setLore(lore);


            fej.setItemMeta(fejMeta);
            return fej;
        }

        //--------------------1.20----------------------------------
        else if (csomag.startsWith("v1_20"))
        {
            // Newest release handled; a segment starting with any other text, including releases
            // after this one, skips every branch and reaches the null return.
            ItemStack fej = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"),1, (short)3);
            SkullMeta fejMeta = (SkullMeta) fej.getItemMeta();
            List<String> lore = new ArrayList<>();

            fejMeta.setDisplayName(main.JátékosIkonNév.replace("%ember%", player.getDisplayName()));
            fejMeta.setOwner(player.getName());

            if (!player.getAddress().isUnresolved())
                lore.add(main.JátékosIkonLeírás.replace("%cím%", AntiAccountHackAPI.getHostAddress(player.getAddress())));
            else
                lore.add(main.JátékosIkonLeírás.replace("%cím%", main.JátékosIkonIsmeretlenLeírás));

            // Setting the lore replaces any lore the fresh stack might have had with the single
            // built line.
            fejMeta.setLore(lore);


            // The stack returned here is a fresh object, so callers may place or modify it without
            // affecting other icons.
            fej.setItemMeta(fejMeta);
            return fej;
        }


        //Ha nem létező verzió, akkor null
        return null;
    }
}
