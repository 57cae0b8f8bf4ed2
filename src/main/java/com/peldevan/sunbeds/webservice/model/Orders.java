/*
 * Holds one order's people count, level, price, times, age and weight, all as strings, read from
 * JSON by Jackson and passed between Android components as a Parcelable. writeToParcel writes the
 * nine fields in a fixed sequence. The Parcel constructor, which CREATOR calls when Android
 * rebuilds the object, reads them back in that same sequence. The two order time fields carry no
 * JSON annotation, so Jackson binds them under the names derived from their public accessors.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Orders implements Parcelable {

    @JsonProperty("total_people_count")
    private String totalPeopleCount;

    public String getTotalPeopleCount() {
        return totalPeopleCount;
    }

    public void setTotalPeopleCount(String totalPeopleCount) {
        this.totalPeopleCount = totalPeopleCount;
    }

    @JsonProperty("level")
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @JsonProperty("price")
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @JsonProperty("start_time")
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("end_time")
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @JsonProperty("age")
    private String age;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    @JsonProperty("weight")
    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Not annotated, so in JSON it appears as "orderStratTime" through its getter and setter
     * rather than under a snake-case key.
     */
    private String orderStratTime;

    public String getOrderStratTime() {
        return orderStratTime;
    }

    public void setOrderStratTime(String orderStratTime) {
        this.orderStratTime = orderStratTime;
    }

    private String orderEndTime;

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    /**
     * Reads must stay in the exact order that writeToParcel writes. Because every field is a
     * string, swapping two lines would not fail; it would silently put, say, the price into level.
     */
    protected Orders(Parcel in) {
        totalPeopleCount = in.readString();
        level = in.readString();
        price = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        age = in.readString();
        weight = in.readString();
        orderStratTime = in.readString();
        orderEndTime = in.readString();
    }

    public Orders() {

    }

    /**
     * Android calls createFromParcel to rebuild an Orders and newArray when it needs a typed array
     * of them.
     */
    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel in) {
            return new Orders(in);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalPeopleCount);
        dest.writeString(level);
        dest.writeString(price);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(age);
        dest.writeString(weight);
        dest.writeString(orderStratTime);
        dest.writeString(orderEndTime);
    }
}
