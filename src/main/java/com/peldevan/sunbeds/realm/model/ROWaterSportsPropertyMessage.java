/*
 * Holds one water-sports property record as a Realm-persisted object, keyed by its property id and
 * linking to lists of images and activities. Every scalar value is kept as text, so code that
 * needs numbers, flags or times must parse them itself. A new instance starts with empty image and
 * activity lists; the remaining fields stay null until their setters run or Realm loads a stored
 * row.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm requires a public no-argument constructor for this class, and on a managed copy the
 * accessors are overridden by a generated proxy, so other code should read and write fields only
 * through the getters and setters below.
 */
public class ROWaterSportsPropertyMessage extends RealmObject {
    private String user_distance;
    private String place_url;
    /**
     * Child images stored as a to-many link; once this object is copied into Realm, the images in
     * the list are copied along with it.
     */
    private RealmList<ROWaterSportsImages> water_sports_images;
    private String created;
    private String zip;
    private String user_id;
    private String telephone;
    /**
     * Longitude and latitude are plain strings, so any distance or map use has to parse them and
     * handle null or text that is not a number.
     */
    private String longitude;
    private String city;
    private String name;
    /**
     * Realm rejects two rows with the same property_id, and an insert-or-update call replaces the
     * stored row whose key matches.
     */
    @PrimaryKey
    private String property_id;
    private String country_id;
    private String email;
    private String facebook_url;
    private String latitude;
    private String api_key;
    private String address;
    /**
     * Activity rows linked to this property, kept in list order like the images list.
     */
    private RealmList<ROWaterSportActivities> activities;
    /**
     * Opening and closing times are free text with no format enforced here, so comparing them
     * needs parsing against whatever format the stored values use.
     */
    private String closes_at;
    private String opens_at;
    /**
     * Prices, rating and counts are text as well, so sorting them as strings would order "10"
     * before "9".
     */
    private String weekend_average_price;
    private String weekday_average_price;
    private String average_rating;
    private String total_reviews;
    private String total_ratings;
    /**
     * Flag-like values such as is_active, is_vip and is_ban are strings, so callers test them by
     * string comparison rather than as booleans.
     */
    private String is_active;
    private String property_description;
    private String policy_label;
    private String policy_description;
    private String can_book_from_date;
    private String is_vip;
    private String vip_code;
    private String package_id;
    private String is_ban;

    /**
     * Creating both lists up front means a freshly built unmanaged object never returns null from
     * the list getters, unless a setter later stores null.
     */
    public ROWaterSportsPropertyMessage() {
        this.water_sports_images = new RealmList<>();
        this.activities = new RealmList<>();
    }

    public String getUser_distance() {
        return user_distance;
    }

    public void setUser_distance(String user_distance) {
        this.user_distance = user_distance;
    }

    public String getPlace_url() {
        return place_url;
    }

    public void setPlace_url(String place_url) {
        this.place_url = place_url;
    }

    public RealmList<ROWaterSportsImages> getWater_sports_images() {
        return water_sports_images;
    }

    /**
     * Replaces the whole list reference; on a managed object Realm copies the elements into its
     * own list rather than keeping the one passed in.
     */
    public void setWater_sports_images(RealmList<ROWaterSportsImages> water_sports_images) {
        this.water_sports_images = water_sports_images;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperty_id() {
        return property_id;
    }

    /**
     * On an object already managed by Realm, changing the primary key throws, so set the id before
     * the object is first copied or inserted.
     */
    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebook_url() {
        return facebook_url;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public RealmList<ROWaterSportActivities> getActivities() {
        return activities;
    }

    /**
     * Same replacement rule as the image setter: passing null leaves no list, and code that calls
     * getActivities afterward would then need to check for null.
     */
    public void setActivities(RealmList<ROWaterSportActivities> activities) {
        this.activities = activities;
    }

    public String getCloses_at() {
        return closes_at;
    }

    public void setCloses_at(String closes_at) {
        this.closes_at = closes_at;
    }

    public String getOpens_at() {
        return opens_at;
    }

    public void setOpens_at(String opens_at) {
        this.opens_at = opens_at;
    }

    public String getWeekend_average_price() {
        return weekend_average_price;
    }

    public void setWeekend_average_price(String weekend_average_price) {
        this.weekend_average_price = weekend_average_price;
    }

    public String getWeekday_average_price() {
        return weekday_average_price;
    }

    public void setWeekday_average_price(String weekday_average_price) {
        this.weekday_average_price = weekday_average_price;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(String average_rating) {
        this.average_rating = average_rating;
    }

    public String getTotal_reviews() {
        return total_reviews;
    }

    public void setTotal_reviews(String total_reviews) {
        this.total_reviews = total_reviews;
    }

    public String getTotal_ratings() {
        return total_ratings;
    }

    public void setTotal_ratings(String total_ratings) {
        this.total_ratings = total_ratings;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getProperty_description() {
        return property_description;
    }

    public void setProperty_description(String property_description) {
        this.property_description = property_description;
    }

    public String getPolicy_label() {
        return policy_label;
    }

    public void setPolicy_label(String policy_label) {
        this.policy_label = policy_label;
    }

    public String getPolicy_description() {
        return policy_description;
    }

    public void setPolicy_description(String policy_description) {
        this.policy_description = policy_description;
    }

    public String getCan_book_from_date() {
        return can_book_from_date;
    }

    public void setCan_book_from_date(String can_book_from_date) {
        this.can_book_from_date = can_book_from_date;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_code() {
        return vip_code;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getIs_ban() {
        return is_ban;
    }

    /**
     * Last field accessor; the class overrides no equals or hashCode, so two copies with the same
     * property_id are separate objects in Java.
     */
    public void setIs_ban(String is_ban) {
        this.is_ban = is_ban;
    }
}
