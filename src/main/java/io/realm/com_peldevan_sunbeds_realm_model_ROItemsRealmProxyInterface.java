/*
 * Defines the realmGet$/realmSet$ pair Realm uses for each field of a stored item record, covering
 * its id, name, type, property, availability and currency fields.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROItemsRealmProxyInterface {
    /**
     * Every field is a String, including the ids and currentAvailability, so numeric comparisons
     * need parsing first.
     */
    public String realmGet$id();
    public String realmGet$dateAvailabilityId();
    public String realmGet$timeAvailabilityId();
    public String realmGet$name();
    public String realmGet$typeId();
    public String realmGet$type();
    public String realmGet$propertyId();
    public String realmGet$currentAvailability();
    public String realmGet$currencyId();
    public String realmGet$rowId();
    public void realmSet$id(String value);
    public void realmSet$dateAvailabilityId(String value);
    public void realmSet$timeAvailabilityId(String value);
    public void realmSet$name(String value);
    public void realmSet$typeId(String value);
    public void realmSet$type(String value);
    public void realmSet$propertyId(String value);
    public void realmSet$currentAvailability(String value);
    public void realmSet$currencyId(String value);
    public void realmSet$rowId(String value);
}
