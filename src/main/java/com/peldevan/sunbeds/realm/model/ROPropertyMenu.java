/*
 * Realm record of one menu file of a property, keyed by an integer id and exposing the id, the
 * file's URL and its file type.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROPropertyMenu extends RealmObject {

    /**
     * An int primary key defaults to 0, so two rows saved without an id would share one key.
     */
    @PrimaryKey
    private int id;
    private int property_id;
    private String menu_name;
    private String menu_url;
    private String updated_at;
    private String created_at;
    private String file_type;

    public int getId() {
        return id;
    }

    public String getMenu_url() {
        return menu_url;
    }

    public String getFile_type() {
        return file_type;
    }
}
