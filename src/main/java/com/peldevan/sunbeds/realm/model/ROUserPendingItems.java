/*
 * Realm record of one item still pending in a booking (ROGetUserBookings.pending); only its name
 * is exposed.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROUserPendingItems extends RealmObject {

    private String item_id;
    private String item_type;
    private String price;
    private String item_name;

    public String getItem_name() {
        return item_name;
    }
}
