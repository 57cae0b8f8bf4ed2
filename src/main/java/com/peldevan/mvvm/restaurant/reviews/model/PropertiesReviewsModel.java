/*
 * Gson data holder for a restaurant's review list. The top level carries statusCode, message, the
 * overall averageRating text, a Rating object with four per-score averages, and data, the list of
 * Datum reviews. Each Datum holds its four scores, a comment, its creation time as text and a
 * nested Users entry with the writer's name and image. There are only getters, so instances come
 * from Gson parsing.
 */
package com.peldevan.mvvm.restaurant.reviews.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/review-list-by-property-id/{id}: a restaurant's reviews with their writers, the
 * overall average and the average of each score.
 */
public class PropertiesReviewsModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("average_rating")
    @Expose
    private String averageRating;
    /**
     * The four averages here are strings, while each review's own scores are Float, so comparing
     * or combining them needs parsing first.
     */
    @SerializedName("rating")
    @Expose
    private Rating rating;
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public Rating getRating() {
        return rating;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public static class Rating {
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
    public static class Datum {
        /**
         * Null when the review has no users object, so getUsers().getFullName() needs a null
         * check.
         */
        @SerializedName("users")
        @Expose
        private Users users;
        /**
         * Raw text in the documented format. SimpleDateFormat.parse throws ParseException on a
         * malformed value, so callers need a path for that case.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * Boxed Float, so a score that is absent or null in the JSON stays null. Unboxing it into
         * a float throws NullPointerException.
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

        public Users getUsers() {
            return users;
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

        public static class Users {
            @SerializedName("full_name")
            @Expose
            private String fullName;
            @SerializedName("image")
            @Expose
            private String image;

            public String getFullName() {
                return fullName;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
