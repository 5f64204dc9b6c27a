/*
 * Integration tests for the outgoing alerts and the VPN look-up, run on the harness server
 * together with a local HTTP server on 127.0.0.1. That server answers VPN queries from a text file
 * and logs every request line into requests. The tests check that look-ups start only once a key
 * is set and that the VPN, proxy and country rules refuse logins. They also check that a look-up
 * server that never answers refuses the login instead of hanging, that action-bar alerts reach
 * only operators, and that the webhook is posted only once its URL is set.
 */
package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.WebStandIn;

class AlertsIT extends PluginHarness {
    /**
     * Receives the request lines from the local server through an autoflushing PrintStream;
     * requests() reads them back.
     */
    private final ByteArrayOutputStream requests = new ByteArrayOutputStream();
    private WebStandIn web;

    /** The web stand-in on 127.0.0.1, answering VPN look-ups from these `ip vpn proxy country` lines. */
    String startWeb(String vpnData) throws Exception {
        Files.writeString(folder.resolve("vpn.txt"), vpnData);
        // Port 0 lets the system pick a free port, read back with getPort for the returned base
        // URL.
        web = new WebStandIn(0, folder.resolve("vpn.txt").toFile(), new PrintStream(requests, true, StandardCharsets.UTF_8));
        web.start();
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    String requests() {
        return requests.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void stopWeb() {
        // web stays null in tests that never start the local server.
        if (web != null) web.stop();
    }

    @Test
    void vpnProxyAndCountryAreRefused() throws Exception {
        String url = startWeb("203.0.113.80 true false HU\n203.0.113.81 false true HU\n203.0.113.82 false false US\n203.0.113.83 false false HU\n");
        // While the key is "nincs", the join succeeds and no request is logged.
        expect(run("join Alex 203.0.113.82", "quit Alex"), "Alex joined the game");
        assertEquals("", requests());

        // Sets a key and points the API base at the local server; with the country whitelist still
        // empty, the US address joins.
        edit("antivpn.yml", "Kulcs: nincs", "Kulcs: teszt", "https://vpnapi.io/api/", url + "api/");
        expect(run("join Alex 203.0.113.82", "quit Alex"), "Alex joined the game");
        edit("antivpn.yml", "Fehérlistán: []", "Fehérlistán: [HU]");
        // With [HU] whitelisted, .80 (vpn true), .81 (proxy true) and .82 (country US) are each
        // refused with their message.
        expect(run("join Alex 203.0.113.80"), "[Alex refused] " + msg("antivpn.yml", "AntiVPN.Szerveren-tiltott-a-vpn"));
        expect(run("join Alex 203.0.113.81"), "[Alex refused] " + msg("antivpn.yml", "AntiVPN.Szerveren-tiltott-a-vpn"));
        expect(run("join Alex 203.0.113.82"), "[Alex refused] " + msg("antivpn.yml", "AntiVPN.Serveren-tiltott-az-ország"));
        expect(run("join Alex 203.0.113.83"), "Alex joined the game");
        // .83 passes all three checks with exactly one request, so the cached answer serves the
        // vpn, proxy and country checks alike.
        assertEquals(1, requests().lines().filter("GET /api/203.0.113.83?key=teszt"::equals).count(), requests());
    }

    @Test
    void aLookUpThatNeverAnswersRefusesTheLogin() throws Exception {
        // Accepts connections on loopback but never replies, so the look-up can only end by timing
        // out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            edit("antivpn.yml", "Kulcs: nincs", "Kulcs: teszt", "https://vpnapi.io/api/", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            // The 20-second limit fails the test if the look-up's own five-second timeouts do not
            // end the wait.
            String out = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run("join Alex 203.0.113.84"));
            // The failed look-up refuses the login with the player-data-not-found message.
            expect(out, "[Alex refused] " + msg("Játékos-adatok-nem-találhatók"));
        }
    }

    @Test
    void actionBarAlertsOnlyStaff() {
        protect("Steve", "192.0.2.10");
        // Steve is protected and an operator, Alex is a plain player; the bad name that follows
        // triggers the alert.
        run("op Steve", "join Alex 192.0.2.11");
        String out = run("join Bad! 203.0.113.90");
        expect(out, "[Steve action bar] " + msg("Csatlakozás-értesítés").replace("%mód%", "BadNickname").replace("%ember%", "Bad!").replace("%cím%", "203.0.113.90"));
        // Alex is not an operator, so no action bar reaches him.
        assertFalse(out.contains("[Alex action bar]"), out);
    }

    @Test
    void discordWebhookGetsOneEmbedWhenSet() throws Exception {
        String url = startWeb("");
        // With the Url still "nincs", the refusal sends nothing.
        run("join Bad! 203.0.113.91");
        assertEquals("", requests());

        edit("config.yml", "Url: nincs", "Url: " + url + "webhook");
        run("join Bad! 203.0.113.92");
        String posted = requests();
        expect(posted, "POST /webhook");
        // Exactly one POST per refusal, and its body carries the reason, the offline UUID, the
        // address and the player name.
        assertEquals(1, posted.lines().filter("POST /webhook"::equals).count(), posted);
        for (String text : new String[] {"Indok: BadNickname", "UUID: " + offlineUuid("Bad!"), "Cím: 203.0.113.92", "Játékos: Bad!"}) {
            assertTrue(posted.contains(text), text + " in " + posted);
        }
    }
}
