/*
 * Holds the status code and message Gson reads from the delete call's reply, read back only
 * through getters; a reply without status_code leaves statusCode at 0.
 */
package com.peldevan.mvvm.restaurant.my_reviews.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/delete/{review_id}: status_code 1 when the review was deleted.
 */
public class DeleteReviewModel {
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
