/*
 * Sends restaurant-detail, favourite-toggle and review requests through the ApiAdapter service and
 * hands each result back as LiveData. Each method creates a new MutableLiveData, starts an
 * asynchronous Retrofit call with enqueue, and returns that LiveData at once, before any reply has
 * arrived. The callback later posts the parsed body, or posts null on a network failure. The
 * details and favourite methods turn their arguments into a JSON request body, while the reviews
 * method passes the id directly. The class has no instance fields, so requests running at the same
 * time share no state.
 */
package com.peldevan.mvvm.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.mvvm.restaurant.restaurant_details.model.MarkRestaurantAddAsFavouriteModel;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;
import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantDetailsRepository {

    /**
     * Shared instance, created when the class loads, through which the view models reach the
     * repository instead of building their own.
     */
    public static RestaurantDetailsRepository restaurantDetailsRepository = new RestaurantDetailsRepository();

    public LiveData<RestaurantDetailsResponseModel> callRestaurantDetailsApi(int propertyId, String userId, Double latitude,
                                                                             Double longitude, String authToken) {


        // This is returned before the request finishes, so callers must observe it; calling
        // getValue() straight away still returns null.
        final MutableLiveData<RestaurantDetailsResponseModel> data = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        // Keys are added in this order, and a JSONException from any put skips the rest. For
        // example, JSONObject rejects a NaN latitude, so longitude and auth_token are never added,
        // yet the request is still sent with only id and user_id.
        try {
            json.put("id", propertyId);
            // Android's JSONObject removes a key whose value is null, so a null userId, latitude
            // or longitude leaves that field out of the body instead of sending it as null.
            json.put("user_id", userId);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("auth_token", authToken);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built even after a failed put, so the request always goes out with whatever
        // keys were added.
        RequestBody body =
                RequestBody.create(MediaType.
                        parse("application/json; charset=utf-8"), (json.toString()));

        // enqueue returns at once, and the outcome arrives later through this callback.
        ApiAdapter.getApiService().getRestaurantDetails("application/json", "no-cache", body).enqueue(new Callback<RestaurantDetailsResponseModel>() {
            @Override
            public void onResponse(Call<RestaurantDetailsResponseModel> call, Response<RestaurantDetailsResponseModel> response) {
                try {
                    RestaurantDetailsResponseModel model = response.body();
                    // A null body, which Retrofit returns for a non-2xx status, leaves the
                    // LiveData unset, so observers get no update at all in that case. A network
                    // failure, by contrast, posts null.
                    if (model != null) {
                        // setValue must run on the main thread, so this depends on Retrofit
                        // delivering the callback there, which is its Android default.
                        data.setValue(model);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<RestaurantDetailsResponseModel> call, Throwable t) {
                t.printStackTrace();
                // A network or conversion failure reaches observers as null, so they must handle a
                // null model.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Sends the favourite flag as status 1 for true and 0 for false. The id key here comes from
     * Const, not from the literal "id" used in the details request.
     */
    public LiveData<MarkRestaurantAddAsFavouriteModel> markRestaurantAsFavourite(int propertyId, String userId,
                                                                                 boolean isFavourite) {
        final MutableLiveData<MarkRestaurantAddAsFavouriteModel> data = new MutableLiveData<>();
        JSONObject json = new JSONObject();
        // As in the details request, a JSONException stops the remaining puts, but the request is
        // still sent.
        try {
            json.put(Const.TAG_PROPERTY_ID, propertyId);
            json.put("user_id", userId);
            json.put("status", isFavourite ? 1 : 0);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body =
                RequestBody.create(MediaType.
                        parse("application/json; charset=utf-8"), (json.toString()));

        ApiAdapter.getApiService().markRestaurantAsFavourite("application/json", "no-cache", body).enqueue(new Callback<MarkRestaurantAddAsFavouriteModel>() {
            @Override
            public void onResponse(Call<MarkRestaurantAddAsFavouriteModel> call, Response<MarkRestaurantAddAsFavouriteModel> response) {
                try {
                    MarkRestaurantAddAsFavouriteModel model = response.body();
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MarkRestaurantAddAsFavouriteModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Fetches reviews by property id alone, with no JSON body and no user or token.
     */
    public LiveData<PropertiesReviewsModel> getAllPropertyReviews(int propertyId) {
        final MutableLiveData<PropertiesReviewsModel> data = new MutableLiveData<>();

        ApiAdapter.getApiService().getAllPropertyReview(propertyId).
                enqueue(new Callback<PropertiesReviewsModel>() {
                    @Override
                    public void onResponse(Call<PropertiesReviewsModel> call, Response<PropertiesReviewsModel> response) {
                        try {
                            PropertiesReviewsModel model = response.body();
                            // A null body posts nothing, so observers waiting for reviews get no
                            // update in that case.
                            if (model != null) {
                                data.setValue(model);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            data.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<PropertiesReviewsModel> call, Throwable t) {
                        t.printStackTrace();
                        // Observers receive null when the reviews request fails.
                        data.setValue(null);
                    }
                });
        return data;
    }
}
