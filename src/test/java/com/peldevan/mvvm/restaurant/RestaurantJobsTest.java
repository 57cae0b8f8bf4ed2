/*
 * Drives the restaurant part of the app under Robolectric against the test server, the way a user
 * reaches it. Each test signs a new customer up or logs a seeded one in, stores the preferences
 * the app's login stores, opens the host, taps its restaurant tile and builds the
 * DashboardActivity from the intent that tap recorded. It then taps views and reads their texts.
 * Results on the server are checked by calling the app's repositories and waiting on their
 * LiveData. All waiting runs the paused main looper: click and settle advance it by 100 ms, and
 * waitFor advances it in 20 ms steps until a condition holds.
 */
package com.peldevan.mvvm.restaurant;

import static com.peldevan.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldevan.R;
import com.peldevan.TestSupport;
import com.peldevan.mvvm.restaurant.category.CategoryFragment;
import com.peldevan.mvvm.restaurant.cms.CMSFragment;
import com.peldevan.mvvm.restaurant.favorite.FavoriteFragment;
import com.peldevan.mvvm.restaurant.info.InfoFragment;
import com.peldevan.mvvm.restaurant.info.model.ConfirmReservationResponseModel;
import com.peldevan.mvvm.restaurant.menu.MenuFragment;
import com.peldevan.mvvm.restaurant.my_reservation.MyReservationFragment;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;
import com.peldevan.mvvm.restaurant.my_reviews.MyReviewsFragment;
import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;
import com.peldevan.mvvm.restaurant.notification.NotificationFragment;
import com.peldevan.mvvm.restaurant.personalInfo.PersonalInfoFragment;
import com.peldevan.mvvm.restaurant.personalInfo.model.GetMyProfileInfoModel;
import com.peldevan.mvvm.restaurant.profile.ProfileFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.RestaurantDetailsFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantLisrtingInMapActivity;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;
import com.peldevan.mvvm.restaurant.reviews.PropertiesReviewsFragment;
import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;
import com.peldevan.mvvm.service.ConfirmReservationRepository;
import com.peldevan.mvvm.service.GetAllFavouriteRepository;
import com.peldevan.mvvm.service.MyReservationRepository;
import com.peldevan.mvvm.service.ProfileRepository;
import com.peldevan.mvvm.service.RestaurantDetailsRepository;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.menufragments.FragmentHome;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The restaurant jobs driven through DashboardActivity as the app reaches
 * it: the restaurant tile of FragmentSelectCategory in PeldevanHostActivity, with the preferences a
 * real login against the replacement server (stubs/server) leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RestaurantJobsTest {

    /**
     * Fixed when the class loads, in the JVM's default time zone. The booking helper, the date
     * picker and the assertions therefore all compare against the same date.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    /**
     * A bare activity used as the Context for the direct server calls and the preference reads and
     * writes. The tests read through it what the app's screens wrote, such as prefIsLoggedIn after
     * a sign-out.
     */
    private Activity plain;

    @Before
    public void setUp() {
        // Must come before any activity is built. Robolectric resets the application between
        // tests, so plain is built again for each test.
        TestSupport.startDevice();
        plain = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The list, a name search, a price chip, a cuisine chip and the next page on scrolling. */
    @Test
    public void browseSearchAndFilterRestaurants() throws Exception {
        // The listing is requested with the token that signUp stored, so a signed-in customer is
        // needed before the host opens.
        signUp();
        DashboardActivity dashboard = openRestaurants();
        RestaurantListingFragment listing = (RestaurantListingFragment) current(dashboard);
        View screen = listing.requireView();
        TextView total = screen.findViewById(R.id.txtViewTotalRestaurantList);
        RecyclerView rows = screen.findViewById(R.id.recyclerViewRestaurantResult);
        // The total counts all 18 matches, while the list holds only the first page of 15 rows.
        assertEquals("18 RESULTS", total.getText().toString());
        assertEquals(15, rows.getAdapter().getItemCount());

        // Scrolling to the end of the first page loads the second (a second after the first came).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A distance far larger than the list reaches the last row whatever the row height is, and
        // that loads the next page. The wait ends when 15 + 3 = 18 rows are there.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 18);

        EditText search = screen.findViewById(R.id.edtTextSearch);
        search.setText("sushi");
        // Calls the editor's action listener as the keyboard's search key would. Setting the text
        // alone does not search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> total.getText().toString().equals("1 RESULTS"));
        assertEquals(Arrays.asList("Nami Sushi"), column(rows, R.id.txtViewRestaurantName));

        // Clears the name so that the price chip's request carries no search text.
        search.setText("");
        click(withText(screen.findViewById(R.id.recyclerViewPriceList), "$$$"));
        waitFor(() -> total.getText().toString().equals("4 RESULTS"));
        assertEquals(Arrays.asList("Nami Sushi", "Blue Lagoon Lounge", "Elia Rooftop", "Astir Oyster Bar"),
                column(rows, R.id.txtViewRestaurantName));

        // The cuisine chip narrows the price result rather than replacing it: 4 rows become 2.
        click(withText(screen.findViewById(R.id.recyclerViewFoodType), "Japanese"));
        waitFor(() -> total.getText().toString().equals("2 RESULTS"));
        assertEquals(Arrays.asList("Nami Sushi", "Astir Oyster Bar"), column(rows, R.id.txtViewRestaurantName));
    }

    /**
     * Near by lists only the restaurants around the device, the closest first, with distances;
     * the filter's distance sort does the same.
     */
    @Test
    public void nearByShowsTheClosestRestaurantsFirst() throws Exception {
        signUp();
        // The fix must exist before the listing opens, so that near by has a position to measure
        // from.
        placeDevice(37.76, 23.90);
        View screen = current(openRestaurants()).requireView();
        TextView total = screen.findViewById(R.id.txtViewTotalRestaurantList);
        RecyclerView rows = screen.findViewById(R.id.recyclerViewRestaurantResult);

        // Each tap toggles near by. The first tap turns it on (2 rows) and the second tap turns it
        // off again (all 18).
        click(screen.findViewById(R.id.relLayoutNearBy));
        waitFor(() -> total.getText().toString().equals("2 RESULTS"));
        assertEquals(Arrays.asList("Saronida Beach Club", "Lagonisi Seaside Grill"), column(rows, R.id.txtViewRestaurantName));
        assertEquals(Arrays.asList("2.14km to place", "2.50km to place"), column(rows, R.id.txtViewLocationDistance));

        click(screen.findViewById(R.id.relLayoutNearBy));
        waitFor(() -> total.getText().toString().equals("18 RESULTS"));

        // Sorting by distance in the filter dialog turns near by on as well.
        click(screen.findViewById(R.id.txtViewFilter));
        // The latest dialog is the filter the tap just showed.
        Dialog filter = ShadowDialog.getLatestDialog();
        click(withText(filter.findViewById(R.id.recyclerViewSortBy), "Distance"));
        click(filter.findViewById(R.id.txtViewApply));
        // Sorting by distance gives the same 2 rows as the near by chip did.
        waitFor(() -> total.getText().toString().equals("2 RESULTS"));
    }

    /** The filter dialog's dinner type, cuisine and service sheets and sort order, then Reset. */
    @Test
    public void filterAndSortRestaurants() throws Exception {
        signUp();
        View screen = current(openRestaurants()).requireView();
        TextView total = screen.findViewById(R.id.txtViewTotalRestaurantList);
        RecyclerView rows = screen.findViewById(R.id.recyclerViewRestaurantResult);

        click(screen.findViewById(R.id.txtViewFilter));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Dinner type and sort order are chosen inside the filter dialog itself. Cuisine and
        // service each open a sheet on top of it.
        click(withText(filter.findViewById(R.id.recyclerViewTypesOfDinner), "Breakfast"));
        click(withText(filter.findViewById(R.id.recyclerViewSortBy), "Name"));
        click(filter.findViewById(R.id.txtViewCuisineType));
        // pickInSheet works on the latest dialog, which is the sheet here. The filter reference
        // taken earlier still points to the dialog underneath.
        pickInSheet("Vegetarian");
        click(filter.findViewById(R.id.txtViewServices));
        pickInSheet("Pet friendly");
        // The chosen cuisine is written back into the filter's field once the sheet's Save closes
        // it.
        assertEquals("Vegetarian", ((TextView) filter.findViewById(R.id.txtViewCuisineType)).getText().toString());
        click(filter.findViewById(R.id.txtViewApply));
        // All four choices combine to 2 rows, listed in name order because of the Name sort.
        waitFor(() -> total.getText().toString().equals("2 RESULTS"));
        assertEquals(Arrays.asList("Green Garden", "Kafe Akti"), column(rows, R.id.txtViewRestaurantName));

        click(screen.findViewById(R.id.txtViewFilter));
        // Reset is tapped in the dialog that this second tap on Filter shows, and it brings back
        // the full 18.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtViewReset));
        waitFor(() -> total.getText().toString().equals("18 RESULTS"));
    }

    /** Tapping the chosen dinner type again in the filter dialog drops that filter. */
    @Test
    public void deselectDinnerTypeInTheFilter() throws Exception {
        signUp();
        View screen = current(openRestaurants()).requireView();
        TextView total = screen.findViewById(R.id.txtViewTotalRestaurantList);

        click(screen.findViewById(R.id.txtViewFilter));
        Dialog filter = ShadowDialog.getLatestDialog();
        click(withText(filter.findViewById(R.id.recyclerViewTypesOfDinner), "Breakfast"));
        click(filter.findViewById(R.id.txtViewApply));
        // Breakfast alone leaves 5 of the 18 restaurants.
        waitFor(() -> total.getText().toString().equals("5 RESULTS"));

        click(screen.findViewById(R.id.txtViewFilter));
        // Fetched again because the tap on Filter shows the dialog anew, and the old reference
        // would be the earlier one.
        filter = ShadowDialog.getLatestDialog();
        // A second tap on the row already chosen removes the dinner type filter, so the count goes
        // from 5 back to 18.
        click(withText(filter.findViewById(R.id.recyclerViewTypesOfDinner), "Breakfast"));
        click(filter.findViewById(R.id.txtViewApply));
        waitFor(() -> total.getText().toString().equals("18 RESULTS"));
    }

    /** In the filter's "Good for" and payment lists only the row tapped last is marked. */
    @Test
    public void filterListsMarkOnlyTheRowTappedLast() throws Exception {
        signUp();
        View screen = current(openRestaurants()).requireView();
        click(screen.findViewById(R.id.txtViewFilter));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Both fields open a list that uses the same row list id recyclerViewStatus, so one loop
        // checks both. Each row text is a label plus a number, for example "Good for : 1".
        int[] opens = {R.id.txtViewGoodForList, R.id.txtViewPaymentTypes};
        String[] labels = {"Good for : ", "Payment type : "};
        for (int i = 0; i < opens.length; i++) {
            click(filter.findViewById(opens[i]));
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewStatus);
            // The latest dialog is the list just opened over the filter, so rows holds that list's
            // rows.
            click(withText(rows, labels[i] + 1));
            click(withText(rows, labels[i] + 2));
            // After the second tap, the first row's check mark is hidden and only the row tapped
            // last shows one.
            assertEquals(View.GONE, withText(rows, labels[i] + 1).findViewById(R.id.imgViewCheck).getVisibility());
            assertEquals(View.VISIBLE, withText(rows, labels[i] + 2).findViewById(R.id.imgViewCheck).getVisibility());
        }
    }

    /** The map screen's markers and cards, a price chip, a marker tap and a card tap. */
    @Test
    public void restaurantsOnTheMap() throws Exception {
        // openMap signs up, places the device at the given point and opens the map from the
        // listing.
        RestaurantLisrtingInMapActivity map = openMap(37.865, 23.75);
        RecyclerView cards = map.findViewById(R.id.recyclerViewRestaurantList);
        // 15 cards, the size of the listing's first page.
        waitFor(() -> cards.getAdapter().getItemCount() == 15);

        click(withText(map.findViewById(R.id.recyclerViewPriceList), "$$$"));
        waitFor(() -> cards.getAdapter().getItemCount() == 4);
        // The map's cards come in a different order from the listing rows for the same price
        // filter.
        assertEquals(Arrays.asList("Elia Rooftop", "Nami Sushi", "Blue Lagoon Lounge", "Astir Oyster Bar"),
                column(cards, R.id.txtViewRestaurantName));
        // The first card's marker is the one drawn as selected. markerIcon reads the resource that
        // the marker's drawable was made from.
        assertEquals(R.mipmap.ic_selected_marker, markerIcon(map, "Elia Rooftop"));

        // A marker tap moves the selected icon to that marker and returns the one selected before
        // to the plain icon.
        click(marker(map, "Blue Lagoon Lounge"));
        assertEquals(R.mipmap.ic_selected_marker, markerIcon(map, "Blue Lagoon Lounge"));
        assertEquals(R.mipmap.ic_marker, markerIcon(map, "Elia Rooftop"));

        // A card tap records an intent for DashboardActivity. Robolectric does not start it, so
        // the test builds the activity from that intent.
        click(withText(cards, "Nami Sushi"));
        Intent details = nextScreen(map);
        assertEquals(DashboardActivity.class.getName(), details.getComponent().getClassName());
        DashboardActivity second = Robolectric.buildActivity(DashboardActivity.class, details).setup().get();
        // The details arrive by request, so the wait ends only when both the details screen and
        // its Info tab have views.
        waitFor(() -> current(second) instanceof RestaurantDetailsFragment && infoOf(second) != null);
        assertEquals("Nami Sushi", ((TextView) infoOf(second).requireView().findViewById(R.id.txtViewRestaurantNameInfoTab)).getText().toString());
    }

    /** A row opens the restaurant's details, with its photos, and the tabs swap Info, Menu and Review. */
    @Test
    public void restaurantDetailsAndTabs() throws Exception {
        signUp();
        DashboardActivity dashboard = openRestaurants();
        RestaurantDetailsFragment details = openDetails(dashboard, "Psaropoula");
        // The photo pager holds this restaurant's 3 photos.
        assertEquals(3, ((ViewPager) details.requireView().findViewById(R.id.viewPagerSlidingImages)).getAdapter().getCount());

        // Each tap replaces the child fragment in the details screen's tab container. tab() reads
        // what that container holds now.
        click(details.requireView().findViewById(R.id.relLayMenu));
        assertTrue(tab(details) instanceof MenuFragment);
        click(details.requireView().findViewById(R.id.relLayReviews));
        assertTrue(tab(details) instanceof PropertiesReviewsFragment);
        click(details.requireView().findViewById(R.id.relLayInfo));
        assertTrue(tab(details) instanceof InfoFragment);
    }

    /** The heart adds the restaurant to the user's favourites on the server and takes it off again. */
    @Test
    public void favouriteHeart() throws Exception {
        // The user id is needed to ask the server for this user's favourites.
        String userId = signUp();
        RestaurantDetailsFragment details = openDetails(openRestaurants(), "Nami Sushi");

        ImageView heart = details.requireView().findViewById(R.id.imgViewFavorite);
        // picture returns 0 until Picasso has set a bitmap, so the wait also covers the image
        // loading.
        waitFor(() -> picture(heart) == R.mipmap.ic_heart);
        click(heart);
        waitFor(() -> picture(heart) == R.mipmap.ic_heart_fill);
        // Checked on the server, not only through the icon, so the tap really stored the
        // favourite.
        assertEquals(Arrays.asList("Nami Sushi"), favourites(userId));
        click(heart);
        waitFor(() -> picture(heart) == R.mipmap.ic_heart);
        assertTrue(favourites(userId).isEmpty());
    }

    /** The Info tab shows the restaurant's details from the server. */
    @Test
    public void restaurantInfo() throws Exception {
        signUp();
        // The fix lets the Info tab show a distance, which depends on the point given here.
        placeDevice(37.865, 23.75);
        RestaurantDetailsFragment details = openDetails(openRestaurants(), "Psaropoula");
        View info = tab(details).requireView();
        assertEquals("Psaropoula", text(info, R.id.txtViewRestaurantNameInfoTab));
        assertEquals("Taverna \u2022 Greek, Seafood $$", text(info, R.id.txtViewFoodTypeList));
        assertEquals("Akti Koumoundourou 12, Vouliagmeni", text(info, R.id.txtViewRestaurantAddress));
        assertEquals("3.90m to place", text(info, R.id.txtViewLocationDistance));
        assertEquals("+30 210 8900274", text(info, R.id.txtViewPhoneNumber));
        assertEquals("https://www.psaropoula.example", text(info, R.id.txtViewRestaurantWebsite));
        assertEquals("Family taverna in Vouliagmeni.", text(info, R.id.txtViewRestaurantDescription));
        assertEquals("Casual", text(info, R.id.txtViewDressCode));
        // Today's hours (closed on Mondays).
        assertEquals(LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY ? " - " : "12:00 PM - 11:30 PM",
                text(info, R.id.txtViewRestaurantWorkingHours));
        // The amenity names come back in the order the list binds them.
        assertEquals(Arrays.asList("Parking", "Wheelchair access", "Card payment"),
                column(info.findViewById(R.id.recyclerViewAmenities), R.id.txtViewAmenity));
        RecyclerView hours = info.findViewById(R.id.recyclerOperationalTime);
        // Six days: Monday has no hours, which is also why today's hours read " - " on a Monday.
        assertEquals(Arrays.asList("Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"), column(hours, R.id.txtDay));
        assertEquals("12:00 PM", column(hours, R.id.txtOpen).get(0));
        assertEquals("11:30 PM", column(hours, R.id.txtClose).get(0));
    }

    /**
     * Party size, date, lunch, its first free time, food, then the minimum consumption package:
     * the booking is stored for the lunch the user chose, and the reservations tab shows it.
     */
    @Test
    public void makeAReservation() throws Exception {
        String userId = signUp();
        DashboardActivity dashboard = openRestaurants();
        // The reserve button inside a listing row leads through the details screen to the booking
        // dialog.
        View row = withText(current(dashboard).requireView().findViewById(R.id.recyclerViewRestaurantResult), "Thalassa Beach Bar");
        click(row.findViewById(R.id.relLayMakeReservation));
        // Waits for the Info tab, because the booking dialog is shown only after the details have
        // arrived.
        waitFor(() -> infoOf(dashboard) != null);
        Dialog booking = ShadowDialog.getLatestDialog();
        click(withText(booking.findViewById(R.id.recyclerViewPartySize), "2"));
        click(booking.findViewById(R.id.linLayoutChoseDate));
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so the month value is lowered by one. For
        // example, March (3) is passed as 2.
        calendar.updateDate(TOMORROW.getYear(), TOMORROW.getMonthValue() - 1, TOMORROW.getDayOfMonth());
        click(calendar.getButton(DialogInterface.BUTTON_POSITIVE));
        click(withText(booking.findViewById(R.id.recyclerViewDinnerType), "Lunch"));
        RecyclerView times = booking.findViewById(R.id.recyclerViewChoseTime);
        // The free times come from the server once party size, date and meal are chosen, so the
        // list has no adapter or rows until then.
        waitFor(() -> times.getAdapter() != null && times.getAdapter().getItemCount() > 0);
        click(withText(times, "12:00 PM"));
        click(booking.findViewById(R.id.tv_food));
        // Completing the reservation shows the minimum consumption dialog read next.
        click(booking.findViewById(R.id.btnCompleteReservation));

        Dialog packages = ShadowDialog.getLatestDialog();
        RecyclerView offers = packages.findViewById(R.id.recyclerViewConsumptionList);
        // The packages arrive by request, and the list has no adapter until they do.
        waitFor(() -> offers.getAdapter() != null);
        click(withText(offers, "Beach table for 4"));
        click(packages.findViewById(R.id.btnConfirmReservation));
        Dialog summary = ShadowDialog.getLatestDialog();
        // Texts are looked up under the dialog's content view.
        assertEquals("Thalassa Beach Bar", text(summary.findViewById(android.R.id.content), R.id.txtViewRestaurantName));
        assertEquals("2 persons", text(summary.findViewById(android.R.id.content), R.id.txtViewPartySize));
        // The photos are counted from one, not shown with a debug label.
        withText(summary.findViewById(R.id.viewPagerDisplaySlidingImages), "1/3");
        // Cleared so that the wait below sees only the toast that the confirm tap shows.
        ShadowToast.reset();
        click(summary.findViewById(R.id.btnConfirmReservation));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Your table at Thalassa Beach Bar is booked"));

        // After the booking the dashboard switches to the reservations screen, and the wait also
        // requires its view to exist.
        waitFor(() -> current(dashboard) instanceof MyReservationFragment && current(dashboard).getView() != null);
        // Read back from the server. The date is stored in ISO form equal to TOMORROW.toString(),
        // and the time chosen as "12:00 PM" is stored as "12:00:00".
        MyReservationModel.Data.UpcomingBooking booked = reservations(userId).getUpcomingBookings().get(0);
        assertEquals("Thalassa Beach Bar", booked.getRestaurant().getName());
        assertEquals(TOMORROW.toString(), booked.getBookingDate());
        assertEquals("12:00:00", booked.getTimeSlot());
        RecyclerView upcoming = current(dashboard).requireView().findViewById(R.id.recyclerViewUpcomingItem);
        waitFor(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 1);
    }

    /** The Review tab shows the restaurant's averages and its reviews, newest first. */
    @Test
    public void restaurantReviews() throws Exception {
        signUp();
        RestaurantDetailsFragment details = openDetails(openRestaurants(), "Psaropoula");
        click(details.requireView().findViewById(R.id.relLayReviews));
        // The Review tab fills from a request, so the wait holds both the tab type and the review
        // count of 2.
        waitFor(() -> tab(details) instanceof PropertiesReviewsFragment
                && text(tab(details).requireView(), R.id.txtViewTotalReviews).equals("Reviews (2)"));
        View reviews = tab(details).requireView();
        // The averages are shown with one decimal place.
        assertEquals("4.3", text(reviews, R.id.txtViewOverallRating));
        assertEquals("4.5", text(reviews, R.id.txtViewFoodRating));
        assertEquals("4.0", text(reviews, R.id.txtViewServiceRating));
        assertEquals("4.0", text(reviews, R.id.txtViewItemEnvironmentRatings));
        assertEquals("4.5", text(reviews, R.id.txtViewCostRatings));
        RecyclerView list = reviews.findViewById(R.id.recyclerViewReviewList);
        // Two reviewers, newest first, and the first row's comment is checked below.
        assertEquals(Arrays.asList("Nikos Georgiou", "Maria Papadopoulou"), column(list, R.id.txtViewTitleReviewUserName));
        assertEquals("Good food, service was slow on a busy Sunday.", column(list, R.id.txtViewItemTDescription).get(0));
    }

    /** The Menu tab lists the menu pages; one opens full screen with the server's picture. */
    @Test
    public void restaurantMenu() throws Exception {
        signUp();
        RestaurantDetailsFragment details = openDetails(openRestaurants(), "Psaropoula");
        click(details.requireView().findViewById(R.id.relLayMenu));
        RecyclerView pages = tab(details).requireView().findViewById(R.id.recyclerViewMenu);
        assertEquals(2, pages.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // first row is scrolled into view and the looper is run first.
        pages.scrollToPosition(0);
        settle();
        click(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgViewMenu));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        ImageView image = page.findViewById(R.id.imageView);
        // Waits for Picasso to put a drawable into the full screen image view, and checks the
        // drawable's intrinsic height against 640.
        waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicHeight() == 640);
        click(page.findViewById(R.id.imgViewClose));
        // The close icon dismisses the page dialog.
        assertFalse(page.isShowing());
    }

    /** The reservations tab lists the upcoming booking and the cancelled one, with counts. */
    @Test
    public void myReservations() throws Exception {
        String userId = signUp();
        // Two bookings for tomorrow: restaurant 10 at 13:00 for 4, and restaurant 7 at 12:30 for
        // 2.
        book(userId, 10, "13:00:00", 2, 4);
        book(userId, 7, "12:30:00", 2, 2);
        // Takes the first upcoming booking, which this test then cancels and expects to find in
        // the past list.
        int kafeAkti = reservations(userId).getUpcomingBookings().get(0).getId();
        // A status code of 1 is the success code that every direct server call here asserts.
        assertEquals(1, (int) await(MyReservationRepository.myReservationRepository.cancelMyBooking(userId, kafeAkti)).getStatusCode());

        DashboardActivity dashboard = openRestaurants();
        View screen = openTab(dashboard, 1, MyReservationFragment.class);
        // Both counts are shown in brackets: one booking upcoming and one cancelled.
        waitFor(() -> text(screen, R.id.txtViewUpcomingFavoriteItem).equals("(1)"));
        assertEquals("(1)", text(screen, R.id.txtViewPastItemCount));
        RecyclerView upcoming = screen.findViewById(R.id.recyclerViewUpcomingItem);
        assertEquals(Arrays.asList("Limanaki"), column(upcoming, R.id.txtViewUpcomingRestaurantName));
        assertEquals(Arrays.asList("Reservations for 4 persons"), column(upcoming, R.id.txtViewUpcomingReservationPersons));
        assertEquals(Arrays.asList("Reservation wait for confirmation"), column(upcoming, R.id.txtViewUpcomingReservationStatus));
        // The date is formatted with the US locale so that day and month names match. The 13:00:00
        // slot shows in 12-hour form, as 01:00 PM.
        assertEquals(Arrays.asList(TOMORROW.format(DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US)) + " at 01:00 PM"),
                column(upcoming, R.id.txtViewUpcomingReservationDateAndTime));
        RecyclerView past = screen.findViewById(R.id.recyclerViewPastRestaurantItem);
        assertEquals(Arrays.asList("Kafe Akti"), column(past, R.id.txtViewUpcomingRestaurantName));
        assertEquals(Arrays.asList("Cancelled"), column(past, R.id.txtViewUpcomingReservationStatus));
    }

    /** An upcoming booking's details dialog cancels it on the server, and it moves to the past list. */
    @Test
    public void cancelAnUpcomingReservation() throws Exception {
        String userId = signUp();
        book(userId, 10, "12:00:00", 2, 2);
        View screen = openTab(openRestaurants(), 1, MyReservationFragment.class);
        RecyclerView upcoming = screen.findViewById(R.id.recyclerViewUpcomingItem);
        // The reservations screen loads its list by request, so the wait needs an adapter with
        // exactly the one booking.
        waitFor(() -> upcoming.getAdapter() != null && upcoming.getAdapter().getItemCount() == 1);

        // A tap on the row opens the booking's details dialog.
        click(withText(upcoming, "Limanaki"));
        Dialog details = ShadowDialog.getLatestDialog();
        View content = details.findViewById(android.R.id.content);
        assertEquals("Limanaki", text(content, R.id.txtViewRestaurantName));
        // The 12:00:00 slot reads as 12:00 PM in the dialog.
        assertEquals("12:00 PM", text(content, R.id.txtViewTime));
        assertEquals("2 persons", text(content, R.id.txtViewPartySize));
        click(details.findViewById(R.id.btnCancel));
        // The dialog closes and the screen refreshes, so the booking moves from the upcoming count
        // to the past count.
        waitFor(() -> !details.isShowing() && text(screen, R.id.txtViewPastItemCount).equals("(1)"));
        assertEquals("(0)", text(screen, R.id.txtViewUpcomingFavoriteItem));
        // The server's record confirms that the cancel was stored and not only shown.
        assertEquals("Cancelled", reservations(userId).getPastBookings().get(0).getStatus());
    }

    /** The notifications tab tells the booking's events, newest first. */
    @Test
    public void myNotifications() throws Exception {
        String userId = signUp();
        // One booking that is then cancelled leaves two notifications: pending and, newer,
        // cancelled.
        book(userId, 10, "13:30:00", 2, 2);
        int booking = reservations(userId).getUpcomingBookings().get(0).getId();
        assertEquals(1, (int) await(MyReservationRepository.myReservationRepository.cancelMyBooking(userId, booking)).getStatusCode());

        View screen = openTab(openRestaurants(), 2, NotificationFragment.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewNotification);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Reservation Cancelled", "Reservation Pending"), column(list, R.id.txtViewReviewStatus));
        assertEquals(Arrays.asList("Limanaki has been cancelled your booking", "Limanaki will accept your booking"),
                column(list, R.id.txtViewReviewMessage));
    }

    /**
     * A completed visit (Nikos at Kafe Akti last summer) asks for a review; all four ratings are
     * needed, and the review then shows on the restaurant and the visit reads as reviewed.
     */
    @Test
    public void reviewACompletedVisit() throws Exception {
        // A seeded account whose notifications include a completed visit waiting for a review.
        logIn("nikos@example.com", "sunset123");
        View screen = openTab(openRestaurants(), 2, NotificationFragment.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewNotification);
        // The notifications arrive by request, so the wait holds until the review prompt appears
        // among them.
        waitFor(() -> list.getAdapter() != null && column(list, R.id.txtViewReviewStatus).contains("Leave your review"));

        click(withText(list, "Leave your review"));
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals("Kafe Akti", text(review.findViewById(android.R.id.content), R.id.txtViewRestName));
        ((RatingBar) review.findViewById(R.id.ratinBarFood)).setRating(5);
        ((RatingBar) review.findViewById(R.id.ratinBarService)).setRating(4);
        ((RatingBar) review.findViewById(R.id.ratinBarEnvironment)).setRating(4);
        // Only three of the four ratings are set, so saving is refused with a toast and the dialog
        // stays open.
        click(review.findViewById(R.id.btnLeaveReview));
        assertEquals("Please complete all the ratings.", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.ratinBarCost)).setRating(3);
        ((EditText) review.findViewById(R.id.edtTextComment)).setText("Lovely lunch by the sea.");
        // With the cost rating and a comment added, saving goes through.
        click(review.findViewById(R.id.btnLeaveReview));
        // The visit's status changes once the review is stored, and the prompt is gone from the
        // list.
        waitFor(() -> !review.isShowing() && column(list, R.id.txtViewReviewStatus).contains("Reservation Complete"));
        assertFalse(column(list, R.id.txtViewReviewStatus).contains("Leave your review"));

        // Restaurant 7 is the restaurant of that visit. Its first review on the server is the one
        // just written.
        PropertiesReviewsModel.Datum written = await(RestaurantDetailsRepository.restaurantDetailsRepository.getAllPropertyReviews(7)).getData().get(0);
        assertEquals("Nikos Georgiou", written.getUsers().getFullName());
        assertEquals("Lovely lunch by the sea.", written.getComment());
        // getCost returns a boxed Float, so a Float is compared rather than an int.
        assertEquals(Float.valueOf(3), written.getCost());
    }

    /**
     * Personal info shows the account, Save stores the edits and a photo from the gallery on
     * the server (and in the stored login); passwords that differ are refused with the server's
     * reason.
     */
    @Test
    public void editPersonalInfo() throws Exception {
        String userId = signUp();
        // The listing's location prompt answered, so that the gallery's result is the only one awaited.
        placeDevice(37.865, 23.75);
        DashboardActivity dashboard = openRestaurants();
        View screen = openFromProfile(dashboard, R.id.txtViewPersonalInfo, PersonalInfoFragment.class);
        EditText name = screen.findViewById(R.id.edtTextUserName);
        // The name field is filled from the profile request, so the edits below must wait for it.
        // Otherwise the reply could overwrite them.
        waitFor(() -> name.getText().toString().equals("Rena Tester"));

        name.setText("Rena Papa");
        ((EditText) screen.findViewById(R.id.edtTextPhoneNumber)).setText("6900000001");
        ((EditText) screen.findViewById(R.id.edtTextAllergies)).setText("Peanuts");
        // Adds a photo picked from a fake gallery before saving.
        pickPhotoFromGallery(dashboard, screen);
        // Cleared so that only the toast from this Save can end the wait.
        ShadowToast.reset();
        click(screen.findViewById(R.id.txtViewSave));
        waitFor(() -> "Your profile is updated".equals(ShadowToast.getTextOfLatestToast()));
        GetMyProfileInfoModel.Data stored = await(ProfileRepository.profileRepository.getMyProfileInfo(userId)).getData();
        assertEquals("Rena Papa", stored.getFullName());
        assertEquals("6900000001", stored.getMobile());
        assertEquals("Peanuts", stored.getAllergies());
        // The stored image name starts with a prefix that carries the user's id. The image text is
        // the assertion's message.
        assertTrue(stored.getImage(), stored.getImage().startsWith("https://www.beach-api.example/beach_api/uploads/user" + userId + "_"));
        // Saving also updates the stored login: both the name and the new picture are written to
        // the preferences.
        assertEquals("Rena Papa", PreferenceData.getStringPrefs("prefUserName", plain, ""));
        assertEquals(stored.getImage(), PreferenceData.getStringPrefs("prefProfilePic", plain, ""));

        ((EditText) screen.findViewById(R.id.edtTextPassword)).setText("autumn2024");
        ((EditText) screen.findViewById(R.id.edtTextConfirmPassword)).setText("autumn2025");
        click(screen.findViewById(R.id.txtViewSave));
        // Two different passwords are refused, and the toast carries the reason the server gave.
        waitFor(() -> "The passwords do not match".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** My reviews lists the user's reviews with averages; the sheet deletes one on the server. */
    @Test
    public void myReviewsAndDeleteOne() throws Exception {
        // A seeded account that already has reviews, so one can be deleted.
        String userId = logIn("maria@example.com", "beach2024");
        // The count is read from the server first, so the test does not depend on how many reviews
        // the seed holds.
        int before = await(ProfileRepository.profileRepository.getAllMyReviews(userId)).getData().getReviews().size();
        View screen = openFromProfile(openRestaurants(), R.id.txtViewMyReviews, MyReviewsFragment.class);
        waitFor(() -> text(screen, R.id.txtViewTotalReviews).equals("Reviews (" + before + ")"));
        RecyclerView list = screen.findViewById(R.id.recyclerViewReviewList);
        // The first row's title is remembered so the test can check later that it is gone.
        String first = column(list, R.id.txtViewTitleReviewUserName).get(0);

        // The review area of that row opens the sheet that holds Delete.
        click(withText(list, first).findViewById(R.id.linLayUserReview));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtViewDelete));
        // The count on screen drops by exactly one after the delete.
        waitFor(() -> text(screen, R.id.txtViewTotalReviews).equals("Reviews (" + (before - 1) + ")"));
        assertEquals("Your review is deleted", ShadowToast.getTextOfLatestToast());
        List<String> left = new ArrayList<>();
        for (MyReviewsModel.Data.Review review : await(ProfileRepository.profileRepository.getAllMyReviews(userId)).getData().getReviews()) {
            left.add(review.getRestaurant().getName());
        }
        // The rows left on screen match the server's list, in the same order.
        assertEquals(column(list, R.id.txtViewTitleReviewUserName), left);
        assertFalse(left.contains(first));
    }

    /** My favorites lists the user's favourite restaurants; a row opens its details. */
    @Test
    public void favouritesList() throws Exception {
        String userId = signUp();
        // Restaurants 2 and 4 are made favourites directly through the repository, each call
        // returning status 1.
        for (int restaurant : new int[]{2, 4}) {
            assertEquals(1, (int) await(RestaurantDetailsRepository.restaurantDetailsRepository
                    .markRestaurantAsFavourite(restaurant, userId, true)).getStatusCode());
        }
        DashboardActivity dashboard = openRestaurants();
        View screen = openFromProfile(dashboard, R.id.txtViewMyFavorites, FavoriteFragment.class);
        waitFor(() -> text(screen, R.id.txtViewFavoriteCount).equals("(2)"));
        RecyclerView list = screen.findViewById(R.id.recyclerViewFavorite);
        // The server returns the two favourites in this order, and the screen shows them in the
        // same order.
        assertEquals(Arrays.asList("Psaropoula", "Nami Sushi"), column(list, R.id.txtViewRestaurantName));

        // A tap on a favourite opens that restaurant's details on the same dashboard.
        click(withText(list, "Nami Sushi"));
        waitFor(() -> infoOf(dashboard) != null);
        assertEquals("Nami Sushi", text(infoOf(dashboard).requireView(), R.id.txtViewRestaurantNameInfoTab));
    }

    /** Terms and privacy show the server's texts; help and about shows the app's version. */
    @Test
    public void termsPrivacyAndHelp() throws Exception {
        signUp();
        Attribute attribute = new Attribute();
        attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", plain, ""));
        // The app's info request returns the texts. The test takes the first as the terms of
        // service and the second as the privacy policy.
        List<MessageArray> texts = ((MessageArrayResponseHandler) call(plain, WebConstants.API_GETINFO, attribute)).getMessage();
        DashboardActivity dashboard = openRestaurants();

        View terms = openFromProfile(dashboard, R.id.txtViewTermsOfService, CMSFragment.class);
        assertEquals("Terms of service", text(terms, R.id.txtViewCmsName));
        // The web view is loaded with HTML that contains the text the server returned.
        waitFor(() -> shownHtml(terms).contains(texts.get(0).getDescription()));
        // Going back returns to the profile, so the next openFromProfile starts from the Profile
        // tab.
        dashboard.onBackPressed();
        View privacy = openFromProfile(dashboard, R.id.txtViewPrivacyPolicy, CMSFragment.class);
        assertEquals("Privacy policy", text(privacy, R.id.txtViewCmsName));
        waitFor(() -> shownHtml(privacy).contains(texts.get(1).getDescription()));
        dashboard.onBackPressed();
        View help = openFromProfile(dashboard, R.id.txtViewHelpAndAboutApp, CMSFragment.class);
        assertEquals(View.VISIBLE, help.findViewById(R.id.relLayAppInfom).getVisibility());
        // The version shown is the package's versionName, read from the package manager.
        assertEquals("Version " + dashboard.getPackageManager().getPackageInfo(dashboard.getPackageName(), 0).versionName,
                text(help, R.id.txt_version));
    }

    /** Change category leads to the beach home of the sunbeds part, or to a new restaurant dashboard. */
    @Test
    public void changeCategory() throws Exception {
        signUp();
        DashboardActivity dashboard = openRestaurants();
        View chooser = openFromProfile(dashboard, R.id.txtViewChangeCategory, CategoryFragment.class);

        // The beach tile records an intent for the sunbeds host.
        click(chooser.findViewById(R.id.relLayPeldeVan));
        Intent beaches = nextScreen(dashboard);
        PeldevanHostActivity host = Robolectric.buildActivity(PeldevanHostActivity.class, beaches).setup().get();
        settle();
        // The host built from that intent shows the beach home in its property list container,
        // with category 1.
        assertTrue(host.getFragmentManager().findFragmentById(R.id.fl_propertylist_container) instanceof FragmentHome);
        assertEquals(1, host.category);

        click(chooser.findViewById(R.id.relLayRestaurant));
        // The restaurant tile starts a new DashboardActivity and finishes the current one.
        assertEquals(DashboardActivity.class.getName(), nextScreen(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    /** Sign out, once confirmed, ends the session on the server, forgets the login and opens the login screen. */
    @Test
    public void signOut() throws Exception {
        String userId = signUp();
        // The token is kept so the test can show afterwards that the server no longer accepts it.
        String token = PreferenceData.getStringPrefs("prefAuthenticationToken", plain, "");
        DashboardActivity dashboard = openRestaurants();
        View profile = openTab(dashboard, 3, ProfileFragment.class);
        assertEquals("Sign Out", text(profile, R.id.txtViewSignOut));

        click(profile.findViewById(R.id.txtViewSignOut));
        // The sign-out asks for confirmation first, and the positive button confirms.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(dashboard::isFinishing);
        assertEquals(ActivityLoginSignUp.class.getName(), nextScreen(dashboard).getComponent().getClassName());
        assertFalse(PreferenceData.getBooleanPrefs("prefIsLoggedIn", plain, false));
        // A details request with the old token comes back with auth_response false, so the server
        // ended the session.
        RestaurantDetailsResponseModel refused = await(RestaurantDetailsRepository.restaurantDetailsRepository
                .callRestaurantDetailsApi(1, userId, 0.0, 0.0, token));
        assertFalse(refused.isAuth_response());
    }

    /**
     * Guests (after "Skip") browse, but the heart, the reservations and notifications tabs and
     * confirming a booking ask them to sign in, and that leads to the login screen.
     */
    @Test
    public void guestIsAskedToSignIn() throws Exception {
        // The token "guest" puts the app in the state that skipping the login leaves, with no
        // other login preferences stored.
        PreferenceData.setStringPrefs("prefAuthenticationToken", plain, "guest");
        DashboardActivity dashboard = openRestaurants();
        for (int tab : new int[]{1, 2}) {
            // Tabs 1 and 2, reservations and notifications, keep the listing on screen and ask the
            // guest to sign in.
            assertTrue(((TabLayout) dashboard.findViewById(R.id.bottomTabLayout)).getTabAt(tab).view.performClick());
            settle();
            assertTrue(current(dashboard) instanceof RestaurantListingFragment);
            // The negative button dismisses the request and keeps the guest where they are.
            click(signInAsked().getButton(DialogInterface.BUTTON_NEGATIVE));
        }
        RestaurantDetailsFragment details = openDetails(dashboard, "Psaropoula");
        click(details.requireView().findViewById(R.id.imgViewFavorite));
        click(signInAsked().getButton(DialogInterface.BUTTON_NEGATIVE));
        // Declining starts no other screen.
        assertNull(nextScreen(dashboard));

        // The Info tab's submit button opens the booking dialog, and completing the booking asks
        // the guest to sign in again.
        click(tab(details).requireView().findViewById(R.id.btnSubmitDetails));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCompleteReservation));
        click(signInAsked().getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting this time leads to the login screen.
        assertEquals(ActivityLoginSignUp.class.getName(), nextScreen(dashboard).getComponent().getClassName());
    }

    /** Details refused for a token the server no longer knows sign the user out. */
    @Test
    public void rejectedTokenSignsTheUserOut() throws Exception {
        signUp();
        Attribute attribute = new Attribute();
        attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", plain, ""));
        call(plain, WebConstants.API_LOGOUT, attribute);  // as the same account signing out on another device
        DashboardActivity dashboard = openRestaurants();

        // The tap requests details with the token the server has dropped. The app answers by
        // signing out and finishing the dashboard.
        click(withText(current(dashboard).requireView().findViewById(R.id.recyclerViewRestaurantResult), "Psaropoula"));
        waitFor(dashboard::isFinishing);
        assertEquals(ActivityLoginSignUp.class.getName(), nextScreen(dashboard).getComponent().getClassName());
        assertFalse(PreferenceData.getBooleanPrefs("prefIsLoggedIn", plain, false));
    }

    /** The map's near-by chip switches near-by off and on again, and the cards follow. */
    @Test
    public void nearByChipOnTheMap() throws Exception {
        RestaurantLisrtingInMapActivity map = openMap(37.76, 23.90);
        RecyclerView cards = map.findViewById(R.id.recyclerViewRestaurantList);
        // With a fix, the map starts with near by on and shows the 2 close restaurants.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);

        // The first tap turns near by off, so more than 2 cards show. The second tap turns it back
        // on.
        click(map.findViewById(R.id.relLayoutNearBy));
        waitFor(() -> cards.getAdapter().getItemCount() > 2);
        click(map.findViewById(R.id.relLayoutNearBy));
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Saronida Beach Club", "Lagonisi Seaside Grill"), column(cards, R.id.txtViewRestaurantName));
    }

    /** The share icon hands the restaurant's name, address and website to the system's share chooser. */
    @Test
    public void shareARestaurant() throws Exception {
        signUp();
        DashboardActivity dashboard = openRestaurants();
        RestaurantDetailsFragment details = openDetails(dashboard, "Psaropoula");
        // Empties the queue of started activities, so the next entry read is the one the share tap
        // starts.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // earlier prompts are passed over
        }
        click(details.requireView().findViewById(R.id.imgViewShare));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Name, address and website are joined by newlines in one plain text.
        assertEquals("Psaropoula\nAkti Koumoundourou 12, Vouliagmeni\nhttps://www.psaropoula.example", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Help's call button asks for the call permission and, once it is allowed, places the call. */
    @Test
    public void helpCallsOnceAllowed() throws Exception {
        signUp();
        DashboardActivity dashboard = openRestaurants();
        View help = openFromProfile(dashboard, R.id.txtViewHelpAndAboutApp, CMSFragment.class);
        click(help.findViewById(R.id.btn_call));
        // Answers the runtime prompt as granted. Only after that does the app place the call.
        TestSupport.allow(dashboard, Manifest.permission.CALL_PHONE);
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // A call intent, not a dial intent, with a tel: URI of the help number.
        assertEquals("tel:+15555550100", call.getDataString());
    }

    // ------------------------------------------------------------------ the way in

    /**
     * Opens the host the way a signed-in user lands on it, taps its restaurant tile and starts the
     * DashboardActivity it asks for; returns once the listing shows its first page.
     */
    private DashboardActivity openRestaurants() throws Exception {
        // Built without an intent, the host lands the way a signed-in user does, because signUp or
        // logIn stored the login first.
        PeldevanHostActivity host = Robolectric.buildActivity(PeldevanHostActivity.class).setup().get();
        settle();
        // The restaurant tile only records a start request. The dashboard is built from that
        // intent below.
        click(host.findViewById(R.id.relLayRestaurant));
        // nextScreen skips the permission requests the host made while it started.
        Intent next = nextScreen(host);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // The wait ends when the listing fragment has a view and its total reads "N RESULTS",
        // which means the first page has arrived.
        waitFor(() -> current(dashboard) instanceof RestaurantListingFragment && current(dashboard).getView() != null
                && ((TextView) current(dashboard).requireView().findViewById(R.id.txtViewTotalRestaurantList))
                .getText().toString().endsWith("RESULTS"));
        return dashboard;
    }

    /** A new customer at that place opens the restaurants, then their map through the listing's location icon. */
    private RestaurantLisrtingInMapActivity openMap(double latitude, double longitude) throws Exception {
        signUp();
        placeDevice(latitude, longitude);
        DashboardActivity dashboard = openRestaurants();
        // The location icon in the listing records the intent for the map activity.
        click(current(dashboard).requireView().findViewById(R.id.imgViewLocation));
        return Robolectric.buildActivity(RestaurantLisrtingInMapActivity.class, nextScreen(dashboard)).setup().get();
    }

    /** Registers a new customer and stores what MainActivity.setUserPrefData stores after a login. */
    private String signUp() throws Exception {
        Attribute attribute = new Attribute();
        // The nano time gives each test a different email, so every test starts with an account
        // that has no favourites, bookings or reviews.
        attribute.setEmail("restaurants" + System.nanoTime() + "@example.com");
        attribute.setPassword("summer2024");
        attribute.setFullName("Rena Tester");
        attribute.setRole("Customer");
        attribute.setDevice_type("2");
        attribute.setDevice_token("test-device");
        // The register reply carries the same account data as a login reply, so both go through
        // storeLogin.
        return storeLogin((MessageArrayResponseHandler) call(plain, WebConstants.API_REGISTER, attribute));
    }

    /** Logs in a seeded account and stores its preferences as MainActivity.setUserPrefData does. */
    private String logIn(String email, String password) throws Exception {
        // A seeded account needs only its email and password, without name or role.
        Attribute attribute = new Attribute();
        attribute.setEmail(email);
        attribute.setPassword(password);
        attribute.setDevice_type("2");
        attribute.setDevice_token("test-device");
        return storeLogin((MessageArrayResponseHandler) call(plain, WebConstants.API_LOGIN, attribute));
    }

    /**
     * Stores what the app stores after a login and returns the user id that the direct server
     * calls need.
     */
    private String storeLogin(MessageArrayResponseHandler account) {
        // An empty user error means the server accepted the account. Anything else stops the test
        // here.
        assertEquals("", account.getUsrError());
        // Takes the first entry of the reply's message list, so a reply with an empty list throws
        // here.
        MessageArray user = account.getMessage().get(0);
        PreferenceData.setStringPrefs("prefAuthenticationToken", plain, account.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", plain, true);
        PreferenceData.setStringPrefs("prefUserName", plain, user.getFullName());
        PreferenceData.setStringPrefs("country_code", plain, user.getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", plain, user.getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", plain, user.getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", plain, user.getLanguage());
        PreferenceData.setStringPrefs("prefUserId", plain, user.getUserId());
        PreferenceData.setStringPrefs("isFromFb", plain, user.getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", plain, user.getPhone_verified());
        PreferenceData.setStringPrefs("user_email", plain, user.getEmail());
        // Fixed to "0" rather than read from the reply.
        PreferenceData.setStringPrefs("is_test", plain, "0");
        PreferenceData.setStringPrefs("is_sha1", plain, user.getIs_sha1());
        return user.getUserId();
    }

    // ------------------------------------------------------------------ helpers

    /** Change photo, gallery: the picker (a gallery app is installed) hands back a PNG file. */
    private static void pickPhotoFromGallery(DashboardActivity dashboard, View personalInfo) throws Exception {
        // Granted up front, so that choosing the gallery starts the picker without a permission
        // prompt.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // Robolectric's package manager knows no apps, so without this entry nothing would resolve
        // GET_CONTENT for images.
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        File photo = new File(dashboard.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64 by 64 PNG file, which the app can read back from the file URI returned
            // below.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        click(personalInfo.findViewById(R.id.txtViewChangePhoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.relLayImageFromGallery));
        // This must be the gallery request, because no other result is waiting.
        ShadowActivity.IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The result carries the file URI, as a gallery would return it.
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    /** Opens the Profile tab and taps one of its rows; waits for the screen it opens. */
    private static View openFromProfile(DashboardActivity dashboard, int row, Class<? extends Fragment> screen) throws Exception {
        // Position 3 of the bottom bar is the Profile tab.
        click(openTab(dashboard, 3, ProfileFragment.class).findViewById(row));
        waitFor(() -> screen.isInstance(current(dashboard)) && current(dashboard).getView() != null);
        return current(dashboard).requireView();
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    private static Intent nextScreen(Activity activity) {
        // Permission requests are started with an action and no component, so the loop passes over
        // them. The result is null when the activity started nothing else.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    /** The dialog on top, which asks to sign in. */
    private static AlertDialog signInAsked() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The check reads the dialog's message, so any other alert on top fails here.
        assertEquals("You need to first login to use this feature.", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** The HTML the CMS screen's web view was given. */
    private static String shownHtml(View cms) {
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) cms.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        // Returns "" before anything is loaded, so a waitFor on contains() keeps waiting instead
        // of failing on null.
        return shown == null ? "" : shown.data;
    }

    /** Taps a tab of the dashboard's bottom bar and waits for the screen it opens. */
    private static View openTab(DashboardActivity dashboard, int position, Class<? extends Fragment> screen) throws Exception {
        // performClick returns true only when a listener handled the tap, so a tab without a
        // listener fails at once.
        assertTrue(((TabLayout) dashboard.findViewById(R.id.bottomTabLayout)).getTabAt(position).view.performClick());
        settle();
        waitFor(() -> screen.isInstance(current(dashboard)) && current(dashboard).getView() != null);
        return current(dashboard).requireView();
    }

    /** Books a table for tomorrow with the body InfoFragment sends (no minimum consumption). */
    private static void book(String userId, int restaurantId, String time, int dinnerId, int partySize) throws Exception {
        // Built by hand, so a booking exists without going through the booking dialogs.
        JSONObject json = new JSONObject();
        json.put("user_id", userId);
        json.put("item_id", restaurantId);
        json.put("currency_id", 1);
        json.put("property_id", restaurantId);
        json.put("price", "45");
        json.put("total_cost", "45");
        json.put("booking_date", TOMORROW.toString());
        json.put("time_slot", time);
        json.put("owner_id", 1000 + restaurantId);  // the owners of stubs/server/restaurants.json
        json.put("seat_type_id", 0);
        json.put("floor_id", 0);
        json.put("party_size", String.valueOf(partySize));
        json.put("comment", "");
        json.put("dinner_id", String.valueOf(dinnerId));
        json.put("status", "Pending");
        json.put("channel", "Mobile");
        // An empty minimum consumption id means the booking has no package.
        json.put("minimum_consumption_id", "");
        json.put("is_drink", 0);
        json.put("is_eat", 1);
        json.put("is_snack", 0);
        ConfirmReservationResponseModel reply = await(ConfirmReservationRepository.confirmReservationRepository.callConfirmReservationApi(json));
        // The server's message becomes the assertion's message when the status code is not 1.
        assertEquals(reply.getMessage(), 1, reply.getStatusCode());
    }

    /** Taps the listing row of that restaurant and waits for its details and Info tab. */
    private static RestaurantDetailsFragment openDetails(DashboardActivity dashboard, String name) throws Exception {
        // The row is found by text, scrolling the listing until that row shows.
        click(withText(current(dashboard).requireView().findViewById(R.id.recyclerViewRestaurantResult), name));
        waitFor(() -> infoOf(dashboard) != null);
        return (RestaurantDetailsFragment) current(dashboard);
    }

    /** The tab the details screen shows. */
    private static Fragment tab(RestaurantDetailsFragment details) {
        // The details screen holds its tabs in its own child fragment manager.
        return details.getChildFragmentManager().findFragmentById(R.id.frameLayoutDeatial);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The names of the user's favourite restaurants, as the server lists them. */
    private static List<String> favourites(String userId) {
        List<String> names = new ArrayList<>();
        // The coordinates 0.0 and 0.0 are passed because only the names are read.
        for (RestaurantListingModel.Data.Restaurants.Datum row : await(GetAllFavouriteRepository.getAllFavouriteRepository
                .getAllFavouriteAddOfTheUser(userId, 0.0, 0.0)).getData()) {
            names.add(row.getName());
        }
        return names;
    }

    /** The user's reservations, as the server lists them. */
    private static MyReservationModel.Data reservations(String userId) {
        return await(MyReservationRepository.myReservationRepository.callMyReservationApi(userId)).getData();
    }

    /** Runs the main looper until the request's LiveData has a value. */
    private static <T> T await(LiveData<T> data) {
        // One-slot array so the observer lambda can write the value back to this method.
        Object[] value = new Object[1];
        // observeForever needs no lifecycle owner. The observer is not removed afterwards.
        data.observeForever(v -> value[0] = v);
        try {
            // LiveData delivers on the main thread, so waiting must run the looper. A null value
            // never ends the wait, so it times out after 15 s.
            waitFor(() -> value[0] != null);
        } catch (InterruptedException e) {
            // Wraps the interrupt so that await has no checked exception and can be used inside
            // loops and expressions.
            throw new AssertionError(e);
        }
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }

    /** Grants the location permissions and gives the device a GPS fix at that place. */
    private static void placeDevice(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so the app reads the fix without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // The fix is stamped with the current time and becomes the GPS provider's last known
        // location.
        shadowOf(locationManager).simulateLocation(here);
    }

    /** Taps the row of the bottom sheet on top that shows this text, then the sheet's Save. */
    private static void pickInSheet(String text) {
        // Called right after the tap that opens a sheet, so the latest dialog is that sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(withText(sheet.findViewById(R.id.recyclerViewStatus), text));
        click(sheet.findViewById(R.id.txtViewSave));
    }

    /** The resource of the picture Picasso put into the view (0 while none). */
    private static int picture(ImageView view) {
        // Returns the resource id the bitmap was decoded from, and 0 while the view has no bitmap
        // drawable.
        return view.getDrawable() instanceof BitmapDrawable
                ? shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId() : 0;
    }

    /** The marker the map shows with this title. */
    private static View marker(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Markers are found by content description, which holds the restaurant's title.
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one view must match. The title is the message when none or several are found.
        assertEquals(title, 1, found.size());
        return found.get(0);
    }

    private static int markerIcon(Activity activity, String title) {
        // The resource id the marker's drawable was created from, compared with the selected and
        // plain marker icons.
        return shadowOf(((ImageView) marker(activity, title)).getDrawable()).getCreatedFromResId();
    }

    /** The Info tab the details screen on top of the dashboard shows, once the details came. */
    private static InfoFragment infoOf(DashboardActivity dashboard) {
        Fragment details = current(dashboard);
        // null while another screen is current, which keeps waitFor waiting.
        if (!(details instanceof RestaurantDetailsFragment)) return null;
        for (Fragment tab : details.getChildFragmentManager().getFragments()) {
            // The Info tab counts only once it has a view.
            if (tab instanceof InfoFragment && tab.getView() != null) return (InfoFragment) tab;
        }
        return null;
    }

    private static Fragment current(DashboardActivity dashboard) {
        // The dashboard shows its screens in the frameLayout container of its support
        // FragmentManager.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The text each row of the list shows in the given view, as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> column(RecyclerView list, int textId) {
        // Binds a new holder for each position, so rows that are off screen are read as well.
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created for each row's view type and bound directly, without being laid
            // out in the list.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Throws if the given id is not a TextView in that row's layout.
            texts.add(((TextView) row.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The view showing exactly this text under root (the first row of a list bound with it). */
    private static View withText(View root, String text) {
        // A list is searched row by row through real layout, so that a click on the returned view
        // reaches the list's own holder.
        if (root instanceof RecyclerView) {
            // Rows off screen are not laid out: scroll each one into view until it shows up.
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Scrolling to each position and running the looper lays out that row, so the list
                // finds its holder.
                list.scrollToPosition(i);
                settle();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                // Returns the whole row rather than the matching text, so a click on it goes
                // through the row's listener.
                if (row != null && withTextOrNull(row.itemView, text) != null) return row.itemView;
            }
        }
        // Falls back to the views already laid out, which is also the path for any view that is
        // not a list.
        View found = withTextOrNull(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static View withTextOrNull(View root, String text) {
        // Only an exact, whole match counts. "Lunch" does not match "Lunch menu".
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first, so the first match in child order is returned.
                View found = withTextOrNull(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view (or its nearest clickable parent) and lets the main looper run. */
    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // Fails when no listener handled the tap, even after climbing to the parents.
        assertTrue(view.performClick());
        // Runs 100 ms of looper time after the tap, so the work the tap posted takes place.
        settle();
    }

    /** Runs the main looper, 20 ms of clock at a time, until the condition holds (15 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 750 steps of 20 ms give 15 s of looper clock. The real 20 ms sleep between steps lets
        // background requests finish and post their replies.
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after each step of the clock, so it ends as soon as the
            // posted work has run.
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void settle() {
        // Five steps of 20 ms advance 100 ms of clock without real sleep, so a reply that is still
        // on the network is not awaited.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
