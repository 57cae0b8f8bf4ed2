/*
 * Registers a fresh customer through the app's own register request and stores the login
 * preferences the app keeps after a login. It then starts the screens that no other test opens.
 * Each problem is added to a shared list instead of stopping the test at the first one, and
 * check() asserts that the list is empty at the end of every test. logIn replaces the default
 * uncaught exception handler and restoreHandler puts the earlier one back, so a crash on any
 * thread lands in the same list.
 */
package com.peldevan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;

import com.peldevan.mvvm.restaurant.ImageActivity;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screens that no job test opens start and open, as a user just registered on the replacement
 * server (stubs/server). Failures are gathered and reported at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Synchronized because the uncaught exception handler can add entries from background threads
     * while the main thread adds its own.
     */
    private final List<String> failures = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read when JUnit builds the instance for a test, which happens before logIn replaces the
     * handler, so restoreHandler gets back the handler that was set before this test.
     */
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void logIn() throws Exception {
        // A crash on a background thread (AsyncTask, OkHttp) fails the screen as well.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> failures.add(t.getName() + ": " + trace(e)));
        // Must run before the first activity is built, so that the clock and the Picasso provider
        // are ready when screens start.
        TestSupport.startDevice();
        // A bare activity is enough here: it serves only as the Context for the request and for
        // the preference writes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Attribute attribute = new Attribute();
        // The nano time gives each run a different address, so one registration does not reuse an
        // earlier one's email.
        attribute.setEmail("screens" + System.nanoTime() + "@example.com");
        attribute.setPassword("summer2024");
        attribute.setFullName("Screen Tester");
        attribute.setRole("Customer");
        attribute.setDevice_type("2");
        attribute.setDevice_token("test-device");
        // call runs the main looper until the reply comes, for 10 s at most. An error reply is
        // thrown and fails the setup before any screen starts.
        MessageArrayResponseHandler account = (MessageArrayResponseHandler) TestSupport.call(activity, WebConstants.API_REGISTER, attribute);
        // What MainActivity.setUserPrefData stores from the account reply.
        MessageArray user = account.getMessage().get(0);
        PreferenceData.setStringPrefs("prefAuthenticationToken", activity, account.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", activity, true);
        PreferenceData.setStringPrefs("prefUserName", activity, user.getFullName());
        PreferenceData.setStringPrefs("prefUserId", activity, user.getUserId());
        PreferenceData.setStringPrefs("user_email", activity, user.getEmail());
        PreferenceData.setStringPrefs("is_verified", activity, user.getPhone_verified());
        PreferenceData.setStringPrefs("is_sha1", activity, user.getIs_sha1());
        // Fixed to "0" rather than read from the reply.
        PreferenceData.setStringPrefs("isFromFb", activity, "0");
    }

    @After
    public void restoreHandler() {
        // Runs even when the test failed, so later tests do not inherit a handler that writes into
        // this instance's list.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void imageActivityStarts() {
        // No job starts it; it is declared in the manifest.
        try {
            // setup() drives the activity through create, start and resume, so a crash in any of
            // these is caught below.
            Activity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
            settle();
            // A screen that calls finish() while starting counts as a failure even though nothing
            // was thrown.
            if (activity.isFinishing()) {
                failures.add("ImageActivity finished");
            }
        } catch (Throwable e) {
            // Throwable rather than Exception, so assertion and linkage errors are also recorded
            // instead of ending the test.
            failures.add("ImageActivity: " + trace(e));
        }
        check();
    }

    @Test
    public void everyHostScreenOpens() throws Exception {
        // The screens that no job test opens: id, category (1 sunbeds, 2 watersports), fragment.
        Object[][] screens = {
                {26, 1, "FragmentOtp"}, {32, 1, "FragmentCancelPolicyBB"},
        };
        for (Object[] screen : screens) {
            // Each row holds the id at index 0, the category at index 1 and, from index 2 on, the
            // simple names of the fragments expected to be open.
            int id = (Integer) screen[0];
            String name = id + " " + screen[2];
            try {
                // A new host for each row, so state left by one screen does not carry over into
                // the next.
                PeldevanHostActivity host = Robolectric.buildActivity(PeldevanHostActivity.class).setup().get();
                settle();
                // Set once the host has started and before the fragment is loaded, so the loaded
                // screen sees this row's category.
                host.category = (Integer) screen[1];
                // What the screens before leave: the home list's properties in Realm, the chosen
                // one in the bundle, and the date screen's person count and price.
                host.getRealmObject().addGetPropertyMessageToRealm(new JSONObject()
                        .put("property_id", "1").put("name", "Golden Sand").put("is_active", "1")
                        .put("opens_at", "09:00:00").put("closes_at", "19:00:00"));
                // The water sports property carries one activity with its own prices, next to the
                // sunbeds property stored above.
                host.getRealmObject().addWaterSportsPropertyMessageToRealm(new JSONObject()
                        .put("property_id", "2").put("name", "Blue Wave").put("is_active", "1")
                        .put("activities", new JSONArray().put(new JSONObject().put("activity_id", "1")
                                .put("property_id", "2").put("activity_name", "Jet ski")
                                .put("weekday_price", "40").put("weekend_price", "50"))));
                host.getBundle().putString("beachId", "1");
                host.getBundle().putString("watersportsId", "2");
                host.getBundle().putString("watersportNoOfPeopleSelected", "2");
                host.getBundle().putString("waterSportActivityPrice", "25.0");
                Bundle arguments = new Bundle();
                arguments.putInt("selectedMenuId", 1);
                // Only screen 32 is loaded with arguments, and they carry selectedMenuId 1. Every
                // other id goes through the overload without arguments.
                if (id == 32) {
                    host.loadFragmentInContainer(id, arguments);
                } else {
                    host.loadFragmentInContainer(id);
                }
                // A second settle lets the fragment's own requests reply before the check.
                settle();
                // The framework FragmentManager, not the androidx one, because the host loads
                // these screens there.
                android.app.FragmentManager fragments = host.getFragmentManager();
                // Starts at index 2 so that every fragment name in the row is checked. Each one is
                // passed as "id name", for example "26 FragmentOtp".
                for (int i = 2; i < screen.length; i++) {
                    expectOpen(fragments.getFragments(), id + " " + screen[i]);
                }
            } catch (Throwable e) {
                // The failure carries the screen's id and name, so a crash in one row still lets
                // the next rows run.
                failures.add(name + ": " + trace(e));
            }
        }
        check();
    }

    /** Records a failure unless a fragment of that simple name is attached with a view. */
    private void expectOpen(List<Fragment> fragments, String screen) {
        // Cuts the "id " prefix, so "32 FragmentCancelPolicyBB" is compared as
        // "FragmentCancelPolicyBB". The failure message keeps the id.
        String name = screen.substring(screen.indexOf(' ') + 1);
        for (Fragment fragment : fragments) {
            // A fragment that is added but has no view, for example because creating it failed,
            // does not count as open.
            if (fragment.getClass().getSimpleName().equals(name) && fragment.isAdded() && fragment.getView() != null) {
                return;
            }
        }
        failures.add(screen + " not open");
    }

    /** Runs the main looper for a second, so that replies of the server reach the screen. */
    private static void settle() throws InterruptedException {
        // 20 rounds with 50 ms of real sleep each give background threads about a second to finish
        // and post to the main thread. idle() runs only the tasks that are already due and does
        // not move the clock forward.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle handles whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void check() {
        // The message gives the count and then one failure per line. This assertion is the only
        // place where the gathered failures fail the test.
        assertTrue(failures.size() + " failing:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String trace(Throwable e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        String[] lines = text.toString().split("\n");
        // The first line of the printed trace, the exception and its message, is always kept.
        StringBuilder shortTrace = new StringBuilder(lines[0]);
        // At most six more lines are kept. For example, a trace with ten app frames keeps only the
        // first six of them.
        for (int i = 1, shown = 0; i < lines.length && shown < 6; i++) {
            // Keeps only the app's own frames and the cause headers, dropping the framework and
            // test runner frames.
            if (lines[i].contains("com.peldevan") || lines[i].startsWith("Caused by")) {
                shortTrace.append('\n').append(lines[i]);
                shown++;
            }
        }
        return shortTrace.toString();
    }
}
