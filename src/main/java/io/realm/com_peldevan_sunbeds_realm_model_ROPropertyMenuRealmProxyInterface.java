/*
 * Gives Realm accessor pairs for a property's menu entry: name, URL, file type and timestamps.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxyInterface {
    /**
     * Here id and property_id are primitive int, unlike the String property ids in the other
     * models, so matching on property_id needs a conversion.
     */
    public int realmGet$id();
    public int realmGet$property_id();
    public String realmGet$menu_name();
    public String realmGet$menu_url();
    public String realmGet$updated_at();
    public String realmGet$created_at();
    public String realmGet$file_type();
    public void realmSet$id(int value);
    public void realmSet$property_id(int value);
    public void realmSet$menu_name(String value);
    public void realmSet$menu_url(String value);
    public void realmSet$updated_at(String value);
    public void realmSet$created_at(String value);
    public void realmSet$file_type(String value);
}
