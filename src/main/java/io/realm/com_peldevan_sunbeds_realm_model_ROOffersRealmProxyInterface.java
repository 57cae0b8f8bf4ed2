/*
 * Defines the realmGet$/realmSet$ pairs that Realm uses to read and write a stored offer: its
 * property, validity window, discount and targeting fields.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROOffersRealmProxyInterface {
    public String realmGet$propertyId();
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$description();
    public String realmGet$offerStarts();
    public String realmGet$offerEnds();
    /**
     * The enabled field is a primitive boolean and can never return null, unlike the String fields
     * around it.
     */
    public boolean realmGet$enabled();
    /**
     * Both discountPercent and discountPrice are String, this interface does not decide which one
     * applies, and each needs parsing before use.
     */
    public String realmGet$discountPercent();
    public String realmGet$discountPrice();
    public String realmGet$target();
    public String realmGet$targetType();
    public String realmGet$minQuantity();
    public String realmGet$maxUsers();
    public void realmSet$propertyId(String value);
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$description(String value);
    public void realmSet$offerStarts(String value);
    public void realmSet$offerEnds(String value);
    public void realmSet$enabled(boolean value);
    public void realmSet$discountPercent(String value);
    public void realmSet$discountPrice(String value);
    public void realmSet$target(String value);
    public void realmSet$targetType(String value);
    public void realmSet$minQuantity(String value);
    public void realmSet$maxUsers(String value);
}
