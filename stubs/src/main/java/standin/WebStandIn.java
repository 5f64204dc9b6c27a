// Stand-in web server (not Discord, not vpnapi.io): prints webhook posts and answers VPN look-ups from a data file.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves HTTP on localhost: each request is printed to the given stream, POSTs get 204, GETs with
 * a non-empty key get JSON from the data file, whose first line matching the last path segment
 * gives vpn, proxy and country.
 */
public class WebStandIn {
    private final HttpServer server;
    private final File data;
    private final PrintStream out;

    public WebStandIn(int port, File data, PrintStream out) throws IOException {
        this.data = data;
        this.out = out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int getPort() { return server.getAddress().getPort(); }
    public void start() { server.start(); }
    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            synchronized (out) {
                out.println(method + " " + ex.getRequestURI());
                if (method.equals("POST")) {
                    out.println(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                out.flush();
            }
            if (method.equals("POST")) {
                ex.sendResponseHeaders(204, -1);
            } else if (!method.equals("GET")) {
                ex.sendResponseHeaders(405, -1);
            } else if (!hasKey(ex.getRequestURI().getRawQuery())) {
                send(ex, 401, "{\"message\":\"key missing\"}");
            } else {
                String path = ex.getRequestURI().getPath();
                send(ex, 200, lookUp(path.substring(path.lastIndexOf('/') + 1)));
            }
        }
    }

    private static boolean hasKey(String query) {
        if (query == null) return false;
        for (String part : query.split("&")) {
            // Any non-empty key is accepted, unlike vpnapi.io, which checks it against an account.
            if (part.startsWith("key=") && part.length() > 4) return true;
        }
        return false;
    }

    private String lookUp(String ip) throws IOException {
        boolean vpn = false, proxy = false;
        String country = "";
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length >= 4 && !f[0].startsWith("#") && f[0].equals(ip)) {
                vpn = Boolean.parseBoolean(f[1]);
                proxy = Boolean.parseBoolean(f[2]);
                country = f[3];
                break;
            }
        }
        return "{\"ip\":\"" + esc(ip) + "\",\"security\":{\"vpn\":" + vpn + ",\"proxy\":" + proxy
                + "},\"location\":{\"country_code\":\"" + esc(country) + "\"}}";
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java -cp stubs/target/bukkit-standin-1.0.jar standin.WebStandIn <port> <data file>");
            System.exit(2);
        }
        WebStandIn s = new WebStandIn(Integer.parseInt(args[0]), new File(args[1]), System.out);
        s.start();
        System.out.println("Web stand-in on http://127.0.0.1:" + s.getPort() + "/");
    }
}
