/*
 * Retrofit service with three POST endpoints, relative to the shared base URL, each sending a raw
 * JSON body and converting the reply into its own type.
 */
package com.peldevan.payments;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterfaceWatersport {

    @POST("generateOrderCodeOfPeldevanViva.json")
    Call<PaymentsPojo> getPaymentsDetails(@Body JsonObject jsonObject);

    @POST("verifyPeldevanOrderStatus.json")
    Call<PaymentStatusPojo> getPaymentsStatus(@Body JsonObject jsonObject);

    @POST("cancelPeldevanOrderStatus.json")
    Call<CancelOrderPojo> getCancelOrder(@Body JsonObject jsonObject);
}
