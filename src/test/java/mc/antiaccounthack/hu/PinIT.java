/*
 * Walks one protected account through the console PIN mode. Turning it on writes Console to the
 * UUID file, and logins are then refused until the PIN is entered at the console. An entered PIN
 * is used up by one join and lapses after sixty seconds of ticks, and the same command turns the
 * mode off again.
 */
package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class PinIT extends PluginHarness {

    @Test
    void pinModeRefusesLoginsUntilTheConsoleGrantsOne() {
        protect("Steve", "192.0.2.10");
        String on = run("antiaccounthack pin Steve pw");
        expect(on, msg("Pin-sikeresen-beállítva").replace("%ember%", "Steve").replace("%módban%", msg("Placeholder-üzenetek.Bekapcsolva")));
        expect(on, "[Steve] " + msg("Pin-beállítva-neked").replace("%ember%", msg("Placeholder-üzenetek.Rendszer")).replace("%módban%", msg("Placeholder-üzenetek.Bekapcsolva")));
        assertTrue(YamlConfiguration.loadConfiguration(data("adatok/uuid.yml").toFile()).getBoolean(offlineUuid("Steve") + ".Console"));
        // A wrong password, an unprotected name and an online player are each rejected.
        expect(run("antiaccounthack pin Steve rossz"), msg("Hibás-kód"));
        expect(run("antiaccounthack pin Alex pw"), msg("Nincs-védelem-alatt"));
        expect(run("pin Steve pw"), msg("Játékos-elérhető"));
        run("quit Steve");
        // The refusal also bans the address.
        expect(run("join Steve 192.0.2.10"), "[Steve refused] " + msg("Karakter-nincs-hitelesítve").replace("%ember%", "Steve"));

        // Each refusal bans the address, so the ban is lifted before the next attempt.
        run("antiaccounthack unban 192.0.2.10");
        expect(run("pin Steve rossz"), msg("Hibás-kód"));
        expect(run("pin Steve pw"), msg("Staff-csatlakozás").replace("%ember%", "Steve"));
        // Entering the PIN twice is rejected as already entered.
        expect(run("pin Steve pw"), msg("Kódot-már-beírtad"));
        expect(run("join Steve 192.0.2.10", "quit Steve"), "Steve joined the game");
        // One join uses up the PIN, so the next join is refused again.
        expect(run("join Steve 192.0.2.10"), "[Steve refused] " + msg("Karakter-nincs-hitelesítve").replace("%ember%", "Steve"));

        run("antiaccounthack unban 192.0.2.10", "pin Steve pw");
        // 1200 ticks is sixty seconds at the server's 20 ticks per second, after which the entered
        // PIN lapses.
        expect(ticks(60 * 20), msg("Időzítő").replace("%idő%", "60"));
        expect(run("join Steve 192.0.2.10"), "[Steve refused] " + msg("Karakter-nincs-hitelesítve").replace("%ember%", "Steve"));

        run("antiaccounthack unban 192.0.2.10");
        // The same command with the right password switches the mode off.
        expect(run("antiaccounthack pin Steve pw"), msg("Pin-sikeresen-beállítva").replace("%ember%", "Steve").replace("%módban%", msg("Placeholder-üzenetek.Kikapcsolva")));
        expect(run("join Steve 192.0.2.10"), "Steve joined the game");
    }
}
