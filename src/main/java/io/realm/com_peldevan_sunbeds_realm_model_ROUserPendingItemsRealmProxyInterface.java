/*
 * Gives Realm accessor pairs for one pending item in a booking: its id, type, name and price, each
 * held as String.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxyInterface {
    public String realmGet$item_id();
    public String realmGet$item_type();
    public String realmGet$price();
    public String realmGet$item_name();
    public void realmSet$item_id(String value);
    public void realmSet$item_type(String value);
    public void realmSet$price(String value);
    public void realmSet$item_name(String value);
}
