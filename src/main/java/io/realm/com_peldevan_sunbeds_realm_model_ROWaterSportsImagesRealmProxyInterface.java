/*
 * Accessor pairs for one stored image linked to a property by property_id. is_logo is the only
 * primitive field, so unlike the String fields it can never be null.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxyInterface {
    public String realmGet$image_id();
    public void realmSet$image_id(String value);
    public String realmGet$property_id();
    public void realmSet$property_id(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public boolean realmGet$is_logo();
    public void realmSet$is_logo(boolean value);
    public String realmGet$remote();
    public void realmSet$remote(String value);
}
