/*
 * Stand-in for the restaurant REST API, https://www.beach-api.example/beach_api/api/v1/users/...
 * (the calls of com.peldevan.common.requestresponse.ApiService), and for the pictures it links to
 * (beach_api/images/..., beach_api/uploads/...). Restaurants, catalogues, seed reviews and earlier
 * bookings come from restaurants.json; users are those of Users; new bookings, favourites, new
 * reviews and uploaded photos live in memory. Every answer is HTTP 200 with {"status_code",
 * "message", ...}: 1 is success (200 for minimum-consumption-item, as the app expects), 0 a
 * refusal with the reason in message.
 * There is no restaurant-side screen here, so a booking whose time has passed by two hours is
 * marked Completed (as the restaurant would) the next time any call comes in.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Serves the app's restaurant calls from one in-memory state. The constructor loads the
 * catalogues, restaurants, seed reviews and earlier bookings from restaurants.json. For a picture
 * path, handle answers directly. For any other call, it takes a lock on this object, first
 * completes overdue bookings, then passes the parsed JSON body (or, for the profile update, the
 * raw multipart body) to route, which picks a method by HTTP method and path name. The search,
 * favourite, booking, review and profile methods all read and change the same restaurants,
 * bookings, reviews, favourites and uploads collections, so each change is seen by the next call.
 * User records belong to Users and are read and written inside a lock on Users.class.
 */
public class RestaurantApi {

    private static final String API = "/beach_api/api/v1/users/";
    private static final String PUBLIC_URL = "https://www.beach-api.example/beach_api/";
    /** "Near by" means within this many km of the position sent. */
    private static final double NEAR_BY_KM = 10;
    private static final int SLOT_MINUTES = 30;
    /** A table stays taken this long after the booked time. */
    private static final int STAY_MINUTES = 120;
    /** The last table is given this long before closing. */
    private static final int LAST_SEATING_MINUTES = 60;
    private static final String NEW = "Online_reservation", COMPLETED = "Completed", CANCELLED = "Cancelled";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter UTC_STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private final JsonObject catalogues;
    private final Map<Integer, JsonObject> restaurants = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    /** user id -> ids of the user's favourite restaurants */
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastReviewId, lastBookingId;

