/*
 * Posts a caller-built JSON object to the reservation-confirmation endpoint and hands back a
 * LiveData that the Retrofit callback fills later. callConfirmReservationApi returns its holder at
 * once, before any reply arrives. Observers then receive the parsed body, or null on a network
 * failure. The data field is overwritten on every call, but each callback writes to the local
 * holder of its own call.
 */
package com.peldevan.mvvm.service;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.info.model.ConfirmReservationResponseModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmReservationRepository {

    public static ConfirmReservationRepository confirmReservationRepository = new ConfirmReservationRepository();
    private MutableLiveData<ConfirmReservationResponseModel> data;

    public LiveData<ConfirmReservationResponseModel> callConfirmReservationApi(JSONObject jsonObject) {
        final MutableLiveData<ConfirmReservationResponseModel> data = new MutableLiveData<>();
        this.data = data;

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.d("casey", "body::" + body);
        Log.d("casey", "jsonObject.toString()::" + jsonObject.toString());

        Call<ConfirmReservationResponseModel> getResultNew = ApiAdapter.getApiService().getConfirmReservationResult("application/json", "no-cache", body);
        getResultNew.enqueue(new Callback<ConfirmReservationResponseModel>() {
            @Override
            public void onResponse(Call<ConfirmReservationResponseModel> call, Response<ConfirmReservationResponseModel> response) {
                try {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so an error
                    // status also reaches observers as null here.
                    data.setValue(response.body());
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ConfirmReservationResponseModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }
}
