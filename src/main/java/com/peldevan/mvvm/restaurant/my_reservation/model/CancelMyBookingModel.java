/*
 * Holds the parsed reply of a booking-cancellation request: a top-level message and status code,
 * plus a nested BookingStatus record with the booking's fields after the change. Gson fills each
 * field by matching the JSON key given in @SerializedName, not the Java field name, and callers
 * read the values back through the plain getters. No field is validated or converted here, so the
 * JSON types the server sends must fit the declared Java types or parsing fails before any getter
 * is reached.
 */
package com.peldevan.mvvm.restaurant.my_reservation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable holder with no constructor logic. Gson creates it and writes the fields directly
 * by reflection, so the setters are only needed by code that builds or edits an instance by hand.
 */
public class CancelMyBookingModel {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Integer rather than int: if the reply has no status_code key the field stays null, and
     * comparing getStatusCode() with an int literal would then unbox it and throw
     * NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Key matching is case-sensitive, so this field is only filled when the reply spells the key
     * with the capital B exactly as written here; a key spelled booking_status would leave it
     * null.
     */
    @SerializedName("Booking_status")
    @Expose
    private BookingStatus bookingStatus;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * Nested record for the booking itself. It is a non-static inner class, so Java code that
     * creates one by hand needs an enclosing instance, as in outer.new BookingStatus(). All of its
     * fields are reference types and stay null when their key is absent.
     */
    public class BookingStatus {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("owner_id")
        @Expose
        private Integer ownerId;
        /**
         * Fields typed as Object accept any JSON value, and Gson stores a string as String, a
         * number as Double, an object as a map and an array as a list, so a caller must check the
         * runtime type before casting.
         */
        @SerializedName("item_id")
        @Expose
        private Object itemId;
        /**
         * Timestamps are kept as the raw strings from the reply; no date parsing happens here, so
         * sorting or reformatting them needs parsing by the caller.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("channel")
        @Expose
        private Object channel;
        @SerializedName("payment_type")
        @Expose
        private String paymentType;
        @SerializedName("currency_id")
        @Expose
        private Integer currencyId;
        @SerializedName("item_status")
        @Expose
        private Object itemStatus;
        /**
         * Free text from the server; this class does not restrict its values, so any comparison
         * made elsewhere depends on the exact spelling returned.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("cancel_by_user")
        @Expose
        private Integer cancelByUser;
        @SerializedName("confirmation_number")
        @Expose
        private Object confirmationNumber;
        @SerializedName("service_id")
        @Expose
        private Object serviceId;
        @SerializedName("property_id")
        @Expose
        private Integer propertyId;
        @SerializedName("expected")
        @Expose
        private Object expected;
        @SerializedName("expiration")
        @Expose
        private Object expiration;
        /**
         * price and total_cost are kept as String, so any sum or comparison needs parsing first; a
         * JSON number under either key is read into the String as its text.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("total_cost")
        @Expose
        private String totalCost;
        @SerializedName("checked_in")
        @Expose
        private Integer checkedIn;
        @SerializedName("item_type")
        @Expose
        private Object itemType;
        @SerializedName("service_name")
        @Expose
        private String serviceName;
        @SerializedName("booking_date")
        @Expose
        private String bookingDate;
        @SerializedName("time_slot")
        @Expose
        private String timeSlot;
        @SerializedName("offer_id")
        @Expose
        private Object offerId;
        /**
         * Also a String although it holds a count; Integer.parseInt on it throws
         * NumberFormatException for null or for text that is not all digits.
         */
        @SerializedName("party_size")
        @Expose
        private String partySize;
        @SerializedName("floor_id")
        @Expose
        private Integer floorId;
        @SerializedName("seat_type_id")
        @Expose
        private Integer seatTypeId;
        /**
         * is_eat and is_drink are Integer, not Boolean, so Gson expects a JSON number or numeric
         * string for them; a JSON true or false under either key makes parsing of the whole reply
         * fail.
         */
        @SerializedName("is_eat")
        @Expose
        private Integer isEat;
        @SerializedName("is_drink")
        @Expose
        private Integer isDrink;
        /**
         * Another key whose capital first letter must match the reply exactly for the field to be
         * filled.
         */
        @SerializedName("Smoking_area")
        @Expose
        private Integer smokingArea;
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("table_no")
        @Expose
        private Integer tableNo;
        /**
         * transaction_id is a String while failed_transaction_id is an Integer, so the two cannot
         * be compared directly without converting one of them.
         */
        @SerializedName("transaction_id")
        @Expose
        private String transactionId;
        @SerializedName("failed_transaction_id")
        @Expose
        private Integer failedTransactionId;
        @SerializedName("viva_paid")
        @Expose
        private Object vivaPaid;
        @SerializedName("aid")
        @Expose
        private Object aid;
        @SerializedName("affiliation_id")
        @Expose
        private Object affiliationId;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        /**
         * Each getter returns the stored reference itself and each setter replaces it without any
         * check, so null is accepted and a value set here is seen by every holder of this
         * instance.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(Integer ownerId) {
            this.ownerId = ownerId;
        }

        /**
         * Returns whatever Gson stored for item_id, possibly null or any of the runtime types
         * noted for Object fields.
         */
        public Object getItemId() {
            return itemId;
        }

