/*
 * Gson data holder for a restaurants-with-coordinates reply. Gson fills the private fields by
 * reflection from the JSON keys named in @SerializedName, and callers read them only through
 * getters, since there are no setters. The reply nests statusCode and message, then data, then a
 * list of Restaurant entries, each with an optional Logo. Coordinates, distance and price arrive
 * as strings, so code that places pins must parse lat and lng itself.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/restaurant-with-coordinate: every match, with its position as strings.
 */
public class RestaurantListForMapModel {
    /**
     * A field absent from the JSON keeps its Java default: 0 for int fields like this one, null
     * for object and String fields.
     */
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
        @SerializedName("restaurants")
        @Expose
        private ArrayList<Restaurant> restaurants;

        /**
         * Null when the reply has no restaurants key, but an empty JSON array gives an empty list,
         * so callers must handle both.
         */
        public ArrayList<Restaurant> getRestaurants() {
            return restaurants;
        }

        public static class Restaurant {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("address")
            @Expose
            private String address;
            @SerializedName("max_price")
            @Expose
            private String maxPrice;
            /**
             * Null when the reply omits logo, so getLogo().getUrl() needs a null check first.
             */
            @SerializedName("logo")
            @Expose
            private Logo logo;
            @SerializedName("distance")
            @Expose
            private String distance;
            /**
             * Kept as text, so Double.parseDouble throws NumberFormatException on an empty or
             * non-numeric value and NullPointerException on null.
             */
            @SerializedName("lat")
            @Expose
            private String lat;
            @SerializedName("lng")
            @Expose
            private String lng;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public Logo getLogo() {
                return logo;
            }

            public String getDistance() {
                return distance;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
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
}
