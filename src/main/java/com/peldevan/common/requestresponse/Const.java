/*
 * Holds the shared strings and numbers that networking and screen code refer to: the two base
 * URLs, the key names written into request bodies, booking status texts, the page size and
 * fragment tag names. Key values are sent verbatim, so their spelling and case must match what the
 * server expects. Fields declared without final can be reassigned at runtime by any code. They are
 * also not compile-time constants, so they cannot serve as switch case labels.
 */
package com.peldevan.common.requestresponse;

public class Const {
    /**
     * Ends with a slash, which Retrofit requires of a base URL. Relative paths such as
     * users/profile are therefore appended after the version segment.
     */
    public static final String Base_URL = "https://www.beach-api.example/beach_api/api/v1/";
    /**
     * A separate base for payment calls; it also ends with a slash so relative paths append
     * cleanly.
     */
    public static final String Base_URLPayments = "https://www.beach-api.example/v1/payment/";

    /***** Parameters for api key*/
    public static final String PARAM_ID = "id";
    /**
     * The multipart update in ApiService writes its part names as literals, so these keys and
     * those literals must be kept identical by hand.
     */
    public static final String PARAM_CONFIRM_PASSWORD = "confirmPassword";
    public static final String PARAM_FULL_NAME = "full_name";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_MOBILE = "mobile";
    public static final String PARAM_PASSWORD = "password";
    /**
     * The same text as the user_id query and path names used in ApiService.
     */
    public static final String PARAM_USER_ID = "user_id";
    public static final String PARAM_AUTH_TOKEN = "auth_token";
    public static final String PARAM_LATITUDE = "latitude";
    public static final String PARAM_LONGITUDE = "longitude";
    /**
     * The page and record_per_page keys are paired with a page number and
     * PARAM_RECORD_PER_PAGE_VALUE when a listing body is built.
     */
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_RECORD_PER_PAGE = "record_per_page";
    public static final String PARAM_SORT_BY = "sort_by";
    public static final String PARAM_CUSINES = "cuisines";
    public static final String PARAM_DRESS_CODE = "dresscode";
    public static final String PARAM_AMENITIES = "ameneties";
    /**
     * The casing differs between keys (isopen_now, isNearBy); each is sent exactly as written.
     */
    public static final String PARAM_IS_OPEN_NOW = "isopen_now";
    public static final String PARAM_IS_NEAR_BY = "isNearBy";
    public static final String PARAM_PRICE_RANGE = "price_range";
    /**
     * Matches the property_id query name in getConsumptionList, and has the same text as
     * TAG_PROPERTY_ID.
     */
    public static final String PARAM_PROPERTY_ID = "property_id";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_BOOKING_DATE = "booking_date";
    public static final String PARAM_PARTY_SIZE = "party_size";
    /**
     * Not final, unlike the keys around it, so its value can be changed at runtime.
     */
    public static String PARAM_SERVICE_ID = "service_id";
    public static final String PARAM_SEAT_TYPE = "seat_type";
    public static String PARAM_CURRENCY_ID = "currency_id";
    public static final String PARAM_PRICE_NAME = "price_name";
    public static final String PARAM_DINNER_TYPE = "dinner_type";
    public static final String PARAM_RESTAURANT_NAME = "restname";
    public static final String PARAM_CUSINE = "cuisine";

    /**
     * Go by the values, not the names: PARAM_DINNER_ID holds dinner_type_id, while
     * PARAM_DINNER_TYPE_ID holds dinner_id.
     */
    public static final String PARAM_DINNER_ID = "dinner_type_id";
    public static final String PARAM_ALLERGIES = "allergies";
    public static String PARAM_MINIMUM_CONSUMPTION_ID = "minimum_consumption_id";
    public static String PARAM_RESTAURANT_ID = "tag_info_fragment";
    public static String PARAM_OWNER_ID = "owner_id";
    public static String PARAM_TIME_SLOT = "time_slot";
    public static String PARAM_SEAT_ID = "seat_type_id";
    public static String PARAM_OFFER_ID = "offer_id";
    public static String PARAM_BOOKING_ID = "booking_id";
    public static String PARAM_ENVIRONMENT = "environment";
    public static String PARAM_ITEM_ID = "item_id";
    public static String PARAM_COST = "cost";
    public static String PARAM_TOTAL_COST = "total_cost";
    /**
     * Three distinct ints, 3, 2 and 1. Because they are not final, comparisons against them must
     * use if statements rather than switch cases.
     */
    public static int PARAM_HELP_AND_ABOUT = 3;
    public static int PARAM_PRIVACY_POLICY = 2;
    public static int PARAM_TERMS_OF_SERVICE = 1;


