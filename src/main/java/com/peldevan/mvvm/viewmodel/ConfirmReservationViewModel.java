/*
 * Passes a caller-built JSON reservation request to ConfirmReservationRepository and returns the
 * reply as LiveData.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.info.model.ConfirmReservationResponseModel;
import com.peldevan.mvvm.service.ConfirmReservationRepository;

import org.json.JSONObject;

public class ConfirmReservationViewModel extends AndroidViewModel {

    private LiveData<ConfirmReservationResponseModel> getAllConfirmReservation = null;

    public ConfirmReservationViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Each call asks the repository again and overwrites the field, so the field only ever holds
     * the most recent result holder.
     */
    public LiveData<ConfirmReservationResponseModel> getAllConfirmReservation(JSONObject json) {
        getAllConfirmReservation = ConfirmReservationRepository.confirmReservationRepository.callConfirmReservationApi(json);
        return getAllConfirmReservation;
    }


}
