/*
 * Builds a 45-slot chest menu that holds the item SkullList.inGui returns for each online player,
 * framed by glass panes with a back icon at slot 40, and handles clicks on it. menu(Player) must
 * run only after the constructor has stored the plugin in the static main, because the title and
 * the icon name are read from it. Material and sound names are chosen by the CraftBukkit package
 * version and resolved with valueOf, so names that differ between server versions are looked up at
 * run time. onClick cancels every click by a player in the shared static open list, onClose
 * removes them from it, and onBack finds the menu by its title and treats slot 40 as the back
 * button.
 */
package mc.antiaccounthack.hu.menu;

import java.util.ArrayList;
import java.util.List;

import mc.antiaccounthack.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registered as a Bukkit listener, and also supplies the static menu builder; both depend on the
 * static main set by the constructor.
 */
public class Menu implements Listener {
    /**
     * Static, so every instance and the static menu method share the last plugin passed to any
     * constructor; it stays null until one is built, and menu or onBack would then throw on
     * main.MenüNeve.
     */
    private static Main main;

    /**
     * Has to run before menu is called or a click is handled, since it is the only place main is
     * assigned.
     */
    public Menu(Main plugin) {
        main = plugin;
    }
    /**
     * Players whose clicks are all cancelled by onClick; onClose removes a player when they close
     * any inventory, and this class never adds to the list itself.
     */
    public static List<Player> open = new ArrayList<>();

    /**
     * The deprecation warning is silenced for the short-damage ItemStack constructor and
     * setDurability, which the pane code uses.
     */
    @SuppressWarnings("deprecation")
    public static Inventory menu(Player player) {
        // Five rows of nine slots (0 to 44), owned by the player; onBack later matches the view
        // title against this same prefix plus MenüNeve, so the two must stay identical.
        Inventory inv = Bukkit.createInventory(player, 45, "§4● "+main.MenüNeve);
        Location loc = player.getLocation();

		/*
		 * get server version
		 */
        String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];

        /*
         * Compatible with 1.8 servers
         */
        if (serverVersion.startsWith("v1_8")) {
            // serverVersion is the fourth dot-separated part of the server class name, e.g.
            // org.bukkit.craftbukkit.v1_16_R3.CraftServer gives v1_16_R3, which takes the else
            // branch; a class name with fewer than four parts makes the index throw
            // ArrayIndexOutOfBoundsException.
            player.playSound(loc, Sound.valueOf("CHEST_OPEN"), 1.0F, 1.0F);
        } else {
            // Any version not starting with v1_8 uses the newer sound name; valueOf throws
            // IllegalArgumentException if the running server's Sound enum has no such constant.
            player.playSound(loc, Sound.valueOf("BLOCK_CHEST_OPEN"), 1.0F, 1.0F);
        }

