/*
 * Realm record of one rental line in a user order booking (ROUserOrderBookings.rental_details);
 * name and quantity are exposed, while price and id are only stored.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class RORentalDetails extends RealmObject {

    private String rental_price;
    private String quantity;
    private String rental_id;
    private String name;

    public String getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }
}
