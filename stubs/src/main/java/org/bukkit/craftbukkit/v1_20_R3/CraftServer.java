// Stand-in server (not CraftBukkit): loads plugins/*.jar, runs console lines, ticks the scheduler, prints what everyone sees.
package org.bukkit.craftbukkit.v1_20_R3;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.jar.JarFile;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public final class CraftServer implements Server {
    private final File folder;
    private final PrintStream out;
    private final List<PluginClassLoader> loaders = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<CraftPlayer> players = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> ops = ConcurrentHashMap.newKeySet();
    private final Map<String, GameMode> modes = new ConcurrentHashMap<>();
    private final Console console = new Console();
    private final Manager manager = new Manager();
    private final Scheduler scheduler = new Scheduler();
    private volatile boolean stopped;
    private int port = 50000;

    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    void print(String text) { out.println(String.valueOf(text).replaceAll("(?s)§.", "")); }

    private void error(Throwable e) {
        if (e instanceof InvocationTargetException && e.getCause() != null) e = e.getCause();
        print("Error: " + e + (e.getCause() == null ? "" : " (cause: " + e.getCause() + ")"));
    }

    private static String key(String name) { return name.toLowerCase(Locale.ROOT); }
    boolean isOp(String name) { return ops.contains(key(name)); }
    GameMode gameMode(String name) { return modes.getOrDefault(key(name), GameMode.SURVIVAL); }
    boolean removePlayer(CraftPlayer player) { return players.remove(player); }

    public void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) jars = new File[0];
        List<PluginClassLoader> loaded = new ArrayList<>();
        // Jars are loaded and enabled in file-name order, and depend and softdepend entries are
        // ignored, while Bukkit uses them to order plugin loading.
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                PluginDescriptionFile d;
                try (JarFile f = new JarFile(jar); Reader in = new InputStreamReader(f.getInputStream(f.getEntry("plugin.yml")), StandardCharsets.UTF_8)) {
                    d = new PluginDescriptionFile(in);
                }
                PluginClassLoader loader = new PluginClassLoader(getClass().getClassLoader(), d, new File(folder, "plugins/" + d.getName()), jar, this);
                JavaPlugin plugin = Class.forName(d.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
                if (loader.getPlugin() == null) loader.initialize(plugin);
                d.getCommands().forEach((name, info) -> {
                    PluginCommand command = new PluginCommand(name, plugin);
                    commands.put(key(name), command);
                    Object aliases = info.get("aliases");
                    for (Object alias : aliases instanceof List<?> l ? l : aliases == null ? List.of() : List.of(aliases)) commands.putIfAbsent(key(alias.toString()), command);
                });
                loaders.add(loader);
                loaded.add(loader);
                plugin.onLoad();
            } catch (Throwable e) {
                error(e);
            }
        }
        for (PluginClassLoader loader : loaded) {
            try {
                loader.setEnabled(true);
            } catch (Throwable e) {
                error(e);
                disable(loader);
            }
        }
    }

    private void disable(PluginClassLoader loader) {
        try { loader.setEnabled(false); } catch (Throwable e) { error(e); }
    }

    private void disableAll() {
        for (PluginClassLoader loader : loaders) if (loader.getPlugin().isEnabled()) disable(loader);
    }

    public void dispatch(String line) {
        String lead = line.stripLeading().replaceFirst("^/", "");
        String[] w = lead.strip().split("\\s+");
        try {
            switch (key(w[0])) {
                case "" -> {}
                case "join" -> join(w);
                case "quit" -> { if (online(w[1]) instanceof CraftPlayer p) p.quit(); }
                case "op" -> { ops.add(key(w[1])); print("Made " + w[1] + " a server operator"); }
                case "deop" -> { ops.remove(key(w[1])); print("Made " + w[1] + " no longer a server operator"); }
                case "gamemode" -> {
                    GameMode mode = GameMode.valueOf(w[1].toUpperCase(Locale.ROOT));
                    modes.put(key(w[2]), mode);
                    print("Set " + w[2] + "'s game mode to " + mode);
                }
                case "as" -> { if (online(w[1]) instanceof CraftPlayer p) run(p, (lead.strip() + " ").split("\\s+", 3)[2].strip()); }
                case "tab" -> tab(lead.substring(3).stripLeading());
                case "click" -> { if (online(w[1]) instanceof CraftPlayer p) click(p, Integer.parseInt(w[2])); }
                case "close" -> { if (online(w[1]) instanceof CraftPlayer p) p.closeInventory(); }
                case "stop" -> { disableAll(); print("Stopping the server"); stopped = true; }
                default -> run(console, lead.strip());
            }
        } catch (RuntimeException e) {
            error(e);
        }
    }

    private Player online(String name) {
        for (Player p : getOnlinePlayers()) if (p.getName().equalsIgnoreCase(name)) return p;
        print(name + " is not online");
        return null;
    }

    private void join(String[] w) {
        String name = w[1];
        UUID uuid = w.length > 4 ? UUID.fromString(w[4]) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        InetAddress address;
        try { address = InetAddress.getByName(w[2]); } catch (UnknownHostException e) { address = null; }
        int p = port++;
        AsyncPlayerPreLoginEvent pre = new AsyncPlayerPreLoginEvent(name, address, uuid);
        manager.callEvent(pre);
        if (pre.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            print("[" + name + " refused] " + pre.getKickMessage());
            return;
        }
        CraftPlayer player = new CraftPlayer(this, name, uuid, address == null ? InetSocketAddress.createUnresolved(w[2], p) : new InetSocketAddress(address, p));
        PlayerLoginEvent login = new PlayerLoginEvent(player, w.length > 3 ? w[3] : "localhost:25565", address);
        manager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("[" + name + " refused] " + login.getKickMessage());
            return;
        }
        players.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        manager.callEvent(join);
        if (join.getJoinMessage() != null) print(join.getJoinMessage());
    }

    private void run(CommandSender sender, String commandLine) {
        String[] w = commandLine.split("\\s+");
        PluginCommand command = commands.get(key(w[0]));
        if (command == null || command.getExecutor() == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command: " + commandLine);
            return;
        }
        try {
            command.getExecutor().onCommand(sender, command, key(w[0]), Arrays.copyOfRange(w, 1, w.length));
        } catch (Throwable e) {
            error(e);
        }
    }

    private void tab(String commandLine) {
        String[] w = commandLine.split(" ", -1);
        PluginCommand command = commands.get(key(w[0]));
        List<String> list = command == null || command.getTabCompleter() == null || !command.getPlugin().isEnabled() ? null
                : command.getTabCompleter().onTabComplete(console, command, key(w[0]), Arrays.copyOfRange(w, 1, w.length));
        print("[tab]" + (list == null || list.isEmpty() ? "" : " " + String.join(", ", list)));
    }

    private void click(CraftPlayer player, int slot) {
        InventoryView view = player.view();
        if (view == null) {
            print("[" + player.getName() + " click] no open inventory");
            return;
        }
        Inventory top = view.getTopInventory();
        InventoryClickEvent event = slot < top.getSize() ? new InventoryClickEvent(view, top, slot, top.getItem(slot))
                : new InventoryClickEvent(view, view.getBottomInventory(), slot - top.getSize(), null);
        manager.callEvent(event);
        print("[" + player.getName() + " click] slot " + slot + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
    }

    public void tick() { scheduler.tick(); }
    public boolean isStopped() { return stopped; }
    public void shutdown() { stopped = true; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return manager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Always reports offline mode, while a real server reads online-mode from server.properties.
     */
    public boolean getOnlineMode() { return false; }
    public String getVersion() { return "1.20.4-R0.1-SNAPSHOT (MC: 1.20.4)"; }
    public String getName() { return "CraftBukkit"; }
    public PluginCommand getPluginCommand(String name) { return commands.get(key(name)); }
    /**
     * The owner argument is ignored here, while Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftPlayer.Inv(InventoryType.CHEST, size, title); }

    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            return new ArrayList<>(players);
        }
    }

    public Player getPlayer(String name) {
        Player found = null;
        for (Player p : getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) return p;
            if (key(p.getName()).startsWith(key(name)) && (found == null || p.getName().length() < found.getName().length())) found = p;
        }
        return found;
    }

    private final class Console implements ConsoleCommandSender {
        public void sendMessage(String message) { print(message); }
        public boolean hasPermission(String name) { return true; }
        public String getName() { return "CONSOLE"; }
    }

    private final class Manager implements PluginManager {
        private record Handler(Listener listener, Method method, EventPriority priority, Plugin plugin) {}

        private final List<Handler> handlers = new CopyOnWriteArrayList<>();

        public void registerEvents(Listener listener, Plugin plugin) {
            // Only public methods are scanned, so a non-public handler is never registered, while
            // Bukkit also scans the listener's declared methods.
            Method[] methods = listener.getClass().getMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method m : methods) {
                EventHandler h = m.getAnnotation(EventHandler.class);
                if (h == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
                m.setAccessible(true);
                handlers.add(new Handler(listener, m, h.priority(), plugin));
            }
            handlers.sort(Comparator.comparing(Handler::priority));
        }

        public void callEvent(Event event) {
            for (Handler h : handlers) {
                if (!h.plugin().isEnabled() || !h.method().getParameterTypes()[0].isInstance(event)) continue;
                try {
                    h.method().invoke(h.listener(), event);
                } catch (ReflectiveOperationException e) {
                    print("Could not pass event " + event.getClass().getSimpleName() + ": " + (e.getCause() == null ? e : e.getCause()));
                }
            }
        }

        public Plugin getPlugin(String name) {
            for (PluginClassLoader l : loaders) if (l.getPlugin().getName().equals(name)) return l.getPlugin();
            return null;
        }
    }

    private final class Scheduler implements BukkitScheduler {
        private final List<Task> tasks = new ArrayList<>();
        private long now;
        private int ids;

        private final class Task implements BukkitTask {
            final int id;
            final Plugin plugin;
            final Runnable runnable;
            final long period;
            long next;
            volatile boolean cancelled;

            Task(Plugin plugin, Runnable runnable, long delay, long period) {
                synchronized (Scheduler.this) { id = ++ids; next = now + Math.max(0, delay); }
                this.plugin = plugin;
                this.runnable = runnable;
                this.period = period;
            }

            public int getTaskId() { return id; }

            public void cancel() {
                cancelled = true;
                synchronized (Scheduler.this) { tasks.remove(this); }
            }
        }

        private synchronized Task add(Task task) {
            tasks.add(task);
            return task;
        }

        public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
            return add(new Task(plugin, task, delay, Math.max(1, period))).id;
        }

        public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(new Task(plugin, task, delay, 0)); }
        public BukkitTask runTask(Plugin plugin, Runnable task) { return add(new Task(plugin, task, 0, 0)); }

        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            Thread thread = new Thread(() -> {
                try { task.run(); } catch (Throwable e) { error(e); }
            });
            thread.setDaemon(true);
            thread.start();
            return new Task(plugin, task, 0, 0);
        }

        void tick() {
            List<Task> due = new ArrayList<>();
            synchronized (this) {
                now++;
                for (Task t : tasks) if (t.next <= now) due.add(t);
            }
            for (Task t : due) {
                if (t.cancelled) continue;
                if (t.period > 0 && t.plugin.isEnabled()) t.next = now + t.period;
                else t.cancel();
                if (!t.plugin.isEnabled()) continue;
                try { t.runnable.run(); } catch (Throwable e) { error(e); }
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        PrintStream stdout = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(stdout);
        CraftServer server = new CraftServer(new File(args.length > 0 ? args[0] : "."), stdout);
        server.loadPlugins();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        CountDownLatch end = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                // the console is gone
            }
            end.countDown();
        });
        reader.setDaemon(true);
        reader.start();
        while (!server.isStopped()) {
            for (String line; !server.isStopped() && (line = lines.poll()) != null; ) server.dispatch(line);
            if (server.isStopped()) break;
            if (end.getCount() == 0 && lines.isEmpty()) server.dispatch("stop");
            else server.tick();
            Thread.sleep(50);
        }
        server.disableAll();
        System.exit(0);
    }
}
