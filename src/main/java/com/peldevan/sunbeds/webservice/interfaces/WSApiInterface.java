package com.peldevan.sunbeds.webservice.interfaces;

import com.google.gson.JsonObject;
import com.peldevan.sunbeds.webservice.model.GetTimeSlotsWSPojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * This is a WSApiInterface Interface use for connect to WebServices using web service url.
 * Api parameters are passed from here and response received here directly same as API modal.
 */
public interface WSApiInterface {
    /**
     * Retrofit resolves this path against its base URL. The JSON body is sent unchanged and the
     * reply is parsed into GetTimeSlotsWSPojo.
     */
    @POST("API_2020/Services.php?Service=getActivityTimeslotDetails")
    Call<GetTimeSlotsWSPojo> getTimeSlotApi(@Body JsonObject object);
}
