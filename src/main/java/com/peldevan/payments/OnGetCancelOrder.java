/*
 * Listener that receives the outcome of a cancel-order request from PaymentsModel.
 */
package com.peldevan.payments;

public interface OnGetCancelOrder {

    void onSuccessGetCancelOrder(CancelOrderPojo cancelOrderPojo);

    void onFailedGetCancelOrder(String error);
}
