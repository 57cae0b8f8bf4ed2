/*
 * Serves as one shared bag of request fields. A caller creates an instance, fills in only what its
 * endpoint needs through the setters, and Jackson reads the getters to build the body. Because of
 * NON_NULL, a field never set and one set to null both vanish from the JSON, while an empty string
 * or an empty list is still written as "" or []. The form-field list and the amount follow their
 * own rules, given at their members.
 */
package com.peldevan.sunbeds.webservice.helper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.peldevan.sunbeds.webservice.model.CreditCard;
import com.peldevan.sunbeds.webservice.model.Orders;
import com.peldevan.sunbeds.webservice.model.PeldeVanServices;
import com.peldevan.sunbeds.webservice.model.Rentals;
import com.peldevan.sunbeds.webservice.model.TimeDetails;

import java.util.ArrayList;

/**
 * Request body of every WebserviceWrapper call. Jackson writes it as JSON under the bean names of
 * the accessors (setAuth_token gives "auth_token", setConfirmationNo gives "confirmationNo");
 * fields left unset are not written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Attribute {

    /**
     * Every field is a reference type, so each starts as null and stays out of the JSON until its
     * setter gives it a value.
     */
    private String auth_token;
    private String selected_language_id;
    private String app_type;
    private String version;
    private String email;
    private String password;
    private String device_type;
    private String device_token;
    private String role;
    /**
     * fullName, profilePic, oldPassword and newPassword are camelCase keys while most others use
     * underscores; the server sees each key exactly as its getter spells it.
     */
    private String fullName;
    private String facebook_id;
    private String profilePic;
    private String oldPassword;
    private String newPassword;
    private String user_id;
    private String customer_id;
    private String country_code;
    private String country;
    private String phone;
    /**
     * is_resend, is_test and is_from_customer_app are flags held as strings, so they are written
     * as JSON strings, not JSON booleans.
     */
    private String is_resend;
    private String verification_code;
    private String is_test;
    private String property_id;
    private String activity_id;
    private String date;
    private String availabilityId;
    /**
     * Written as a JSON array, with Jackson serializing each TimeDetails element as a nested
     * value.
     */
    private ArrayList<TimeDetails> timeDetails;
    private String slotTime;
    private String category_type;
    private String price;
    private String rating;
    private String openNow;
    private String opensAt;
    private String closedAt;
    /**
     * Several filter ids go out as one JSON array of strings, for example ["3","7"]; an empty list
     * still sends [].
     */
    private ArrayList<String> filterId;
    private String search_str;
    private String latitude;
    private String longitude;
    /**
     * startLimit and endLimit are strings, so the paging bounds reach the server as text, not
     * numbers.
     */
    private String startLimit;
    private String endLimit;
    private String review;
    /**
     * confirmation_code, confirmation_number and confirmationNo are three distinct keys; setting
     * one leaves the other two unset and absent from the body.
     */
    private String confirmation_code;
    private String confirmation_number;
    private String confirmationNo;
    /**
     * bookingId, orderId and order_ids hold Integer lists written as number arrays such as
     * [12,15]; a null element is still written as null, because NON_NULL applies to the property
     * and not to its contents.
     */
    private ArrayList<Integer> bookingId;
    private ArrayList<Integer> orderId;
    private ArrayList<Integer> order_ids;
    private String transactionId;
    private String paymentType;
    private String orderDate;
    private String totalCost;
    private String offerId;
    /**
     * orders, orderRentals, rentals, orderServices and peldeVanServices are separate keys; rentals
     * and orderRentals share an element type but are sent under different names.
     */
    private ArrayList<Orders> orders;
    private ArrayList<Rentals> orderRentals;
    private ArrayList<Rentals> rentals;
    private ArrayList<PeldeVanServices> orderServices;
    private ArrayList<PeldeVanServices> peldeVanServices;
    private String is_from_customer_app;
    /**
     * source_code and sourceCode are two distinct keys; each appears only if its own setter was
     * called.
     */
    private String merchant_id;
    private String api_key;
    private String source_code;
    private String card_token;
    private String sourceCode;
    private String orderCode;
    /**
     * Integer rather than int, so leaving installments unset omits the key instead of sending 0.
     */
    private Integer installments;
    /**
     * A nested object; the number, CVC, expirationDate and cardHolderName fields below are
     * separate top-level keys and are not copied into it.
     */
    private CreditCard creditCard;
    private String number;
    private String CVC;
    private String expirationDate;
    private String cardHolderName;
    private String notificationBookingId;
    /**
     * Form fields (FilesModel key/value pairs) for the form-encoded token request; never part of
     * the JSON body.
     */
    private ArrayList<FilesModel> fieldsValues;
    /**
     * Viva amount in cents.
     */
    private Long amount;

    /**
     * The JSON key comes from this getter, not from the field: renaming getAuth_token to
     * getAuthToken would change the key to "authToken" even though the field keeps its name.
     */
    public String getAuth_token() {
        return auth_token;
    }

    /**
     * Setters store the value as given, with no trimming or checks, so a blank token is sent as
     * "".
     */
    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getSelected_language_id() {
        return selected_language_id;
    }

    public void setSelected_language_id(String selected_language_id) {
        this.selected_language_id = selected_language_id;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_resend() {
        return is_resend;
    }

    public void setIs_resend(String is_resend) {
        this.is_resend = is_resend;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    /**
     * Jackson strips "get" and lowercases the first letter of what remains, so this key is
     * "is_test".
     */
    public String getIs_test() {
        return is_test;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAvailabilityId() {
        return availabilityId;
    }

    public void setAvailabilityId(String availabilityId) {
        this.availabilityId = availabilityId;
    }

    public ArrayList<TimeDetails> getTimeDetails() {
        return timeDetails;
    }

    public void setTimeDetails(ArrayList<TimeDetails> timeDetails) {
        this.timeDetails = timeDetails;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getOpenNow() {
        return openNow;
    }

    public void setOpenNow(String openNow) {
        this.openNow = openNow;
    }

    public String getOpensAt() {
        return opensAt;
    }

    public void setOpensAt(String opensAt) {
        this.opensAt = opensAt;
    }

    public String getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(String closedAt) {
        this.closedAt = closedAt;
    }

    public ArrayList<String> getFilterId() {
        return filterId;
    }

    /**
     * Keeps the caller's list itself, so items added to it after this call but before
     * serialization are sent too.
     */
    public void setFilterId(ArrayList<String> filterId) {
        this.filterId = filterId;
    }

    public String getSearch_str() {
        return search_str;
    }

    public void setSearch_str(String search_str) {
        this.search_str = search_str;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStartLimit() {
        return startLimit;
    }

    public void setStartLimit(String startLimit) {
        this.startLimit = startLimit;
    }

    public String getEndLimit() {
        return endLimit;
    }

    public void setEndLimit(String endLimit) {
        this.endLimit = endLimit;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getConfirmation_code() {
        return confirmation_code;
    }

    public void setConfirmation_code(String confirmation_code) {
        this.confirmation_code = confirmation_code;
    }

    public String getConfirmation_number() {
        return confirmation_number;
    }

    public void setConfirmation_number(String confirmation_number) {
        this.confirmation_number = confirmation_number;
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public void setConfirmationNo(String confirmationNo) {
        this.confirmationNo = confirmationNo;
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

    public ArrayList<Integer> getOrder_ids() {
        return order_ids;
    }

    public void setOrder_ids(ArrayList<Integer> order_ids) {
        this.order_ids = order_ids;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public ArrayList<Orders> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Orders> orders) {
        this.orders = orders;
    }

    public ArrayList<Rentals> getOrderRentals() {
        return orderRentals;
    }

    public void setOrderRentals(ArrayList<Rentals> orderRentals) {
        this.orderRentals = orderRentals;
    }

    public ArrayList<Rentals> getRentals() {
        return rentals;
    }

    public void setRentals(ArrayList<Rentals> rentals) {
        this.rentals = rentals;
    }

    public ArrayList<PeldeVanServices> getOrderServices() {
        return orderServices;
    }

    public void setOrderServices(ArrayList<PeldeVanServices> orderServices) {
        this.orderServices = orderServices;
    }

    public ArrayList<PeldeVanServices> getPeldeVanServices() {
        return peldeVanServices;
    }

    public void setPeldeVanServices(ArrayList<PeldeVanServices> peldeVanServices) {
        this.peldeVanServices = peldeVanServices;
    }

    public String getIs_from_customer_app() {
        return is_from_customer_app;
    }

    public void setIs_from_customer_app(String is_from_customer_app) {
        this.is_from_customer_app = is_from_customer_app;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getSource_code() {
        return source_code;
    }

    public void setSource_code(String source_code) {
        this.source_code = source_code;
    }

    public String getCard_token() {
        return card_token;
    }

    public void setCard_token(String card_token) {
        this.card_token = card_token;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getInstallments() {
        return installments;
    }

    /**
     * Passing null removes the key from the body again, as it does for every setter here.
     */
    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Jackson's default naming lowercases the leading capitals of getCVC, so this value is sent
     * under the key "cvc", not "CVC".
     */
    public String getCVC() {
        return CVC;
    }

    public void setCVC(String CVC) {
        this.CVC = CVC;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getNotificationBookingId() {
        return notificationBookingId;
    }

    public void setNotificationBookingId(String notificationBookingId) {
        this.notificationBookingId = notificationBookingId;
    }

    /**
     * Null until setAmount is called, which keeps the key out of the body; once set, it is a whole
     * number of cents.
     */
    public Long getAmount() {
        return amount;
    }

    /**
     * Takes the amount already multiplied by 100 and keeps it as whole cents.
     */
    public void setAmount(double amount) {
        // Math.round rounds half up to a long: 12.345 passed as 1234.5 becomes 1235, and 19.99 *
        // 100, which is 1998.9999999999998 as a double, becomes 1999; NaN gives 0.
        this.amount = Math.round(amount);
    }

    /**
     * Jackson builds properties from the accessors, so without this mark every body with the list
     * set would gain a "fieldsValues" array.
     */
    @JsonIgnore
    public ArrayList<FilesModel> getFieldsValues() {
        return fieldsValues;
    }

    @JsonIgnore
    public void setFieldsValues(ArrayList<FilesModel> fieldsValues) {
        this.fieldsValues = fieldsValues;
    }
}
