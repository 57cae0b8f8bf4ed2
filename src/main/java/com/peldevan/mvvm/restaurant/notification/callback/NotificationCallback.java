/*
 * Reports the outcome of fetching all notifications: the response model on success, a failure
 * message, or a connectivity error.
 */
package com.peldevan.mvvm.restaurant.notification.callback;

import com.peldevan.mvvm.restaurant.notification.model.GetAllMyNotificationModel;

public interface NotificationCallback {
    void onSuccessGetAllNotification(GetAllMyNotificationModel getAllMyNotificationModel);

    void onUnSuccessGetAllNotification(String message);

    void onInternetErrorGetAllNotification();
}
