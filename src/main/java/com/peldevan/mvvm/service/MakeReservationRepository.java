/*
 * Starts the two requests behind a restaurant booking. callReservationApi posts the property id,
 * booking date and dinner type id as JSON, while callConsumptionApi passes the property id and
 * dinner type id straight to the service method. Each call stores a new LiveData in its field and
 * returns it. The callback later sets the response body, which is null for an error status, or
 * sets null on a network failure.
 */
package com.peldevan.mvvm.service;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.info.model.ConsumptionResponseModel;
import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakeReservationRepository {

    public static MakeReservationRepository makeReservationRepository = new MakeReservationRepository();
    private MutableLiveData<ReservationResponseModel> data;
    private MutableLiveData<ConsumptionResponseModel> dataConsumption;

    public LiveData<ReservationResponseModel> callReservationApi(int propertyId, String bookingDate, int dinnerTypeId) {

        data = new MutableLiveData<>();
        // The callback writes through this final local, not the field, so a reply still reaches
        // the holder returned by its own call even after a later call has replaced the field.
        final MutableLiveData<ReservationResponseModel> reservationData = data;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("property_id", propertyId);
            jsonObject.put("booking_date", bookingDate);
            // A failed put is only logged, and the body is sent with the keys added so far.
            jsonObject.put("dinner_type_id", dinnerTypeId);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<ReservationResponseModel> getResultNew = ApiAdapter.getApiService().getReservationList("application/json", "no-cache", body);
        getResultNew.enqueue(new Callback<ReservationResponseModel>() {
            @Override
            public void onResponse(Call<ReservationResponseModel> call, Response<ReservationResponseModel> response) {
                reservationData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<ReservationResponseModel> call, Throwable t) {
                reservationData.setValue(null);
            }
        });

        return data;
    }

    public LiveData<ConsumptionResponseModel> callConsumptionApi(int propertyId, int dinnerTypeId) {
        dataConsumption = new MutableLiveData<>();
        // For the same reason as in callReservationApi, the local keeps each reply tied to the
        // holder this call returns.
        final MutableLiveData<ConsumptionResponseModel> consumptionData = dataConsumption;

        Call<ConsumptionResponseModel> getResultNew = ApiAdapter.getApiService().getConsumptionList(propertyId, dinnerTypeId);
        Log.d("casey", "getResultNew::" + getResultNew);

        getResultNew.enqueue(new Callback<ConsumptionResponseModel>() {
            @Override
            public void onResponse(Call<ConsumptionResponseModel> call, Response<ConsumptionResponseModel> response) {
                consumptionData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<ConsumptionResponseModel> call, Throwable t) {
                consumptionData.setValue(null);
            }
        });

        return dataConsumption;
    }

}
