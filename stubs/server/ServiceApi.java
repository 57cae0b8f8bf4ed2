/*
 * Stand-in for the app's main backend script,
 * https://www.service-host.example/API_V2/Services.php?Service=<name> (and API_2020/Services.php).
 * The request body is the JSON of the app's Attribute (keys in snake_case or camelCase; both are
 * read). Every reply is the envelope the app's response handlers read:
 * {"action","usr_msg","user_msg","usr_error":"","dev_error":"","auth_token","status_code","message"}.
 * A failed call keeps HTTP 200 and puts the localized reason in usr_error.
 * Texts come from data.json: "strings" (the app's string table, per language id "1" en / "2" el)
 * and "server_strings" (messages only the server sends).
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Handles each Services.php call by reading the Service value from the raw query and parsing the
 * body as JSON: an empty body becomes an empty object, and a body that fails to parse gets a
 * status_code 400 envelope with the parser's message. The call then runs under the Users class
 * lock, which guards the users, the tokens and the two maps here. Before it runs, the language of
 * the last string table this device asked for is added as table_language, so reply texts match the
 * app's table. The named session, user and SMS services are handled here, and any other name goes
 * to SunbedsApi and then to WaterSportsApi. If neither of them knows the name, the reply is a
 * plain-text 404. Texts are looked up first in server_strings and then in strings, and the key
 * itself is returned when neither table has it.
 */
public class ServiceApi {

    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** user id -> SMS code waiting to be checked: {code, phone, country_code, country, sent at ms} */
    private final Map<String, Object[]> smsCodes = new HashMap<>();
    /** device (the caller's address) -> language of the string table it last asked for (63) */
    private final Map<String, String> tableLanguages = new HashMap<>();

    private final SunbedsApi sunbeds;
    private final WaterSportsApi waterSports;

    public ServiceApi(JsonObject data) {
        this.data = data;
        this.sunbeds = new SunbedsApi(data, this);
        this.waterSports = new WaterSportsApi(data, this);
    }

