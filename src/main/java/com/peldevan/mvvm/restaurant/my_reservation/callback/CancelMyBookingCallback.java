/*
 * Reports the three outcomes of a cancel-booking request: success with its model, failure with a
 * message, or an internet error.
 */
package com.peldevan.mvvm.restaurant.my_reservation.callback;

import com.peldevan.mvvm.restaurant.my_reservation.model.CancelMyBookingModel;

public interface CancelMyBookingCallback {
    public void onSuccessCancelMyBooking(CancelMyBookingModel cancelMyBookingModel);

    public void onUnSuccessCancelMyBooking(String msg);

    public void onInternetErrorCancelMyBooking();
}
