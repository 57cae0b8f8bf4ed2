/*
 * Reports a filter-values request's outcome: the loaded model, a failure message, or no internet
 * connection.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.callback;

import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

public interface FilterCallback {

    void filterValueSuccess(FilterValuesModel filterValuesModel);

    void filterValueUnSuccess(String message);

    void filterValueInternetError();
}
