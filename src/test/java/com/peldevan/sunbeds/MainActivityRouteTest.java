/*
 * Checks where MainActivity's launch sends the user and what it stores in preferences on the way.
 * Each test prepares preferences first. A new user gets nothing; a returning user gets a logged-in
 * flag and a server token from a real login call. Then launch() builds MainActivity and runs the
 * main looper until an intent is started. A new user should reach the login screen with the
 * language and string map saved. A logged-in user with no stored phone should have the profile
 * fetched, phone and country code saved, and be sent to the host.
 */
package com.peldevan.sunbeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.peldevan.TestSupport;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch route of MainActivity against the replacement server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRouteTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() {
        TestSupport.startDevice();
    }

    @Test
    public void newUserGetsTheServerStringsAndTheLoginScreen() throws Exception {
        Intent next = launch();

        assertEquals(ActivityLoginSignUp.class.getName(), next.getComponent().getClassName());
        // The launch stores language id "1" as the selection, and the string map must exist before
        // a network string lookup can resolve the key to its text.
        assertEquals("1", PreferenceData.getStringPrefs(PreferenceData.PREF_SELECTED_LANGUAGE, context));
        assertNotNull(PreferenceData.getStringPrefs(PreferenceData.PREF_LANGUAGE_MAP, context, null));
        assertEquals("Loading...", LanguageFetcher.getStringFromNetwork(context, "msg_loading"));
    }

    @Test
    public void loggedInUserWithoutStoredPhoneIsFetchedThenSentToTheHost() throws Exception {
        Attribute credentials = new Attribute();
        credentials.setEmail("maria@example.com");
        credentials.setPassword("beach2024");
        MessageArrayResponseHandler login = login(credentials);
        // Only the flag and the token are stored, so the phone stays empty and MainActivity must
        // ask the server for the user's details before routing.
        PreferenceData.setBooleanPrefs(PreferenceData.PREF_IS_LOGGEDIN, context, true);
        PreferenceData.setStringPrefs(PreferenceData.PREF_AUTHENTICATION_TOKEN, context, login.getAuthToken());

        Intent next = launch();

        assertEquals(PeldevanHostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6912345678", PreferenceData.getStringPrefs(PreferenceData.PREF_PHONE, context));
        assertEquals("30", PreferenceData.getStringPrefs(PreferenceData.PREF_COUNTRY_CODE, context));
    }

    /** Starts MainActivity and runs its main looper until it starts the next screen. */
    private static Intent launch() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 500 rounds with a 20 ms sleep give the launch about 10 s. The sleep lets background work
        // finish before the looper is idled again.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("MainActivity started no screen");
    }

    private static MessageArrayResponseHandler login(Attribute credentials) throws Exception {
        // A plain Activity is built only to host the login request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return (MessageArrayResponseHandler) TestSupport.call(activity, WebConstants.API_LOGIN, credentials);
    }
}
