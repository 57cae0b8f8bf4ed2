/*
 * Declares Realm accessor pairs for an item tied to a property and to a date-availability record,
 * holding its type, price, days, quantity and checked state.
 */
package io.realm;

/**
 * Peldevan item record. qty and is_checked are its only primitives, so they default to 0 and false
 * and cannot be null.
 */
public interface com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxyInterface {
    public String realmGet$bb_sb_item_id();
    public void realmSet$bb_sb_item_id(String value);
    public String realmGet$property_id();
    public void realmSet$property_id(String value);
    public String realmGet$date_availability_id();
    public void realmSet$date_availability_id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * price is text, so a total built from price and qty needs price parsed first, while qty can
     * be used as a number directly.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$is_enabled();
    public void realmSet$is_enabled(String value);
    public String realmGet$days();
    public void realmSet$days(String value);
    public int realmGet$qty();
    public void realmSet$qty(int value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$is_deleted();
    public void realmSet$is_deleted(String value);
    /**
     * type_count is a String even though qty is an int, so the two cannot be compared without
     * converting type_count.
     */
    public String realmGet$type_count();
    public void realmSet$type_count(String value);
    public boolean realmGet$is_checked();
    public void realmSet$is_checked(boolean value);
}
