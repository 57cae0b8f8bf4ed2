/*
 * Posts caller-built JSON filters to the listing and map-listing endpoints, and fetches the
 * available filter options. Each result comes back as LiveData that fills in later. Every method
 * creates a new MutableLiveData, enqueues an asynchronous Retrofit call through ApiAdapter, and
 * returns before the reply arrives. On a reply a non-null body is posted, a null body posts
 * nothing, and a failure posts null. Nothing is kept between calls.
 */
package com.peldevan.mvvm.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListForMapModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantListingRepository {

    /**
     * Shared instance, created when the class loads and used by RestaurantListingViewModel.
     */
    public static RestaurantListingRepository restaurantListingRepository = new RestaurantListingRepository();

    /**
     * The caller builds the whole request: json is sent as given, with no keys added or checked.
     * Passing null throws NullPointerException at json.toString() before any request is made.
     */
    public LiveData<RestaurantListingModel> callRestaurantListingApi(JSONObject json) {


        // Stays empty until the callback runs.
        final MutableLiveData<RestaurantListingModel> data = new MutableLiveData<>();


        RequestBody body =
                RequestBody.create(MediaType.
                        parse("application/json; charset=utf-8"), (json.toString()));

        ApiAdapter.getApiService().getRestaurantListResult("application/json", "no-cache", body).enqueue(new Callback<RestaurantListingModel>() {
            @Override
            public void onResponse(Call<RestaurantListingModel> call, Response<RestaurantListingModel> response) {
                try {
                    RestaurantListingModel model = response.body();
                    // Non-2xx responses have a null body, so nothing is posted and observers get
                    // no update.
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<RestaurantListingModel> call, Throwable t) {
                t.printStackTrace();
                // Observers must accept a null model here.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Same flow as the listing call, but it uses the map endpoint and model, so the same kind of
     * JSON filter can feed both.
     */
    public LiveData<RestaurantListForMapModel> callRestaurantListApiForMap(JSONObject json) {


        final MutableLiveData<RestaurantListForMapModel> data = new MutableLiveData<>();


        RequestBody body =
                RequestBody.create(MediaType.
                        parse("application/json; charset=utf-8"), (json.toString()));

        ApiAdapter.getApiService().getRestaurantListForMapResult("application/json", "no-cache", body).enqueue(new Callback<RestaurantListForMapModel>() {
            @Override
            public void onResponse(Call<RestaurantListForMapModel> call, Response<RestaurantListForMapModel> response) {
                try {
                    RestaurantListForMapModel model = response.body();
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<RestaurantListForMapModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }


    /**
     * Takes no input. Each call starts a new request and creates a new LiveData, so nothing is
     * cached between callers.
     */
    public LiveData<FilterValuesModel> getAllFilterValues() {
        final MutableLiveData<FilterValuesModel> data = new MutableLiveData<>();
        ApiAdapter.getApiService().getAllFilterValues().enqueue(new Callback<FilterValuesModel>() {
            @Override
            public void onResponse(Call<FilterValuesModel> call, Response<FilterValuesModel> response) {
                try {
                    FilterValuesModel model = response.body();
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // Also posts null if unwrapping the response throws NullPointerException.
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<FilterValuesModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }
}
