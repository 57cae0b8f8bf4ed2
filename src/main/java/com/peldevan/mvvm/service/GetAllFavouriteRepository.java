/*
 * Requests the user's favourite restaurants by posting the user id, latitude and longitude as
 * JSON, and returns a LiveData that the Retrofit callback completes later. A successful reply sets
 * the parsed model and a network failure sets null. A reply without a body leaves the holder
 * untouched, so observers are then not notified at all.
 */
package com.peldevan.mvvm.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.mvvm.restaurant.favorite.model.GetAllFavouriteRestaurantModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllFavouriteRepository {

    public static GetAllFavouriteRepository getAllFavouriteRepository = new GetAllFavouriteRepository();

    public LiveData<GetAllFavouriteRestaurantModel> getAllFavouriteAddOfTheUser(final String user_id, final Double latitude, final Double longitude) {
        final MutableLiveData<GetAllFavouriteRestaurantModel> data = new MutableLiveData<>();
        JSONObject jsonObject = new JSONObject();
        // A failing put is only logged; the request still goes out with whichever keys were added
        // before it.
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<GetAllFavouriteRestaurantModel> getResultNew = ApiAdapter.getApiService().getAllFavouriteRestaurants("application/json", "no-cache", body);
        getResultNew.enqueue(new Callback<GetAllFavouriteRestaurantModel>() {
            @Override
            public void onResponse(Call<GetAllFavouriteRestaurantModel> call, Response<GetAllFavouriteRestaurantModel> response) {
                try {
                    GetAllFavouriteRestaurantModel model = response.body();
                    // An error status yields a null body; this check leaves observers without any
                    // update for that case, while onFailure does deliver null.
                    if (model != null) {
                        data.setValue(model);
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<GetAllFavouriteRestaurantModel> call, Throwable t) {
                t.printStackTrace();
                data.setValue(null);
            }
        });
        return data;
    }

}
