/*
 * Forwards review listing, profile reads, profile updates and review deletion to the shared
 * ProfileRepository. The latest LiveData from each call is kept in its own field. Each method
 * writes only its own field, so the calls are independent and can run in any order.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.my_reviews.model.DeleteReviewModel;
import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;
import com.peldevan.mvvm.restaurant.notification.model.AddReviewModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.GetMyProfileInfoModel;
import com.peldevan.mvvm.restaurant.personalInfo.model.UpdateProfileInfoModel;
import com.peldevan.mvvm.service.ProfileRepository;

public class ProfileViewModel extends AndroidViewModel {

    private LiveData<MyReviewsModel> getAllMyReviewsModel = null;
    private LiveData<GetMyProfileInfoModel> getMyProfileInfoModel = null;
    private LiveData<UpdateProfileInfoModel> updateProfileInfoModel = null;
    private LiveData<DeleteReviewModel> deleteReviewModel = null;
    private LiveData<AddReviewModel> addReviewModel = null;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the user's reviews through getAllMyReviews, and the field keeps the latest holder.
     */
    public LiveData<MyReviewsModel> getAllMyRevies(String userId) {

        getAllMyReviewsModel = ProfileRepository.profileRepository.getAllMyReviews(userId);
        return getAllMyReviewsModel;
    }

    /**
     * A new profile fetch on every call, and the previous holder is dropped from the field.
     */
    public LiveData<GetMyProfileInfoModel> getMyProfileInfo(String userId) {

        getMyProfileInfoModel = ProfileRepository.profileRepository.getMyProfileInfo(userId);
        return getMyProfileInfoModel;
    }

    /**
     * Deletes by review id alone; no user id is passed.
     */
    public LiveData<DeleteReviewModel> deleteReviewApi(int id) {

        deleteReviewModel = ProfileRepository.profileRepository.deleteReview(id);
        return deleteReviewModel;
    }

    /**
     * All eight strings are passed by position to callUpdateProfileApi, so their order here must
     * match that method's parameters exactly. Swapping city and state, for instance, would send
     * each value in the other's place.
     */
    public LiveData<UpdateProfileInfoModel> updateProfileInfo(String userId, String name, String email, String phone,
                                                              String address, String city,
                                                              String state, String country) {

        updateProfileInfoModel = ProfileRepository.profileRepository.
                callUpdateProfileApi(userId, name, email, phone,
                        address, city, state, country);
        return updateProfileInfoModel;
    }
}
