/*
 * Holds one floor-plan item as four strings filled by Gson, which reads each value through its
 * @SerializedName key, and lets the item be passed between screens as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel stores values
 * without names.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of the beach floor plan (peldevanMap/getPeldevanPropertyMap.json): its position in
 * pixels, its image and its status now.
 */
public class ResponseItems implements Parcelable {

    @SerializedName("now")
    @Expose
    private String now;
    /**
     * Positions arrive and stay as text; drawing code must parse them into numbers and handle null
     * or empty values itself.
     */
    @SerializedName("x_position")
    @Expose
    private String x_position;
    @SerializedName("y_position")
    @Expose
    private String y_position;
    @SerializedName("item_img")
    @Expose
    private String item_img;

    public ResponseItems() {
    }

    /**
     * Reads now, x_position, y_position and item_img in writeToParcel's order; changing the order
     * on one side only would swap the values between fields.
     */
    protected ResponseItems(Parcel in) {
        now = in.readString();
        x_position = in.readString();
        y_position = in.readString();
        item_img = in.readString();
    }

    public static final Creator<ResponseItems> CREATOR = new Creator<ResponseItems>() {
        @Override
        public ResponseItems createFromParcel(Parcel in) {
            return new ResponseItems(in);
        }

        @Override
        public ResponseItems[] newArray(int size) {
            return new ResponseItems[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(now);
        dest.writeString(x_position);
        dest.writeString(y_position);
        dest.writeString(item_img);
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getX_position() {
        return x_position;
    }

    public void setX_position(String x_position) {
        this.x_position = x_position;
    }

    public String getY_position() {
        return y_position;
    }

    public void setY_position(String y_position) {
        this.y_position = y_position;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }
}
