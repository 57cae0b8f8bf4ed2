/*
 * Realm record of one service a property offers, with its date and time window, an all-day flag,
 * price, duration, description and an enabled flag.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROServices extends RealmObject {

    private String id;
    private String dateAvailableStart;
    private String dateAvailableEnd;
    private String timeAvailableStart;
    private String timeAvailableEnd;
    private boolean allDay;
    private String name;
    private String propertyId;
    private String price;
    private boolean enabled;
    private String description;
    private String duration;
}
