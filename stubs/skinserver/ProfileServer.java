// Stand-in for the profile server that skins come from (a sign-in service), written from what
// SkinDownloader reads: a small HTTP server on loopback serving profiles and skin PNGs from a folder.
// A skin is a file <uuid without dashes>.png (wide) or <uuid without dashes>.slim.png (slim).
package skinserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class ProfileServer {
    private static final String PROFILE_PATH = "/session/minecraft/profile/";
    private static final String SKIN_PATH = "/skins/";

    private final HttpServer server;
    private final Path folder;

    public ProfileServer(Path folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** The base URL SkinDownloader appends the UUID to. */
    public String profileUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PROFILE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json";
        if (path.startsWith(PROFILE_PATH)) {
            body = profile(path.substring(PROFILE_PATH.length()));
        } else if (path.startsWith(SKIN_PATH)) {
            Path file = folder.resolve(path.substring(SKIN_PATH.length())).normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = "image/png";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The profile JSON: one "textures" property whose value is Base64 JSON naming the skin URL. */
    private byte[] profile(String id) {
        boolean slim = Files.isRegularFile(folder.resolve(id + ".slim.png"));
        if (!slim && !Files.isRegularFile(folder.resolve(id + ".png"))) return null;
        String skinUrl = "http://127.0.0.1:" + server.getAddress().getPort() + SKIN_PATH + id + (slim ? ".slim.png" : ".png");
        // The real session service's textures JSON also carries a timestamp, profile id and name;
        // this one names only the skin.
        String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + skinUrl + "\""
                + (slim ? ",\"metadata\":{\"model\":\"slim\"}" : "") + "}}}";
        String value = Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8));
        // The name is the id's first 8 characters, where the real service gives the player's name.
        return ("{\"id\":\"" + id + "\",\"name\":\"" + id.substring(0, 8) + "\",\"properties\":[{\"name\":\"textures\",\"value\":\""
                + value + "\"}]}").getBytes(StandardCharsets.UTF_8);
    }
}
