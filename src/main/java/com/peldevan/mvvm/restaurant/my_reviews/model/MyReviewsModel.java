/*
 * Maps the reply that lists the user's own reviews into nested objects that Gson fills from JSON
 * keys. The envelope carries status and message, Data holds the review list and a Rating of
 * averages, and each Review nests its Restaurant and that restaurant's Logo. Nothing is written
 * after parsing, because every field is private and reached only through a getter. Callers walk
 * down from getData() and must check each level, since any object or list missing from the JSON
 * stays null.
 */
package com.peldevan.mvvm.restaurant.my_reviews.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/review-list-by-user-id/: the reviews the user wrote and the user's averages.
 */
public class MyReviewsModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key or holds JSON null there, so check it before calling
     * getReviews or getRating.
     */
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
        /**
         * Null, not empty, when the key is missing, while an empty JSON array gives an empty list,
         * so test for both before iterating.
         */
        @SerializedName("reviews")
        @Expose
        private ArrayList<Review> reviews;
        @SerializedName("rating")
        @Expose
        private Rating rating;

        public ArrayList<Review> getReviews() {
            return reviews;
        }

        public Rating getRating() {
            return rating;
        }

        /**
         * Averages as decimal text such as "4.3"; overall_average is always a number.
         */
        public static class Rating {
            /**
             * Held as text, so a caller needing a number must parse it; for example,
             * Float.parseFloat("4.3") gives 4.3f. Only overall_average is stated to be numeric, so
             * parse the other four defensively.
             */
            @SerializedName("overall_average")
            @Expose
            private String overallAverage;
            @SerializedName("food_average")
            @Expose
            private String foodAverage;
            @SerializedName("service_average")
            @Expose
            private String serviceAverage;
            @SerializedName("environment_average")
            @Expose
            private String environmentAverage;
            @SerializedName("cost_average")
            @Expose
            private String costAverage;

            public String getOverallAverage() {
                return overallAverage;
            }

            public String getFoodAverage() {
                return foodAverage;
            }

            public String getServiceAverage() {
                return serviceAverage;
            }

            public String getEnvironmentAverage() {
                return environmentAverage;
            }

            public String getCostAverage() {
                return costAverage;
            }
        }

        /**
         * created_at is "yyyy-MM-dd HH:mm:ss".
         */
        public static class Review {
            /**
             * Primitive, so a review without an id reads as 0 rather than null.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("restaurant")
            @Expose
            private Restaurant restaurant;
            /**
             * No zone is given, unlike the UTC timestamps of the notification feed, so a parser
             * built with this pattern reads the time in the device's default zone.
             */
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            /**
             * Boxed Float: null when the score is missing or JSON null, so unboxing it into a
             * float without a check throws NullPointerException; environment, service and cost
             * behave the same way.
             */
            @SerializedName("food")
            @Expose
            private Float food;
            @SerializedName("environment")
            @Expose
            private Float environment;
            @SerializedName("service")
            @Expose
            private Float service;
            @SerializedName("cost")
            @Expose
            private Float cost;
            @SerializedName("comment")
            @Expose
            private String comment;

            public int getId() {
                return id;
            }

            public Restaurant getRestaurant() {
                return restaurant;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Float getFood() {
                return food;
            }

            public Float getEnvironment() {
                return environment;
            }

            public Float getService() {
                return service;
            }

            public Float getCost() {
                return cost;
            }

            public String getComment() {
                return comment;
            }

            public static class Restaurant {
                @SerializedName("name")
                @Expose
                private String name;
                @SerializedName("logo")
                @Expose
                private Logo logo;

                public String getName() {
                    return name;
                }

                public Logo getLogo() {
                    return logo;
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
