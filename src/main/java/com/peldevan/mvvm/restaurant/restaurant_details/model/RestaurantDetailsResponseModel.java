/*
 * Maps the restaurant details reply into a tree of Serializable classes. The envelope holds
 * status, message and auth fields; Data holds the favourite and minimum-consumption flags; and
 * RestaurantDeatil carries scalar fields plus lists of catalogue entries, images, menus, seating
 * options and weekday timings. Gson fills the tree from JSON. After that, the only writable state
 * is the selected flag on seat types, floors and dinner types, which only client code sets.
 * Because the whole tree goes through Java serialization, every nested class must implement
 * Serializable, or writing the Bundle throws NotSerializableException.
 */
package com.peldevan.mvvm.restaurant.restaurant_details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of users/restaurant: the restaurant with all its relations. Serializable, because the
 * details screen hands it (and its menu list) to the Info and Menu tabs in a Bundle.
 * auth_response false means the auth_token sent was rejected.
 */
public class RestaurantDetailsResponseModel implements Serializable {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Primitive, so a reply with no auth_response key reads as false and cannot be told apart from
     * a rejected token.
     */
    @SerializedName("auth_response")
    @Expose
    private boolean auth_response;
    /**
     * Text accompanying the auth result; null when the key is absent.
     */
    @SerializedName("auth_msg")
    @Expose
    private String auth_msg;
    /**
     * Null when the reply has no data object; every getter chain below starts here, so check it
     * first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAuth_response() {
        return auth_response;
    }

    public String getAuth_msg() {
        return auth_msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Holds the favourite state at fetch time; there is no setter, so after a favourite call
         * succeeds the caller must track the new state itself.
         */
        @SerializedName("restaurant_favourite")
        @Expose
        private boolean restaurantFavourite;
        /**
         * Only a yes/no flag; no consumption amount is mapped in this object.
         */
        @SerializedName("minimum_consumption")
        @Expose
        private boolean minimumConsumption;
        /**
         * The annotation value restaurant_deatil must match the reply's key exactly; renaming only
         * the Java field is harmless.
         */
        @SerializedName("restaurant_deatil")
        @Expose
        private RestaurantDeatil restaurantDeatil;

        public boolean isRestaurantFavourite() {
            return restaurantFavourite;
        }

        public boolean isMinimumConsumption() {
            return minimumConsumption;
        }

        public RestaurantDeatil getRestaurantDeatil() {
            return restaurantDeatil;
        }

