/*
 * Caches one property's details in Realm, keyed by property_id, with each column reached through
 * its own getter and setter and images held as a list of linked objects. Numbers and flags such as
 * coordinates, prices, ratings and the is_ fields are kept as text, so any arithmetic or test
 * needs the caller to parse them first. Once the object is managed by Realm, setters must run
 * inside a write transaction, and getters read the stored values.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROGetPropertyMessage extends RealmObject {

    private String address;
    private String api_key;
    private String average_price;
    private String average_rating;
    private String can_book_from_date;
    private String cancellation_policy_text;
    private String city;
    private String closes_at;
    private String country_id;
    private String country_name;
    private String created;
    private String currency_id;
    private String email;
    private String facebook_url;
    private String gmap_url;
    private String is_active;
    private String is_ban;
    private String is_vip;
    /**
     * Coordinates are strings, so a distance or map calculation must parse them and handle null or
     * non-numeric text first.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String opens_at;
    private String package_id;
    private String policy;
    private String policy_label;
    private String property_description;
    /**
     * Realm keeps this key unique; an update-style save with an existing property_id overwrites
     * that row instead of adding another.
     */
    @PrimaryKey
    private String property_id;
    private String region;
    private String telephone;
    private String total_ratings;
    private String total_reviews;
    private String user_id;
    private String vip_code;
    private String website;
    private String zip;
    private String sunbedsCount;
    /**
     * Starts as an empty list, so an unmanaged object returns a list rather than null until the
     * setter replaces it; on a managed object the getter returns the stored links.
     */
    private RealmList<ROPropertiesImages> properties_images = new RealmList<>();

    /**
     * Also kept as text, so sorting properties by distance needs a numeric parse; as strings, "10"
     * sorts before "9".
     */
    private String user_distance;

    public String getUser_distance() {
        return user_distance;
    }

    public void setUser_distance(String user_distance) {
        this.user_distance = user_distance;
    }

    public RealmList<ROPropertiesImages> getProperties_images() {
        return properties_images;
    }

    /**
     * Passing null here makes getProperties_images return null on an unmanaged object, so its
     * callers would then need a null check.
     */
    public void setProperties_images(RealmList<ROPropertiesImages> properties_images) {
        this.properties_images = properties_images;
    }

    public String getSunbedsCount() {
        return sunbedsCount;
    }

    /**
     * The count is text, so a caller must parse it before adding; joining the strings "3" and "2"
     * gives "32", not 5.
     */
    public void setSunbedsCount(String sunbedsCount) {
        this.sunbedsCount = sunbedsCount;
    }

    public String getAverage_price() {
        return average_price;
    }

    /**
     * The price stays text, so comparisons or sums need a parse first; its currency is held
     * separately in currency_id.
     */
    public void setAverage_price(String average_price) {
        this.average_price = average_price;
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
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

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGmap_url() {
        return gmap_url;
    }

    public void setGmap_url(String gmap_url) {
        this.gmap_url = gmap_url;
    }

    public String getCloses_at() {
        return closes_at;
    }

    /**
     * Opening and closing times are strings; comparing them as text works only if both use the
     * same zero-padded format, such as "09:00" against "18:00".
     */
    public void setCloses_at(String closes_at) {
        this.closes_at = closes_at;
    }

    public String getProperty_id() {
        return property_id;
    }

    /**
     * Realm rejects a change to the primary key of a managed object, so this setter only takes
     * effect before the object is saved.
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

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCancellation_policy_text() {
        return cancellation_policy_text;
    }

    public void setCancellation_policy_text(String cancellation_policy_text) {
        this.cancellation_policy_text = cancellation_policy_text;
    }

    public String getOpens_at() {
        return opens_at;
    }

    public void setOpens_at(String opens_at) {
        this.opens_at = opens_at;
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

    public String getProperty_description() {
        return property_description;
    }

    public void setProperty_description(String property_description) {
        this.property_description = property_description;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    /**
     * The rating is text, so ordering or averaging ratings needs a parse, and a null or empty
     * value must be handled by the caller.
     */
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

    /**
     * The active flag is a string, so a check compares text values; a null field matches no
     * expected value.
     */
    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getPolicy_label() {
        return policy_label;
    }

    public void setPolicy_label(String policy_label) {
        this.policy_label = policy_label;
    }

    public String getCan_book_from_date() {
        return can_book_from_date;
    }

    /**
     * The earliest booking date is text, so date checks must parse it in whatever format is stored
     * here.
     */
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

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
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
     * Like the other is_ fields, the ban flag is kept as text and left null until set.
     */
    public void setIs_ban(String is_ban) {
        this.is_ban = is_ban;
    }
}
