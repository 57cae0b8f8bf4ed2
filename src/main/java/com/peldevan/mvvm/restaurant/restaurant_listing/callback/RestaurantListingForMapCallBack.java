/*
 * Reports a map listing request's outcome: a RestaurantListForMapModel, a failure message, or no
 * internet connection.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.callback;

import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListForMapModel;

public interface RestaurantListingForMapCallBack {

    void restaurantListingSuccess(RestaurantListForMapModel markerModels);

    void restaurantListingUnSuccess(String message);

    void restaurantListingInternetError();
}
