/*
 * Robolectric tests that drive PeldevanHostActivity's beach-side screens with real taps and typed
 * text, wait on the main looper for server replies, then check both the views and what the server
 * holds, asked through the app's own request classes. Each test first sets up an account with
 * signUp or logIn, which write the sign-in preferences and load the server's strings. start() then
 * builds the host and waits for the category screen, and most tests call chooseSunbeds before
 * opening menus or beaches. Screens are found by fragment tag through screen and visible, rows by
 * scrolling RecyclerViews with item and row, and waitFor and settle advance the main looper in
 * short steps so that replies can arrive. The host and token fields are per-test state: each
 * start() replaces host and each signUp or logIn replaces token, while the static
 * PeldeVan.deepLinkData is set by one test and cleared after every test.
 */
package com.peldevan.sunbeds.fragments;

import static com.peldevan.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldevan.R;
import com.peldevan.TestSupport;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.sunbeds.PeldeVan;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentCompletePayment;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.model.Bookings;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.RowDetails;
import com.peldevan.sunbeds.webservice.model.Rows;
import com.peldevan.sunbeds.webservice.model.TimeSlot;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The beach-side browsing and account jobs,
 * driven through PeldevanHostActivity's screens as a signed-in user would: tap, type, wait for the
 * replacement server (stubs/server), then read the screen or ask the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BeachJobsTest {

    /**
     * Beach names the tests use to find rows in the lists; the Kavouri beach is expected at the
     * top of the home list.
     */
    private static final String KAVOURI = "Kavouri Beach Club";
    private static final String NAXOS = "Agios Prokopios Sun & Sea";

    /**
     * The activity built by the most recent start(); screen, tap, menu, title and every other
     * screen helper read it, so start() must run before any of them.
     */
    private PeldevanHostActivity host;
    /**
     * Auth token set by the latest signUp or logIn through storeUser; myBooking, property and user
     * send it, so after a logIn they ask as the new account.
     */
    private String token;

    @Before
    public void startDevice() {
        TestSupport.startDevice();
    }

    /**
     * deepLinkData is static, so a link left set by one test would still be there when the next
     * test builds its host; clearing it after each test stops that carry-over.
     */
    @After
    public void forgetTheLink() {
        PeldeVan.deepLinkData = null;
    }

    @Test
    public void categoryTilesOpenTheirNearbyListsOrTheRestaurants() throws Exception {
        signUp();
        start();
        tap(screen("fragmentSelectCategory"), R.id.relLayWatersport);
        waitFor("water-sports list", () -> names().contains("Blue Wave Water Sports"));
        // The tile sets host.category: 2 after the water-sports tile here, and 1 after the beach
        // tile below.
        assertEquals(2, host.category);
        assertEquals("Water sports nearby", title());

        menu("Categories");
        tap(screen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        waitFor("beach list", () -> names().contains(KAVOURI));
        assertEquals(1, host.category);
        assertEquals("Beaches nearby", title());

        menu("Categories");
        // Earlier started activities are dropped so that getNextStartedActivity returns the one
        // started by the restaurant tile and not an older one left by the home screen.
        forgetStartedScreens();
        tap(screen("fragmentSelectCategory"), R.id.relLayRestaurant);
        // Unlike the other two tiles, the restaurant tile shows no list in the host; it starts
        // DashboardActivity instead.
        assertEquals(DashboardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void beachListShowsTheActiveBeachesAndKeepsFavouritesOnThePhone() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        List<String> names = names();
        // Only the first position is fixed; the full list is then compared as a set, so the order
        // of the other four beaches is not checked.
        assertEquals(KAVOURI, names.get(0));
        assertEquals(new HashSet<>(Arrays.asList(KAVOURI, NAXOS, "Elafonissi Beach Corner", "Myrtos Sun Lounge",
                "Paradise Beach Mykonos")), new HashSet<>(names));
        // In a home-list row this view shows the beach's area text, not a review count as it does
        // on the beach info screen.
        assertEquals("Naxos", text(row(list(), NAXOS), R.id.tv_noofreviews));

        ImageView favourite = row(list(), NAXOS).findViewById(R.id.img_favorite);
        assertFalse(favourite.isActivated());
        favourite.performClick();
        assertTrue(favourite.isActivated());

        // Going back to Categories and choosing sunbeds again rebuilds the list, so an activated
        // mark here shows that the favourite was kept on the phone, and the untouched row shows it
        // was kept only for that beach.
        menu("Categories");
        chooseSunbeds();
        assertTrue(row(list(), NAXOS).findViewById(R.id.img_favorite).isActivated());
        assertFalse(row(list(), KAVOURI).findViewById(R.id.img_favorite).isActivated());
    }

    // For a guest, the account pages that a guest may not open
    @Test
    public void guestBrowsesButIsAskedToSignInForTheAccountPages() throws Exception {
        // A token of "guest" together with the logged-in flag is the account state this test
        // browses under; loadStrings still runs because the screens take their texts from the
        // stored strings.
        PreferenceData.setStringPrefs("prefAuthenticationToken", RuntimeEnvironment.getApplication(), "guest");
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", RuntimeEnvironment.getApplication(), true);
        loadStrings();
        start();
        chooseSunbeds();
        assertEquals(5, names().size());

        // Each account entry only shows a toast; the checks at the end confirm that the home
        // screen is still there and that none of the account fragments was ever added.
        menu("Profile");
        assertEquals("You need to login first to view your profile", ShadowToast.getTextOfLatestToast());
        menu("My bookings");
        assertEquals("You need to login first to view your bookings", ShadowToast.getTextOfLatestToast());
        menu("Notifications");
        assertEquals("You need to login first to view notifications", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen("fragmentBeachHome"));
        assertNull(screen("fragmentEditProfile"));
        assertNull(screen("fragmentMyBookings"));
        assertNull(screen("fragmentNotification"));
    }

    @Test
    public void checkInLinkGreetsOnceAndOpensTheMenu() throws Exception {
        // signUp returns the new token, which bookBed uses to book, so the booking belongs to the
        // account the host is about to show.
        String code = bookBed(signUp());
        // The link carries the booking's confirmation code as booking_id and is set before
        // start(), so the host finds it when the beach list loads.
        PeldeVan.deepLinkData = "https://www.service-host.example/checkin?booking_id=" + code;
        start();
        chooseSunbeds();
        waitFor("welcome popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Welcome to " + KAVOURI, ((TextView) popup.findViewById(R.id.textTitle)).getText().toString());
        popup.findViewById(R.id.btnOk).performClick();
        // Pressing OK on the greeting leads straight to the menu tab of the booked beach, which
        // bookBed always books at property 71.
        waitFor("menu tab", () -> visible("fragmentPropertyMenu") && list("fragmentPropertyMenu", R.id.rv_property_menu).getAdapter().getItemCount() == 2);
        assertEquals("71", host.getBundle().getString("beachId"));

        // The same booking does not greet again.
        PeldeVan.deepLinkData = "https://www.service-host.example/checkin?booking_id=" + code;
        menu("Categories");
        chooseSunbeds();
        // Waiting until the host has cleared deepLinkData shows that the second link was read;
        // settle then leaves time for a popup that must not appear.
        waitFor("the link to be used", () -> PeldeVan.deepLinkData == null);
        settle();
        // The latest dialog is still the first greeting, now dismissed; a second greeting would
        // have become the latest dialog and be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterNarrowsTheListToTheServersMatches() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        host.findViewById(R.id.iv_filter).performClick();
        // The filter screen is ready once the server's ten filter rows are in its adapter.
        waitFor("filters", () -> list("fragmentPropertyFilter", R.id.rv_filter).getAdapter().getItemCount() == 10);

        tap(screen("fragmentPropertyFilter"), R.id.tv_apply_filter);
        // Applying with nothing chosen only shows this toast and leaves the filter screen open.
        assertEquals("Please choose at least one filter.", ShadowToast.getTextOfLatestToast());

        // A choice made after the top bar's Reset stays when its row is drawn again.
        host.findViewById(R.id.tv_right).performClick();
        // The top bar's Reset runs first, then the row's checkbox container is tapped to choose
        // the filter.
        row(list("fragmentPropertyFilter", R.id.rv_filter), "Pets allowed").findViewById(R.id.rl_filter_checkbox_container).performClick();
        // Scrolling to the first row and then finding the row again forces it to be bound anew, so
        // the choice must survive the rebind to still be applied.
        item(list("fragmentPropertyFilter", R.id.rv_filter), 0);
        row(list("fragmentPropertyFilter", R.id.rv_filter), "Pets allowed");
        tap(screen("fragmentPropertyFilter"), R.id.tv_apply_filter);
        // The server returns only the beaches matching the chosen filter; the result is compared
        // as a set, so order does not matter.
        waitFor("filtered list", () -> new HashSet<>(names()).equals(new HashSet<>(Arrays.asList(NAXOS, "Elafonissi Beach Corner"))));
        assertNull(screen("fragmentPropertyFilter"));
    }

    @Test
    public void textSearchOpensTheBeachAndIsKeptAsARecentSearch() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        host.findViewById(R.id.img_search).performClick();
        settle();
        // After settling, the search screen may already show its input dialog; only when none is
        // showing is the place field tapped to open it.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            tap(screen("fragmentSearch"), R.id.places_autocomplete);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText("naxos");
        dialog.findViewById(R.id.btn_search).performClick();
        // Typing "naxos" gives exactly one result from the server.
        waitFor("search results", () -> list("fragmentSearch", R.id.rv_search_results).getAdapter().getItemCount() == 1);

        row(list("fragmentSearch", R.id.rv_search_results), NAXOS).findViewById(R.id.ll_searched_results).performClick();
        waitFor("beach screen", () -> shows(screen("fragmentBeachInfo").getView(), NAXOS));

        host.findViewById(R.id.tv_back).performClick();
        // Going back from the beach returns to the search screen, where the recent-search list is
        // now visible with the beach just opened.
        waitFor("recent searches", () -> visible("fragmentSearch")
                && screen("fragmentSearch").getView().findViewById(R.id.rv_show_recent_search).getVisibility() == View.VISIBLE);
        row(list("fragmentSearch", R.id.rv_show_recent_search), NAXOS).findViewById(R.id.ll_searched_results).performClick();
        // Beach id 72 belongs to the Naxos beach, so opening it from recent searches leads to the
        // same beach container.
        waitFor("beach screen again", () -> "72".equals(host.getBundle().getString("beachId")) && visible("fragmentBeachInfoContainer"));
    }

    @Test
    public void beachScreenShowsItsInfoOffersAndMenuTabs() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        openBeach(KAVOURI);
        View info = screen("fragmentBeachInfo").getView();
        assertEquals(KAVOURI, text(info, R.id.tv_beach_name));
        assertTrue(text(info, R.id.tv_beach_address).length() > 0);
        // On the info screen this view shows the server's review count in brackets, unlike the
        // home-list row.
        assertEquals("(2 Reviews)", text(info, R.id.tv_noofreviews));

        tap(screen("fragmentBeachInfo"), R.id.tvOffers);
        // Each tab switch must both show the new tab and hide the previous one, which the
        // conditions here and below check.
        waitFor("offers tab", () -> visible("fragmentOffers") && !visible("fragmentBeachInfo"));
        assertTrue(shows(row(list("fragmentOffers", R.id.rvOffersList), "Early week deal"), "15% off"));

        tap(screen("fragmentOffers"), R.id.tvServices);
        waitFor("menu tab", () -> visible("fragmentPropertyMenu") && !visible("fragmentOffers")
                && list("fragmentPropertyMenu", R.id.rv_property_menu).getAdapter().getItemCount() == 2);

        tap(screen("fragmentPropertyMenu"), R.id.tvInfo);
        waitFor("info tab", () -> visible("fragmentBeachInfo") && !visible("fragmentPropertyMenu"));
    }

    // The VIP code
    @Test
    public void vipCodeIsCheckedByTheServer() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        openBeach(KAVOURI);
        enterVipCode("WRONG");
        waitFor("refusal", () -> "The VIP code is not correct.".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the VIP icon stays clickable, so the code can be entered again.
        assertTrue(screen("fragmentBeachInfo").getView().findViewById(R.id.img_vip).isClickable());

        enterVipCode("kavouri-vip");
        waitFor("acceptance", () -> "Your VIP code has been accepted.".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is accepted the icon stops taking clicks.
        assertFalse(screen("fragmentBeachInfo").getView().findViewById(R.id.img_vip).isClickable());
        // The server's own record for property 71, read with this account's token, now marks it as
        // VIP.
        assertEquals("1", property("71").getString("is_vip"));
    }

    @Test
    public void menuPageOpensFullScreenAtTheChosenPage() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        openBeach(KAVOURI);
        tap(screen("fragmentBeachInfo"), R.id.tvServices);
        waitFor("menu tab", () -> visible("fragmentPropertyMenu") && list("fragmentPropertyMenu", R.id.rv_property_menu).getAdapter().getItemCount() == 2);

        // The tap goes to the second menu item (position 1), so the detail pager must open on that
        // page.
        item(list("fragmentPropertyMenu", R.id.rv_property_menu), 1).findViewById(R.id.view_click).performClick();
        waitFor("menu page", () -> visible("fragmentMenuDetail"));
        ViewPager2 pages = screen("fragmentMenuDetail").getView().findViewById(R.id.rv_property_menu);
        assertEquals(2, pages.getAdapter().getItemCount());
        // The pager holds both menu pages and opens at index 1, the item that was tapped.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(PeldevanHostActivity.FRAGMENT_PROPERTY_MENU_DETAIL, host.currentFragment);
    }

    @Test
    public void galleryPagesThroughTheImagesAndSharesOne() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        openBeach(KAVOURI);
        tap(screen("fragmentBeachInfo"), R.id.img_beach_logo);
        waitFor("gallery", () -> visible("fragmentDisplayGallery"));
        ViewPager pager = screen("fragmentDisplayGallery").getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The title is the 1-based page over the count: page index 0 of 3 reads "1 of 3", and
        // setCurrentItem(2) below gives "3 of 3".
        assertEquals("1 of 3", title());
        pager.setCurrentItem(2);
        settle();
        assertEquals("3 of 3", title());

        // Activities started earlier are dropped so that the next started activity is the share
        // chooser.
        forgetStartedScreens();
        host.findViewById(R.id.img_share).performClick();
        // The test waits because the chooser starts only after the image has been written to a
        // file.
        waitFor("share sheet", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("gr.differend.summerize.customer.provider", image.getAuthority());
        // The stream Uri's last path segment names a file in the cache's images folder; a
        // non-empty file there shows the shown image was saved before sharing.
        File saved = new File(new File(host.getCacheDir(), "images"), image.getLastPathSegment());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void visitorReadsTheReviewsAndPostsOne() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        openBeach(NAXOS);
        tap(screen("fragmentBeachInfo"), R.id.tv_noofreviews);
        waitFor("reviews", () -> visible("fragmentPeldevanPropertyReview")
                && list("fragmentPeldevanPropertyReview", R.id.rv_propertyreviewlist).getAdapter().getItemCount() >= 1);
        assertTrue(shows(screen("fragmentPeldevanPropertyReview").getView(), "Lovely sand and good value for the afternoon slot."));
        // The account that only signed up has no visit here, so the write button stays hidden.
        assertEquals(View.GONE, screen("fragmentPeldevanPropertyReview").getView().findViewById(R.id.tv_addcomment).getVisibility());

        // Nikos (seed data) was at this beach yesterday and has not reviewed it yet; the server keeps
        // one review per visitor, so this runs once per server start.
        logIn("nikos@example.com", "sunset123");
        // logIn has replaced the stored account, so a fresh host is built to read the new
        // preferences.
        start();
        chooseSunbeds();
        openBeach(NAXOS);
        // The count is read from the server before posting so that the check at the end does not
        // depend on the seed data.
        int before = reviewCount("72");
        tap(screen("fragmentBeachInfo"), R.id.tv_noofreviews);
        waitFor("write button", () -> visible("fragmentPeldevanPropertyReview")
                && screen("fragmentPeldevanPropertyReview").getView().findViewById(R.id.tv_addcomment).getVisibility() == View.VISIBLE);
        tap(screen("fragmentPeldevanPropertyReview"), R.id.tv_addcomment);
        waitFor("review form", () -> visible("fragmentAddReview"));
        View form = screen("fragmentAddReview").getView();
        // Saving with an empty text sets an error on the review field and posts nothing.
        host.findViewById(R.id.tv_right).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.etWriteReview)).getError());
        ((EditText) form.findViewById(R.id.etWriteReview)).setText("Clear water, friendly staff.");
        ((RatingBar) form.findViewById(R.id.rbSelectRating)).setRating(5);
        host.findViewById(R.id.tv_right).performClick();

        // The form closes and the review list, reloaded from the server, shows the new text.
        waitFor("new review listed", () -> screen("fragmentAddReview") == null
                && shows(screen("fragmentPeldevanPropertyReview").getView(), "Clear water, friendly staff."));
        assertEquals(View.GONE, screen("fragmentPeldevanPropertyReview").getView().findViewById(R.id.tv_addcomment).getVisibility());
        // Both the server count and the info screen's label rise by one: if before was 4, the
        // label reads "(5 Reviews)".
        assertEquals(before + 1, reviewCount("72"));
        assertEquals("(" + (before + 1) + " Reviews)", text(screen("fragmentBeachInfo").getView(), R.id.tv_noofreviews));
    }

    @Test
    public void myBookingsListsTheBookingAndCancelsIt() throws Exception {
        String code = bookBed(signUp());
        start();
        chooseSunbeds();
        menu("My bookings");
        waitFor("bookings", () -> visible("fragmentMyBookings") && list("fragmentMyBookings", R.id.rv_user_bookings).getAdapter().getItemCount() == 1);
        View booking = item(list("fragmentMyBookings", R.id.rv_user_bookings), 0);
        assertEquals(KAVOURI, text(booking, R.id.tv_propertyname));
        // The row shows the item count and type, and the bill ends with the single bed's price as
        // the server priced it.
        assertTrue(text(booking, R.id.tv_booked_itemcount).contains("1 BED"));
        assertTrue(text(booking, R.id.tv_total_bill).endsWith("12.00"));
        // Booked for today or tomorrow: not yet completed, so it can be cancelled.
        assertEquals(View.VISIBLE, booking.findViewById(R.id.txt_cancel_booking).getVisibility());

        // Cancelling first asks for confirmation in an alert dialog; its positive button sends the
        // cancellation.
        booking.findViewById(R.id.txt_cancel_booking).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The list is reloaded after cancelling, and the first row no longer shows a cancel link.
        waitFor("list refreshed", () -> item(list("fragmentMyBookings", R.id.rv_user_bookings), 0)
                .findViewById(R.id.txt_cancel_booking).getVisibility() != View.VISIBLE);
        // The server's record for this confirmation code is now CANCELLED; myBooking gives an
        // empty object when the code is missing, and getString on it would fail the test.
        assertEquals("CANCELLED", myBooking(code).getString("booking_status"));
    }

    @Test
    public void bookingDetailsShowTheConfirmationAsAQrCode() throws Exception {
        String code = bookBed(signUp());
        start();
        chooseSunbeds();
        menu("My bookings");
        waitFor("bookings", () -> visible("fragmentMyBookings") && list("fragmentMyBookings", R.id.rv_user_bookings).getAdapter().getItemCount() == 1);
        item(list("fragmentMyBookings", R.id.rv_user_bookings), 0).findViewById(R.id.tv_show_QRcode).performClick();
        waitFor("details", () -> visible("fragmentShowQRCode"));

        View details = screen("fragmentShowQRCode").getView();
        assertEquals(KAVOURI, text(details, R.id.tv_beach_name));
        assertEquals(code, text(details, R.id.tv_confirmation_code));
        // bookBed always pays in cash, so the details show CASH as the payment.
        assertEquals("CASH", text(details, R.id.tv_paidby));
        // The QR bitmap's pixels are copied row by row (stride = width) into an ARGB array of
        // width × height, turned into a binary bitmap with ZXing and decoded; the decoded text
        // must be exactly the confirmation code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // The back button returns to the bookings list, not to the home screen.
        host.findViewById(R.id.tv_back).performClick();
        waitFor("bookings again", () -> visible("fragmentMyBookings"));
    }

    @Test
    public void notificationsListTheServersMessages() throws Exception {
        String code = bookBed(signUp());
        start();
        chooseSunbeds();
        menu("Notifications");
        waitFor("notifications", () -> visible("fragmentNotification")
                && list("fragmentNotification", R.id.recycleview).getAdapter() != null);
        // A booking that starts within a day is also reminded of, in a newer row.
        RecyclerView rows = list("fragmentNotification", R.id.recycleview);
        View first = item(rows, 0);
        // When the newest row is a reminder, the confirmation is the next row down.
        if (text(first, R.id.txt_desc).startsWith("Booking reminder")) first = item(rows, 1);
        assertEquals(KAVOURI, text(first, R.id.txt_title));
        assertTrue(text(first, R.id.txt_desc).startsWith("Booking confirmed\nYour booking " + code + " at " + KAVOURI));
        // With at least one row, the empty-list text stays hidden.
        assertEquals(View.GONE, screen("fragmentNotification").getView().findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void profileChangesAreSavedOnTheServer() throws Exception {
        signUp();
        start();
        menu("Profile");
        waitFor("profile", () -> visible("fragmentEditProfile"));
        View profile = screen("fragmentEditProfile").getView();
        assertEquals("Beach Tester", text(profile, R.id.etProfileName));

        // Another account's email is refused by the server and nothing changes.
        String email = text(profile, R.id.etProfileEmail);
        ((EditText) profile.findViewById(R.id.etProfileEmail)).setText("maria@example.com");
        // The top bar's right button sends the profile to the server.
        host.findViewById(R.id.tv_right).performClick();
        // The progress shown during the request is itself an alert dialog, so the wait skips
        // ProgressDialog until the server's refusal is showing.
        waitFor("refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("An account with this email already exists.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // After the refusal, the server still holds the account's own email.
        assertEquals(email, user().getEmail());

        ((EditText) profile.findViewById(R.id.etProfileEmail)).setText(email);
        ((EditText) profile.findViewById(R.id.etProfileName)).setText("Eleni Beach");
        host.findViewById(R.id.tv_right).performClick();
        waitFor("saved", () -> "Your profile has been updated.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Eleni Beach", user().getFullName());
        // The new name is also stored in the phone's preferences, where storeUser first put it.
        assertEquals("Eleni Beach", PreferenceData.getStringPrefs("prefUserName", host));
    }

    @Test
    public void termsAndPrivacyShowTheServersTexts() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        menu("Terms of service");
        // page() reads the HTML last loaded into the about screen's WebView; both menu entries use
        // that screen, so each wait looks for its own heading.
        waitFor("terms", () -> page().contains("<h2>Terms of service</h2>"));
        assertEquals("Terms of service", title());
        menu("Privacy policy");
        waitFor("privacy", () -> page().contains("<h2>Privacy policy</h2>"));
        assertEquals("Privacy policy", title());
    }

    @Test
    public void helpShowsTheVersionAndCallsSupport() throws Exception {
        signUp();
        start();
        chooseSunbeds();
        menu("Help");
        waitFor("help", () -> visible("fragmentVersion"));
        assertEquals("Version 1.0", text(screen("fragmentVersion").getView(), R.id.txt_version));
        // CALL_PHONE is granted before the tap, so the tap starts the call with no permission
        // step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        forgetStartedScreens();
        tap(screen("fragmentVersion"), R.id.btn_call);
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+301234567890", call.getDataString());
    }

    // The home and help screens ask for their permissions and act once allowed
    @Test
    public void allowingLocationShowsDistancesAndAllowingCallsPlacesTheCall() throws Exception {
        signUp();
        // A last known GPS location is set before the host starts, so the home list can use it
        // once location is allowed.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.80);
        here.setLongitude(23.77);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        start();
        chooseSunbeds();
        // Before the permission is allowed, the distance view is hidden.
        assertEquals(View.GONE, row(list(), KAVOURI).findViewById(R.id.tv_distance).getVisibility());
        TestSupport.allow(host, Manifest.permission.ACCESS_FINE_LOCATION);
        // After allowing, the row shows the distance from that location to the beach with two
        // decimals and "km".
        waitFor("distances", () -> text(row(list(), KAVOURI), R.id.tv_distance).equals("1.60 km"));

        menu("Help");
        waitFor("help", () -> visible("fragmentVersion"));
        forgetStartedScreens();
        // Here CALL_PHONE is not granted beforehand; the call intent appears only after the
        // permission is allowed.
        tap(screen("fragmentVersion"), R.id.btn_call);
        TestSupport.allow(host, Manifest.permission.CALL_PHONE);
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+301234567890", call.getDataString());
    }

    // ---- accounts and bookings, as the sign-in and booking screens leave them

    /** A new account (request 3), stored as after a sign-in; returns its token. */
    private String signUp() throws Exception {
        Attribute account = new Attribute();
        account.setEmail("beachjobs" + System.nanoTime() + "@example.com");
        account.setPassword("summer2024");
        account.setFullName("Beach Tester");
        account.setRole("Customer");
        // The reply is stored exactly as after a sign-in, which also sets the token field returned
        // below.
        storeUser((MessageArrayResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_REGISTER, account));
        return token;
    }

    /**
     * Stores an existing account the same way as signUp, replacing the token and every stored
     * preference.
     */
    private void logIn(String email, String password) throws Exception {
        Attribute credentials = new Attribute();
        credentials.setEmail(email);
        credentials.setPassword(password);
        storeUser((MessageArrayResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_LOGIN, credentials));
    }

    /** What MainActivity stores: the server's strings (63) and, from the account reply, the user (setUserPrefData). */
    private void storeUser(MessageArrayResponseHandler reply) throws Exception {
        // An empty usrError means the server accepted the request; any error fails the test before
        // a preference is written.
        assertEquals("", reply.getUsrError());
        token = reply.getAuthToken();
        // The account's details are the first entry of the reply's message list.
        MessageArray user = reply.getMessage().get(0);
        Context app = RuntimeEnvironment.getApplication();
        PreferenceData.setStringPrefs("prefAuthenticationToken", app, token);
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", app, true);
        PreferenceData.setStringPrefs("prefUserName", app, user.getFullName());
        PreferenceData.setStringPrefs("country_code", app, user.getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", app, user.getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", app, user.getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", app, user.getLanguage());
        PreferenceData.setStringPrefs("prefUserId", app, user.getUserId());
        PreferenceData.setStringPrefs("isFromFb", app, user.getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", app, user.getPhone_verified());
        PreferenceData.setStringPrefs("user_email", app, user.getEmail());
        PreferenceData.setStringPrefs("is_test", app, "0");
        // Only the exact value "1" is stored as "1"; anything else, null included, is stored as
        // "0".
        PreferenceData.setStringPrefs("is_sha1", app, "1".equals(user.getIs_sha1()) ? "1" : "0");
        // The strings are loaded last, after the account is stored.
        loadStrings();
    }

    /**
     * Asks the server for the strings of language 1 and stores the raw "message" text as the app's
     * language table, alongside the chosen language id.
     */
    private void loadStrings() throws Exception {
        Attribute strings = new Attribute();
        strings.setSelected_language_id("1");
        strings.setApp_type("CA");
        JSONObject reply = new JSONObject((String) call(RuntimeEnvironment.getApplication(), WebConstants.API_GET_STRING_LOCALES, strings));
        PreferenceData.setStringPrefs("selected_language", RuntimeEnvironment.getApplication(), "1");
        PreferenceData.setStringPrefs("language", RuntimeEnvironment.getApplication(), reply.getString("message"));
    }

    /**
     * A cash booking of a free bed at Kavouri in the first slot left today, or in tomorrow's first slot once
     * today's have ended, as the payment screen sends it (6, 7, 9).
     */
    private String bookBed(String token) throws Exception {
        // The date is taken in Europe/Athens time rather than the machine's default zone, so
        // "today" is the same day wherever the tests run.
        String date = LocalDate.now(ZoneId.of("Europe/Athens")).toString();
        Attribute day = new Attribute();
        day.setAuth_token(token);
        day.setProperty_id("71");
        day.setDate(date);
        List<TimeSlot> slots = ((MessageObjectResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_GETPROPERTYTIMESLOTS, day))
                .getBookingMapMessage().getTimeSlot();
        // No slot left today means today's slots have ended, so the request is repeated for
        // tomorrow.
        if (slots.isEmpty()) {
            date = LocalDate.now(ZoneId.of("Europe/Athens")).plusDays(1).toString();
            day.setDate(date);
            slots = ((MessageObjectResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_GETPROPERTYTIMESLOTS, day))
                    .getBookingMapMessage().getTimeSlot();
        }
        // The first slot returned is booked.
        TimeSlot slot = slots.get(0);
        day.setSlotTime(slot.getTime());
        Bookings bed = null;
        // Walks the layout's rows, then each row's items, then each item's time slots, and keeps
        // the first BED whose slot at the chosen time is Free; the null check stops later matches
        // from replacing it.
        for (Rows row : ((MessageObjectResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_GETLAYOUT, day)).getBookingMapMessage().getRows()) {
            for (RowDetails item : row.getRowDetails()) {
                for (TimeSlot t : item.getTimeSlot()) {
                    if (bed == null && item.getType().equals("BED") && t.getTime().equals(slot.getTime()) && t.getStatus().equals("Free")) {
                        bed = new Bookings();
                        bed.setItemId(item.getItem_id());
                        bed.setItemType(item.getType());
                        bed.setTimeSlotId(slot.getSlotId());
                        bed.setTime(slot.getTime());
                        bed.setPrice(t.getPrice());
                    }
                }
            }
        }
        FragmentCompletePayment.BookingAttribute booking = new FragmentCompletePayment.BookingAttribute();
        booking.setAuth_token(token);
        booking.setProperty_id("71");
        booking.setDate(date);
        booking.setSlotTime(slot.getTime());
        booking.setBookings(new ArrayList<>(Collections.singletonList(bed)));
        booking.setPaymentType("Cash");
        // The booking holds one bed, so the total cost is that bed's price.
        booking.setTotalCost(bed.getPrice());
        MessageObjectResponseHandler booked = (MessageObjectResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_ADDBOOKINGDETAILS, booking);
        assertEquals("", booked.getUsr_error());
        // The confirmation code is returned so that tests can find the booking on the server and
        // on the screens.
        return booked.getBookingMapMessage().getConfirmation_number();
    }

    // ---- what the server holds, asked through the app's request classes

    private JSONObject myBooking(String code) throws Exception {
        Attribute mine = new Attribute();
        mine.setAuth_token(token);
        JSONArray list = new JSONObject((String) call(RuntimeEnvironment.getApplication(), WebConstants.API_GET_USER_BOOKINGS, mine)).getJSONArray("message");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("confirmation_number").equals(code)) return list.getJSONObject(i);
        }
        return new JSONObject();
    }

    /**
     * Scans the property list for the id and fails the test with an AssertionError if the server
     * has no such property.
     */
    private JSONObject property(String id) throws Exception {
        Attribute browse = new Attribute();
        browse.setAuth_token(token);
        JSONArray list = new JSONObject((String) call(RuntimeEnvironment.getApplication(), WebConstants.GET_PROPERTY, browse)).getJSONArray("message");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("property_id").equals(id)) return list.getJSONObject(i);
        }
        throw new AssertionError("no property " + id);
    }

    /**
     * The server sends the review total as a string, so it is parsed here.
     */
    private int reviewCount(String id) throws Exception {
        return Integer.parseInt(property(id).getString("total_reviews"));
    }

    /**
     * Returns the first message entry of the details reply for the current token.
     */
    private MessageArray user() throws Exception {
        Attribute me = new Attribute();
        me.setAuth_token(token);
        return ((MessageArrayResponseHandler) call(RuntimeEnvironment.getApplication(), WebConstants.API_GET_USER_DETAILS, me)).getMessage().get(0);
    }

    // ---- the screens

    /** The host as the launch route leaves it: the category screen. */
    private void start() throws Exception {
        // setup() takes the activity through create, start and resume; the wait then covers the
        // host showing the category screen on its own.
        host = Robolectric.buildActivity(PeldevanHostActivity.class).setup().get();
        waitFor("category screen", () -> visible("fragmentSelectCategory"));
    }

    private void chooseSunbeds() throws Exception {
        tap(screen("fragmentSelectCategory"), R.id.relLayPeldeVan);
        waitFor("beach list", () -> names().contains(KAVOURI));
    }

    /** Taps the beach's row in the list and waits for its info tab. */
    private void openBeach(String name) throws Exception {
        row(list(), name).findViewById(R.id.ll_beach_details).performClick();
        waitFor("beach screen", () -> visible("fragmentBeachInfo") && shows(screen("fragmentBeachInfo").getView(), name));
    }

    /**
     * Nothing is awaited after Verify; callers wait for the server's toast.
     */
    private void enterVipCode(String code) throws Exception {
        tap(screen("fragmentBeachInfo"), R.id.img_vip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_vip_code)).setText(code);
        dialog.findViewById(R.id.btn_verify).performClick();
    }

    /** Opens the side menu and taps the item of that title. */
    private void menu(String item) throws Exception {
        // The menu icon opens the side menu; the label is then found by exact text in the menu's
        // view tree.
        host.findViewById(R.id.iv_menu_icon).performClick();
        TextView label = find(host.resideMenu, item);
        assertNotNull("menu item " + item, label);
        ((View) label.getParent()).performClick();
        settle();
    }

    /** Drops what was started so far (such as the home screen's location permission request). */
    private void forgetStartedScreens() {
        while (shadowOf(host).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * Returns null while no fragment with that tag is in the host's fragment manager.
     */
    private Fragment screen(String tag) {
        return host.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * All four checks must hold, so a fragment that is added but hidden behind another tab counts
     * as not visible.
     */
    private boolean visible(String tag) {
        Fragment fragment = screen(tag);
        return fragment != null && fragment.isAdded() && fragment.isVisible() && fragment.getView() != null;
    }

    /**
     * Settles after each tap so that the work the click posts to the main looper has run before
     * the test reads the screen.
     */
    private void tap(Fragment screen, int id) throws Exception {
        screen.getView().findViewById(id).performClick();
        settle();
    }

    private String title() {
        return ((TextView) host.findViewById(R.id.tv_app_title)).getText().toString();
    }

    /**
     * Gives an empty string until something has been loaded, so a waitFor on it simply keeps
     * waiting.
     */
    private String page() {
        WebView web = screen("fragmentAbout").getView().findViewById(R.id.webview);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The home list (beaches or water-sports centres). */
    private RecyclerView list() {
        return list("fragmentBeachList", R.id.rv_propertyList);
    }

    /**
     * Throws while the screen or its view is missing; inside waitFor that counts as not yet.
     */
    private RecyclerView list(String tag, int id) {
        return screen(tag).getView().findViewById(id);
    }

    /** The names the home list shows, top to bottom. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        // The adapter is checked on every pass, so a list that has none yet gives no names.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            TextView name = row.findViewById(R.id.tv_beach_name);
            // Beach rows name their place in tv_beach_name and water-sports rows in
            // tv_watersports_name; the second is used when the first is absent.
            names.add((name != null ? name : (TextView) row.findViewById(R.id.tv_watersports_name)).getText().toString());
        }
        return names;
    }

    /** The row at a position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // Scrolling and idling 50 ms lets the RecyclerView lay out and bind the row; until then
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " is not shown");
        return holder.itemView;
    }

    /**
     * Scrolls through the rows from the top and returns the first whose text contains the given
     * text, failing when no row does.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (shows(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether a TextView in the tree shows a text containing this one. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Unlike shows, needs an exact match and returns the first such label found depth first, or
     * null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, while replies come in (10 s at most). */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Each of the 400 rounds advances the main looper's clock 20 ms and then sleeps 25 ms of
        // real time, which lets replies handled on other threads arrive.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (done.getAsBoolean()) return;
            } catch (RuntimeException | AssertionError notYet) {
                // the screen is not there yet
            }
            Thread.sleep(25);
        }
        // The description names what never came in the failure message.
        fail("timed out waiting for " + what);
    }

    /**
     * Ten fixed rounds of 20 ms looper time and 20 ms real sleep, with no condition; it is used
     * where a tap has nothing specific to wait for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
