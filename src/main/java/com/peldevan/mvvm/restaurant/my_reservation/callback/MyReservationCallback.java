/*
 * Reports the three outcomes of a reservation-list request: success with its model, failure with a
 * message, or an internet error.
 */
package com.peldevan.mvvm.restaurant.my_reservation.callback;

import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;

public interface MyReservationCallback {
    public void onSuccessMyReservation(MyReservationModel myReservationModel);

    public void onUnSuccessMyReservation(String msg);

    public void onInternetErrorMyReservation();
}
