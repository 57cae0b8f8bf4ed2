/*
 * Lists the three outcomes a reviews request reports: a parsed model, a connectivity error, or a
 * failure message.
 */
package com.peldevan.mvvm.restaurant.reviews.callback;

import com.peldevan.mvvm.restaurant.reviews.model.PropertiesReviewsModel;

public interface PropertiesReviewCallback {
    void onSuccessPropertiesReviews(PropertiesReviewsModel propertiesReviewsModel);
    void internetErrorPropertiesReviews();
    void onUnSuccessPropertiesReviews(String message);
}
