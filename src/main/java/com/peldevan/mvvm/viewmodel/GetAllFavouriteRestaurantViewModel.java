/*
 * Fetches the user's favourite restaurants, passing the location along, through
 * GetAllFavouriteRepository, and returns the result as LiveData.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.favorite.model.GetAllFavouriteRestaurantModel;
import com.peldevan.mvvm.service.GetAllFavouriteRepository;

public class GetAllFavouriteRestaurantViewModel extends AndroidViewModel {
    private LiveData<GetAllFavouriteRestaurantModel> getAllFavouriteRestaurantModel = null;

    public GetAllFavouriteRestaurantViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Despite its name, this reads the favourites list through getAllFavouriteAddOfTheUser and
     * does not change any favourite. Each call overwrites the field with the newest result holder.
     */
    public LiveData<GetAllFavouriteRestaurantModel> markRestaurantAsFavourite(String userId, Double latitude, Double longitude) {
        getAllFavouriteRestaurantModel = GetAllFavouriteRepository.getAllFavouriteRepository.
                getAllFavouriteAddOfTheUser(userId, latitude, longitude);
        return getAllFavouriteRestaurantModel;
    }


}
