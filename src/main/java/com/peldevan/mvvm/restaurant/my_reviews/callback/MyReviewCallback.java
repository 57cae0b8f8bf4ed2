/*
 * Declares the outcomes of loading reviews: success with the response, failure with a message, or
 * an internet error.
 */
package com.peldevan.mvvm.restaurant.my_reviews.callback;

import com.peldevan.mvvm.restaurant.my_reviews.model.MyReviewsModel;

public interface MyReviewCallback {

    void onSuccessMyReviews(MyReviewsModel response);
    void onUnSuccessMyReviews(String message);
    void internetErrorMyReviews();
}
