/*
 * Describes one property entry of a booking: name, item status, check-in value, property and
 * booking ids, and whether a menu is available, all as strings. Jackson fills it from the
 * snake-case keys in the annotations, ignores undeclared keys and omits nulls on output. The
 * Parcelable methods let Android pass it between components. writeToParcel and the Parcel
 * constructor must list the six fields in the same order, because CREATOR rebuilds the object by
 * reading them back by position.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PropertyDetail implements Parcelable {

    @JsonProperty("property_name")
    private String property_name;
    @JsonProperty("item_status")
    private String item_status;
    @JsonProperty("checked_in")
    private String checked_in;
    @JsonProperty("property_id")
    private String property_id;
    @JsonProperty("booking_id")
    private String booking_id;
    /**
     * Kept as a string rather than a boolean, so callers compare text values.
     */
    @JsonProperty("is_menu_available")
    private String is_menu_available;

    public PropertyDetail() {}

    /**
     * Read order mirrors writeToParcel exactly. A new field must go at the same position in both
     * places; otherwise later fields shift into the wrong slots.
     */
    protected PropertyDetail(Parcel in) {
        property_name = in.readString();
        item_status = in.readString();
        checked_in = in.readString();
        property_id = in.readString();
        booking_id = in.readString();
        is_menu_available = in.readString();
    }

    /**
     * Used by Android to recreate instances and typed arrays from a Parcel.
     */
    public static final Creator<PropertyDetail> CREATOR = new Creator<PropertyDetail>() {
        @Override
        public PropertyDetail createFromParcel(Parcel in) {
            return new PropertyDetail(in);
        }

        @Override
        public PropertyDetail[] newArray(int size) {
            return new PropertyDetail[size];
        }
    };

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getItem_status() {
        return item_status;
    }

    public void setItem_status(String item_status) {
        this.item_status = item_status;
    }

    public String getChecked_in() {
        return checked_in;
    }

    public void setChecked_in(String checked_in) {
        this.checked_in = checked_in;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getIs_menu_available() {
        return is_menu_available;
    }

    public void setIs_menu_available(String is_menu_available) {
        this.is_menu_available = is_menu_available;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(property_name);
        dest.writeString(item_status);
        dest.writeString(checked_in);
        dest.writeString(property_id);
        dest.writeString(booking_id);
        dest.writeString(is_menu_available);
    }
}