        public void setItemId(Object itemId) {
            this.itemId = itemId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public Object getChannel() {
            return channel;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public Integer getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(Integer currencyId) {
            this.currencyId = currencyId;
        }

        public Object getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(Object itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getCancelByUser() {
            return cancelByUser;
        }

        public void setCancelByUser(Integer cancelByUser) {
            this.cancelByUser = cancelByUser;
        }

        public Object getConfirmationNumber() {
            return confirmationNumber;
        }

        public void setConfirmationNumber(Object confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
        }

        public Object getServiceId() {
            return serviceId;
        }

        public void setServiceId(Object serviceId) {
            this.serviceId = serviceId;
        }

        public Integer getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(Integer propertyId) {
            this.propertyId = propertyId;
        }

        public Object getExpected() {
            return expected;
        }

        public void setExpected(Object expected) {
            this.expected = expected;
        }

        public Object getExpiration() {
            return expiration;
        }

        public void setExpiration(Object expiration) {
            this.expiration = expiration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public Integer getCheckedIn() {
            return checkedIn;
        }

        public void setCheckedIn(Integer checkedIn) {
            this.checkedIn = checkedIn;
        }

        public Object getItemType() {
            return itemType;
        }

        public void setItemType(Object itemType) {
            this.itemType = itemType;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public Object getOfferId() {
            return offerId;
        }

        public void setOfferId(Object offerId) {
            this.offerId = offerId;
        }

        public String getPartySize() {
            return partySize;
        }

        public void setPartySize(String partySize) {
            this.partySize = partySize;
        }

        public Integer getFloorId() {
            return floorId;
        }

        public void setFloorId(Integer floorId) {
            this.floorId = floorId;
        }

        public Integer getSeatTypeId() {
            return seatTypeId;
        }

        public void setSeatTypeId(Integer seatTypeId) {
            this.seatTypeId = seatTypeId;
        }

        public Integer getIsEat() {
            return isEat;
        }

        public void setIsEat(Integer isEat) {
            this.isEat = isEat;
        }

        public Integer getIsDrink() {
            return isDrink;
        }

        public void setIsDrink(Integer isDrink) {
            this.isDrink = isDrink;
        }

        public Integer getSmokingArea() {
            return smokingArea;
        }

        public void setSmokingArea(Integer smokingArea) {
            this.smokingArea = smokingArea;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Integer getTableNo() {
            return tableNo;
        }

        public void setTableNo(Integer tableNo) {
            this.tableNo = tableNo;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public Integer getFailedTransactionId() {
            return failedTransactionId;
        }

        public void setFailedTransactionId(Integer failedTransactionId) {
            this.failedTransactionId = failedTransactionId;
        }

        public Object getVivaPaid() {
            return vivaPaid;
        }

        public void setVivaPaid(Object vivaPaid) {
            this.vivaPaid = vivaPaid;
        }

        public Object getAid() {
            return aid;
        }

        public void setAid(Object aid) {
            this.aid = aid;
        }

        public Object getAffiliationId() {
            return affiliationId;
        }

        public void setAffiliationId(Object affiliationId) {
            this.affiliationId = affiliationId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }
}
