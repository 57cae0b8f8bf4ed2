/*
 * Realm record of one offer of a property: its name, description, start and end, an enabled flag,
 * discount percent and price, target, target type, minimum quantity and maximum users.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROOffers extends RealmObject {

    private String propertyId;
    private String id;
    private String name;
    private String description;
    private String offerStarts;
    private String offerEnds;
    private boolean enabled;
    private String discountPercent;
    private String discountPrice;
    private String target;
    private String targetType;
    private String minQuantity;
    private String maxUsers;
}