        public static class RestaurantDeatil implements Serializable {
            /**
             * Primitive, so a missing id reads as 0, whereas the ids inside Named entries are
             * boxed and read as null.
             */
            @SerializedName("id")
            @Expose
            private int id;
            /**
             * The owner's user id, sent back as owner_id when booking.
             */
            @SerializedName("user_id")
            @Expose
            private int userId;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("address")
            @Expose
            private String address;
            /**
             * Coordinates arrive as text, and the same applies to lng. Double.parseDouble turns
             * "51.5" into 51.5 but throws NumberFormatException on empty or non-numeric text, so
             * guard the call before building a map position.
             */
            @SerializedName("lat")
            @Expose
            private String lat;
            @SerializedName("lng")
            @Expose
            private String lng;
            /**
             * Kilometres from the position sent, "" when none was sent.
             */
            @SerializedName("distance")
            @Expose
            private String distance;
            /**
             * Text like the review averages, so parse it before comparing or doing arithmetic.
             */
            @SerializedName("average_rating")
            @Expose
            private String averageRating;
            @SerializedName("max_price")
            @Expose
            private String maxPrice;
            @SerializedName("tel")
            @Expose
            private String tel;
            @SerializedName("website")
            @Expose
            private String website;
            /**
             * The single opening and closing times; per-day hours are carried separately in
             * restaurantWeekdaysTimings.
             */
            @SerializedName("opens_at")
            @Expose
            private String opensAt;
            @SerializedName("closes_at")
            @Expose
            private String closesAt;
            @SerializedName("description")
            @Expose
            private String description;
            /**
             * Read the label as getVanueType().getName() only after null checks on both, since
             * either the object or its name can be missing.
             */
            @SerializedName("vanue_type")
            @Expose
            private Named vanueType;
            @SerializedName("dresscode")
            @Expose
            private Named dresscode;
            /**
             * Each entry wraps its Named under cuisine_name, so a label is
             * getCuisine().get(i).getCuisineName().getName(), and each of those steps can be null.
             */
            @SerializedName("cuisine")
            @Expose
            private ArrayList<Cuisine> cuisine;
            /**
             * Two levels deep: each entry holds a Price, and the Price holds the digit label, such
             * as "$$".
             */
            @SerializedName("restaurant_price")
            @Expose
            private ArrayList<restaurantPrice> restaurantPrice;
            /**
             * The key ameneties is matched as written; each entry gives a name and a URL.
             */
            @SerializedName("ameneties")
            @Expose
            private ArrayList<Amenities> ameneties;
            /**
             * A missing key gives null and an empty array gives an empty list, so check the size
             * before get(0), which throws IndexOutOfBoundsException on an empty list.
             */
            @SerializedName("images")
            @Expose
            private ArrayList<Image> images;
            @SerializedName("menus")
            @Expose
            private ArrayList<Menu> menus;
            /**
             * Seat types, floors and dinner types each wrap a Named under a get_ key and add a
             * selected flag that is not tied to any annotated key.
             */
            @SerializedName("restaurant_property_seat_type")
            @Expose
            private ArrayList<RestaurantPropertySeatType> restaurantPropertySeatType;
            /**
             * Floors follow the same wrapper shape, so an entry's label is
             * getGetFloor().getName().
             */
            @SerializedName("restaurant_property_floors")
            @Expose
            private ArrayList<RestaurantPropertyFloor> restaurantPropertyFloors;
            /**
             * Entries add a status next to the Named, so listing only the offered types needs a
             * filter on that status.
             */
            @SerializedName("restaurant_property_dinner_types")
            @Expose
            private ArrayList<RestaurantPropertyDinnerType> restaurantPropertyDinnerTypes;
            /**
             * Order follows the JSON array, so find a day by its day name rather than assuming a
             * given index holds a given weekday.
             */
            @SerializedName("restaurant_weekdays_timings")
            @Expose
            private ArrayList<restaurantWeekdaysTimings> restaurantWeekdaysTimings;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getDistance() {
                return distance;
            }

