package com.peldevan.mvvm.restaurant.favorite.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;

import java.util.ArrayList;

/**
 * Reply of users/favorite_restaurant_list: the user's favourite restaurants, each in the shape of
 * a listing row.
 */
public class GetAllFavouriteRestaurantModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<RestaurantListingModel.Data.Restaurants.Datum> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RestaurantListingModel.Data.Restaurants.Datum> getData() {
        return data;
    }
}
