/*
 * Declares the getter and setter pairs through which Realm reads and writes each stored field of a
 * water-sport activity record, one realmGet$ and one realmSet$ per field. Every field is typed as
 * String, including prices, times, dates and the deletion flag, so any numeric or time arithmetic
 * must parse these values first.
 */
package io.realm;

public interface com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface {
    public String realmGet$activity_id();
    public void realmSet$activity_id(String value);
    public String realmGet$property_id();
    public void realmSet$property_id(String value);
    public String realmGet$activity_name();
    public void realmSet$activity_name(String value);
    public String realmGet$activity_image();
    public void realmSet$activity_image(String value);
    public String realmGet$activity_description();
    public void realmSet$activity_description(String value);
    public String realmGet$activity_exclude_time_id();
    public void realmSet$activity_exclude_time_id(String value);
    public String realmGet$activity_exclude_time_slot();
    public void realmSet$activity_exclude_time_slot(String value);
    /**
     * Weekend and weekday prices are kept as separate text fields; picking the one that applies to
     * a given day is left to callers.
     */
    public String realmGet$weekend_price();
    public void realmSet$weekend_price(String value);
    public String realmGet$weekday_price();
    public void realmSet$weekday_price(String value);
    public String realmGet$start_time();
    public void realmSet$start_time(String value);
    public String realmGet$end_time();
    public void realmSet$end_time(String value);
    public String realmGet$start_date();
    public void realmSet$start_date(String value);
    public String realmGet$end_date();
    public void realmSet$end_date(String value);
    public String realmGet$idle_time();
    public void realmSet$idle_time(String value);
    public String realmGet$round_time();
    public void realmSet$round_time(String value);
    public String realmGet$max_people();
    public void realmSet$max_people(String value);
    public String realmGet$excluded_week_day();
    public void realmSet$excluded_week_day(String value);
    /**
     * is_deleted is a String rather than a boolean, so a deletion check has to compare text
     * instead of testing a flag.
     */
    public String realmGet$is_deleted();
    public void realmSet$is_deleted(String value);
    public String realmGet$created_date();
    public void realmSet$created_date(String value);
    public String realmGet$last_update();
    public void realmSet$last_update(String value);
}
