/*
 * Maps one notification entry onto twelve strings and lets it travel between screens through Java
 * serialization, which works because every field is a String and so itself serializable. With no
 * @JsonProperty on the fields, Jackson finds each key through the getter and setter pairs, and it
 * drops unknown keys.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One notification of getUserNotifications, mapped by Jackson from the "message" array and passed
 * between screens as a Serializable extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NotificationModel implements Serializable {

    /**
     * Jackson derives each key from the accessor name by removing get or set and lowercasing the
     * first letter, so getNotification_id maps to "notification_id"; renaming an accessor pair
     * changes the JSON key it reads.
     */
    private String notification_id;
    private String notification_type;
    private String message;
    private String property_name;
    private String property_id;
    private String property_image;
    private String receiver_user_id;
    private String sender_user_id;
    private String booking_id;
    /**
     * The creation date is kept as the server's text; no date parsing happens here.
     */
    private String created_date;
    /**
     * is_read is a string, not a boolean, so callers compare text and must handle null when the
     * key is absent.
     */
    private String is_read;
    /**
     * Every field is null until Jackson or a setter fills it, so getters return null for any key
     * the reply lacks.
     */
    private String industry_type;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getProperty_image() {
        return property_image;
    }

    public void setProperty_image(String property_image) {
        this.property_image = property_image;
    }

    public String getReceiver_user_id() {
        return receiver_user_id;
    }

    public void setReceiver_user_id(String receiver_user_id) {
        this.receiver_user_id = receiver_user_id;
    }

    public String getSender_user_id() {
        return sender_user_id;
    }

    public void setSender_user_id(String sender_user_id) {
        this.sender_user_id = sender_user_id;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIndustry_type() {
        return industry_type;
    }

    public void setIndustry_type(String industry_type) {
        this.industry_type = industry_type;
    }
}
