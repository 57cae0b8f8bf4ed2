/*
 * Forwards listing, map-listing and filter-value requests to RestaurantListingRepository and
 * returns each as LiveData that fills in once the reply arrives. The list and map methods both
 * take a caller-built JSON filter object, which the repository sends unchanged. Each method writes
 * a debug log line before starting its request.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListForMapModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;
import com.peldevan.mvvm.service.RestaurantListingRepository;

import org.json.JSONObject;

public class RestaurantListingViewModel extends AndroidViewModel {


    private LiveData<RestaurantListingModel> getRestaurantListing = null;
    private LiveData<RestaurantListForMapModel> getRestaurantListingForMap = null;
    private LiveData<FilterValuesModel> filterValuesModel = null;

    public RestaurantListingViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<RestaurantListingModel> getAllRestaurantListingResponse(JSONObject json) {
        // Debug trace only; all three methods log under the same tag, followed by the method name.
        Log.d("jordan", "getAllRestaurantListingResponse::");
        // json must be non-null, because the repository calls toString() on it before sending.
        getRestaurantListing = RestaurantListingRepository.restaurantListingRepository.callRestaurantListingApi(json);
        return getRestaurantListing;
    }

    public LiveData<RestaurantListForMapModel> getAllRestaurantListForMap(JSONObject json) {
        Log.d("jordan", "getAllRestaurantListForMap::");
        // The same JSON filters can be passed here to get the map version of the listing.
        getRestaurantListingForMap = RestaurantListingRepository.restaurantListingRepository.callRestaurantListApiForMap(json);
        return getRestaurantListingForMap;
    }

    public LiveData<FilterValuesModel> getAllFilterValue() {
        Log.d("jordan", "getAllFilterValue::");
        // Creates a new request and a new LiveData every time. The previous holder is dropped from
        // the field, but it still delivers to anyone already observing it.
        filterValuesModel = RestaurantListingRepository.restaurantListingRepository.getAllFilterValues();
        return filterValuesModel;
    }


}
