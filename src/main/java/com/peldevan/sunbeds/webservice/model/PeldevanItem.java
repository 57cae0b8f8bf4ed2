/*
 * Stores one bookable item record in a local Realm database: an id, type and count, quantity,
 * property and date-availability ids, days, price, flags and creation time, plus a local checked
 * state. Realm persists the fields directly, uses bb_sb_item_id as the primary key, and needs the
 * public no-argument constructor to create instances.
 */
package com.peldevan.sunbeds.webservice.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class PeldevanItem extends RealmObject {

/**
 * Primary key, so Realm keeps at most one stored object per id value. Saving another object with
 * the same id either updates the stored one or is rejected, depending on which Realm call is used.
 */
@PrimaryKey
private String bb_sb_item_id;
private String type;
    private String type_count;
    /**
     * Defaults to 0 for a new object, unlike the string fields, which start as null.
     */
    private int qty;
    private String property_id;
    private String date_availability_id;
    private String days;
    private String price;
    private String is_enabled;
    private String created;
    private String is_deleted;
    /**
     * Defaults to false. Unlike the other fields it is a boolean, so its getter is is_checked()
     * rather than a get-prefixed name.
     */
    private boolean is_checked;

    public PeldevanItem() {
    }



    public String getBb_sb_item_id() {
        return bb_sb_item_id;
    }

    public void setBb_sb_item_id(String bb_sb_item_id) {
        this.bb_sb_item_id = bb_sb_item_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_count() {
        return type_count;
    }

    public void setType_count(String type_count) {
        this.type_count = type_count;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getDate_availability_id() {
        return date_availability_id;
    }

    public void setDate_availability_id(String date_availability_id) {
        this.date_availability_id = date_availability_id;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(String is_enabled) {
        this.is_enabled = is_enabled;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

}
