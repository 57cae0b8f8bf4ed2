/*
 * Maps the update reply: status and message plus the stored record, which is found under
 * personal_info rather than under data as in the profile reply.
 */
package com.peldevan.mvvm.restaurant.personalInfo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/update-personal-information: the record as stored after the update.
 */
public class UpdateProfileInfoModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when personal_info is absent or JSON null, so check it before reading any of its
     * fields.
     */
    @SerializedName("personal_info")
    @Expose
    private PersonalInfo personalInfo;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    /**
     * Has four fields, one fewer than the profile reply's Data: allergies is not returned, so it
     * cannot be read back from this object after an update.
     */
    public static class PersonalInfo {
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile")
        @Expose
        private String mobile;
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

        public String getImage() {
            return image;
        }
    }
}
