/*
 * Reports the outcome of an add-review request: the response model, a failure message, or a
 * connectivity error.
 */
package com.peldevan.mvvm.restaurant.notification.callback;

import com.peldevan.mvvm.restaurant.notification.model.AddReviewModel;

public interface AddReviewCallback {
    void onSuccessAddReviewForRestaurant(AddReviewModel addReviewModel);

    void onUnSuccessAddReviewForRestaurant(String message);

    void onInternetErrorAddReviewForRestaurant();
}
