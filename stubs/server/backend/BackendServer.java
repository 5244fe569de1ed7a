// Stand-in for the app's PHP backend: a small HTTP server on 127.0.0.1 that answers the app's API
// (<site>/index.php/api_restaurant/<endpoint>, and <site>/api_restaurant/<endpoint> for the payment
// gateway's callbacks) from an in-memory Store seeded from seed.json, plus the RSA public key the
// CCAvenue screens fetch (<site>/PHP/GetRSA.php) and placeholder images (<site>/images/<name>).
// Tests start it in-process (BackendServer.shared()); by hand, on port 8080:
//   mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test -Dexec.args=8080
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {
    private static BackendServer shared;

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final byte[] rsaPublicKey;
    private final byte[] placeholderPng;

    private BackendServer(int port) throws Exception {
        store = Store.fromSeed();
        // one line per area of the app
        AccountApi.register(routes, store);
        CloudKitchenApi.register(routes, store);
        MenuApi.register(routes, store);
        BookingApi.register(routes, store);
        OrderApi.register(routes, store);
        CloudPartnerApi.register(routes, store);
        SupportApi.register(routes, store);
        WalletApi.register(routes, store);
        HomeApi.register(routes, store);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsaPublicKey = Base64.getEncoder().encode(generator.generateKeyPair().getPublic().getEncoded());
        placeholderPng = placeholderPng();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/index.php/api_restaurant/", this::api);
        http.createContext("/api_restaurant/", this::api);
        // A fresh RSA key pair is made at each start, and any parameters of the request are
        // ignored. Its private half is not kept, so nothing encrypted with this key can be read
        // back. The key CCAvenue's GetRSA page hands out is one whose private half CCAvenue's
        // payment page holds.
        http.createContext("/PHP/GetRSA.php", exchange -> send(exchange, 200, "text/plain", rsaPublicKey));
        // Any path under /images/, whether or not such an image exists, gets the same plain 64 by
        // 64 PNG with status 200. A web server holding the real images would answer a name it does
        // not have with 404.
        http.createContext("/images/", exchange -> send(exchange, 200, "image/png", placeholderPng));
        http.start();
        store.siteUrl = siteUrl();
    }

    /** Starts a server on the port (0: a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    /**
     * The one server the app in this class loader talks to: started on first use, on a free port,
     * with the system property restrokings.site set to it (WebServiceDetails reads it once, when
     * it is first loaded, so every test class must share this server).
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("restrokings.site", shared.siteUrl());
        }
        return shared;
    }

    public String siteUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.siteUrl());
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.indexOf("api_restaurant/") + "api_restaurant/".length()).trim();
        Handler handler = routes.get(endpoint);
        JsonObject answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = Handler.failure("unknown endpoint");
        } else {
            Map<String, String> params = params(exchange);
            synchronized (store) {
                answer = handler.handle(params);
            }
        }
        System.out.println(exchange.getRequestMethod() + " " + endpoint + " -> " + answer);
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The query string and the posted form, multipart/form-data or url-encoded. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, StandardCharsets.UTF_8, params);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || body.length == 0) {
            return params;
        }
        Matcher charset = Pattern.compile("charset=\"?([^;\"]+)").matcher(type);
        Charset encoding = charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8;
        Matcher boundary = Pattern.compile("boundary=\"?([^;\"]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(new String(body, encoding), boundary.group(1), params);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.US_ASCII), encoding, params);
        }
        return params;
    }

    static void parseUrlEncoded(String text, Charset encoding, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, encoding), URLDecoder.decode(value, encoding));
        }
    }

    private static void parseMultipart(String body, String boundary, Map<String, String> params) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher matcher = name.matcher(part.substring(0, split));
            if (matcher.find()) {
                String value = part.substring(split + 4);
                params.put(matcher.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, 0xE0A96D);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
