/*
 * Looks up a resource's latest version from the SpigotMC update endpoint off the main thread and
 * hands the first token of the reply to a consumer.
 */
package mc.antiaccounthack.hu.metrics;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import mc.antiaccounthack.hu.Main;

public class Updater {

	private Main main;
	private int id;

	public Updater(Main main, int resourceId) {
		this.main = main;
		this.id = resourceId;
	}

	/**
	 * The consumer is called on the async task's thread, and not at all when the reply is empty or
	 * an IOException occurs.
	 */
	public void getVersion(final Consumer<String> consumer) {
		main.getServer().getScheduler().runTaskAsynchronously(main, () -> {
		    try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + id).openStream();
		         Scanner scanner = new Scanner(inputStream)) {
		        if (scanner.hasNext()) {
		            consumer.accept(scanner.next());
		        }
		    } catch (IOException exception) {
		    	main.console.sendMessage("§8[§cAntiAccountHack§8] §eFrissítési adatok lekérése sikertelen!");
		    }
		});
	}

}
