/*
 * Realm record of the per-type counts in a booking (ROGetUserBookings.items), each count kept as a
 * string.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROUserBookedItems extends RealmObject {

    private String chair_count;
    private String kingbed_count;
    private String peldevan_count;
    private String bed_count;
    private String table_count;
    private String umbrella_count;
    private String services_count;
}
