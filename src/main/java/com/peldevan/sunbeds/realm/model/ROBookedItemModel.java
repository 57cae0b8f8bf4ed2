/*
 * Holds a type label and a count for one booked item as a Realm object; with no primary key, rows
 * can only be added or found by query, never matched by id for an update-style save.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class ROBookedItemModel extends RealmObject {

    private String item_type;
    private int item_count;

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }
}
