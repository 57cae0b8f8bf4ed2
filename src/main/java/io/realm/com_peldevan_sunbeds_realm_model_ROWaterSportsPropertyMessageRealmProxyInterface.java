/*
 * Declares the Realm accessor pairs for a water-sports property record: contact, location, opening
 * hours, pricing, rating, VIP and policy details, all held as String fields. The record also has
 * two RealmList links to child records, one to images and one to activities, and both child types
 * carry their own property_id field.
 */
package io.realm;

import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;

public interface com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxyInterface {
    public String realmGet$property_id();
    public void realmSet$property_id(String value);
    public String realmGet$user_id();
    public void realmSet$user_id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$api_key();
    public void realmSet$api_key(String value);
    public String realmGet$property_description();
    public void realmSet$property_description(String value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
    public String realmGet$country_id();
    public void realmSet$country_id(String value);
    /**
     * Coordinates are stored as text, so distance or map code must parse longitude and latitude
     * before using them as numbers.
     */
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    public String realmGet$opens_at();
    public void realmSet$opens_at(String value);
    public String realmGet$closes_at();
    public void realmSet$closes_at(String value);
    /**
     * Ratings and review counts are all strings, so comparing them as text would put "10" before
     * "9"; parse them before sorting.
     */
    public String realmGet$average_rating();
    public void realmSet$average_rating(String value);
    public String realmGet$facebook_url();
    public void realmSet$facebook_url(String value);
    public String realmGet$place_url();
    public void realmSet$place_url(String value);
    public String realmGet$weekday_average_price();
    public void realmSet$weekday_average_price(String value);
    public String realmGet$weekend_average_price();
    public void realmSet$weekend_average_price(String value);
    public String realmGet$package_id();
    public void realmSet$package_id(String value);
    public String realmGet$total_reviews();
    public void realmSet$total_reviews(String value);
    public String realmGet$total_ratings();
    public void realmSet$total_ratings(String value);
    public String realmGet$vip_code();
    public void realmSet$vip_code(String value);
    /**
     * is_vip, is_active and is_ban are flags held as String, so what they mean depends on the
     * exact text that callers write and compare.
     */
    public String realmGet$is_vip();
    public void realmSet$is_vip(String value);
    public String realmGet$is_active();
    public void realmSet$is_active(String value);
    public String realmGet$can_book_from_date();
    public void realmSet$can_book_from_date(String value);
    public String realmGet$policy_label();
    public void realmSet$policy_label(String value);
    public String realmGet$policy_description();
    public void realmSet$policy_description(String value);
    public String realmGet$is_ban();
    public void realmSet$is_ban(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$user_distance();
    public void realmSet$user_distance(String value);
    /**
     * The two RealmList fields are the only members here that are not Strings, and they link this
     * property to its image records and its activity records.
     */
    public RealmList<ROWaterSportsImages> realmGet$water_sports_images();
    public void realmSet$water_sports_images(RealmList<ROWaterSportsImages> value);
    public RealmList<ROWaterSportActivities> realmGet$activities();
    public void realmSet$activities(RealmList<ROWaterSportActivities> value);
}