            public String getAverageRating() {
                return averageRating;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getTel() {
                return tel;
            }

            public String getWebsite() {
                return website;
            }

            public String getOpensAt() {
                return opensAt;
            }

            public String getClosesAt() {
                return closesAt;
            }

            public String getDescription() {
                return description;
            }

            public Named getVanueType() {
                return vanueType;
            }

            public Named getDresscode() {
                return dresscode;
            }

            public ArrayList<Cuisine> getCuisine() {
                return cuisine;
            }

            public ArrayList<restaurantPrice> getRestaurantPrice() {
                return restaurantPrice;
            }

            public ArrayList<Amenities> getAmeneties() {
                return ameneties;
            }

            public ArrayList<Image> getImages() {
                return images;
            }

            public ArrayList<Menu> getMenus() {
                return menus;
            }

            public ArrayList<RestaurantPropertySeatType> getRestaurantPropertySeatType() {
                return restaurantPropertySeatType;
            }

            public ArrayList<RestaurantPropertyFloor> getRestaurantPropertyFloors() {
                return restaurantPropertyFloors;
            }

            public ArrayList<RestaurantPropertyDinnerType> getRestaurantPropertyDinnerTypes() {
                return restaurantPropertyDinnerTypes;
            }

            public ArrayList<restaurantWeekdaysTimings> getRestaurantWeekdaysTimings() {
                return restaurantWeekdaysTimings;
            }

            /**
             * An {id, name} pair of a catalogue: venue type, dress code, cuisine, seat type,
             * floor or dinner type.
             */
            public static class Named implements Serializable {
                /**
                 * Boxed Integer, null when absent, so compare with equals or unbox only after a
                 * null check; == between two Integers compares references once values pass 127.
                 */
                @SerializedName("id")
                @Expose
                private Integer id;
                @SerializedName("name")
                @Expose
                private String name;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class Cuisine implements Serializable {
                @SerializedName("cuisine_name")
                @Expose
                private Named cuisineName;

                public Named getCuisineName() {
                    return cuisineName;
                }
            }

            public static class restaurantPrice implements Serializable {
                @SerializedName("price")
                @Expose
                private Price price;

                public Price getPrice() {
                    return price;
                }

                /**
                 * Distinct from the listing filter's Price, which also has an id; the two types
                 * are not interchangeable.
                 */
                public static class Price implements Serializable {
                    @SerializedName("digit")
                    @Expose
                    private String digit;

                    public String getDigit() {
                        return digit;
                    }
                }
            }

            /**
             * The field keys differ from the listing's Service (amenity, logo_amenity_url), so one
             * class cannot map both replies.
             */
            public static class Amenities implements Serializable {
                @SerializedName("amenity_name")
                @Expose
                private String amenityName;
                @SerializedName("amenity_url")
                @Expose
                private String amenityUrl;

                public String getAmenityName() {
                    return amenityName;
                }

                public String getAmenityUrl() {
                    return amenityUrl;
                }
            }

            /**
             * url and image both hold the picture's address; the slider loads image, the booking
             * summary loads url.
             */
            public static class Image implements Serializable {
                /**
                 * The two keys are mapped separately, so one may be null while the other is set; a
                 * caller loading either one should null-check that one.
                 */
                @SerializedName("url")
                @Expose
                private String url;
                @SerializedName("image")
                @Expose
                private String image;

                public String getUrl() {
                    return url;
                }

                public String getImage() {
                    return image;
                }
            }

            public static class Menu implements Serializable {
                @SerializedName("url")
                @Expose
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class RestaurantPropertySeatType implements Serializable {
                @SerializedName("get_seat_type")
                @Expose
                private Named getSeatType;
                /**
                 * Nothing here keeps only one entry selected, so a single-choice screen must clear
                 * the others itself; because the flag is not transient, it stays with the object
                 * through Java serialization.
                 */
                private boolean selected;

                public Named getGetSeatType() {
                    return getSeatType;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }

            public static class RestaurantPropertyFloor implements Serializable {
                @SerializedName("get_floor")
                @Expose
                private Named getFloor;
                /**
                 * The same rule applies as for the seat type flag: clearing the other floors is
                 * the caller's job, and the flag survives the Bundle.
                 */
                private boolean selected;

                public Named getGetFloor() {
                    return getFloor;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }

            /**
             * status "A" marks a dinner type the restaurant offers.
             */
            public static class RestaurantPropertyDinnerType implements Serializable {
                /**
                 * Compare as "A".equals(status) so that a null status reads as not offered instead
                 * of throwing NullPointerException.
                 */
                @SerializedName("status")
                @Expose
                private String status;
                @SerializedName("get_dinner")
                @Expose
                private Named getDinner;
                /**
                 * The same single-selection rule applies as for seat types and floors.
                 */
                private boolean selected;

                public String getStatus() {
                    return status;
                }

                public Named getGetDinner() {
                    return getDinner;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }

            /**
             * day is the English weekday name; times are "HH:mm:ss".
             */
            public static class restaurantWeekdaysTimings implements Serializable {
                @SerializedName("day")
                @Expose
                private String day;
                /**
                 * Parse with an "HH:mm:ss" pattern, so "18:30:00" gives 18 hours 30 minutes; the
                 * fields keep the underscore names of their keys.
                 */
                @SerializedName("opens_at")
                @Expose
                private String opens_at;
                @SerializedName("closes_at")
                @Expose
                private String closes_at;

                /**
                 * Match it against day names produced with Locale.ENGLISH; for example,
                 * SimpleDateFormat("EEEE", Locale.ENGLISH) gives "Monday" rather than the name in
                 * the device's language.
                 */
                public String getDay() {
                    return day;
                }

                public String getOpens_at() {
                    return opens_at;
                }

                public String getCloses_at() {
                    return closes_at;
                }
            }
        }
    }
}
