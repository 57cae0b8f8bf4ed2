/*
 * Gives Realm accessor pairs for a recent search entry holding an id, a category type and a
 * property name, all String.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$category_type();
    public String realmGet$property_name();
    public void realmSet$id(String value);
    public void realmSet$category_type(String value);
    public void realmSet$property_name(String value);
}
