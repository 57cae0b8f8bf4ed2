/*
 * Declares three outcome callbacks for a request that yields a GetAllFavouriteRestaurantModel: one
 * receives that model on success, one receives a message string on failure, and one takes no
 * argument for an internet error.
 */
package com.peldevan.mvvm.restaurant.favorite.callback;

import com.peldevan.mvvm.restaurant.favorite.model.GetAllFavouriteRestaurantModel;

public interface FavouriteCallback {
    void onSuccessGetAllFavouriteRest(GetAllFavouriteRestaurantModel getAllFavouriteRestaurantModel);

    void onUnSuccessGetAllFavouriteRest(String message);

    void onInternetErrorGetAllFavouriteRest();
}
