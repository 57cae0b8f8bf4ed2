/*
 * Receives the outcome of a reservation request: the response model, a failure message, or a
 * connectivity error.
 */
package com.peldevan.mvvm.restaurant.info.callback;

import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;

public interface MakeReservationCallback {
    void onReservationSuccess(ReservationResponseModel reservationResponseModel);

    void onReservationUnSuccess(String msg);

    void onReservationInternetError();
}
