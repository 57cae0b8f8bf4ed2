/*
 * Realm record of one water sport activity at a property, keyed by activity id. It holds the name,
 * image, description, weekday and weekend prices, date and time range, idle and round times,
 * maximum people, excluded week days and excluded time slots. Every value is a string read through
 * getters.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROWaterSportActivities extends RealmObject {

    /**
     * Primary key: saving an activity whose id is already stored replaces that row under
     * copyToRealmOrUpdate.
     */
    @PrimaryKey
    private String activity_id;
    private String property_id;
    private String activity_name;
    private String activity_image;
    private String activity_description;
    private String activity_exclude_time_id;
    private String activity_exclude_time_slot;
    /**
     * Both prices are strings; choosing the weekday or weekend one and any calculation with it
     * happen in callers, which must parse the text.
     */
    private String weekend_price;
    private String weekday_price;
    private String start_time;
    private String end_time;
    private String start_date;
    private String end_date;
    /**
     * idle_time and round_time, like the dates and times, are plain text whose format nothing here
     * checks.
     */
    private String idle_time;
    private String round_time;
    private String max_people;
    private String excluded_week_day;
    /**
     * is_deleted, created_date and last_update are stored without getters.
     */
    private String is_deleted;
    private String created_date;
    private String last_update;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public String getActivity_description() {
        return activity_description;
    }

    public String getActivity_exclude_time_slot() {
        return activity_exclude_time_slot;
    }

    public String getWeekend_price() {
        return weekend_price;
    }

    public String getWeekday_price() {
        return weekday_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIdle_time() {
        return idle_time;
    }

    public String getRound_time() {
        return round_time;
    }

    public String getMax_people() {
        return max_people;
    }

    public String getExcluded_week_day() {
        return excluded_week_day;
    }
}
