/*
 * Declares the three outcomes a delete-review request reports: success with the response, failure
 * with a message, or an internet error.
 */
package com.peldevan.mvvm.restaurant.my_reviews.callback;

import com.peldevan.mvvm.restaurant.my_reviews.model.DeleteReviewModel;

public interface DeleteReviewCallback {

    void onSuccessDeleteReview(DeleteReviewModel response);
    void onUnSuccessDeleteReview(String message);
    void internetErrorDeleteReview();
}
