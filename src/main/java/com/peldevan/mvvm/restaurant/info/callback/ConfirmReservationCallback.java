/*
 * Receives the result of confirming a booking: the response on success, a message on failure, or a
 * connectivity error.
 */
package com.peldevan.mvvm.restaurant.info.callback;

import com.peldevan.mvvm.restaurant.info.model.ConfirmReservationResponseModel;

public interface ConfirmReservationCallback {
    void onConfirmBookingSuccess(ConfirmReservationResponseModel confirmReservationResponseModel);

    void onConfirmBookingUnSuccess(String msg);

    void onConfirmBookingInternetError();
}
