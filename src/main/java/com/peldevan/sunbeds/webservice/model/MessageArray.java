/*
 * Maps any one entry of a server list reply onto a single flat object. Jackson fills only the
 * fields whose keys appear, drops unknown keys and leaves the rest at their defaults, while
 * serialization skips null fields. Android passes the same object between screens as a Parcelable,
 * so the Parcel constructor and writeToParcel form a pair that must list every field in exactly
 * the same order and encoding, the ignored screen-state fields included. Adapters store their
 * selections on the item itself, so reply data and UI state share one instance.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One item of the "message" array of MessageArrayResponseHandler. The same class carries every
 * kind of list item the server sends (user profile, CMS text, filters, search results, reviews,
 * offers, rentals, services, order counts); each reply fills only its own keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageArray implements Parcelable {

    // User profile (login, register, getUserDetails, changePassword, checkUserVerificationCodeSMS)
    @JsonProperty("full_name")
    private String fullName;
    /**
     * Country code is stored apart from mobile; nothing in this class combines them into one
     * number.
     */
    @JsonProperty("country_code")
    private String country_code;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("remote_image")
    private String remoteImage;
    @JsonProperty("language")
    private String language;
    @JsonProperty("user_id")
    private String userId;
    /**
     * Flags such as isFromFb, phone_verified, is_test, is_sha1 and is_force_update are held as the
     * raw strings the server sends, not as booleans, so callers must compare text and cope with
     * null when a reply omits the key.
     */
    @JsonProperty("is_from_fb")
    private String isFromFb;
    @JsonProperty("phone_verified")
    private String phone_verified;
    /**
     * Email is stored as sent, with no format check.
     */
    @JsonProperty("email")
    private String email;
    @JsonProperty("is_test")
    private String is_test;
    @JsonProperty("is_sha1")
    private String is_sha1;

    // checkMobileAppsVersionV1
    @JsonProperty("is_force_update")
    private String is_force_update;

    // getInfo (terms / privacy HTML) and filter descriptions
    @JsonProperty("description")
    private String description;

    // Filters (getFilterDetails)
    @JsonProperty("filter_id")
    private String filterId;
    /**
     * Type and filterValue are free text here; this class parses neither into numbers or enums.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("filter_value")
    private String filterValue;

    // Search results, offers, services, filters
    @JsonProperty("property_id")
    private String property_id;
    /**
     * Because one field serves every reply kind, the meaning of name depends on which call filled
     * this item, and nothing in the object records that call.
     */
    @JsonProperty("name")
    private String name;

    // Reviews (getSunbedsPropertyRatings / getWaterSportsPropertyReviews); rating also holds the
    // rating chosen on a filter item ("0" = none).
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("user_image")
    private String userImage;
    @JsonProperty("review")
    private String review;
    /**
     * Starts at "0" on construction, and Jackson only overwrites it when the reply has a rating
     * key, so an item from a reply without ratings reads "0" rather than null; the Parcel
     * constructor instead takes whatever was written, including null if setRating(null) was
     * called.
     */
    @JsonProperty("rating")
    private String rating = "0";
    @JsonProperty("created_date")
    private String createdDate;

    // Offers (getSunbedsPropertyOffers / getOffersOfWaterSports)
    @JsonProperty("offer_id")
    private String offerId;
    @JsonProperty("offer_description")
    private String offerDescription;
    @JsonProperty("offer_starts")
    private String offerStarts;
    @JsonProperty("offer_ends")
    private String offerEnds;
    @JsonProperty("activity_id")
    private String activityId;
    /**
     * Discount, price and quantity figures arrive and stay as strings; turning them into numbers,
     * and dealing with empty or non-numeric text, is up to the caller.
     */
    @JsonProperty("discount_percent")
    private String discountPercent;
    @JsonProperty("discount_price")
    private String discountPrice;
    @JsonProperty("min_quantity")
    private String minQuantity;

    // Validity of offers and services; slots of rentals, services and order counts
    @JsonProperty("start_date")
    private String startDate;
    /**
     * No format is enforced on dates or times; the strings are kept exactly as the server sends
     * them, and comparing or parsing them is left to callers.
     */
    @JsonProperty("end_date")
    private String endDate;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;

    // Rentals (getRentalsByProperty) and services (getSBServices / getWatersportsServices)
    @JsonProperty("rental_id")
    private String rentalId;
    @JsonProperty("rental_name")
    private String rentalName;
    @JsonProperty("service_id")
    private String serviceId;
    @JsonProperty("price")
    private String price;

    // getOrderCountByDate
    @JsonProperty("total_people")
    private String totalPeople;

    // Screen state kept on the item by the adapters; not part of the reply.
    @JsonIgnore
    private boolean checked;
    @JsonIgnore
    private String digitsSelection = "";
    /**
     * digitsSelection and timeSelection start as empty strings rather than null, so a new or
     * JSON-built item can be tested with isEmpty; a setter call with null still stores null.
     */
    @JsonIgnore
    private String timeSelection = "";
    @JsonIgnore
    private boolean offerSelected;
    /**
     * Gear and service counts default to 0 and have no bounds; any int, negative included, is
     * stored and parceled as given.
     */
    @JsonIgnore
    private int noOfGears;
    @JsonIgnore
    private int noOfServices;

    /**
     * Jackson needs this no-argument constructor to create the instance before it fills the
     * fields, and it keeps the field defaults declared above.
     */
    public MessageArray() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MessageArray(Parcel in) {
        // Each read must sit at the same position as its write in writeToParcel: inserting or
        // reordering a field on one side only shifts every later value, so strings land in the
        // wrong fields and the trailing readByte and readInt calls consume string data.
        fullName = in.readString();
        country_code = in.readString();
        mobile = in.readString();
        remoteImage = in.readString();
        language = in.readString();
        userId = in.readString();
        isFromFb = in.readString();
        phone_verified = in.readString();
        email = in.readString();
        is_test = in.readString();
        is_sha1 = in.readString();
        is_force_update = in.readString();
        description = in.readString();
        filterId = in.readString();
        type = in.readString();
        filterValue = in.readString();
        property_id = in.readString();
        name = in.readString();
        userName = in.readString();
        userImage = in.readString();
        review = in.readString();
        rating = in.readString();
        createdDate = in.readString();
        offerId = in.readString();
        offerDescription = in.readString();
        offerStarts = in.readString();
        offerEnds = in.readString();
        activityId = in.readString();
        discountPercent = in.readString();
        discountPrice = in.readString();
        minQuantity = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        rentalId = in.readString();
        rentalName = in.readString();
        serviceId = in.readString();
        price = in.readString();
        totalPeople = in.readString();
        // A boolean travels as one byte; any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        checked = in.readByte() != 0;
        digitsSelection = in.readString();
        timeSelection = in.readString();
        offerSelected = in.readByte() != 0;
        // Gears are read before services, matching the write order; swapping the two lines would
        // silently exchange the counts.
        noOfGears = in.readInt();
        noOfServices = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the item from a Parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator<MessageArray> CREATOR = new Creator<MessageArray>() {
        @Override
        public MessageArray createFromParcel(Parcel in) {
            return new MessageArray(in);
        }

        @Override
        public MessageArray[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to use when
            // it reads a typed array of items.
            return new MessageArray[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 46 values, 40 strings, then checked as a byte, the two selection strings,
        // offerSelected as a byte and the two counts as ints, in the exact sequence the Parcel
        // constructor reads; writeString accepts null, so unset reply fields round-trip as null.
        dest.writeString(fullName);
        dest.writeString(country_code);
        dest.writeString(mobile);
        dest.writeString(remoteImage);
        dest.writeString(language);
        dest.writeString(userId);
        dest.writeString(isFromFb);
        dest.writeString(phone_verified);
        dest.writeString(email);
        dest.writeString(is_test);
        dest.writeString(is_sha1);
        dest.writeString(is_force_update);
        dest.writeString(description);
        dest.writeString(filterId);
        dest.writeString(type);
        dest.writeString(filterValue);
        dest.writeString(property_id);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeString(userImage);
        dest.writeString(review);
        dest.writeString(rating);
        dest.writeString(createdDate);
        dest.writeString(offerId);
        dest.writeString(offerDescription);
        dest.writeString(offerStarts);
        dest.writeString(offerEnds);
        dest.writeString(activityId);
        dest.writeString(discountPercent);
        dest.writeString(discountPrice);
        dest.writeString(minQuantity);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(rentalId);
        dest.writeString(rentalName);
        dest.writeString(serviceId);
        dest.writeString(price);
        dest.writeString(totalPeople);
        // Parcel is given a byte here rather than a boolean, so checked is encoded as 1 or 0.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(digitsSelection);
        dest.writeString(timeSelection);
        dest.writeByte((byte) (offerSelected ? 1 : 0));
        dest.writeInt(noOfGears);
        dest.writeInt(noOfServices);
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemoteImage() {
        return remoteImage;
    }

    public void setRemoteImage(String remoteImage) {
        this.remoteImage = remoteImage;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsFromFb() {
        return isFromFb;
    }

    public void setIsFromFb(String isFromFb) {
        this.isFromFb = isFromFb;
    }

    public String getPhone_verified() {
        return phone_verified;
    }

    public void setPhone_verified(String phone_verified) {
        this.phone_verified = phone_verified;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIs_test() {
        return is_test;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    public String getIs_sha1() {
        return is_sha1;
    }

    public void setIs_sha1(String is_sha1) {
        this.is_sha1 = is_sha1;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * Returns "0", not null, for an item whose rating was never set by a reply or a setter.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getOfferStarts() {
        return offerStarts;
    }

    public void setOfferStarts(String offerStarts) {
        this.offerStarts = offerStarts;
    }

    public String getOfferEnds() {
        return offerEnds;
    }

    public void setOfferEnds(String offerEnds) {
        this.offerEnds = offerEnds;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRentalId() {
        return rentalId;
    }

    public void setRentalId(String rentalId) {
        this.rentalId = rentalId;
    }

    public String getRentalName() {
        return rentalName;
    }

    public void setRentalName(String rentalName) {
        this.rentalName = rentalName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }

    /**
     * Named with get rather than is; the value is false on every item built from JSON, since
     * Jackson never fills it.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns "" on a new or JSON-built item, but null if setDigitsSelection(null) was called, and
     * the parcel carries that null through unchanged.
     */
    public String getDigitsSelection() {
        return digitsSelection;
    }

    public void setDigitsSelection(String digitsSelection) {
        this.digitsSelection = digitsSelection;
    }

    public String getTimeSelection() {
        return timeSelection;
    }

    public void setTimeSelection(String timeSelection) {
        this.timeSelection = timeSelection;
    }

    /**
     * False on a new or JSON-built item; Jackson never reads or writes it, and only
     * setOfferSelected changes it.
     */
    public boolean getOfferSelected() {
        return offerSelected;
    }

    public void setOfferSelected(boolean offerSelected) {
        this.offerSelected = offerSelected;
    }

    /**
     * Returns 0 until a setter stores a count; the value is not tied to any reply field.
     */
    public int getNoOfGears() {
        return noOfGears;
    }

    public void setNoOfGears(int noOfGears) {
        this.noOfGears = noOfGears;
    }

    public int getNoOfServices() {
        return noOfServices;
    }

    public void setNoOfServices(int noOfServices) {
        this.noOfServices = noOfServices;
    }
}
