package com.peldevan.mvvm.restaurant.info.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of users/minimum-consumption-item: the restaurant's minimum-consumption packages that fit
 * the party size. Success is status_code 200 here, not 1.
 */
public class ConsumptionResponseModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ArrayList<Data> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        @SerializedName("minimum_consumption_id")
        @Expose
        private String minimum_consumption_id;
        @SerializedName("item_name")
        @Expose
        private String itemName;
        @SerializedName("max_capacity")
        @Expose
        private int maxCapacity;
        @SerializedName("price")
        @Expose
        private String price;
        private transient boolean selected;

        public String getMinimum_consumption_id() {
            return minimum_consumption_id;
        }

        public String getItemName() {
            return itemName;
        }

        public int getMaxCapacity() {
            return maxCapacity;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
