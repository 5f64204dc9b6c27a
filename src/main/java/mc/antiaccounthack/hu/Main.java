/*
 * Starts the plugin on a Bukkit server and loads the settings the rest of it reads. onEnable
 * checks the server's internal package version and the plugin.yml metadata, then prints a console
 * banner. It builds the Runnables, Listeners and Commands helpers with this instance and loads two
 * YAML data files under adatok. It then starts metrics and an update check, has the Create*
 * classes prepare their files, and lets getValues copy their settings and color-translated
 * messages into public fields. Other classes read those fields and the static uuid and user
 * configurations through this instance. Each failure path except the metrics one prints the banner
 * with an error line and shuts the server down.
 */
package mc.antiaccounthack.hu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiVPN;
import mc.antiaccounthack.hu.lang.CreateConfig;
import mc.antiaccounthack.hu.lang.CreateHostname;
import mc.antiaccounthack.hu.lang.CreatePin;
import mc.antiaccounthack.hu.lang.CreateUtils;
import mc.antiaccounthack.hu.listeners.Commands;
import mc.antiaccounthack.hu.listeners.Listeners;
import mc.antiaccounthack.hu.listeners.Runnables;
import mc.antiaccounthack.hu.metrics.MetricsLite;
import mc.antiaccounthack.hu.metrics.Updater;
import mc.antiaccounthack.hu.utils.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public ArrayList<String> address = new ArrayList<>();
	/**
	 * Read once when the instance is built; every banner and the plugin.yml identity check use
	 * this copy.
	 */
	public PluginDescriptionFile description = getDescription();
	/**
	 * Target of every banner and status message in this class.
	 */
	public ConsoleCommandSender console = getServer().getConsoleSender();
	public Main main;
	
    /**
     * Static, so one configuration is shared by every user of the class, and it is assigned only
     * in onEnable. It stays null until then, so getUuid, getUser, saveUuid and saveUser must not
     * be used earlier.
     */
    public static FileConfiguration uuid;
    public static FileConfiguration user;
	/**
	 * Backing files for uuid and user; the save methods write back to these exact paths.
	 */
	public static File uuidcreatefile;
	public static File usercreatefile;

	/**
	 * Filled by getValues from AntiVPN.Fehérlistán with addAll, so entries are appended to
	 * whatever the list already holds.
	 */
	public List<String> FehérlistaOrszág = new ArrayList<>();
	/**
	 * Filled by getValues from AntiPerm.Hozzáférések, appended in the same way as
	 * FehérlistaOrszág.
	 */
	public List<String> AntiPermHozzáférések = new ArrayList<>();

	/**
	 * Set by getValues. Most values pass through ColorUtils.translateColorCodes. locale is only
	 * lowercased, and the DiscordWebhook values, HostnameWhitelist, JátékosIkonIsmeretlenLeírás
	 * and Kulcs keep their raw text.
	 */
	public String Rendszer, PinBeállítvaNeked, Bekapcsolva, Kikapcsolva, PinSikeresenBeállítva, PinBeállításHasználata, AntiGamemodeKick, locale,
	DiscordWebhookUrl, DiscordWebhookHeader, DiscordWebhookFooter, DiscordWebhookÉrtesítés1, DiscordWebhookÉrtesítés2, DiscordWebhookÉrtesítés3, DiscordWebhookÉrtesítés4,
	KonzolÉrtesítés, KarakterBlokkolásaIndok, FőSzerverKikerüléseSikertelenIndok, KarakterBlokkolása, FőSzerverKikerüléseSikeresen, 
	JátékosHostnameNemTalálható, HostnameKick, AntiPermKick, JátékosAdatokNemTalálhatók, SpeciálisKaraktereketTartalmaz, KarakterAzonosítóHamisítás,
	KarakterBeceneveHamisítva, ProblémaNevedHosszával, ElérhetőKarakterVédelem, KarakterNincsHitelesítve, KarakterVédelemAlatt, SeenInformációk,
	ParancsokKilistázása, KódotMárBeírtad, UnbanHasználata, KarakterNincsKitiltva, KarakterFeloldva, NincsVédelemAlatt, Használat, Frissítés, JátékosNemTalálható,
	NincsHozzáférésed, SeenHasználata, FrissítésHasználata, MenüÜzenet, NemHasználhatodKonzolból, MenüHasználata, ParancsotRoszulHasználod, ParancsIsmeretlen,
	PinHasználata, StaffCsatlakozás, Időzítő, HibásKód, JátékosElérhető, CsakKonzolbólHasználható, VédelemHasználata, VédelemLétrehozás, HostnameWhitelist,
	MenüNeve, VisszaIkonNév, JátékosIkonNév, JátékosIkonLeírás, JátékosIkonIsmeretlenLeírás, 
	CsatlakozásÉrtesítés, TiltottVpn, TiltottOrszág, Kulcs;

	/**
	 * Integer read from PinProtection.Időtartam in the pin file.
	 */
	public int PinCsatlakozás;
	
	/**
	 * Feature switches read by getValues from the hostname, anti-gamemode, pin and anti-perm
	 * files.
	 */
	public boolean HostnameContains, AntiGamemodeBekapcsolva, PinBekapcsolva, HostnameBekapcsolva, AntiPermBekapcsolva;
	
	public void onLoad() {}
	
	/**
	 * Runs the startup gates in order: server version, plugin.yml identity, file loading, metrics,
	 * update check, file creation, value loading. A gate that fails shuts the server down and
	 * returns, so nothing after it runs.
	 */
	public void onEnable() {
		try {
			// CraftBukkit server classes live in a versioned package, so the fourth dot-separated
			// segment is the version tag. For example, org.bukkit.craftbukkit.v1_16_R3.CraftServer
			// gives v1_16_R3. A class name with fewer than four segments throws here, and the
			// outer catch then shuts the server down.
			String serverVersion = Bukkit.getServer().getClass().getName().split("\\.")[3];
			// Only tags starting with v1_7 through v1_20 pass. Any other tag, older or newer,
			// shows the banner and stops the server.
			if(!(serverVersion.startsWith("v1_7") || serverVersion.startsWith("v1_8") || serverVersion.startsWith("v1_9") || serverVersion.startsWith("v1_10") || serverVersion.startsWith("v1_11") || serverVersion.startsWith("v1_12") || serverVersion.startsWith("v1_13") || serverVersion.startsWith("v1_14") || serverVersion.startsWith("v1_15") || serverVersion.startsWith("v1_16") || serverVersion.startsWith("v1_17") || serverVersion.startsWith("v1_18") || serverVersion.startsWith("v1_19") || serverVersion.startsWith("v1_20"))) {
				console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikertelen indulás!");
				console.sendMessage("§r                §r");
				console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
				console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
				console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
				console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
				console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
				console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
				console.sendMessage("§r                §r");
				console.sendMessage("§3§lHIBA! §7Ebben a(z) verzióban nem működik a(z) AntiAccountHack beépülő modul...");
				// The return matters: without it the rest of onEnable would still run while the
				// shutdown proceeds.
				Bukkit.shutdown();
				return;
			}
			
			// Refuse to start if plugin.yml was edited
			if (!description.getAuthors().contains("PluginAuthor") || !description.getMain().equalsIgnoreCase("mc.antiaccounthack.hu.Main") || !description.getName().equalsIgnoreCase("AntiAccountHack") || !description.getVersion().equalsIgnoreCase("1.9")) {
				// Reached when the authors list lacks the literal PluginAuthor, or when main, name
				// or version differ from the expected values, compared case-insensitively.
				// Changing only the version in plugin.yml away from 1.9 is enough to stop the
				// server.
				console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikertelen indulás!");
				console.sendMessage("§r                §r");
				console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
				console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
				console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
				console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
				console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
				console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
				console.sendMessage("§r                §r");
				console.sendMessage("§3§lHIBA! §7Nem szerkeszthető a(z) AntiAccountHack beépülő modul...");
				Bukkit.shutdown();
				return;
			}
			// Printed only after both checks pass, before any helper or file is set up.
			console.sendMessage("§4§lINFÓ! §aAntiAccountHack sikeresen elindult!");
			console.sendMessage("§r                §r");
			console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
			console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §a" + description.getName());
			console.sendMessage("§c███████║███████║███████║ §fVersion: §a" + description.getVersion());
			console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §a" + description.getAuthors());
			console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §a" + description.getMain());
			console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
			console.sendMessage("§r                §r");
			
			// The helpers are built before the data files are loaded and before getValues runs, so
			// their constructors must not rely on uuid, user or the message fields.
			new Runnables(this);
			new Listeners(this);
			new Commands(this);
			
			// The path is built from the absolute data folder path plus adatok. loadConfiguration
			// gives a blank configuration instead of throwing when the file does not exist yet.
			uuidcreatefile = new File(getDataFolder().getAbsolutePath() + "/adatok/uuid.yml");
			uuid = YamlConfiguration.loadConfiguration(uuidcreatefile);
			usercreatefile = new File(getDataFolder().getAbsolutePath() + "/adatok/user.yml");
			user = YamlConfiguration.loadConfiguration(usercreatefile);

			try {
				// The metrics key defaults to true, so metrics start unless the config sets it to
				// false.
				if(getConfig().getBoolean("metrics", true)) {
					// The numeric id is passed as given to MetricsLite.
					new MetricsLite(this, 17046);
				} else {
					console.sendMessage("§c§lHiba: §eA(z) metrics funkció kikapcsolva!");
				}
			} catch (Exception ex) {
				console.sendMessage("§4§lINFÓ! §eAntiAccountHack bStats váratlan hiba történt!");
				console.sendMessage("§r                §r");
				console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
				console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
				console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
				console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
				console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
				console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
				console.sendMessage("§r                §r");	
				return;
			}
			
            // The callback compares the fetched version string with the local one
            // case-insensitively. Any mismatch, not only a newer release, prints the
            // update-available message.
            new Updater(this, 106480).getVersion(ver -> {
                if (!getDescription().getVersion().equalsIgnoreCase(ver)) {
                	console.sendMessage("§8[§cAntiAccountHack§8] §aFrissebb verzió elérhető!");
    				console.sendMessage("§fhttps://www.spigotmc.org/resources/❖-antiaccounthack-┃-server-protection-❖.106480/");
                } else {
					console.sendMessage("§8[§cAntiAccountHack§8] §eNem elérhető frissebb verzió!");
                }
            });

			// The Create* calls must finish before getValues, which reads every value through
			// their getters. Any exception from one of them stops the remaining calls and shuts
			// the server down.
			try {
				CreateConfig.createConfig();
				CreateAntiPerm.createAntiPerm();
				CreateAntiVPN.createAntiVPN();
				CreateHostname.createHostname();
				CreatePin.createPin();
				CreateUtils.createUtils();
				CreateAntiGamemode.createAntiGamemode();
			} catch (Exception ex) {
				console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikertelen indulás!");
				console.sendMessage("§r                §r");
				console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
				console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
				console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
				console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
				console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
				console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
				console.sendMessage("§r                §r");
				console.sendMessage("§3§lHIBA! §7Nem sikerült a(z) fileokat betölteni! §b:(");
				Bukkit.shutdown();
				return;
			}
		    // Runs last, so all files created above exist by the time their keys are read.
		    getValues();
		} catch (Exception ex) {
			console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikertelen indulás!");
			console.sendMessage("§r                §r");
			console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
			console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
			console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
			console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
			console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
			console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
			console.sendMessage("§r                §r");
			console.sendMessage("§3§lHIBA! §7Váratlan hiba miatt leállt a szerver! §b:(");
			Bukkit.shutdown();
			return;
		}		
	}
	
	/**
	 * Copies every setting and message into the public fields, reading keys from the config,
	 * utils, hostname, anti-gamemode, anti-perm, pin and anti-VPN files. A single exception from
	 * any lookup abandons the rest of the assignments and shuts the server down.
	 */
	public void getValues() {
		try {
			Rendszer = ColorUtils.translateColorCodes(CreateUtils.getString("Placeholder-üzenetek.Rendszer"));
			PinBeállítvaNeked = ColorUtils.translateColorCodes(CreateUtils.getString("Pin-beállítva-neked"));
			Bekapcsolva = ColorUtils.translateColorCodes(CreateUtils.getString("Placeholder-üzenetek.Bekapcsolva"));
			Kikapcsolva = ColorUtils.translateColorCodes(CreateUtils.getString("Placeholder-üzenetek.Kikapcsolva"));
			PinSikeresenBeállítva = ColorUtils.translateColorCodes(CreateUtils.getString("Pin-sikeresen-beállítva"));
			PinBeállításHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Pin-beállítás-használata"));
			
			HostnameContains = CreateHostname.getBoolean("Hostname.Contains");
			AntiGamemodeKick = ColorUtils.translateColorCodes(CreateAntiGamemode.getString("AntiGamemode.Kick"));
			AntiGamemodeBekapcsolva = CreateAntiGamemode.getBoolean("AntiGamemode.Bekapcsolva");
			
			// Lowercased so comparisons elsewhere can ignore case. An exception from a null value
			// here lands in the catch below.
			locale = CreateConfig.getString("locale").toLowerCase();
			DiscordWebhookUrl = CreateConfig.getString("DiscordWebhook.Url");
			DiscordWebhookHeader = CreateConfig.getString("DiscordWebhook.Header");
			DiscordWebhookFooter = CreateConfig.getString("DiscordWebhook.Footer");
			DiscordWebhookÉrtesítés1 = CreateConfig.getString("DiscordWebhook.Értesítések.1");
			DiscordWebhookÉrtesítés2 = CreateConfig.getString("DiscordWebhook.Értesítések.2");
			DiscordWebhookÉrtesítés3 = CreateConfig.getString("DiscordWebhook.Értesítések.3");
			DiscordWebhookÉrtesítés4 = CreateConfig.getString("DiscordWebhook.Értesítések.4");
			// addAll appends, so calling getValues again duplicates the access list entries.
			AntiPermHozzáférések.addAll(CreateAntiPerm.getStringList("AntiPerm.Hozzáférések"));
			
	        KonzolÉrtesítés = ColorUtils.translateColorCodes(CreateUtils.getString("Konzol-értesítés"));
	        CsatlakozásÉrtesítés = ColorUtils.translateColorCodes(CreateUtils.getString("Csatlakozás-értesítés"));
	        KarakterBlokkolásaIndok = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-blokkolása-indok"));
	        FőSzerverKikerüléseSikertelenIndok = ColorUtils.translateColorCodes(CreateUtils.getString("Fő-szerver-kikerülése-sikertelen-indok"));
	        KarakterBlokkolása = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-blokkolása"));
	        JátékosHostnameNemTalálható = ColorUtils.translateColorCodes(CreateUtils.getString("Játékos-hostname-nem-található"));
	        AntiPermKick = ColorUtils.translateColorCodes(CreateAntiPerm.getString("AntiPerm.Kick"));
	        HostnameKick = ColorUtils.translateColorCodes(CreateHostname.getString("Hostname.Kick"));
	        JátékosAdatokNemTalálhatók = ColorUtils.translateColorCodes(CreateUtils.getString("Játékos-adatok-nem-találhatók"));
	        SpeciálisKaraktereketTartalmaz = ColorUtils.translateColorCodes(CreateUtils.getString("Speciális-karaktereket-tartalmaz"));
	        KarakterAzonosítóHamisítás = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-azonosító-hamisítás"));
	        KarakterBeceneveHamisítva = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-beceneve-hamisítva"));
	        ProblémaNevedHosszával = ColorUtils.translateColorCodes(CreateUtils.getString("Probléma-a-neved-hosszával"));
	        ElérhetőKarakterVédelem = ColorUtils.translateColorCodes(CreateUtils.getString("Elérhető-karakter-védelem"));
	        KarakterNincsHitelesítve = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-nincs-hitelesítve"));
	        KarakterVédelemAlatt = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-védelem-alatt"));
	        SeenInformációk = ColorUtils.translateColorCodes(CreateUtils.getString("Seen-információk"));
	        ParancsokKilistázása = ColorUtils.translateColorCodes(CreateUtils.getString("Parancsok-kilistázása"));
	        // Kept untranslated, unlike the hostname kick message read just above.
	        HostnameWhitelist = CreateHostname.getString("Hostname.Whitelist");
	        KódotMárBeírtad = ColorUtils.translateColorCodes(CreateUtils.getString("Kódot-már-beírtad"));
	        UnbanHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Unban-használata"));
	        KarakterNincsKitiltva = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-nincs-kitiltva"));
	        KarakterFeloldva = ColorUtils.translateColorCodes(CreateUtils.getString("Karakter-feloldva"));
	        NincsVédelemAlatt = ColorUtils.translateColorCodes(CreateUtils.getString("Nincs-védelem-alatt"));
	        Használat = ColorUtils.translateColorCodes(CreateUtils.getString("Használat"));
	        Frissítés = ColorUtils.translateColorCodes(CreateUtils.getString("Frissítés"));
	        JátékosNemTalálható = ColorUtils.translateColorCodes(CreateUtils.getString("Játékos-nem-található"));
	        NincsHozzáférésed = ColorUtils.translateColorCodes(CreateUtils.getString("Nincs-hozzáférésed"));
	        SeenHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Seen-használata"));
	        FrissítésHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Frissítés-használata"));
	        MenüÜzenet = ColorUtils.translateColorCodes(CreateUtils.getString("Menü-tartalma.Menü-üzenet"));
	        NemHasználhatodKonzolból = ColorUtils.translateColorCodes(CreateUtils.getString("Nem-használhatod-konzolból"));
	        MenüHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Menü-használata"));
	        ParancsotRoszulHasználod = ColorUtils.translateColorCodes(CreateUtils.getString("Parancsot-roszul-használod"));
	        ParancsIsmeretlen = ColorUtils.translateColorCodes(CreateUtils.getString("Parancs-ismeretlen"));
	        PinHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Pin-használata"));
	        StaffCsatlakozás = ColorUtils.translateColorCodes(CreateUtils.getString("Staff-csatlakozás"));
	        Időzítő = ColorUtils.translateColorCodes(CreateUtils.getString("Időzítő"));
	        HibásKód = ColorUtils.translateColorCodes(CreateUtils.getString("Hibás-kód"));
	        JátékosElérhető = ColorUtils.translateColorCodes(CreateUtils.getString("Játékos-elérhető"));
	        CsakKonzolbólHasználható = ColorUtils.translateColorCodes(CreateUtils.getString("Csak-konzolból-használható"));
	        VédelemHasználata = ColorUtils.translateColorCodes(CreateUtils.getString("Védelem-használata"));
	        VédelemLétrehozás = ColorUtils.translateColorCodes(CreateUtils.getString("Védelem-létrehozás"));
	        
	        MenüNeve = ColorUtils.translateColorCodes(CreateUtils.getString("Menü-tartalma.Menü-neve"));
	        VisszaIkonNév = ColorUtils.translateColorCodes(CreateUtils.getString("Menü-tartalma.Vissza-ikon-név"));
	        JátékosIkonNév = ColorUtils.translateColorCodes(CreateUtils.getString("Menü-tartalma.Játékos-ikon-név"));
	        JátékosIkonLeírás = ColorUtils.translateColorCodes(CreateUtils.getString("Menü-tartalma.Játékos-ikon-leírás"));
	        // The only menu text left without color translation.
	        JátékosIkonIsmeretlenLeírás = CreateUtils.getString("Menü-tartalma.Játékos-ikon-ismeretlen-leírás");
	        
	        // Read as an int from the pin file, next to the pin on/off flag.
	        PinCsatlakozás = CreatePin.getInt("PinProtection.Időtartam");
			
			AntiPermBekapcsolva = CreateAntiPerm.getBoolean("AntiPerm.Bekapcsolva");
			HostnameBekapcsolva = CreateHostname.getBoolean("Hostname.Bekapcsolva");
			PinBekapcsolva = CreatePin.getBoolean("PinProtection.Bekapcsolva");
			
			TiltottVpn = ColorUtils.translateColorCodes(CreateAntiVPN.getString("AntiVPN.Szerveren-tiltott-a-vpn"));
			TiltottOrszág = ColorUtils.translateColorCodes(CreateAntiVPN.getString("AntiVPN.Serveren-tiltott-az-ország"));
			// Stored as raw text, since it is used as a value rather than shown to players.
			Kulcs = CreateAntiVPN.getString("AntiVPN.Kulcs");
			// Appended like AntiPermHozzáférések, so repeated calls add the same countries again.
			FehérlistaOrszág.addAll(CreateAntiVPN.getStringList("AntiVPN.Fehérlistán"));
		} catch (Exception ex) {
			console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikertelen indulás!");
			console.sendMessage("§r                §r");
			console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
			console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
			console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
			console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
			console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
			console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
			console.sendMessage("§r                §r");
			console.sendMessage("§3§lHIBA! §7Nem sikerült a(z) fileokat betölteni! §b:(");
			Bukkit.shutdown();
			return;
		}
	}
	
	/**
	 * Only prints the shutdown banner; changes to uuid or user that were never passed to saveUuid
	 * or saveUser are not written here.
	 */
	public void onDisable() {
		console.sendMessage("§4§lINFÓ! §eAntiAccountHack sikeresen leállítva!");
		console.sendMessage("§r                §r");
		console.sendMessage("§c░█████╗░░█████╗░██╗░░██╗");
		console.sendMessage("§c██╔══██╗██╔══██╗██║░░██║ §fFile: §e" + description.getName());
		console.sendMessage("§c███████║███████║███████║ §fVersion: §e" + description.getVersion());
		console.sendMessage("§c██╔══██║██╔══██║██╔══██║ §fAuthor: §e" + description.getAuthors());
		console.sendMessage("§c██║░░██║██║░░██║██║░░██║ §fMain: §e" + description.getMain());
		console.sendMessage("§c╚═╝░░╚═╝╚═╝░░╚═╝╚═╝░░╚═╝");
		console.sendMessage("§r                §r");
	}
	
	/**
	 * Returns the shared static configuration, which is null before onEnable has loaded it.
	 */
	public FileConfiguration getUuid() {
		return uuid;
	}
	
	/**
	 * Writes the in-memory uuid data to adatok/uuid.yml. An IOException is only printed, so the
	 * file keeps its old contents while memory holds the new ones.
	 */
	public void saveUuid() {
		try {
			uuid.save(uuidcreatefile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the shared static user configuration, under the same onEnable precondition as
	 * getUuid.
	 */
	public FileConfiguration getUser() {
		return user;
	}
	
	/**
	 * Same write-back pattern as saveUuid, targeting adatok/user.yml.
	 */
	public void saveUser() {
		try {
			user.save(usercreatefile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