    public RestaurantApi(Path serverDir) throws IOException {
        catalogues = JsonParser.parseString(new String(Files.readAllBytes(serverDir.resolve("restaurants.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : catalogues.getAsJsonArray("restaurants")) {
            restaurants.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : catalogues.getAsJsonArray("reviews")) {
            reviews.add(e.getAsJsonObject());
            lastReviewId = Math.max(lastReviewId, e.getAsJsonObject().get("id").getAsInt());
        }
        // Earlier visits: booked when created_at says; those whose time has passed are completed
        // by completePastBookings at the first call.
        for (JsonElement e : catalogues.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("reviewed", false);
            b.add("events", new JsonArray());
            event(b, "Pending", LocalDateTime.parse(b.get("created_at").getAsString(), STAMP));
            if (b.get("status").getAsString().equals(CANCELLED)) {
                event(b, CANCELLED, LocalDateTime.parse(b.get("updated_at").getAsString(), STAMP));
            }
            bookings.add(b);
            lastBookingId = Math.max(lastBookingId, b.get("id").getAsInt());
        }
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/beach_api/images/") || path.startsWith("/beach_api/uploads/")) {
            byte[] picture = picture(path);
            if (picture == null) {
                Server.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                Server.send(ex, 200, path.endsWith(".png") || path.startsWith("/beach_api/images/") ? "image/png" : "image/jpeg", picture);
            }
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String call = path.startsWith(API) ? ex.getRequestMethod() + " " + path.substring(API.length()) : "";
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject reply;
        synchronized (this) {
            // With no restaurant-side screen, a booking only leaves its open status here. The step
            // runs before routing, so the call that triggers it already sees the new status: a
            // review sent more than two hours after the booked time is accepted by that same call.
            completePastBookings();
            if (call.isEmpty()) {
                reply = null;
            } else if (call.startsWith("POST update-personal-information")) {
                reply = updateProfile(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                JsonObject req;
                try {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (Exception e) {
                    req = null;
                }
                reply = req == null ? reply(0, "The request body is not a JSON object") : route(call, req, query);
            }
        }
        if (reply == null) {
            Server.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            Server.sendJson(ex, reply);
        }
    }

    private JsonObject route(String call, JsonObject req, Map<String, String> query) {
        String[] p = call.split(" ", 2);
        String method = p[0], name = p[1];
        if (method.equals("GET")) {
            if (name.equals("filter-attributes")) return filterAttributes();
            if (name.equals("minimum-consumption-item")) return minimumConsumption(query);
            if (name.equals("profile")) return profile(query.get("user_id"));
            if (name.startsWith("bookings/")) return myBookings(name.substring(9));
            if (name.equals("review-list-by-user-id/") || name.equals("review-list-by-user-id")) return reviewsOfUser(query.get("user_id"));
            if (name.startsWith("review-list-by-property-id/")) return reviewsOfRestaurant(name.substring(27));
            if (name.startsWith("delete/")) return deleteReview(name.substring(7));
        } else if (method.equals("POST")) {
            switch (name) {
                case "restaurants": return restaurantList(req);
                case "restaurant-with-coordinate": return restaurantMap(req);
                case "restaurant": return restaurantDetails(req);
                case "restaurant_favorites": return markFavourite(req);
                case "favorite_restaurant_list": return favouriteList(req);
                case "booking_time_slots": return timeSlots(req);
                case "booking": return book(req);
                case "cancel-booking": return cancelBooking(req);
                case "add-review": return addReview(req);
                case "notification": return notifications(req);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- restaurants

    private JsonObject filterAttributes() {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"cuisines", "sort_bys", "seat_types", "prices", "venue_types"}) {
            data.add(key, catalogues.getAsJsonArray(key).deepCopy());
        }
        JsonArray services = new JsonArray();
        for (JsonElement e : catalogues.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject(), out = new JsonObject();
            out.add("id", s.get("id"));
            out.add("amenity", s.get("amenity"));
            out.addProperty("logo_amenity_url", PUBLIC_URL + "images/" + s.get("logo").getAsString());
            services.add(out);
        }
        data.add("services", services);
        JsonArray diners = new JsonArray();
        for (JsonElement e : catalogues.getAsJsonArray("diner_types")) diners.add(named("diner_types", e.getAsJsonObject().get("id").getAsInt()));
        data.add("diner_types", diners);
        JsonObject reply = reply(1, "Filter values");
        reply.add("data", data);
        return reply;
    }

    /** Search with paging: page (from 1) and record_per_page; an empty page past the end. */
    private JsonObject restaurantList(JsonObject req) {
        Set<Integer> cuisines = ids(req, "cuisines"), amenities = ids(req, "ameneties"), dinnerTypes = ids(req, "dinner_type");
        int venue = integer(req, "vanue_type"), price = integer(req, "price_range"), seat = integer(req, "seat_type");
        String dressCode = text(req, "dresscode");
        double lat = number(req, "latitude"), lng = number(req, "longitude");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : search(req, lat, lng)) {
            if (!cuisines.isEmpty() && !anyOf(r.getAsJsonArray("cuisines"), cuisines)) continue;
            if (!allOf(r.getAsJsonArray("amenities"), amenities)) continue;
            if (!dinnerTypes.isEmpty() && !anyOf(r.getAsJsonArray("dinner_types"), dinnerTypes)) continue;
            if (venue > 0 && r.get("venue_type").getAsInt() != venue) continue;
            if (price > 0 && r.get("price").getAsInt() != price) continue;
            if (seat > 0 && !anyOf(r.getAsJsonArray("seat_types"), Set.of(seat))) continue;
            if (!dressCode.isEmpty() && !dressCode.equals(r.get("dresscode").getAsString())
                    && !dressCode.equalsIgnoreCase(named("dress_codes", r.get("dresscode").getAsInt()).get("name").getAsString())) continue;
            found.add(r);
        }
        sort(found, integer(req, "sort_by"), lat, lng);
        int page = Math.max(1, integer(req, "page")), perPage = integer(req, "record_per_page");
        if (perPage <= 0) perPage = 15;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) rows.add(listingRow(found.get(i), lat, lng));
        JsonObject pageOf = new JsonObject();
        pageOf.addProperty("total", found.size());
        pageOf.add("data", rows);
        JsonObject data = new JsonObject();
        data.add("restaurants", pageOf);
        JsonObject reply = reply(1, found.isEmpty() ? "No restaurant found" : "Restaurant list");
        reply.add("data", data);
        return reply;
    }

    /** Every match with its position, for the map; price_name is a price label such as "$$". */
    private JsonObject restaurantMap(JsonObject req) {
        String priceName = text(req, "price_name");
        double lat = number(req, "latitude"), lng = number(req, "longitude");
        JsonArray rows = new JsonArray();
        for (JsonObject r : search(req, lat, lng)) {
            if (!priceName.isEmpty() && !priceName.equals(named("prices", r.get("price").getAsInt()).get("digit").getAsString())) continue;
            JsonObject row = new JsonObject();
            row.add("id", r.get("id"));
            row.add("name", r.get("name"));
            row.add("address", r.get("address"));
            row.add("max_price", r.get("max_price"));
            row.add("logo", url(r.get("logo").getAsString()));
            row.addProperty("distance", distanceText(r, lat, lng));
            row.addProperty("lat", r.get("lat").getAsString());
            row.addProperty("lng", r.get("lng").getAsString());
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("restaurants", rows);
        JsonObject reply = reply(1, rows.size() == 0 ? "No restaurant found" : "Restaurant list");
        reply.add("data", data);
        return reply;
    }

    /** The filters both searches share: name, open now, and near by (sorted by distance). */
    private List<JsonObject> search(JsonObject req, double lat, double lng) {
        String name = text(req, "restname").toLowerCase(Locale.ROOT);
        boolean openNow = bool(req, "isopen_now"), nearBy = bool(req, "isNearBy") && hasPosition(lat, lng);
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : restaurants.values()) {
            if (!name.isEmpty() && !r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
            if (openNow && !isOpen(r, now)) continue;
            if (nearBy && distanceKm(r, lat, lng) > NEAR_BY_KM) continue;
            found.add(r);
        }
        if (nearBy) found.sort(Comparator.comparingDouble(r -> distanceKm(r, lat, lng)));
        return found;
    }

    /** Sort options of the sort_bys catalogue: 1 distance, 2 rating, 3 / 4 price up / down, 5 name. */
    private void sort(List<JsonObject> found, int sortBy, double lat, double lng) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(r -> r.get("max_price").getAsDouble());
        switch (sortBy) {
            case 1:
                if (hasPosition(lat, lng)) found.sort(Comparator.comparingDouble(r -> distanceKm(r, lat, lng)));
                break;
            case 2:
                found.sort(Comparator.comparingDouble((JsonObject r) -> rating(reviewsOf(r))[0]).reversed());
                break;
            case 3:
                found.sort(byPrice);
                break;
            case 4:
                found.sort(byPrice.reversed());
                break;
            case 5:
                found.sort(Comparator.comparing(r -> r.get("name").getAsString()));
                break;
        }
    }

    private JsonObject listingRow(JsonObject r, double lat, double lng) {
        JsonObject row = new JsonObject();
        row.add("id", r.get("id"));
        row.add("name", r.get("name"));
        row.add("address", r.get("address"));
        row.add("venue", named("venue_types", r.get("venue_type").getAsInt()));
        row.add("cuisine", cuisines(r));
        row.add("logo", url(r.get("logo").getAsString()));
        row.addProperty("distance", distanceText(r, lat, lng));
        List<JsonObject> own = reviewsOf(r);
        row.addProperty("total_reviews", own.size());
        row.addProperty("average_rating", decimal(rating(own)[0]));
        return row;
    }

    /** The restaurant with all its relations; auth_response false when auth_token is not the user's. */
    private JsonObject restaurantDetails(JsonObject req) {
        String userId = text(req, "user_id"), token = text(req, "auth_token");
        if (!userId.isEmpty() && !token.isEmpty() && !token.equals("guest")) {
            JsonObject owner = Users.byToken(token);
            boolean valid;
            synchronized (Users.class) {
                valid = owner != null && owner.get("user_id").getAsString().equals(userId);
            }
            if (!valid) {
                JsonObject reply = reply(0, "Unauthorized");
                reply.addProperty("auth_response", false);
                reply.addProperty("auth_msg", "Your session has expired. Please sign in again.");
                return reply;
            }
        }
        JsonObject r = restaurants.get(integer(req, "id"));
        if (r == null) {
            JsonObject reply = reply(0, "Restaurant not found");
            reply.addProperty("auth_response", true);
            return reply;
        }
        double lat = number(req, "latitude"), lng = number(req, "longitude");
        JsonObject d = new JsonObject();
        d.add("id", r.get("id"));
        d.add("user_id", r.get("owner_id"));
        for (String key : new String[]{"name", "address", "max_price", "tel", "website", "description"}) d.add(key, r.get(key));
        d.addProperty("lat", r.get("lat").getAsString());
        d.addProperty("lng", r.get("lng").getAsString());
        d.addProperty("distance", hasPosition(lat, lng) ? distanceText(r, lat, lng) : "");
        d.addProperty("average_rating", decimal(rating(reviewsOf(r))[0]));
        String[] today = hours(r, LocalDate.now());
        d.addProperty("opens_at", today == null ? "" : today[0]);
        d.addProperty("closes_at", today == null ? "" : today[1]);
        d.add("vanue_type", named("venue_types", r.get("venue_type").getAsInt()));
        d.add("dresscode", named("dress_codes", r.get("dresscode").getAsInt()));
        d.add("cuisine", cuisines(r));
        JsonObject price = new JsonObject();
        price.add("price", named("prices", r.get("price").getAsInt()));
        JsonArray prices = new JsonArray();
        prices.add(price);
        d.add("restaurant_price", prices);
        JsonArray amenities = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("amenities")) {
            JsonObject s = entry("services", id.getAsInt()), a = new JsonObject();
            a.add("amenity_name", s.get("amenity"));
            a.addProperty("amenity_url", PUBLIC_URL + "images/" + s.get("logo").getAsString());
            amenities.add(a);
        }
        d.add("ameneties", amenities);
        JsonArray images = new JsonArray();
        for (JsonElement file : r.getAsJsonArray("images")) {
            JsonObject image = url(file.getAsString());
            image.add("image", image.get("url"));
            images.add(image);
        }
        d.add("images", images);
        JsonArray menus = new JsonArray();
        for (JsonElement file : r.getAsJsonArray("menus")) menus.add(url(file.getAsString()));
        d.add("menus", menus);
        d.add("restaurant_property_seat_type", relation(r, "seat_types", "seat_types", "get_seat_type"));
        d.add("restaurant_property_floors", relation(r, "floors", "floors", "get_floor"));
        JsonArray dinners = relation(r, "dinner_types", "diner_types", "get_dinner");
        for (JsonElement e : dinners) e.getAsJsonObject().addProperty("status", "A");
        d.add("restaurant_property_dinner_types", dinners);
        JsonArray timings = new JsonArray();
        for (DayOfWeek day : DayOfWeek.values()) {
            String dayName = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            JsonArray open = r.getAsJsonObject("opening_hours").getAsJsonArray(dayName);
            if (open == null) continue;
            JsonObject t = new JsonObject();
            t.addProperty("day", dayName);
            t.add("opens_at", open.get(0));
            t.add("closes_at", open.get(1));
            timings.add(t);
        }
        d.add("restaurant_weekdays_timings", timings);
        JsonObject data = new JsonObject();
        data.addProperty("restaurant_favourite", favourites.getOrDefault(userId, Set.of()).contains(r.get("id").getAsInt()));
        data.addProperty("minimum_consumption", r.getAsJsonArray("minimum_consumption").size() > 0);
        data.add("restaurant_deatil", d);
        JsonObject reply = reply(1, "Restaurant details");
        reply.addProperty("auth_response", true);
        reply.addProperty("auth_msg", "");
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- favourites

    private JsonObject markFavourite(JsonObject req) {
        String userId = text(req, "user_id");
        JsonObject r = restaurants.get(integer(req, "property_id"));
        if (Users.byId(userId) == null) return reply(0, "Please sign in to keep favourites");
        if (r == null) return reply(0, "Restaurant not found");
        Set<Integer> own = favourites.computeIfAbsent(userId, k -> new HashSet<>());
        if (integer(req, "status") == 1) {
            own.add(r.get("id").getAsInt());
            return reply(1, r.get("name").getAsString() + " was added to your favourites");
        }
        own.remove(r.get("id").getAsInt());
        return reply(1, r.get("name").getAsString() + " was removed from your favourites");
    }

    private JsonObject favouriteList(JsonObject req) {
        String userId = text(req, "user_id");
        if (Users.byId(userId) == null) return reply(0, "Please sign in to see your favourites");
        double lat = number(req, "latitude"), lng = number(req, "longitude");
        JsonArray rows = new JsonArray();
        for (JsonObject r : restaurants.values()) {
            if (favourites.getOrDefault(userId, Set.of()).contains(r.get("id").getAsInt())) rows.add(listingRow(r, lat, lng));
        }
        JsonObject reply = reply(1, rows.size() == 0 ? "You have no favourite restaurants yet" : "Favourite restaurants");
        reply.add("data", rows);
        return reply;
    }

    // ---------------------------------------------------------------- booking

    /** Times still bookable on booking_date for the dinner type dinner_type_id. */
    private JsonObject timeSlots(JsonObject req) {
        JsonObject r = restaurants.get(integer(req, "property_id"));
        if (r == null) return reply(0, "Restaurant not found");
        LocalDate date = date(text(req, "booking_date"));
        if (date == null) return reply(0, "Please choose a date");
        int dinnerType = integer(req, "dinner_type_id");
        JsonArray slots = new JsonArray();
        if (anyOf(r.getAsJsonArray("dinner_types"), Set.of(dinnerType))) {
            for (LocalTime t : freeSlots(r, date, entry("diner_types", dinnerType), 1)) {
                JsonObject slot = new JsonObject();
                slot.addProperty("time_slot", t.toString().length() == 5 ? t + ":00" : t.toString());
                slots.add(slot);
            }
        }
        JsonObject data = new JsonObject();
        data.add("booking_time_slots", slots);
        JsonObject reply = reply(1, slots.size() == 0 ? "No free tables on this date" : "Available time slots");
        reply.add("data", data);
        return reply;
    }

    /** The restaurant's minimum-consumption packages that seat party_size. */
    private JsonObject minimumConsumption(Map<String, String> query) {
        JsonObject r = restaurants.get(parseInt(query.get("property_id")));
        if (r == null) return reply(0, "Restaurant not found");
        int partySize = parseInt(query.get("party_size"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("minimum_consumption")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("max_capacity").getAsInt() < partySize) continue;
            JsonObject row = new JsonObject();
            row.addProperty("minimum_consumption_id", m.get("id").getAsString());
            row.add("item_name", m.get("item_name"));
            row.add("max_capacity", m.get("max_capacity"));
            row.add("price", m.get("price"));
            rows.add(row);
        }
        JsonObject reply = reply(rows.size() == 0 ? 0 : 200, rows.size() == 0
                ? "No minimum consumption package seats a party of " + partySize : "Minimum consumption packages");
        reply.add("data", rows);
        return reply;
    }

    private JsonObject book(JsonObject req) {
        String userId = text(req, "user_id");
        if (Users.byId(userId) == null) return reply(0, "Please sign in to book a table");
        JsonObject r = restaurants.get(integer(req, "property_id"));
        if (r == null) return reply(0, "Restaurant not found");
        LocalDate date = date(text(req, "booking_date"));
        LocalTime time = time(text(req, "time_slot"));
        if (date == null || time == null) return reply(0, "Please choose a date and a time");
        int partySize = integer(req, "party_size");
        if (partySize < 1) return reply(0, "Please choose the party size");
        // The dinner type chosen (dinner_id), one the restaurant serves; its slots must hold the time.
        JsonObject dinner = null;
        for (JsonElement id : r.getAsJsonArray("dinner_types")) {
            if (id.getAsInt() == integer(req, "dinner_id")) dinner = entry("diner_types", id.getAsInt());
        }
        if (dinner == null) return reply(0, "Please choose breakfast, lunch or dinner");
        if (!freeSlots(r, date, dinner, partySize).contains(time)) {
            return reply(0, "There is no free table for " + partySize + " at this time. Please choose another time.");
        }
        for (JsonObject b : bookings) {
            if (b.get("user_id").getAsString().equals(userId) && b.get("property_id").getAsInt() == r.get("id").getAsInt()
                    && !b.get("status").getAsString().equals(CANCELLED) && date(b.get("booking_date").getAsString()).equals(date)
                    && time(b.get("time_slot").getAsString()).equals(time)) {
                return reply(0, "You have already booked a table here at this time");
            }
        }
        String price = r.get("max_price").getAsString(), packageId = text(req, "minimum_consumption_id");
        if (r.getAsJsonArray("minimum_consumption").size() > 0) {
            JsonObject chosen = null;
            for (JsonElement e : r.getAsJsonArray("minimum_consumption")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(packageId)) chosen = e.getAsJsonObject();
            }
            if (chosen == null) return reply(0, "Please choose a minimum consumption package");
            if (chosen.get("max_capacity").getAsInt() < partySize) return reply(0, "This package does not seat a party of " + partySize);
            price = chosen.get("price").getAsString();
        } else {
            packageId = "";
        }
        String now = LocalDateTime.now().format(STAMP);
        JsonObject b = new JsonObject();
        b.addProperty("id", ++lastBookingId);
        b.addProperty("user_id", Integer.parseInt(userId));
        b.add("owner_id", r.get("owner_id"));
        b.add("item_id", r.get("id"));
        b.add("property_id", r.get("id"));
        b.addProperty("currency_id", 1);
        b.addProperty("price", price);
        b.addProperty("total_cost", price);
        b.addProperty("booking_date", date.toString());
        b.addProperty("time_slot", text(req, "time_slot"));
        b.addProperty("party_size", String.valueOf(partySize));
        b.addProperty("floor_id", integer(req, "floor_id"));
        b.addProperty("seat_type_id", integer(req, "seat_type_id"));
        b.add("dinner_type_id", dinner.get("id"));
        b.addProperty("minimum_consumption_id", packageId);
        b.addProperty("is_eat", integer(req, "is_eat"));
        b.addProperty("is_drink", integer(req, "is_drink"));
        b.addProperty("is_snack", integer(req, "is_snack"));
        b.addProperty("comment", text(req, "comment"));
        b.addProperty("channel", text(req, "channel").isEmpty() ? "Mobile" : text(req, "channel"));
        b.addProperty("status", NEW);
        b.addProperty("cancel_by_user", 0);
        b.addProperty("created_at", now);
        b.addProperty("updated_at", now);
        b.addProperty("reviewed", false);
        b.add("events", new JsonArray());
        event(b, "Pending", LocalDateTime.now());
        bookings.add(b);
        return reply(1, "Your table at " + r.get("name").getAsString() + " is booked for "
                + date + " at " + time + ". The restaurant will confirm it.");
    }

    private JsonObject myBookings(String userId) {
        JsonArray upcoming = new JsonArray(), past = new JsonArray();
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject b : bookings) if (b.get("user_id").getAsString().equals(userId)) own.add(b);
        own.sort(Comparator.comparing(b -> b.get("booking_date").getAsString() + " " + b.get("time_slot").getAsString()));
        for (JsonObject b : own) {
            JsonObject r = restaurants.get(b.get("property_id").getAsInt());
            String status = b.get("status").getAsString();
            boolean isPast = status.equals(COMPLETED) || status.equals(CANCELLED);
            JsonObject row = new JsonObject(), restaurant = new JsonObject();
            restaurant.add("name", r.get("name"));
            if (!isPast) restaurant.add("address", r.get("address"));
            restaurant.add("logo", url(r.get("logo").getAsString()));
            if (!isPast) row.add("id", b.get("id"));
            row.addProperty("status", status);
            row.add("party_size", b.get("party_size"));
            row.add("booking_date", b.get("booking_date"));
            if (!isPast) {
                row.add("time_slot", b.get("time_slot"));
                row.add("comment", b.get("comment"));
            }
            row.add("restaurant", restaurant);
            if (isPast) past.add(row);
            else upcoming.add(row);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = past.size() - 1; i >= 0; i--) newestFirst.add(past.get(i));
        JsonObject data = new JsonObject();
        data.add("upcoming_bookings", upcoming);
        data.add("past_bookings", newestFirst);
        JsonObject reply = reply(1, "My bookings");
        reply.add("data", data);
        return reply;
    }

    private JsonObject cancelBooking(JsonObject req) {
        JsonObject b = booking(integer(req, "booking_id"));
        if (b == null || !b.get("user_id").getAsString().equals(text(req, "user_id"))) return reply(0, "Booking not found");
        String status = b.get("status").getAsString();
        if (status.equals(CANCELLED)) return reply(0, "This booking is already cancelled");
        if (status.equals(COMPLETED) || status.equals("Sitting")) return reply(0, "This booking can no longer be cancelled");
        b.addProperty("status", CANCELLED);
        b.addProperty("cancel_by_user", 1);
        b.addProperty("updated_at", LocalDateTime.now().format(STAMP));
        event(b, CANCELLED, LocalDateTime.now());
        JsonObject row = b.deepCopy();
        row.remove("events");
        row.remove("reviewed");
        JsonObject reply = reply(1, "Your booking is cancelled");
        reply.add("Booking_status", row);
        return reply;
    }

    /** The user's feed: one entry per event of each of the user's bookings, newest first. */
    private JsonObject notifications(JsonObject req) {
        String userId = text(req, "user_id");
        if (Users.byId(userId) == null) return reply(0, "Please sign in to see your notifications");
        List<JsonObject> feed = new ArrayList<>();
        for (JsonObject b : bookings) {
            if (!b.get("user_id").getAsString().equals(userId)) continue;
            JsonObject r = restaurants.get(b.get("property_id").getAsInt());
            for (JsonElement e : b.getAsJsonArray("events")) {
                JsonObject n = new JsonObject(), property = new JsonObject();
                n.add("notification_type", e.getAsJsonObject().get("type"));
                n.add("ratings", b.get("reviewed"));
                n.add("created_at", e.getAsJsonObject().get("at"));
                n.add("booking_id", b.get("id"));
                n.add("property_id", r.get("id"));
                property.add("name", r.get("name"));
                property.addProperty("average_rating", decimal(rating(reviewsOf(r))[0]));
                property.add("logo", url(r.get("logo").getAsString()));
                n.add("restuarant_property", property);
                feed.add(n);
            }
        }
        feed.sort(Comparator.comparing((JsonObject n) -> n.get("created_at").getAsString()).reversed());
        JsonArray list = new JsonArray();
        feed.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("notifications", list);
        JsonObject reply = reply(1, list.size() == 0 ? "No notifications yet" : "Notifications");
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- reviews

    /** A review of a completed booking of the user, once per booking. */
    private JsonObject addReview(JsonObject req) {
        String userId = text(req, "user_id");
        JsonObject b = booking(integer(req, "booking_id"));
        if (b == null || !b.get("user_id").getAsString().equals(userId)
                || b.get("property_id").getAsInt() != integer(req, "property_id")) return reply(0, "Booking not found");
        if (!b.get("status").getAsString().equals(COMPLETED)) return reply(0, "You can review a visit once it is completed");
        if (b.get("reviewed").getAsBoolean()) return reply(0, "You have already reviewed this visit");
        JsonObject review = new JsonObject();
        for (String key : new String[]{"food", "service", "environment", "cost"}) {
            double score = number(req, key);
            if (!(score >= 1 && score <= 5)) return reply(0, "Please rate food, service, environment and cost from 1 to 5");
            review.addProperty(key, score);
        }
        review.addProperty("id", ++lastReviewId);
        review.add("restaurant_id", b.get("property_id"));
        review.addProperty("user_id", userId);
        review.add("booking_id", b.get("id"));
        review.addProperty("comment", text(req, "comment"));
        review.addProperty("created_at", LocalDateTime.now().format(STAMP));
        reviews.add(review);
        b.addProperty("reviewed", true);
        return reply(1, "Thank you for your review");
    }

    private JsonObject reviewsOfRestaurant(String id) {
        JsonObject r = restaurants.get(parseInt(id));
        if (r == null) return reply(0, "Restaurant not found");
        List<JsonObject> own = reviewsOf(r);
        double[] avg = rating(own);
        JsonArray rows = new JsonArray();
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject review = own.get(i), row = new JsonObject(), writer = new JsonObject();
            JsonObject user = Users.byId(review.get("user_id").getAsString());
            synchronized (Users.class) {
                writer.addProperty("full_name", user == null ? "" : user.get("full_name").getAsString());
                writer.addProperty("image", user == null ? "" : user.get("profile_pic").getAsString());
            }
            row.add("users", writer);
            addScores(row, review);
            rows.add(row);
        }
        JsonObject reply = reply(1, own.isEmpty() ? "No reviews yet" : "Reviews");
        reply.addProperty("average_rating", decimal(avg[0]));
        reply.add("rating", averages(avg, false));
        reply.add("data", rows);
        return reply;
    }

    private JsonObject reviewsOfUser(String userId) {
        if (Users.byId(userId) == null) return reply(0, "Please sign in to see your reviews");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject review : reviews) if (review.get("user_id").getAsString().equals(userId)) own.add(review);
        JsonArray rows = new JsonArray();
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject review = own.get(i), row = new JsonObject(), restaurant = new JsonObject();
            JsonObject r = restaurants.get(review.get("restaurant_id").getAsInt());
            row.add("id", review.get("id"));
            restaurant.add("name", r.get("name"));
            restaurant.add("logo", url(r.get("logo").getAsString()));
            row.add("restaurant", restaurant);
            addScores(row, review);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("reviews", rows);
        data.add("rating", averages(rating(own), true));
        JsonObject reply = reply(1, own.isEmpty() ? "You have not written any reviews yet" : "My reviews");
        reply.add("data", data);
        return reply;
    }

    /** The app sends no user with this call, so any review may be deleted by its id. */
    private JsonObject deleteReview(String id) {
        for (JsonObject review : reviews) {
            if (review.get("id").getAsInt() == parseInt(id)) {
                reviews.remove(review);
                JsonObject b = booking(review.get("booking_id").getAsInt());
                if (b != null) b.addProperty("reviewed", false);
                return reply(1, "Your review is deleted");
            }
        }
        return reply(0, "Review not found");
    }

    private void addScores(JsonObject row, JsonObject review) {
        row.add("created_at", review.get("created_at"));
        for (String key : new String[]{"food", "environment", "service", "cost"}) row.add(key, review.get(key));
        row.add("comment", review.get("comment"));
    }

    private List<JsonObject> reviewsOf(JsonObject r) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject review : reviews) if (review.get("restaurant_id").getAsInt() == r.get("id").getAsInt()) own.add(review);
        return own;
    }

    /** {overall, food, service, environment, cost} averages of the reviews (0 when none). */
    private static double[] rating(List<JsonObject> own) {
        double[] sum = new double[5];
        for (JsonObject review : own) {
            String[] keys = {"food", "service", "environment", "cost"};
            for (int k = 0; k < 4; k++) {
                sum[k + 1] += review.get(keys[k]).getAsDouble();
                sum[0] += review.get(keys[k]).getAsDouble() / 4;
            }
        }
        for (int k = 0; k < 5; k++) sum[k] = own.isEmpty() ? 0 : sum[k] / own.size();
        return sum;
    }

    private static JsonObject averages(double[] avg, boolean withOverall) {
        JsonObject rating = new JsonObject();
        if (withOverall) rating.addProperty("overall_average", decimal(avg[0]));
        rating.addProperty("food_average", decimal(avg[1]));
        rating.addProperty("service_average", decimal(avg[2]));
        rating.addProperty("environment_average", decimal(avg[3]));
        rating.addProperty("cost_average", decimal(avg[4]));
        return rating;
    }

    // ---------------------------------------------------------------- profile

    private JsonObject profile(String userId) {
        JsonObject user = Users.byId(userId);
        if (user == null) return reply(0, "User not found");
        JsonObject data = new JsonObject();
        synchronized (Users.class) {
            data.add("full_name", user.get("full_name"));
            data.add("email", user.get("email"));
            data.add("mobile", user.get("mobile"));
            data.addProperty("allergies", user.has("allergies") ? user.get("allergies").getAsString() : "");
            data.add("image", user.get("profile_pic"));
        }
        JsonObject reply = reply(1, "Profile");
        reply.add("data", data);
        return reply;
    }

    /** Multipart: id, full_name, email, mobile, allergies, password, confirmPassword, image (file). */
    private JsonObject updateProfile(String contentType, byte[] body) {
        Map<String, String> fileNames = new HashMap<>();
        Map<String, byte[]> parts = multipart(contentType, body, fileNames);
        Map<String, String> f = new HashMap<>();
        for (String key : new String[]{"id", "full_name", "email", "mobile", "allergies", "password", "confirmPassword"}) {
            f.put(key, parts.containsKey(key) ? new String(parts.get(key), StandardCharsets.UTF_8).trim() : "");
        }
        JsonObject user = Users.byId(f.get("id"));
        if (user == null) return reply(0, "User not found");
        if (f.get("full_name").isEmpty()) return reply(0, "Please enter your name");
        if (!f.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(0, "Please enter a valid email address");
        JsonObject sameEmail = Users.byEmail(f.get("email"));
        if (sameEmail != null && sameEmail != user) return reply(0, "This email address is used by another account");
        if (!f.get("password").isEmpty() || !f.get("confirmPassword").isEmpty()) {
            if (!f.get("password").equals(f.get("confirmPassword"))) return reply(0, "The passwords do not match");
            if (f.get("password").length() < 6) return reply(0, "The password must have at least 6 characters");
        }
        byte[] image = parts.get("image");
        String picture = null;
        if (image != null && image.length > 0) {
            String name = fileNames.getOrDefault("image", "");
            picture = "user" + f.get("id") + "_" + System.currentTimeMillis() + (name.toLowerCase(Locale.ROOT).endsWith(".png") ? ".png" : ".jpg");
            uploads.put(picture, image);
            picture = PUBLIC_URL + "uploads/" + picture;
        }
        JsonObject info = new JsonObject();
        synchronized (Users.class) {
            user.addProperty("full_name", f.get("full_name"));
            user.addProperty("email", f.get("email"));
            user.addProperty("mobile", f.get("mobile"));
            user.addProperty("allergies", f.get("allergies"));
            if (!f.get("password").isEmpty()) Users.setPassword(user, f.get("password"));
            if (picture != null) user.addProperty("profile_pic", picture);
            for (String key : new String[]{"full_name", "mobile", "email"}) info.add(key, user.get(key));
            info.add("image", user.get("profile_pic"));
        }
        JsonObject reply = reply(1, "Your profile is updated");
        reply.add("personal_info", info);
        return reply;
    }

    private static Map<String, byte[]> multipart(String contentType, byte[] body, Map<String, String> fileNames) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher m = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (m == null || !m.find()) return parts;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) fileNames.put(name.group(1), file.group(1));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- pictures

    /** An upload, or the plain picture of an image name of the seed data (logo, photo, menu). */
    private byte[] picture(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (this) {
            if (path.startsWith("/beach_api/uploads/")) return uploads.get(name);
        }
        return Server.plainPicture(name);
    }

    // ---------------------------------------------------------------- opening hours and tables

    private static String[] hours(JsonObject r, LocalDate date) {
        JsonArray open = r.getAsJsonObject("opening_hours").getAsJsonArray(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        return open == null ? null : new String[]{open.get(0).getAsString(), open.get(1).getAsString()};
    }

    private static boolean isOpen(JsonObject r, LocalDateTime now) {
        String[] open = hours(r, now.toLocalDate());
        return open != null && !now.toLocalTime().isBefore(time(open[0])) && now.toLocalTime().isBefore(time(open[1]));
    }

    /**
     * Start times, every SLOT_MINUTES, inside both the opening hours of that day and the dinner
     * type's window, up to LAST_SEATING_MINUTES before closing, not yet past, and with seats left
     * for partySize next to the bookings that overlap their STAY_MINUTES.
     */
    private List<LocalTime> freeSlots(JsonObject r, LocalDate date, JsonObject dinner, int partySize) {
        List<LocalTime> slots = new ArrayList<>();
        String[] open = hours(r, date);
        LocalDateTime now = LocalDateTime.now();
        if (open == null || date.isBefore(now.toLocalDate())) return slots;
        LocalTime from = max(time(open[0]), time(dinner.get("from").getAsString()));
        LocalTime last = time(open[1]).minusMinutes(LAST_SEATING_MINUTES);
        if (time(dinner.get("to").getAsString()).isBefore(last)) last = time(dinner.get("to").getAsString());
        for (LocalTime t = from; t != null && !t.isAfter(last); t = t.plusMinutes(SLOT_MINUTES).isBefore(t) ? null : t.plusMinutes(SLOT_MINUTES)) {
            if (!LocalDateTime.of(date, t).isAfter(now)) continue;
            int taken = 0;
            for (JsonObject b : bookings) {
                if (b.get("property_id").getAsInt() != r.get("id").getAsInt() || b.get("status").getAsString().equals(CANCELLED)
                        || !b.get("booking_date").getAsString().equals(date.toString())) continue;
                long apart = Math.abs(time(b.get("time_slot").getAsString()).toSecondOfDay() - t.toSecondOfDay()) / 60;
                if (apart < STAY_MINUTES) taken += b.get("party_size").getAsInt();
            }
            if (taken + partySize <= r.get("capacity").getAsInt()) slots.add(t);
        }
        return slots;
    }

    /** Bookings still open two hours after their time are taken as visited. */
    private void completePastBookings() {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject b : bookings) {
            String status = b.get("status").getAsString();
            if (status.equals(COMPLETED) || status.equals(CANCELLED)) continue;
            LocalDateTime end = LocalDateTime.of(date(b.get("booking_date").getAsString()), time(b.get("time_slot").getAsString()))
                    .plusMinutes(STAY_MINUTES);
            if (end.isBefore(now)) {
                b.addProperty("status", COMPLETED);
                // The completion is stamped with the booked time plus STAY_MINUTES, not with the
                // time of the call that noticed it. For example, a booking for 19:00 shows as
                // completed at 21:00 in the notification feed even if the next call only comes at
                // 23:00.
                b.addProperty("updated_at", end.format(STAMP));
                event(b, COMPLETED, end);
            }
        }
    }

    private static void event(JsonObject booking, String type, LocalDateTime at) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("at", at.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(UTC_STAMP));
        booking.getAsJsonArray("events").add(e);
    }

    private JsonObject booking(int id) {
        for (JsonObject b : bookings) if (b.get("id").getAsInt() == id) return b;
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    /** The catalogue entry without its server-side fields (time window, picture). */
    private JsonObject named(String catalogue, int id) {
        JsonObject copy = entry(catalogue, id).deepCopy();
        copy.remove("from");
        copy.remove("to");
        copy.remove("logo");
        return copy;
    }

    private JsonObject entry(String catalogue, int id) {
        for (JsonElement e : catalogues.getAsJsonArray(catalogue)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** [{key: {id, name}}] for each id the restaurant lists under idsKey. */
    private JsonArray relation(JsonObject r, String idsKey, String catalogue, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement id : r.getAsJsonArray(idsKey)) {
            JsonObject o = new JsonObject();
            o.add(key, named(catalogue, id.getAsInt()));
            out.add(o);
        }
        return out;
    }

    private JsonArray cuisines(JsonObject r) {
        return relation(r, "cuisines", "cuisines", "cuisine_name");
    }

    private static JsonObject url(String file) {
        JsonObject o = new JsonObject();
        o.addProperty("url", PUBLIC_URL + "images/" + file);
        return o;
    }

    private static boolean hasPosition(double lat, double lng) {
        return lat != 0 || lng != 0;
    }

    private static double distanceKm(JsonObject r, double lat, double lng) {
        double dLat = Math.toRadians(r.get("lat").getAsDouble() - lat), dLng = Math.toRadians(r.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(r.get("lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Kilometres with two decimals, "0.00" when no position was sent. */
    private static String distanceText(JsonObject r, double lat, double lng) {
        return hasPosition(lat, lng) ? String.format(Locale.US, "%.2f", distanceKm(r, lat, lng)) : "0.00";
    }

    private static String decimal(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    private static boolean anyOf(JsonArray have, Set<Integer> wanted) {
        for (JsonElement e : have) if (wanted.contains(e.getAsInt())) return true;
        return false;
    }

    private static boolean allOf(JsonArray have, Set<Integer> wanted) {
        Set<Integer> left = new HashSet<>(wanted);
        for (JsonElement e : have) left.remove(e.getAsInt());
        return left.isEmpty();
    }

    private static JsonObject reply(int statusCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", statusCode);
        o.addProperty("message", message);
        return o;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    private static boolean bool(JsonObject o, String key) {
        String v = text(o, key);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    /**
     * Ids sent as a JSON array, as the text of a list ("[3, 5]": Android's JSONObject writes a Java
     * List that way), or as one number; 0 means none.
     */
    private static Set<Integer> ids(JsonObject o, String key) {
        Set<Integer> ids = new HashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(text(o, key));
        while (m.find()) if (Integer.parseInt(m.group()) != 0) ids.add(Integer.parseInt(m.group()));
        return ids;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalTime time(String s) {
        try {
            return LocalTime.parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalTime max(LocalTime a, LocalTime b) {
        return a.isAfter(b) ? a : b;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
