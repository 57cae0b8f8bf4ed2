/*
 * Realm record of one activity order inside a user order booking
 * (ROUserOrderBookings.orders_details). Only the activity name, status and start and end times
 * have getters; the two ids are stored without one.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROOrderDetails extends RealmObject {

    private String activity_name;
    private String order_status;
    private String start_time;
    private String activity_id;
    private String order_id;
    private String end_time;

    public String getActivity_name() {
        return activity_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
