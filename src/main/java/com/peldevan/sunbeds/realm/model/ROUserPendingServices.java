/*
 * Realm record of one pending service in a booking: its id, name and price.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROUserPendingServices extends RealmObject {

    private String service_id;
    private String service_name;
    private String price;
}
