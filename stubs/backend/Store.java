// Replacement for the app's backend server: all state, seeded from data.json and kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds all data as one JSON object parsed from a UTF-8 file and creates per-key arrays on first
 * use. Ids count up from 1000001, tokens are 32 hex characters, and six-digit SMS codes are kept
 * per mobile and purpose, each newer code replacing the last.
 */
public class Store {
    public final JsonObject db;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private long seq = 1000000;                 // ids above the seed data's

    Store(String dataFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonArray list(String key) {
        if (!db.has(key)) db.add(key, new JsonArray());
        return db.getAsJsonArray(key);
    }

    public JsonObject findBy(String key, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    public JsonObject userByMobile(String mobile) {
        return findBy("users", "mobile", mobile);
    }

    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public String newId() {
        return String.valueOf(++seq);
    }

    public String code(String mobile, String purpose) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + purpose, c);
        System.out.println("SMS to " + mobile + " (" + purpose + "): " + c);
        return c;
    }

    public boolean checkCode(String mobile, String purpose, String code) {
        return code != null && code.equals(codes.get(mobile + "/" + purpose));
    }

    /** The last code sent to that phone for that purpose, as the log shows it. */
    public String sentCode(String mobile, String purpose) {
        return codes.get(mobile + "/" + purpose);
    }

    public static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) out.add(all.get(i));
        return out;
    }
}
