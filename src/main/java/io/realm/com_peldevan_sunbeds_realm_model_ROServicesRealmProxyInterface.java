/*
 * Gives Realm accessor pairs for a bookable service of a property, with its date and time
 * availability window, price, duration and description.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROServicesRealmProxyInterface {
    public String realmGet$id();
    /**
     * Dates and times are kept in four separate String fields, not in two timestamps.
     */
    public String realmGet$dateAvailableStart();
    public String realmGet$dateAvailableEnd();
    public String realmGet$timeAvailableStart();
    public String realmGet$timeAvailableEnd();
    /**
     * The fields allDay and enabled are the only primitive booleans, and all other fields,
     * including price and duration, are String and need parsing for arithmetic.
     */
    public boolean realmGet$allDay();
    public String realmGet$name();
    public String realmGet$propertyId();
    public String realmGet$price();
    public boolean realmGet$enabled();
    public String realmGet$description();
    public String realmGet$duration();
    public void realmSet$id(String value);
    public void realmSet$dateAvailableStart(String value);
    public void realmSet$dateAvailableEnd(String value);
    public void realmSet$timeAvailableStart(String value);
    public void realmSet$timeAvailableEnd(String value);
    public void realmSet$allDay(boolean value);
    public void realmSet$name(String value);
    public void realmSet$propertyId(String value);
    public void realmSet$price(String value);
    public void realmSet$enabled(boolean value);
    public void realmSet$description(String value);
    public void realmSet$duration(String value);
}
