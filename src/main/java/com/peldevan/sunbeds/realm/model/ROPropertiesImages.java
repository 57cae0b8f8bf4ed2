/*
 * Realm record of one image of a property, with a remote field and a flag marking the logo;
 * getters expose the image, remote and that flag.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

public class ROPropertiesImages extends RealmObject {

    private String image_id;
    private String image;
    private String property_id;
    private String remote;
    private boolean is_logo;

    public String getImage() {
        return image;
    }

    public String getRemote() {
        return remote;
    }

    public boolean is_logo() {
        return is_logo;
    }
}
