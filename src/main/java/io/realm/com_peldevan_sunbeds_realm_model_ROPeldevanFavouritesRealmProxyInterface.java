/*
 * Holds a favourite entry's propertyId and category, plus a primitive isFavourite flag that cannot
 * be null, through Realm accessor pairs.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxyInterface {
    public boolean realmGet$isFavourite();
    public String realmGet$propertyId();
    public String realmGet$category();
    public void realmSet$isFavourite(boolean value);
    public void realmSet$propertyId(String value);
    public void realmSet$category(String value);
}
