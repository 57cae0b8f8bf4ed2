/*
 * Stand-in for every server the app calls: www.service-host.example,
 * www.beach-api.example, www.payments.example and the Viva hosts (www., api., accounts.
 * vivapayments.com). One HTTPS server on 127.0.0.1:443 answers for all of them, choosing the
 * handler by the Host header and the path. State is kept in memory, seeded from data.json.
 *
 * Usage (see start.sh): java -cp <classes>:<gson jar> Server <dir of data.json> <keystore.p12> <password>
 */
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {

    private static ServiceApi serviceApi;
    private static RestaurantApi restaurantApi;
    private static PaymentsApi paymentsApi;

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        Users.load(data.getAsJsonArray("users"));
        serviceApi = new ServiceApi(data);
        restaurantApi = new RestaurantApi(dir);
        paymentsApi = new PaymentsApi();

        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", Server::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("listening on 127.0.0.1:443");
    }

    private static void dispatch(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        try {
            switch (host) {
                case "www.service-host.example":
                    if (path.equals("/API_V2/Services.php") || path.equals("/API_2020/Services.php")) {
                        serviceApi.handle(ex);
                        return;
                    }
                    if (path.startsWith("/sunbeds-business/webroot/") || path.startsWith("/watersports-business/webroot/")) {
                        byte[] picture = picture(path);
                        send(ex, 200, picture[0] == (byte) 0x89 ? "image/png" : "image/jpeg", picture);
                        return;
                    }
                    break;
                case "www.beach-api.example":
                    restaurantApi.handle(ex);
                    return;
                case "www.payments.example":
                case "www.vivapayments.com":
                case "api.vivapayments.com":
                case "accounts.vivapayments.com":
                    paymentsApi.handle(ex);
                    return;
            }
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error on " + host + path + ": " + e);
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the reply was already started, or the client went away
            }
        } finally {
            ex.close();
        }
    }

    /** Pictures stored under a webroot path (uploads), by path. */
    private static final Map<String, byte[]> pictures = new HashMap<>();

    /** Keeps an uploaded picture, served at its webroot path from now on. */
    static synchronized void putPicture(String path, byte[] bytes) {
        pictures.put(path, bytes);
    }

    /** The picture of a sunbeds-business/ or watersports-business/ webroot path: an upload, else a plain picture. */
    private static synchronized byte[] picture(String path) throws IOException {
        return pictures.containsKey(path) ? pictures.get(path) : plainPicture(path.substring(path.lastIndexOf('/') + 1));
    }

    /** Plain pictures drawn so far, by name. */
    private static final Map<String, byte[]> plainPictures = new HashMap<>();

    /**
     * A plain PNG for a picture name of the seed data (of either server): one solid shape, a disc for a logo or an
     * amenity, else a rectangle (a menu page upright), in a colour that comes from the name.
     */
    static synchronized byte[] plainPicture(String name) throws IOException {
        if (!plainPictures.containsKey(name)) {
            boolean logo = name.contains("logo") || name.startsWith("amenity"), menu = name.contains("menu");
            int w = logo ? 200 : 480, h = logo ? 200 : menu ? 640 : 320;
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            if (logo) g.fillOval(0, 0, w, h);
            else g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            plainPictures.put(name, out.toByteArray());
        }
        return plainPictures.get(name);
    }

    static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void sendJson(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static synchronized void log(String line) {
        System.out.println(new java.util.Date() + " " + line);
        System.out.flush();
    }
}
