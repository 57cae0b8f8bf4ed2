package com.peldevan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.mvvm.restaurant.category.CategoryFragment;
import com.peldevan.mvvm.restaurant.cms.CMSFragment;
import com.peldevan.mvvm.restaurant.favorite.FavoriteFragment;
import com.peldevan.mvvm.restaurant.my_reservation.MyReservationFragment;
import com.peldevan.mvvm.restaurant.my_reviews.MyReviewsFragment;
import com.peldevan.mvvm.restaurant.notification.NotificationFragment;
import com.peldevan.mvvm.restaurant.personalInfo.PersonalInfoFragment;
import com.peldevan.mvvm.restaurant.profile.ProfileFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.RestaurantDetailsFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentBeachInfoContainer;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWaterSportsInfoContainer;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.NotificationModel;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Issue 6: every activity of the manifest starts, every screen PeldevanHostActivity loads through
 * loadFragmentInContainer opens, and every fragment DashboardActivity shows opens, as a user just
 * registered on the replacement server (stubs/server). Failures are gathered and reported at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final List<String> failures = Collections.synchronizedList(new ArrayList<>());
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void logIn() throws Exception {
        // A crash on a background thread (AsyncTask, OkHttp) fails the screen as well.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failures.add(t.getName() + ": " + trace(e)));
        // Android creates the manifest's providers at start; Robolectric's runner does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.peldevan.com.squareup.picasso");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Attribute attribute = new Attribute();
        attribute.setEmail("screens" + System.nanoTime() + "@example.com");
        attribute.setPassword("summer2024");
        attribute.setFullName("Screen Tester");
        attribute.setRole("Customer");
        attribute.setDevice_type("2");
        attribute.setDevice_token("test-device");
        Object[] reply = new Object[1];
        new WebserviceWrapper(activity, attribute, (c, object, e) -> reply[0] = object)
                .new WebserviceCaller().execute(WebConstants.API_REGISTER);
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // What MainActivity.setUserPrefData stores from the account reply.
        MessageArrayResponseHandler account = (MessageArrayResponseHandler) reply[0];
        MessageArray user = account.getMessage().get(0);
        PreferenceData.setStringPrefs("prefAuthenticationToken", activity, account.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", activity, true);
        PreferenceData.setStringPrefs("prefUserName", activity, user.getFullName());
        PreferenceData.setStringPrefs("prefUserId", activity, user.getUserId());
        PreferenceData.setStringPrefs("user_email", activity, user.getEmail());
        PreferenceData.setStringPrefs("is_verified", activity, user.getPhone_verified());
        PreferenceData.setStringPrefs("is_sha1", activity, user.getIs_sha1());
        PreferenceData.setStringPrefs("isFromFb", activity, "0");
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        ActivityInfo[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.peldevan", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            if (info.name.startsWith("android.")) {
                continue; // the plain Activity that logIn() used, which Robolectric registers
            }
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
            switch (name) {
                case "PhoneVerificationActivity":
                    intent.putExtra("fromLogin", true);
                    break;
                case "RescheduleDetailActivity":
                    NotificationModel notification = new NotificationModel();
                    notification.setNotification_type("re_schedule_booking");
                    notification.setBooking_id("1");
                    notification.setProperty_id("1");
                    intent.putExtra("notificationModel", notification).putExtra("category", "1");
                    break;
                case "RestaurantLisrtingInMapActivity":
                    intent.putExtra("latitude", 37.94).putExtra("longitude", 23.64)
                            .putExtra("prices_list", new ArrayList<>());
                    break;
            }
            try {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                settle();
                // The launcher and the payment / sign-in stand-ins hand on and finish by design.
                if (activity.isFinishing() && !info.exported && !info.name.startsWith("com.paypal")
                        && !info.name.startsWith("com.google")) {
                    failures.add(name + " finished");
                }
            } catch (Throwable e) {
                failures.add(name + ": " + trace(e));
            }
        }
        check();
    }

    @Test
    public void everyHostScreenOpens() throws Exception {
        // Screen id, category (1 sunbeds, 2 watersports), the fragment it shows, then the tabs
        // that fragment opens in turn.
        Object[][] screens = {
                {1, 1, "FragmentHome"}, {2, 1, "FragmentSelectCategory"}, {3, 1, "FragmentUserBookings"},
                {4, 1, "FragmentUserProfile"}, {5, 1, "FragmentAboutCompany"}, {6, 1, "FragmentSearch"},
                {7, 1, "FragmentBeachInfoContainer", "FragmentBeachInfo", "FragmentOffers", "FragmentPropertyMenu"},
                {8, 1, "FragmentSelectTime"}, {9, 1, "FragmentCompletePayment"},
                {10, 1, "FragmentPropertyBooking"}, {11, 1, "FragmentDisplayGallery"},
                {12, 1, "FragmentPaymentSuccess"}, {13, 1, "FragmentEditCard"},
                {14, 2, "FragmentWaterSportsInfoContainer", "FragmentWaterSportsInfo", "FragmentOffers",
                        "FragmentWaterSportsActivity", "FragmentWaterSportsGear"},
                {15, 2, "FragmentWatersportsSelectDate"}, {16, 2, "FragmentWatersportsCompletePayment"},
                {17, 2, "FragmentAddPersonDetails"}, {18, 2, "FragmentGetOrderBookings"},
                {19, 1, "FragmentShowQRCode"}, {20, 1, "FragmentDeleteBooking"},
                {21, 1, "FragmentPropertyFilter"}, {22, 1, "FragmentPropertyReviews"},
                {23, 1, "FragmentAddReview"}, {25, 1, "FragmentCancelPolicy"}, {26, 1, "FragmentOtp"},
                {27, 1, "FragmentNotificationList"}, {28, 1, "FragmentBanNotification"},
                {29, 1, "VersionFragment"}, {30, 1, "FragmentSelectTimeBB"},
                {31, 1, "FragmentPropertyBookingBB"}, {32, 1, "FragmentCancelPolicyBB"},
                {33, 2, "FragmentWsSelectDateBB"}, {34, 2, "FragmentWsSelectTime"},
                {35, 1, "WebPageLoadFragment"}, {37, 1, "FragmentPropertyMenuDetail"},
        };
        for (Object[] screen : screens) {
            int id = (Integer) screen[0];
            String name = id + " " + screen[2];
            try {
                PeldevanHostActivity host = Robolectric.buildActivity(PeldevanHostActivity.class).setup().get();
                settle();
                host.category = (Integer) screen[1];
                // What the screens before leave: the home list's properties in Realm, the chosen
                // one in the bundle, and the date screen's person count and price.
                host.getRealmObject().addGetPropertyMessageToRealm(new JSONObject()
                        .put("property_id", "1").put("name", "Golden Sand").put("is_active", "1")
                        .put("opens_at", "09:00:00").put("closes_at", "19:00:00"));
                host.getRealmObject().addWaterSportsPropertyMessageToRealm(new JSONObject()
                        .put("property_id", "2").put("name", "Blue Wave").put("is_active", "1")
                        .put("activities", new JSONArray().put(new JSONObject().put("activity_id", "1")
                                .put("property_id", "2").put("activity_name", "Jet ski")
                                .put("weekday_price", "40").put("weekend_price", "50"))));
                host.getBundle().putString("beachId", "1");
                host.getBundle().putString("watersportsId", "2");
                host.getBundle().putString("watersportNoOfPeopleSelected", "2");
                host.getBundle().putString("waterSportActivityPrice", "25.0");
                if (id == 34) {
                    host.getBundle().putString("date", "20 December 2030");
                }
                Bundle arguments = new Bundle();
                arguments.putInt("selectedMenuId", 1);
                if (id == 32 || id == 37) {
                    host.loadFragmentInContainer(id, arguments);
                } else {
                    host.loadFragmentInContainer(id);
                }
                settle();
                android.app.FragmentManager fragments = host.getFragmentManager();
                if (id == 7) {
                    FragmentBeachInfoContainer container = (FragmentBeachInfoContainer)
                            fragments.findFragmentByTag("fragmentBeachInfoContainer");
                    container.setFragment(FragmentBeachInfoContainer.FRAG_BEACH_OFFERS);
                    settle();
                    container.setFragment(FragmentBeachInfoContainer.FRAG_BEACH_MENU);
                    settle();
                } else if (id == 14) {
                    FragmentWaterSportsInfoContainer container = (FragmentWaterSportsInfoContainer)
                            fragments.findFragmentByTag("fragmentWatersportsinfoContainer");
                    for (int tab = container.FRAG_WATERSPORTS_OFFERS; tab <= container.FRAG_WATERSPORTS_GEARS; tab++) {
                        container.loadFragmentInSubContainer(tab);
                        settle();
                    }
                }
                for (int i = 2; i < screen.length; i++) {
                    expectOpen(fragments.getFragments(), id + " " + screen[i]);
                }
            } catch (Throwable e) {
                failures.add(name + ": " + trace(e));
            }
        }
        check();
    }

    @Test
    public void everyRestaurantScreenOpens() throws Exception {
        List<Fragment> screens = new ArrayList<>();
        Collections.addAll(screens, new RestaurantListingFragment(), new MyReservationFragment(),
                new NotificationFragment(), new ProfileFragment(), new FavoriteFragment(),
                new MyReviewsFragment(), new PersonalInfoFragment(), new CategoryFragment());
        for (int page = 1; page <= 3; page++) {
            CMSFragment cms = new CMSFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(ConstIntent.KEY_TYPE_OF_URL, page);
            cms.setArguments(arguments);
            screens.add(cms);
        }
        // The listing's choice: a restaurant of the server's list.
        RestaurantDetailsFragment details = new RestaurantDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("restaurantId", 1);
        details.setArguments(arguments);
        screens.add(details);

        try {
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            settle();
            for (int i = 0; i < screens.size(); i++) {
                Fragment screen = screens.get(i);
                String name = screen.getClass().getSimpleName();
                dashboard.replaceFragment(screen, name + i);
                settle();
                expectOpen(dashboard.getSupportFragmentManager().getFragments(), name);
            }
            // The details screen's tabs: info comes with the details, menu and reviews on a tap.
            expectOpen(details.getChildFragmentManager().getFragments(), "InfoFragment");
            for (Object[] tab : new Object[][]{{R.id.relLayMenu, "MenuFragment"},
                    {R.id.relLayReviews, "PropertiesReviewsFragment"}, {R.id.relLayInfo, "InfoFragment"}}) {
                details.requireView().findViewById((Integer) tab[0]).performClick();
                settle();
                expectOpen(details.getChildFragmentManager().getFragments(), (String) tab[1]);
            }
        } catch (Throwable e) {
            failures.add("DashboardActivity: " + trace(e));
        }
        check();
    }

    /** Records a failure unless a fragment of that simple name is attached with a view. */
    private void expectOpen(List<?> fragments, String screen) {
        String name = screen.substring(screen.indexOf(' ') + 1);
        for (Object fragment : fragments) {
            if (fragment.getClass().getSimpleName().equals(name)
                    && (fragment instanceof Fragment ? ((Fragment) fragment).isAdded() && ((Fragment) fragment).getView() != null
                    : ((android.app.Fragment) fragment).isAdded() && ((android.app.Fragment) fragment).getView() != null)) {
                return;
            }
        }
        failures.add(screen + " not open");
    }

    /** Runs the main looper for a second, so that replies of the server reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void check() {
        assertTrue(failures.size() + " failing:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String trace(Throwable e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        String[] lines = text.toString().split("\n");
        StringBuilder shortTrace = new StringBuilder(lines[0]);
        for (int i = 1, shown = 0; i < lines.length && shown < 6; i++) {
            if (lines[i].contains("com.peldevan") || lines[i].startsWith("Caused by")) {
                shortTrace.append('\n').append(lines[i]);
                shown++;
            }
        }
        return shortTrace.toString();
    }
}
