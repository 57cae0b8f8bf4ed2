/*
 * Realm record of one order booking of the user, keyed by confirmation number. It holds the
 * property's name, address, phone, image and coordinates, the order date and times, payment type,
 * transaction id and total price. It also holds lists of activity orders (ROOrderDetails) and
 * rentals (RORentalDetails), and only getters are declared.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROUserOrderBookings extends RealmObject {

    private String order_date;
    private String service_count;
    private String property_longitude;
    private String property_name;
    /**
     * Primary key: copyToRealmOrUpdate with a confirmation number already stored replaces that row
     * rather than adding another.
     */
    @PrimaryKey
    private String confirmation_number;
    private String property_address;
    private String payment_type;
    /**
     * A RealmList read from a managed object is live, so it reflects later writes, and it can't be
     * used after its Realm is closed.
     */
    private RealmList<ROOrderDetails> orders_details;
    private String package_id;
    private String property_id;
    private String checked_in;
    private String transaction_id;
    private String end_time;
    private String property_image;
    /**
     * total_price, service_count and the coordinates are text, so callers must parse them before
     * any arithmetic or map use.
     */
    private String total_price;
    private String start_time;
    private RealmList<RORentalDetails> rental_details;
    private String property_phone_num;
    private String property_latitude;

    public String getOrder_date() {
        return order_date;
    }

    public String getService_count() {
        return service_count;
    }

    public String getProperty_longitude() {
        return property_longitude;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getConfirmation_number() {
        return confirmation_number;
    }

    public String getProperty_address() {
        return property_address;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public RealmList<ROOrderDetails> getOrders_details() {
        return orders_details;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public String getChecked_in() {
        return checked_in;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public RealmList<RORentalDetails> getRental_details() {
        return rental_details;
    }

    public String getProperty_phone_num() {
        return property_phone_num;
    }

    public String getProperty_latitude() {
        return property_latitude;
    }
}
