package com.peldevan.sunbeds.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCompletePayment;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.Bookings;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.RowDetails;
import com.peldevan.sunbeds.webservice.model.Rows;
import com.peldevan.sunbeds.webservice.model.TimeSlot;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

/**
 * A signed-in user books a free sun bed of beach 71 in cash through WebserviceWrapper (slots 6, seat map 7,
 * booking 9), finds it in the bookings the list screen stores (12 into Realm), the seat map then shows the bed
 * booked, and cancelling (48) frees it; a guest may not book. Runs against the replacement server (stubs/server, started by start.sh).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BeachBookingTest {

    @Test
    public void cashBookingIsStoredListedAndTakesTheBed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Attribute account = new Attribute();
        account.setEmail("beach" + System.nanoTime() + "@example.com");
        account.setPassword("summer2024");
        account.setFullName("Beach Tester");
        account.setRole("Customer");
        String token = ((MessageArrayResponseHandler) call(activity, WebConstants.API_REGISTER, account)).getAuthToken();
        String date = LocalDate.now(ZoneId.of("Europe/Athens")).plusDays(1).toString();

        Attribute day = new Attribute();
        day.setAuth_token(token);
        day.setProperty_id("71");
        day.setDate(date);
        MessageObjectResponseHandler slots = (MessageObjectResponseHandler) call(activity, WebConstants.API_GETPROPERTYTIMESLOTS, day);
        assertEquals("", slots.getUsr_error());
        TimeSlot slot = slots.getBookingMapMessage().getTimeSlot().get(0);
        assertEquals("09:00:00-13:00:00", slot.getTime());

        day.setSlotTime(slot.getTime());
        RowDetails bed = null;
        for (Rows row : ((MessageObjectResponseHandler) call(activity, WebConstants.API_GETLAYOUT, day)).getBookingMapMessage().getRows()) {
            for (RowDetails item : row.getRowDetails()) {
                if (bed == null && item.getType().equals("BED") && status(item, slot.getTime()).equals("Free")) bed = item;
            }
        }
        assertNotNull(bed);

        Bookings chosen = new Bookings();
        chosen.setItemId(bed.getItem_id());
        chosen.setItemType(bed.getType());
        chosen.setTimeSlotId(slot.getSlotId());
        chosen.setTime(slot.getTime());
        chosen.setPrice("12.00");
        FragmentCompletePayment.BookingAttribute booking = new FragmentCompletePayment.BookingAttribute();
        booking.setProperty_id("71");
        booking.setDate(date);
        booking.setSlotTime(slot.getTime());
        booking.setBookings(new ArrayList<>(java.util.Collections.singletonList(chosen)));
        booking.setPaymentType("Cash");
        booking.setTotalCost("12.00");

        booking.setAuth_token("guest");
        MessageObjectResponseHandler refused = (MessageObjectResponseHandler) call(activity, WebConstants.API_ADDBOOKINGDETAILS, booking);
        assertNotEquals("", refused.getUsr_error());

        booking.setAuth_token(token);
        MessageObjectResponseHandler booked = (MessageObjectResponseHandler) call(activity, WebConstants.API_ADDBOOKINGDETAILS, booking);
        assertEquals("", booked.getUsr_error());
        String code = booked.getBookingMapMessage().getConfirmation_number();
        assertEquals(1, booked.getBookingMapMessage().getBookingId().size());

        // As FragmentUserBookings does: every entry of the raw reply into Realm.
        Attribute mine = new Attribute();
        mine.setAuth_token(token);
        JSONArray list = new JSONObject((String) call(activity, WebConstants.API_GET_USER_BOOKINGS, mine)).getJSONArray("message");
        RealmHelper realm = new RealmHelper(activity);
        realm.clearUserBookingsToRealm();
        for (int i = 0; i < list.length(); i++) realm.addUserBookingsToRealm(list.getJSONObject(i));
        ROGetUserBookings stored = realm.getUserBookingByConfirmationNumber(code);
        assertEquals("CONFIRMED", stored.getBooking_status());
        assertEquals("CASH", stored.getPayment_type());
        assertEquals("12.00", stored.getTotal_cost());
        assertEquals(date + " 09:00:00", stored.getExpected_date());
        assertEquals("BED", stored.getBooked_items().get(0).getItem_type());

        for (Rows row : ((MessageObjectResponseHandler) call(activity, WebConstants.API_GETLAYOUT, day)).getBookingMapMessage().getRows()) {
            for (RowDetails item : row.getRowDetails()) {
                if (item.getItem_id().equals(bed.getItem_id())) assertEquals("Booked", status(item, slot.getTime()));
            }
        }
        // The full-day slot overlaps the morning one, so the same bed can't be booked for it.
        chosen.setTimeSlotId("7103");
        assertTrue(((MessageObjectResponseHandler) call(activity, WebConstants.API_ADDBOOKINGDETAILS, booking))
                .getUsr_error().contains(bed.getName()));

        // Cancelling the cash booking (48, as the list's cancel button does) frees the bed again.
        Attribute cancel = new Attribute();
        cancel.setAuth_token(token);
        cancel.setProperty_id("71");
        cancel.setConfirmation_number(code);
        assertEquals("", ((MessageObjectResponseHandler) call(activity, WebConstants.API_CANCEL_BOOKING, cancel)).getUsr_error());
        for (Rows row : ((MessageObjectResponseHandler) call(activity, WebConstants.API_GETLAYOUT, day)).getBookingMapMessage().getRows()) {
            for (RowDetails item : row.getRowDetails()) {
                if (item.getItem_id().equals(bed.getItem_id())) assertEquals("Free", status(item, slot.getTime()));
            }
        }
    }

    private static String status(RowDetails item, String time) {
        for (TimeSlot t : item.getTimeSlot()) {
            if (t.getTime().equals(time)) return t.getStatus();
        }
        return "";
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
        return reply[0];
    }
}
