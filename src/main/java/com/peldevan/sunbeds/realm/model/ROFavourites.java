/*
 * Marks a property in a category as a user's favourite, stored as a Realm object with text ids and
 * a nullable flag.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;

/**
 * No field is a primary key, so the same user, property and category can be saved more than once,
 * and finding a row means querying on those fields.
 */
public class ROFavourites extends RealmObject {

    private String user_id;
    private String property_id;
    private String category;
    private Boolean is_favourite;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public Boolean getIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(Boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
