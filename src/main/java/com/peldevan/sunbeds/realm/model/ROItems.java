/*
 * Realm record of one bookable item at a property, with its availability ids, type, currency and
 * row id, all as strings and with no accessors declared.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROItems extends RealmObject {

    private String id;
    private String dateAvailabilityId;
    private String timeAvailabilityId;
    private String name;
    private String typeId;
    private String type;
    private String propertyId;
    private String currentAvailability;
    private String currencyId;
    private String rowId;
}
