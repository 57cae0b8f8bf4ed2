/*
 * Gson data holder for a payment-status reply. Gson fills status and message from the JSON keys,
 * and the setters let callers build or override one by hand.
 */
package com.peldevan.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of verifyPeldevanOrderStatus.json.
 */
public class PaymentStatusPojo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
