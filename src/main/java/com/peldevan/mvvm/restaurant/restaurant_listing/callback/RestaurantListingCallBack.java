/*
 * Reports a restaurant-listing request's outcome: the loaded RestaurantListingModel, a failure
 * message, or no internet connection.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.callback;

import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;

public interface RestaurantListingCallBack {

    void restaurantListingSuccess(RestaurantListingModel restaurantListingModel);

    void restaurantListingUnSuccess(String message);

    void restaurantListingInternetError();
}
