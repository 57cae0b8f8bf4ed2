/*
 * Defines the realmGet$/realmSet$ pairs through which Realm reads and writes one stored booking of
 * a user. Besides plain String fields, the record links to other stored objects: a single
 * ROUserBookedItems summary and three RealmLists of pending items, pending services and booked
 * items. Getters are listed before setters in matching order.
 */
package io.realm;

import com.peldevan.sunbeds.realm.model.ROBookedItemModel;
import com.peldevan.sunbeds.realm.model.ROUserBookedItems;
import com.peldevan.sunbeds.realm.model.ROUserPendingItems;
import com.peldevan.sunbeds.realm.model.ROUserPendingServices;

public interface com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface {
    public String realmGet$confirmation_number();
    public String realmGet$property_phone_num();
    public String realmGet$property_longitude();
    public String realmGet$item_count();
    public String realmGet$checked_in();
    public String realmGet$property_address();
    public String realmGet$payment_type();
    public String realmGet$policyStr();
    /**
     * The expected_date and expired_date fields are plain String, so no date type fixes their
     * format.
     */
    public String realmGet$expected_date();
    public String realmGet$expired_date();
    public String realmGet$booking_status();
    /**
     * Cost and the item and service counts are held as String, so any numeric use needs parsing.
     */
    public String realmGet$total_cost();
    public String realmGet$services_count();
    /**
     * The items field is a to-one link, and its getter returns one ROUserBookedItems object, not a
     * collection like the list fields below.
     */
    public ROUserBookedItems realmGet$items();
    public String realmGet$transaction_id();
    public String realmGet$service_id();
    public RealmList<ROUserPendingItems> realmGet$pending();
    public String realmGet$property_id();
    public String realmGet$property_name();
    public RealmList<ROUserPendingServices> realmGet$pending_services();
    /**
     * The booked_items list holds ROBookedItemModel, a different type from the ROUserBookedItems
     * held in items.
     */
    public RealmList<ROBookedItemModel> realmGet$booked_items();
    public String realmGet$property_description();
    public String realmGet$package_id();
    public String realmGet$property_latitude();
    public void realmSet$confirmation_number(String value);
    public void realmSet$property_phone_num(String value);
    public void realmSet$property_longitude(String value);
    public void realmSet$item_count(String value);
    public void realmSet$checked_in(String value);
    public void realmSet$property_address(String value);
    public void realmSet$payment_type(String value);
    public void realmSet$policyStr(String value);
    public void realmSet$expected_date(String value);
    public void realmSet$expired_date(String value);
    public void realmSet$booking_status(String value);
    public void realmSet$total_cost(String value);
    public void realmSet$services_count(String value);
    public void realmSet$items(ROUserBookedItems value);
    public void realmSet$transaction_id(String value);
    public void realmSet$service_id(String value);
    public void realmSet$pending(RealmList<ROUserPendingItems> value);
    public void realmSet$property_id(String value);
    public void realmSet$property_name(String value);
    public void realmSet$pending_services(RealmList<ROUserPendingServices> value);
    public void realmSet$booked_items(RealmList<ROBookedItemModel> value);
    public void realmSet$property_description(String value);
    public void realmSet$package_id(String value);
    public void realmSet$property_latitude(String value);
}
