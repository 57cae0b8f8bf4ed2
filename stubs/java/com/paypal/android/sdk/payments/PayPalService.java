// Stand-in for the PayPal Android SDK (com.paypal.sdk:paypal-android-sdk): the background service
// the app starts before paying. The stand-in reaches no PayPal server, so it only runs. The
// manifest must declare it.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {

    public static final String EXTRA_PAYPAL_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
