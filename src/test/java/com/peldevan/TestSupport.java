package com.peldevan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the tests and the start share: the host started as a device starts, and one server request. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Before the app's first screen: the framework's clock (SystemClock, DateUtils.isToday) reads
     * the wall clock as a device's does, where Robolectric's starts at 1970; and the manifest's
     * Picasso provider is created, as Android does at start and Robolectric's runner does not.
     */
    public static void startDevice() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.peldevan.com.squareup.picasso");
    }

    /**
     * Answers "allow" to the permission prompt the activity (or one of its fragments) started last,
     * as the system does: the permission is granted and the result goes back to whoever asked.
     */
    public static void allow(Activity activity, String permission) {
        IntentForResult prompt = null;
        for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) prompt = next;
        }
        assertNotNull("no permission prompt", prompt);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One request through the app's WebserviceWrapper, as the screens send it. Runs the main looper
     * until its reply arrives (10 s at most) and returns it; an error fails the test.
     */
    public static Object call(Context context, int code, Attribute attribute) throws Exception {
        Object[] reply = new Object[2];
        new WebserviceWrapper(context, attribute, (c, object, e) -> {
            reply[0] = object;
            reply[1] = e;
        }).new WebserviceCaller().execute(code);
        for (int i = 0; i < 500 && reply[0] == null && reply[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (reply[1] != null) {
            throw (Exception) reply[1];
        }
        assertNotNull("no reply to request " + code, reply[0]);
        return reply[0];
    }
}
