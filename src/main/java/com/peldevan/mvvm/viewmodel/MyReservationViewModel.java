/*
 * Lists a user's reservations and cancels a booking through the shared MyReservationRepository,
 * and returns each reply as LiveData.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.my_reservation.model.CancelMyBookingModel;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;
import com.peldevan.mvvm.service.MyReservationRepository;

public class MyReservationViewModel extends AndroidViewModel {

    private LiveData<MyReservationModel> myReservationModel = null;
    private LiveData<CancelMyBookingModel> cancelMyBookingModel = null;

    public MyReservationViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each call sends a new request for the user and overwrites the stored result holder.
     */
    public LiveData<MyReservationModel> getAllMyReservation(String userId) {
        myReservationModel = MyReservationRepository.myReservationRepository.callMyReservationApi(userId);
        return myReservationModel;
    }

    /**
     * The cancel request needs both the user id and the booking id. Its field is separate from the
     * reservation list's, so refreshing the list is a separate call.
     */
    public LiveData<CancelMyBookingModel> cancelMyBooking(String userId, int userBookingId) {

        cancelMyBookingModel = MyReservationRepository.myReservationRepository.cancelMyBooking(userId, userBookingId);
        return cancelMyBookingModel;
    }
}
