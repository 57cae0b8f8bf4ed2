/*
 * Realm record of one of the user's bookings, keyed by confirmation number. It holds the
 * property's name, address, phone and coordinates, the dates, status, payment type and costs, all
 * as strings. It also holds one nested counts object and three lists: pending items, pending
 * services and booked items. Only getters are declared here, so code outside Realm can read these
 * values but not set them.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROGetUserBookings extends RealmObject {

    /**
     * Primary key: two rows can never share a confirmation number, and copyToRealmOrUpdate with an
     * existing number replaces the stored booking instead of adding a second one.
     */
    @PrimaryKey
    private String confirmation_number;
    private String property_phone_num;
    private String property_longitude;
    /**
     * item_count, total_cost and services_count are strings, so any arithmetic needs parsing first
     * and fails on non-numeric text.
     */
    private String item_count;
    private String checked_in;
    private String property_address;
    private String payment_type;
    private String policyStr;
    private String expected_date;
    private String expired_date;
    private String booking_status;
    private String total_cost;
    private String services_count;
    /**
     * A single link to another Realm object, which can be null when no counts were stored.
     */
    private ROUserBookedItems items;
    private String transaction_id;
    private String service_id;
    /**
     * On a managed object Realm never returns null for a RealmList field; on an unmanaged instance
     * these lists stay null until assigned.
     */
    private RealmList<ROUserPendingItems> pending;
    private String property_id;
    private String property_name;
    private RealmList<ROUserPendingServices> pending_services;
    private RealmList<ROBookedItemModel> booked_items;
    private String property_description;
    private String package_id;
    private String property_latitude;

    public String getConfirmation_number() {
        return confirmation_number;
    }

    public String getProperty_phone_num() {
        return property_phone_num;
    }

    public String getProperty_longitude() {
        return property_longitude;
    }

    public String getItem_count() {
        return item_count;
    }

    public String getChecked_in() {
        return checked_in;
    }

    public String getProperty_address() {
        return property_address;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPolicyStr() {
        return policyStr;
    }

    public String getExpected_date() {
        return expected_date;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public String getServices_count() {
        return services_count;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public RealmList<ROUserPendingItems> getPending() {
        return pending;
    }

    public String getProperty_id() {
        return property_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public RealmList<ROBookedItemModel> getBooked_items() {
        return booked_items;
    }

    public String getProperty_description() {
        return property_description;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getProperty_latitude() {
        return property_latitude;
    }
}
