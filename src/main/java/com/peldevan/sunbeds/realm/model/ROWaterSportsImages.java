/*
 * Realm record of one image of a water sport property, with its remote field and a logo flag; the
 * image field itself has no getter.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROWaterSportsImages extends RealmObject {

    private String image_id;
    private String property_id;
    private String image;
    private boolean is_logo;
    private String remote;

    public String getProperty_id() {
        return property_id;
    }

    public boolean is_logo() {
        return is_logo;
    }

    public String getRemote() {
        return remote;
    }
}
