/*
 * Runs two independent lookups through the shared MakeReservationRepository instance, one
 * returning a ReservationResponseModel and one a ConsumptionResponseModel. Each result is kept in
 * its own field, so the two methods can be called in any order.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.info.model.ConsumptionResponseModel;
import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;
import com.peldevan.mvvm.service.MakeReservationRepository;

public class MakeReservationViewModel extends AndroidViewModel {

    private LiveData<ReservationResponseModel> getAllReservation = null;
    private LiveData<ConsumptionResponseModel> getAllConsumption = null;

    public MakeReservationViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Arguments go to callReservationApi unchanged, and the field is replaced on every call.
     */
    public LiveData<ReservationResponseModel> getAllReservation(int id, String userId, int selectedPos) {
        getAllReservation = MakeReservationRepository.makeReservationRepository.callReservationApi(id, userId, selectedPos);
        return getAllReservation;
    }

    /**
     * id and counterId go to callConsumptionApi unchanged. Only the consumption field is replaced,
     * so the reservation result is left as it was.
     */
    public LiveData<ConsumptionResponseModel> getAllConsumptions(int id, int counterId) {
        getAllConsumption = MakeReservationRepository.makeReservationRepository.callConsumptionApi(id, counterId);
        return getAllConsumption;
    }

}
