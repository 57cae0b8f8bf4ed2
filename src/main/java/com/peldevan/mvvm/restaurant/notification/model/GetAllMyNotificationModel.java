/*
 * Maps the notification feed reply into objects that Gson fills from JSON keys: the envelope, a
 * Data wrapper around the Notifications list, and for each entry the booking event with its
 * RestuarantProperty and that property's Logo. The list keeps the order of the JSON array, so
 * sorting it would lose the feed's order. Any object or list missing from the JSON stays null, so
 * callers check each level from getData() down.
 */
package com.peldevan.mvvm.restaurant.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/notification: the user's feed of booking events, newest first.
 */
public class GetAllMyNotificationModel {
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
        @SerializedName("notifications")
        @Expose
        private ArrayList<Notifications> notifications;

        public ArrayList<Notifications> getNotifications() {
            return notifications;
        }

        /**
         * notification_type is the booking event (Pending, Confirmed, Cancelled, Completed);
         * ratings is true once the booking has been reviewed; created_at is UTC,
         * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
         */
        public static class Notifications {
            /**
             * Plain text, and String.equals is case-sensitive, so a check must match the event
             * names exactly, for example "Confirmed" and not "confirmed".
             */
            @SerializedName("notification_type")
            @Expose
            private String notificationType;
            /**
             * Primitive, so a missing ratings key reads as false, the same as a booking that has
             * not yet been reviewed.
             */
            @SerializedName("ratings")
            @Expose
            private boolean ratings;
            /**
             * In that pattern 'Z' is a quoted literal, so a SimpleDateFormat must have its time
             * zone set to UTC before parsing, or the time is read as local.
             */
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            /**
             * Primitive ids: a missing booking_id or property_id reads as 0.
             */
            @SerializedName("booking_id")
            @Expose
            private int bookingId;
            @SerializedName("property_id")
            @Expose
            private int propertyId;
            /**
             * The key restuarant_property must stay spelled as in this annotation to match the
             * JSON; the Java names around it can change freely.
             */
            @SerializedName("restuarant_property")
            @Expose
            private RestuarantProperty restuarantProperty;

            public String getNotificationType() {
                return notificationType;
            }

            public boolean getRatings() {
                return ratings;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public int getBookingId() {
                return bookingId;
            }

            public int getPropertyId() {
                return propertyId;
            }

            public RestuarantProperty getRestuarantProperty() {
                return restuarantProperty;
            }

            public static class RestuarantProperty {
                @SerializedName("name")
                @Expose
                private String name;
                @SerializedName("average_rating")
                @Expose
                private String averageRating;
                @SerializedName("logo")
                @Expose
                private Logo logo;

                public String getName() {
                    return name;
                }

                public String getAverageRating() {
                    return averageRating;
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
