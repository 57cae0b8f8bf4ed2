package com.peldevan.mvvm.restaurant.info.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/booking_time_slots: the times still bookable on the date for the dinner type.
 */
public class ReservationResponseModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("booking_time_slots")
        @Expose
        private ArrayList<BookingTimeSlot> bookingTimeSlots;

        public ArrayList<BookingTimeSlot> getBookingTimeSlots() {
            return bookingTimeSlots;
        }
    }

    /**
     * time_slot is "HH:mm:ss"; the selected flag is the client's.
     */
    public static class BookingTimeSlot {
        @SerializedName("time_slot")
        @Expose
        private String time_slot;
        private transient boolean selected;

        public String getTime_slot() {
            return time_slot;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
