/*
 * Stand-in for the water-sports services of the app's main backend script (ServiceApi hands it every service that
 * it does not answer itself): centres with their activities, gear rentals, services, offers and reviews, the free
 * time slots of an activity, and the user's orders, kept in memory and seeded from watersports.json (read from
 * stubs/server/ under the working directory, which start.sh sets to the repository root).
 * Availability is computed from the stored orders: an activity slot holds max_people, a rental its stock per day.
 * Billing is not rebuilt: a card charge is declined and a PayPal payment is never verified, so only cash orders
 * get confirmed. "guest" may browse but not book.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WaterSportsApi {

    private static final String IMAGE_HOST = "https://www.service-host.example/watersports-business/webroot/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");
    /** A slot of today can be booked until this many minutes before it starts (the app's own rule). */
    private static final int LEAD_MINUTES = 25;
    private static final String PENDING = "pending", CONFIRMED = "confirmed", CANCELLED = "cancelled";
    /** Marks the "guest" token: may browse, may not book. */
    private static final JsonObject GUEST = new JsonObject();
    private static final String[] PROPERTY_FIELDS = {"property_id", "name", "address", "city", "zip", "country_id",
            "telephone", "email", "facebook_url", "place_url", "latitude", "longitude", "opens_at", "closes_at",
            "is_active", "property_description", "policy_label", "policy_description", "can_book_from_date",
            "package_id", "is_ban", "api_key", "user_id", "created"};
    private static final String[] ACTIVITY_FIELDS = {"activity_id", "property_id", "activity_name",
            "activity_description", "activity_image", "weekday_price", "weekend_price", "round_time", "idle_time",
            "max_people", "start_date", "end_date", "start_time", "end_time", "excluded_week_day", "created_date",
            "last_update", "activity_exclude_time_id", "activity_exclude_time_slot", "is_deleted"};

    private final JsonObject data;
    private final ServiceApi api;
    private final JsonObject strings;
    private final Map<String, JsonObject> properties = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    /** confirmation number -> booking (the orders made together, as the app's ROUserOrderBookings) */
    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    /** property id -> ids of the users who gave its VIP code */
    private final Map<String, Set<String>> vipUsers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastOrderId = 1000, lastRequestId = 0;

    public WaterSportsApi(JsonObject data, ServiceApi api) {
        this.data = data;
        this.api = api;
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/watersports.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stubs/server/watersports.json", e);
        }
        strings = seed.getAsJsonObject("server_strings");
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("properties")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement a : p.getAsJsonArray("activities")) {
                JsonObject activity = a.getAsJsonObject();
                activity.addProperty("property_id", p.get("property_id").getAsString());
                // The app reads the day's closed hours from this JSON text: [{"date", "time": ["HH:mm-HH:mm"]}].
                JsonArray exclusions = new JsonArray();
                for (JsonElement x : activity.getAsJsonArray("exclusions")) {
                    JsonObject day = new JsonObject();
                    day.addProperty("date", today.plusDays(x.getAsJsonObject().get("day_offset").getAsLong()).toString());
                    day.add("time", x.getAsJsonObject().get("time"));
                    exclusions.add(day);
                }
                activity.add("exclusions", exclusions);
                activity.addProperty("activity_exclude_time_slot", exclusions.toString());
                activity.addProperty("activity_exclude_time_id", "");
                activity.addProperty("is_deleted", "0");
            }
            properties.put(p.get("property_id").getAsString(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("review", Base64.getEncoder().encodeToString(
                    r.remove("text").getAsString().getBytes(StandardCharsets.UTF_8)));
            reviews.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            seedBooking(e.getAsJsonObject(), today);
        }
        for (JsonElement e : seed.getAsJsonArray("bans")) {
            JsonObject ban = e.getAsJsonObject(), property = properties.get(ban.get("property_id").getAsString());
            notifyUser(ban.get("user_id").getAsString(), property, "BAN", "srv_ws_ban_note", "",
                    athensNow().minusDays(ban.get("days_ago").getAsLong()), property.get("name").getAsString());
        }
    }

    /** The reply to the service, or null when it is not one of these. */
    JsonObject call(String service, JsonObject req) {
        try {
            switch (service) {
                case "getWatersportsPropertiesDetails":
                    return properties(req);
                case "getFilteredWaterSportsProperties":
                    return filter(req);
                case "searchPropertyBasedOnLatitudeLongitude":
                    return "1".equals(ServiceApi.arg(req, "category_type")) ? search(req) : null;
                case "getActivityTimeslotDetails":
                    return timeSlots(req);
                case "getOrderCountByDate":
                    return orderCount(req);
                case "getRentalsByProperty":
                    return rentals(req);
                case "getWatersportsServices":
                    return services(req);
                case "getOffersOfWaterSports":
                    return offers(req);
                case "getWaterSportsPropertyReviews":
                    return reviews(req);
                case "addWaterSportsPropertyReviews":
                    return addReview(req);
                case "verifyVIPCodeByCustomer":
                    return "WATERSPORTS".equalsIgnoreCase(ServiceApi.arg(req, "industry_type")) ? verifyVip(req) : null;
                case "getOrderPaymentType":
                    return paymentTypes(req);
                case "addOrderWithRentals":
                    return addOrder(req);
                case "addWaterSportBookingWithTransaction":
                    return addOrderWithTransaction(req);
                case "confirmBookingForWSUsingPaypal":
                    return confirmPaypal(req);
                case "confirmOrderBooking":
                    return confirmOrder(req);
                case "cancelledStatusOfOrders":
                    return dropUnpaidOrder(req);
                case "cancelOrderBookings":
                    return cancelOrder(req);
                case "getUserOrderBookings":
                    return userOrders(req);
                case "addOrderWithRentalsAndActivity":
                    return addServicesAfterCheckIn(req);
                case "sendBBWSRequestForBooking":
                    return sendRequest(req);
                case "getWSRescheduleOrderDetial":
                    return rescheduleDetails(req);
                case "acceptBBWSRescheduleRequestForBooking":
                case "acceptRescheduleWSSBRequest":
                    return answerReschedule(service, req, true);
                case "rejectRescheduleBBWSRequestForBooking":
                case "rejectRescheduleBBWSRequest":
                    return answerReschedule(service, req, false);
                default:
                    return null;
            }
        } catch (Refusal r) {
            return r.reply;
        }
    }

    // region browsing

    private JsonObject properties(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getWatersportsPropertiesDetails");
        JsonObject user = viewer(req, reply);
        for (JsonObject p : properties.values()) {
            if ("1".equals(p.get("is_active").getAsString())) reply.getAsJsonArray("message").add(propertyView(p, user));
        }
        return reply;
    }

    /** The ids of the active centres that pass every filter sent (the same ones as for sunbeds). */
    private JsonObject filter(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getFilteredWaterSportsProperties");
        JsonObject user = viewer(req, reply);
        JsonArray ids = new JsonArray();
        reply.getAsJsonObject("message").add("property_ids", ids);
        Double price = ServiceApi.number(ServiceApi.arg(req, "price"));
        Double rating = ServiceApi.number(ServiceApi.arg(req, "rating"));
        LocalTime openNow = time(ServiceApi.arg(req, "open_now"));
        LocalTime opensAt = time(ServiceApi.arg(req, "opens_at"));
        LocalTime closedAt = time(ServiceApi.arg(req, "closed_at"));
        List<String> filterIds = ids(element(req, "filter_id"));
        for (JsonObject p : properties.values()) {
            if (!"1".equals(p.get("is_active").getAsString())) continue;
            LocalTime opens = time(p.get("opens_at").getAsString()), closes = time(p.get("closes_at").getAsString());
            if (price != null && averagePrice(p, "weekday_price") > price + 0.001) continue;
            if (rating != null && averageRating(p.get("property_id").getAsString()) + 0.001 < rating) continue;
            if (openNow != null && (openNow.isBefore(opens) || !openNow.isBefore(closes))) continue;
            if (opensAt != null && opens.isAfter(opensAt)) continue;
            if (closedAt != null && closes.isBefore(closedAt)) continue;
            if (!ids(p.get("filter_ids")).containsAll(filterIds)) continue;
            ids.add(p.get("property_id").getAsString());
        }
        if (ids.size() == 0) ServiceApi.userError(reply, text(ServiceApi.lang(req, user), "srv_ws_no_match"));
        return reply;
    }

    /**
     * Search with category_type "1": the active centres whose name, address or city contain the text (accents and
     * case ignored), or that lie within 25 km of the point sent; nearest first when a point is sent.
     */
    private JsonObject search(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("searchPropertyBasedOnLatitudeLongitude");
        viewer(req, reply);
        String text = ServiceApi.plain(orDefault(ServiceApi.arg(req, "search_str"), ""));
        Double lat = ServiceApi.number(ServiceApi.arg(req, "latitude")), lng = ServiceApi.number(ServiceApi.arg(req, "longitude"));
        List<Object[]> found = new ArrayList<>();
        for (JsonObject p : properties.values()) {
            if (!"1".equals(p.get("is_active").getAsString())) continue;
            String where = ServiceApi.plain(p.get("name").getAsString() + " " + p.get("address").getAsString() + " "
                    + p.get("city").getAsString());
            double km = lat == null || lng == null ? Double.MAX_VALUE
                    : ServiceApi.distanceKm(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            if ((!text.isEmpty() && where.contains(text)) || km <= 25) found.add(new Object[]{p, km});
        }
        found.sort(Comparator.comparing(f -> (Double) f[1]));
        for (Object[] f : found) reply.getAsJsonArray("message").add(pick((JsonObject) f[0], "property_id", "name"));
        return reply;
    }

    /** Retrofit GetTimeSlotsWSPojo: status_code "200" and time_slots[{slot "HH:mm - HH:mm"}] with room left. */
    private JsonObject timeSlots(JsonObject req) {
        JsonObject reply = ServiceApi.envelope("getActivityTimeslotDetails");
        JsonArray slots = new JsonArray();
        reply.add("time_slots", slots);
        JsonObject user = viewer(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        JsonObject activity = activity(property, ServiceApi.arg(req, "activity_id"), reply, lang);
        LocalDate date = date(ServiceApi.arg(req, "order_date"));
        if (date != null) {
            int max = activity.get("max_people").getAsInt();
            for (LocalTime[] slot : slots(activity, date, true)) {
                if (peopleAt(activity, date, slot[0]) >= max) continue;
                JsonObject s = new JsonObject();
                s.addProperty("slot", slot[0].format(HHMM) + " - " + slot[1].format(HHMM));
                slots.add(s);
            }
        }
        if (slots.size() == 0) ServiceApi.userError(reply, api.text(lang, "msg_no_timeslots"));
        return reply;
    }

    /** Per slot of the activity on the date, the people already booked: {start_time, end_time, total_people}. */
    private JsonObject orderCount(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getOrderCountByDate");
        JsonObject user = viewer(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject activity = activity(property(req, reply, lang), ServiceApi.arg(req, "activity_id"), reply, lang);
        LocalDate date = date(ServiceApi.arg(req, "date"));
        if (date == null) throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_bad_date")));
        Map<String, Integer> people = new TreeMap<>();
        for (JsonObject b : bookings.values()) {
            if (!takesPlace(b, date)) continue;
            for (JsonElement e : b.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("activity_id").getAsString().equals(activity.get("activity_id").getAsString())) continue;
                people.merge(o.get("start_time").getAsString() + "|" + o.get("end_time").getAsString(),
                        o.get("people").getAsInt(), Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> slot : people.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("start_time", slot.getKey().split("\\|")[0]);
            m.addProperty("end_time", slot.getKey().split("\\|")[1]);
            m.addProperty("total_people", String.valueOf(slot.getValue()));
            reply.getAsJsonArray("message").add(m);
        }
        return reply;
    }

    private JsonObject rentals(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getRentalsByProperty");
        JsonObject user = viewer(req, reply);
        JsonObject property = property(req, reply, ServiceApi.lang(req, user));
        for (JsonElement e : property.getAsJsonArray("rentals")) {
            reply.getAsJsonArray("message").add(pick(e.getAsJsonObject(),
                    "rental_id", "rental_name", "price", "start_time", "end_time"));
        }
        return reply;
    }

    private JsonObject services(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getWatersportsServices");
        JsonObject user = viewer(req, reply);
        JsonObject property = property(req, reply, ServiceApi.lang(req, user));
        for (JsonElement e : property.getAsJsonArray("services")) {
            reply.getAsJsonArray("message").add(pick(e.getAsJsonObject(),
                    "service_id", "name", "price", "start_date", "end_date", "start_time", "end_time"));
        }
        return reply;
    }

    /** The offers that have not ended yet; dates as the offer screen and the date check read them. */
    private JsonObject offers(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getOffersOfWaterSports");
        JsonObject user = viewer(req, reply);
        JsonObject property = property(req, reply, ServiceApi.lang(req, user));
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : property.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            LocalDate start = LocalDate.now().plusDays(offer.get("start_day").getAsLong());
            LocalDate end = LocalDate.now().plusDays(offer.get("end_day").getAsLong());
            String startTime = offer.get("start_time").getAsString(), endTime = offer.get("end_time").getAsString();
            if (end.atTime(time(endTime)).isBefore(now)) continue;
            JsonObject m = pick(offer, "offer_id", "name", "offer_description", "activity_id", "discount_percent",
                    "discount_price", "min_quantity", "start_time", "end_time");
            m.addProperty("offer_starts", start + " " + startTime);
            m.addProperty("offer_ends", end + " " + endTime);
            m.addProperty("start_date", start.toString());
            m.addProperty("end_date", end.toString());
            reply.getAsJsonArray("message").add(m);
        }
        return reply;
    }

    /** A page [startLimit, endLimit) of the reviews, newest first, with is_booked and is_reviewed of the user. */
    private JsonObject reviews(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getWaterSportsPropertyReviews");
        reply.addProperty("is_booked", false);
        reply.addProperty("is_reviewed", false);
        JsonObject user = viewer(req, reply);
        String propertyId = property(req, reply, ServiceApi.lang(req, user)).get("property_id").getAsString();
        List<JsonObject> list = reviewsOf(propertyId);
        int start = (int) (double) orDefault(ServiceApi.number(ServiceApi.arg(req, "start_limit")), 0.0);
        int end = (int) (double) orDefault(ServiceApi.number(ServiceApi.arg(req, "end_limit")), start + 10.0);
        for (int i = Math.max(start, 0); i < Math.min(end, list.size()); i++) {
            JsonObject r = list.get(i);
            JsonObject author = r.has("user_id") ? Users.byId(r.get("user_id").getAsString()) : null;
            JsonObject m = new JsonObject();
            m.addProperty("user_name", author != null ? author.get("full_name").getAsString() : r.get("user_name").getAsString());
            m.addProperty("user_image", author != null ? ServiceApi.userView(author).get("remote_image").getAsString() : "");
            m.addProperty("review", r.get("review").getAsString());
            m.addProperty("rating", r.get("rating").getAsString());
            m.addProperty("created_date", r.get("created_date").getAsString());
            reply.getAsJsonArray("message").add(m);
        }
        if (user != GUEST) {
            reply.addProperty("is_booked", hasBookedAt(user, propertyId));
            reply.addProperty("is_reviewed", hasReviewed(user, propertyId));
        }
        return reply;
    }

    /** Stores the review (Base64 text as sent) and answers the new totals. */
    private JsonObject addReview(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("addWaterSportsPropertyReviews");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        String propertyId = property(req, reply, lang).get("property_id").getAsString();
        if (!hasBookedAt(user, propertyId)) return ServiceApi.userError(reply, text(lang, "srv_ws_review_not_allowed"));
        if (hasReviewed(user, propertyId)) return ServiceApi.userError(reply, text(lang, "srv_ws_review_done"));
        Double rating = ServiceApi.number(ServiceApi.arg(req, "rating"));
        String review = ServiceApi.arg(req, "review");
        if (rating == null || rating < 1 || rating > 5) return ServiceApi.devError(reply, "rating must be 1 to 5");
        JsonObject r = new JsonObject();
        r.addProperty("property_id", propertyId);
        r.addProperty("user_id", user.get("user_id").getAsString());
        r.addProperty("rating", String.format(Locale.US, "%.1f", rating));
        r.addProperty("review", review == null ? "" : review.trim());
        r.addProperty("created_date", LocalDateTime.now().format(STAMP));
        reviews.add(r);
        reply.getAsJsonObject("message").addProperty("total_reviews", String.valueOf(reviewsOf(propertyId).size()));
        reply.getAsJsonObject("message").addProperty("averageRating",
                String.format(Locale.US, "%.1f", averageRating(propertyId)));
        ServiceApi.message(reply, text(lang, "srv_ws_review_thanks"));
        return reply;
    }

    /** verifyVIPCodeByCustomer for industry_type WATERSPORTS: the user gets is_vip "1" at the centre. */
    private JsonObject verifyVip(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("verifyVIPCodeByCustomer");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        String code = ServiceApi.arg(req, "vip_code");
        String vipCode = property.get("vip_code").getAsString();
        if (vipCode.isEmpty() || code == null || !vipCode.equalsIgnoreCase(code.trim())) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_vip_wrong"));
        }
        vipUsers.computeIfAbsent(property.get("property_id").getAsString(), k -> new HashSet<>())
                .add(user.get("user_id").getAsString());
        ServiceApi.message(reply, text(lang, "srv_ws_vip_ok"));
        return reply;
    }

    // endregion

    // region orders

    /** message.payment[]: {payment_type "CASH" / "CREDIT CARD" / "PAYPAL", is_main, f1..f4}. */
    private JsonObject paymentTypes(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getOrderPaymentType");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        JsonArray payment = property.getAsJsonArray("payment_types").deepCopy();
        reply.getAsJsonObject("message").add("payment", payment);
        if (payment.size() == 0) return ServiceApi.userError(reply, api.text(lang, "msg_no_payment_type"));
        return reply;
    }

    /** addOrderWithRentals: an unpaid (pending) order, confirmed later by confirmOrderBooking or dropped. */
    private JsonObject addOrder(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("addOrderWithRentals");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        String method = method(property, ServiceApi.arg(req, "payment_type"), reply, lang);
        JsonObject booking = newBooking(req, user, property, method, false, reply, lang);
        store(booking, PENDING);
        return created(reply, booking, text(lang, "srv_ws_order_created"));
    }

    /**
     * Sent with paymentType "Paypal" (request 53): a pending order awaiting the PayPal payment. Sent with a card
     * token (request 43): the order with its charge, which is declined here, so no order is kept. Otherwise a cash
     * order, confirmed at once.
     */
    private JsonObject addOrderWithTransaction(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("addWaterSportBookingWithTransaction");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        String cardToken = ServiceApi.arg(req, "card_token");
        boolean byCard = cardToken != null && !cardToken.trim().isEmpty();
        JsonObject booking;
        try {
            booking = newBooking(req, user, property, method(property, byCard ? "Credit Card" : ServiceApi.arg(req, "payment_type"), reply, lang),
                    false, reply, lang);
        } catch (Refusal r) {
            // The app shows the reason of a refused order from message.transaction.ErrorText.
            return refused(reply, "400", r.reply.get("usr_error").getAsString());
        }
        String method = booking.get("payment_type").getAsString();
        if (byCard) {
            // With a card token, every order is refused here with code 402 and no order is stored,
            // so no card booking ever succeeds in this stub, unlike the real backend, which
            // charges the card.
            Server.log("card charge of " + ServiceApi.money(booking.get("total").getAsDouble()) + " declined (no billing here)");
            return refused(reply, "402", text(lang, "srv_ws_declined"));
        }
        if (method.equals("Paypal")) {
            store(booking, PENDING);
            return created(reply, booking, text(lang, "srv_ws_order_created"));
        }
        store(booking, CONFIRMED);
        return created(reply, booking, text(lang, "srv_ws_order_confirmed"));
    }

    /** A refusal as the app reads it from this call: message.transaction {ErrorCode, ErrorText}, and usr_error. */
    private static JsonObject refused(JsonObject reply, String code, String reason) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("ErrorCode", code);
        transaction.addProperty("ErrorText", reason);
        reply.getAsJsonObject("message").add("transaction", transaction);
        return ServiceApi.userError(reply, reason);
    }

    /** The PayPal payment id cannot be verified here, so the order stays unpaid. */
    private JsonObject confirmPaypal(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("confirmBookingForWSUsingPaypal");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        ownBooking(user, ServiceApi.arg(req, "confirmation_number"), reply, lang);
        // Once the booking is found, every call ends in the not-paid error, so in this stub a
        // PayPal order never becomes confirmed, unlike the real service, which confirms the order
        // once the payment is checked.
        return ServiceApi.userError(reply, text(lang, "srv_ws_not_paid"));
    }

    /**
     * Confirms a pending cash order when cash is chosen; a card or PayPal order, or no payment type chosen, stays
     * unpaid, since no transaction is ever verified here.
     */
    private JsonObject confirmOrder(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("confirmOrderBooking");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject booking = ownBooking(user, confirmation(req), reply, lang);
        checkOrderIds(booking, req, reply, lang);
        if (booking.get("status").getAsString().equals(CANCELLED)) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_unknown_order"));
        }
        if (!"cash".equalsIgnoreCase(ServiceApi.arg(req, "payment_type")) || !booking.get("payment_type").getAsString().equals("Cash")) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_not_paid"));
        }
        method(properties.get(booking.get("property_id").getAsString()), "Cash", reply, lang);
        booking.addProperty("payment_type", "Cash");
        booking.addProperty("status", CONFIRMED);
        reply.getAsJsonObject("message").addProperty("confirmation_number", booking.get("confirmation_number").getAsString());
        ServiceApi.message(reply, text(lang, "srv_ws_order_confirmed"));
        return reply;
    }

    /** cancelledStatusOfOrders: drops an order whose payment was not made (the app abandoned it). */
    private JsonObject dropUnpaidOrder(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("cancelledStatusOfOrders");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject booking = ownBooking(user, confirmation(req), reply, lang);
        checkOrderIds(booking, req, reply, lang);
        if (booking.get("status").getAsString().equals(CONFIRMED)) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_order_paid"));
        }
        booking.addProperty("status", CANCELLED);
        ServiceApi.message(reply, text(lang, "srv_ws_order_cancelled"));
        return reply;
    }

    /** cancelOrderBookings: the user cancels an order of today or later that was not checked in. */
    private JsonObject cancelOrder(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("cancelOrderBookings");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject booking = ownBooking(user, confirmation(req), reply, lang);
        String propertyId = ServiceApi.arg(req, "property_id");
        if (booking.get("status").getAsString().equals(CANCELLED)
                || (propertyId != null && !propertyId.equals(booking.get("property_id").getAsString()))) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_unknown_order"));
        }
        if (LocalDate.parse(booking.get("order_date").getAsString()).isBefore(LocalDate.now())
                || booking.get("checked_in").getAsString().equals("1")) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_cannot_cancel"));
        }
        booking.addProperty("status", CANCELLED);
        ServiceApi.message(reply, text(lang, "srv_ws_order_cancelled"));
        return reply;
    }

    /** The user's orders that are not cancelled, newest date first, as ROUserOrderBookings stores them. */
    private JsonObject userOrders(JsonObject req) {
        JsonObject reply = ServiceApi.listEnvelope("getUserOrderBookings");
        JsonObject user = booker(req, reply);
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject b : bookings.values()) {
            if (b.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && !b.get("status").getAsString().equals(CANCELLED)) own.add(b);
        }
        own.sort(Comparator.comparing((JsonObject b) -> b.get("order_date").getAsString())
                .thenComparing(b -> b.get("created").getAsString()).reversed());
        for (JsonObject b : own) reply.getAsJsonArray("message").add(bookingView(b));
        ServiceApi.message(reply, text(ServiceApi.lang(req, user), "srv_ws_order_list"));
        return reply;
    }

    /** addOrderWithRentalsAndActivity: services added, in cash, to the user's checked-in order of that day. */
    private JsonObject addServicesAfterCheckIn(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("addOrderWithRentalsAndActivity");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        LocalDate date = orDefault(date(ServiceApi.arg(req, "order_date")), LocalDate.now());
        JsonObject booking = null;
        for (JsonObject b : bookings.values()) {
            if (b.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && b.get("property_id").getAsString().equals(property.get("property_id").getAsString())
                    && b.get("order_date").getAsString().equals(date.toString())
                    && b.get("status").getAsString().equals(CONFIRMED) && b.get("checked_in").getAsString().equals("1")) {
                booking = b;
            }
        }
        if (booking == null) return ServiceApi.userError(reply, text(lang, "srv_ws_not_checked_in"));
        JsonArray services = serviceLines(property, element(req, "order_services"), reply, lang);
        if (services.size() == 0) return ServiceApi.userError(reply, text(lang, "srv_ws_nothing_ordered"));
        double total = booking.get("total").getAsDouble();
        for (JsonElement e : services) {
            booking.getAsJsonArray("services").add(e);
            total += e.getAsJsonObject().get("price").getAsDouble();
        }
        booking.addProperty("total", round(total));
        reply.getAsJsonObject("message").addProperty("confirmation_number", booking.get("confirmation_number").getAsString());
        ServiceApi.message(reply, text(lang, "srv_ws_order_confirmed"));
        return reply;
    }

    /**
     * sendBBWSRequestForBooking (centres of package other than "4"): a pending request, paid in cash at the
     * centre; the start is any time within the activity's hours and the activity's round time long. It keeps the
     * price and total_cost that the app sent and showed.
     */
    private JsonObject sendRequest(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("sendBBWSRequestForBooking");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject property = property(req, reply, lang);
        String method = method(property, "Cash", reply, lang);
        JsonObject booking = newBooking(req, user, property, method, true, reply, lang);
        booking.addProperty("request", true);
        Double price = ServiceApi.number(ServiceApi.arg(req, "price")), total = ServiceApi.number(ServiceApi.arg(req, "total_cost"));
        for (JsonElement e : booking.getAsJsonArray("orders")) {
            if (price != null) e.getAsJsonObject().addProperty("price", price);
        }
        if (total != null) booking.addProperty("total", round(total));
        store(booking, PENDING);
        return created(reply, booking, text(lang, "srv_ws_request_sent"));
    }

    /** The centre's proposal of a new time for a request, found by one of its order ids. */
    private JsonObject rescheduleDetails(JsonObject req) {
        JsonObject reply = ServiceApi.objectEnvelope("getWSRescheduleOrderDetial");
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        JsonObject booking = null;
        String orderId = ServiceApi.arg(req, "notification_booking_id");
        for (JsonObject b : bookings.values()) {
            if (b.has("reschedule") && b.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && orderIds(b).contains(orderId)) booking = b;
        }
        if (booking == null) return ServiceApi.userError(reply, text(lang, "srv_ws_no_reschedule"));
        JsonObject r = booking.getAsJsonObject("reschedule");
        expireReschedule(r);
        JsonObject m = reply.getAsJsonObject("message");
        m.addProperty("request_id", r.get("request_id").getAsString());
        m.addProperty("user_id", booking.get("user_id").getAsString());
        // The app shows expected to expiration as the new time of the booking.
        m.addProperty("expected", booking.get("order_date").getAsString() + " " + r.get("start_time").getAsString());
        m.addProperty("expiration", booking.get("order_date").getAsString() + " " + r.get("end_time").getAsString());
        m.addProperty("rescheduled_price", ServiceApi.money(r.get("price").getAsDouble()));
        m.addProperty("confirmation_number", booking.get("confirmation_number").getAsString());
        m.addProperty("item_status", r.get("status").getAsString());
        JsonArray items = new JsonArray();
        JsonObject property = properties.get(booking.get("property_id").getAsString());
        for (JsonElement e : booking.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("item_id", o.get("order_id").getAsString());
            item.addProperty("item_type", activityOf(property, o.get("activity_id").getAsString()).get("activity_name").getAsString());
            item.addProperty("item_count", o.get("people").getAsString());
            items.add(item);
        }
        m.add("items", items);
        return reply;
    }

    /** Accepting moves the request to the proposed time and price and confirms it; rejecting cancels it. */
    private JsonObject answerReschedule(String service, JsonObject req, boolean accept) {
        JsonObject reply = ServiceApi.objectEnvelope(service);
        JsonObject user = booker(req, reply);
        String lang = ServiceApi.lang(req, user);
        List<String> ids = ids(element(req, "booking_ids"));
        if (ids.isEmpty()) ids = ids(element(req, "order_ids"));
        String confirmation = ServiceApi.arg(req, "confirmation_number");
        JsonObject booking = null;
        for (JsonObject b : bookings.values()) {
            if (b.has("reschedule") && b.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && (b.get("confirmation_number").getAsString().equals(confirmation)
                    || (!ids.isEmpty() && orderIds(b).containsAll(ids)))) booking = b;
        }
        if (booking == null) return ServiceApi.userError(reply, text(lang, "srv_ws_no_reschedule"));
        JsonObject r = booking.getAsJsonObject("reschedule");
        expireReschedule(r);
        if (!r.get("status").getAsString().equals(PENDING) || booking.get("status").getAsString().equals(CANCELLED)) {
            return ServiceApi.userError(reply, text(lang, "srv_ws_reschedule_closed"));
        }
        if (accept) {
            for (JsonElement e : booking.getAsJsonArray("orders")) {
                e.getAsJsonObject().addProperty("start_time", r.get("start_time").getAsString());
                e.getAsJsonObject().addProperty("end_time", r.get("end_time").getAsString());
            }
            booking.addProperty("total", r.get("price").getAsDouble());
            booking.addProperty("status", CONFIRMED);
            r.addProperty("status", "RESCHEDULED_ACCEPTED");
            ServiceApi.message(reply, text(lang, "srv_ws_reschedule_accepted"));
        } else {
            booking.addProperty("status", CANCELLED);
            r.addProperty("status", "RESCHEDULED_REJECTED");
            ServiceApi.message(reply, text(lang, "srv_ws_reschedule_rejected"));
        }
        return reply;
    }

    // endregion

    // region booking rules

    /**
     * Checks the order of the request against the centre and its availability and prices it: orders[] (one entry
     * per person, or one entry with total_people_count), orderRentals[] (or rentals[]) and orderServices[] (or
     * peldeVanServices[]), with offerId. The booking is not stored yet.
     */
    private JsonObject newBooking(JsonObject req, JsonObject user, JsonObject property, String method, boolean request,
                                  JsonObject reply, String lang) {
        LocalDate date = date(ServiceApi.arg(req, "order_date"));
        LocalDate first = LocalDate.now().plusDays(Math.max(0, property.get("can_book_from_date").getAsInt()));
        if (date == null || date.isBefore(first)) throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_bad_date")));
        JsonArray orders = new JsonArray();
        double total = 0;
        int persons = 0;
        JsonArray requested = element(req, "orders") instanceof JsonArray ? element(req, "orders").getAsJsonArray() : new JsonArray();
        JsonObject activity = null;
        if (requested.size() > 0) {
            activity = activity(property, ServiceApi.arg(req, "activity_id"), reply, lang);
            // People per start time: each entry is a person, or carries the slot's head count.
            Map<LocalTime, int[]> groups = new TreeMap<>();
            Map<LocalTime, JsonArray> details = new HashMap<>();
            for (JsonElement e : requested) {
                JsonObject o = e.getAsJsonObject();
                LocalTime start = time(ServiceApi.arg(o, "start_time"));
                if (start == null) throw new Refusal(ServiceApi.devError(reply, "orders[].start_time must be HH:mm"));
                int[] g = groups.computeIfAbsent(start, k -> new int[2]);
                g[0]++;
                Double count = ServiceApi.number(ServiceApi.arg(o, "total_people_count"));
                g[1] = Math.max(g[1], count == null ? 1 : count.intValue());
                JsonObject person = new JsonObject();
                for (String k : new String[]{"level", "age", "weight"}) {
                    if (ServiceApi.arg(o, k) != null) person.addProperty(k, ServiceApi.arg(o, k));
                }
                details.computeIfAbsent(start, k -> new JsonArray()).add(person);
            }
            List<LocalTime[]> slots = slots(activity, date, !request);
            int max = activity.get("max_people").getAsInt();
            double price = price(activity, date);
            for (Map.Entry<LocalTime, int[]> g : groups.entrySet()) {
                LocalTime[] slot = null;
                for (LocalTime[] s : slots) {
                    if (s[0].equals(g.getKey())) slot = s;
                }
                if (request && slot == null && !slots.isEmpty()) slot = requestSlot(activity, g.getKey());
                String at = g.getKey().format(HHMM);
                if (slot == null || tooSoon(date, slot[0])) {
                    throw new Refusal(ServiceApi.userError(reply, String.format(text(lang, "srv_ws_bad_slot"), at)));
                }
                int people = Math.max(g.getValue()[0], g.getValue()[1]);
                int free = max - peopleAt(activity, date, slot[0]);
                if (people > free) {
                    throw new Refusal(ServiceApi.userError(reply,
                            String.format(text(lang, "srv_ws_slot_full"), Math.max(free, 0), at)));
                }
                JsonObject order = new JsonObject();
                order.addProperty("activity_id", activity.get("activity_id").getAsString());
                order.addProperty("start_time", slot[0] + ":00");
                order.addProperty("end_time", slot[1] + ":00");
                order.addProperty("people", people);
                order.addProperty("price", price);
                order.add("persons", details.get(g.getKey()));
                orders.add(order);
                persons += people;
                total += people * price;
            }
            total -= discount(property, activity, ServiceApi.arg(req, "offer_id"), date, persons, price);
        }
        JsonArray rentals = new JsonArray();
        JsonElement rentalLines = element(req, "order_rentals") != null ? element(req, "order_rentals") : element(req, "rentals");
        if (rentalLines instanceof JsonArray) {
            for (JsonElement e : rentalLines.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject rental = byId(property.getAsJsonArray("rentals"), "rental_id", ServiceApi.arg(line, "rental_id"));
                Double quantity = ServiceApi.number(ServiceApi.arg(line, "quantity"));
                if (rental == null || quantity == null || quantity < 1) {
                    throw new Refusal(ServiceApi.devError(reply, "Unknown rental or quantity: " + line));
                }
                int left = rental.get("stock").getAsInt() - rented(rental, date);
                if (quantity > left) {
                    throw new Refusal(ServiceApi.userError(reply, String.format(text(lang, "srv_ws_rental_out"),
                            Math.max(left, 0), rental.get("rental_name").getAsString())));
                }
                JsonObject r = new JsonObject();
                r.addProperty("rental_id", rental.get("rental_id").getAsString());
                r.addProperty("quantity", quantity.intValue());
                r.addProperty("price", round(quantity.intValue() * rental.get("price").getAsDouble()));
                rentals.add(r);
                total += r.get("price").getAsDouble();
            }
        }
        JsonElement serviceLines = element(req, "order_services") != null ? element(req, "order_services")
                : element(req, "peldeVanServices");
        JsonArray services = serviceLines(property, serviceLines, reply, lang);
        for (JsonElement e : services) total += e.getAsJsonObject().get("price").getAsDouble();
        if (orders.size() == 0 && rentals.size() == 0) {
            throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_nothing_ordered")));
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("confirmation_number", newConfirmationNumber());
        booking.addProperty("user_id", user.get("user_id").getAsString());
        booking.addProperty("property_id", property.get("property_id").getAsString());
        booking.addProperty("order_date", date.toString());
        booking.addProperty("payment_type", method);
        booking.addProperty("transaction_id", "");
        booking.addProperty("checked_in", "0");
        booking.addProperty("offer_id", ServiceApi.arg(req, "offer_id") == null ? "" : ServiceApi.arg(req, "offer_id"));
        booking.addProperty("total", round(Math.max(total, 0)));
        booking.addProperty("created", LocalDateTime.now().format(STAMP));
        booking.add("orders", orders);
        booking.add("rentals", rentals);
        booking.add("services", services);
        return booking;
    }

    /** orderServices[] {service_id, price, quantity} priced from the centre's list. */
    private JsonArray serviceLines(JsonObject property, JsonElement lines, JsonObject reply, String lang) {
        JsonArray services = new JsonArray();
        if (!(lines instanceof JsonArray)) return services;
        for (JsonElement e : lines.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject service = byId(property.getAsJsonArray("services"), "service_id", ServiceApi.arg(line, "service_id"));
            Double quantity = ServiceApi.number(ServiceApi.arg(line, "quantity"));
            if (service == null || quantity == null || quantity < 1) {
                throw new Refusal(ServiceApi.devError(reply, "Unknown service or quantity: " + line));
            }
            JsonObject s = new JsonObject();
            s.addProperty("service_id", service.get("service_id").getAsString());
            s.addProperty("quantity", quantity.intValue());
            s.addProperty("price", round(quantity.intValue() * service.get("price").getAsDouble()));
            services.add(s);
        }
        return services;
    }

    /**
     * The activity's slots on the date: round_time long, idle_time apart, from the start of the activity's hours
     * and again after each closed period of that day; none on an excluded week day, outside the activity's dates
     * or on a past day. With onlyBookable, today's slots that start within LEAD_MINUTES are left out.
     */
    private List<LocalTime[]> slots(JsonObject activity, LocalDate date, boolean onlyBookable) {
        List<LocalTime[]> slots = new ArrayList<>();
        if (date.isBefore(LocalDate.now()) || date.isBefore(LocalDate.parse(activity.get("start_date").getAsString()))
                || date.isAfter(LocalDate.parse(activity.get("end_date").getAsString()))
                || activity.get("excluded_week_day").getAsString().contains(String.valueOf(date.getDayOfWeek().getValue() % 7))) {
            return slots;
        }
        LocalTime open = time(activity.get("start_time").getAsString()), close = time(activity.get("end_time").getAsString());
        List<LocalTime[]> closed = new ArrayList<>();
        for (JsonElement e : activity.getAsJsonArray("exclusions")) {
            if (!e.getAsJsonObject().get("date").getAsString().equals(date.toString())) continue;
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("time")) {
                String[] range = t.getAsString().split("-");
                closed.add(new LocalTime[]{time(range[0].trim()), time(range[1].trim())});
            }
        }
        closed.sort(Comparator.comparing(c -> c[0]));
        int round = activity.get("round_time").getAsInt(), idle = activity.get("idle_time").getAsInt();
        LocalTime from = open;
        for (int i = 0; i <= closed.size(); i++) {
            LocalTime to = i < closed.size() && closed.get(i)[0].isBefore(close) ? closed.get(i)[0] : close;
            // The second condition stops the walk where LocalTime would wrap past midnight.
            for (LocalTime start = from; !start.plusMinutes(round).isAfter(to) && !start.isBefore(from);
                 start = start.plusMinutes(round + idle)) {
                if (onlyBookable && tooSoon(date, start)) continue;
                slots.add(new LocalTime[]{start, start.plusMinutes(round)});
            }
            if (i < closed.size() && closed.get(i)[1].isAfter(from)) from = closed.get(i)[1];
        }
        return slots;
    }

    /** True when the slot starts in less than LEAD_MINUTES from now (or has begun). */
    private static boolean tooSoon(LocalDate date, LocalTime start) {
        return !date.atTime(start).isAfter(LocalDateTime.now().plusMinutes(LEAD_MINUTES));
    }

    /** A requested start (booking requests pick any time): within the activity's hours, round_time long. */
    private LocalTime[] requestSlot(JsonObject activity, LocalTime start) {
        LocalTime end = start.plusMinutes(activity.get("round_time").getAsInt());
        if (start.isBefore(time(activity.get("start_time").getAsString()))
                || end.isAfter(time(activity.get("end_time").getAsString())) || end.isBefore(start)) return null;
        return new LocalTime[]{start, end};
    }

    /** People in the orders of the activity that start at this time on the date (cancelled ones aside). */
    private int peopleAt(JsonObject activity, LocalDate date, LocalTime start) {
        int people = 0;
        for (JsonObject b : bookings.values()) {
            if (!takesPlace(b, date)) continue;
            for (JsonElement e : b.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("activity_id").getAsString().equals(activity.get("activity_id").getAsString())
                        && time(o.get("start_time").getAsString()).equals(start)) people += o.get("people").getAsInt();
            }
        }
        return people;
    }

    /** Pieces of the rental taken on the date. */
    private int rented(JsonObject rental, LocalDate date) {
        int taken = 0;
        for (JsonObject b : bookings.values()) {
            if (!takesPlace(b, date)) continue;
            for (JsonElement e : b.getAsJsonArray("rentals")) {
                if (e.getAsJsonObject().get("rental_id").getAsString().equals(rental.get("rental_id").getAsString())) {
                    taken += e.getAsJsonObject().get("quantity").getAsInt();
                }
            }
        }
        return taken;
    }

    private static boolean takesPlace(JsonObject booking, LocalDate date) {
        return booking.get("order_date").getAsString().equals(date.toString())
                && !booking.get("status").getAsString().equals(CANCELLED);
    }

    private static double price(JsonObject activity, LocalDate date) {
        boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
        return activity.get(weekend ? "weekend_price" : "weekday_price").getAsDouble();
    }

    /**
     * The offer's discount as the payment screen computes it: per person, the flat discount_price or else
     * discount_percent of the price, when the offer is for this activity, runs on the date and min_quantity is met.
     */
    private static double discount(JsonObject property, JsonObject activity, String offerId, LocalDate date,
                                   int persons, double price) {
        JsonObject offer = byId(property.getAsJsonArray("offers"), "offer_id", offerId);
        if (offer == null || !offer.get("activity_id").getAsString().equals(activity.get("activity_id").getAsString())
                || date.isBefore(LocalDate.now().plusDays(offer.get("start_day").getAsLong()))
                || date.isAfter(LocalDate.now().plusDays(offer.get("end_day").getAsLong()))
                || persons < offer.get("min_quantity").getAsInt()) {
            return 0;
        }
        double flat = offer.get("discount_price").getAsDouble();
        return persons * (flat != 0 ? flat : price * offer.get("discount_percent").getAsDouble() / 100);
    }

    /** The payment type as the orders keep it ("Cash", "Credit Card", "Paypal"), when the centre accepts it. */
    private String method(JsonObject property, String requested, JsonObject reply, String lang) {
        String type = requested == null ? "" : requested.trim().toUpperCase(Locale.ROOT);
        for (JsonElement e : property.getAsJsonArray("payment_types")) {
            String accepted = e.getAsJsonObject().get("payment_type").getAsString();
            if (!type.isEmpty() && accepted.equalsIgnoreCase(type)) {
                return type.equals("CASH") ? "Cash" : type.equals("PAYPAL") ? "Paypal" : "Credit Card";
            }
        }
        throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_no_method")));
    }

    private void store(JsonObject booking, String status) {
        booking.addProperty("status", status);
        for (JsonElement e : booking.getAsJsonArray("orders")) e.getAsJsonObject().addProperty("order_id", ++lastOrderId);
        bookings.put(booking.get("confirmation_number").getAsString(), booking);
        Server.log("water-sports order " + booking.get("confirmation_number").getAsString() + " " + status + " for user "
                + booking.get("user_id").getAsString() + " on " + booking.get("order_date").getAsString()
                + ", total " + ServiceApi.money(booking.get("total").getAsDouble()));
    }

    /** message: confirmation number (both spellings the app reads) and order ids (order_id, order_ids). */
    private JsonObject created(JsonObject reply, JsonObject booking, String msg) {
        JsonObject m = reply.getAsJsonObject("message");
        m.addProperty("confimation_number", booking.get("confirmation_number").getAsString());
        m.addProperty("confirmation_number", booking.get("confirmation_number").getAsString());
        JsonArray ids = new JsonArray();
        for (JsonElement e : booking.getAsJsonArray("orders")) ids.add(e.getAsJsonObject().get("order_id").getAsInt());
        m.add("order_id", ids);
        m.add("order_ids", ids.deepCopy());
        m.addProperty("total_cost", ServiceApi.money(booking.get("total").getAsDouble()));
        ServiceApi.message(reply, msg);
        return reply;
    }

    private JsonObject ownBooking(JsonObject user, String confirmationNumber, JsonObject reply, String lang) {
        JsonObject booking = confirmationNumber == null ? null : bookings.get(confirmationNumber.trim());
        if (booking == null || !booking.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
            throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_unknown_order")));
        }
        return booking;
    }

    /** The order ids sent (orderId[] or order_ids[]) must be orders of the booking. */
    private void checkOrderIds(JsonObject booking, JsonObject req, JsonObject reply, String lang) {
        List<String> ids = ids(element(req, "order_id"));
        if (ids.isEmpty()) ids = ids(element(req, "order_ids"));
        if (!orderIds(booking).containsAll(ids)) throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_unknown_order")));
    }

    private static List<String> orderIds(JsonObject booking) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : booking.getAsJsonArray("orders")) ids.add(e.getAsJsonObject().get("order_id").getAsString());
        return ids;
    }

    private static String confirmation(JsonObject req) {
        String c = ServiceApi.arg(req, "confirmation_no");
        return c != null ? c : ServiceApi.arg(req, "confirmation_number");
    }

    private String newConfirmationNumber() {
        String c;
        do {
            c = "WS" + (1000000 + random.nextInt(9000000));
        } while (bookings.containsKey(c));
        return c;
    }

    private boolean hasBookedAt(JsonObject user, String propertyId) {
        for (JsonObject b : bookings.values()) {
            if (b.get("user_id").getAsString().equals(user.get("user_id").getAsString())
                    && b.get("property_id").getAsString().equals(propertyId) && b.get("status").getAsString().equals(CONFIRMED)
                    && !LocalDate.parse(b.get("order_date").getAsString()).isAfter(LocalDate.now())) return true;
        }
        return false;
    }

    private boolean hasReviewed(JsonObject user, String propertyId) {
        for (JsonObject r : reviews) {
            if (r.get("property_id").getAsString().equals(propertyId) && r.has("user_id")
                    && r.get("user_id").getAsString().equals(user.get("user_id").getAsString())) return true;
        }
        return false;
    }

    private static void expireReschedule(JsonObject r) {
        if (r.get("status").getAsString().equals(PENDING)
                && LocalDateTime.parse(r.get("expiration").getAsString(), STAMP).isBefore(LocalDateTime.now())) {
            r.addProperty("status", "RESCHEDULED_MISSED");
        }
    }

    private void seedBooking(JsonObject seed, LocalDate today) {
        JsonObject property = properties.get(seed.get("property_id").getAsString());
        LocalDate date = today.plusDays(seed.get("day_offset").getAsLong());
        JsonObject booking = new JsonObject();
        booking.addProperty("confirmation_number", newConfirmationNumber());
        for (String k : new String[]{"user_id", "property_id", "payment_type", "checked_in"}) booking.add(k, seed.get(k));
        booking.addProperty("order_date", date.toString());
        booking.addProperty("transaction_id", "");
        booking.addProperty("offer_id", "");
        booking.addProperty("created", date.minusDays(5).atTime(12, 0).format(STAMP));
        if (seed.has("request")) booking.addProperty("request", true);
        double total = 0;
        JsonArray orders = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            double price = price(activityOf(property, o.get("activity_id").getAsString()), date);
            o.addProperty("price", price);
            o.add("persons", new JsonArray());
            total += price * o.get("people").getAsInt();
            orders.add(o);
        }
        JsonArray rentals = new JsonArray();
        if (seed.has("rentals")) {
            for (JsonElement e : seed.getAsJsonArray("rentals")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                JsonObject rental = byId(property.getAsJsonArray("rentals"), "rental_id", r.get("rental_id").getAsString());
                r.addProperty("price", round(r.get("quantity").getAsInt() * rental.get("price").getAsDouble()));
                total += r.get("price").getAsDouble();
                rentals.add(r);
            }
        }
        booking.addProperty("total", round(total));
        booking.add("orders", orders);
        booking.add("rentals", rentals);
        booking.add("services", new JsonArray());
        if (seed.has("reschedule")) {
            JsonObject r = seed.getAsJsonObject("reschedule").deepCopy();
            r.addProperty("request_id", String.valueOf(++lastRequestId));
            r.addProperty("expiration", today.plusDays(r.remove("expires_day_offset").getAsLong()).atTime(23, 59, 59).format(STAMP));
            r.addProperty("price", r.get("price").getAsDouble());
            r.addProperty("status", PENDING);
            booking.add("reschedule", r);
        }
        store(booking, seed.get("status").getAsString());
        if (booking.has("reschedule")) notifyReschedule(booking);
    }

    /** The centre's proposal reaches the user as a re_schedule_booking notification (listed by getUserNotifications). */
    private void notifyReschedule(JsonObject booking) {
        JsonObject property = properties.get(booking.get("property_id").getAsString());
        notifyUser(booking.get("user_id").getAsString(), property, "re_schedule_booking", "srv_ws_reschedule_note",
                String.join(",", orderIds(booking)), athensNow().minusHours(1), property.get("name").getAsString(),
                booking.get("order_date").getAsString(), booking.getAsJsonObject("reschedule").get("start_time").getAsString().substring(0, 5));
    }

    /** A notification from the centre to the user, its text in both languages from the key's format and the values. */
    private void notifyUser(String userId, JsonObject property, String type, String textKey, String orderIds, LocalDateTime created,
                            Object... values) {
        JsonObject messages = new JsonObject();
        for (String lang : new String[]{"1", "2"}) messages.addProperty(lang, String.format(text(lang, textKey), values));
        SunbedsApi.addNotification(userId, type, messages, property.get("property_id").getAsString(), property.get("name").getAsString(),
                logo(property), property.get("user_id").getAsString(), orderIds, "WATERSPORTS", created.format(STAMP));
    }

    /** Notifications carry Athens wall-clock time, as the app reads them. */
    private static LocalDateTime athensNow() {
        return LocalDateTime.now(ZoneId.of("Europe/Athens"));
    }

    // endregion

    // region views

    /** The centre as ROWaterSportsPropertyMessage stores it, with activities[] and water_sports_images[]. */
    private JsonObject propertyView(JsonObject p, JsonObject user) {
        JsonObject v = pick(p, PROPERTY_FIELDS);
        String id = p.get("property_id").getAsString();
        v.addProperty("weekday_average_price", ServiceApi.money(averagePrice(p, "weekday_price")));
        v.addProperty("weekend_average_price", ServiceApi.money(averagePrice(p, "weekend_price")));
        int count = reviewsOf(id).size();
        v.addProperty("average_rating", String.format(Locale.US, "%.1f", averageRating(id)));
        v.addProperty("total_reviews", String.valueOf(count));
        v.addProperty("total_ratings", String.valueOf(count));
        // The code itself is checked by verifyVIPCodeByCustomer; the app only needs to know there is one.
        v.addProperty("vip_code", p.get("vip_code").getAsString().isEmpty() ? "" : "****");
        boolean vip = user != null && user != GUEST && vipUsers.getOrDefault(id, new HashSet<>())
                .contains(user.get("user_id").getAsString());
        v.addProperty("is_vip", vip ? "1" : "0");
        // The app fills in the distance once it knows where the user is; the list compares it with "".
        v.addProperty("user_distance", "");
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            JsonObject i = pick(image, "image_id", "image", "is_logo");
            i.addProperty("property_id", id);
            i.addProperty("remote", IMAGE_HOST + image.get("image").getAsString());
            images.add(i);
        }
        v.add("water_sports_images", images);
        JsonArray activities = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("activities")) activities.add(pick(e.getAsJsonObject(), ACTIVITY_FIELDS));
        v.add("activities", activities);
        return v;
    }

    /** The booking as ROUserOrderBookings stores it, with orders_details[] and rental_details[]. */
    private JsonObject bookingView(JsonObject b) {
        JsonObject property = properties.get(b.get("property_id").getAsString());
        JsonObject v = new JsonObject();
        v.addProperty("confirmation_number", b.get("confirmation_number").getAsString());
        v.addProperty("transaction_id", b.get("transaction_id").getAsString());
        v.addProperty("checked_in", b.get("checked_in").getAsString());
        v.addProperty("order_date", b.get("order_date").getAsString());
        v.addProperty("property_id", property.get("property_id").getAsString());
        v.addProperty("property_name", property.get("name").getAsString());
        v.addProperty("property_phone_num", property.get("telephone").getAsString());
        v.addProperty("property_address", property.get("address").getAsString() + ", " + property.get("city").getAsString());
        v.addProperty("property_latitude", property.get("latitude").getAsString());
        v.addProperty("property_longitude", property.get("longitude").getAsString());
        v.addProperty("package_id", property.get("package_id").getAsString());
        v.addProperty("payment_type", b.get("status").getAsString().equals(PENDING) ? "" : b.get("payment_type").getAsString());
        v.addProperty("total_price", ServiceApi.money(b.get("total").getAsDouble()));
        int services = 0;
        for (JsonElement e : b.getAsJsonArray("services")) services += e.getAsJsonObject().get("quantity").getAsInt();
        v.addProperty("service_count", String.valueOf(services));
        v.addProperty("property_image", logo(property));
        String start = null, end = null;
        JsonArray details = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("activity_id", o.get("activity_id").getAsString());
            d.addProperty("activity_name", activityOf(property, o.get("activity_id").getAsString()).get("activity_name").getAsString());
            d.addProperty("order_id", o.get("order_id").getAsString());
            d.addProperty("order_status", b.get("status").getAsString());
            d.addProperty("start_time", o.get("start_time").getAsString());
            d.addProperty("end_time", o.get("end_time").getAsString());
            details.add(d);
            if (start == null || o.get("start_time").getAsString().compareTo(start) < 0) start = o.get("start_time").getAsString();
            if (end == null || o.get("end_time").getAsString().compareTo(end) > 0) end = o.get("end_time").getAsString();
        }
        JsonArray rentals = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("rentals")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject rental = byId(property.getAsJsonArray("rentals"), "rental_id", r.get("rental_id").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("rental_id", r.get("rental_id").getAsString());
            d.addProperty("name", rental.get("rental_name").getAsString());
            d.addProperty("quantity", r.get("quantity").getAsString());
            d.addProperty("rental_price", ServiceApi.money(r.get("price").getAsDouble()));
            rentals.add(d);
            if (start == null || rental.get("start_time").getAsString().compareTo(start) < 0) start = rental.get("start_time").getAsString();
            if (end == null || rental.get("end_time").getAsString().compareTo(end) > 0) end = rental.get("end_time").getAsString();
        }
        v.addProperty("start_time", start == null ? "" : start);
        v.addProperty("end_time", end == null ? "" : end);
        v.add("orders_details", details);
        v.add("rental_details", rentals);
        return v;
    }

    private static String logo(JsonObject property) {
        for (JsonElement e : property.getAsJsonArray("images")) {
            if (e.getAsJsonObject().get("is_logo").getAsBoolean()) return IMAGE_HOST + e.getAsJsonObject().get("image").getAsString();
        }
        return "";
    }

    private List<JsonObject> reviewsOf(String propertyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) {
            if (r.get("property_id").getAsString().equals(propertyId)) list.add(r);
        }
        list.sort(Comparator.comparing((JsonObject r) -> r.get("created_date").getAsString()).reversed());
        return list;
    }

    private double averageRating(String propertyId) {
        List<JsonObject> list = reviewsOf(propertyId);
        double sum = 0;
        for (JsonObject r : list) sum += r.get("rating").getAsDouble();
        return list.isEmpty() ? 0 : sum / list.size();
    }

    private static double averagePrice(JsonObject property, String field) {
        double sum = 0;
        int n = 0;
        for (JsonElement e : property.getAsJsonArray("activities")) {
            sum += e.getAsJsonObject().get(field).getAsDouble();
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    // endregion

    // region helpers

    /** The token's user, GUEST for "guest"; an unknown or expired token ends the call with token_expire. */
    private JsonObject viewer(JsonObject req, JsonObject reply) {
        String token = ServiceApi.arg(req, "auth_token");
        if ("guest".equals(token)) return GUEST;
        JsonObject user = Users.byToken(token);
        if (user == null) throw new Refusal(api.tokenExpired(reply, req));
        return user;
    }

    /** As viewer, but a guest is asked to sign in. */
    private JsonObject booker(JsonObject req, JsonObject reply) {
        JsonObject user = viewer(req, reply);
        if (user == GUEST) throw new Refusal(ServiceApi.userError(reply, text(ServiceApi.lang(req, null), "srv_ws_sign_in")));
        return user;
    }

    private JsonObject property(JsonObject req, JsonObject reply, String lang) {
        String id = ServiceApi.arg(req, "property_id");
        JsonObject p = id == null ? null : properties.get(id.trim());
        if (p == null || !"1".equals(p.get("is_active").getAsString())) {
            throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_unknown_property")));
        }
        return p;
    }

    JsonObject centre(String propertyId) {
        return propertyId == null ? null : properties.get(propertyId.trim());
    }

    private JsonObject activity(JsonObject property, String activityId, JsonObject reply, String lang) {
        JsonObject a = activityOf(property, activityId);
        if (a == null) throw new Refusal(ServiceApi.userError(reply, text(lang, "srv_ws_unknown_activity")));
        return a;
    }

    private static JsonObject activityOf(JsonObject property, String activityId) {
        return byId(property.getAsJsonArray("activities"), "activity_id", activityId);
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        if (id == null) return null;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) {
            if (source.has(k)) v.add(k, source.get(k).deepCopy());
        }
        return v;
    }

    /** A request value that may be a list, under its snake_case or camelCase name. */
    private static JsonElement element(JsonObject req, String snakeName) {
        JsonElement e = req.get(snakeName);
        if (e == null || e.isJsonNull()) e = req.get(ServiceApi.camel(snakeName));
        return e == null || e.isJsonNull() ? null : e;
    }

    /** Ids from a JSON list or a comma-separated text. */
    private static List<String> ids(JsonElement e) {
        List<String> ids = new ArrayList<>();
        if (e == null) return ids;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) ids.add(i.getAsString().trim());
        } else {
            for (String i : e.getAsString().split(",")) {
                if (!i.trim().isEmpty()) ids.add(i.trim());
            }
        }
        return ids;
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** "HH:mm" or "HH:mm:ss", or null. */
    private static LocalTime time(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : LocalTime.parse(text.trim().length() == 5 ? text.trim() + ":00" : text.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> T orDefault(T value, T fallback) {
        return value != null ? value : fallback;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** A text of watersports.json's server_strings, else of the app's string table. */
    private String text(String lang, String key) {
        JsonObject table = strings.getAsJsonObject(lang);
        return table.has(key) ? table.get(key).getAsString() : api.text(lang, key);
    }

    /** Ends a call early with the reply already filled in (an error). */
    private static class Refusal extends RuntimeException {
        final JsonObject reply;

        Refusal(JsonObject reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    // endregion
}