        // startsWith compares whole prefixes, so v1_18_R1 does not match v1_8 here; it falls
        // through to the v1_18 branch. A version matching none of the branches gets no panes and
        // no back icon, only the player items.
        if (serverVersion.startsWith("v1_8")) {
            // The material is looked up by name because 1.8 to 1.12 call it EYE_OF_ENDER, while
            // 1.13 and later call it ENDER_EYE.
            ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            // An empty lore list is set, so the icon shows only its display name.
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            // Slot 40 is the middle of the bottom row (36 + 4); onBack reacts to a click on
            // exactly this slot index.
            inv.setItem(40, back_item);

            // The short 15 passed here as damage is replaced by the setDurability call below, so
            // the pane ends up with data value 7.
            ItemStack pane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            // Display name is just the reset formatting code, so hovering the pane shows no
            // visible name.
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            // The same ItemStack instance is placed in every border slot; each setItem call only
            // sets the slot's contents.
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            // The bottom row 36 to 44 is filled except slot 40, which keeps the back icon, giving
            // 17 border slots in all.
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            // With the top and bottom rows filled, only slots 9 to 35 are left for the player
            // items added after this chain.
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_9")) {
            // 1.9 uses the same pre-1.13 material names and the same layout as the 1.8 branch.
            ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_10")) {
            // 1.10 repeats the pre-1.13 layout unchanged; any change to slots or items has to be
            // made in every branch.
            ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_11")) {
            // 1.11 repeats the same pre-1.13 layout.
            ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_12")) {
            // 1.12 is the last branch using EYE_OF_ENDER and STAINED_GLASS_PANE.
            ItemStack back_item = new ItemStack(Material.valueOf("EYE_OF_ENDER"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_13")) {
            // From 1.13 the eye is named ENDER_EYE; the layout matches the earlier branches.
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            // Data values were dropped in 1.13, so the pane uses the LEGACY_ material, which still
            // takes a damage value.
            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_14")) {
            // 1.14 through 1.20 repeat the 1.13 names and layout exactly.
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_15")) {
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_16")) {
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_17")) {
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_18")) {
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_19")) {
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        } else if (serverVersion.startsWith("v1_20")) {
            // This is the last version branch; any later prefix skips the decoration entirely.
            ItemStack back_item = new ItemStack(Material.valueOf("ENDER_EYE"));
            ItemMeta back_meta = back_item.getItemMeta();
            back_meta.setDisplayName(main.VisszaIkonNév);
            List<String> back_lore = new ArrayList<>();
            back_meta.setLore(back_lore);
            back_item.setItemMeta(back_meta);
            inv.setItem(40, back_item);

            ItemStack pane = new ItemStack(Material.valueOf("LEGACY_STAINED_GLASS_PANE"), 1, (short) 15);
            pane.setDurability((short) 7);
            ItemMeta paneMeta = pane.getItemMeta();
            paneMeta.setDisplayName("§r");
            pane.setItemMeta(paneMeta);
            inv.setItem(0, pane);
            inv.setItem(1, pane);
            inv.setItem(2, pane);
            inv.setItem(3, pane);
            inv.setItem(4, pane);
            inv.setItem(5, pane);
            inv.setItem(6, pane);
            inv.setItem(7, pane);
            inv.setItem(8, pane);
            inv.setItem(44, pane);
            inv.setItem(43, pane);
            inv.setItem(42, pane);
            inv.setItem(41, pane);
            inv.setItem(39, pane);
            inv.setItem(38, pane);
            inv.setItem(37, pane);
            inv.setItem(36, pane);
        }

        // One call to SkullList.inGui per online player, the menu's owner included, in the order
        // getOnlinePlayers returns them.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // addItem places the item into the first free slots; whatever does not fit is returned
            // by addItem and discarded here, so with the border drawn only 27 slots (9 to 35) are
            // available.
            inv.addItem(SkullList.inGui(onlinePlayer));
        }
        // The sound has already played, but the inventory is not opened here; the caller has to
        // open it.
        return inv;
    }

    /**
     * Runs for clicks in any inventory, not only this menu, whenever the player is in open.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // getWhoClicked returns a HumanEntity; the cast assumes the clicker is a Player.
        Player p = (Player) event.getWhoClicked();
        if (open.contains(p)) {
            // Cancelling stops the item from being moved or taken, in either the top or the bottom
            // inventory.
            event.setCancelled(true);
        }
    }

    /**
     * Fires on closing any inventory, so a listed player leaves open the first time they close
     * anything.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Player p = (Player) event.getPlayer();
        if (open.contains(p)) {
            // Removes one occurrence; if the same player was added twice, one entry remains.
            open.remove(p);
        }
    }

    /**
     * Separate from onClick, so it applies to everyone who views an inventory with this title,
     * listed in open or not.
     */
    @EventHandler
    public void onBack(InventoryClickEvent event) {
        // contains rather than equals, so any title that includes the prefix and menu name also
        // matches.
        if (!(event.getView().getTitle().contains("§4● "+main.MenüNeve))) {
            return;
        }
        // A click on an empty slot or outside the items gives no current item, and the handler
        // stops without cancelling.
        if (event.getCurrentItem() == null) {
            return;
        }
        // Air reports no item meta, so clicks on cleared slots also stop here, before the cancel
        // below.
        if (event.getCurrentItem().getItemMeta() == null) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        // Cancelled before the player-inventory check, so items in the player's own inventory
        // cannot be moved while this menu is open.
        event.setCancelled(true);
        // getSlot is indexed within the clicked inventory, so without this return a slot numbered
        // 40 in the player's own inventory would also count as the back button.
        if (event.getClickedInventory().getType() == InventoryType.PLAYER) {
            return;
        }
        //vissza
        if (event.getSlot() == 40) {
            // Closing raises InventoryCloseEvent, which makes onClose remove the player from open.
            player.closeInventory();
            Location loc = player.getLocation();

            /*
             * Get server version
             */
            String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];

            // Same version test as in menu: 1.8 uses the old sound name and every other version
            // the BLOCK_ one.
            if (serverVersion.startsWith("v1_8")) {
                player.playSound(loc, Sound.valueOf("ANVIL_BREAK"), 1.0F, 1.0F);
            } else {
                // valueOf throws IllegalArgumentException if the server's Sound enum lacks this
                // name; the inventory is already closed by then.
                player.playSound(loc, Sound.valueOf("BLOCK_ANVIL_BREAK"), 1.0F, 1.0F);
            }
        }
    }
}
