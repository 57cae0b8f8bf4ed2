/*
 * Stand-in for the beach (sunbeds) services of the app's main backend script (ServiceApi hands it every service that
 * it does not answer itself). Properties, their rows of items, time slots, prices, offers, services, menus, filters,
 * payment types, seed reviews, seed bookings (dated from the start day; requests may carry the beach's proposal of a
 * new time) and seed BAN notices come from beaches.json (read from stubs/server/ under the working
 * directory, which start.sh sets to the repository root); bookings, reviews, VIP codes, notifications, the app's
 * error logs and banned customers' comments are kept in memory. Availability is computed from the stored bookings:
 * an item is taken for a slot when a confirmed booking, or a pending one still inside its payment hold, holds it for
 * an overlapping time on that date. Cash bookings are confirmed at once; card and PayPal bookings stay pending, since
 * no payment can be verified here. Wall-clock times are Europe/Athens. The auth_token "guest" may browse but not book.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class SunbedsApi {

    static final String IMAGE_HOST = "https://www.service-host.example/sunbeds-business/webroot/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The ROGetPropertyMessage fields copied as they are from the seed data. */
    private static final String[] PROPERTY_FIELDS = {"property_id", "name", "address", "city", "region", "zip",
            "country_id", "country_name", "telephone", "email", "website", "facebook_url", "gmap_url", "latitude",
            "longitude", "opens_at", "closes_at", "is_active", "is_ban", "package_id", "policy", "policy_label",
            "cancellation_policy_text", "can_book_from_date", "currency_id", "api_key", "user_id", "created",
            "property_description"};

    /** Every user's notifications, of all industries (another handler may add to them with addNotification). */
    private static final List<JsonObject> notifications = new ArrayList<>();
    private static int lastNotificationId = 0;

    private final JsonObject data;
    private final ServiceApi api;
    private final JsonObject beaches;
    private final ZoneId zone;
    private final Map<String, JsonObject> properties = new LinkedHashMap<>();
    /** property id -> item id -> item {item_id, name, type, row, vip, persons, bookable, out_of_service} */
    private final Map<String, Map<String, JsonObject>> items = new HashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    /**
     * Bookings: {confirmation_number, user_id, property_id, package_id, date, start, end, slot_id, status
     * (CONFIRMED / PENDING / CANCELLED), payment_type, transaction_id, checked_in, total_cost, offer_id, created_ms,
     * reminded, review_prompted, items[{booking_id, item_id, item_type, name, price, count}],
     * services[{service_id, service_name, price, quantity}]}
     */
    private final List<JsonObject> bookings = new ArrayList<>();
    /** property id -> ids of the users who gave its VIP code */
    private final Map<String, Set<String>> vipUsers = new HashMap<>();
    private final List<JsonObject> errorLogs = new ArrayList<>();
    /** Banned customers' comments to owners: {user_id, property_id, owner_id, comments, created} */
    private final List<JsonObject> banForms = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastBookingId = 1000, lastRequestId = 0;

    public SunbedsApi(JsonObject data, ServiceApi api) {
        this.data = data;
        this.api = api;
        try {
            beaches = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/beaches.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read beaches.json: " + e, e);
        }
        zone = ZoneId.of(beaches.get("time_zone").getAsString());
        for (JsonElement e : beaches.getAsJsonArray("properties")) {
            JsonObject p = e.getAsJsonObject();
            properties.put(p.get("property_id").getAsString(), p);
            items.put(p.get("property_id").getAsString(), layoutItems(p));
        }
        for (JsonElement e : beaches.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : beaches.getAsJsonArray("bookings")) seedBooking(e.getAsJsonObject());
        for (JsonElement e : beaches.getAsJsonArray("bans")) {
            JsonObject ban = e.getAsJsonObject(), p = properties.get(s(ban, "property_id"));
            notifyUser(s(ban, "user_id"), p, "BAN", "ntf_ban", "", now().minusDays(ban.get("days_ago").getAsLong()), "property", s(p, "name"));
        }
    }

    /** The reply to the service, or null when it is not one of these. */
    JsonObject call(String service, JsonObject req) {
        expirePendingBookings();
        switch (service) {
            case "getPropertiesDetails":
                return getProperties(req);
            case "checkStatusToDisplayPopUP":
                return checkStatus(req);
            case "getFilterDetails":
                return getFilterDetails(req);
            case "getSunbedsPropertiesFilters":
                return filterProperties(req);
            case "getPropertySearch":
            case "searchProperty":
            case "searchPropertyBasedOnLatitudeLongitude":
                return "1".equals(arg(req, "category_type")) ? null : search(service, req);
            case "getSunbedsPropertyRatings":
                return getRatings(req);
            case "addSunbedsPropertyRating":
                return addRating(req);
            case "getSunbedsPropertyOffers":
                return getOffers(req);
            case "getPropertiesMenu":
                return getMenus(req);
            case "getInfo":
                return getInfo(req);
            case "verifyVIPCodeByCustomer":
                return "SUNBEDS".equalsIgnoreCase(arg(req, "industry_type")) ? verifyVip(req) : null;
            case "getSBPropertyAvailableTimeslots":
                return getTimeSlots(req);
            case "getMapLayout11":
                return getMapLayout(req);
            case "getSBServices":
                return getServices(req);
            case "getPaymentType":
                return getPaymentType(req);
            case "addBookingDetailsWithServices":
            case "addBookingWithTransaction":
                return addBooking(service, req);
            case "confirmBooking":
            case "confirmBookingUsingPaypal":
                return confirmBooking(service, req);
            case "cancelledStatusOfBooking":
                return cancelPendingBooking(req);
            case "updateBookingDetailsWithServices":
                return addServicesAfterCheckIn(req);
            case "validatePropertyBookingTime":
                return validateBookingTime();
            case "getSBItemsOfPropertyv1":
                return getRequestItems(req);
            case "sendBBSBRequestForBooking":
                return sendRequest(req);
            case "getUserBookingsV1":
                return getUserBookings(req);
            case "cancelBooking":
                return cancelBooking(req);
            case "getUserNotifications":
                return getNotifications(req);
            case "changeReviewNotificationStatus":
                return changeNotificationStatus(req);
            case "updateProfile":
                return updateProfile(req);
            case "logErrorFromApp":
                return logError(req);
            case "fillFormForBannedCustomer":
                return banForm(req, properties.containsKey(arg(req, "property_id")) ? properties.get(arg(req, "property_id"))
                        : api.waterSportsCentre(arg(req, "property_id")));
            case "getRescheduleOrderDetial":
                return rescheduleDetails(req);
            case "acceptBBSBRescheduleRequestForBooking":
            case "rejectRescheduleBBSBRequestForBooking":
                return answerReschedule(service, req, service.startsWith("accept"));
            default:
                return null;
        }
    }

    // region browsing

    /** All active properties with their images, ratings, prices and the caller's VIP state. */
    private JsonObject getProperties(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getPropertiesDetails");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        for (JsonObject p : properties.values()) {
            if (active(p)) reply.getAsJsonArray("message").add(propertyView(p, user));
        }
        return reply;
    }

    private JsonObject propertyView(JsonObject p, JsonObject user) {
        JsonObject v = new JsonObject();
        for (String key : PROPERTY_FIELDS) v.addProperty(key, s(p, key));
        String id = s(p, "property_id");
        // The app only asks whether a property has a code; the code itself is checked here.
        v.addProperty("vip_code", s(p, "vip_code").isEmpty() ? "" : "1");
        v.addProperty("is_vip", isVip(user, id) ? "1" : "0");
        v.addProperty("average_price", ServiceApi.money(averagePrice(p)));
        double[] rating = rating(id);
        v.addProperty("average_rating", String.format(Locale.US, "%.1f", rating[0]));
        v.addProperty("total_reviews", String.valueOf((int) rating[1]));
        v.addProperty("total_ratings", String.valueOf((int) rating[1]));
        int sunbeds = 0;
        for (JsonObject item : items.get(id).values()) {
            if (item.get("bookable").getAsBoolean()) sunbeds++;
        }
        for (JsonElement e : array(p, "bb_items")) sunbeds += e.getAsJsonObject().get("type_count").getAsInt();
        v.addProperty("sunbedsCount", String.valueOf(sunbeds));
        v.addProperty("user_distance", "");
        JsonArray images = new JsonArray();
        int n = 0;
        for (JsonElement e : array(p, "images")) {
            String url = IMAGE_HOST + "img/properties/" + id + "/" + e.getAsString();
            JsonObject image = new JsonObject();
            image.addProperty("image_id", String.valueOf(Integer.parseInt(id) * 100 + ++n));
            image.addProperty("image", url);
            image.addProperty("property_id", id);
            image.addProperty("remote", url);
            image.addProperty("is_logo", e.getAsString().startsWith("logo"));
            images.add(image);
        }
        v.add("properties_images", images);
        return v;
    }

    /** The property of the caller's booking named by the deep link, else of the caller's checked-in booking today. */
    private JsonObject checkStatus(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("checkStatusToDisplayPopUP");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return isGuest(req) ? reply : api.tokenExpired(reply, req);
        String code = arg(req, "confirmation_code");
        String today = today().toString();
        for (JsonObject b : userBookings(user)) {
            boolean named = code != null && !code.isEmpty() && code.equalsIgnoreCase(s(b, "confirmation_number"));
            boolean here = (code == null || code.isEmpty()) && "1".equals(s(b, "checked_in")) && today.equals(s(b, "date"));
            if ((named || here) && !"CANCELLED".equals(s(b, "status"))) {
                JsonObject p = properties.get(s(b, "property_id"));
                JsonObject d = new JsonObject();
                d.addProperty("property_name", s(p, "name"));
                d.addProperty("item_status", s(b, "status"));
                d.addProperty("checked_in", s(b, "checked_in"));
                d.addProperty("property_id", s(p, "property_id"));
                d.addProperty("booking_id", b.getAsJsonArray("items").get(0).getAsJsonObject().get("booking_id").getAsString());
                d.addProperty("is_menu_available", array(p, "menus").size() > 0 ? "1" : "0");
                reply.getAsJsonArray("message").add(d);
                break;
            }
        }
        return reply;
    }

    /** The filter definitions; the same for both categories (category_type "0" sunbeds, "1" water sports). */
    private JsonObject getFilterDetails(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getFilterDetails");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        String lang = ServiceApi.lang(req, user);
        for (JsonElement e : beaches.getAsJsonArray("filters")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("filter_id", s(f, "filter_id"));
            v.addProperty("name", loc(f.get("name"), lang));
            v.addProperty("type", s(f, "type"));
            v.addProperty("description", loc(f.get("description"), lang));
            v.addProperty("filter_value", s(f, "filter_value"));
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /**
     * Ids of the active properties that meet every given condition: price (average price at most), rating (at
     * least), openNow (open at that time), opensAt (opens by), closedAt (closes at or after), filterId[] (amenities).
     */
    private JsonObject filterProperties(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getSunbedsPropertiesFilters");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        Double price = ServiceApi.number(arg(req, "price"));
        Double minRating = ServiceApi.number(arg(req, "rating"));
        LocalTime openNow = time(arg(req, "open_now"));
        LocalTime opensBy = time(arg(req, "opens_at"));
        LocalTime closesAfter = time(arg(req, "closed_at"));
        JsonArray amenities = array(req, "filter_id");
        JsonArray ids = new JsonArray();
        for (JsonObject p : properties.values()) {
            if (!active(p)) continue;
            LocalTime opens = time(s(p, "opens_at")), closes = time(s(p, "closes_at"));
            if (price != null && averagePrice(p) > price + 0.001) continue;
            if (minRating != null && rating(s(p, "property_id"))[0] < minRating - 0.001) continue;
            if (openNow != null && (openNow.isBefore(opens) || !openNow.isBefore(closes))) continue;
            if (opensBy != null && opens.isAfter(opensBy)) continue;
            if (closesAfter != null && closes.isBefore(closesAfter)) continue;
            boolean hasAll = true;
            for (JsonElement a : amenities) {
                if (!array(p, "amenities").contains(a)) hasAll = false;
            }
            if (hasAll) ids.add(s(p, "property_id"));
        }
        reply.getAsJsonObject("message").add("property_ids", ids);
        return reply;
    }

    /**
     * Active properties whose name, address, city or region contain the text (accents and case ignored), or that
     * lie within 25 km of the given point; nearest first when a point is given.
     */
    private JsonObject search(String service, JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope(service);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        String text = ServiceApi.plain(arg(req, "search_str") == null ? "" : arg(req, "search_str"));
        Double lat = ServiceApi.number(arg(req, "latitude")), lng = ServiceApi.number(arg(req, "longitude"));
        List<Object[]> found = new ArrayList<>();
        for (JsonObject p : properties.values()) {
            if (!active(p)) continue;
            String where = ServiceApi.plain(s(p, "name") + " " + s(p, "address") + " " + s(p, "city") + " " + s(p, "region"));
            double km = lat == null || lng == null ? Double.MAX_VALUE
                    : ServiceApi.distanceKm(lat, lng, Double.parseDouble(s(p, "latitude")), Double.parseDouble(s(p, "longitude")));
            boolean textMatch = !text.isEmpty() && where.contains(text);
            if (textMatch || km <= 25) found.add(new Object[]{p, km});
        }
        found.sort((a, b) -> Double.compare((Double) a[1], (Double) b[1]));
        for (Object[] f : found) {
            JsonObject v = new JsonObject();
            v.addProperty("property_id", s((JsonObject) f[0], "property_id"));
            v.addProperty("name", s((JsonObject) f[0], "name"));
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /** A page of the property's reviews, newest first, with whether the caller may still write one. */
    private JsonObject getRatings(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getSunbedsPropertyRatings");
        reply.addProperty("is_booked", false);
        reply.addProperty("is_reviewed", false);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null) return ServiceApi.userError(reply, t(ServiceApi.lang(req, user), "srv_unknown_property"));
        String id = s(p, "property_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) {
            if (id.equals(s(r, "property_id"))) list.add(r);
        }
        list.sort((a, b) -> s(b, "created_date").compareTo(s(a, "created_date")));
        int from = Math.max(0, intOr(arg(req, "start_limit"), 0));
        int to = Math.min(list.size(), Math.max(from, intOr(arg(req, "end_limit"), from + 10)));
        for (JsonObject r : list.subList(Math.min(from, list.size()), to)) {
            JsonObject writer = Users.byId(s(r, "user_id"));
            JsonObject v = new JsonObject();
            v.addProperty("user_name", writer == null ? "" : writer.get("full_name").getAsString());
            v.addProperty("user_image", writer == null ? "" : writer.get("profile_pic").getAsString());
            v.addProperty("review", Base64.getEncoder().encodeToString(s(r, "review").getBytes(StandardCharsets.UTF_8)));
            v.addProperty("rating", s(r, "rating"));
            v.addProperty("created_date", s(r, "created_date"));
            reply.getAsJsonArray("message").add(v);
        }
        if (user != null) {
            reply.addProperty("is_booked", hasVisited(user, id));
            reply.addProperty("is_reviewed", hasReviewed(user, id));
        }
        return reply;
    }

    /** Stores the caller's one review of a property visited (review text in Base64) and returns the new totals. */
    private JsonObject addRating(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("addSunbedsPropertyRating");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        String id = s(p, "property_id");
        Double rating = ServiceApi.number(arg(req, "rating"));
        if (rating == null || rating < 1 || rating > 5) return ServiceApi.userError(reply, t(lang, "srv_rating_invalid"));
        String text;
        try {
            text = new String(Base64.getMimeDecoder().decode(arg(req, "review") == null ? "" : arg(req, "review")),
                    StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return ServiceApi.devError(reply, "review must be Base64 text");
        }
        if (text.isEmpty()) return ServiceApi.userError(reply, t(lang, "srv_review_empty"));
        if (!hasVisited(user, id)) return ServiceApi.userError(reply, t(lang, "srv_review_not_allowed"));
        if (hasReviewed(user, id)) return ServiceApi.userError(reply, t(lang, "srv_review_exists"));
        JsonObject r = new JsonObject();
        r.addProperty("property_id", id);
        r.addProperty("user_id", user.get("user_id").getAsString());
        r.addProperty("rating", String.format(Locale.US, "%.1f", rating));
        r.addProperty("review", text);
        r.addProperty("created_date", now().format(DATE_TIME));
        reviews.add(r);
        for (JsonObject n : notifications) {
            if ("review".equals(s(n, "notification_type")) && id.equals(s(n, "property_id"))
                    && user.get("user_id").getAsString().equals(s(n, "receiver_user_id"))) {
                n.addProperty("is_read", "1");
            }
        }
        double[] totals = rating(id);
        reply.getAsJsonObject("message").addProperty("total_reviews", String.valueOf((int) totals[1]));
        reply.getAsJsonObject("message").addProperty("averageRating", String.format(Locale.US, "%.1f", totals[0]));
        return ServiceApi.message(reply, t(lang, "srv_review_added"));
    }

    /** The property's offers that have not ended yet. */
    private JsonObject getOffers(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getSunbedsPropertyOffers");
        String lang = ServiceApi.lang(req, Users.byToken(arg(req, "auth_token")));
        JsonObject p = property(req, reply, lang);
        if (p == null) return reply;
        String now = now().format(DATE_TIME);
        for (JsonElement e : array(p, "offers")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "offer_ends").compareTo(now) < 0) continue;
            JsonObject v = o.deepCopy();
            v.addProperty("name", loc(o.get("name"), lang));
            v.addProperty("offer_description", loc(o.get("offer_description"), lang));
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /** The property's menu pages as ROPropertyMenu rows. */
    private JsonObject getMenus(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getPropertiesMenu");
        String lang = ServiceApi.lang(req, Users.byToken(arg(req, "auth_token")));
        JsonObject p = property(req, reply, lang);
        if (p == null) return reply;
        for (JsonElement e : array(p, "menus")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("id", m.get("id").getAsInt());
            v.addProperty("property_id", Integer.parseInt(s(p, "property_id")));
            v.addProperty("menu_name", loc(m.get("menu_name"), lang));
            v.addProperty("menu_url", IMAGE_HOST + "img/menus/" + s(p, "property_id") + "/" + s(m, "file"));
            v.addProperty("file_type", "IMAGE");
            v.addProperty("created_at", s(m, "created_at"));
            v.addProperty("updated_at", s(m, "updated_at"));
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /** Terms of service (message[0]) and privacy policy (message[1]) as HTML. */
    private JsonObject getInfo(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getInfo");
        String lang = ServiceApi.lang(req, Users.byToken(arg(req, "auth_token")));
        for (JsonElement e : beaches.getAsJsonObject("info").getAsJsonArray(lang)) {
            JsonObject v = new JsonObject();
            v.addProperty("description", e.getAsString());
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /** Marks the caller as a VIP of the property when the code matches. */
    private JsonObject verifyVip(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("verifyVIPCodeByCustomer");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        String code = arg(req, "vip_code") == null ? "" : arg(req, "vip_code").trim();
        if (s(p, "vip_code").isEmpty() || !s(p, "vip_code").equalsIgnoreCase(code)) {
            return ServiceApi.userError(reply, t(lang, "srv_vip_wrong"));
        }
        vipUsers.computeIfAbsent(s(p, "property_id"), k -> new HashSet<>()).add(user.get("user_id").getAsString());
        return ServiceApi.message(reply, t(lang, "srv_vip_ok"));
    }

    // endregion

    // region booking with the seat map

    /** The date's time slots of the property; none outside the booking window, and none that already ended today. */
    private JsonObject getTimeSlots(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getSBPropertyAvailableTimeslots");
        JsonArray slots = new JsonArray();
        reply.getAsJsonObject("message").add("time_slot", slots);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null || !active(p)) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        LocalDate date = date(arg(req, "date"));
        if (date == null) return ServiceApi.devError(reply, "date must be yyyy-MM-dd");
        if (!bookable(p, date)) return ServiceApi.message(reply, t(lang, "srv_invalid_date"));
        for (JsonElement e : array(p, "time_slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (ended(date, slot)) continue;
            JsonObject v = new JsonObject();
            v.addProperty("time", s(slot, "start") + "-" + s(slot, "end"));
            v.addProperty("time_availability", s(p, "property_id"));
            v.addProperty("slot_id", s(slot, "slot_id"));
            v.addProperty("time_slot_id", s(slot, "slot_id"));
            v.addProperty("start_time", s(slot, "start"));
            v.addProperty("end_time", s(slot, "end"));
            slots.add(v);
        }
        if (slots.size() == 0) ServiceApi.message(reply, t(lang, "srv_no_slots"));
        return reply;
    }

    /** The rows of the beach with each item's price and status in every slot of the date. */
    private JsonObject getMapLayout(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getMapLayout11");
        JsonArray rows = new JsonArray();
        reply.getAsJsonObject("message").add("rows", rows);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null || !active(p)) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        LocalDate date = date(arg(req, "date"));
        if (date == null) return ServiceApi.devError(reply, "date must be yyyy-MM-dd");
        if (!bookable(p, date)) return ServiceApi.userError(reply, t(lang, "srv_invalid_date"));
        String id = s(p, "property_id");
        String notAvailable = api.text(lang, "not_available");
        Map<String, JsonArray> byRow = new LinkedHashMap<>();
        List<String> typeIds = new ArrayList<>(p.getAsJsonObject("item_types").keySet());
        for (JsonObject item : items.get(id).values()) {
            JsonObject v = new JsonObject();
            v.addProperty("row_id", s(item, "row"));
            v.addProperty("item_id", s(item, "item_id"));
            v.addProperty("time_availability_id", id);
            v.addProperty("date_availability_id", id);
            v.addProperty("currency_id", s(p, "currency_id"));
            v.addProperty("type_id", String.valueOf(typeIds.indexOf(s(item, "type")) + 1));
            v.addProperty("type", s(item, "type"));
            v.addProperty("property_id", id);
            v.addProperty("name", s(item, "name"));
            v.addProperty("vip", s(item, "vip"));
            v.addProperty("persons", s(item, "persons"));
            JsonArray slots = new JsonArray();
            int free = 0;
            for (JsonElement e : array(p, "time_slots")) {
                JsonObject slot = e.getAsJsonObject();
                String status = itemStatus(p, item, date, slot, user);
                if (!status.equals("booked") && !status.equals("pending")) free++;
                JsonObject ts = new JsonObject();
                ts.addProperty("status", api.text(lang, status.equals("not_available") ? status : "str_" + status));
                ts.addProperty("time", s(slot, "start") + "-" + s(slot, "end"));
                ts.addProperty("price", item.get("bookable").getAsBoolean() ? ServiceApi.money(price(p, item, slot)) : "0.00");
                ts.addProperty("time_slot_id", s(slot, "slot_id"));
                ts.addProperty("time_availability", id);
                ts.addProperty("slot_id", s(slot, "slot_id"));
                slots.add(ts);
            }
            v.addProperty("current_availability", !item.get("bookable").getAsBoolean()
                    || item.get("out_of_service").getAsBoolean() ? notAvailable : free == 0 ? "BOOKED" : "AVAILABLE");
            v.add("time_slot", slots);
            byRow.computeIfAbsent(s(item, "row"), k -> new JsonArray()).add(v);
        }
        for (Map.Entry<String, JsonArray> row : byRow.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("row_name", row.getKey());
            r.add("row_details", row.getValue());
            rows.add(r);
        }
        return reply;
    }

    /** Extra services the property sells with a booking (price "0.00" = free). */
    private JsonObject getServices(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getSBServices");
        String lang = ServiceApi.lang(req, Users.byToken(arg(req, "auth_token")));
        JsonObject p = property(req, reply, lang);
        if (p == null) return reply;
        for (JsonElement e : array(p, "services")) {
            JsonObject sv = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("service_id", s(sv, "service_id"));
            v.addProperty("name", loc(sv.get("name"), lang));
            v.addProperty("price", s(sv, "price"));
            v.addProperty("start_time", s(sv, "start_time"));
            v.addProperty("end_time", s(sv, "end_time"));
            v.addProperty("description", loc(sv.get("description"), lang));
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /**
     * The payment methods the property takes, with their account fields f1..f4 and is_main as beaches.json has
     * them: is_main "1" marks the account in use for its method; the app offers PayPal and card only then.
     */
    private JsonObject getPaymentType(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getPaymentType");
        String lang = ServiceApi.lang(req, Users.byToken(arg(req, "auth_token")));
        JsonObject p = property(req, reply, lang);
        if (p == null) return reply;
        JsonArray payments = new JsonArray();
        for (JsonElement e : array(p, "payments")) {
            payments.add(beaches.getAsJsonObject("payment_types").getAsJsonObject(e.getAsString()).deepCopy());
        }
        if (payments.size() == 0) return ServiceApi.userError(reply, api.text(lang, "msg_no_payment_type"));
        reply.getAsJsonObject("message").add("payment", payments);
        return reply;
    }

    /**
     * Books the chosen items of one date and slot with services and an offer: bookings[{item_id, item_type,
     * time_slot_id, time, price}], orderServices[{service_id, quantity}], offerId, paymentType. Prices are the
     * server's. Cash is confirmed at once; card and PayPal stay pending for the payment hold.
     */
    private JsonObject addBooking(String service, JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope(service);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null || !active(p) || "1".equals(s(p, "is_ban"))) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        LocalDate date = date(arg(req, "date"));
        if (date == null) return ServiceApi.devError(reply, "date must be yyyy-MM-dd");
        if (!bookable(p, date)) return ServiceApi.userError(reply, t(lang, "srv_invalid_date"));
        String paymentType = paymentType(arg(req, "payment_type"));
        if (!array(p, "payments").contains(new com.google.gson.JsonPrimitive(paymentType))) {
            return ServiceApi.userError(reply, api.text(lang, "msg_no_payment_type"));
        }
        JsonArray chosen = array(req, "bookings");
        if (chosen.size() == 0) return ServiceApi.userError(reply, t(lang, "srv_no_items"));
        String id = s(p, "property_id");
        JsonArray bookedItems = new JsonArray();
        JsonObject slot = null;
        Set<String> seen = new HashSet<>();
        double total = 0;
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = items.get(id).get(s(c, "item_id"));
            if (item == null || !item.get("bookable").getAsBoolean()) return ServiceApi.userError(reply, t(lang, "srv_item_unknown"));
            JsonObject itemSlot = slot(p, s(c, "time_slot_id"));
            if (itemSlot == null || (slot != null && itemSlot != slot) || ended(date, itemSlot)) {
                return ServiceApi.userError(reply, t(lang, "srv_slot_unknown"));
            }
            slot = itemSlot;
            String status = itemStatus(p, item, date, slot, user);
            if (status.equals("not_available") && "1".equals(s(item, "vip")) && !isVip(user, id) && !item.get("out_of_service").getAsBoolean()) {
                return ServiceApi.userError(reply, t(lang, "srv_vip_only", "item", s(item, "name")));
            }
            if (!status.equals("free") || !seen.add(s(item, "item_id"))) {
                return ServiceApi.userError(reply, t(lang, "srv_item_taken", "item", s(item, "name")));
            }
            JsonObject b = new JsonObject();
            b.addProperty("item_id", s(item, "item_id"));
            b.addProperty("item_type", s(item, "type"));
            b.addProperty("name", s(item, "name"));
            b.addProperty("price", ServiceApi.money(price(p, item, slot)));
            b.addProperty("count", 1);
            bookedItems.add(b);
            total += price(p, item, slot);
        }
        JsonArray services = chosenServices(p, req, lang);
        for (JsonElement e : services) {
            total += ServiceApi.number(s(e.getAsJsonObject(), "price")) * e.getAsJsonObject().get("quantity").getAsInt();
        }
        JsonObject offer = offer(p, arg(req, "offer_id"), date);
        if (offer != null && bookedItems.size() >= intOr(s(offer, "min_quantity"), 0)) {
            double discount = 0;
            double flat = ServiceApi.number(s(offer, "discount_price")) == null ? 0 : ServiceApi.number(s(offer, "discount_price"));
            double percent = ServiceApi.number(s(offer, "discount_percent")) == null ? 0 : ServiceApi.number(s(offer, "discount_percent"));
            for (JsonElement e : bookedItems) {
                discount += flat != 0 ? flat : ServiceApi.number(s(e.getAsJsonObject(), "price")) * percent / 100;
            }
            total -= Math.min(discount, total);
        } else {
            offer = null;
        }
        JsonObject b = newBooking(user, p, date, s(slot, "start"), s(slot, "end"), paymentType);
        b.addProperty("slot_id", s(slot, "slot_id"));
        b.addProperty("status", paymentType.equals("CASH") ? "CONFIRMED" : "PENDING");
        b.addProperty("total_cost", ServiceApi.money(total));
        b.addProperty("offer_id", offer == null ? "" : s(offer, "offer_id"));
        for (JsonElement e : bookedItems) e.getAsJsonObject().addProperty("booking_id", ++lastBookingId);
        b.add("items", bookedItems);
        b.add("services", services);
        bookings.add(b);
        Server.log("booking " + s(b, "confirmation_number") + " " + s(b, "status") + " by user " + s(b, "user_id")
                + " at " + id + " on " + date + " " + s(slot, "start") + ": " + bookedItems.size() + " items, " + s(b, "total_cost"));
        if (s(b, "status").equals("CONFIRMED")) notifyBooking(b, "accept_booking", "ntf_confirmed");
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, s(b, "status").equals("CONFIRMED") ? "srv_booking_confirmed" : "srv_booking_pending",
                "code", s(b, "confirmation_number")));
    }

    /**
     * Confirms the caller's pending booking: in cash when the property takes cash; a card or PayPal transaction
     * cannot be verified here, so such a booking stays unpaid.
     */
    private JsonObject confirmBooking(String service, JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope(service);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject b = userBooking(user, firstNonNull(arg(req, "confirmation_no"), arg(req, "confirmation_number")));
        if (b == null) return ServiceApi.userError(reply, t(lang, "srv_booking_unknown"));
        if (!s(b, "status").equals("PENDING")) return ServiceApi.userError(reply, t(lang, "srv_not_pending"));
        String paymentType = service.equals("confirmBookingUsingPaypal") ? "PAYPAL" : paymentType(arg(req, "payment_type"));
        if (!paymentType.equals("CASH")) {
            Server.log("booking " + s(b, "confirmation_number") + ": " + paymentType + " transaction "
                    + arg(req, "transaction_id") + " cannot be verified, the booking stays pending");
            return ServiceApi.userError(reply, t(lang, "srv_payment_not_verified"));
        }
        if (!array(properties.get(s(b, "property_id")), "payments").contains(new com.google.gson.JsonPrimitive("CASH"))) {
            return ServiceApi.userError(reply, api.text(lang, "msg_no_payment_type"));
        }
        b.addProperty("status", "CONFIRMED");
        b.addProperty("payment_type", "CASH");
        notifyBooking(b, "accept_booking", "ntf_confirmed");
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, "srv_booking_confirmed", "code", s(b, "confirmation_number")));
    }

    /** The payment of a pending booking was abandoned: the booking is cancelled and its items are free again. */
    private JsonObject cancelPendingBooking(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("cancelledStatusOfBooking");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject b = userBooking(user, firstNonNull(arg(req, "confirmation_no"), arg(req, "confirmation_number")));
        if (b == null) return ServiceApi.userError(reply, t(lang, "srv_booking_unknown"));
        if (!s(b, "status").equals("PENDING")) return ServiceApi.userError(reply, t(lang, "srv_not_pending"));
        b.addProperty("status", "CANCELLED");
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, "srv_booking_cancelled", "code", s(b, "confirmation_number")));
    }

    /** After check-in on the booking day: adds services (paid in cash) to the booking. */
    private JsonObject addServicesAfterCheckIn(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("updateBookingDetailsWithServices");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject b = userBooking(user, arg(req, "confirmation_number"));
        if (b == null || s(b, "status").equals("CANCELLED")) return ServiceApi.userError(reply, t(lang, "srv_booking_unknown"));
        if (!"1".equals(s(b, "checked_in")) || !today().toString().equals(s(b, "date"))) {
            return ServiceApi.userError(reply, t(lang, "srv_not_checked_in"));
        }
        JsonArray services = chosenServices(properties.get(s(b, "property_id")), req, lang);
        if (services.size() == 0) return ServiceApi.userError(reply, t(lang, "srv_no_services"));
        double total = ServiceApi.number(s(b, "total_cost"));
        for (JsonElement e : services) {
            JsonObject sv = e.getAsJsonObject();
            total += ServiceApi.number(s(sv, "price")) * sv.get("quantity").getAsInt();
            b.getAsJsonArray("services").add(sv);
        }
        b.addProperty("total_cost", ServiceApi.money(total));
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, "srv_services_added"));
    }

    // endregion

    // region booking requests paid at the beach (package "1")

    /** Same-day requests are taken until the cutoff time (Athens). */
    private JsonObject validateBookingTime() {
        JsonObject reply = ServiceApi.objectEnvelope("validatePropertyBookingTime");
        LocalTime cutoff = time(beaches.get("bb_same_day_cutoff").getAsString());
        reply.getAsJsonObject("message").addProperty("isValid", now().toLocalTime().isBefore(cutoff));
        return reply;
    }

    /** The property's request item types with the count still free on the date (PeldevanItem rows). */
    private JsonObject getRequestItems(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getSBItemsOfPropertyv1");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null && !isGuest(req)) return api.tokenExpired(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null || !active(p)) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        LocalDate date = date(arg(req, "request_date"));
        if (date == null) return ServiceApi.devError(reply, "request_date must be yyyy-MM-dd");
        for (JsonElement e : array(p, "bb_items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("bb_sb_item_id", s(it, "bb_sb_item_id"));
            v.addProperty("type", s(it, "type"));
            v.addProperty("type_count", String.valueOf(Math.max(0, it.get("type_count").getAsInt() - requested(p, s(it, "type"), date))));
            v.addProperty("property_id", s(p, "property_id"));
            v.addProperty("date_availability_id", s(p, "property_id"));
            v.addProperty("days", s(it, "days"));
            v.addProperty("price", s(it, "price"));
            v.addProperty("is_enabled", "1");
            v.addProperty("created", s(p, "created"));
            v.addProperty("is_deleted", "0");
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /** Stores a request for counts of item types, pending the beach's answer, paid in cash on arrival. */
    private JsonObject sendRequest(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("sendBBSBRequestForBooking");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null || !active(p) || !"1".equals(s(p, "package_id")) || "1".equals(s(p, "is_ban"))) {
            return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        }
        LocalDate date = date(arg(req, "booking_date"));
        if (date == null) return ServiceApi.devError(reply, "booking_date must be yyyy-MM-dd");
        if (!bookable(p, date)) return ServiceApi.userError(reply, t(lang, "srv_invalid_date"));
        LocalTime cutoff = time(beaches.get("bb_same_day_cutoff").getAsString());
        if (date.equals(today()) && !now().toLocalTime().isBefore(cutoff)) return ServiceApi.userError(reply, t(lang, "srv_request_late"));
        JsonArray asked = array(req, "booking_items");
        if (asked.size() == 0) return ServiceApi.userError(reply, t(lang, "srv_no_items"));
        String weekday = String.valueOf(date.getDayOfWeek().getValue() % 7);
        JsonArray requested = new JsonArray();
        String start = null, end = s(p, "closes_at");
        double total = 0;
        for (JsonElement e : asked) {
            JsonObject a = e.getAsJsonObject();
            JsonObject type = null;
            for (JsonElement known : array(p, "bb_items")) {
                if (s(known.getAsJsonObject(), "type").equalsIgnoreCase(s(a, "item_type"))) type = known.getAsJsonObject();
            }
            if (type == null || !s(type, "days").contains(weekday)) return ServiceApi.userError(reply, t(lang, "srv_item_unknown"));
            int count = intOr(s(a, "item_count"), 0);
            if (count < 1 || count > 3) return ServiceApi.userError(reply, t(lang, "srv_no_items"));
            if (count > type.get("type_count").getAsInt() - requested(p, s(type, "type"), date)) {
                return ServiceApi.userError(reply, t(lang, "srv_request_too_many", "item", s(type, "type")));
            }
            if (start == null) {
                LocalTime from = time(s(a, "start_time"));
                start = from == null ? s(p, "opens_at") : from.format(TIME);
            }
            JsonObject r = new JsonObject();
            r.addProperty("booking_id", ++lastBookingId);
            r.addProperty("item_id", s(type, "bb_sb_item_id"));
            r.addProperty("item_type", s(type, "type"));
            r.addProperty("name", s(type, "type"));
            r.addProperty("price", s(type, "price"));
            r.addProperty("count", count);
            requested.add(r);
            total += ServiceApi.number(s(type, "price")) * count;
        }
        JsonObject b = newBooking(user, p, date, start, end, "CASH");
        b.addProperty("status", "PENDING");
        b.addProperty("total_cost", ServiceApi.money(total));
        b.add("items", requested);
        bookings.add(b);
        Server.log("request " + s(b, "confirmation_number") + " by user " + s(b, "user_id") + " at " + s(p, "property_id") + " on " + date);
        notifyBooking(b, "booking_request", "ntf_request");
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, "srv_request_sent", "property", s(p, "name")));
    }

    /** The beach's proposal of a new time and price for a request, found by one of its booking ids. */
    private JsonObject rescheduleDetails(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getRescheduleOrderDetial");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        JsonObject b = rescheduled(user, null, arg(req, "notification_booking_id"));
        if (b == null) return ServiceApi.userError(reply, t(ServiceApi.lang(req, user), "srv_no_reschedule"));
        JsonObject r = b.getAsJsonObject("reschedule");
        JsonObject m = reply.getAsJsonObject("message");
        m.addProperty("request_id", s(r, "request_id"));
        m.addProperty("user_id", s(b, "user_id"));
        // The app shows expected to expiration as the new time of the booking.
        m.addProperty("expected", s(b, "date") + " " + s(r, "start"));
        m.addProperty("expiration", s(b, "date") + " " + s(r, "end"));
        m.addProperty("rescheduled_price", s(r, "price"));
        m.addProperty("confirmation_number", s(b, "confirmation_number"));
        m.addProperty("item_status", s(r, "status"));
        JsonArray list = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.addProperty("item_id", s(e.getAsJsonObject(), "booking_id"));
            item.addProperty("item_type", s(e.getAsJsonObject(), "item_type"));
            item.addProperty("item_count", s(e.getAsJsonObject(), "count"));
            list.add(item);
        }
        m.add("items", list);
        return reply;
    }

    /** Accepting moves the request to the proposed time and price and confirms it; rejecting cancels it. */
    private JsonObject answerReschedule(String service, JsonObject req, boolean accept) {
        JsonObject reply = ServiceApi.objectEnvelope(service);
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject b = rescheduled(user, arg(req, "confirmation_number"), arg(req, "booking_ids"));
        if (b == null) return ServiceApi.userError(reply, t(lang, "srv_no_reschedule"));
        JsonObject r = b.getAsJsonObject("reschedule");
        if (!s(r, "status").equals("pending") || s(b, "status").equals("CANCELLED")) return ServiceApi.userError(reply, t(lang, "srv_reschedule_closed"));
        if (accept) {
            b.addProperty("start", s(r, "start"));
            b.addProperty("end", s(r, "end"));
            b.addProperty("total_cost", s(r, "price"));
            b.addProperty("status", "CONFIRMED");
        } else {
            b.addProperty("status", "CANCELLED");
        }
        r.addProperty("status", accept ? "RESCHEDULED_ACCEPTED" : "RESCHEDULED_REJECTED");
        Server.log("request " + s(b, "confirmation_number") + ": new time " + (accept ? "accepted" : "rejected") + " by user " + s(b, "user_id"));
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, accept ? "srv_reschedule_accepted" : "srv_reschedule_rejected"));
    }

    /**
     * The user's request with a proposal, by confirmation number or by booking ids (comma-separated); a proposal
     * not answered by its expiration is missed.
     */
    private JsonObject rescheduled(JsonObject user, String confirmationNumber, String bookingIds) {
        List<String> ids = new ArrayList<>();
        for (String id : (bookingIds == null ? "" : bookingIds).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        for (JsonObject b : userBookings(user)) {
            if (!b.has("reschedule") || !(s(b, "confirmation_number").equals(confirmationNumber) || (!ids.isEmpty() && itemIds(b).containsAll(ids)))) continue;
            JsonObject r = b.getAsJsonObject("reschedule");
            if (s(r, "status").equals("pending") && s(r, "expiration").compareTo(now().format(DATE_TIME)) < 0) r.addProperty("status", "RESCHEDULED_MISSED");
            return b;
        }
        return null;
    }

    // endregion

    // region the user's bookings, notifications, profile

    /** All of the caller's sunbed bookings as ROGetUserBookings rows, newest date first. */
    private JsonObject getUserBookings(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getUserBookingsV1");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        List<JsonObject> list = userBookings(user);
        list.sort((a, b) -> (s(b, "date") + s(b, "start")).compareTo(s(a, "date") + s(a, "start")));
        for (JsonObject b : list) reply.getAsJsonArray("message").add(bookingView(b));
        return reply;
    }

    private JsonObject bookingView(JsonObject b) {
        JsonObject p = properties.get(s(b, "property_id"));
        boolean pending = s(b, "status").equals("PENDING");
        JsonObject v = new JsonObject();
        v.addProperty("confirmation_number", s(b, "confirmation_number"));
        v.addProperty("checked_in", s(b, "checked_in"));
        v.addProperty("transaction_id", s(b, "transaction_id"));
        v.addProperty("payment_type", s(b, "payment_type"));
        v.addProperty("total_cost", s(b, "total_cost"));
        v.addProperty("property_id", s(p, "property_id"));
        v.addProperty("property_name", s(p, "name"));
        v.addProperty("property_description", s(p, "property_description"));
        v.addProperty("property_phone_num", s(p, "telephone"));
        v.addProperty("property_address", s(p, "address"));
        v.addProperty("property_latitude", s(p, "latitude"));
        v.addProperty("property_longitude", s(p, "longitude"));
        v.addProperty("expected_date", s(b, "date") + " " + s(b, "start"));
        v.addProperty("expired_date", s(b, "date") + " " + s(b, "end"));
        v.addProperty("package_id", s(b, "package_id"));
        v.addProperty("booking_status", s(b, "status"));
        v.addProperty("policyStr", s(b, "start").substring(0, 5) + " - " + s(b, "end").substring(0, 5));
        Map<String, Integer> counts = new LinkedHashMap<>();
        JsonArray pendingItems = new JsonArray();
        int itemCount = 0;
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            int n = it.get("count").getAsInt();
            itemCount += n;
            counts.merge(s(it, "item_type"), n, Integer::sum);
            if (pending) {
                JsonObject pi = new JsonObject();
                pi.addProperty("item_id", s(it, "item_id"));
                pi.addProperty("item_type", s(it, "item_type"));
                pi.addProperty("price", s(it, "price"));
                pi.addProperty("item_name", n > 1 ? n + " x " + s(it, "name") : s(it, "name"));
                pendingItems.add(pi);
            }
        }
        JsonArray booked = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject bi = new JsonObject();
            bi.addProperty("item_type", c.getKey());
            bi.addProperty("item_count", c.getValue());
            booked.add(bi);
        }
        int serviceCount = 0;
        List<String> serviceIds = new ArrayList<>();
        JsonArray pendingServices = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("services")) {
            JsonObject sv = e.getAsJsonObject();
            serviceCount += sv.get("quantity").getAsInt();
            serviceIds.add(s(sv, "service_id"));
            if (pending) {
                JsonObject ps = new JsonObject();
                ps.addProperty("service_id", s(sv, "service_id"));
                ps.addProperty("service_name", s(sv, "service_name"));
                ps.addProperty("price", s(sv, "price"));
                pendingServices.add(ps);
            }
        }
        v.addProperty("item_count", String.valueOf(itemCount));
        v.addProperty("services_count", String.valueOf(serviceCount));
        v.addProperty("service_id", String.join(",", serviceIds));
        JsonObject itemsByType = new JsonObject();
        for (String type : new String[]{"chair", "table", "peldevan", "bed", "kingbed", "umbrella"}) {
            Integer n = counts.get(type.toUpperCase(Locale.ROOT));
            itemsByType.addProperty(type + "_count", String.valueOf(n == null ? 0 : n));
        }
        itemsByType.addProperty("services_count", String.valueOf(serviceCount));
        v.add("items", itemsByType);
        v.add("booked_items", booked);
        v.add("pending", pendingItems);
        v.add("pending_services", pendingServices);
        return v;
    }

    /** Cancels the caller's booking until its start time, unless checked in. */
    private JsonObject cancelBooking(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("cancelBooking");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        JsonObject b = userBooking(user, arg(req, "confirmation_number"));
        String propertyId = arg(req, "property_id");
        if (b == null || (propertyId != null && !propertyId.equals(s(b, "property_id")))) {
            return ServiceApi.userError(reply, t(lang, "srv_booking_unknown"));
        }
        // As the app offers it: until the booking's day has passed, unless checked in or cancelled.
        if (s(b, "status").equals("CANCELLED") || "1".equals(s(b, "checked_in")) || now().toLocalDate().isAfter(start(b).toLocalDate())) {
            return ServiceApi.userError(reply, t(lang, "srv_cannot_cancel"));
        }
        b.addProperty("status", "CANCELLED");
        Server.log("booking " + s(b, "confirmation_number") + " cancelled by user " + s(b, "user_id"));
        notifyBooking(b, "cancelBooking", "ntf_cancelled");
        bookingIds(reply, b);
        return ServiceApi.message(reply, t(lang, "srv_booking_cancelled", "code", s(b, "confirmation_number")));
    }

    /**
     * The caller's notifications, newest first, in the window start_limit..end_limit. Reminders (a booking starting
     * within a day) and review prompts (a visit that ended, not reviewed yet) are made here, once each.
     */
    private JsonObject getNotifications(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getUserNotifications");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        LocalDateTime now = now();
        for (JsonObject b : userBookings(user)) {
            if (!s(b, "status").equals("CONFIRMED")) continue;
            if (!b.has("reminded") && start(b).isAfter(now) && !start(b).isAfter(now.plusDays(1))) {
                b.addProperty("reminded", true);
                notifyBooking(b, "booking_reminder", "ntf_reminder");
            }
            if (!b.has("review_prompted") && end(b).isBefore(now) && !hasReviewed(user, s(b, "property_id"))) {
                b.addProperty("review_prompted", true);
                notifyBooking(b, "review", "ntf_review");
            }
        }
        List<JsonObject> mine = new ArrayList<>();
        String userId = user.get("user_id").getAsString();
        for (JsonObject n : notifications) {
            if (userId.equals(s(n, "receiver_user_id"))) mine.add(0, n);
        }
        int from = Math.max(0, intOr(arg(req, "start_limit"), 0));
        int to = Math.min(mine.size(), Math.max(from, intOr(arg(req, "end_limit"), from + 20)));
        String lang = ServiceApi.lang(req, user);
        for (JsonObject n : mine.subList(Math.min(from, mine.size()), to)) {
            JsonObject v = n.deepCopy();
            v.addProperty("message", v.remove("messages").getAsJsonObject().get(lang).getAsString());
            reply.getAsJsonArray("message").add(v);
        }
        return reply;
    }

    /** Marks the caller's notifications (comma-separated ids) read, or unread with notification_status "unread". */
    private JsonObject changeNotificationStatus(JsonObject req) {
        JsonObject reply = ServiceApi.envelope("changeReviewNotificationStatus");
        reply.addProperty("message", "");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        Set<String> ids = new HashSet<>();
        for (String id : (arg(req, "notification_ids") == null ? "" : arg(req, "notification_ids")).split(",")) ids.add(id.trim());
        String read = "unread".equalsIgnoreCase(arg(req, "notification_status")) ? "0" : "1";
        for (JsonObject n : notifications) {
            if (ids.contains(s(n, "notification_id")) && user.get("user_id").getAsString().equals(s(n, "receiver_user_id"))) {
                n.addProperty("is_read", read);
            }
        }
        return reply;
    }

    /** Name, e-mail (unique) and an optional new picture (Base64 JPEG) of the caller. */
    private JsonObject updateProfile(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("updateProfile");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        String name = arg(req, "full_name") == null ? "" : arg(req, "full_name").trim();
        String email = arg(req, "email") == null ? "" : arg(req, "email").trim();
        if (name.isEmpty()) return ServiceApi.userError(reply, api.text(lang, "srv_name_required"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return ServiceApi.userError(reply, api.text(lang, "error_invalid_email"));
        JsonObject owner = Users.byEmail(email);
        if (owner != null && owner != user) return ServiceApi.userError(reply, api.text(lang, "srv_email_taken"));
        String picture = arg(req, "profile_pic");
        if (picture != null && !picture.isEmpty()) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(picture);
                if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new IllegalArgumentException();
            } catch (Exception e) {
                return ServiceApi.userError(reply, t(lang, "srv_picture_invalid"));
            }
            String path = "uploads/users/" + user.get("user_id").getAsString() + "_" + System.currentTimeMillis() + ".jpg";
            Server.putPicture("/sunbeds-business/webroot/" + path, bytes);
            user.addProperty("profile_pic", path);
        }
        user.addProperty("full_name", name);
        user.addProperty("email", email);
        String language = arg(req, "selected_language_id");
        if ("1".equals(language) || "2".equals(language)) user.addProperty("language", language);
        reply.addProperty("auth_token", arg(req, "auth_token"));
        JsonObject m = reply.getAsJsonObject("message");
        m.addProperty("user_id", user.get("user_id").getAsString());
        m.addProperty("full_name", name);
        m.addProperty("email", email);
        m.addProperty("profile_pic", user.get("profile_pic").getAsString());
        return ServiceApi.message(reply, t(lang, "srv_profile_updated"));
    }

    /** A banned customer's comments to the owner (owner_id) of a beach or water-sports property, kept for the owner. */
    private JsonObject banForm(JsonObject req, JsonObject p) {
        JsonObject reply = ServiceApi.objectEnvelope("fillFormForBannedCustomer");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        if (user == null) return noUser(reply, req);
        String lang = ServiceApi.lang(req, user);
        if (p == null || !s(p, "user_id").equals(arg(req, "owner_id"))) return ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        String comments = arg(req, "comments");
        if (comments == null || comments.trim().isEmpty()) return ServiceApi.userError(reply, t(lang, "srv_ban_form_empty"));
        JsonObject form = new JsonObject();
        form.addProperty("user_id", user.get("user_id").getAsString());
        form.addProperty("property_id", s(p, "property_id"));
        form.addProperty("owner_id", s(p, "user_id"));
        form.addProperty("comments", comments.trim());
        form.addProperty("created", now().format(DATE_TIME));
        banForms.add(form);
        Server.log("ban form #" + banForms.size() + " from user " + s(form, "user_id") + " to the owner of " + s(p, "property_id"));
        return ServiceApi.message(reply, t(lang, "srv_ban_form_sent", "property", s(p, "name")));
    }

    /** Keeps what the app reports (its payment logs) with the sender and time. */
    private JsonObject logError(JsonObject req) {
        JsonObject reply = ServiceApi.envelope("logErrorFromApp");
        reply.addProperty("message", "");
        JsonObject user = Users.byToken(arg(req, "auth_token"));
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", user == null ? "" : user.get("user_id").getAsString());
        entry.addProperty("received", now().format(DATE_TIME));
        JsonObject body = req.deepCopy();
        body.remove("auth_token");
        entry.add("report", body);
        errorLogs.add(entry);
        Server.log("app error log #" + errorLogs.size() + " from user " + s(entry, "user_id") + ": " + body);
        return reply;
    }

    /**
     * Adds a notification to a user's list: type, text ("title @@ body", per language id, listed in the caller's),
     * property and booking ids as the app reads them. The push it makes to the user's device goes to the log.
     */
    static synchronized JsonObject addNotification(String receiverId, String type, JsonObject messages, String propertyId,
                                                   String propertyName, String propertyImage, String senderId,
                                                   String bookingIds, String industryType, String created) {
        JsonObject n = new JsonObject();
        n.addProperty("notification_id", String.valueOf(++lastNotificationId));
        n.addProperty("notification_type", type);
        n.add("messages", messages);
        n.addProperty("property_name", propertyName);
        n.addProperty("property_id", propertyId);
        n.addProperty("property_image", propertyImage);
        n.addProperty("receiver_user_id", receiverId);
        n.addProperty("sender_user_id", senderId);
        n.addProperty("booking_id", bookingIds);
        n.addProperty("created_date", created);
        n.addProperty("is_read", "0");
        n.addProperty("industry_type", industryType);
        notifications.add(n);
        JsonObject receiver = Users.byId(receiverId);
        if (receiver != null && !s(receiver, "device_token").isEmpty()) {
            String[] text = messages.get("2".equals(s(receiver, "language")) ? "2" : "1").getAsString().split("@@", 2);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"notification_type", "property_id", "property_name"}) info.add(key, n.get(key));
            info.addProperty("title", text[0].trim());
            info.addProperty("push_message", text[text.length - 1].trim());
            info.addProperty("user_id", senderId);
            info.addProperty("created", created);
            JsonObject push = new JsonObject();
            push.addProperty("Info", info.toString());
            push.addProperty("industry_type", industryType);
            Server.log("PUSH to device " + s(receiver, "device_token") + ": " + push);
        }
        return n;
    }

    private void notifyBooking(JsonObject b, String type, String textKey) {
        JsonObject p = properties.get(s(b, "property_id"));
        notifyUser(s(b, "user_id"), p, type, textKey, String.join(",", itemIds(b)), now(), "code", s(b, "confirmation_number"),
                "property", s(p, "name"), "date", LocalDate.parse(s(b, "date")).format(DISPLAY_DATE),
                "time", s(b, "start").substring(0, 5) + " - " + s(b, "end").substring(0, 5));
    }

    /** A notification from the property to the user, its text in both languages from the key and name/value pairs. */
    private void notifyUser(String userId, JsonObject p, String type, String textKey, String bookingIds, LocalDateTime created, String... pairs) {
        JsonObject messages = new JsonObject();
        for (String lang : new String[]{"1", "2"}) messages.addProperty(lang, t(lang, textKey, pairs));
        String logo = array(p, "images").size() == 0 ? "" : "img/properties/" + s(p, "property_id") + "/" + array(p, "images").get(0).getAsString();
        addNotification(userId, type, messages, s(p, "property_id"), s(p, "name"), logo, s(p, "user_id"), bookingIds,
                "SUNBEDS", created.format(DATE_TIME));
    }

    private static List<String> itemIds(JsonObject b) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("items")) ids.add(e.getAsJsonObject().get("booking_id").getAsString());
        return ids;
    }

    // endregion

    // region bookings and availability

    private JsonObject newBooking(JsonObject user, JsonObject p, LocalDate date, String start, String end, String paymentType) {
        JsonObject b = new JsonObject();
        String code;
        do {
            StringBuilder c = new StringBuilder("SB");
            for (int i = 0; i < 8; i++) c.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = c.toString();
        } while (findBooking(code) != null);
        b.addProperty("confirmation_number", code);
        b.addProperty("user_id", user.get("user_id").getAsString());
        b.addProperty("property_id", s(p, "property_id"));
        b.addProperty("package_id", s(p, "package_id"));
        b.addProperty("date", date.toString());
        b.addProperty("start", start);
        b.addProperty("end", end);
        b.addProperty("slot_id", "");
        b.addProperty("payment_type", paymentType);
        b.addProperty("transaction_id", "");
        b.addProperty("checked_in", "0");
        b.addProperty("offer_id", "");
        b.addProperty("created_ms", System.currentTimeMillis());
        b.add("services", new JsonArray());
        return b;
    }

    /** A seed booking; a request (package "1") names no slot but its own start and end, and item types for items. */
    private void seedBooking(JsonObject seed) {
        JsonObject p = properties.get(s(seed, "property_id"));
        JsonObject slot = seed.has("slot_id") ? slot(p, s(seed, "slot_id")) : seed;
        JsonObject user = Users.byId(s(seed, "user_id"));
        JsonObject b = newBooking(user, p, today().plusDays(seed.get("days_from_today").getAsInt()), s(slot, "start"), s(slot, "end"),
                s(seed, "payment_type"));
        b.addProperty("slot_id", s(slot, "slot_id"));
        b.addProperty("status", seed.has("status") ? s(seed, "status") : "CONFIRMED");
        if (seed.has("checked_in")) b.addProperty("checked_in", s(seed, "checked_in"));
        List<JsonObject> known = new ArrayList<>(items.get(s(p, "property_id")).values());
        for (JsonElement e : array(p, "bb_items")) {
            JsonObject type = new JsonObject();
            type.addProperty("item_id", s(e.getAsJsonObject(), "bb_sb_item_id"));
            type.addProperty("type", s(e.getAsJsonObject(), "type"));
            type.addProperty("name", s(e.getAsJsonObject(), "type"));
            type.addProperty("price", s(e.getAsJsonObject(), "price"));
            known.add(type);
        }
        JsonArray booked = new JsonArray();
        double total = 0;
        for (JsonElement e : seed.getAsJsonArray("items")) {
            for (JsonObject item : known) {
                if (!s(item, "name").equals(e.getAsString())) continue;
                double price = item.has("price") ? ServiceApi.number(s(item, "price")) : price(p, item, slot);
                JsonObject it = new JsonObject();
                it.addProperty("booking_id", ++lastBookingId);
                it.addProperty("item_id", s(item, "item_id"));
                it.addProperty("item_type", s(item, "type"));
                it.addProperty("name", s(item, "name"));
                it.addProperty("price", ServiceApi.money(price));
                it.addProperty("count", 1);
                booked.add(it);
                total += price;
            }
        }
        b.add("items", booked);
        b.addProperty("total_cost", ServiceApi.money(total));
        bookings.add(b);
        if (seed.has("reschedule")) {
            // The beach's proposal of another time and price for the request, open until the end of its last day.
            JsonObject r = seed.getAsJsonObject("reschedule").deepCopy();
            r.addProperty("request_id", String.valueOf(++lastRequestId));
            r.addProperty("expiration", today().plusDays(r.remove("expires_days").getAsLong()) + " 23:59:59");
            r.addProperty("status", "pending");
            b.add("reschedule", r);
            notifyBooking(b, "re_schedule_booking", "ntf_reschedule");
        }
    }

    /** A card or PayPal booking not paid within the hold is cancelled, so its items are free again. */
    private void expirePendingBookings() {
        long hold = beaches.get("pending_hold_minutes").getAsLong() * 60000;
        for (JsonObject b : bookings) {
            if (s(b, "status").equals("PENDING") && !s(b, "payment_type").equals("CASH")
                    && b.get("created_ms").getAsLong() + hold < System.currentTimeMillis()) {
                b.addProperty("status", "CANCELLED");
                Server.log("booking " + s(b, "confirmation_number") + " was not paid in time and is cancelled");
            }
        }
    }

    /**
     * "free", "booked", "pending" (held by a booking waiting for payment) or "not_available" (scenery, out of
     * service, VIP only, or the slot is over).
     */
    private String itemStatus(JsonObject p, JsonObject item, LocalDate date, JsonObject slot, JsonObject user) {
        if (!item.get("bookable").getAsBoolean() || item.get("out_of_service").getAsBoolean() || ended(date, slot)) return "not_available";
        if ("1".equals(s(item, "vip")) && !isVip(user, s(p, "property_id"))) return "not_available";
        LocalTime from = time(s(slot, "start")), to = time(s(slot, "end"));
        String status = "free";
        for (JsonObject b : bookings) {
            if (s(b, "status").equals("CANCELLED") || !s(b, "property_id").equals(s(p, "property_id"))
                    || !s(b, "date").equals(date.toString())) continue;
            if (!time(s(b, "start")).isBefore(to) || !time(s(b, "end")).isAfter(from)) continue;
            for (JsonElement e : b.getAsJsonArray("items")) {
                if (!s(e.getAsJsonObject(), "item_id").equals(s(item, "item_id"))) continue;
                if (s(b, "status").equals("CONFIRMED")) return "booked";
                status = "pending";
            }
        }
        return status;
    }

    /** The count of an item type requested (not cancelled) for the date. */
    private int requested(JsonObject p, String type, LocalDate date) {
        int n = 0;
        for (JsonObject b : bookings) {
            if (s(b, "status").equals("CANCELLED") || !s(b, "property_id").equals(s(p, "property_id"))
                    || !s(b, "date").equals(date.toString())) continue;
            for (JsonElement e : b.getAsJsonArray("items")) {
                if (s(e.getAsJsonObject(), "item_type").equalsIgnoreCase(type) && s(e.getAsJsonObject(), "item_id").equals(bbItemId(p, type))) {
                    n += e.getAsJsonObject().get("count").getAsInt();
                }
            }
        }
        return n;
    }

    private String bbItemId(JsonObject p, String type) {
        for (JsonElement e : array(p, "bb_items")) {
            if (s(e.getAsJsonObject(), "type").equalsIgnoreCase(type)) return s(e.getAsJsonObject(), "bb_sb_item_id");
        }
        return "";
    }

    /** Items of the layout in order; bookable ones (types with a price) are named by row and number, e.g. "B3". */
    private static Map<String, JsonObject> layoutItems(JsonObject p) {
        Map<String, JsonObject> list = new LinkedHashMap<>();
        String id = s(p, "property_id");
        JsonObject types = p.getAsJsonObject("item_types");
        int n = 0;
        for (JsonElement r : array(p, "layout")) {
            JsonObject row = r.getAsJsonObject();
            int number = 0;
            for (JsonElement t : row.getAsJsonArray("items")) {
                String type = t.getAsString();
                boolean bookable = types.has(type);
                JsonObject item = new JsonObject();
                item.addProperty("item_id", id + String.format("%03d", ++n));
                item.addProperty("name", bookable ? s(row, "row") + (++number) : "");
                item.addProperty("type", type);
                item.addProperty("row", s(row, "row"));
                item.addProperty("vip", bookable ? s(row, "vip") : "0");
                item.addProperty("persons", bookable ? s(types.getAsJsonObject(type), "persons") : "0");
                item.addProperty("bookable", bookable);
                item.addProperty("out_of_service", bookable && array(p, "out_of_service").contains(new com.google.gson.JsonPrimitive(s(item, "name"))));
                list.put(s(item, "item_id"), item);
            }
        }
        return list;
    }

    private static double price(JsonObject p, JsonObject item, JsonObject slot) {
        double base = Double.parseDouble(s(p.getAsJsonObject("item_types").getAsJsonObject(s(item, "type")), "price"));
        return Math.round(base * slot.get("price_factor").getAsDouble() * 100) / 100.0;
    }

    private static double averagePrice(JsonObject p) {
        double sum = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> t : p.getAsJsonObject("item_types").entrySet()) {
            sum += Double.parseDouble(s(t.getValue().getAsJsonObject(), "price"));
            n++;
        }
        for (JsonElement e : array(p, "bb_items")) {
            sum += Double.parseDouble(s(e.getAsJsonObject(), "price"));
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    /** {average rating, number of reviews} of a property. */
    private double[] rating(String propertyId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : reviews) {
            if (propertyId.equals(s(r, "property_id"))) {
                sum += Double.parseDouble(s(r, "rating"));
                n++;
            }
        }
        return new double[]{n == 0 ? 0 : sum / n, n};
    }

    /** The chosen services (orderServices[{service_id, quantity}]) with the property's names and prices. */
    private JsonArray chosenServices(JsonObject p, JsonObject req, String lang) {
        JsonArray chosen = array(req, "order_services");
        JsonArray services = new JsonArray();
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement sv : array(p, "services")) {
                JsonObject known = sv.getAsJsonObject();
                if (!s(known, "service_id").equals(s(c, "service_id"))) continue;
                JsonObject v = new JsonObject();
                v.addProperty("service_id", s(known, "service_id"));
                v.addProperty("service_name", loc(known.get("name"), lang));
                v.addProperty("price", s(known, "price"));
                v.addProperty("quantity", Math.max(1, intOr(s(c, "quantity"), 1)));
                services.add(v);
            }
        }
        return services;
    }

    /** The offer when it runs on the date and has not ended, else null. */
    private JsonObject offer(JsonObject p, String offerId, LocalDate date) {
        if (offerId == null) return null;
        for (JsonElement e : array(p, "offers")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "offer_id").equals(offerId) && s(o, "offer_starts").compareTo(date + " 23:59:59") <= 0
                    && s(o, "offer_ends").compareTo(date + " 00:00:00") >= 0 && s(o, "offer_ends").compareTo(now().format(DATE_TIME)) >= 0) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject slot(JsonObject p, String slotId) {
        for (JsonElement e : array(p, "time_slots")) {
            if (s(e.getAsJsonObject(), "slot_id").equals(slotId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether the date lies in the property's booking window (from can_book_from_date days ahead on). */
    private boolean bookable(JsonObject p, LocalDate date) {
        LocalDate first = today().plusDays(intOr(s(p, "can_book_from_date"), 0));
        return !date.isBefore(first) && !date.isAfter(today().plusDays(beaches.get("booking_window_days").getAsInt()));
    }

    private boolean ended(LocalDate date, JsonObject slot) {
        return !LocalDateTime.of(date, time(s(slot, "end"))).isAfter(now());
    }

    private static LocalDateTime start(JsonObject b) {
        return LocalDateTime.of(LocalDate.parse(s(b, "date")), time(s(b, "start")));
    }

    private static LocalDateTime end(JsonObject b) {
        return LocalDateTime.of(LocalDate.parse(s(b, "date")), time(s(b, "end")));
    }

    private List<JsonObject> userBookings(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : bookings) {
            if (s(b, "user_id").equals(user.get("user_id").getAsString())) list.add(b);
        }
        return list;
    }

    private JsonObject userBooking(JsonObject user, String confirmationNumber) {
        JsonObject b = findBooking(confirmationNumber);
        return b != null && s(b, "user_id").equals(user.get("user_id").getAsString()) ? b : null;
    }

    private JsonObject findBooking(String confirmationNumber) {
        for (JsonObject b : bookings) {
            if (s(b, "confirmation_number").equalsIgnoreCase(confirmationNumber == null ? "" : confirmationNumber.trim())) return b;
        }
        return null;
    }

    /** A confirmed visit that has started (or was checked in) at the property. */
    private boolean hasVisited(JsonObject user, String propertyId) {
        for (JsonObject b : userBookings(user)) {
            if (s(b, "property_id").equals(propertyId) && s(b, "status").equals("CONFIRMED")
                    && ("1".equals(s(b, "checked_in")) || !start(b).isAfter(now()))) return true;
        }
        return false;
    }

    private boolean hasReviewed(JsonObject user, String propertyId) {
        for (JsonObject r : reviews) {
            if (s(r, "property_id").equals(propertyId) && s(r, "user_id").equals(user.get("user_id").getAsString())) return true;
        }
        return false;
    }

    private boolean isVip(JsonObject user, String propertyId) {
        return user != null && vipUsers.getOrDefault(propertyId, new HashSet<>()).contains(user.get("user_id").getAsString());
    }

    /** The reply's message: the booking's item ids, its confirmation number (under both spellings) and QR data. */
    private static void bookingIds(JsonObject reply, JsonObject b) {
        JsonObject m = reply.getAsJsonObject("message");
        JsonArray ids = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("items")) ids.add(e.getAsJsonObject().get("booking_id").getAsInt());
        JsonArray qr = new JsonArray();
        qr.add(s(b, "confirmation_number"));
        m.add("booking_id", ids);
        m.addProperty("confirmation_number", s(b, "confirmation_number"));
        m.addProperty("confimation_number", s(b, "confirmation_number"));
        m.add("qr_code", qr);
        m.addProperty("booking_status", s(b, "status"));
        m.addProperty("total_cost", s(b, "total_cost"));
    }

    // endregion

    // region helpers

    private static boolean active(JsonObject p) {
        return "1".equals(s(p, "is_active"));
    }

    private static boolean isGuest(JsonObject req) {
        String token = arg(req, "auth_token");
        return token == null || token.isEmpty() || token.equals("guest");
    }

    /** The request's property for a user or a guest; null with the reply filled in (token expired, unknown property). */
    private JsonObject property(JsonObject req, JsonObject reply, String lang) {
        if (Users.byToken(arg(req, "auth_token")) == null && !isGuest(req)) {
            api.tokenExpired(reply, req);
            return null;
        }
        JsonObject p = properties.get(arg(req, "property_id"));
        if (p == null) ServiceApi.userError(reply, t(lang, "srv_unknown_property"));
        return p;
    }

    /** A guest is asked to sign in; any other token that is unknown or expired signs the user out. */
    private JsonObject noUser(JsonObject reply, JsonObject req) {
        if ("guest".equals(arg(req, "auth_token"))) return ServiceApi.userError(reply, t(ServiceApi.lang(req, null), "srv_login_required"));
        return api.tokenExpired(reply, req);
    }

    /** A text of beaches.json (else of data.json) with its {name} places filled from name/value pairs. */
    private String t(String lang, String key, String... pairs) {
        JsonObject own = beaches.getAsJsonObject("server_strings").getAsJsonObject(lang);
        String text = own.has(key) ? own.get(key).getAsString() : api.text(lang, key);
        for (int i = 0; i + 1 < pairs.length; i += 2) text = text.replace("{" + pairs[i] + "}", pairs[i + 1]);
        return text;
    }

    private static String arg(JsonObject req, String snakeName) {
        return ServiceApi.arg(req, snakeName);
    }

    /** A JSON array of the request or seed under the snake_case name or its camelCase spelling; empty if absent. */
    private static JsonArray array(JsonObject o, String snakeName) {
        JsonElement e = o.get(snakeName);
        if (e == null) e = o.get(ServiceApi.camel(snakeName));
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A plain text, or the language's text of an object {"1": ..., "2": ...}. */
    private static String loc(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonObject() ? e.getAsJsonObject().get(lang).getAsString() : e.getAsString();
    }

    private static String firstNonNull(String a, String b) {
        return a != null ? a : b;
    }

    /** "Cash" / "Paypal" / "Credit Card" as the app sends them, to CASH / PAYPAL / CREDIT CARD. */
    private static String paymentType(String type) {
        String t = type == null ? "" : type.trim().toUpperCase(Locale.ROOT);
        return t.equals("CARD") || t.equals("CREDITCARD") ? "CREDIT CARD" : t;
    }

    private static int intOr(String text, int fallback) {
        Double n = ServiceApi.number(text);
        return n == null ? fallback : n.intValue();
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalTime time(String text) {
        try {
            return LocalTime.parse(text == null ? "" : text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private LocalDateTime now() {
        return LocalDateTime.now(zone).withNano(0);
    }

    private LocalDate today() {
        return now().toLocalDate();
    }

    // endregion
}
