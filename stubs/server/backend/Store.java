// Stand-in for the app's PHP backend: its data store, kept in memory. It starts as the parsed
// seed.json (one JSON array per table: users, restaurants, collections, ...), which the handlers
// read and change in place, plus the SMS verification codes sent per mobile number and the
// merchant's CCAvenue working key (a random AES key, shared only by this backend and the gateway).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Store {
    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] ccAvenueWorkingKey = new byte[16];
    String siteUrl = "";

    Store(JsonObject data) {
        this.data = data;
        random.nextBytes(ccAvenueWorkingKey);
    }

    /** The key CCAvenue encrypts its answers with; tests acting as the gateway read it here. */
    public SecretKey ccAvenueWorkingKey() {
        return new SecretKeySpec(ccAvenueWorkingKey, "AES");
    }

    /** The store as seed.json (on the class path) describes it. */
    static Store fromSeed() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
    }

    /** The table of that name (a seed array), made empty if the seed has none. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** One more than the largest numeric id in the table, as the string the app reads. */
    public synchronized String nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, Integer.parseInt(row.getAsJsonObject().get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** Where the server answers images: the app joins it with a file name. */
    public String imageUrl() {
        return siteUrl + "images/";
    }

    /** Makes a new 4-digit code, unlike the last one, and sends it (the SMS gateway's log line). */
    public synchronized String newCode(String mobile) {
        String code;
        do {
            code = String.format("%04d", random.nextInt(10000));
        } while (code.equals(codes.get(mobile)));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the mobile number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** True once, when code is the one sent to the mobile number; the number is then verified. */
    public synchronized boolean checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        verifiedMobiles.add(mobile);
        return true;
    }

    public synchronized boolean isVerified(String mobile) {
        return verifiedMobiles.contains(mobile);
    }

    /** A row's field as text: "" where the row or the field is missing or null. */
    static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** The number a text holds, or NaN. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The distance in km from a point to a row's latitude and longitude (haversine). */
    static double km(double lat, double lng, JsonObject place) {
        return km(lat, lng, number(text(place, "latitude")), number(text(place, "longitude")));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
