/*
 * Pairs a time slot id with a time availability id, read from JSON by Jackson and passed between
 * Android components as a Parcelable. writeToParcel writes the two strings, and the Parcel
 * constructor, called through CREATOR, reads them back in the same order.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TimeDetails implements Parcelable {


    @JsonProperty("time_slot_id")
    private String timeSlotId;

    @JsonProperty("time_availability_id")
    private String timeAvailabilityId;

    /**
     * Swapping these two reads would silently exchange the ids, since both are strings.
     */
    protected TimeDetails(Parcel in) {
        timeSlotId = in.readString();
        timeAvailabilityId = in.readString();
    }

    /**
     * The public no-argument constructor lets Jackson create an instance before setting its
     * fields.
     */
    public TimeDetails() {

    }

    public static final Creator<TimeDetails> CREATOR = new Creator<TimeDetails>() {
        @Override
        public TimeDetails createFromParcel(Parcel in) {
            return new TimeDetails(in);
        }

        @Override
        public TimeDetails[] newArray(int size) {
            return new TimeDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeSlotId);
        dest.writeString(timeAvailabilityId);
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public String getTimeAvailabilityId() {
        return timeAvailabilityId;
    }

    public void setTimeAvailabilityId(String timeAvailabilityId) {
        this.timeAvailabilityId = timeAvailabilityId;
    }
}
