/*
 * Connects MyReviewsFragment to its inflated layout: the constructor looks up each bound id in the
 * view, stores the view on the fragment's field and attaches a debounced click on the back image
 * that calls onClickBack. unbind clears those fields and the click listener, and may run only
 * once.
 */
package com.peldevan.mvvm.restaurant.my_reviews;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class MyReviewsFragment_ViewBinding implements Unbinder {
  private MyReviewsFragment target;

  private View imgViewBackView;

  @UiThread
  public MyReviewsFragment_ViewBinding(final MyReviewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.recyclerViewReviewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewReviewList, "field 'recyclerViewReviewList'", RecyclerView.class);
    target.txtViewOverallRating = Utils.findRequiredViewAsType(source, R.id.txtViewOverallRating, "field 'txtViewOverallRating'", TextView.class);
    target.txtViewFoodRating = Utils.findRequiredViewAsType(source, R.id.txtViewFoodRating, "field 'txtViewFoodRating'", TextView.class);
    target.txtViewServiceRating = Utils.findRequiredViewAsType(source, R.id.txtViewServiceRating, "field 'txtViewServiceRating'", TextView.class);
    target.txtViewItemEnvironmentRatings = Utils.findRequiredViewAsType(source, R.id.txtViewItemEnvironmentRatings, "field 'txtViewItemEnvironmentRatings'", TextView.class);
    target.txtViewCostRatings = Utils.findRequiredViewAsType(source, R.id.txtViewCostRatings, "field 'txtViewCostRatings'", TextView.class);
    target.txtViewTotalReviews = Utils.findRequiredViewAsType(source, R.id.txtViewTotalReviews, "field 'txtViewTotalReviews'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.imgViewBack, "method 'onClickBack'");
    imgViewBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap pops the back
    // stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReviewsFragment target = this.target;
    // A null target means unbind already ran; the target is cleared before the fields so that a
    // second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewReviewList = null;
    target.txtViewOverallRating = null;
    target.txtViewFoodRating = null;
    target.txtViewServiceRating = null;
    target.txtViewItemEnvironmentRatings = null;
    target.txtViewCostRatings = null;
    target.txtViewTotalReviews = null;
    target.ratingBar = null;

    // The click listener is removed as well, so the back view no longer holds a reference to the
    // fragment.
    imgViewBackView.setOnClickListener(null);
    imgViewBackView = null;
  }
}
