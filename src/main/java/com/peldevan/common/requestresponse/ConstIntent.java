/*
 * Holds string keys for values handed between parts of the app. A writer and a reader must use the
 * same field, because a lookup matches only the exact string.
 */
package com.peldevan.common.requestresponse;

public class ConstIntent {
    public static final String KEY_DIRECT_CLICK_ON_MAKE_RESERVATION = "is_direct_click_on_make_reservation";
    /**
     * Not final, unlike its neighbours, so it can be reassigned at runtime.
     */
    public static String KEY_IS_COME_FROM_MAP_PAGE = "is_come_from_map_page";
    public static String KEY_IS_COME_FROM_REST_FOR_CHANGE_CATEGORY = "is_come_from_restaurant_for_change_category";
    public static final String KEY_MENU_ARRAY = "menu_array";
    public static final String KEY_RESTAURANT_ID = "restaurantId";
    public static final String KEY_RESTAURANT_LIST = "restaurant_list";
    public static String KEY_TYPE_OF_URL = "type_of_url";
    public static final String KEY_PRICES_LIST = "prices_list";
    public static final String KEY_RESTAURANT_DETAILS = "restaurantDetails";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
}
