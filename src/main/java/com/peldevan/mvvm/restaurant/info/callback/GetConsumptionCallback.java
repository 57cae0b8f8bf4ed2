/*
 * Receives the outcome of a consumption request: the response model, a failure message, or a
 * connectivity error.
 */
package com.peldevan.mvvm.restaurant.info.callback;

import com.peldevan.mvvm.restaurant.info.model.ConsumptionResponseModel;

public interface GetConsumptionCallback {
    void onConsumptionSuccess(ConsumptionResponseModel consumptionResponseModel);

    void onConsumptionUnSuccess(String msg);

    void onReservationInternetError();
}
