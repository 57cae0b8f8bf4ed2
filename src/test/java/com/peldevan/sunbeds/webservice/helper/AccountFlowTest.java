package com.peldevan.sunbeds.webservice.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registers, logs in and reads the profile through WebserviceWrapper against the replacement
 * server (stubs/server, started by stubs/server/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    @Test
    public void registerLogInReadProfileAndRejectWrongPassword() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String email = "flow" + System.currentTimeMillis() + "@example.com";

        MessageArrayResponseHandler registered = call(activity, WebConstants.API_REGISTER,
                credentials(email, "summer2024", "Flow Tester"));
        assertEquals("", registered.getUsrError());
        assertEquals("", registered.getDev_error());
        assertFalse(registered.getAuthToken().isEmpty());
        MessageArray user = registered.getMessage().get(0);
        assertEquals("Flow Tester", user.getFullName());
        assertEquals(email, user.getEmail());
        assertEquals("0", user.getIs_sha1());
        assertEquals("0", user.getPhone_verified());

        MessageArrayResponseHandler loggedIn = call(activity, WebConstants.API_LOGIN,
                credentials(email, "summer2024", null));
        assertEquals("", loggedIn.getUsrError());
        assertEquals(user.getUserId(), loggedIn.getMessage().get(0).getUserId());
        assertNotEquals(registered.getAuthToken(), loggedIn.getAuthToken());

        Attribute details = new Attribute();
        details.setSelected_language_id("1");
        details.setAuth_token(loggedIn.getAuthToken());
        MessageArrayResponseHandler profile = call(activity, WebConstants.API_GET_USER_DETAILS, details);
        assertEquals("", profile.getUsrError());
        assertEquals(loggedIn.getAuthToken(), profile.getAuthToken());
        assertEquals(user.getUserId(), profile.getMessage().get(0).getUserId());
        assertEquals("Flow Tester", profile.getMessage().get(0).getFullName());

        MessageArrayResponseHandler rejected = call(activity, WebConstants.API_LOGIN,
                credentials(email, "winter2024", null));
        assertEquals("The email or password is incorrect.", rejected.getUsrError());
        assertTrue(rejected.getMessage().isEmpty());
    }

    private static Attribute credentials(String email, String password, String fullName) {
        Attribute attribute = new Attribute();
        attribute.setEmail(email);
        attribute.setPassword(password);
        attribute.setDevice_type("2");
        attribute.setDevice_token("test-device");
        if (fullName != null) {
            attribute.setRole("Customer");
            attribute.setFullName(fullName);
        }
        return attribute;
    }

    /** Runs one wrapper call and idles the main looper until its reply arrives (10 s at most). */
    private static MessageArrayResponseHandler call(Activity activity, int code, Attribute attribute)
            throws InterruptedException {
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
        return (MessageArrayResponseHandler) reply[0];
    }
}
