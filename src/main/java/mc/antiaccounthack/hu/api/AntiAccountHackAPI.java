/*
 * Static helpers that the plugin's login checks call to decide whether to refuse a joining player.
 * They cover name shape, UUID spoofing, stored protection, the console PIN, gamemode and
 * permission, the hostname and port whitelist, and VPN, proxy and country look-ups over HTTP. All
 * state is static: the Main set by the constructor, the list of names whose PIN was entered, and a
 * one-entry cache of the last VPN answer, so an instance must be built before any method that
 * reads main. Protection data comes from main.getUser() sections keyed by player name, and PIN
 * changes are written to both the user file and the UUID file.
 */
package mc.antiaccounthack.hu.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.lang.CreateAntiVPN;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AntiAccountHackAPI implements Listener {

    /**
     * Assigned only in the constructor, so every method that reads main throws
     * NullPointerException until an instance has been created.
     */
    private static Main main;

    // Konzolból beírt pin -ek (a csatlakozásig vagy az időzítő lejártáig)
    private static List<String> pin = new ArrayList<>();

    // Utolsó VPN lekérés
    private static String vpnCím;
    /**
     * Paired with vpnCím: it holds the parsed answer for exactly that address, and the two are
     * replaced together only after a successful parse.
     */
    private static JsonObject vpnAdatok;

    public AntiAccountHackAPI(Main main) {
        AntiAccountHackAPI.main = main;
    }

    /**
     * Builds the name-based UUID of "OfflinePlayer:" plus the exact name, so case matters: "Steve"
     * and "steve" give different UUIDs.
     */
    public static String getOfflineUuid(String Name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + Name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getOnlineUuid(Player User) {
        return User.getUniqueId().toString();
    }

    /**
     * A null or unresolved address falls back to String.valueOf, giving "null" or the unresolved
     * host:port text instead of an IP string.
     */
    public static String getHostAddress(InetSocketAddress Cím) {
        return isUnresolved(Cím) ? String.valueOf(Cím) : Cím.getAddress().getHostAddress();
    }

    public static String getHostAddress(InetAddress Cím) {
        return isUnresolved(Cím) ? String.valueOf(Cím) : Cím.getHostAddress();
    }

    public static boolean isUnresolved(InetSocketAddress Cím) {
        return Cím == null || Cím.isUnresolved();
    }

    /**
     * An InetAddress here counts as unresolved only when it is null.
     */
    public static boolean isUnresolved(InetAddress Cím) {
        return Cím == null;
    }

    /**
     * Adds the address at most once, so a repeated ban leaves a single entry in main.address.
     */
    public static void Ban(String Cím) {
        if (!main.address.contains(Cím)) main.address.add(Cím);
    }

    /**
     * The empty string matches the starred pattern and so passes here; a name that short is caught
     * by isNameTooLong instead.
     */
    public static boolean isSpecialCharacters(String Name) {
        return !Name.matches("[a-zA-Z0-9_]*");
    }

    /**
     * Also true for short names: only lengths 3 to 16 inclusive pass, so "Ab" (2) and a 17-letter
     * name are refused while "Abc" and a 16-letter name are not.
     */
    public static boolean isNameTooLong(String Name) {
        return Name.length() < 3 || Name.length() > 16;
    }

    /**
     * True only when the names differ by case alone, e.g. stored "Steve" against a login as
     * "steve"; identical names return false.
     */
    public static boolean isNameCase(String OfflineUser, String Name) {
        return OfflineUser.equalsIgnoreCase(Name) && !OfflineUser.equals(Name);
    }

    /**
     * Compares the player's actual UUID with the offline UUID of its name, so any other UUID, such
     * as a random one, counts as spoofed.
     */
    public static boolean isUuidSpoof(Player User) {
        return !getOnlineUuid(User).equals(getOfflineUuid(User.getName()));
    }

    /**
     * Matches the name ignoring case, or the exact UUID, so a login as "STEVE" hits an online
     * "Steve".
     */
    public static boolean isOnline(String Name, UUID Uuid) {
        for (Player User : Bukkit.getOnlinePlayers()) {
            if (User.getName().equalsIgnoreCase(Name) || User.getUniqueId().equals(Uuid)) return true;
        }
        return false;
    }

    // Védett karakter adatai (adatok/user.yml)
    private static ConfigurationSection getProtection(String Name) {
        return main.getUser().getConfigurationSection(Name);
    }

    /**
     * Only names with a user.yml section are checked, so an unprotected name is never flagged; the
     * address must equal the stored "Cím" string exactly.
     */
    public static boolean isIpProtection(String Name, String Uuid, String Cím) {
        return getProtection(Name) != null && !Cím.equals(getProtection(Name).getString("Cím"));
    }

    public static boolean isUuidProtection(String Name, String Uuid) {
        return getProtection(Name) != null && !Uuid.equals(getProtection(Name).getString("Uuid"));
    }

    /**
     * True only for a protected name whose stored "Jelszó" matches exactly; an unprotected name
     * always returns false.
     */
    public static boolean isPassword(String Name, String Uuid, String Jelszó) {
        return getProtection(Name) != null && Jelszó.equals(getProtection(Name).getString("Jelszó"));
    }

    public static boolean isCommandPin(String Name, String Uuid) {
        // A protected section without a "Console" key reads as false.
        return getProtection(Name) != null && getProtection(Name).getBoolean("Console");
    }

    public static void addCommandPin(String Name, String Uuid) {
        setCommandPin(Name, Uuid, true);
    }

    public static void delCommandPin(String Name, String Uuid) {
        setCommandPin(Name, Uuid, false);
    }

    /**
     * Needs both the name section in the user file and the Uuid section in the UUID file; for an
     * unprotected name getProtection returns null and the call throws. Both files are saved so
     * they stay in step.
     */
    private static void setCommandPin(String Name, String Uuid, boolean Console) {
        getProtection(Name).set("Console", Console);
        main.getUuid().getConfigurationSection(Uuid).set("Console", Console);
        main.saveUser();
        main.saveUuid();
    }

    /**
     * A login needs the PIN only while the feature is on, the account has Console set and its name
     * has not yet been added to pin from the console.
     */
    public static boolean isPin(String Name, String Uuid) {
        return main.PinBekapcsolva && isCommandPin(Name, Uuid) && !pin.contains(Name);
    }

    /**
     * Adding a name that is already listed changes nothing.
     */
    public static void addPin(String Name, String Uuid) {
        if (!pin.contains(Name)) pin.add(Name);
    }

    public static void delPin(String Name, String Uuid) {
        pin.remove(Name);
    }

    /**
     * Flags only unprotected players, and only in CREATIVE or SPECTATOR, compared by enum name.
     */
    public static boolean isGamemode(Player User, String Name, String Uuid) {
        String Mód = User.getGameMode().name();
        return main.AntiGamemodeBekapcsolva && getProtection(Name) == null && (Mód.equals("CREATIVE") || Mód.equals("SPECTATOR"));
    }

    public static boolean isPermission(Player User, String Name, String Uuid, String Perm) {
        return main.AntiPermBekapcsolva && getProtection(Name) == null && User.hasPermission(Perm);
    }

    // Hostname: "cím:port"
    public static boolean isIpWhitelist(String Hostname) {
        // Returns true to refuse. The host part before the first colon is compared with the
        // whitelist host: with HostnameContains it is a substring test, so "mc.play.szerver.hu"
        // passes for "play.szerver.hu"; otherwise it is equality ignoring case.
        String Cím = Hostname.split(":")[0];
        String Fehérlista = main.HostnameWhitelist.split(":")[0];
        return main.HostnameBekapcsolva && !(main.HostnameContains ? Cím.contains(Fehérlista) : Cím.equalsIgnoreCase(Fehérlista));
    }

    public static boolean isPortWhitelist(String Hostname) {
        // The port is the text after the first colon, compared as a string, so "25566" against
        // "25565" refuses; a hostname with no colon throws ArrayIndexOutOfBoundsException.
        return main.HostnameBekapcsolva && !Hostname.split(":")[1].equals(main.HostnameWhitelist.split(":")[1]);
    }

    public static boolean isUseVpn(String Cím) throws IOException {
        // While the key is "nincs", this returns false without any request; otherwise it reads
        // security.vpn from the cached or fresh answer, and an IOException reaches the caller.
        return !main.Kulcs.equals("nincs") && getVpn(Cím).getAsJsonObject("security").get("vpn").getAsBoolean();
    }

    public static boolean isUseProxy(String Cím) throws IOException {
        return !main.Kulcs.equals("nincs") && getVpn(Cím).getAsJsonObject("security").get("proxy").getAsBoolean();
    }

    public static boolean isConnectionCountry(String Cím) throws IOException {
        // The look-up is also skipped when the country whitelist is empty, so no request is made
        // then.
        if (main.Kulcs.equals("nincs") || main.FehérlistaOrszág.isEmpty()) return false;
        // The answer's country_code must be in the whitelist: with [HU], an answer of "US" refuses
        // the login.
        return !main.FehérlistaOrszág.contains(getVpn(Cím).getAsJsonObject("location").get("country_code").getAsString());
    }

    // Egy lekérés címenként: a(z) három ellenőrzés ugyanazt a választ használja
    @SuppressWarnings("deprecation")
    private static JsonObject getVpn(String Cím) throws IOException {
        // A cache hit needs the same address as the last successful look-up, so the vpn, proxy and
        // country checks for one login share one request, and a different address replaces the
        // cache.
        if (Cím.equals(vpnCím)) return vpnAdatok;
        URLConnection Api = new URL(CreateAntiVPN.getString("AntiVPN.Api") + Cím + "?key=" + main.Kulcs).openConnection();
        // The five-second connect and read limits bound how long a silent server can hold the
        // login; a timeout surfaces as an IOException.
        Api.setConnectTimeout(5000);
        Api.setReadTimeout(5000);
        try (InputStreamReader Válasz = new InputStreamReader(Api.getInputStream(), StandardCharsets.UTF_8)) {
            vpnAdatok = new JsonParser().parse(Válasz).getAsJsonObject();
            // The address is cached only after the parse succeeds, so a failed read never pairs it
            // with an older answer.
            vpnCím = Cím;
            return vpnAdatok;
        }
    }
}
