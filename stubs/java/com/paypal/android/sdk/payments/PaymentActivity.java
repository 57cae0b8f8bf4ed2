// Stand-in for the PayPal Android SDK (com.paypal.sdk:paypal-android-sdk): the PayPal payment
// screen. No PayPal account can pay here, so it finishes at once unpaid, with RESULT_CANCELED, or
// with RESULT_EXTRAS_INVALID when the payment or a configuration with a client id is missing.
// Only test code may make it pay, by setting testApprovedPaymentId: the result is then RESULT_OK
// with a PaymentConfirmation carrying that id. The manifest must declare it.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = Activity.RESULT_FIRST_USER + 1;

    /** Set by test code only; null (unpaid) otherwise. */
    public static String testApprovedPaymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayPalPayment payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        PayPalConfiguration configuration = getIntent().getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION);
        if (payment == null || configuration == null || configuration.getClientId() == null) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (testApprovedPaymentId != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, new PaymentConfirmation(testApprovedPaymentId, payment)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
