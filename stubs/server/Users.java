/*
 * Stand-in for the user accounts of the app's backend servers (the account store shared by
 * Services.php and the restaurant API). Users live in memory, seeded from the "users" array of
 * data.json, and are lost when the server stops.
 *
 * A user is a Gson object with these string fields:
 *   user_id (numeric), full_name, email, password (hash, never sent), mobile, country_code,
 *   country, profile_pic, language ("1" en / "2" el), role, is_from_fb ("0"/"1"), social_type,
 *   phone_verified ("0"/"1"), is_test ("0"/"1"), is_sha1 ("1" = legacy SHA-1 password that must
 *   be changed), device_type, device_token, created ("yyyy-MM-dd HH:mm:ss").
 * byId / byToken / byEmail return the live objects: read them inside synchronized (Users.class)
 * if another thread may change them, and change them only there. view() gives a copy without the
 * password, for replies.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Users {

    /** A token stays valid this long after it is issued. */
    static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;
    private static final int PBKDF2_ROUNDS = 10000;

    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token -> {user id, expiry time in ms} */
    private static final Map<String, Object[]> tokens = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int lastId = 0;

    static synchronized void load(JsonArray seed) {
        for (JsonElement e : seed) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("user_id").getAsString(), u);
            lastId = Math.max(lastId, Integer.parseInt(u.get("user_id").getAsString()));
        }
    }

    public static synchronized JsonObject byId(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** The user of a token, or null when the token is unknown or has expired. */
    public static synchronized JsonObject byToken(String authToken) {
        Object[] t = authToken == null ? null : tokens.get(authToken);
        if (t == null) return null;
        if ((Long) t[1] < System.currentTimeMillis()) return null;
        return users.get((String) t[0]);
    }

    /** The user a token was issued to, even when it has expired or was signed out. */
    static synchronized JsonObject ownerOfToken(String authToken) {
        Object[] t = authToken == null ? null : tokens.get(authToken);
        return t == null ? null : users.get((String) t[0]);
    }

    public static synchronized JsonObject byEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) {
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** Adds a user with no password and no phone yet. */
    static synchronized JsonObject create(String email, String fullName, String role) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(++lastId));
        u.addProperty("full_name", fullName == null ? "" : fullName);
        u.addProperty("email", email.trim());
        u.addProperty("mobile", "");
        u.addProperty("country_code", "");
        u.addProperty("country", "");
        u.addProperty("profile_pic", "");
        u.addProperty("language", "1");
        u.addProperty("role", role == null ? "Customer" : role);
        u.addProperty("is_from_fb", "0");
        u.addProperty("social_type", "");
        u.addProperty("phone_verified", "0");
        u.addProperty("is_test", "0");
        u.addProperty("is_sha1", "0");
        u.addProperty("device_type", "");
        u.addProperty("device_token", "");
        u.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        users.put(u.get("user_id").getAsString(), u);
        return u;
    }

    /** Stores a salted PBKDF2 hash of the password; the user no longer has a legacy password. */
    static synchronized void setPassword(JsonObject user, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.addProperty("password", "pbkdf2:" + PBKDF2_ROUNDS + ":" + Base64.getEncoder().encodeToString(salt)
                + ":" + Base64.getEncoder().encodeToString(pbkdf2(password, salt, PBKDF2_ROUNDS)));
        user.addProperty("is_sha1", "0");
    }

    /** Checks a password against the stored hash: "pbkdf2:rounds:salt:hash" or legacy "sha1:hex". */
    static synchronized boolean checkPassword(JsonObject user, String password) {
        if (password == null || !user.has("password")) return false;
        String[] p = user.get("password").getAsString().split(":");
        try {
            if (p[0].equals("pbkdf2")) {
                byte[] hash = pbkdf2(password, Base64.getDecoder().decode(p[2]), Integer.parseInt(p[1]));
                return MessageDigest.isEqual(hash, Base64.getDecoder().decode(p[3]));
            }
            if (p[0].equals("sha1")) {
                byte[] hash = MessageDigest.getInstance("SHA-1").digest(password.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) hex.append(String.format("%02x", b));
                return MessageDigest.isEqual(hex.toString().getBytes(), p[1].toLowerCase().getBytes());
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    static synchronized String newToken(JsonObject user) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, new Object[]{user.get("user_id").getAsString(), System.currentTimeMillis() + TOKEN_LIFETIME_MS});
        return token;
    }

    /** Ends the token; it stays known as expired, so ownerOfToken still finds its user. */
    static synchronized void dropToken(String authToken) {
        Object[] t = authToken == null ? null : tokens.get(authToken);
        if (t != null) t[1] = 0L;
    }

    /** A copy of the user without the password hash. */
    public static synchronized JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        return v;
    }

    private static byte[] pbkdf2(String password, byte[] salt, int rounds) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, rounds, 256)).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
