/*
 * Declares the three outcomes a restaurant details request reports: the response model, a failure
 * message, or an internet error without payload.
 */
package com.peldevan.mvvm.restaurant.restaurant_details.callback;

import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

public interface RestaurantDetailsCallback {
    void restaurantDetailsSuccess(RestaurantDetailsResponseModel responseModel);
    void restaurantDetailsUnSuccess(String message);
    void restaurantDetailsInternetError();
}
