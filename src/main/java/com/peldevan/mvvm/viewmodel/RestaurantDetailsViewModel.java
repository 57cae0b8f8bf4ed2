/*
 * Exposes the restaurant-details, favourite-toggle and property-review calls of
 * RestaurantDetailsRepository to the screen. Each method returns a new LiveData that stays empty
 * until the network reply arrives. It posts null if the request fails, and it is never set if the
 * reply has no body. Observers must therefore cope with a late value, a null value, or no value at
 * all.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.restaurant_details.model.MarkRestaurantAddAsFavouriteModel;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;
import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;
import com.peldevan.mvvm.service.RestaurantDetailsRepository;

public class RestaurantDetailsViewModel extends AndroidViewModel {


    private LiveData<RestaurantDetailsResponseModel> getRestaurantDetails = null;
    private LiveData<MarkRestaurantAddAsFavouriteModel> markRestaurantAsFavouirteModel = null;
    private LiveData<PropertiesReviewsModel> myReviewsModel = null;

    public RestaurantDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Every call sends a new request. In the repository, null coordinates are left out of the JSON
     * body, and a NaN coordinate cuts the body short.
     */
    public LiveData<RestaurantDetailsResponseModel> getAllRestaurantDetailsResponse(int propertyId, String userId, Double latitude,
                                                                                    Double longitude, String authToken) {

        getRestaurantDetails = RestaurantDetailsRepository.restaurantDetailsRepository.
                callRestaurantDetailsApi(propertyId, userId, latitude,
                        longitude, authToken);
        return getRestaurantDetails;
    }

    /**
     * isFavourite is sent as status 1 or 0. To learn the outcome, callers must observe the
     * returned LiveData.
     */
    public LiveData<MarkRestaurantAddAsFavouriteModel> markRestaurantAsFavourite(int propertyId,
                                                                                 String userId, boolean isFavourite) {

        markRestaurantAsFavouirteModel =
                RestaurantDetailsRepository.restaurantDetailsRepository.markRestaurantAsFavourite(propertyId, userId, isFavourite);
        return markRestaurantAsFavouirteModel;
    }

    /**
     * Reviews are fetched by property id only, and the field keeps the most recent holder.
     */
    public LiveData<PropertiesReviewsModel> getAllPropertyReviews(int propertyId) {
        myReviewsModel = RestaurantDetailsRepository.restaurantDetailsRepository.getAllPropertyReviews(propertyId);
        return myReviewsModel;
    }


}
