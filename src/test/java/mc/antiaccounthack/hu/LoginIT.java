/*
 * Integration tests for refusals at login. They cover protected accounts bound to their address,
 * UUID and exact name, address bans after a refusal and their unban, name characters and length,
 * and UUIDs that differ from the name's offline UUID. They also cover the hostname and port
 * whitelist, unprotected operators and creative or spectator players (refused at join and kicked
 * one tick after the change), and a second login under an online name.
 */
package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class LoginIT extends PluginHarness {

    @Test
    void protectedAccountOnlyFromItsIpAndUuidAndName() {
        protect("Steve", "192.0.2.10");
        // Steve quits so the later joins are not refused as already online.
        run("quit Steve");
        // A protected name from another address is refused.
        expect(run("join Steve 203.0.113.5"), "[Steve refused] " + msg("Karakter-védelem-alatt"));
        // A case change of a protected name gets the spoof message, naming the stored "Steve".
        expect(run("join steve 203.0.113.6"), "[steve refused] " + msg("Karakter-beceneve-hamisítva").replace("%ember%", "Steve"));
        expect(run("join Steve 192.0.2.10", "quit Steve"), "Steve joined the game");
        // The right address with a random UUID is still refused.
        expect(run("join Steve 192.0.2.10 localhost:25565 " + UUID.randomUUID()), "[Steve refused] " + msg("Karakter-azonosító-hamisítás"));
    }

    @Test
    void aRefusedIpIsBannedUntilUnban() {
        run("join Bad! 203.0.113.5");
        String out = run("join Alex 203.0.113.5");
        expect(out, "[Alex refused] " + msg("Karakter-blokkolása"));
        expect(out, msg("Konzol-értesítés").replace("%cím%", "203.0.113.5").replace("%ember%", "Alex").replace("%domain%", "localhost:25565").replace("%indok%", msg("Karakter-blokkolása-indok")));
        // Unban lifts the ban; a second unban reports that the address is not banned.
        expect(run("antiaccounthack unban 203.0.113.5"), msg("Karakter-feloldva").replace("%cím%", "203.0.113.5"));
        expect(run("join Alex 203.0.113.5"), "Alex joined the game");
        expect(run("antiaccounthack unban 203.0.113.5"), msg("Karakter-nincs-kitiltva").replace("%cím%", "203.0.113.5"));
    }

    @Test
    void namesWithSpecialCharactersOrOfWrongLength() {
        protect("Steve", "192.0.2.10");
        // Each join uses a new address because a refusal bans the address it came from.
        expect(run("join Bad! 203.0.113.20"), "[Bad! refused] " + msg("Speciális-karaktereket-tartalmaz"));
        // 17 letters is too long and 2 too short, while the edge lengths 16 and 3 pass.
        expect(run("join Abcdefghijklmnopq 203.0.113.21"), "[Abcdefghijklmnopq refused] " + msg("Probléma-a-neved-hosszával"));
        expect(run("join Ab 203.0.113.22"), "[Ab refused] " + msg("Probléma-a-neved-hosszával"));
        expect(run("join Abcdefghijklmnop 203.0.113.23"), "Abcdefghijklmnop joined the game");
        expect(run("join Abc 203.0.113.24"), "Abc joined the game");
    }

    @Test
    void aUuidThatIsNotTheNamesOfflineUuid() {
        expect(run("join Alex 203.0.113.30 localhost:25565 " + UUID.randomUUID()), "[Alex refused] " + msg("Karakter-azonosító-hamisítás"));
    }

    @Test
    void onlyTheWhitelistedHostAndPort() throws Exception {
        // Turns on the hostname checks; the join that passes shows that the whitelist is
        // play.szerver.hu:25565.
        edit("hostname.yml", "Bekapcsolva: false", "Bekapcsolva: true");
        String kick = msg("hostname.yml", "Hostname.Kick");
        String out = run("join Alex 203.0.113.40 other.hu:25565");
        expect(out, "[Alex refused] " + kick);
        expect(out, msg("Konzol-értesítés").replace("%cím%", "203.0.113.40").replace("%ember%", "Alex").replace("%domain%", "other.hu:25565").replace("%indok%", msg("Fő-szerver-kikerülése-sikertelen-indok")));
        // The right host on the wrong port is refused.
        expect(run("join Alex 203.0.113.41 play.szerver.hu:25566"), "[Alex refused] " + kick);
        // Without Contains, a subdomain fails the exact host match.
        expect(run("join Alex 203.0.113.42 mc.play.szerver.hu:25565"), "[Alex refused] " + kick);
        expect(run("join Alex 203.0.113.43 play.szerver.hu:25565", "quit Alex"), "Alex joined the game");
        edit("hostname.yml", "Contains: false", "Contains: true");
        // With Contains on, the subdomain passes.
        expect(run("join Alex 203.0.113.44 mc.play.szerver.hu:25565"), "Alex joined the game");
    }

    @Test
    void unprotectedOpsAreRefusedAndKicked() throws Exception {
        String kick = msg("antiperm.yml", "AntiPerm.Kick");
        run("op Alex");
        // An operator is refused at join; one made an operator after joining is kicked on the next
        // tick.
        expect(run("join Alex 203.0.113.50"), "[Alex refused] " + kick);
        run("deop Alex", "join Alex 203.0.113.51", "op Alex");
        expect(ticks(1), "[Alex kicked] " + kick);
        protect("Steve", "192.0.2.10");
        run("op Steve");
        // A protected operator is not kicked.
        assertFalse(ticks(1).contains("[Steve kicked]"));
        edit("antiperm.yml", "Bekapcsolva: true", "Bekapcsolva: false");
        // With the check switched off, an operator joins.
        expect(run("join Alex 203.0.113.52"), "Alex joined the game");
    }

    @Test
    void unprotectedCreativePlayersAreRefusedAndKicked() throws Exception {
        String kick = msg("antigamemode.yml", "AntiGamemode.Kick");
        run("gamemode creative Alex");
        expect(run("join Alex 203.0.113.60"), "[Alex refused] " + kick);
        // A change to spectator after joining is kicked on the next tick just like creative.
        run("gamemode survival Alex", "join Alex 203.0.113.61", "gamemode spectator Alex");
        expect(ticks(1), "[Alex kicked] " + kick);
        protect("Steve", "192.0.2.10");
        run("gamemode creative Steve");
        assertFalse(ticks(1).contains("[Steve kicked]"));
        edit("antigamemode.yml", "Bekapcsolva: true", "Bekapcsolva: false");
        expect(run("join Alex 203.0.113.62"), "Alex joined the game");
    }

    @Test
    void aSecondLoginUnderAnOnlineName() {
        run("join Steve 192.0.2.10");
        // The same name in another case is refused while the first player is online.
        expect(run("join STEVE 203.0.113.70"), "[STEVE refused] " + msg("Elérhető-karakter-védelem"));
    }
}
