/*
 * Stores a favourite flag per property and category; isFavourite is a primitive boolean, so it can
 * never be null.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxyInterface {
    public String realmGet$propertyId();
    public void realmSet$propertyId(String value);
    public boolean realmGet$isFavourite();
    public void realmSet$isFavourite(boolean value);
    public String realmGet$category();
    public void realmSet$category(String value);
}
