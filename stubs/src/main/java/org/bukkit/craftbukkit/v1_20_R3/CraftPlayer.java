// Stand-in server (not CraftBukkit): an online player, its inventories and its open inventory view.
package org.bukkit.craftbukkit.v1_20_R3;

import java.net.InetSocketAddress;
import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

/**
 * Prints every message, sound, kick and inventory opening to the server console instead of sending
 * anything to a client. A player holds at most one open view, and closing it fires
 * InventoryCloseEvent through the plugin manager.
 */
final class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private final Inv own = new Inv(InventoryType.PLAYER, 36, "Inventory");
    private View view;

    CraftPlayer(CraftServer server, String name, UUID uuid, InetSocketAddress address) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.address = address;
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public InetSocketAddress getAddress() { return address; }
    public UUID getUniqueId() { return uuid; }
    /**
     * Always returns a fixed point, never the player's real position.
     */
    public Location getLocation() { return new Location(0, 64, 0); }
    public GameMode getGameMode() { return server.gameMode(name); }
    /**
     * Grants any permission exactly when the player is op, unlike Bukkit's real permission checks.
     */
    public boolean hasPermission(String permission) { return server.isOp(name); }
    public void sendMessage(String message) { server.print("[" + name + "] " + message); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { server.print("[" + name + " sound] " + sound.name()); }
    InventoryView view() { return view; }

    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent component) {
                String where = position == ChatMessageType.ACTION_BAR ? " action bar] " : "] ";
                server.print("[" + name + where + component.toPlainText());
            }
        };
    }

    public void kickPlayer(String message) {
        if (!server.removePlayer(this)) return;
        close(false);
        server.print("[" + name + " kicked] " + message);
    }

    void quit() {
        if (!server.removePlayer(this)) return;
        close(false);
        server.print(name + " left the game");
    }

    public void closeInventory() { close(true); }

    private void close(boolean print) {
        View old = view;
        if (old == null) return;
        view = null;
        server.getPluginManager().callEvent(new InventoryCloseEvent(old));
        if (print) server.print("[" + name + " inventory closed]");
    }

    public InventoryView openInventory(Inventory inventory) {
        if (view != null) closeInventory();
        Inv top = (Inv) inventory;
        view = new View(top, own, this);
        String prefix = "[" + name + " inventory] ";
        server.print(prefix + top.title + " (" + top.getSize() + " slots)");
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack item = top.getItem(i);
            if (item == null) continue;
            String display = item.getItemMeta().getDisplayName();
            List<String> lore = item.getItemMeta().getLore();
            server.print(prefix + "slot " + i + ": " + item.getType() + " \"" + (display == null ? "" : display) + "\""
                    + (lore == null ? "" : " " + String.join(" / ", lore)));
        }
        return view;
    }

    static final class Inv implements Inventory {
        private final InventoryType type;
        private final ItemStack[] items;
        final String title;

        Inv(InventoryType type, int size, String title) {
            this.type = type;
            this.items = new ItemStack[size];
            this.title = title;
        }

        public void setItem(int index, ItemStack item) { items[index] = item; }
        public ItemStack getItem(int index) { return items[index]; }
        public InventoryType getType() { return type; }
        public int getSize() { return items.length; }

        public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int a = 0; a < add.length; a++) {
                if (add[a] == null) throw new IllegalArgumentException("Item cannot be null");
                // Each item goes into the first empty slot, whereas CraftBukkit first merges items
                // into matching partial stacks.
                int free = 0;
                while (free < items.length && items[free] != null) free++;
                if (free < items.length) items[free] = add[a];
                else left.put(a, add[a]);
            }
            return left;
        }
    }

    static final class View extends InventoryView {
        private final Inv top, bottom;
        private final HumanEntity player;

        View(Inv top, Inv bottom, HumanEntity player) {
            this.top = top;
            this.bottom = bottom;
            this.player = player;
        }

        public Inventory getTopInventory() { return top; }
        public Inventory getBottomInventory() { return bottom; }
        public HumanEntity getPlayer() { return player; }
        public String getTitle() { return top.title; }
    }
}
