/*
 * Gives Realm accessor pairs for a filter attached to a property, identified by its own id, its
 * propertyId and its filterId.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$propertyId();
    public String realmGet$filterId();
    /**
     * The isActive field is a primitive boolean, so it has no null state.
     */
    public boolean realmGet$isActive();
    public String realmGet$filterName();
    public void realmSet$id(String value);
    public void realmSet$propertyId(String value);
    public void realmSet$filterId(String value);
    public void realmSet$isActive(boolean value);
    public void realmSet$filterName(String value);
}
