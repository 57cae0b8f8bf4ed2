/*
 * Thin front for screens. Each method passes its JSON body and listener unchanged to the one
 * PaymentsModel built in the constructor, and the result comes back later through that listener.
 */
package com.peldevan.payments;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

public class PaymentsController {

    Context context;
    PaymentsModel paymentsModel;

    /**
     * The Activity is kept only as a Context, and the model receives the same object.
     */
    public PaymentsController(Activity context)
    {
        this.context = context;
        paymentsModel = new PaymentsModel(context);

    }

    public void validatePayments(JsonObject jsonObject, OnGetPaymentsDetailsCallback onGetPaymentsCallback)
    {
        paymentsModel.validatePayments(jsonObject,onGetPaymentsCallback);
    }


    public void validatePaymentsStatus(JsonObject jsonObject,OnGetPaymentStatus onGetPaymentsCallback){
        paymentsModel.validatePaymentsStatus(jsonObject,onGetPaymentsCallback);
    }

    public void validateCancelOrder(JsonObject jsonObject, OnGetCancelOrder onGetCancelOrder){
        paymentsModel.validateCancelOrder(jsonObject,onGetCancelOrder);
    }
}
