/*
 * Maps the filter-attributes reply into seven catalogue lists under Data; each entry has an id, a
 * label and a selection flag that only client code sets. Gson fills ids and labels from JSON keys
 * and skips the transient flags, so reloading the catalogues gives fresh objects with nothing
 * selected. Each catalogue has its own class even where the shapes match, so code handling one
 * cannot take another without conversion. Price is the only Serializable entry, so its list is the
 * one that can leave the screen in an Intent.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of users/filter-attributes: the catalogues the listing filters offer. The iSSelected flags
 * are kept on the client only.
 */
public class FilterValuesModel {
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Each list is null if its key is missing and empty for an empty JSON array; check before
     * binding it to a list view.
     */
    public static class Data {
        @SerializedName("cuisines")
        @Expose
        private ArrayList<Cuisine> cuisines;
        /**
         * Nothing here keeps only one sort option marked, so a single-choice control must clear
         * the rest itself.
         */
        @SerializedName("sort_bys")
        @Expose
        private ArrayList<SortBy> sortBys;
        @SerializedName("seat_types")
        @Expose
        private ArrayList<SeatType> seatTypes;
        /**
         * Price labels come from digit, not name, unlike the other catalogues.
         */
        @SerializedName("prices")
        @Expose
        private ArrayList<Price> prices;
        /**
         * Service labels come from amenity, and each service adds a logo address under
         * logo_amenity_url.
         */
        @SerializedName("services")
        @Expose
        private ArrayList<Service> services;
        @SerializedName("venue_types")
        @Expose
        private ArrayList<VenueType> venueTypes;
        /**
         * The key is diner_types, which differs from the detail reply's get_dinner wrapper; both
         * are matched exactly as annotated.
         */
        @SerializedName("diner_types")
        @Expose
        private ArrayList<DinerType> dinerTypes;

        public ArrayList<Cuisine> getCuisines() {
            return cuisines;
        }

        public ArrayList<SortBy> getSortBys() {
            return sortBys;
        }

        public ArrayList<SeatType> getSeatTypes() {
            return seatTypes;
        }

        public ArrayList<Price> getPrices() {
            return prices;
        }

        public ArrayList<Service> getServices() {
            return services;
        }

        public ArrayList<VenueType> getVenueTypes() {
            return venueTypes;
        }

        public ArrayList<DinerType> getDinerTypes() {
            return dinerTypes;
        }

        public static class Cuisine {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * Gson skips transient fields by default, so this flag is false after every parse; a
             * cuisine ticked before a reload comes back unticked.
             */
            private transient boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The getter and setter keep the iS casing, so callers use isiSSelected and
             * setiSSelected; the same pair repeats on every catalogue class.
             */
            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }

        public static class SortBy {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * Same transient flag as on Cuisine, reset to false on each parse.
             */
            private transient boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }

        public static class SeatType {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * Same transient flag, reset to false on each parse.
             */
            private transient boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }

        /**
         * Serializable because the listing hands the price list to the map screen in an Intent.
         * digit is the price label, such as "$$".
         */
        public static class Price implements Serializable {
            /**
             * Primitive id, so it reads as 0 when absent; the same holds for every catalogue id in
             * this file, unlike the boxed ids of the detail reply's Named.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("digit")
            @Expose
            private String digit;
            /**
             * Not transient, unlike every other flag here, so under Java serialization a tick set
             * on a price travels with the list into the Intent.
             */
            private boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getDigit() {
                return digit;
            }

            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }

        public static class Service {
            @SerializedName("id")
            @Expose
            private int id;
            /**
             * Label text for a service; null when the key is absent.
             */
            @SerializedName("amenity")
            @Expose
            private String amenity;
            @SerializedName("logo_amenity_url")
            @Expose
            private String logoAmenityUrl;
            /**
             * Same transient flag, reset to false on each parse.
             */
            private transient boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getAmenity() {
                return amenity;
            }

            public String getLogoAmenityUrl() {
                return logoAmenityUrl;
            }

            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }

        public static class VenueType {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * Same transient flag, reset to false on each parse.
             */
            private transient boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }

        public static class DinerType {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * Same transient flag, reset to false on each parse.
             */
            private transient boolean iSSelected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isiSSelected() {
                return iSSelected;
            }

            public void setiSSelected(boolean iSSelected) {
                this.iSSelected = iSSelected;
            }
        }
    }
}
