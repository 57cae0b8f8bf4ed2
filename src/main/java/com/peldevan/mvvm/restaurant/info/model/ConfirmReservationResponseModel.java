package com.peldevan.mvvm.restaurant.info.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/booking: status_code 1 when the booking was stored; message is shown to the user.
 */
public class ConfirmReservationResponseModel {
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