    public static String PARAM_IS_DRINK = "is_drink";
    public static String PARAM_IS_EAT = "is_eat";
    public static String PARAM_IS_SNACK = "is_snack";
    public static String PARAM_FOOD = "food";
    public static String PARAM_SERVICE = "service";


    public static String PARAM_COMMENT = "comment";
    public static String PARAM_PRICE = "price";
    public static final String PARAM_FOOD_TYPE = "food_type";
    /**
     * An int rather than a String, so it must be converted or put as a number when placed beside
     * PARAM_RECORD_PER_PAGE in a body.
     */
    public static final int PARAM_RECORD_PER_PAGE_VALUE = 15;

    /**
     * Holds the same text as KEY_STATUS_NEW, but the two are separate fields: reassigning one does
     * not change the other.
     */
    public static final String PARAM_STATUS_VALUE = "Online_reservation";

    public static final String PARAM_REVIEW_ID = "review_id";
    public static String PARAM_FLOOR_ID = "floor_id";

    public static final String PARAM_VENUE = "vanue_type";

    public static String PARAM_DINNER_TYPE_ID = "dinner_id";


    /**
     * Booking status texts. String comparison with equals is case-sensitive, so these must match
     * the server's spelling exactly.
     */
    public static String KEY_STATUS_COMPLETE = "Completed";
    public static String KEY_STATUS_NEW = "Online_reservation";
    public static String KEY_STATUS_WALK_IN = "Walk_in";
    public static String KEY_STATUS_ARRIVAL = "Expected_for_arrival";
    public static String KEY_STATUS_SITTING = "Sitting";
    public static String KEY_STATUS_DELAYED = "Delayed";
    public static String KEY_STATUS_CANCEL = "Cancelled";
    public static String KEY_NAME = "name";
    public static String ORDERID = "";
    public static String APP_KEY = "";

    //Different key which are use in different fragment as Tag names
    public static String TAG_PERSONAL_INFO_FRAGMENT = "tag_personal_info_fragment";
    public static String TAG_INFO_FRAGMENT = "tag_info_fragment";
    public static String TAG_LOCATION_FRAGMENT = "tag_location_fragment";
    public static String TAG_CATEGORY_FRAGMENT = "tag_category_fragment";
    public static String TAG_RESTAURANT_LISTING = "tag_restaurant_listing";
    public static String TAG_REVIEWS_FRAGMENT = "tag_reviews_fragment";
    public static String TAG_CMS_FRAGMENT = "tag_cms_fragment";
    public static String TAG_FAVORITE_FRAGMENT = "tag_favorite_fragment";
    public static String TAG_MY_PROFILE = "tag_my_profile";
    public static String TAG_RESTAURANT_DETAILS = "id";
    public static String TAG_MY_RESERVATION = "tag_my_reservation";
    public static String TAG_MY_RESERVATION_FRAGMENT = "tag_my_reservation_fragment";
    public static String TAG_MY_REVIEWS = "tag_my_reviews";
    public static String TAG_MY_MENU = "tag_my_menu";
    public static String TAG_RESTAURANT_DETAILS_FRAGMENT = "tag_restaurant_details_fragment";
    public static String TAG_NOTIFICATION = "tag_notification";
    public static String TAG_MY_INFO = "tag_my_info";
    /**
     * Same text as PARAM_PROPERTY_ID, so both fields resolve to the identical key.
     */
    public static String TAG_PROPERTY_ID = "property_id";
}
