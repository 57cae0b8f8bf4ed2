/*
 * Forwards a property id to ReservationRepository and returns its reservation reply as LiveData.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;
import com.peldevan.mvvm.service.ReservationRepository;

public class ReservationViewModel extends AndroidViewModel {

    private LiveData<ReservationResponseModel> getAllReservation = null;

    public ReservationViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each call fetches again and overwrites the field with the newest result holder.
     */
    public LiveData<ReservationResponseModel> getAllReservation(int property_id) {
        getAllReservation = ReservationRepository.reservationRepository.callReservationApi(property_id);
        return getAllReservation;
    }

}
