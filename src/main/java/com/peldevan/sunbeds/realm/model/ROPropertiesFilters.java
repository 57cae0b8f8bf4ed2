/*
 * Realm record linking a property to one filter, with the filter's name and an active flag.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROPropertiesFilters extends RealmObject {

    private String id;
    private String propertyId;
    private String filterId;
    private boolean isActive;
    private String filterName;
}
