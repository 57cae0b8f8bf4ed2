/*
 * Listener that receives the outcome of a payment details request from PaymentsModel.
 */
package com.peldevan.payments;

public interface OnGetPaymentsDetailsCallback {

    void onSuccessPaymentDetails(PaymentsPojo paymentsPojo);

    void onFailedPaymentDetails(String error);
}
