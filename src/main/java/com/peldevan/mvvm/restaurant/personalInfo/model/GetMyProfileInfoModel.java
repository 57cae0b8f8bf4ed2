/*
 * Maps the profile reply into a status envelope and a Data object of five text fields, all filled
 * by Gson and read only through getters.
 */
package com.peldevan.mvvm.restaurant.personalInfo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/profile: the signed-in user's record; image is the photo's URL or "".
 */
public class GetMyProfileInfoModel {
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
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        /**
         * Only this reply carries allergies; the update reply's PersonalInfo has no such field.
         */
        @SerializedName("allergies")
        @Expose
        private String allergies;
        /**
         * A missing key gives null, while the stated no-photo value is empty text, so check for
         * both (for example with TextUtils.isEmpty) before loading the URL.
         */
        @SerializedName("image")
        @Expose
        private String image;

        public String getFullName() {
            return fullName;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAllergies() {
            return allergies;
        }

        public String getImage() {
            return image;
        }
    }
}
