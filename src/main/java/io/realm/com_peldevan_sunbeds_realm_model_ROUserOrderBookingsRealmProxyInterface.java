/*
 * Defines the realmGet$/realmSet$ pairs Realm uses to read and write one stored order booking of a
 * user: property contact and location, payment and confirmation data, time span and total price.
 * It links to two RealmLists, one of ROOrderDetails entries and one of RORentalDetails entries, so
 * a single booking carries both its activities and its rentals. Getters come before setters in
 * matching field order.
 */
package io.realm;

import com.peldevan.sunbeds.realm.model.ROOrderDetails;
import com.peldevan.sunbeds.realm.model.RORentalDetails;

public interface com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxyInterface {
    public String realmGet$order_date();
    public String realmGet$service_count();
    public String realmGet$property_longitude();
    public String realmGet$property_name();
    public String realmGet$confirmation_number();
    public String realmGet$property_address();
    public String realmGet$payment_type();
    /**
     * The orders_details field is a to-many link whose setter takes a whole RealmList, with no
     * method for a single entry.
     */
    public RealmList<ROOrderDetails> realmGet$orders_details();
    public String realmGet$package_id();
    public String realmGet$property_id();
    public String realmGet$checked_in();
    public String realmGet$transaction_id();
    public String realmGet$end_time();
    public String realmGet$property_image();
    /**
     * The fields total_price and service_count and the coordinates are String, so totals or
     * distances need parsing.
     */
    public String realmGet$total_price();
    public String realmGet$start_time();
    public RealmList<RORentalDetails> realmGet$rental_details();
    public String realmGet$property_phone_num();
    public String realmGet$property_latitude();
    public void realmSet$order_date(String value);
    public void realmSet$service_count(String value);
    public void realmSet$property_longitude(String value);
    public void realmSet$property_name(String value);
    public void realmSet$confirmation_number(String value);
    public void realmSet$property_address(String value);
    public void realmSet$payment_type(String value);
    public void realmSet$orders_details(RealmList<ROOrderDetails> value);
    public void realmSet$package_id(String value);
    public void realmSet$property_id(String value);
    public void realmSet$checked_in(String value);
    public void realmSet$transaction_id(String value);
    public void realmSet$end_time(String value);
    public void realmSet$property_image(String value);
    public void realmSet$total_price(String value);
    public void realmSet$start_time(String value);
    public void realmSet$rental_details(RealmList<RORentalDetails> value);
    public void realmSet$property_phone_num(String value);
    public void realmSet$property_latitude(String value);
}
