/*
 * Loads a user's reservations and cancels one of them, each method creating its own LiveData that
 * the Retrofit callback later completes. callMyReservationApi passes the user id directly to the
 * service method. cancelMyBooking posts a JSON body with the user id, the booking id and a cancel
 * status. In both, observers receive the response body, which is null for an error status, or null
 * on a network failure.
 */
package com.peldevan.mvvm.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.mvvm.restaurant.my_reservation.model.CancelMyBookingModel;
import com.peldevan.mvvm.restaurant.my_reservation.model.MyReservationModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReservationRepository {

    public static MyReservationRepository myReservationRepository = new MyReservationRepository();

    public LiveData<MyReservationModel> callMyReservationApi(String userId) {
        final MutableLiveData<MyReservationModel> data = new MutableLiveData<>();

        Call<MyReservationModel> getResultNew = ApiAdapter.getApiService().getMyReservation(userId);
        getResultNew.enqueue(new Callback<MyReservationModel>() {
            @Override
            public void onResponse(Call<MyReservationModel> call, Response<MyReservationModel> response) {
                data.setValue(response.body());
            }

            @Override
            public void onFailure(Call<MyReservationModel> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<CancelMyBookingModel> cancelMyBooking(final String userId, final int bookingId) {
        final MutableLiveData<CancelMyBookingModel> data = new MutableLiveData<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put(Const.PARAM_BOOKING_ID, bookingId);
            // The booking-id key and the status value come from Const, while the user_id and
            // status keys are literals, so renaming a request field means changing both places.
            jsonObject.put("status", Const.KEY_STATUS_CANCEL);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // If any put above failed it is only logged, and the body goes out with the keys added
        // before the failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<CancelMyBookingModel> result = ApiAdapter.getApiService().cancelMyBooking("application/json", "no-cache", body);
        result.enqueue(new Callback<CancelMyBookingModel>() {
            @Override
            public void onResponse(Call<CancelMyBookingModel> call, Response<CancelMyBookingModel> response) {
                // Any exception while delivering the body is logged and followed by a null value,
                // so observers are still notified.
                try {
                    data.setValue(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<CancelMyBookingModel> call, Throwable t) {
                data.setValue(null);
            }
        });
        return data;
    }

}
