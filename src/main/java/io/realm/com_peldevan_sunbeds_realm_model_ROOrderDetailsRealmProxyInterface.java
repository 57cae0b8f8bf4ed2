/*
 * Defines the realmGet$/realmSet$ pairs Realm uses to read and write one order detail entry:
 * activity name and id, order id and status, and start and end times, all held as String.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxyInterface {
    public String realmGet$activity_name();
    public String realmGet$order_status();
    public String realmGet$start_time();
    public String realmGet$activity_id();
    public String realmGet$order_id();
    public String realmGet$end_time();
    public void realmSet$activity_name(String value);
    public void realmSet$order_status(String value);
    public void realmSet$start_time(String value);
    public void realmSet$activity_id(String value);
    public void realmSet$order_id(String value);
    public void realmSet$end_time(String value);
}
