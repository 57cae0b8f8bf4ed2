/*
 * Wraps one Realm instance, obtained in the constructor, and offers typed reads and writes over
 * the app's property, water-sport, booking, favourite and recent-search tables. Writes open a
 * transaction on that shared instance, change data and commit. JSON payloads go in through
 * createOrUpdateObjectFromJson, and several writers cancel the transaction when they fail; booking
 * history is the one write done asynchronously on a background Realm. Reads return RealmResults or
 * managed objects tied to the instance, so they stay usable only until destroy or
 * clearAllTableData closes it. The favourite setters toggle: each reads the stored flag, negates
 * it and writes the row back.
 */
package com.peldevan.sunbeds.realm.helper;

import android.content.Context;
import android.util.Log;

import com.peldevan.sunbeds.realm.model.ROBookingHistory;
import com.peldevan.sunbeds.realm.model.ROFavourites;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.realm.model.ROItems;
import com.peldevan.sunbeds.realm.model.ROOffers;
import com.peldevan.sunbeds.realm.model.ROOrderDetails;
import com.peldevan.sunbeds.realm.model.ROPropertiesFilters;
import com.peldevan.sunbeds.realm.model.ROPropertiesImages;
import com.peldevan.sunbeds.realm.model.ROPropertiesReviews;
import com.peldevan.sunbeds.realm.model.RORecentSearch;
import com.peldevan.sunbeds.realm.model.ROServices;
import com.peldevan.sunbeds.realm.model.ROPeldevanFavourites;
import com.peldevan.sunbeds.realm.model.ROUserBookedItems;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.realm.model.ROWaterSportsFavourite;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.json.JSONObject;

public class RealmHelper {
    private final String TAG = RealmHelper.class.getSimpleName();
    /**
     * Public and shared by every method; destroy closes it, and so does clearAllTableData.
     */
    public Realm realm;

    /**
     * Logs the Realm's schema version once the instance is obtained.
     */
    public RealmHelper(Context context) {
        this.realm = GetRealmInstance.getInstance(context);
        Debug.i(TAG, "RealmHelper: " + realm.getVersion());
    }

