/*
 * Realm record of whether one water sport property is a favourite, together with its category.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * propertyId is the primary key, so RealmHelper.setWaterSportFavouritesData's copyToRealmOrUpdate
 * keeps one row per property.
 */
public class ROWaterSportsFavourite extends RealmObject {

    @PrimaryKey
    private String propertyId;
    /**
     * Defaults to false, so a row created with only setPropertyId reads as not a favourite.
     */
    private boolean isFavourite;
    private String category;

    /**
     * Realm does not allow the primary key of an already managed object to change, so set it
     * before the object is copied in.
     */
    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
