package com.peldevan.sunbeds.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.Orders;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;

/**
 * A cash order for a water-sports activity, as FragmentWatersportsCompletePayment sends it, against the
 * replacement server (stubs/server): 17 creates it, 18 confirms it, 20 lists it (stored into Realm as the
 * bookings screen does) and 15 counts its people in the slot; a card payment (43) is declined, and 21 cancels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaterSportsOrderTest {

    @Test
    public void cashOrderIsBookedListedAndCountedWhileACardIsDeclined() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Attribute account = new Attribute();
        account.setEmail("ws" + System.currentTimeMillis() + "@example.com");
        account.setPassword("summer2024");
        account.setFullName("Water Tester");
        account.setRole("Customer");
        String token = ((MessageArrayResponseHandler) call(activity, 3, account)).getAuthToken();

        // The jet ski ride of centre 201 and its slots tomorrow, from the centres list (request 8).
        Attribute browse = new Attribute();
        browse.setAuth_token(token);
        JSONObject jetSki = null;
        JSONArray centres = new JSONObject((String) call(activity, 8, browse)).getJSONArray("message");
        for (int i = 0; i < centres.length(); i++) {
            JSONArray activities = centres.getJSONObject(i).getJSONArray("activities");
            for (int j = 0; j < activities.length(); j++) {
                if (activities.getJSONObject(j).getString("activity_id").equals("301")) jetSki = activities.getJSONObject(j);
            }
        }
        assertNotNull(jetSki);
        String date = LocalDate.now().plusDays(1).toString();
        int max = jetSki.getInt("max_people"), round = jetSki.getInt("round_time"), idle = jetSki.getInt("idle_time");

        // The first slot with two free places, by the day's order counts (request 15).
        LocalTime start = LocalTime.parse(jetSki.getString("start_time"));
        int before;
        while ((before = peopleAt(activity, token, date, start)) + 2 > max) start = start.plusMinutes(round + idle);
        String from = start.toString(), to = start.plusMinutes(round).toString();

        Attribute order = new Attribute();
        order.setAuth_token(token);
        order.setProperty_id("201");
        order.setOrderDate(date);
        order.setTotalCost("90.00");
        order.setPaymentType("Cash");
        order.setActivity_id("301");
        order.setPrice("45.00");
        ArrayList<Orders> people = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Orders person = new Orders();
            person.setTotalPeopleCount("2");
            person.setLevel("beginner");
            person.setStartTime(from);
            person.setEndTime(to);
            person.setAge("30");
            person.setWeight("70");
            people.add(person);
        }
        order.setOrders(people);
        MessageObjectResponseHandler created = (MessageObjectResponseHandler) call(activity, 17, order);
        assertEquals("", created.getUsr_error());
        String confirmation = created.getBookingMapMessage().getConfimationNumber();
        assertEquals(1, created.getBookingMapMessage().getOrderId().size());

        Attribute confirm = new Attribute();
        confirm.setAuth_token(token);
        confirm.setConfirmationNo(confirmation);
        confirm.setOrderId(created.getBookingMapMessage().getOrderId());
        confirm.setPaymentType("Cash");
        assertEquals("", ((MessageObjectResponseHandler) call(activity, 18, confirm)).getUsr_error());

        // My orders (request 20), stored as FragmentGetOrderBookings stores them.
        RealmHelper realm = new RealmHelper(RuntimeEnvironment.getApplication());
        JSONArray mine = new JSONObject((String) call(activity, 20, browse)).getJSONArray("message");
        assertEquals(1, mine.length());
        realm.addUserOrderBookingsToRealm(mine.getJSONObject(0));
        ROUserOrderBookings stored = realm.getUserOrderBookingByConfirmationNumber(confirmation);
        assertEquals("Cash", stored.getPayment_type());
        assertEquals(date, stored.getOrder_date());
        assertEquals("Jet ski ride", stored.getOrders_details().get(0).getActivity_name());
        assertEquals("confirmed", stored.getOrders_details().get(0).getOrder_status());
        assertEquals(from + ":00", stored.getOrders_details().get(0).getStart_time());
        assertEquals(before + 2, peopleAt(activity, token, date, start));

        // A card payment: the order with its charge (request 43) is declined, and nothing is kept.
        order.setCard_token("card-token");
        MessageObjectResponseHandler declined = (MessageObjectResponseHandler) call(activity, 43, order);
        assertFalse(declined.getUsr_error().isEmpty());
        assertEquals("402", declined.getBookingMapMessage().getTransaction().getErrorCode());

        Attribute cancel = new Attribute();
        cancel.setAuth_token(token);
        cancel.setConfirmation_number(confirmation);
        cancel.setProperty_id("201");
        assertEquals("", ((MessageObjectResponseHandler) call(activity, 21, cancel)).getUsr_error());
        assertEquals(0, new JSONObject((String) call(activity, 20, browse)).getJSONArray("message").length());
        assertEquals(before, peopleAt(activity, token, date, start));
    }

    private static int peopleAt(Activity activity, String token, String date, LocalTime start) throws Exception {
        Attribute count = new Attribute();
        count.setAuth_token(token);
        count.setProperty_id("201");
        count.setActivity_id("301");
        count.setDate(date);
        MessageArrayResponseHandler reply = (MessageArrayResponseHandler) call(activity, 15, count);
        assertEquals("", reply.getUsrError());
        int people = 0;
        for (MessageArray slot : reply.getMessage()) {
            if (slot.getStartTime().startsWith(start.toString())) people += Integer.parseInt(slot.getTotalPeople());
        }
        return people;
    }

    /** Runs one wrapper call and idles the main looper until its reply arrives (10 s at most). */
    private static Object call(Activity activity, int code, Attribute attribute) throws InterruptedException {
        Object[] reply = new Object[2];
        new WebserviceWrapper(activity, attribute, (c, object, e) -> {
            reply[0] = object;
            reply[1] = e;
        }).new WebserviceCaller().execute(code);
        for (int i = 0; i < 500 && reply[0] == null && reply[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(reply[1]);
        assertTrue(reply[0] != null);
        return reply[0];
    }
}
