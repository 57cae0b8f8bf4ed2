/*
 * Holds the status code and message Gson parses from the add-review reply; a reply lacking
 * status_code leaves statusCode at 0, which is not the stored value 1.
 */
package com.peldevan.mvvm.restaurant.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/add-review: status_code 1 when the review was stored.
 */
public class AddReviewModel {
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
