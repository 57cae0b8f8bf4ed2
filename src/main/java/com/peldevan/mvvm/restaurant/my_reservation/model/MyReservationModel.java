package com.peldevan.mvvm.restaurant.my_reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/bookings/{user_id}: the user's restaurant bookings, upcoming and past.
 */
public class MyReservationModel {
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
        @SerializedName("upcoming_bookings")
        @Expose
        private ArrayList<UpcomingBooking> upcomingBookings;
        @SerializedName("past_bookings")
        @Expose
        private ArrayList<PastBooking> pastBookings;

        public ArrayList<UpcomingBooking> getUpcomingBookings() {
            return upcomingBookings;
        }

        public ArrayList<PastBooking> getPastBookings() {
            return pastBookings;
        }

        /**
         * booking_date is "yyyy-MM-dd", time_slot "HH:mm:ss"; status is one of the Const.KEY_STATUS_*
         * values.
         */
        public static class UpcomingBooking {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("party_size")
            @Expose
            private String partySize;
            @SerializedName("booking_date")
            @Expose
            private String bookingDate;
            @SerializedName("time_slot")
            @Expose
            private String timeSlot;
            @SerializedName("comment")
            @Expose
            private String comment;
            @SerializedName("restaurant")
            @Expose
            private Restaurant restaurant;

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getPartySize() {
                return partySize;
            }

            public String getBookingDate() {
                return bookingDate;
            }

            public String getTimeSlot() {
                return timeSlot;
            }

            public String getComment() {
                return comment;
            }

            public Restaurant getRestaurant() {
                return restaurant;
            }
        }

        public static class PastBooking {
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("party_size")
            @Expose
            private String partySize;
            @SerializedName("booking_date")
            @Expose
            private String bookingDate;
            @SerializedName("restaurant")
            @Expose
            private Restaurant restaurant;

            public String getStatus() {
                return status;
            }

            public String getPartySize() {
                return partySize;
            }

            public String getBookingDate() {
                return bookingDate;
            }

            public Restaurant getRestaurant() {
                return restaurant;
            }
        }

        public static class Restaurant {
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("address")
            @Expose
            private String address;
            @SerializedName("logo")
            @Expose
            private Logo logo;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public Logo getLogo() {
                return logo;
            }
        }

        public static class Logo {
            @SerializedName("url")
            @Expose
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
