/*
 * Sends each payment request body to its endpoint and turns the asynchronous reply into a success
 * or failure call on the caller's listener. All three methods take the same path: build the
 * service from the shared Retrofit instance, log the body, enqueue, and then check the status of a
 * reply that has a body against "success", ignoring case. A missing body or a transport failure
 * becomes a failure with a message. The shared client posts callbacks through the main looper, so
 * listeners run on the UI thread and may touch views.
 */
package com.peldevan.payments;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Model will be used for all the HTTP Calls
 * This Model will retrieve the data from Restful APIs and it will trigger the
 * success or failure callback to the View

 */

public class PaymentsModel {
    Context context;
    private static final String TAG = "PaymentsModel";

    public PaymentsModel(Context context)
    {
        this.context=context;
    }

    public void validatePayments(JsonObject jsonObject, OnGetPaymentsDetailsCallback onGetPaymentsDetailsCallback)
    {

        // Each call builds a fresh service proxy from the single cached Retrofit instance, so all
        // three requests share one HTTP client.
        ApiInterfaceWatersport apiInterface = RetrofitClient.getRetrofitClientInstance().create(ApiInterfaceWatersport.class);
        Log.d(TAG, "jsonObject validatePayments:" +jsonObject);

        Call<PaymentsPojo> call = apiInterface.getPaymentsDetails(jsonObject);
        call.enqueue(new Callback<PaymentsPojo>() {
            @Override
            public void onResponse(Call<PaymentsPojo> call, Response<PaymentsPojo> response) {

                // Retrofit gives a null body for a non-2xx reply or an empty body. Both cases end
                // in the "No Response from Api" failure below.
                PaymentsPojo paymentsPojo = response.body();
                if (paymentsPojo != null) {
                    Log.d(TAG, "addUserPojo: "+paymentsPojo.getStatus());

                    // The match ignores case, so "SUCCESS" also counts. Any other status passes
                    // the server's own message on as the failure text.
                    if(paymentsPojo.getStatus().equalsIgnoreCase("success"))
                    onGetPaymentsDetailsCallback.onSuccessPaymentDetails(paymentsPojo);
                                        else
                                        onGetPaymentsDetailsCallback.onFailedPaymentDetails(paymentsPojo.getMessage());
                }
                else
                {
                    onGetPaymentsDetailsCallback.onFailedPaymentDetails("No Response from Api");
                }

            }

            // This is reached when no reply could be received or converted, for example after a
            // timeout. The throwable's message may be null and is passed on as it is.
            @Override
            public void onFailure(Call<PaymentsPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.getMessage());
                onGetPaymentsDetailsCallback.onFailedPaymentDetails(t.getMessage());
            }
        });

    }

    /**
     * Same request-and-dispatch flow as validatePayments, aimed at the status endpoint. It also
     * logs under the same label, so the two look alike in logcat.
     */
    public void validatePaymentsStatus(JsonObject jsonObject, OnGetPaymentStatus onGetPaymentStatus)
    {

        ApiInterfaceWatersport apiInterface = RetrofitClient.getRetrofitClientInstance().create(ApiInterfaceWatersport.class);
        Log.d(TAG, "jsonObject validatePayments:" +jsonObject);

        Call<PaymentStatusPojo> call = apiInterface.getPaymentsStatus(jsonObject);
        call.enqueue(new Callback<PaymentStatusPojo>() {
            @Override
            public void onResponse(Call<PaymentStatusPojo> call, Response<PaymentStatusPojo> response) {

                PaymentStatusPojo paymentsPojo = response.body();
                if (paymentsPojo != null) {
                    Log.d(TAG, "addUserPojo: "+paymentsPojo.getStatus());

                    if(paymentsPojo.getStatus().equalsIgnoreCase("success"))
                        onGetPaymentStatus.onSuccessPaymentStatus(paymentsPojo);
                    else
                    onGetPaymentStatus.onFailedPaymentStatus(paymentsPojo.getMessage());
                }
                else
                {
                    onGetPaymentStatus.onFailedPaymentStatus("No Response from Api");
                }

            }

            @Override
            public void onFailure(Call<PaymentStatusPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.getMessage());
                onGetPaymentStatus.onFailedPaymentStatus(t.getMessage());
            }
        });

    }

    /**
     * Same flow again for the cancel endpoint, reporting through OnGetCancelOrder.
     */
    public void validateCancelOrder(JsonObject jsonObject, OnGetCancelOrder onGetCancelOrder)
    {

        ApiInterfaceWatersport apiInterface = RetrofitClient.getRetrofitClientInstance().create(ApiInterfaceWatersport.class);
        Log.d(TAG, "jsonObject validatePayments:" +jsonObject);

        Call<CancelOrderPojo> call = apiInterface.getCancelOrder(jsonObject);
        call.enqueue(new Callback<CancelOrderPojo>() {
            @Override
            public void onResponse(Call<CancelOrderPojo> call, Response<CancelOrderPojo> response) {

                CancelOrderPojo paymentsPojo = response.body();
                if (paymentsPojo != null) {
                    Log.d(TAG, "addUserPojo: "+paymentsPojo.getStatus());

                    if(paymentsPojo.getStatus().equalsIgnoreCase("success"))
                        onGetCancelOrder.onSuccessGetCancelOrder(paymentsPojo);
                    else
                        onGetCancelOrder.onFailedGetCancelOrder(paymentsPojo.getMessage());
                }
                else
                {
                    onGetCancelOrder.onFailedGetCancelOrder("No Response from Api");
                }

            }

            @Override
            public void onFailure(Call<CancelOrderPojo> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.getMessage());
                onGetCancelOrder.onFailedGetCancelOrder(t.getMessage());
            }
        });

    }

}
