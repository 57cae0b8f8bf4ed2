package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * id (the property id) is the primary key: saving a property that is already a recent search
 * replaces its row, which is what RealmHelper.addRecentSearchIntoRealm's copyToRealmOrUpdate needs.
 */
public class RORecentSearch extends RealmObject {

    @PrimaryKey
    private String id;
    private String category_type;
    private String property_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }
}