    /**
     * Inserts the search, or replaces the row with the same primary key; a failure is only logged.
     */
    public void addRecentSearchIntoRealm(final RORecentSearch obj) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(obj);
            realm.commitTransaction();
        } catch (Exception e) {
            Debug.e(TAG, "addrecentsearch exception  : " + e.toString());
        }
    }

    /**
     * Returns the remote field of the first image flagged is_logo for the property, or null when
     * it has no logo row; findFirst runs twice, once for the null check and once for the value.
     */
    public String getPeldeVanLogoImage(String propId) {
        RealmQuery<ROPropertiesImages> query = realm.where(ROPropertiesImages.class).equalTo("property_id", propId)
                .equalTo("is_logo", true);
        if (query.findFirst() != null) {
            return query.findFirst().getRemote();
        }
        return null;
    }

    /**
     * Same lookup as getPeldeVanLogoImage, run against the water-sports image table.
     */
    public String getWaterSportLogoImage(String propId) {
        RealmQuery<ROWaterSportsImages> query = realm.where(ROWaterSportsImages.class).equalTo("property_id", propId)
                .equalTo("is_logo", true);
        if (query.findFirst() != null) {
            return query.findFirst().getRemote();
        }
        return null;
    }

    public RealmResults<RORecentSearch> getRecentSearchResults() {
        RealmQuery<RORecentSearch> query = realm.where(RORecentSearch.class);
        return query.findAll();
    }

    /**
     * Counts every row of the given model class; the query runs once for the log line and again
     * for the returned value.
     */
    public int getTotalRecordsInTable(Class className) {
        Debug.e(TAG, "The Total No Of records in " + className.getSimpleName() + " table are::::" + realm.where(className).findAll().size());
        return realm.where(className).findAll().size();
    }

    /**
     * Inserts or updates one property from JSON, matched by the model's primary key; if parsing or
     * writing throws, the open transaction is cancelled so the shared Realm is not left mid-write
     * for the next caller.
     */
    public void addGetPropertyMessageToRealm(JSONObject obj) {
        try {

            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(ROGetPropertyMessage.class, obj);
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            Debug.e(TAG, "addgetPropertyMessageOption  : " + e.toString());
        }
    }

    /**
     * Returns every image row for the property, logo rows included.
     */
    public RealmResults<ROPropertiesImages> getPropertyImagesOnId(String id) {
        RealmQuery<ROPropertiesImages> query = realm.where(ROPropertiesImages.class).equalTo("property_id", id);
        return query.findAll();
    }

    /**
     * is_active is stored as text, so only rows holding exactly "1" count as active.
     */
    public RealmResults<ROGetPropertyMessage> getBeachPropertyMessageRealmResults() {
        RealmQuery<ROGetPropertyMessage> query = realm.where(ROGetPropertyMessage.class).equalTo("is_active", "1");
        return query.findAll();
    }


    /**
     * Returns the managed row, or null when no property has this id.
     */
    public ROGetPropertyMessage getPropertyDetails(String id) {
        RealmQuery<ROGetPropertyMessage> query = realm.where(ROGetPropertyMessage.class).equalTo("property_id", id);
        if (query.findFirst() != null) {
            return query.findFirst();
        }
        return null;
    }

    /**
     * JSON writer for water-sports properties; on failure it logs, then cancels any open
     * transaction.
     */
    public void addWaterSportsPropertyMessageToRealm(JSONObject obj) {
        Log.d("jordan", "e.addWaterSportsPropertyMessageToRealm()::");
        try {

            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(ROWaterSportsPropertyMessage.class, obj);
            realm.commitTransaction();

        } catch (Exception e) {
            Debug.e(TAG, "addgetPropertyMessageOption  : " + e.toString());
            Log.d("jordan", "e.toString()::" + e.toString());
            if (realm.isInTransaction())
                realm.cancelTransaction();
        }
    }

    public RealmResults<ROWaterSportsPropertyMessage> getWaterSportsMessageRealmResults() {
        RealmQuery<ROWaterSportsPropertyMessage> query = realm.where(ROWaterSportsPropertyMessage.class).equalTo("is_active", "1");
        return query.findAll();
    }

    public RealmResults<ROWaterSportsImages> getWaterSportsImagesOnId(String id) {
        RealmQuery<ROWaterSportsImages> query = realm.where(ROWaterSportsImages.class).equalTo("property_id", id);
        return query.findAll();
    }

    /**
     * Returns the managed water-sports row for the id, or null when none matches.
     */
    public ROWaterSportsPropertyMessage getWaterSport(String id) {
        RealmQuery<ROWaterSportsPropertyMessage> query = realm.where(ROWaterSportsPropertyMessage.class).equalTo("property_id", id);
        if (query.findFirst() != null) {
            return query.findFirst();
        }
        return null;
    }

    /**
     * Logs the inputs and the built query, then returns every activity whose property_id equals
     * id.
     */
    public RealmResults<ROWaterSportActivities> getWaterSportsActivities(String id, String categoty) {
        Log.d("jordan", "id::" + id);
        Log.d("jordan", "key::" + categoty);
        RealmQuery<ROWaterSportActivities> query = realm.where(ROWaterSportActivities.class).equalTo("property_id", id);
        Log.d("jordan", "query::" + query.toString());
        Log.d("jordan", "query desc::" + query.getDescription());
        return query.findAll();
    }

    public RealmResults<ROWaterSportActivities> getActivities(String id) {
        RealmQuery<ROWaterSportActivities> query = realm.where(ROWaterSportActivities.class).equalTo("property_id", id);
        return query.findAll();

    }

    /**
     * Looks up by activity_id rather than property_id, returning null when no activity matches.
     */
    public ROWaterSportActivities getWaterSportsActivitiy(String id) {
        RealmQuery<ROWaterSportActivities> query = realm.where(ROWaterSportActivities.class).equalTo("activity_id", id);
        return query.findFirst();
    }

    /**
     * Writes one booking from JSON, cancelling the transaction if the write throws.
     */
    public void addUserBookingsToRealm(JSONObject obj) {
        try {
            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(ROGetUserBookings.class, obj);
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            Debug.e(TAG, "addget user bookings exception  : " + e.toString());
        }
    }

    /**
     * Empties the whole bookings table in one transaction; errors are only logged.
     */
    public void clearUserBookingsToRealm() {
        try {
            realm.beginTransaction();
            realm.delete(ROGetUserBookings.class);
            realm.commitTransaction();
        } catch (Exception e) {
            Debug.e(TAG, "addget user bookings exception  : " + e.toString());
        }
    }

    /**
     * Empties the beach property table, which getPropertyDetails and the filter queries read from.
     */
    public void clearUserPropertyToRealm() {
        try {
            realm.beginTransaction();
            realm.delete(ROGetPropertyMessage.class);
            realm.commitTransaction();
        } catch (Exception e) {
            Debug.e(TAG, "addget user bookings exception  : " + e.toString());
        }
    }

    /**
     * Writes one order booking from JSON, cancelling the open transaction on failure.
     */
    public void addUserOrderBookingsToRealm(JSONObject obj) {
        try {
            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(ROUserOrderBookings.class, obj);
            realm.commitTransaction();
        } catch (Exception e) {
            Debug.e(TAG, "addUserOrderBookingsToRealm exception  : " + e.toString());
            if (realm.isInTransaction())
                realm.cancelTransaction();
        }
    }

    public RealmResults<ROGetUserBookings> getUserBookingsRealmResults() {
        RealmQuery<ROGetUserBookings> query = realm.where(ROGetUserBookings.class);
        return query.findAll();
    }

    public RealmResults<ROUserOrderBookings> getUserOrderBookingsRealmResults() {
        RealmQuery<ROUserOrderBookings> query = realm.where(ROUserOrderBookings.class);
        return query.findAll();
    }

    /**
     * Returns the first booking with this confirmation number, or null.
     */
    public ROGetUserBookings getUserBookingByConfirmationNumber(String confirmationNumber) {
        RealmQuery<ROGetUserBookings> query = realm.where(ROGetUserBookings.class).equalTo("confirmation_number", confirmationNumber);
        return query.findFirst();
    }

    public ROUserOrderBookings getUserOrderBookingByConfirmationNumber(String confirmationNumber) {
        RealmQuery<ROUserOrderBookings> query = realm.where(ROUserOrderBookings.class).equalTo("confirmation_number", confirmationNumber);
        return query.findFirst();
    }


    /**
     * The argument is matched against confirmation_number. Only the first match is removed, and no
     * transaction is opened when nothing matches.
     */
    public void deleteUserBooking(String bookingId) {
        ROGetUserBookings result = realm.where(ROGetUserBookings.class).equalTo("confirmation_number", bookingId).findFirst();
        if (result != null) {
            realm.beginTransaction();
            result.deleteFromRealm();
            realm.commitTransaction();
        }


    }

    /**
     * Same as deleteUserBooking for order bookings, also keyed by confirmation_number.
     */
    public void deleteOrderBookings(String orderId) {
        ROUserOrderBookings result = realm.where(ROUserOrderBookings.class).equalTo("confirmation_number", orderId).findFirst();
        if (result != null) {
            realm.beginTransaction();
            result.deleteFromRealm();
            realm.commitTransaction();
        }

    }

    /**
     * Returns active beach properties whose id is in the list, building one pair of conditions per
     * id.
     */
    public RealmResults<ROGetPropertyMessage> getSunbedsFilterData(ArrayList<String> arrayList) {
        RealmQuery<ROGetPropertyMessage> query = realm.where(ROGetPropertyMessage.class);
        boolean isFirstAttended = false;

        // An empty list gets a single equality on a fixed id instead of no condition, because a
        // query with no condition would return the whole table.
        if (arrayList.size() == 0) {
            query = query.equalTo("property_id", "-30000");
        } else
            for (String mString : arrayList) {
                // For ["5","9"] the chain becomes property_id=5, is_active=1, or(), property_id=9,
                // is_active=1; the flag puts or() only between pairs, never before the first.
                if (isFirstAttended)
                    query = query.or();
                isFirstAttended = true;
                query = query.equalTo("property_id", mString).equalTo("is_active", "1");
            }

        return query.findAll();
    }


    /**
     * Same id-list filtering as getSunbedsFilterData, over the water-sports table.
     */
    public RealmResults<ROWaterSportsPropertyMessage> getWaterSportsFilterData(ArrayList<String> arrayList) {
        RealmQuery<ROWaterSportsPropertyMessage> query = realm.where(ROWaterSportsPropertyMessage.class);
        boolean isFirstAttended = false;

        if (arrayList.size() == 0) {
            query = query.equalTo("property_id", "-30000");
        } else
            for (String mString : arrayList) {
                if (isFirstAttended)
                    query = query.or();
                isFirstAttended = true;
                query = query.equalTo("property_id", mString).equalTo("is_active", "1");
            }

        return query.findAll();
    }

    /**
     * Expects a row with this id to exist. The transaction opens before the setters because a
     * managed object may only be changed inside one; copyToRealmOrUpdate then writes the row back.
     */
    public void updatePeldeVanReview(String id, String reviewCount, String ratings) {
        ROGetPropertyMessage propertyMessage =
                realm.where(ROGetPropertyMessage.class).equalTo("property_id", id).findFirst();
        realm.beginTransaction();
        propertyMessage.setTotal_reviews(reviewCount);
        propertyMessage.setAverage_rating(ratings);
        realm.copyToRealmOrUpdate(propertyMessage);
        realm.commitTransaction();

    }

    /**
     * Water-sports counterpart of updatePeldeVanReview, also needing an existing row for the id.
     */
    public void updateWaterSportsReview(String id, String reviewCount, String ratings) {
        ROWaterSportsPropertyMessage propertyMessage =
                realm.where(ROWaterSportsPropertyMessage.class).equalTo("property_id", id).findFirst();
        realm.beginTransaction();
        propertyMessage.setTotal_reviews(reviewCount);
        propertyMessage.setAverage_rating(ratings);
        realm.copyToRealmOrUpdate(propertyMessage);
        realm.commitTransaction();
    }

    /**
     * Toggles the favourite for an id and category: a fresh object carrying the negated stored
     * flag replaces the row with the same primary key. With no stored row the status reads false,
     * so the first call stores true and the second stores false.
     */
    public void setFavouritesData(String id, String category) {
        ROPeldevanFavourites result = new ROPeldevanFavourites();
        realm.beginTransaction();
        result.setPropertyId(id);
        result.setCategory(category);
        // The read runs before the new object is written, so it still sees the flag as currently
        // stored.
        boolean status = !getFavouriteStatus(id, category);
        result.setFavourite(status);
        realm.copyToRealmOrUpdate(result);
        realm.commitTransaction();
    }

    /**
     * Returns false both when the stored flag is false and when no row exists for the id and
     * category.
     */
    public Boolean getFavouriteStatus(String id, String currentCategory) {
        ROPeldevanFavourites result = realm.where(ROPeldevanFavourites.class)
                .equalTo("propertyId", id).equalTo("category", currentCategory)
                .findFirst();

        if (result != null) {
            return result.isFavourite();
        } else {
            return false;
        }
    }

    /**
     * Water-sports toggle, with the same steps as setFavouritesData on its own table.
     */
    public void setWaterSportFavouritesData(String id, String category) {
        ROWaterSportsFavourite result = new ROWaterSportsFavourite();
        realm.beginTransaction();
        result.setPropertyId(id);
        result.setCategory(category);
        boolean status = !getWaterSportFavouriteStatus(id, category);
        result.setFavourite(status);
        realm.copyToRealmOrUpdate(result);
        realm.commitTransaction();
    }

    public Boolean getWaterSportFavouriteStatus(String id, String currentCategory) {
        ROWaterSportsFavourite result = realm.where(ROWaterSportsFavourite.class)
                .equalTo("propertyId", id).equalTo("category", currentCategory)
                .findFirst();

        if (result != null) {
            return result.isFavourite();
        } else {
            return false;
        }
    }

    /**
     * All deletes share one transaction. ROPeldevanFavourites, ROWaterSportsFavourite, ROFavourites
     * and ROWaterSportActivities are not cleared.
     */
    public void clearAllTableData() {
        try {
            realm.beginTransaction();
            realm.delete(ROGetPropertyMessage.class);
            realm.delete(ROGetUserBookings.class);
            realm.delete(ROItems.class);
            realm.delete(ROOffers.class);
            realm.delete(ROPropertiesFilters.class);
            realm.delete(ROPropertiesImages.class);
            realm.delete(ROPropertiesReviews.class);
            realm.delete(ROServices.class);
            realm.delete(ROUserBookedItems.class);
            realm.delete(ROWaterSportsImages.class);
            realm.delete(ROWaterSportsPropertyMessage.class);
            realm.delete(RORecentSearch.class);
            realm.delete(ROOrderDetails.class);
            realm.delete(ROUserOrderBookings.class);
            realm.delete(ROBookingHistory.class);

            realm.commitTransaction();
            // Closing here invalidates the helper's Realm and every result it handed out, so this
            // must be the last call on the helper; it runs only when the commit succeeds.
            realm.close();

        } catch (Exception e) {
            Debug.e(TAG, "clearTableData Exception : " + e.toString());
        }
    }

    /**
     * Deletes every row of whatever model class is passed, not only image tables.
     */
    public void clearImagesTable(Class aClass) {

        try {
            realm.beginTransaction();
            realm.delete(aClass);
            realm.commitTransaction();
        } catch (Exception e) {
            Debug.e(TAG, "clearTableData Exception : " + e.toString());
        }
    }

    /**
     * Per-user favourite toggle keyed by user, property and category, with the category stored as
     * text. An existing managed row is reused and edited inside the transaction; otherwise a new
     * object is built and copied in.
     */
    public void addUpdateFaouritesData(String userId, String propertyId, int categoryId) {

        try {

            ROFavourites result = realm.where(ROFavourites.class)
                    .equalTo("user_id", userId)
                    .equalTo("property_id", propertyId)
                    .equalTo("category", String.valueOf(categoryId))
                    .findFirst();

            if (result == null) {
                result = new ROFavourites();
            }

           realm.beginTransaction();
            result.setUser_id(userId);
            result.setProperty_id(propertyId);
            // is_favourite is set only after this read, so the lookup still sees the old flag: a
            // stored true yields false, and no row yields true.
            boolean status = !getFavouriteStatus(propertyId, categoryId, userId);
            result.setIs_favourite(status);
            result.setCategory(String.valueOf(categoryId));
            realm.copyToRealm(result);
            realm.commitTransaction();

        } catch (Exception e) {
            Debug.e(TAG, "addFaouritesData Exception : " + e.toString());
        }
    }

    /**
     * Category is compared as text, so 3 matches rows stored as "3"; no matching row gives false.
     */
    public Boolean getFavouriteStatus(String id, int currentCategory, String userId) {
        ROFavourites result = realm.where(ROFavourites.class).equalTo("property_id", id)
                .equalTo("category", String.valueOf(currentCategory)).equalTo("user_id", userId)
                .findFirst();


        if (result != null) {
            return result.getIs_favourite();
        } else {
            return false;
        }
    }

    /**
     * Returns the stored is_displayed flag for the booking and user, or false when no history row
     * exists.
     */
    public Boolean checkBookingHistoryFromId(int bookingId, int userId) {
        ROBookingHistory result = realm.where(ROBookingHistory.class)
                .equalTo("booking_id", bookingId).equalTo("user_id", userId)
                .findFirst();

        if (result != null) {
            return result.getIs_displayed();
        } else {
            return false;
        }
    }

    /**
     * Runs on a background thread with its own Realm r and returns at once, so
     * checkBookingHistoryFromId called right after may still return false until the write commits.
     * The row is always written with is_displayed true, replacing any row with the same primary
     * key.
     */
    public void addBookingHistory(int bookingId, int userId) {

        realm.executeTransactionAsync(r -> {

            ROBookingHistory result = new ROBookingHistory();
            result.setBooking_id(bookingId);
            result.setUser_id(userId);
            result.setIs_displayed(true);
            r.copyToRealmOrUpdate(result);

        });
    }
    /**
     * Closes the shared instance; results and managed objects obtained through this helper can no
     * longer be read afterwards.
     */
    public void destroy() {
        if (realm != null) {
            realm.close();
        }
    }
}
