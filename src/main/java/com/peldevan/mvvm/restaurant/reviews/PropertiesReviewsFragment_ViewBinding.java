/*
 * Binds PropertiesReviewsFragment's annotated view fields to a layout, then clears them again. The
 * constructor looks up each id in the source view with findRequiredViewAsType and assigns the
 * result to the target's field. That lookup fails with an exception naming the field if a view is
 * missing or of another type. unbind sets the same eight fields to null and drops the target. A
 * second unbind throws IllegalStateException because the target reference is already null.
 */
package com.peldevan.mvvm.restaurant.reviews;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevan.R;

public class PropertiesReviewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that bindings are
   * already cleared.
   */
  private PropertiesReviewsFragment target;

  @UiThread
  public PropertiesReviewsFragment_ViewBinding(PropertiesReviewsFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the lookup fails.
    target.recyclerViewReviewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewReviewList, "field 'recyclerViewReviewList'", RecyclerView.class);
    target.txtViewOverallRating = Utils.findRequiredViewAsType(source, R.id.txtViewOverallRating, "field 'txtViewOverallRating'", TextView.class);
    target.txtViewFoodRating = Utils.findRequiredViewAsType(source, R.id.txtViewFoodRating, "field 'txtViewFoodRating'", TextView.class);
    target.txtViewServiceRating = Utils.findRequiredViewAsType(source, R.id.txtViewServiceRating, "field 'txtViewServiceRating'", TextView.class);
    target.txtViewItemEnvironmentRatings = Utils.findRequiredViewAsType(source, R.id.txtViewItemEnvironmentRatings, "field 'txtViewItemEnvironmentRatings'", TextView.class);
    target.txtViewCostRatings = Utils.findRequiredViewAsType(source, R.id.txtViewCostRatings, "field 'txtViewCostRatings'", TextView.class);
    target.txtViewTotalReviews = Utils.findRequiredViewAsType(source, R.id.txtViewTotalReviews, "field 'txtViewTotalReviews'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared on the fragment after this.target is
    // reset.
    PropertiesReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment itself lives on.
    target.recyclerViewReviewList = null;
    target.txtViewOverallRating = null;
    target.txtViewFoodRating = null;
    target.txtViewServiceRating = null;
    target.txtViewItemEnvironmentRatings = null;
    target.txtViewCostRatings = null;
    target.txtViewTotalReviews = null;
    target.ratingBar = null;
  }
}
