/*
 * Jackson model of the object-shaped message payload: booking and order ids, confirmation numbers,
 * QR codes, payments, items, time slots, ratings, a transaction, and verification and expiry
 * values. Fields map JSON keys through JsonProperty, unknown keys are ignored, and null fields are
 * omitted on write. Every list field starts null and stays null when its key is absent.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/***
 * Message object that used for get dynamic message string and json string response.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageObject {
    @JsonProperty("rows")
    private ArrayList<Rows> rows;
    @JsonProperty("booking_id")
    private ArrayList<Integer> bookingId;
    /**
     * The key order_id is read here and order_ids into order_ids; the two keys fill separate
     * lists.
     */
    @JsonProperty("order_id")
    private ArrayList<Integer> orderId;
    /**
     * Maps the key confimation_number as spelled; confirmation_number fills a separate field read
     * through getConfirmation_number.
     */
    @JsonProperty("confimation_number")
    private String confimationNumber;
    @JsonProperty("qr_code")
    private ArrayList<String> qrCode;
    @JsonProperty("payment")
    private ArrayList<Payment> payment;

    @JsonProperty("confirmation_number")
    private String confirmation_number;
    /**
     * The price is kept as the received string; parse it before calculating.
     */
    @JsonProperty("rescheduled_price")
    private String rescheduled_price;
    /**
     * The field is named Items and has a getter but no setter; Jackson fills it through the
     * annotation.
     */
    @JsonProperty("items")
    private ArrayList<ItemsNew> Items;


    public boolean isValid() {
        return isValid;
    }

    /**
     * A primitive boolean, so it reads false when the isValid key is absent.
     */
    @JsonProperty("isValid")
    private boolean isValid;

    public String getRequest_id() {
        return request_id;
    }

    /**
     * The fields from here down to item_status have getters only; Jackson sets them through their
     * annotated fields.
     */
    @JsonProperty("request_id")
    private String request_id;
    public String getUser_id() {
        return user_id;
    }

    @JsonProperty("user_id")
    private String user_id;
    public String getExpected() {
        return expected;
    }

    @JsonProperty("expected")
    private String expected;
    public String getExpiration() {
        return expiration;
    }

    @JsonProperty("expiration")
    private String expiration;

    public String getRescheduled_price() {
        return rescheduled_price;
    }

    public String getConfirmation_number() {
        return confirmation_number;
    }

    public String getItem_status() {
        return item_status;
    }

    @JsonProperty("item_status")
    private String item_status;

    public ArrayList<ItemsNew> getItems() {
        return Items;
    }


    public ArrayList<Rows> getRows() {
        return rows;
    }

    public void setRows(ArrayList<Rows> rows) {
        this.rows = rows;
    }


    public ArrayList<Integer> getBookingId() {
        return bookingId;
    }

    public void setBookingId(ArrayList<Integer> bookingId) {
        this.bookingId = bookingId;
    }

    public ArrayList<Integer> getOrderId() {
        return orderId;
    }

    public void setOrderId(ArrayList<Integer> orderId) {
        this.orderId = orderId;
    }

    public String getConfimationNumber() {
        return confimationNumber;
    }

    public void setConfimationNumber(String confimationNumber) {
        this.confimationNumber = confimationNumber;
    }

    public ArrayList<String> getQrCode() {
        return qrCode;
    }

    public void setQrCode(ArrayList<String> qrCode) {
        this.qrCode = qrCode;
    }

    public ArrayList<Payment> getPayment() {
        return payment;
    }

    public void setPayment(ArrayList<Payment> payment) {
        this.payment = payment;
    }


    public ArrayList<TimeSlot> getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(ArrayList<TimeSlot> timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * The key time_slot holds TimeSlot entries, which are distinct from the time_slots list in
     * GetTimeSlotsWSPojo.
     */
    @JsonProperty("time_slot")
    private ArrayList<TimeSlot> timeSlot;

    @JsonProperty("profile_pic")
    private String profilePic;


    public ArrayList<String> getPropertyIds() {
        return propertyIds;
    }

    public void setPropertyIds(ArrayList<String> propertyIds) {
        this.propertyIds = propertyIds;
    }

    @JsonProperty("property_ids")
    private ArrayList<String>  propertyIds;


    public String getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(String totalReviews) {
        this.totalReviews = totalReviews;
    }

    /**
     * The review count is kept as a string, as received.
     */
    @JsonProperty("total_reviews")
    private String totalReviews;


    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * Has no JsonProperty, so Jackson binds it through getAverageRating and setAverageRating under
     * the property name averageRating.
     */
    private String averageRating;

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    @JsonProperty("transaction")
    private Transaction transaction;

    public String getUser_date() {
        return user_date;
    }

    public void setUser_date(String user_date) {
        this.user_date = user_date;
    }

    /**
     * The user date is a plain string; no date parsing happens here.
     */
    @JsonProperty("user_date")
    private String user_date;


    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    @JsonProperty("verification_code")
    private String verification_code;


    public String getTimeToWait() {
        return timeToWait;
    }

    /**
     * Getter only; the wait time is a string, so parse it before using it as a number.
     */
    @JsonProperty("timeToWait")
    private String timeToWait;


    public ArrayList<Integer> getOrder_ids() {
        return order_ids;
    }

    public void setOrder_ids(ArrayList<Integer> order_ids) {
        this.order_ids = order_ids;
    }

    @JsonProperty("order_ids")
    private ArrayList<Integer> order_ids;

}
