/*
 * Gives Realm accessor pairs for the counts in a booking: chairs, king beds, beds, tables,
 * umbrellas and services, plus peldevan_count.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface {
    /**
     * Each count is a String, so summing two of them, for example "2" and "3" to get 5, needs each
     * one parsed first.
     */
    public String realmGet$chair_count();
    public String realmGet$kingbed_count();
    public String realmGet$peldevan_count();
    public String realmGet$bed_count();
    public String realmGet$table_count();
    public String realmGet$umbrella_count();
    public String realmGet$services_count();
    public void realmSet$chair_count(String value);
    public void realmSet$kingbed_count(String value);
    public void realmSet$peldevan_count(String value);
    public void realmSet$bed_count(String value);
    public void realmSet$table_count(String value);
    public void realmSet$umbrella_count(String value);
    public void realmSet$services_count(String value);
}
