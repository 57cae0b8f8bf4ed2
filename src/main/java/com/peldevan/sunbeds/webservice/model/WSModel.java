/*
 * Sends a time-slot request and reports the outcome through OnGetTimeSlotCallback.
 * validateGetTimeSlots builds the API interface from the shared Retrofit client and queues the
 * call asynchronously. It then calls the callback's success or failure method depending on the
 * reply.
 */
package com.peldevan.sunbeds.webservice.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.peldevan.sunbeds.webservice.RetrofitClientWS;
import com.peldevan.sunbeds.webservice.interfaces.OnGetTimeSlotCallback;
import com.peldevan.sunbeds.webservice.interfaces.WSApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WSModel {
    Context context;

    public WSModel(Context context) {
        this.context = context;
    }

    public void validateGetTimeSlots(JsonObject jsonObject, final OnGetTimeSlotCallback onGetTimeSlotCallback) {

        WSApiInterface apiService =
                RetrofitClientWS.getRetrofitClientInstance().create(WSApiInterface.class);
        Log.d("devlog", "jsonObject: " + jsonObject);

        Call<GetTimeSlotsWSPojo> call = apiService.getTimeSlotApi(jsonObject);
        // enqueue returns at once and the callback runs later, so the caller has no result when
        // this method returns.
        call.enqueue(new Callback<GetTimeSlotsWSPojo>() {
            @Override
            public void onResponse(Call<GetTimeSlotsWSPojo> call, Response<GetTimeSlotsWSPojo> response) {
                // body() is null for a non-success HTTP status or an empty body, and that case is
                // reported as "Server Error".
                GetTimeSlotsWSPojo getTimeSlotsWSPojo = response.body();
                if (getTimeSlotsWSPojo != null) {
                    Log.d("devlog", "getTimeSlotsWSPojovalidateGetTimeSlots::" + getTimeSlotsWSPojo.getStatus_code());
                    // Compared case-insensitively as text. A status_code of "200" means success;
                    // any other value, for example "400", passes the reply's usr_error to the
                    // failure method.
                    if (getTimeSlotsWSPojo.getStatus_code().equalsIgnoreCase("200")) {
                        onGetTimeSlotCallback.onSuccessGetTimeSlotCallback(getTimeSlotsWSPojo);
                    } else {
                        Log.d("devlog", "onFailedGetTimeSlotCallback validateGetTimeSlots::");
                        onGetTimeSlotCallback.onFailedGetTimeSlotCallback(getTimeSlotsWSPojo.getUsr_error());
                    }

                } else {
                    onGetTimeSlotCallback.onFailedGetTimeSlotCallback("Server Error");
                }
            }

            @Override
            public void onFailure(Call<GetTimeSlotsWSPojo> call, Throwable t) {
                Log.d("devlog", "onFailure: " + t.getMessage());
                // Covers network or conversion failure. The throwable's message, which may be
                // null, is passed on as the error.
                onGetTimeSlotCallback.onFailedGetTimeSlotCallback(t.getMessage());
            }
        });

    }
}