    public void handle(HttpExchange ex) throws IOException {
        String service = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("Service=")) service = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        String body = Server.readBody(ex);
        JsonObject req;
        try {
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            JsonObject reply = envelope(service);
            reply.addProperty("dev_error", "Request body is not JSON: " + e.getMessage());
            reply.addProperty("status_code", "400");
            Server.sendJson(ex, reply);
            return;
        }
        String device = ex.getRemoteAddress().getAddress().getHostAddress();
        JsonObject reply;
        synchronized (Users.class) {
            // The app compares and shows replies with its own table, so they come in the table's language.
            if ("getLocalizeAppStrings".equals(service)) tableLanguages.put(device, lang(req, null));
            if (tableLanguages.containsKey(device)) req.addProperty("table_language", tableLanguages.get(device));
            reply = call(service == null ? "" : service, req);
        }
        if (reply == null) {
            Server.send(ex, 404, "text/plain", ("Unknown service " + service).getBytes(StandardCharsets.UTF_8));
        } else {
            Server.sendJson(ex, reply);
        }
    }

    private JsonObject call(String service, JsonObject req) {
        switch (service) {
            case "getLocalizeAppStrings":
                return getLocalizeAppStrings(req);
            case "checkMobileAppsVersionV1":
                return checkVersion(req);
            case "registerUserV1":
                return register(req);
            case "loginUser":
                return login(req);
            case "loginWithFacebook":
                return loginWithSocial(req);
            case "getUserDetails":
                return getUserDetails(req);
            case "logoutUser":
                return logout(req);
            case "forgotPassword":
                return forgotPassword(req);
            case "changePassword":
                return changePassword(req);
            case "sendUserVerificationCodeSMS":
                return sendVerificationCode(req);
            case "checkUserVerificationCodeSMS":
                return checkVerificationCode(req);
            default:
                JsonObject reply = sunbeds.call(service, req);
                return reply != null ? reply : waterSports.call(service, req);
        }
    }

    // region session, user, app

    private JsonObject getLocalizeAppStrings(JsonObject req) {
        JsonObject reply = envelope("getLocalizeAppStrings");
        reply.add("message", data.getAsJsonObject("strings").getAsJsonObject(lang(req, null)).deepCopy());
        return reply;
    }

    /** usr_msg is the localized msg_no_update_available or msg_update_available text. */
    private JsonObject checkVersion(JsonObject req) {
        JsonObject reply = envelope("checkMobileAppsVersionV1");
        reply.add("message", new JsonArray());
        String appType = arg(req, "app_type") == null ? "CA" : arg(req, "app_type");
        JsonObject versions = data.getAsJsonObject("app_versions").getAsJsonObject(appType);
        if (versions == null) return devError(reply, "Unknown app_type " + appType);
        int version;
        try {
            version = Integer.parseInt(arg(req, "version"));
        } catch (Exception e) {
            return devError(reply, "version must be the app's version code");
        }
        String lang = lang(req, Users.byToken(arg(req, "auth_token")));
        int latest = versions.get("latest_version").getAsInt();
        JsonObject m = new JsonObject();
        m.addProperty("latest_version", String.valueOf(latest));
        if (version >= latest) {
            m.addProperty("is_force_update", "no");
            message(reply, text(lang, "msg_no_update_available"));
        } else {
            m.addProperty("is_force_update", version < versions.get("min_version").getAsInt() ? "yes" : "no");
            message(reply, text(lang, "msg_update_available"));
        }
        reply.getAsJsonArray("message").add(m);
        return reply;
    }

    private JsonObject register(JsonObject req) {
        JsonObject reply = listEnvelope("registerUserV1");
        String lang = lang(req, null);
        String email = arg(req, "email");
        String password = arg(req, "password");
        String fullName = arg(req, "full_name");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return userError(reply, text(lang, "error_invalid_email"));
        }
        if (fullName == null || fullName.trim().isEmpty()) return userError(reply, text(lang, "srv_name_required"));
        if (password == null || password.trim().length() < 8) {
            return userError(reply, text(lang, "msg_error_password_length"));
        }
        if (Users.byEmail(email) != null) return userError(reply, text(lang, "srv_email_taken"));
        JsonObject user = Users.create(email, fullName.trim(), arg(req, "role"));
        Users.setPassword(user, password);
        user.addProperty("language", lang);
        setDevice(user, req);
        Server.log("registered user " + user.get("user_id").getAsString() + " " + email);
        return signedIn(reply, user, text(lang, "srv_register_ok"));
    }

    private JsonObject login(JsonObject req) {
        JsonObject reply = listEnvelope("loginUser");
        JsonObject user = Users.byEmail(arg(req, "email"));
        String lang = lang(req, user);
        if (user == null) return userError(reply, text(lang, "srv_wrong_login"));
        if (!user.has("password")) return userError(reply, text(lang, "srv_social_account"));
        if (!Users.checkPassword(user, arg(req, "password"))) return userError(reply, text(lang, "srv_wrong_login"));
        setDevice(user, req);
        return signedIn(reply, user, text(lang, "srv_login_ok"));
    }

    /** facebook_id carries the provider ("Facebook" or "Google"); the account is found by email. */
    private JsonObject loginWithSocial(JsonObject req) {
        JsonObject reply = listEnvelope("loginWithFacebook");
        String email = arg(req, "email");
        JsonObject user = Users.byEmail(email);
        String lang = lang(req, user);
        if (email == null || email.trim().isEmpty()) return userError(reply, text(lang, "srv_no_email"));
        if (user == null) {
            user = Users.create(email, arg(req, "full_name"), "Customer");
            user.addProperty("language", lang);
            Server.log("registered social user " + user.get("user_id").getAsString() + " " + email);
        }
        String picture = arg(req, "profile_pic");
        if (picture != null && user.get("profile_pic").getAsString().isEmpty()) user.addProperty("profile_pic", picture);
        if (user.get("full_name").getAsString().isEmpty() && arg(req, "full_name") != null) {
            user.addProperty("full_name", arg(req, "full_name"));
        }
        user.addProperty("is_from_fb", "1");
        user.addProperty("social_type", arg(req, "facebook_id") == null ? "Facebook" : arg(req, "facebook_id"));
        setDevice(user, req);
        return signedIn(reply, user, text(lang, "srv_login_ok"));
    }

    private JsonObject getUserDetails(JsonObject req) {
        JsonObject reply = listEnvelope("getUserDetails");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return tokenExpired(reply, req);
        String language = arg(req, "selected_language_id");
        if ("1".equals(language) || "2".equals(language)) user.addProperty("language", language);
        reply.addProperty("auth_token", arg(req, "auth_token"));
        reply.getAsJsonArray("message").add(userView(user));
        message(reply, text(lang(req, user), "srv_user_details"));
        return reply;
    }

    private JsonObject logout(JsonObject req) {
        JsonObject reply = envelope("logoutUser");
        reply.add("message", new JsonObject());
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        Users.dropToken(arg(req, "auth_token"));
        if (user != null) user.addProperty("device_token", "");
        message(reply, text(lang(req, user), "msg_logout_new"));
        return reply;
    }

    /** Sets a new random password and mails it (the mail goes to the server log). */
    private JsonObject forgotPassword(JsonObject req) {
        JsonObject reply = envelope("forgotPassword");
        reply.addProperty("message", "");
        JsonObject user = Users.byEmail(arg(req, "email"));
        String lang = lang(req, user);
        if (user == null) return userError(reply, text(lang, "srv_unknown_email"));
        String alphabet = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) password.append(alphabet.charAt(random.nextInt(alphabet.length())));
        Users.setPassword(user, password.toString());
        Server.log("EMAIL to " + user.get("email").getAsString() + ": your new password is " + password);
        String msg = text(lang, "srv_password_sent");
        message(reply, msg);
        reply.addProperty("message", msg);
        return reply;
    }

    private JsonObject changePassword(JsonObject req) {
        JsonObject reply = listEnvelope("changePassword");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return tokenExpired(reply, req);
        String lang = lang(req, user);
        if (!Users.checkPassword(user, arg(req, "old_password"))) {
            return userError(reply, text(lang, "srv_old_password_wrong"));
        }
        String newPassword = arg(req, "new_password");
        if (newPassword == null || newPassword.trim().length() < 8) {
            return userError(reply, text(lang, "msg_error_password_length"));
        }
        Users.setPassword(user, newPassword);
        reply.addProperty("auth_token", arg(req, "auth_token"));
        reply.getAsJsonArray("message").add(userView(user));
        message(reply, text(lang, "srv_password_changed"));
        return reply;
    }

    /** Makes a 6-digit code for the phone and texts it (the SMS goes to the server log). */
    private JsonObject sendVerificationCode(JsonObject req) {
        JsonObject reply = envelope("sendUserVerificationCodeSMS");
        reply.add("message", new JsonObject());
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return tokenExpired(reply, req);
        String lang = lang(req, user);
        String phone = arg(req, "phone") == null ? "" : arg(req, "phone").replaceAll("[\\s-]", "");
        if (phone.isEmpty()) return userError(reply, text(lang, "error_mobile_empty"));
        if (!phone.matches("\\d{6,15}")) return userError(reply, text(lang, "error_valid_phonenumber"));
        String countryCode = arg(req, "country_code") != null ? arg(req, "country_code").replace("+", "")
                : user.get("country_code").getAsString();
        JsonObject limits = data.getAsJsonObject("sms_code");
        long wait = limits.get("resend_wait_seconds").getAsLong() * 1000;
        String userId = user.get("user_id").getAsString();
        Object[] pending = smsCodes.get(userId);
        long now = System.currentTimeMillis();
        if (pending != null && now - (Long) pending[4] < wait) {
            reply.getAsJsonObject("message").addProperty("timeToWait",
                    String.valueOf((wait - (now - (Long) pending[4]) + 999) / 1000));
            return userError(reply, text(lang, "srv_code_wait"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(userId, new Object[]{code, phone, countryCode, arg(req, "country"), now});
        Server.log("SMS to +" + countryCode + " " + phone + ": your verification code is " + code);
        reply.getAsJsonObject("message").addProperty("timeToWait", String.valueOf(wait / 1000));
        message(reply, text(lang, "srv_code_sent"));
        return reply;
    }

    private JsonObject checkVerificationCode(JsonObject req) {
        JsonObject reply = listEnvelope("checkUserVerificationCodeSMS");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return tokenExpired(reply, req);
        String lang = lang(req, user);
        String userId = user.get("user_id").getAsString();
        Object[] pending = smsCodes.get(userId);
        String phone = arg(req, "phone") == null ? "" : arg(req, "phone").replaceAll("[\\s-]", "");
        if (pending == null || !pending[1].equals(phone) || !pending[0].equals(arg(req, "verification_code"))) {
            return userError(reply, text(lang, "srv_code_wrong"));
        }
        long lifetime = data.getAsJsonObject("sms_code").get("lifetime_seconds").getAsLong() * 1000;
        if (System.currentTimeMillis() - (Long) pending[4] > lifetime) {
            smsCodes.remove(userId);
            return userError(reply, text(lang, "srv_code_expired"));
        }
        smsCodes.remove(userId);
        user.addProperty("mobile", phone);
        user.addProperty("country_code", (String) pending[2]);
        String country = arg(req, "country") != null ? arg(req, "country") : (String) pending[3];
        if (country != null) user.addProperty("country", country);
        user.addProperty("phone_verified", "1");
        reply.addProperty("auth_token", arg(req, "auth_token"));
        reply.getAsJsonArray("message").add(userView(user));
        message(reply, text(lang, "srv_phone_verified"));
        return reply;
    }

    // endregion

    // region helpers

    /** A water-sports centre by id, or null (the ban form serves both industries). */
    JsonObject waterSportsCentre(String propertyId) {
        return waterSports.centre(propertyId);
    }

    /** The user fields as the app's MessageArray reads them; remote_image is the picture's full URL. */
    static JsonObject userView(JsonObject user) {
        JsonObject v = Users.view(user);
        String picture = user.get("profile_pic").getAsString();
        v.addProperty("remote_image", picture.isEmpty() || picture.startsWith("http") ? picture
                : "https://www.service-host.example/sunbeds-business/webroot/" + picture);
        return v;
    }

    private JsonObject signedIn(JsonObject reply, JsonObject user, String msg) {
        reply.addProperty("auth_token", Users.newToken(user));
        reply.getAsJsonArray("message").add(userView(user));
        message(reply, msg);
        return reply;
    }

    private static void setDevice(JsonObject user, JsonObject req) {
        if (arg(req, "device_type") != null) user.addProperty("device_type", arg(req, "device_type"));
        if (arg(req, "device_token") != null) user.addProperty("device_token", arg(req, "device_token"));
    }

    static JsonObject envelope(String action) {
        JsonObject reply = new JsonObject();
        reply.addProperty("action", action);
        reply.addProperty("usr_msg", "");
        reply.addProperty("user_msg", "");
        reply.addProperty("usr_error", "");
        reply.addProperty("dev_error", "");
        reply.addProperty("auth_token", "");
        reply.addProperty("status_code", "200");
        return reply;
    }

    /** An envelope whose message is a list (read by MessageArrayResponseHandler). */
    static JsonObject listEnvelope(String action) {
        JsonObject reply = envelope(action);
        reply.add("message", new JsonArray());
        return reply;
    }

    static JsonObject objectEnvelope(String action) {
        JsonObject reply = envelope(action);
        reply.add("message", new JsonObject());
        return reply;
    }

    static JsonObject message(JsonObject reply, String msg) {
        reply.addProperty("usr_msg", msg);
        reply.addProperty("user_msg", msg);
        return reply;
    }

    static JsonObject userError(JsonObject reply, String error) {
        reply.addProperty("usr_error", error);
        message(reply, error);
        reply.addProperty("status_code", "400");
        return reply;
    }

    static JsonObject devError(JsonObject reply, String error) {
        reply.addProperty("dev_error", error);
        reply.addProperty("status_code", "400");
        return reply;
    }

    /**
     * The app signs the user out when usr_error equals its token_expire string, so the text is in
     * the language of the app's table (lang), else of the token's user when the token was ever issued.
     */
    JsonObject tokenExpired(JsonObject reply, JsonObject req) {
        userError(reply, text(lang(req, Users.ownerOfToken(arg(req, "auth_token"))), "token_expire"));
        reply.addProperty("status_code", "401");
        return reply;
    }

    /**
     * Language id "1" or "2": that of the app's string table on the calling device, else the request's
     * selected_language_id, else the user's language.
     */
    static String lang(JsonObject req, JsonObject user) {
        String lang = arg(req, "table_language");
        if (lang == null) lang = arg(req, "selected_language_id");
        if (lang == null && user != null && user.has("language")) lang = user.get("language").getAsString();
        return "2".equals(lang) ? "2" : "1";
    }

    String text(String lang, String key) {
        for (String table : new String[]{"server_strings", "strings"}) {
            JsonObject strings = data.getAsJsonObject(table).getAsJsonObject(lang);
            if (strings.has(key)) return strings.get(key).getAsString();
        }
        return key;
    }

    /** A request value by its snake_case name, also found under the camelCase spelling. */
    static String arg(JsonObject req, String snakeName) {
        JsonElement e = req.get(snakeName);
        if (e == null || e.isJsonNull()) e = req.get(camel(snakeName));
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The camelCase spelling of a snake_case name. */
    static String camel(String snakeName) {
        StringBuilder camel = new StringBuilder();
        boolean upper = false;
        for (char c : snakeName.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                camel.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return camel.toString();
    }

    /** Lower case without accents, for searching. */
    static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** A number written with a point or a comma, or null. */
    static Double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // endregion
}
