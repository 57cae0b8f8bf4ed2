/*
 * Keeps one shared instance whose callReservationApi replaces the stored LiveData with a new
 * holder that has no value yet, and returns it.
 */
package com.peldevan.mvvm.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;

public class ReservationRepository {

    public static ReservationRepository reservationRepository = new ReservationRepository();
    private MutableLiveData<ReservationResponseModel> data;

    public LiveData<ReservationResponseModel> callReservationApi(int id) {

        data = new MutableLiveData<>();

        return data;
    }

}
