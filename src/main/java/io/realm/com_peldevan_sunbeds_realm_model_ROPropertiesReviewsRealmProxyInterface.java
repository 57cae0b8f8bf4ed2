/*
 * Gives Realm accessor pairs for a stored property review, which refers to a property and to a
 * user by String ids.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxyInterface {
    /**
     * Both rating and maxRating are String, so a ratio such as 4 out of 5 needs both values parsed
     * before dividing.
     */
    public String realmGet$maxRating();
    public String realmGet$id();
    public String realmGet$rating();
    public String realmGet$review();
    public String realmGet$channel();
    public String realmGet$created();
    public String realmGet$propertyId();
    public String realmGet$userId();
    public void realmSet$maxRating(String value);
    public void realmSet$id(String value);
    public void realmSet$rating(String value);
    public void realmSet$review(String value);
    public void realmSet$channel(String value);
    public void realmSet$created(String value);
    public void realmSet$propertyId(String value);
    public void realmSet$userId(String value);
}
