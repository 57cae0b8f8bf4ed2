/*
 * Listener that receives the outcome of a payment status check from PaymentsModel.
 */
package com.peldevan.payments;

public interface OnGetPaymentStatus {

    void onSuccessPaymentStatus(PaymentStatusPojo paymentsPojo);

    void onFailedPaymentStatus(String error);
}
