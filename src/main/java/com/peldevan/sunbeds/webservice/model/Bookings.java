/*
 * Booking line model read and written as JSON by Jackson and passed between Android components as
 * a Parcelable. The Parcel constructor reads the five strings in the same order writeToParcel
 * writes them, so adding or reordering a field means changing both together. The public
 * no-argument constructor serves JSON reading.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One chosen seat-map cell of a sunbed booking: item, time slot and price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Bookings implements Parcelable {

    @JsonProperty("item_id")
    private String itemId;
    @JsonProperty("item_type")
    private String itemType;
    @JsonProperty("time_slot_id")
    private String timeSlotId;
    @JsonProperty("time")
    private String time;
    @JsonProperty("price")
    private String price;

    public Bookings() {
    }

    /**
     * Reads itemId, itemType, timeSlotId, time, price; any order other than the one writeToParcel
     * uses swaps the values.
     */
    protected Bookings(Parcel in) {
        itemId = in.readString();
        itemType = in.readString();
        timeSlotId = in.readString();
        time = in.readString();
        price = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Bookings from a Parcel, for single
     * objects and arrays.
     */
    public static final Creator<Bookings> CREATOR = new Creator<Bookings>() {
        @Override
        public Bookings createFromParcel(Parcel in) {
            return new Bookings(in);
        }

        @Override
        public Bookings[] newArray(int size) {
            return new Bookings[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because Parcel writes and reads null strings as
        // null.
        dest.writeString(itemId);
        dest.writeString(itemType);
        dest.writeString(timeSlotId);
        dest.writeString(time);
        dest.writeString(price);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
