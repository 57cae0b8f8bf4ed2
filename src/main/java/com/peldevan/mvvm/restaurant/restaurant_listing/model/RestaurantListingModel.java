/*
 * Gson data holder for a paged restaurant listing. The reply nests statusCode and message, then
 * data, then a Restaurants page that holds total, the count of all matches, and data, this page's
 * Datum rows. Each Datum carries a venue and a list of cuisines, which both reuse the single-name
 * Named holder, plus a logo, a distance and rating text. Comparing total with the rows loaded so
 * far shows whether more remain. For example, total 23 with 20 rows loaded leaves 3 rows to fetch.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/restaurants: one page of matching restaurants plus the count of all matches.
 */
public class RestaurantListingModel {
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
        private Restaurants restaurants;

        public Restaurants getRestaurants() {
            return restaurants;
        }

        public static class Restaurants {
            @SerializedName("total")
            @Expose
            private int total;
            /**
             * The JSON key data appears twice in the nesting: here it is the row list, while Data
             * one level up is the wrapper object.
             */
            @SerializedName("data")
            @Expose
            private ArrayList<Datum> data;

            public int getTotal() {
                return total;
            }

            public ArrayList<Datum> getData() {
                return data;
            }

            public static class Datum {
                @SerializedName("id")
                @Expose
                private int id;
                @SerializedName("name")
                @Expose
                private String name;
                @SerializedName("address")
                @Expose
                private String address;
                /**
                 * Null when the row omits venue, so getVenue().getName() needs a null check.
                 */
                @SerializedName("venue")
                @Expose
                private Named venue;
                /**
                 * Each element wraps its name one level deeper, so a cuisine's text is
                 * getCuisineName().getName(). Either step may be null if the JSON omits it.
                 */
                @SerializedName("cuisine")
                @Expose
                private ArrayList<Cuisine> cuisine;
                @SerializedName("logo")
                @Expose
                private Logo logo;
                /**
                 * Kilometres with two decimals; "0.00" when the caller's position is unknown.
                 */
                @SerializedName("distance")
                @Expose
                private String distance;
                /**
                 * Boxed Integer rather than int, so a missing or null total_reviews stays null
                 * instead of becoming 0. Unboxing it into an int then throws NullPointerException.
                 */
                @SerializedName("total_reviews")
                @Expose
                private Integer totalReviews;
                /**
                 * Kept as text, so using it as a number needs parsing and a null check.
                 */
                @SerializedName("average_rating")
                @Expose
                private String averageRating;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public Named getVenue() {
                    return venue;
                }

                public ArrayList<Cuisine> getCuisine() {
                    return cuisine;
                }

                public Logo getLogo() {
                    return logo;
                }

                public String getDistance() {
                    return distance;
                }

                public Integer getTotalReviews() {
                    return totalReviews;
                }

                public String getAverageRating() {
                    return averageRating;
                }

                /**
                 * Shared by venue and Cuisine.cuisineName, because both JSON objects carry only a
                 * name key.
                 */
                public static class Named {
                    @SerializedName("name")
                    @Expose
                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                public static class Cuisine {
                    @SerializedName("cuisine_name")
                    @Expose
                    private Named cuisineName;

                    public Named getCuisineName() {
                        return cuisineName;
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
    }
}
