/*
 * Realm record of one review of a property by a user: rating, maxRating, text, channel and
 * creation time, all as strings.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROPropertiesReviews extends RealmObject {

    private String maxRating;
    private String id;
    private String rating;
    private String review;
    private String channel;
    private String created;
    private String propertyId;
    private String userId;
}
