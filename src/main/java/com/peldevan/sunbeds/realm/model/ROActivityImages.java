/*
 * Stores one image of an activity as a Realm object keyed by activity_image_id, with a plain
 * getter and setter for each column.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROActivityImages extends RealmObject {

    /**
     * Realm keeps this key unique, so an update-style save with an existing id replaces that row;
     * once the object is managed, the key cannot be changed.
     */
    @PrimaryKey
    private String activity_image_id;
    private String activity_image;
    private String activity_id;
    /**
     * The deletion flag is text, not a boolean, so callers compare string values, and it stays
     * null until set.
     */
    private String is_deleted;

    public String getActivity_image_id() {
        return activity_image_id;
    }

    public void setActivity_image_id(String activity_image_id) {
        this.activity_image_id = activity_image_id;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public void setActivity_image(String activity_image) {
        this.activity_image = activity_image;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
