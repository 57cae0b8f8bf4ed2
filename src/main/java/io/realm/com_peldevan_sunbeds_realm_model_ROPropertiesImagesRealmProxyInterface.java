/*
 * Gives Realm accessor pairs for one property image: its ids, the image and remote strings, and an
 * is_logo flag.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxyInterface {
    public String realmGet$image_id();
    public String realmGet$image();
    public String realmGet$property_id();
    public String realmGet$remote();
    /**
     * The is_logo field is the only boolean here, while image_id and property_id stay String.
     */
    public boolean realmGet$is_logo();
    public void realmSet$image_id(String value);
    public void realmSet$image(String value);
    public void realmSet$property_id(String value);
    public void realmSet$remote(String value);
    public void realmSet$is_logo(boolean value);
}
