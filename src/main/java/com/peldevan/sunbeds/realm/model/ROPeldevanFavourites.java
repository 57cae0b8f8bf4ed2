/*
 * Realm record of whether one property is a favourite, together with its category.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * propertyId is the primary key, so RealmHelper.setFavouritesData's copyToRealmOrUpdate keeps one
 * row per property.
 */
public class ROPeldevanFavourites extends RealmObject {

    /**
     * A Java boolean defaults to false, so a row built without calling setFavourite reads as not a
     * favourite.
     */
    private boolean isFavourite;
    @PrimaryKey
    private String propertyId;
    private String category;

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Setters work on an unmanaged instance, or on a managed one only inside a Realm write
     * transaction; outside one, Realm throws.
     */
    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
