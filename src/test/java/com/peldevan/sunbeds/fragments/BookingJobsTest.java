package com.peldevan.sunbeds.fragments;

import static com.peldevan.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.peldevan.R;
import com.peldevan.TestSupport;
import com.peldevan.common.push.MyFirebaseMessagingService;
import com.peldevan.sunbeds.MainActivity;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.activity.RescheduleDetailActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCompletePayment;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentPropertyBooking;
import com.peldevan.sunbeds.realm.helper.GetRealmInstance;
import com.peldevan.sunbeds.realm.model.ROBookingHistory;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.model.Bookings;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.Orders;
import com.peldevan.sunbeds.webservice.model.RowDetails;
import com.peldevan.sunbeds.webservice.model.Rows;
import com.peldevan.sunbeds.webservice.model.TimeSlot;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;

/**
 * The booking, payment and water-sports jobs of PeldevanHostActivity's screens, driven by taps from
 * the app's start against the replacement server (stubs/server): sunbed requests and seat-map
 * bookings with their payments, water-sport bookings, requests and orders, cancelling a booking,
 * answering a reschedule, the banned-customer form and push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    /** A seeded account with a name and a verified phone (stubs/server/data.json). */
    private static final String EMAIL = "nikos@example.com", PASSWORD = "sunset123";

    private PeldevanHostActivity host;

    @Before
    public void providers() {
        TestSupport.startDevice();
    }

    /** Two beds asked for at the pay-at-the-beach property reach it as a pending request (56). */
    @Test
    public void bedRequestIsSentToTheBeach() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myBookings().keySet();
        View selectTime = openBedTimeInTwoDays();
        click(selectTime, R.id.tv_next);
        click(waitForScreen("fragmentCancelPolicy"), R.id.tvAcceptPolicy);

        View booking = waitForScreen("fragment_booking_bb");
        ExpandableListView items = booking.findViewById(R.id.expandlistview);
        waitFor(() -> items.getChildCount() > 0);
        EditText beds = null;
        for (int i = 0; i + 1 < items.getChildCount(); i++) {
            if (shows(items.getChildAt(i), "BED")) beds = items.getChildAt(i + 1).findViewById(R.id.edit_unit);
        }
        beds.setText("2");
        assertEquals("€16.0", ((TextView) booking.findViewById(R.id.txt_total)).getText().toString());
        click(booking, R.id.btn_request);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        waitForScreen("fragmentPaymentSuccess");

        JSONObject request = newBooking(before);
        assertEquals("PENDING", request.getString("booking_status"));
        assertEquals(day(2) + " 09:30:00", request.getString("expected_date"));
        assertEquals("BED", request.getJSONArray("booked_items").getJSONObject(0).getString("item_type"));
        assertEquals(2, request.getJSONArray("booked_items").getJSONObject(0).getInt("item_count"));
    }

    /** A free item of the seat map, for the morning slot, paid in cash, is booked and confirmed (6, 7, 9). */
    @Test
    public void seatMapBedIsBookedInCash() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myBookings().keySet();
        String item = chooseFreeItem();
        completeOrderWith(R.id.tv_pay_cod);
        click(R.id.tv_apply_order);
        waitForScreen("fragmentPaymentSuccess");

        JSONObject booking = newBooking(before);
        assertEquals("CONFIRMED", booking.getString("booking_status"));
        assertEquals("CASH", booking.getString("payment_type"));
        assertEquals(day(2) + " 09:00:00", booking.getString("expected_date"));
        assertEquals(item, booking.getJSONArray("booked_items").getJSONObject(0).getString("item_type"));
    }

    /** A beach booked from the next day on opens its time screen on that day, with that day's slot (6). */
    @Test
    public void timeScreenShowsTheSlotOfTheFirstBookableDay() throws Exception {
        host = start(EMAIL, PASSWORD);
        openProperty(R.id.relLayPeldeVan, "Myrtos Sun Lounge");
        click(R.id.tv_book_beach);
        View selectTime = waitForScreen("fragmentSelectTime");
        assertEquals(Utility.DATE_FORMAT_DISPLAY.format(date(1)), ((TextView) selectTime.findViewById(R.id.tv_bookingdate)).getText().toString());
        waitFor(() -> shows(selectTime, "10:00-18:00"));
    }

    /** A guest (who skipped signing in) who completes the seat-map order is sent to sign in instead. */
    @Test
    public void guestIsSentToSignInBeforeBooking() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(ActivityLoginSignUp.class, nextStarted(main)).setup().get();
        click(login.findViewById(R.id.tv_skip));
        host = Robolectric.buildActivity(PeldevanHostActivity.class, nextStarted(login)).setup().get();
        chooseFreeItem();
        click(R.id.tv_complete_order);

        IntentForResult signIn = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ActivityLoginSignUp.class.getName(), signIn.intent.getComponent().getClassName());
        assertTrue(signIn.intent.getBooleanExtra("result", false));
        assertNull(host.getFragmentManager().findFragmentByTag("fragmentCancelPolicy"));
    }

    /**
     * PayPal books pending (44); the PayPal screen comes back cancelled (nothing can be paid
     * here), the host asks what to do and "cancel booking" cancels the booking (37).
     */
    @Test
    public void payPalCancelledOnItsScreenCancelsTheBooking() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myBookings().keySet();
        chooseFreeItem();
        completeOrderWith(R.id.tv_pay_paypal);
        click(R.id.tv_apply_order);
        IntentForResult[] payPal = new IntentForResult[1];
        waitFor(() -> (payPal[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        JSONObject booking = newBooking(before);
        assertEquals("PENDING", booking.getString("booking_status"));

        Activity payPalScreen = Robolectric.buildActivity(PaymentActivity.class, payPal[0].intent).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payPalScreen).getResultCode());
        shadowOf(host).receiveResult(payPal[0].intent, shadowOf(payPalScreen).getResultCode(), shadowOf(payPalScreen).getResultIntent());
        answer("The payment was not completed. Do you want to cancel this booking or choose another payment method?",
                DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> host.getFragmentManager().findFragmentByTag("fragmentCompletePayment") == null);
        assertEquals("CANCELLED", myBookings().get(booking.getString("confirmation_number")).getString("booking_status"));
    }

    /**
     * A card payment books pending (42) and gets a web checkout order code (35); the checkout page
     * cannot take payments and returns to the app's failure address, whose check (verify) answers unpaid,
     * and leaving the page cancels the order, so the booking stays unpaid.
     */
    @Test
    public void cardWebCheckoutEndsUnpaid() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myBookings().keySet();
        chooseFreeItem();
        completeOrderWith(R.id.tv_pay_creditcard);
        click(R.id.tv_apply_order);
        View checkout = waitForScreen("fragmentwebpageLoad");
        WebView page = checkout.findViewById(R.id.webview);
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(
                new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next());
        assertTrue(back.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back.group(1));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog unpaid = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error in payment please try again", ((TextView) unpaid.findViewById(android.R.id.message)).getText().toString());
        click(unpaid.getButton(DialogInterface.BUTTON_POSITIVE));
        click(checkout, R.id.imgBack);
        answer("Do you want to cancel transaction", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !checkout.isShown());
        assertEquals("PENDING", newBooking(before).getString("booking_status"));
    }

    /**
     * Paying a water-sport ride by card opens the card entry; the card processor declines the card
     * (23), so the screen says why, keeps no card and no order is made.
     */
    @Test
    public void declinedCardStaysOnTheCardEntry() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myOrders().keySet();
        activityPaymentScreen();
        click(waitForScreen("fragmentWaterSportsCompletePayment"), R.id.tv_creditcard_info);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_creditcard));
        View card = waitForScreen("fragmentEditCard");
        ((EditText) card.findViewById(R.id.etCardNumber)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.etCardHolderName)).setText("Nikos Georgiou");
        ((EditText) card.findViewById(R.id.etCardMonth)).setText("08");
        ((EditText) card.findViewById(R.id.etCardYear)).setText("30");
        ((EditText) card.findViewById(R.id.etCardCvc)).setText("123");
        click(card, R.id.tvSaveCard);
        answer("Declined: card payments are not available on this server, no payment was taken.", DialogInterface.BUTTON_POSITIVE);

        assertTrue(waitForScreen("fragmentEditCard").isShown());
        assertFalse(host.getBundle().containsKey("paymentToken") || host.getBundle().containsKey("cardNumber"));
        assertEquals(before, myOrders().keySet());
    }

    /** A water-sports centre's page shows its details, and its tabs the offers (35), activities and gear (39). */
    @Test
    public void waterSportsCentreShowsItsTabs() throws Exception {
        host = start(EMAIL, PASSWORD);
        openProperty(R.id.relLayWatersport, "Blue Wave Water Sports");
        assertTrue(shows(waitForScreen("fragmentWatersportsinfo"), "Akti Tompazi 14"));
        click(R.id.tv_offers);
        View offers = waitForScreen("fragmentOffers");
        waitFor(() -> shows(offers, "Ride together"));
        click(R.id.tv_activity);
        assertTrue(shows(waitForScreen("fragmentWatersportsActivity"), "Jet ski ride"));
        click(R.id.tv_gear);
        View gear = waitForScreen("fragmentWatersportsGears");
        waitFor(() -> shows(gear, "Stand-up paddle board"));
    }

    /** A jet ski ride for one, at the first time the server offers (15, time slots), paid in cash, is confirmed (43). */
    @Test
    public void waterSportActivityIsBookedInCash() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myOrders().keySet();
        String time = activityPaymentScreen();
        click(waitForScreen("fragmentWaterSportsCompletePayment"), R.id.tv_creditcard_info);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_cod));
        click(R.id.tv_apply_order);
        waitForScreen("fragmentPaymentSuccess");

        JSONObject order = newOrder(before);
        assertEquals("Cash", order.getString("payment_type"));
        assertEquals(day(2), order.getString("order_date"));
        JSONObject ride = order.getJSONArray("orders_details").getJSONObject(0);
        assertEquals("Jet ski ride", ride.getString("activity_name"));
        assertEquals("confirmed", ride.getString("order_status"));
        assertEquals(time.substring(0, 5) + ":00", ride.getString("start_time"));
    }

    /**
     * At the centre that takes requests, its first activity (a kite taster) for two, two days
     * ahead at 11:00, is sent as a request (57), which the server keeps pending.
     */
    @Test
    public void waterSportRequestIsSentToTheCentre() throws Exception {
        host = start(EMAIL, PASSWORD);
        Set<String> before = myOrders().keySet();
        openProperty(R.id.relLayWatersport, "Falassarna Kite Club");
        click(R.id.tv_book_watersports);
        waitForScreen("fragmentWatersportsActivity");
        click(R.id.tv_book_watersports);
        View date = waitForScreen("FragmentWsSelectDateBB");
        click(date, R.id.tv_booking_date);
        pickDate(2);
        click(date, R.id.img_increase_person);
        click(date, R.id.tv_next);
        View time = waitForScreen("FragmentWsSelectTimeBB");
        click(time, R.id.txt_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(11, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("70.0", ((TextView) time.findViewById(R.id.txt_total)).getText().toString());
        click(time, R.id.btn_request);
        waitForScreen("fragmentPaymentSuccess");

        JSONObject order = newOrder(before);
        assertEquals(day(2), order.getString("order_date"));
        JSONObject taster = order.getJSONArray("orders_details").getJSONObject(0);
        assertEquals("Kite taster", taster.getString("activity_name"));
        assertEquals("pending", taster.getString("order_status"));
        assertEquals("11:00:00", taster.getString("start_time"));
        assertEquals("70.00", order.getString("total_price"));
    }

    /** The water-sports bookings screen lists each of the user's orders (20) and keeps them in Realm. */
    @Test
    public void myWaterSportOrdersAreListed() throws Exception {
        host = start("maria@example.com", "beach2024");
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayWatersport);
        host.showMyBooking();
        RecyclerView list = waitForScreen("fragmentUserOrderBooking").findViewById(R.id.rv_user_bookings);
        Map<String, JSONObject> orders = myOrders();
        assertFalse(orders.isEmpty());
        for (JSONObject order : orders.values()) {
            assertNotNull(rowWith(list, order.getString("property_name")));
            assertNotNull(host.getRealmObject().getUserOrderBookingByConfirmationNumber(order.getString("confirmation_number")));
        }
    }

    /**
     * A cash booking's cancel panel in the bookings list opens its policy screen (20) with the
     * beach's policy; confirming cancels it on the server (14) and the reloaded list has it cancelled.
     */
    @Test
    public void bookingIsCancelledFromItsPolicyScreen() throws Exception {
        host = start(EMAIL, PASSWORD);
        String code = bookFreeBedInCash(day(3));
        View policy = openCancelPanel(Utility.DATE_FORMAT_BOOKING_LIST.format(date(3)));
        assertTrue(shows(policy, "Cash bookings can be cancelled in the app until the time slot starts. "
                + "Paid bookings are refunded in full when cancelled before the booking day."));
        click(policy, R.id.tvDeleteBooking);
        answer("Do you want to cancel this booking?", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> host.getFragmentManager().findFragmentByTag("fragmentDeleteBooking") == null);

        assertEquals("CANCELLED", myBookings().get(code).getString("booking_status"));
        waitFor(() -> "CANCELLED".equals(host.getRealmObject().getUserBookingByConfirmationNumber(code).getBooking_status()));
    }

    /** Yesterday's visit can no longer be cancelled: the policy screen shows the server's reason and it stays booked. */
    @Test
    public void pastBookingIsNotCancelled() throws Exception {
        host = start(EMAIL, PASSWORD);
        View policy = openCancelPanel("Agios Prokopios Sun & Sea");
        click(policy, R.id.tvDeleteBooking);
        answer("Do you want to cancel this booking?", DialogInterface.BUTTON_POSITIVE);
        answer("This booking can no longer be cancelled.", DialogInterface.BUTTON_POSITIVE);

        assertTrue(waitForScreen("fragmentDeleteBooking").isShown());
        for (JSONObject booking : myBookings().values()) {
            if (booking.getString("property_id").equals("72")) assertEquals("CONFIRMED", booking.getString("booking_status"));
        }
    }

    /**
     * The centre's new time for a request, opened from its notification, shows the new date, time,
     * people and price (80); accepting it (81) confirms the request at that time and the water-sports
     * bookings open.
     */
    @Test
    public void rescheduleProposalIsAccepted() throws Exception {
        host = start("maria@example.com", "beach2024");
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayWatersport);
        host.loadFragmentInContainer(27);
        View notifications = waitForScreen("fragmentNotification");
        click(rowWith(notifications.findViewById(R.id.recycleview), "Falassarna Kite Club"), R.id.rl_main);
        IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RescheduleDetailActivity.class.getName(), opened.intent.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(RescheduleDetailActivity.class, opened.intent).setup().get();
        View rows = details.findViewById(R.id.detailsContainer);
        waitFor(() -> shows(rows, "Windsurf Lesson"));
        assertTrue(shows(rows, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date(3))));
        assertTrue(shows(rows, "15:00 - 17:00") && shows(rows, "2") && shows(rows, "€100.00"));
        click(details.findViewById(R.id.btn_accept));
        waitFor(details::isFinishing);

        shadowOf(host).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitForScreen("fragmentUserOrderBooking");
        for (JSONObject order : myOrders().values()) {
            JSONObject lesson = order.getJSONArray("orders_details").optJSONObject(0);
            if (lesson != null && lesson.getString("activity_name").equals("Windsurf lesson")) {
                assertEquals("confirmed", lesson.getString("order_status"));
                assertEquals("15:00:00", lesson.getString("start_time"));
            }
        }
    }

    /**
     * A banned customer who opens the ban push is taken through the notifications to the form
     * (28); the comments reach the beach's owner (51), whose answer is shown, and the form closes.
     */
    @Test
    public void bannedCustomerSendsTheForm() throws Exception {
        start(EMAIL, PASSWORD).finish();
        // What a tap on the BAN push opens (MyFirebaseMessagingService): the beach and its owner.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PeldevanHostActivity.class)
                .putExtra("notification_type", "BAN").putExtra("user_id", "103")
                .putExtra("property_id", "73").putExtra("property_name", "Elafonissi Beach Corner");
        host = Robolectric.buildActivity(PeldevanHostActivity.class, tap).setup().get();
        View form = waitForScreen("fragmentNotificationBan");
        ((EditText) form.findViewById(R.id.edit_note)).setText("I missed my booking because of a ferry strike.");
        click(form, R.id.btn_submit);

        waitFor(() -> "Thank you. Your comments have been sent to Elafonissi Beach Corner.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> host.getFragmentManager().findFragmentByTag("fragmentNotificationBan") == null);
    }

    /**
     * A review push reaches the app's messaging service (the manifest routes the messaging event
     * to it), which posts a notification with the message; tapping it opens the host with the push's
     * type and property.
     */
    @Test
    public void pushMessagePostsANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName())
                .putExtra("Info", new JSONObject().put("notification_type", "review").put("title", "How was your day?")
                        .put("push_message", "Tell others about Elafonissi Beach Corner: rate your visit.")
                        .put("user_id", "103").put("property_id", "73").put("property_name", "Elafonissi Beach Corner").toString());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(push, 0).get(0).serviceInfo.name);
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Tell others about Elafonissi Beach Corner: rate your visit.",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent open = opens[opens.length - 1];
        assertEquals(PeldevanHostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("review", open.getStringExtra("notification_type"));
        assertEquals("73", open.getStringExtra("property_id"));
    }

    /** The expected time of a bed request is the one picked, within the beach's hours. */
    @Test
    public void bedRequestTakesThePickedTime() throws Exception {
        host = start(EMAIL, PASSWORD);
        View selectTime = openBedTimeInTwoDays();
        click(selectTime, R.id.tv_bookingtime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(19, 0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please select time in between 09:30:00 to 18:30:00", ShadowToast.getTextOfLatestToast());
        picker.updateTime(11, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((TextView) selectTime.findViewById(R.id.tv_bookingtime)).getText().toString().startsWith("11:15 AM - "));

        click(selectTime, R.id.tv_next);
        waitForScreen("fragmentCancelPolicy");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date(2)) + " 11:15:00", host.getBundle().getString("date"));
    }

    /** Scrolled to its end, the notification list asks for the next 20 (49) and adds them. */
    @Test
    public void notificationListLoadsTheNextWindowOnScrolling() throws Exception {
        host = start(EMAIL, PASSWORD);
        for (int i = 0; i < 21; i++) {
            bookFreeBedInCash(day(20 + i % 3));
        }
        host.loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_NOTIFICATION);
        RecyclerView list = waitForScreen("fragmentNotification").findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter() != null);
        list.scrollToPosition(19);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
    }

    /**
     * Each notification opens the screen of its own push, however many came after it, and a
     * water-sports acceptance opens the water-sports orders.
     */
    @Test
    public void eachPushNotificationOpensItsOwnScreen() throws Exception {
        start(EMAIL, PASSWORD).finish();
        Map<String, String> typeOf = new HashMap<>();
        typeOf.put("Rate your visit to Elafonissi Beach Corner.", "review");
        typeOf.put("Your jet ski ride is confirmed.", "accept_booking");
        push("review", "SUNBEDS", "Rate your visit to Elafonissi Beach Corner.");
        push("accept_booking", "WATERSPORTS", "Your jet ski ride is confirmed.");

        Intent accepted = null;
        Context app = RuntimeEnvironment.getApplication();
        for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            Intent[] opens = shadowOf(posted.contentIntent).getSavedIntents();
            Intent open = opens[opens.length - 1];
            assertEquals(typeOf.get(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()), open.getStringExtra("notification_type"));
            if (open.getStringExtra("notification_type").equals("accept_booking")) accepted = open;
        }
        assertEquals("WATERSPORTS", accepted.getStringExtra("industry_type"));
        host = Robolectric.buildActivity(PeldevanHostActivity.class, accepted).setup().get();
        waitForScreen("fragmentUserOrderBooking");
    }

    /** A push of that type, industry and message, handed to the app's messaging service. */
    private static void push(String type, String industry, String message) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName())
                .putExtra("industry_type", industry)
                .putExtra("Info", new JSONObject().put("notification_type", type).put("push_message", message)
                        .put("user_id", "103").put("property_id", "73").toString());
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    // region helpers

    /**
     * Signs in as the login screen does (2 loginUser, then the prefs of setUserPrefData) and starts the
     * app: MainActivity loads the server's strings (63) and opens the host, which shows the categories.
     */
    private static PeldevanHostActivity start(String email, String password) throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Attribute credentials = new Attribute();
        credentials.setEmail(email);
        credentials.setPassword(password);
        MessageArrayResponseHandler login = (MessageArrayResponseHandler) call(any, WebConstants.API_LOGIN, credentials);
        MessageArray user = login.getMessage().get(0);
        PreferenceData.setStringPrefs("prefAuthenticationToken", any, login.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", any, true);
        PreferenceData.setStringPrefs("prefUserName", any, user.getFullName());
        PreferenceData.setStringPrefs("country_code", any, user.getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", any, user.getMobile());
        PreferenceData.setStringPrefs("prefUserId", any, user.getUserId());
        PreferenceData.setStringPrefs("isFromFb", any, "0");
        PreferenceData.setStringPrefs("is_verified", any, user.getPhone_verified());
        PreferenceData.setStringPrefs("user_email", any, user.getEmail());
        PreferenceData.setStringPrefs("is_sha1", any, user.getIs_sha1());

        Intent next = nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(PeldevanHostActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PeldevanHostActivity.class, next).setup().get();
    }

    private static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // the next screen of the app: system prompts (a permission request) are passed over
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Taps the category tile, then the property's row in the list the home screen loads. */
    private void openProperty(int tile, String name) throws Exception {
        click(waitForScreen("fragmentSelectCategory"), tile);
        View row = rowWith(waitForScreen("fragmentBeachHome").findViewById(R.id.rv_propertyList), name);
        View clickable = row.findViewById(R.id.ll_beach_details);
        click(clickable != null ? clickable : row.findViewById(R.id.ll_watersports_row));
    }

    /** The pay-at-the-beach property's request time screen, with the day after tomorrow picked. */
    private View openBedTimeInTwoDays() throws Exception {
        openProperty(R.id.relLayPeldeVan, "Elafonissi Beach Corner");
        click(R.id.tv_book_beach);
        View selectTime = waitForScreen("fragment_select_time_bb");
        selectTime.findViewById(R.id.tv_bookingdate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pickDate(2);
        return selectTime;
    }

    /**
     * At the first beach: "Book" (payment types, 11), the date two days ahead with its first slot (6),
     * then the first free item of its seat map (7). Returns the item's type.
     */
    private String chooseFreeItem() throws Exception {
        openProperty(R.id.relLayPeldeVan, "Kavouri Beach Club");
        click(R.id.tv_book_beach);
        View selectTime = waitForScreen("fragmentSelectTime");
        click(selectTime, R.id.tv_bookingdate);
        pickDate(2);
        waitFor(() -> shows(selectTime, "09:00-13:00"));
        click(selectTime, R.id.tv_next);
        View map = waitForScreen("fragmentPropertyBooking");
        TextView[] free = new TextView[1];
        waitFor(() -> (free[0] = freeItem(map.findViewById(R.id.rv_bookingmap))) != null);
        click(free[0]);
        return ((FragmentPropertyBooking) host.getFragmentManager().findFragmentByTag("fragmentPropertyBooking"))
                .listOfSelectedItems.get(0).getItemType();
    }

    /** Completes the chosen order: the policy, no services, and the payment type of the payment screen's dialog. */
    private void completeOrderWith(int paymentType) throws Exception {
        click(R.id.tv_complete_order);
        click(waitForScreen("fragmentCancelPolicy"), R.id.tvAcceptPolicy);
        click(waitForScreen("fragmentServices"), R.id.tv_services_next);
        click(waitForScreen("fragmentCompletePayment"), R.id.tv_creditcard_info);
        click(ShadowDialog.getLatestDialog().findViewById(paymentType));
    }

    /** A cell of the seat map that can be tapped: only free items get a click listener. */
    private static TextView freeItem(View view) {
        if (view.getId() == R.id.tv_bed_no && view.hasOnClickListeners()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = freeItem(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * At the first water-sports centre, its first activity from the activity tab's "Book now" (payment
     * types, 19), two days ahead (order counts, 15), for one person at the first time the server offers
     * (time slots), then the policy. Returns that time.
     */
    private String activityPaymentScreen() throws Exception {
        openProperty(R.id.relLayWatersport, "Blue Wave Water Sports");
        click(R.id.tv_book_watersports);
        waitForScreen("fragmentWatersportsActivity");
        click(R.id.tv_book_watersports);
        View date = waitForScreen("fragmentWaterSportSelectDate");
        click(date, R.id.tv_booking_date);
        pickDate(2);
        click(date, R.id.tv_next);
        View person = waitForScreen("fragmentAddPersonDetails");
        ViewPager pages = person.findViewById(R.id.viewpager_persondetails);
        waitFor(() -> pages.getChildCount() > 0);
        View page = pages.getChildAt(0);
        ((EditText) page.findViewById(R.id.et_age)).setText("30");
        ((EditText) page.findViewById(R.id.et_kilos)).setText("75");
        String time = ((TextView) page.findViewById(R.id.tv_bookingtime)).getText().toString();
        click(person, R.id.tv_next);
        click(waitForScreen("fragmentCancelPolicy"), R.id.tvAcceptPolicy);
        return time;
    }

    /**
     * From the sunbed bookings list, the cancel panel of the row showing that text: the policy screen.
     * The list switches swiping off, so the panel under the row stays covered; its own click handler
     * (which puts the booking into the host's bundle) is run as a tap would.
     */
    private View openCancelPanel(String rowText) throws Exception {
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        host.showMyBooking();
        View row = rowWith(waitForScreen("fragmentMyBookings").findViewById(R.id.rv_user_bookings), rowText);
        assertTrue(row.findViewById(R.id.ll_delete_booking).performClick());
        return waitForScreen("fragmentDeleteBooking");
    }

    /** Books the first beach's first free bed of the morning slot in cash, as the booking screens do (6, 7, 9). */
    private String bookFreeBedInCash(String date) throws Exception {
        Attribute day = new Attribute();
        day.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", host));
        day.setProperty_id("71");
        day.setDate(date);
        TimeSlot slot = ((MessageObjectResponseHandler) call(host, WebConstants.API_GETPROPERTYTIMESLOTS, day))
                .getBookingMapMessage().getTimeSlot().get(0);
        day.setSlotTime(slot.getTime());
        Bookings bed = new Bookings();
        for (Rows row : ((MessageObjectResponseHandler) call(host, WebConstants.API_GETLAYOUT, day)).getBookingMapMessage().getRows()) {
            for (RowDetails item : row.getRowDetails()) {
                for (TimeSlot time : item.getTimeSlot()) {
                    if (bed.getItemId() == null && item.getType().equals("BED") && time.getTime().equals(slot.getTime())
                            && time.getStatus().equals("Free")) {
                        bed.setItemId(item.getItem_id());
                        bed.setItemType(item.getType());
                        bed.setTimeSlotId(time.getTime_slot_id());
                        bed.setTime(time.getTime());
                        bed.setPrice(time.getPrice());
                    }
                }
            }
        }
        FragmentCompletePayment.BookingAttribute booking = new FragmentCompletePayment.BookingAttribute();
        booking.setAuth_token(day.getAuth_token());
        booking.setProperty_id("71");
        booking.setDate(date);
        booking.setSlotTime(slot.getTime());
        booking.setBookings(new ArrayList<>(Collections.singletonList(bed)));
        booking.setPaymentType("Cash");
        booking.setTotalCost(bed.getPrice());
        return ((MessageObjectResponseHandler) call(host, WebConstants.API_ADDBOOKINGDETAILS, booking))
                .getBookingMapMessage().getConfirmation_number();
    }

    /** The signed-in user's sunbed bookings as the server lists them (12), by confirmation number. */
    private Map<String, JSONObject> myBookings() throws Exception {
        Attribute mine = new Attribute();
        mine.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", host));
        return byConfirmationNumber((String) call(host, WebConstants.API_GET_USER_BOOKINGS, mine));
    }

    /** The signed-in user's water-sports orders as the server lists them (20), by confirmation number. */
    private Map<String, JSONObject> myOrders() throws Exception {
        Attribute mine = new Attribute();
        mine.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", host));
        mine.setUser_id(PreferenceData.getStringPrefs("prefUserId", host));
        return byConfirmationNumber((String) call(host, 20, mine));
    }

    private static Map<String, JSONObject> byConfirmationNumber(String reply) throws Exception {
        JSONArray list = new JSONObject(reply).getJSONArray("message");
        Map<String, JSONObject> all = new HashMap<>();
        for (int i = 0; i < list.length(); i++) all.put(list.getJSONObject(i).getString("confirmation_number"), list.getJSONObject(i));
        return all;
    }

    /** The one booking the user has that was not among those before. */
    private JSONObject newBooking(Set<String> before) throws Exception {
        return onlyNew(myBookings(), before);
    }

    private JSONObject newOrder(Set<String> before) throws Exception {
        return onlyNew(myOrders(), before);
    }

    private static JSONObject onlyNew(Map<String, JSONObject> now, Set<String> before) {
        now.keySet().removeAll(before);
        assertEquals(1, now.size());
        return now.values().iterator().next();
    }

    /** Today plus the given days. */
    private static Date date(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return day.getTime();
    }

    /** Today plus the given days, as the server writes dates. */
    private static String day(int daysAhead) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date(daysAhead));
    }

    /** Sets the date picker that is open to today plus the given days and confirms it. */
    private static void pickDate(int daysAhead) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.setTime(date(daysAhead));
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits for the alert with that message and presses one of its buttons. */
    private static void answer(String message, int button) throws Exception {
        AlertDialog[] alert = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                    alert[0] = (AlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        click(alert[0].getButton(button));
    }

    /** The view of the host's screen with that tag, once it is shown and its first requests are answered. */
    private View waitForScreen(String tag) throws Exception {
        Fragment[] screen = new Fragment[1];
        waitFor(() -> (screen[0] = host.getFragmentManager().findFragmentByTag(tag)) != null
                && screen[0].isAdded() && screen[0].getView() != null);
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) return false;
            }
            return true;
        });
        return screen[0].getView();
    }

    /** The row of the list that shows a text containing the given one, scrolled to and laid out. */
    private static View rowWith(RecyclerView list, String text) throws Exception {
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && showsPart(holder.itemView, text)) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** Whether a text view in the view shows exactly that text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Whether a text view in the view shows a text containing that one. */
    private static boolean showsPart(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsPart(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private void click(int id) throws Exception {
        click(host.findViewById(id));
    }

    private static void click(View parent, int id) throws Exception {
        click(parent.findViewById(id));
    }

    /** Taps a view the user can see. */
    private static void click(View view) throws Exception {
        assertTrue(view.isShown());
        assertTrue(view.performClick());
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper while the server answers, until the condition holds (30 s at most). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        StringBuilder shown = new StringBuilder("timed out; alerts shown:");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) shown.append(" [").append(shadowOf((AlertDialog) dialog).getMessage()).append(']');
        }
        throw new AssertionError(shown);
    }

    // endregion
    /** A guest checked in today is welcomed on a plain start (75), on a device that has not welcomed them yet. */
    @Test
    public void checkedInGuestIsWelcomedOnAPlainStart() throws Exception {
        Realm realm = GetRealmInstance.getInstance(RuntimeEnvironment.getApplication());
        realm.beginTransaction();
        realm.delete(ROBookingHistory.class);
        realm.commitTransaction();
        host = start(EMAIL, PASSWORD);
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textTitle) != null);
        assertEquals("Welcome to Agios Prokopios Sun & Sea", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textTitle)).getText().toString());
    }

    /** Today's checked-in booking books a service from its details (61), which the server adds to it. */
    @Test
    public void servicesAreBookedAfterCheckIn() throws Exception {
        host = start(EMAIL, PASSWORD);
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        host.showMyBooking();
        click(rowWith(waitForScreen("fragmentMyBookings").findViewById(R.id.rv_user_bookings), "Agios Prokopios Sun & Sea"), R.id.tv_show_QRcode);
        click(waitForScreen("fragmentShowQRCode"), R.id.tv_book_services);
        View services = waitForScreen("fragmentServices");
        click(rowWith(services.findViewById(R.id.rv_services), "Sun cream"), R.id.imgServiceIncrease);
        click(services, R.id.tv_services_next);
        click(waitForScreen("fragmentCompletePayment"), R.id.tv_apply_order);
        waitForScreen("fragmentPaymentSuccess");
        assertEquals("1", byDay(myBookings()).get(day(0)).getString("services_count"));
    }

    /** The BAN notifications of a beach and of a water-sports centre (49) open the form, which reaches each owner (51). */
    @Test
    public void banFormsFromTheListReachTheOwners() throws Exception {
        host = start("maria@example.com", "beach2024");
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        for (String property : new String[]{"Myrtos Sun Lounge", "Agia Marina Boat and Fun"}) {
            host.loadFragmentInContainer(27);
            click(rowWith(waitForScreen("fragmentNotification").findViewById(R.id.recycleview), property), R.id.rl_main);
            View form = waitForScreen("fragmentNotificationBan");
            ((EditText) form.findViewById(R.id.edit_note)).setText("The storm kept me away.");
            click(form, R.id.btn_submit);
            waitFor(() -> ("Thank you. Your comments have been sent to " + property + ".").equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A beach's new times for two requests, opened from their notifications (66), are accepted (67) and rejected (68). */
    @Test
    public void sunbedProposalsAreAcceptedAndRejected() throws Exception {
        host = start("maria@example.com", "beach2024");
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        answerProposal("of " + Utility.DATE_FORMAT_DISPLAY.format(date(2)), R.id.btn_accept);
        answerProposal("of " + Utility.DATE_FORMAT_DISPLAY.format(date(3)), R.id.btn_reject);
        Map<String, JSONObject> byDay = byDay(myBookings());
        assertEquals("CONFIRMED 14:00 - 18:30 12.00", byDay.get(day(2)).getString("booking_status") + " "
                + byDay.get(day(2)).getString("policyStr") + " " + byDay.get(day(2)).getString("total_cost"));
        assertEquals("CANCELLED", byDay.get(day(3)).getString("booking_status"));
    }

    /** Rejecting a water-sports centre's new time (82) cancels the request. */
    @Test
    public void waterSportProposalIsRejected() throws Exception {
        host = start("maria@example.com", "beach2024");
        click(waitForScreen("fragmentSelectCategory"), R.id.relLayWatersport);
        answerProposal("proposes 16:00", R.id.btn_reject);
        for (JSONObject order : myOrders().values()) assertFalse(order.getString("order_date").equals(day(4)));
    }

    /** When the ride fills up while the user pays, the screen shows the server's reason (43, transaction.ErrorText). */
    @Test
    public void refusedOrderShowsTheServersReason() throws Exception {
        host = start(EMAIL, PASSWORD);
        String time = activityPaymentScreen();
        click(waitForScreen("fragmentWaterSportsCompletePayment"), R.id.tv_creditcard_info);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_cod));
        Attribute other = new Attribute();
        other.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", host));
        other.setProperty_id("201");
        other.setActivity_id("301");
        other.setOrderDate(day(2));
        other.setPaymentType("Cash");
        Orders one = new Orders();
        one.setStartTime(time.split("-")[0].trim());
        other.setOrders(new ArrayList<>(Collections.singletonList(one)));
        while (((MessageObjectResponseHandler) call(host, 43, other)).getUsr_error().isEmpty()) {
            // others book the ride's last places
        }
        click(R.id.tv_apply_order);
        answer("Error code - 400\nError - Free places left at " + one.getStartTime() + ": 0.", DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Replies come in the language of the app's table (63), whatever the user's stored one: a Greek user
     * on an English device and an English user on a Greek device see free seats and are signed out by
     * the table's token_expire.
     */
    @Test
    public void repliesComeInTheLanguageOfTheAppsTable() throws Exception {
        for (String[] user : new String[][]{{"maria@example.com", "beach2024", "1"}, {EMAIL, PASSWORD, "2"}}) {
            if (user[2].equals("2")) PreferenceData.setStringPrefs("selected_language", RuntimeEnvironment.getApplication(), "2");
            host = start(user[0], user[1]);
            chooseFreeItem();
            Attribute expired = new Attribute();
            expired.setAuth_token("expired");
            assertEquals(LanguageFetcher.getStringFromNetwork(host, "token_expire"),
                    new JSONObject((String) call(host, WebConstants.API_GET_USER_BOOKINGS, expired)).getString("usr_error"));
        }
    }

    /** Bookings by the day they are for (one a day in these tests). */
    private static Map<String, JSONObject> byDay(Map<String, JSONObject> bookings) throws Exception {
        Map<String, JSONObject> byDay = new HashMap<>();
        for (JSONObject booking : bookings.values()) byDay.put(booking.getString("expected_date").substring(0, 10), booking);
        return byDay;
    }

    /** From the notifications, opens the proposal whose row shows that text (66 / 80) and presses accept or reject. */
    private void answerProposal(String rowText, int button) throws Exception {
        host.loadFragmentInContainer(27);
        click(rowWith(waitForScreen("fragmentNotification").findViewById(R.id.recycleview), rowText), R.id.rl_main);
        Activity details = Robolectric.buildActivity(RescheduleDetailActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> details.findViewById(button).isShown());
        click(details.findViewById(button));
        waitFor(details::isFinishing);
    }
}
