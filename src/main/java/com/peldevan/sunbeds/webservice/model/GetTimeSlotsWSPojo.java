/*
 * Gson model of the activity time slot response returned by WSApiInterface.getTimeSlotApi and
 * passed to OnGetTimeSlotCallback on success. Besides status, message, error and token strings, it
 * holds a list of TimeSlots, each carrying one slot string.
 */
package com.peldevan.sunbeds.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response parameters of the activity time slot web service.
 *
 */
public class GetTimeSlotsWSPojo {

    /**
     * Expose marks each field for Gson builders that include only annotated fields; such a builder
     * would leave an unmarked field unset.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("usr_msg")
    @Expose
    private String usr_msg;
    @SerializedName("usr_error")
    @Expose
    private String usr_error;
    @SerializedName("dev_error")
    @Expose
    private String dev_error;
    @SerializedName("auth_token")
    @Expose
    private String auth_token;
    /**
     * The status code arrives as a string, so compare it as text rather than as a number.
     */
    @SerializedName("status_code")
    @Expose
    private String status_code;

    /**
     * Stays null when the response has no time_slots key, so check for null before iterating.
     */
    @SerializedName("time_slots")
    @Expose
    private ArrayList<TimeSlots> time_slots = null;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUsr_msg() {
        return usr_msg;
    }

    public void setUsr_msg(String usr_msg) {
        this.usr_msg = usr_msg;
    }

    public String getUsr_error() {
        return usr_error;
    }

    public void setUsr_error(String usr_error) {
        this.usr_error = usr_error;
    }

    public String getDev_error() {
        return dev_error;
    }

    public void setDev_error(String dev_error) {
        this.dev_error = dev_error;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public ArrayList<TimeSlots> getTime_slots() {
        return time_slots;
    }

    public void setTime_slots(ArrayList<TimeSlots> time_slots) {
        this.time_slots = time_slots;
    }


    /**
     * A static nested class, so Gson can create entries without an outer instance; each one maps
     * one element of the time_slots array.
     */
    public static class TimeSlots {
        @SerializedName("slot")
        @Expose
        private String slot;


        public String getSlot() {
            return slot;
        }

        public void setSlot(String slot) {
            this.slot = slot;
        }

    }
}
