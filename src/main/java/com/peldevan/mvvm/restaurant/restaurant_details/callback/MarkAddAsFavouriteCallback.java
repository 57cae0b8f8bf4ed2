/*
 * Declares the three outcomes a mark-as-favourite request reports: a result model on success, a
 * message on failure, or an internet error.
 */
package com.peldevan.mvvm.restaurant.restaurant_details.callback;

import com.peldevan.mvvm.restaurant.restaurant_details.model.MarkRestaurantAddAsFavouriteModel;

public interface MarkAddAsFavouriteCallback {
    void onSuccessMarkAddAsFavourite(MarkRestaurantAddAsFavouriteModel model);
    void onUnSuccessMarkAddAsFavourite(String message);
    void internetErrorMarkAddAsFavourite();
}
