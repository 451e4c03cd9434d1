// Stand-in for the app's remote content server, written for this project (the real one is not
// available). It serves the files of a data folder as they are, plus a tiny /register endpoint.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentServer {
    private final Path root;
    private final int requestedPort;
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public ContentServer(File dataDir, int port) {
        this.root = dataDir.toPath().toAbsolutePath().normalize();
        this.requestedPort = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/register", this::register);
        server.createContext("/", this::serveFile);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public List<String> registrations() {
        return registrations;
    }

    private void register(HttpExchange ex) throws IOException {
        String id = query(ex.getRequestURI(), "id");
        boolean ok = id != null && !id.isEmpty();
        if (ok) {
            registrations.add(id);
            System.out.println("registered " + id);
        }
        send(ex, 200, "application/json", ("{\"success\":" + ok + "}").getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String rel = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceFirst("^/+", "");
        Path file = root.resolve(rel).normalize();
        if (!"GET".equals(ex.getRequestMethod()) || !file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString().toLowerCase();
        byte[] body = Files.readAllBytes(file);
        String type = "application/octet-stream";
        if (name.endsWith(".json")) {
            type = "application/json";
            String host = baseUrl().substring(0, baseUrl().length() - 1);
            body = new String(body, StandardCharsets.UTF_8).replace("{{host}}", host).getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".png")) {
            type = "image/png";
        }
        send(ex, 200, type, body);
    }

    private static String query(URI uri, String key) {
        String q = uri.getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (k.equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/content-server");
        int port = URI.create(System.getProperty("maps.server", "http://127.0.0.1:8080/")).getPort();
        ContentServer cs = new ContentServer(dir, port < 0 ? 80 : port);
        cs.start();
        System.out.println("content server on " + cs.baseUrl() + " serving " + dir);
    }
}
