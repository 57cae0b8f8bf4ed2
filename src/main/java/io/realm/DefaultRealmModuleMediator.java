/*
 * Routes Realm operations for 26 model classes to the static methods of each class's proxy type in
 * io.realm. Each method first settles the model class. It takes it from a Class argument or from
 * the object, using the object's superclass when the object is a proxy. It then walks an if/else
 * chain of exact equals tests and forwards its arguments to the matching proxy. A class that no
 * branch names ends in the exception from getMissingProxyClassException. The only shared state is
 * MODEL_CLASSES, filled once in a static block and handed out read-only. newInstance also fills
 * the BaseRealm object context before it constructs a proxy and clears it afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.peldevan.sunbeds.realm.model.ROActivityImages;
import com.peldevan.sunbeds.realm.model.ROBookedItemModel;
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
import com.peldevan.sunbeds.realm.model.ROPropertyMenu;
import com.peldevan.sunbeds.realm.model.RORecentSearch;
import com.peldevan.sunbeds.realm.model.RORentalDetails;
import com.peldevan.sunbeds.realm.model.ROServices;
import com.peldevan.sunbeds.realm.model.ROPeldevanFavourites;
import com.peldevan.sunbeds.realm.model.ROUserBookedItems;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.realm.model.ROUserPendingItems;
import com.peldevan.sunbeds.realm.model.ROUserPendingServices;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.realm.model.ROWaterSportsFavourite;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.webservice.model.PeldevanItem;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same 26 classes appear in MODEL_CLASSES, in the schema info map and in every dispatch chain
 * below, and these lists have to stay in step. A class present in the set but left out of one
 * chain reaches that chain's else branch and throws, even though the rest of the class treats it
 * as a model.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed once the static block ends. getModelClasses returns this very object, so every caller
     * shares one read-only view and none gets a copy.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 26 passed to the constructor is only an initial capacity hint that matches the
        // number of adds that follow. It is not a limit: a 27th add would still succeed and the
        // set would just grow.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(26);
        // The order of these adds carries no meaning, because HashSet keeps no order. The dispatch
        // chains below test classes in their own order, independent of this set.
        modelClasses.add(ROActivityImages.class);
        modelClasses.add(ROBookedItemModel.class);
        modelClasses.add(ROBookingHistory.class);
        modelClasses.add(ROFavourites.class);
        modelClasses.add(ROGetPropertyMessage.class);
        modelClasses.add(ROGetUserBookings.class);
        modelClasses.add(ROItems.class);
        modelClasses.add(ROOffers.class);
        modelClasses.add(ROOrderDetails.class);
        modelClasses.add(ROPropertiesFilters.class);
        modelClasses.add(ROPropertiesImages.class);
        modelClasses.add(ROPropertiesReviews.class);
        modelClasses.add(ROPropertyMenu.class);
        modelClasses.add(RORecentSearch.class);
        modelClasses.add(RORentalDetails.class);
        modelClasses.add(ROServices.class);
        modelClasses.add(ROPeldevanFavourites.class);
        modelClasses.add(ROUserBookedItems.class);
        modelClasses.add(ROUserOrderBookings.class);
        modelClasses.add(ROUserPendingItems.class);
        modelClasses.add(ROUserPendingServices.class);
        modelClasses.add(ROWaterSportActivities.class);
        modelClasses.add(ROWaterSportsFavourite.class);
        modelClasses.add(ROWaterSportsImages.class);
        modelClasses.add(ROWaterSportsPropertyMessage.class);
        // The one class from the webservice model package joins the set through the same add as
        // the realm model classes, and nothing downstream treats it differently.
        modelClasses.add(PeldevanItem.class);
        // Only the unmodifiable wrapper leaves the static block, and the modifiable local set goes
        // out of scope. After initialization no code can add or remove a class, and an add on the
        // returned view throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call, keyed by the same 26 classes as MODEL_CLASSES, with each
     * value taken from that proxy's static getExpectedObjectSchemaInfo. Because the map is new
     * each time, a caller that edits it changes nothing that later calls see.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // As with the set, 26 is a capacity hint that matches the puts below. HashMap would still
        // accept further keys and resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(26);
        // Nothing here checks that a key and its value belong together. If a class were paired
        // with another class's proxy, the pair would be returned as it is and no error would be
        // raised at this point.
        infoMap.put(ROActivityImages.class, com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROBookedItemModel.class, com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROBookingHistory.class, com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROFavourites.class, com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROGetPropertyMessage.class, com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROGetUserBookings.class, com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROItems.class, com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROOffers.class, com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROOrderDetails.class, com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROPropertiesFilters.class, com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROPropertiesImages.class, com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROPropertiesReviews.class, com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROPropertyMenu.class, com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RORecentSearch.class, com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RORentalDetails.class, com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROServices.class, com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROPeldevanFavourites.class, com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROUserBookedItems.class, com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROUserOrderBookings.class, com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROUserPendingItems.class, com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROUserPendingServices.class, com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROWaterSportActivities.class, com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROWaterSportsFavourite.class, com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROWaterSportsImages.class, com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ROWaterSportsPropertyMessage.class, com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.getExpectedObjectSchemaInfo());
        // PeldevanItem comes from the webservice model package, yet it is registered here exactly
        // like the realm model classes.
        infoMap.put(PeldevanItem.class, com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds exactly 26 entries, because every key is a distinct Class object and no
        // put overwrites another.
        return infoMap;
    }

    /**
     * Returns whatever the matching proxy's static createColumnInfo builds from schemaInfo, with
     * nothing added by the mediator. The caller names the class directly, so there is no
     * proxy-to-model lookup here, unlike in copyOrUpdate and the insert methods.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the chain, so whatever it enforces applies before any proxy method is
        // reached. An unlisted class that gets past it still ends at the final else.
        checkClass(clazz);

        // Branches are tested in order with exact equality. Because the classes are distinct, the
        // order never changes the result, only the cost: PeldevanItem, the last branch, takes 26
        // equals calls to reach.
        if (clazz.equals(ROActivityImages.class)) {
            // schemaInfo is passed through untouched. The mediator caches no column info, so each
            // call returns a result newly obtained from the proxy.
            return com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROBookedItemModel.class)) {
            return com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROBookingHistory.class)) {
            return com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROFavourites.class)) {
            return com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            return com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROGetUserBookings.class)) {
            return com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROItems.class)) {
            // ROItems is seventh in this chain and sits in the same position in every other chain
            // of this class. A request for it costs seven equals calls before its proxy is
            // reached.
            return com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROOffers.class)) {
            return com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROOrderDetails.class)) {
            return com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            return com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROPropertiesImages.class)) {
            return com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            return com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROPropertyMenu.class)) {
            return com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RORecentSearch.class)) {
            return com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RORentalDetails.class)) {
            return com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROServices.class)) {
            return com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            // This class is the seventeenth of the 26, placed after ROServices and before
            // ROUserBookedItems here and in every other chain. The chains are therefore not
            // strictly alphabetical, and a new class can go anywhere as long as each chain gets
            // it.
            return com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROUserBookedItems.class)) {
            return com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            return com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROUserPendingItems.class)) {
            return com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROUserPendingServices.class)) {
            return com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            return com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            return com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            return com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            return com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PeldevanItem.class)) {
            // This is the last of the 26 branches. A class that reaches the else below has failed
            // all 26 equals tests.
            return com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Throws instead of returning null, so a caller never receives a missing column info.
            // The exception object comes from getMissingProxyClassException and is thrown at this
            // point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed string literal instead of calling clazz.getSimpleName().
     * The literals currently equal the simple names, but if a class were renamed without its
     * literal being edited, the old name would still come back from here.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The same check as in createColumnInfo, made before the chain, so the same gate applies
        // to name lookups.
        checkClass(clazz);

        if (clazz.equals(ROActivityImages.class)) {
            // This string is a compile-time literal and is not derived from
            // ROActivityImages.class, so the compiler gives no help in keeping the two in sync.
            return "ROActivityImages";
        } else if (clazz.equals(ROBookedItemModel.class)) {
            return "ROBookedItemModel";
        } else if (clazz.equals(ROBookingHistory.class)) {
            return "ROBookingHistory";
        } else if (clazz.equals(ROFavourites.class)) {
            return "ROFavourites";
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            return "ROGetPropertyMessage";
        } else if (clazz.equals(ROGetUserBookings.class)) {
            return "ROGetUserBookings";
        } else if (clazz.equals(ROItems.class)) {
            return "ROItems";
        } else if (clazz.equals(ROOffers.class)) {
            return "ROOffers";
        } else if (clazz.equals(ROOrderDetails.class)) {
            return "ROOrderDetails";
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            return "ROPropertiesFilters";
        } else if (clazz.equals(ROPropertiesImages.class)) {
            return "ROPropertiesImages";
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            return "ROPropertiesReviews";
        } else if (clazz.equals(ROPropertyMenu.class)) {
            return "ROPropertyMenu";
        } else if (clazz.equals(RORecentSearch.class)) {
            return "RORecentSearch";
        } else if (clazz.equals(RORentalDetails.class)) {
            return "RORentalDetails";
        } else if (clazz.equals(ROServices.class)) {
            return "ROServices";
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            return "ROPeldevanFavourites";
        } else if (clazz.equals(ROUserBookedItems.class)) {
            return "ROUserBookedItems";
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            return "ROUserOrderBookings";
        } else if (clazz.equals(ROUserPendingItems.class)) {
            return "ROUserPendingItems";
        } else if (clazz.equals(ROUserPendingServices.class)) {
            return "ROUserPendingServices";
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            return "ROWaterSportActivities";
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            return "ROWaterSportsFavourite";
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            return "ROWaterSportsImages";
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            return "ROWaterSportsPropertyMessage";
        } else if (clazz.equals(PeldevanItem.class)) {
            // Only the simple name is returned. The webservice package, which sets this class
            // apart from the others, is not part of the result.
            return "PeldevanItem";
        } else {
            // Reached only by a class that none of the 26 literals covers. The method throws here,
            // so it never returns an empty or null name.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an empty proxy for clazz without passing realm, row or column info to the proxy's
     * constructor. Those values, along with acceptDefaultValue and excludeFields, are placed in
     * the BaseRealm object context for the time of construction and cleared right after. The
     * caller gets the proxy back typed as the model class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and then used for both set and clear, so the clear in
        // the finally block resets the same instance that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm while the arguments are
            // evaluated, so a value of any other type fails with ClassCastException before
            // anything is stored. Because this call sits inside try and comes before checkClass, a
            // failing class check still reaches the clear in finally.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ROActivityImages.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // model class. If it were not, it would throw ClassCastException here, inside the
                // try, so the context would still be cleared.
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy());
            } else if (clazz.equals(ROBookedItemModel.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy());
            } else if (clazz.equals(ROBookingHistory.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy());
            } else if (clazz.equals(ROFavourites.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy());
            } else if (clazz.equals(ROGetPropertyMessage.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy());
            } else if (clazz.equals(ROGetUserBookings.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy());
            } else if (clazz.equals(ROItems.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROItemsRealmProxy());
            } else if (clazz.equals(ROOffers.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROOffersRealmProxy());
            } else if (clazz.equals(ROOrderDetails.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy());
            } else if (clazz.equals(ROPropertiesFilters.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy());
            } else if (clazz.equals(ROPropertiesImages.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy());
            } else if (clazz.equals(ROPropertiesReviews.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy());
            } else if (clazz.equals(ROPropertyMenu.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy());
            } else if (clazz.equals(RORecentSearch.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy());
            } else if (clazz.equals(RORentalDetails.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy());
            } else if (clazz.equals(ROServices.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROServicesRealmProxy());
            } else if (clazz.equals(ROPeldevanFavourites.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy());
            } else if (clazz.equals(ROUserBookedItems.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy());
            } else if (clazz.equals(ROUserOrderBookings.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy());
            } else if (clazz.equals(ROUserPendingItems.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy());
            } else if (clazz.equals(ROUserPendingServices.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy());
            } else if (clazz.equals(ROWaterSportActivities.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy());
            } else if (clazz.equals(ROWaterSportsFavourite.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy());
            } else if (clazz.equals(ROWaterSportsImages.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy());
            } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
                return clazz.cast(new com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy());
            } else if (clazz.equals(PeldevanItem.class)) {
                // Returning from inside try still runs the finally block, so the context is
                // cleared after the proxy exists but before the caller receives it.
                return clazz.cast(new com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy());
            } else {
                // Thrown inside try, so the clear runs on this path too. Without the finally, an
                // unknown class would leave this call's realm, row and column info in the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // clear runs on every exit from the method: a normal return, a failed class check, a
            // failed cast or an unknown class.
            objectContext.clear();
        }
    }

    /**
     * Returns the single unmodifiable set built in the static block. No copy is made, so repeated
     * calls return the identical object.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Resolves the model class from obj, fetches that class's column info from the realm's schema,
     * and hands obj, update, cache and flags to the matching proxy's copyOrUpdate. Unlike the
     * methods that receive a Class, this one makes no checkClass call, so the equals chain alone
     * decides whether obj is supported.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Example: if obj is an ROItems proxy, getSuperclass yields ROItems and the seventh branch
        // runs. A plain ROItems instance is not a RealmObjectProxy, so getClass yields ROItems and
        // it reaches the same branch. A non-proxy subclass of ROItems yields the subclass and
        // matches no branch.
        if (clazz.equals(ROActivityImages.class)) {
            // The column info is looked up through realm.getSchema() on every call and downcast to
            // the proxy's own ColumnInfo subtype. The downcast throws ClassCastException if the
            // schema returns any other ColumnInfo subtype for this class.
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.ROActivityImagesColumnInfo) realm.getSchema().getColumnInfo(ROActivityImages.class), (ROActivityImages) obj, update, cache, flags));
        } else if (clazz.equals(ROBookedItemModel.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.ROBookedItemModelColumnInfo) realm.getSchema().getColumnInfo(ROBookedItemModel.class), (ROBookedItemModel) obj, update, cache, flags));
        } else if (clazz.equals(ROBookingHistory.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.ROBookingHistoryColumnInfo) realm.getSchema().getColumnInfo(ROBookingHistory.class), (ROBookingHistory) obj, update, cache, flags));
        } else if (clazz.equals(ROFavourites.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.ROFavouritesColumnInfo) realm.getSchema().getColumnInfo(ROFavourites.class), (ROFavourites) obj, update, cache, flags));
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.ROGetPropertyMessageColumnInfo) realm.getSchema().getColumnInfo(ROGetPropertyMessage.class), (ROGetPropertyMessage) obj, update, cache, flags));
        } else if (clazz.equals(ROGetUserBookings.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.ROGetUserBookingsColumnInfo) realm.getSchema().getColumnInfo(ROGetUserBookings.class), (ROGetUserBookings) obj, update, cache, flags));
        } else if (clazz.equals(ROItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.ROItemsColumnInfo) realm.getSchema().getColumnInfo(ROItems.class), (ROItems) obj, update, cache, flags));
        } else if (clazz.equals(ROOffers.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.ROOffersColumnInfo) realm.getSchema().getColumnInfo(ROOffers.class), (ROOffers) obj, update, cache, flags));
        } else if (clazz.equals(ROOrderDetails.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.ROOrderDetailsColumnInfo) realm.getSchema().getColumnInfo(ROOrderDetails.class), (ROOrderDetails) obj, update, cache, flags));
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            // update, cache and flags pass through unchanged on every branch. The mediator neither
            // reads them nor looks at what the proxy places in cache.
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.ROPropertiesFiltersColumnInfo) realm.getSchema().getColumnInfo(ROPropertiesFilters.class), (ROPropertiesFilters) obj, update, cache, flags));
        } else if (clazz.equals(ROPropertiesImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.ROPropertiesImagesColumnInfo) realm.getSchema().getColumnInfo(ROPropertiesImages.class), (ROPropertiesImages) obj, update, cache, flags));
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.ROPropertiesReviewsColumnInfo) realm.getSchema().getColumnInfo(ROPropertiesReviews.class), (ROPropertiesReviews) obj, update, cache, flags));
        } else if (clazz.equals(ROPropertyMenu.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.ROPropertyMenuColumnInfo) realm.getSchema().getColumnInfo(ROPropertyMenu.class), (ROPropertyMenu) obj, update, cache, flags));
        } else if (clazz.equals(RORecentSearch.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.RORecentSearchColumnInfo) realm.getSchema().getColumnInfo(RORecentSearch.class), (RORecentSearch) obj, update, cache, flags));
        } else if (clazz.equals(RORentalDetails.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.RORentalDetailsColumnInfo) realm.getSchema().getColumnInfo(RORentalDetails.class), (RORentalDetails) obj, update, cache, flags));
        } else if (clazz.equals(ROServices.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.ROServicesColumnInfo) realm.getSchema().getColumnInfo(ROServices.class), (ROServices) obj, update, cache, flags));
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.ROPeldevanFavouritesColumnInfo) realm.getSchema().getColumnInfo(ROPeldevanFavourites.class), (ROPeldevanFavourites) obj, update, cache, flags));
        } else if (clazz.equals(ROUserBookedItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class), (ROUserBookedItems) obj, update, cache, flags));
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.ROUserOrderBookingsColumnInfo) realm.getSchema().getColumnInfo(ROUserOrderBookings.class), (ROUserOrderBookings) obj, update, cache, flags));
        } else if (clazz.equals(ROUserPendingItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.ROUserPendingItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserPendingItems.class), (ROUserPendingItems) obj, update, cache, flags));
        } else if (clazz.equals(ROUserPendingServices.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.ROUserPendingServicesColumnInfo) realm.getSchema().getColumnInfo(ROUserPendingServices.class), (ROUserPendingServices) obj, update, cache, flags));
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.ROWaterSportActivitiesColumnInfo) realm.getSchema().getColumnInfo(ROWaterSportActivities.class), (ROWaterSportActivities) obj, update, cache, flags));
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.ROWaterSportsFavouriteColumnInfo) realm.getSchema().getColumnInfo(ROWaterSportsFavourite.class), (ROWaterSportsFavourite) obj, update, cache, flags));
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.ROWaterSportsImagesColumnInfo) realm.getSchema().getColumnInfo(ROWaterSportsImages.class), (ROWaterSportsImages) obj, update, cache, flags));
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.ROWaterSportsPropertyMessageColumnInfo) realm.getSchema().getColumnInfo(ROWaterSportsPropertyMessage.class), (ROWaterSportsPropertyMessage) obj, update, cache, flags));
        } else if (clazz.equals(PeldevanItem.class)) {
            // PeldevanItem's proxy is in io.realm like the others, since it is used without an
            // import; only its name carries the webservice package.
            return clazz.cast(com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.PeldevanItemColumnInfo) realm.getSchema().getColumnInfo(PeldevanItem.class), (PeldevanItem) obj, update, cache, flags));
        } else {
            // An obj whose resolved class is none of the 26, such as a non-proxy subclass of a
            // model class, ends here with the exception from getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's static insert. The caller's cache map goes straight to
     * the proxy, so any entries the proxy adds stay visible to the caller after the call. Nothing
     * is returned and no column info is fetched here.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Class resolution works as in copyOrUpdate: a proxy maps to its superclass and anything
        // else maps to its own class. There is no checkClass call, so an unsupported object is
        // rejected only by the final else.
        if (clazz.equals(ROActivityImages.class)) {
            com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.insert(realm, (ROActivityImages) object, cache);
        } else if (clazz.equals(ROBookedItemModel.class)) {
            com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insert(realm, (ROBookedItemModel) object, cache);
        } else if (clazz.equals(ROBookingHistory.class)) {
            com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.insert(realm, (ROBookingHistory) object, cache);
        } else if (clazz.equals(ROFavourites.class)) {
            com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.insert(realm, (ROFavourites) object, cache);
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.insert(realm, (ROGetPropertyMessage) object, cache);
        } else if (clazz.equals(ROGetUserBookings.class)) {
            com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.insert(realm, (ROGetUserBookings) object, cache);
        } else if (clazz.equals(ROItems.class)) {
            // The cast to the model type cannot fail once this branch is chosen. Either a proxy's
            // superclass equalled ROItems or the object's own class did, and in both cases the
            // object is an ROItems.
            com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.insert(realm, (ROItems) object, cache);
        } else if (clazz.equals(ROOffers.class)) {
            com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.insert(realm, (ROOffers) object, cache);
        } else if (clazz.equals(ROOrderDetails.class)) {
            com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.insert(realm, (ROOrderDetails) object, cache);
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.insert(realm, (ROPropertiesFilters) object, cache);
        } else if (clazz.equals(ROPropertiesImages.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.insert(realm, (ROPropertiesImages) object, cache);
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.insert(realm, (ROPropertiesReviews) object, cache);
        } else if (clazz.equals(ROPropertyMenu.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.insert(realm, (ROPropertyMenu) object, cache);
        } else if (clazz.equals(RORecentSearch.class)) {
            com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.insert(realm, (RORecentSearch) object, cache);
        } else if (clazz.equals(RORentalDetails.class)) {
            com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.insert(realm, (RORentalDetails) object, cache);
        } else if (clazz.equals(ROServices.class)) {
            com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.insert(realm, (ROServices) object, cache);
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.insert(realm, (ROPeldevanFavourites) object, cache);
        } else if (clazz.equals(ROUserBookedItems.class)) {
            com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insert(realm, (ROUserBookedItems) object, cache);
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.insert(realm, (ROUserOrderBookings) object, cache);
        } else if (clazz.equals(ROUserPendingItems.class)) {
            com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insert(realm, (ROUserPendingItems) object, cache);
        } else if (clazz.equals(ROUserPendingServices.class)) {
            com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insert(realm, (ROUserPendingServices) object, cache);
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.insert(realm, (ROWaterSportActivities) object, cache);
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.insert(realm, (ROWaterSportsFavourite) object, cache);
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.insert(realm, (ROWaterSportsImages) object, cache);
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.insert(realm, (ROWaterSportsPropertyMessage) object, cache);
        } else if (clazz.equals(PeldevanItem.class)) {
            // As in every branch of this chain, the cast names exactly the class that the branch
            // just tested.
            com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.insert(realm, (PeldevanItem) object, cache);
        } else {
            // For an unmatched object nothing is written, because the exception is thrown before
            // any proxy insert runs.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection through one proxy type. The first element is inserted on its own,
     * both to learn the class and to write it. The remaining elements then go to the proxy's
     * iterator-based insert in a single call, and both steps share one cache map created here.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator carries the walk across both steps, so the element taken for routing is not
        // handed to the batch call a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is created new for each call and sized from the collection. When
        // objects.size() is 0 the map is still allocated but never passed on.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is resolved, nothing is inserted and no
        // exception is thrown, although no element was checked.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class chooses the proxy. Example: for [a, b, c], all
            // ROOffers, a is inserted here through the eighth branch, then b and c reach
            // ROOffersRealmProxy through the iterator below. The mediator never inspects b or c.
            if (clazz.equals(ROActivityImages.class)) {
                // cache is passed here as well as to the batch call below, so the batch call
                // starts with whatever this first insert left in the map.
                com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.insert(realm, (ROActivityImages) object, cache);
            } else if (clazz.equals(ROBookedItemModel.class)) {
                com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insert(realm, (ROBookedItemModel) object, cache);
            } else if (clazz.equals(ROBookingHistory.class)) {
                com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.insert(realm, (ROBookingHistory) object, cache);
            } else if (clazz.equals(ROFavourites.class)) {
                com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.insert(realm, (ROFavourites) object, cache);
            } else if (clazz.equals(ROGetPropertyMessage.class)) {
                com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.insert(realm, (ROGetPropertyMessage) object, cache);
            } else if (clazz.equals(ROGetUserBookings.class)) {
                com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.insert(realm, (ROGetUserBookings) object, cache);
            } else if (clazz.equals(ROItems.class)) {
                com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.insert(realm, (ROItems) object, cache);
            } else if (clazz.equals(ROOffers.class)) {
                com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.insert(realm, (ROOffers) object, cache);
            } else if (clazz.equals(ROOrderDetails.class)) {
                com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.insert(realm, (ROOrderDetails) object, cache);
            } else if (clazz.equals(ROPropertiesFilters.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.insert(realm, (ROPropertiesFilters) object, cache);
            } else if (clazz.equals(ROPropertiesImages.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.insert(realm, (ROPropertiesImages) object, cache);
            } else if (clazz.equals(ROPropertiesReviews.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.insert(realm, (ROPropertiesReviews) object, cache);
            } else if (clazz.equals(ROPropertyMenu.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.insert(realm, (ROPropertyMenu) object, cache);
            } else if (clazz.equals(RORecentSearch.class)) {
                com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.insert(realm, (RORecentSearch) object, cache);
            } else if (clazz.equals(RORentalDetails.class)) {
                com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.insert(realm, (RORentalDetails) object, cache);
            } else if (clazz.equals(ROServices.class)) {
                com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.insert(realm, (ROServices) object, cache);
            } else if (clazz.equals(ROPeldevanFavourites.class)) {
                com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.insert(realm, (ROPeldevanFavourites) object, cache);
            } else if (clazz.equals(ROUserBookedItems.class)) {
                com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insert(realm, (ROUserBookedItems) object, cache);
            } else if (clazz.equals(ROUserOrderBookings.class)) {
                com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.insert(realm, (ROUserOrderBookings) object, cache);
            } else if (clazz.equals(ROUserPendingItems.class)) {
                com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insert(realm, (ROUserPendingItems) object, cache);
            } else if (clazz.equals(ROUserPendingServices.class)) {
                com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insert(realm, (ROUserPendingServices) object, cache);
            } else if (clazz.equals(ROWaterSportActivities.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.insert(realm, (ROWaterSportActivities) object, cache);
            } else if (clazz.equals(ROWaterSportsFavourite.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.insert(realm, (ROWaterSportsFavourite) object, cache);
            } else if (clazz.equals(ROWaterSportsImages.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.insert(realm, (ROWaterSportsImages) object, cache);
            } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.insert(realm, (ROWaterSportsPropertyMessage) object, cache);
            } else if (clazz.equals(PeldevanItem.class)) {
                com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.insert(realm, (PeldevanItem) object, cache);
            } else {
                // If the first element's class is unknown, this throws before any element is
                // written, and the rest of the collection is never read.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here after the first insert. The batch step runs only
            // when at least a second element remains.
            if (iterator.hasNext()) {
                // The class is tested again instead of the earlier branch choice being remembered.
                // Because it is the same clazz value, and the first chain has already accepted it,
                // this chain always selects the proxy type the first chain used.
                if (clazz.equals(ROActivityImages.class)) {
                    // The iterator is handed over already positioned after the first element, so
                    // the proxy continues from the second element onward.
                    com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROBookedItemModel.class)) {
                    com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROBookingHistory.class)) {
                    com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROFavourites.class)) {
                    com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROGetPropertyMessage.class)) {
                    com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROGetUserBookings.class)) {
                    com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROItems.class)) {
                    com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROOffers.class)) {
                    com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROOrderDetails.class)) {
                    com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROPropertiesFilters.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROPropertiesImages.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROPropertiesReviews.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROPropertyMenu.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RORecentSearch.class)) {
                    com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RORentalDetails.class)) {
                    com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROServices.class)) {
                    com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROPeldevanFavourites.class)) {
                    com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROUserBookedItems.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROUserOrderBookings.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROUserPendingItems.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROUserPendingServices.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportActivities.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportsFavourite.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportsImages.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PeldevanItem.class)) {
                    // The same hand-off applies to the webservice model class: the remaining
                    // elements and the shared cache go to its proxy in one call.
                    com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The single-object counterpart of insert, calling each proxy's insertOrUpdate instead.
     * Routing, casts and the caller-owned cache follow the same rules as insert(Realm, RealmModel,
     * Map).
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // There is no checkClass call here either. An object whose resolved class none of the
        // branches names falls through to the final else.
        if (clazz.equals(ROActivityImages.class)) {
            com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.insertOrUpdate(realm, (ROActivityImages) obj, cache);
        } else if (clazz.equals(ROBookedItemModel.class)) {
            com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, (ROBookedItemModel) obj, cache);
        } else if (clazz.equals(ROBookingHistory.class)) {
            com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.insertOrUpdate(realm, (ROBookingHistory) obj, cache);
        } else if (clazz.equals(ROFavourites.class)) {
            com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.insertOrUpdate(realm, (ROFavourites) obj, cache);
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.insertOrUpdate(realm, (ROGetPropertyMessage) obj, cache);
        } else if (clazz.equals(ROGetUserBookings.class)) {
            com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.insertOrUpdate(realm, (ROGetUserBookings) obj, cache);
        } else if (clazz.equals(ROItems.class)) {
            // Whatever decides between inserting and updating lives in the proxy. This branch
            // differs from the one in insert only in the name of the proxy method it calls.
            com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.insertOrUpdate(realm, (ROItems) obj, cache);
        } else if (clazz.equals(ROOffers.class)) {
            com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.insertOrUpdate(realm, (ROOffers) obj, cache);
        } else if (clazz.equals(ROOrderDetails.class)) {
            com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.insertOrUpdate(realm, (ROOrderDetails) obj, cache);
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.insertOrUpdate(realm, (ROPropertiesFilters) obj, cache);
        } else if (clazz.equals(ROPropertiesImages.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.insertOrUpdate(realm, (ROPropertiesImages) obj, cache);
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.insertOrUpdate(realm, (ROPropertiesReviews) obj, cache);
        } else if (clazz.equals(ROPropertyMenu.class)) {
            com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.insertOrUpdate(realm, (ROPropertyMenu) obj, cache);
        } else if (clazz.equals(RORecentSearch.class)) {
            com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.insertOrUpdate(realm, (RORecentSearch) obj, cache);
        } else if (clazz.equals(RORentalDetails.class)) {
            com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.insertOrUpdate(realm, (RORentalDetails) obj, cache);
        } else if (clazz.equals(ROServices.class)) {
            com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.insertOrUpdate(realm, (ROServices) obj, cache);
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.insertOrUpdate(realm, (ROPeldevanFavourites) obj, cache);
        } else if (clazz.equals(ROUserBookedItems.class)) {
            com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insertOrUpdate(realm, (ROUserBookedItems) obj, cache);
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.insertOrUpdate(realm, (ROUserOrderBookings) obj, cache);
        } else if (clazz.equals(ROUserPendingItems.class)) {
            com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, (ROUserPendingItems) obj, cache);
        } else if (clazz.equals(ROUserPendingServices.class)) {
            com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, (ROUserPendingServices) obj, cache);
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.insertOrUpdate(realm, (ROWaterSportActivities) obj, cache);
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.insertOrUpdate(realm, (ROWaterSportsFavourite) obj, cache);
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.insertOrUpdate(realm, (ROWaterSportsImages) obj, cache);
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.insertOrUpdate(realm, (ROWaterSportsPropertyMessage) obj, cache);
        } else if (clazz.equals(PeldevanItem.class)) {
            com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.insertOrUpdate(realm, (PeldevanItem) obj, cache);
        } else {
            // The exception is thrown before the proxy is called, so this method writes nothing
            // for an unknown object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The collection form of insertOrUpdate, with the same two-step shape as insert(Realm,
     * Collection). The first element is routed and written alone, the rest are handed over through
     * the iterator, and one cache map spans both steps.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is local to this call. Entries made while writing this collection are dropped
        // when the method returns, so a later call starts with an empty map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty input returns silently, exactly as in insert, so the return alone does not show
        // whether anything was written.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Example: for a list holding one RORecentSearch proxy, getSuperclass gives
            // RORecentSearch and the fourteenth branch writes it. hasNext below is then false, so
            // no batch call is made.
            if (clazz.equals(ROActivityImages.class)) {
                com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.insertOrUpdate(realm, (ROActivityImages) object, cache);
            } else if (clazz.equals(ROBookedItemModel.class)) {
                com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, (ROBookedItemModel) object, cache);
            } else if (clazz.equals(ROBookingHistory.class)) {
                com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.insertOrUpdate(realm, (ROBookingHistory) object, cache);
            } else if (clazz.equals(ROFavourites.class)) {
                com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.insertOrUpdate(realm, (ROFavourites) object, cache);
            } else if (clazz.equals(ROGetPropertyMessage.class)) {
                com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.insertOrUpdate(realm, (ROGetPropertyMessage) object, cache);
            } else if (clazz.equals(ROGetUserBookings.class)) {
                com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.insertOrUpdate(realm, (ROGetUserBookings) object, cache);
            } else if (clazz.equals(ROItems.class)) {
                com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.insertOrUpdate(realm, (ROItems) object, cache);
            } else if (clazz.equals(ROOffers.class)) {
                com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.insertOrUpdate(realm, (ROOffers) object, cache);
            } else if (clazz.equals(ROOrderDetails.class)) {
                com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.insertOrUpdate(realm, (ROOrderDetails) object, cache);
            } else if (clazz.equals(ROPropertiesFilters.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.insertOrUpdate(realm, (ROPropertiesFilters) object, cache);
            } else if (clazz.equals(ROPropertiesImages.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.insertOrUpdate(realm, (ROPropertiesImages) object, cache);
            } else if (clazz.equals(ROPropertiesReviews.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.insertOrUpdate(realm, (ROPropertiesReviews) object, cache);
            } else if (clazz.equals(ROPropertyMenu.class)) {
                com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.insertOrUpdate(realm, (ROPropertyMenu) object, cache);
            } else if (clazz.equals(RORecentSearch.class)) {
                com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.insertOrUpdate(realm, (RORecentSearch) object, cache);
            } else if (clazz.equals(RORentalDetails.class)) {
                com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.insertOrUpdate(realm, (RORentalDetails) object, cache);
            } else if (clazz.equals(ROServices.class)) {
                com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.insertOrUpdate(realm, (ROServices) object, cache);
            } else if (clazz.equals(ROPeldevanFavourites.class)) {
                com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.insertOrUpdate(realm, (ROPeldevanFavourites) object, cache);
            } else if (clazz.equals(ROUserBookedItems.class)) {
                com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insertOrUpdate(realm, (ROUserBookedItems) object, cache);
            } else if (clazz.equals(ROUserOrderBookings.class)) {
                com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.insertOrUpdate(realm, (ROUserOrderBookings) object, cache);
            } else if (clazz.equals(ROUserPendingItems.class)) {
                com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, (ROUserPendingItems) object, cache);
            } else if (clazz.equals(ROUserPendingServices.class)) {
                com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, (ROUserPendingServices) object, cache);
            } else if (clazz.equals(ROWaterSportActivities.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.insertOrUpdate(realm, (ROWaterSportActivities) object, cache);
            } else if (clazz.equals(ROWaterSportsFavourite.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.insertOrUpdate(realm, (ROWaterSportsFavourite) object, cache);
            } else if (clazz.equals(ROWaterSportsImages.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.insertOrUpdate(realm, (ROWaterSportsImages) object, cache);
            } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
                com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.insertOrUpdate(realm, (ROWaterSportsPropertyMessage) object, cache);
            } else if (clazz.equals(PeldevanItem.class)) {
                com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.insertOrUpdate(realm, (PeldevanItem) object, cache);
            } else {
                // An unknown first element stops the whole collection here, before any element is
                // written.
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                // Same chain and the same order as above, so the batch goes to the proxy that
                // handled the first element.
                if (clazz.equals(ROActivityImages.class)) {
                    // Elements after the first reach the proxy only through this iterator. Their
                    // classes are never compared here, so handling a differently typed later
                    // element is left to the proxy.
                    com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROBookedItemModel.class)) {
                    com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROBookingHistory.class)) {
                    com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROFavourites.class)) {
                    com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROGetPropertyMessage.class)) {
                    com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROGetUserBookings.class)) {
                    com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROItems.class)) {
                    com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROOffers.class)) {
                    com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROOrderDetails.class)) {
                    com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROPropertiesFilters.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROPropertiesImages.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROPropertiesReviews.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROPropertyMenu.class)) {
                    com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RORecentSearch.class)) {
                    com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RORentalDetails.class)) {
                    com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROServices.class)) {
                    com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROPeldevanFavourites.class)) {
                    com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROUserBookedItems.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROUserOrderBookings.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROUserPendingItems.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROUserPendingServices.class)) {
                    com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportActivities.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportsFavourite.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportsImages.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
                    com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PeldevanItem.class)) {
                    com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of clazz from an org.json JSONObject by passing json and
     * update unchanged to the proxy's static method. Nothing here catches exceptions, so a
     * JSONException from the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checked before the chain, so this gate applies on the JSON path before any proxy sees
        // json.
        checkClass(clazz);

        // The proxy's result goes through clazz.cast, which checks at run time that it is an
        // instance of the requested class before it is returned as E.
        if (clazz.equals(ROActivityImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROBookedItemModel.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROBookingHistory.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROFavourites.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROGetUserBookings.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROOffers.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROOrderDetails.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROPropertiesImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROPropertyMenu.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RORecentSearch.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RORentalDetails.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROServices.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROUserBookedItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROUserPendingItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROUserPendingServices.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PeldevanItem.class)) {
            return clazz.cast(com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown without touching json or realm, so an unsupported class fails before any
            // proxy reads a field.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The stream counterpart of createOrUpdateUsingJsonObject. The android.util.JsonReader is
     * handed to the proxy at whatever position the caller left it, and this path takes no update
     * flag. An IOException propagates out uncaught.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before the reader is handed on and does not receive it, so a rejected class leaves
        // the reader exactly where the caller left it.
        checkClass(clazz);

        if (clazz.equals(ROActivityImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROBookedItemModel.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROBookingHistory.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROFavourites.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROGetUserBookings.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROOffers.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROOrderDetails.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROPropertiesImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROPropertyMenu.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RORecentSearch.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RORentalDetails.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROServices.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROUserBookedItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROUserPendingItems.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROUserPendingServices.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            return clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PeldevanItem.class)) {
            return clazz.cast(com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before any proxy receives the reader, so the stream is not consumed on this
            // path.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a copy through the proxy's createDetachedCopy. It passes a fixed 0 ahead of the
     * caller's maxDepth, so every call from here starts the proxy at that same value, and it
     * passes the caller's cache map unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike the other object-based methods, there is no instanceof RealmObjectProxy test: the
        // class always comes from getSuperclass. realmObject therefore has to be a proxy. A plain
        // ROItems object yields ROItems's own superclass rather than ROItems, so it is not routed
        // to ROItemsRealmProxy.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: for an ROOffers proxy and maxDepth 2, getSuperclass gives ROOffers and the
        // eighth branch runs. ROOffersRealmProxy.createDetachedCopy then receives the object, 0, 2
        // and cache.
        if (clazz.equals(ROActivityImages.class)) {
            // clazz.cast performs the run-time type check. The (E) cast in front of it adds no
            // check of its own.
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROActivityImagesRealmProxy.createDetachedCopy((ROActivityImages)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROBookedItemModel.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createDetachedCopy((ROBookedItemModel)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROBookingHistory.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROBookingHistoryRealmProxy.createDetachedCopy((ROBookingHistory)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROFavourites.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROFavouritesRealmProxy.createDetachedCopy((ROFavourites)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROGetPropertyMessage.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROGetPropertyMessageRealmProxy.createDetachedCopy((ROGetPropertyMessage)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROGetUserBookings.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy.createDetachedCopy((ROGetUserBookings)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROItems.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROItemsRealmProxy.createDetachedCopy((ROItems)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROOffers.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROOffersRealmProxy.createDetachedCopy((ROOffers)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROOrderDetails.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROOrderDetailsRealmProxy.createDetachedCopy((ROOrderDetails)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROPropertiesFilters.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesFiltersRealmProxy.createDetachedCopy((ROPropertiesFilters)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROPropertiesImages.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesImagesRealmProxy.createDetachedCopy((ROPropertiesImages)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROPropertiesReviews.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertiesReviewsRealmProxy.createDetachedCopy((ROPropertiesReviews)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROPropertyMenu.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROPropertyMenuRealmProxy.createDetachedCopy((ROPropertyMenu)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RORecentSearch.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_RORecentSearchRealmProxy.createDetachedCopy((RORecentSearch)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RORentalDetails.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_RORentalDetailsRealmProxy.createDetachedCopy((RORentalDetails)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROServices.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROServicesRealmProxy.createDetachedCopy((ROServices)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROPeldevanFavourites.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROPeldevanFavouritesRealmProxy.createDetachedCopy((ROPeldevanFavourites)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROUserBookedItems.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createDetachedCopy((ROUserBookedItems)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROUserOrderBookings.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROUserOrderBookingsRealmProxy.createDetachedCopy((ROUserOrderBookings)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROUserPendingItems.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createDetachedCopy((ROUserPendingItems)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROUserPendingServices.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createDetachedCopy((ROUserPendingServices)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROWaterSportActivities.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy.createDetachedCopy((ROWaterSportActivities)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROWaterSportsFavourite.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsFavouriteRealmProxy.createDetachedCopy((ROWaterSportsFavourite)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROWaterSportsImages.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsImagesRealmProxy.createDetachedCopy((ROWaterSportsImages)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ROWaterSportsPropertyMessage.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_realm_model_ROWaterSportsPropertyMessageRealmProxy.createDetachedCopy((ROWaterSportsPropertyMessage)realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PeldevanItem.class)) {
            return (E) clazz.cast(com_peldevan_sunbeds_webservice_model_PeldevanItemRealmProxy.createDetachedCopy((PeldevanItem)realmObject, 0, maxDepth, cache));
        } else {
            // A realmObject whose superclass is none of the 26 classes ends here with the
            // exception from getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always answers true. No field or condition stands behind the value; it is fixed here rather
     * than computed.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
