package com.peldevan.mvvm.restaurant.restaurant_details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/restaurant_favorites: status_code 1 when the favourite was added or removed.
 */
public class MarkRestaurantAddAsFavouriteModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
