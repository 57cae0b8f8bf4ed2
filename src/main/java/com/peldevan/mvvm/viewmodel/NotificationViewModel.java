/*
 * Fetches a user's notifications and submits a restaurant review through the shared
 * NotificationRepository, and returns each reply as LiveData.
 */
package com.peldevan.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peldevan.mvvm.restaurant.notification.model.AddReviewModel;
import com.peldevan.mvvm.restaurant.notification.model.GetAllMyNotificationModel;
import com.peldevan.mvvm.service.NotificationRepository;

import org.json.JSONObject;

public class NotificationViewModel extends AndroidViewModel {

    private LiveData<GetAllMyNotificationModel> getAllMyNotificationModel = null;
    private LiveData<AddReviewModel> addReviewModel = null;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a fresh fetch and replaces the stored holder.
     */
    public LiveData<GetAllMyNotificationModel> getAllMyNotification(String userId) {
        getAllMyNotificationModel = NotificationRepository.notificationRepository.getAllMyNotification(userId);
        return getAllMyNotificationModel;
    }

    /**
     * The caller builds the review payload, which is forwarded as a JSONObject without any checks
     * here.
     */
    public LiveData<AddReviewModel> addReviewForRestaurant(JSONObject json) {
        addReviewModel = NotificationRepository.notificationRepository.addReviewForRestaurant(json);
        return addReviewModel;
    }
}
