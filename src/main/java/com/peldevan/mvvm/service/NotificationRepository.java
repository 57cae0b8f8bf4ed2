/*
 * Fetches the user's notifications and submits a restaurant review, each returning a fresh
 * LiveData that the Retrofit callback completes later. getAllMyNotification builds a JSON body
 * holding only the user id. addReviewForRestaurant sends whatever JSON object the caller built,
 * unchanged. Both set the parsed model on success and null on a network failure, but leave the
 * holder untouched when the reply has no body.
 */
package com.peldevan.mvvm.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.notification.model.AddReviewModel;
import com.peldevan.mvvm.restaurant.notification.model.GetAllMyNotificationModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepository {

    public static NotificationRepository notificationRepository = new NotificationRepository();

    public LiveData<GetAllMyNotificationModel> getAllMyNotification(final String userId) {
        final MutableLiveData<GetAllMyNotificationModel> data = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // If this put fails it is only logged, and an empty JSON object is sent.
            jsonObject.put("user_id", userId);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<GetAllMyNotificationModel> getResultNew = ApiAdapter.getApiService().getAllMyNotificationList("application/json", "no-cache", body);
        getResultNew.enqueue(new Callback<GetAllMyNotificationModel>() {
            @Override
            public void onResponse(Call<GetAllMyNotificationModel> call, Response<GetAllMyNotificationModel> response) {
                try {
                    GetAllMyNotificationModel model = response.body();
                    // An error status gives a null body, which is skipped here, so observers
                    // receive no update in that case.
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<GetAllMyNotificationModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * The caller owns the field names and values; jsonObject must be non-null because toString is
     * called on it directly.
     */
    public LiveData<AddReviewModel> addReviewForRestaurant(JSONObject jsonObject) {
        final MutableLiveData<AddReviewModel> data = new MutableLiveData<>();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<AddReviewModel> getResultNew = ApiAdapter.getApiService().addReviewForRestaurant("application/json", "no-cache", requestBody);
        getResultNew.enqueue(new Callback<AddReviewModel>() {
            @Override
            public void onResponse(Call<AddReviewModel> call, Response<AddReviewModel> response) {
                try {
                    AddReviewModel model = response.body();
                    // As in getAllMyNotification, an empty body leaves the holder without a value,
                    // while onFailure sets null.
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<AddReviewModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

}
