/*
 * Defines how Realm reads and writes a stored property record, with one realmGet$ getter and one
 * realmSet$ setter for each persisted field, named as in the model class. Realm sends reads and
 * writes of the model's fields through these methods, so the record's data passes here in both
 * directions between the app and the database. All getters come first, then the setters in the
 * same field order, which makes each pair easy to match when a field is added or renamed.
 */
package io.realm;

import com.peldevan.sunbeds.realm.model.ROPropertiesImages;

/**
 * The model class and its Realm proxy implement this interface, so any method added here must also
 * be supplied by every implementing class.
 */
public interface com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxyInterface {
    public String realmGet$average_price();
    public String realmGet$average_rating();
    /**
     * Images are a to-many link to ROPropertiesImages objects held in a RealmList, and the
     * matching setter takes a whole list.
     */
    public RealmList<ROPropertiesImages> realmGet$properties_images();
    public String realmGet$address();
    public String realmGet$property_description();
    public String realmGet$country_id();
    public String realmGet$currency_id();
    /**
     * The flags is_active, is_ban and is_vip are typed String, not boolean, so callers compare
     * text instead of testing a true or false value.
     */
    public String realmGet$is_active();
    public String realmGet$is_ban();
    public String realmGet$is_vip();
    public String realmGet$package_id();
    public String realmGet$property_id();
    public String realmGet$region();
    public String realmGet$total_ratings();
    public String realmGet$total_reviews();
    public String realmGet$user_id();
    public String realmGet$api_key();
    public String realmGet$city();
    public String realmGet$country_name();
    public String realmGet$created();
    public String realmGet$email();
    public String realmGet$facebook_url();
    public String realmGet$gmap_url();
    /**
     * Coordinates, prices, ratings and counts such as sunbedsCount are also String, so any
     * arithmetic must parse them first and can fail on text that is not a number.
     */
    public String realmGet$latitude();
    public String realmGet$longitude();
    public String realmGet$name();
    public String realmGet$telephone();
    public String realmGet$user_distance();
    public String realmGet$vip_code();
    public String realmGet$website();
    public String realmGet$zip();
    public String realmGet$sunbedsCount();
    public String realmGet$policy();
    public String realmGet$policy_label();
    public String realmGet$cancellation_policy_text();
    public String realmGet$opens_at();
    public String realmGet$closes_at();
    public String realmGet$can_book_from_date();
    public void realmSet$average_price(String value);
    public void realmSet$average_rating(String value);
    public void realmSet$properties_images(RealmList<ROPropertiesImages> value);
    public void realmSet$address(String value);
    public void realmSet$property_description(String value);
    public void realmSet$country_id(String value);
    public void realmSet$currency_id(String value);
    public void realmSet$is_active(String value);
    public void realmSet$is_ban(String value);
    public void realmSet$is_vip(String value);
    public void realmSet$package_id(String value);
    public void realmSet$property_id(String value);
    public void realmSet$region(String value);
    public void realmSet$total_ratings(String value);
    public void realmSet$total_reviews(String value);
    public void realmSet$user_id(String value);
    public void realmSet$api_key(String value);
    public void realmSet$city(String value);
    public void realmSet$country_name(String value);
    public void realmSet$created(String value);
    public void realmSet$email(String value);
    public void realmSet$facebook_url(String value);
    public void realmSet$gmap_url(String value);
    public void realmSet$latitude(String value);
    public void realmSet$longitude(String value);
    public void realmSet$name(String value);
    public void realmSet$telephone(String value);
    public void realmSet$user_distance(String value);
    public void realmSet$vip_code(String value);
    public void realmSet$website(String value);
    public void realmSet$zip(String value);
    public void realmSet$sunbedsCount(String value);
    public void realmSet$policy(String value);
    public void realmSet$policy_label(String value);
    public void realmSet$cancellation_policy_text(String value);
    public void realmSet$opens_at(String value);
    public void realmSet$closes_at(String value);
    public void realmSet$can_book_from_date(String value);
}
