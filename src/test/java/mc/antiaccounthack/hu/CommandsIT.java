/*
 * Integration tests for the console and player commands: creating a protection, seen, help and
 * usage messages, reload picking up an edited language file, the player menu and its clicks, tab
 * completion and one special join message. Each test dispatches lines through the harness and
 * matches whole output lines against messages read from the plugin's own files, with colour codes
 * stripped.
 */
package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandsIT extends PluginHarness {

    @Test
    void protectionWritesBothFilesFromTheConsoleOnly() {
        run("join Steve 192.0.2.10");
        // From the console, protection confirms there and also tells the online player.
        String out = run("protection Steve pw");
        String done = msg("Védelem-létrehozás").replace("%ember%", "Steve").replace("%kód%", "pw");
        expect(out, done);
        expect(out, "[Steve] " + done);
        YamlConfiguration user = YamlConfiguration.loadConfiguration(data("adatok/user.yml").toFile());
        YamlConfiguration uuid = YamlConfiguration.loadConfiguration(data("adatok/uuid.yml").toFile());
        // user.yml is keyed by name and holds the address; uuid.yml is keyed by offline UUID and
        // holds the password.
        assertEquals("192.0.2.10", user.getString("Steve.Cím"));
        assertEquals("pw", uuid.getString(offlineUuid("Steve") + ".Jelszó"));
        // The same command typed by a player is refused.
        expect(run("as Steve protection Steve pw"), "[Steve] " + msg("Csak-konzolból-használható"));
        // Alex never joined, so he is not found.
        expect(run("protection Alex pw"), msg("Játékos-nem-található").replace("%ember%", "Alex"));
    }

    @Test
    void seenShowsAnOnlinePlayer() {
        run("join Steve 192.0.2.10");
        expect(run("antiaccounthack seen Steve"), msg("Seen-információk").replace("%ember%", "Steve").replace("%uuid%", offlineUuid("Steve")).replace("%cím%", "192.0.2.10"));
        expect(run("antiaccounthack seen Alex"), msg("Játékos-nem-található").replace("%ember%", "Alex"));
    }

    @Test
    void helpUsageWrongSubcommandAndNoPermission() {
        expect(run("antiaccounthack"), msg("Használat"));
        // The help text has its version placeholder filled with 1.9, the version in plugin.yml.
        assertTrue(run("antiaccounthack help").contains(msg("Parancsok-kilistázása").replace("%version%", "1.9")));
        expect(run("antiaccounthack nincsilyen"), msg("Parancsot-roszul-használod"));
        run("join Alex 192.0.2.11");
        // A player without permission gets the unknown-command message.
        expect(run("as Alex antiaccounthack help"), "[Alex] " + msg("Parancs-ismeretlen"));
    }

    @Test
    void reloadUsesTheChangedLanguageFile() throws Exception {
        // edit returns the reload output, so the reload message is checked on the same call.
        expect(edit("language/language_hu.yml", "Ismeretlen parancs.", "Nincs ilyen parancs."), msg("Frissítés").replace("%version%", "1.9"));
        run("join Alex 192.0.2.11");
        // After the reload, the changed text reaches players.
        expect(run("as Alex antiaccounthack help"), "[Alex] Nincs ilyen parancs.");
    }

    @Test
    void menuListsOnlinePlayersAndTheBackItemCloses() {
        protect("Steve", "192.0.2.10");
        run("op Steve", "join Alex 192.0.2.11");
        String menu = run("as Steve antiaccounthack menu");
        expect(menu, "[Steve] " + msg("Menü-tartalma.Menü-üzenet"));
        expect(menu, "[Steve sound] BLOCK_CHEST_OPEN");
        // The menu opens as a 45-slot inventory holding a head for each online player.
        expect(menu, "[Steve inventory] ● " + msg("Menü-tartalma.Menü-neve") + " (45 slots)");
        assertTrue(menu.contains("LEGACY_SKULL_ITEM \"Alex\" " + msg("Menü-tartalma.Játékos-ikon-leírás").replace("%cím%", "192.0.2.11")), menu);
        assertTrue(menu.contains("[Steve inventory] slot 40: ENDER_EYE \"" + msg("Menü-tartalma.Vissza-ikon-név") + "\""), menu);
        // A click on a player icon is cancelled; slot 40 is the back item, which closes the
        // inventory with a sound.
        expect(run("click Steve 20"), "[Steve click] slot 20: cancelled");
        String back = run("click Steve 40");
        expect(back, "[Steve inventory closed]");
        expect(back, "[Steve sound] BLOCK_ANVIL_BREAK");
        // The console cannot open the menu.
        expect(run("antiaccounthack menu"), msg("Nem-használhatod-konzolból"));
    }

    @Test
    void tabCompletesSubcommands() {
        // The prefix "s" completes to the seen subcommand.
        expect(run("tab antiaccounthack s"), "[tab] seen");
    }

    @Test
    void creatorsJoinWithTheirOwnMessage() {
        // This name is greeted with the "[AAH]" line, while an ordinary name gets the server's
        // usual join message.
        expect(run("join SampleDev01 192.0.2.12"), "[AAH] SampleDev01");
        expect(run("join Steve 192.0.2.10"), "Steve joined the game");
    }
}
