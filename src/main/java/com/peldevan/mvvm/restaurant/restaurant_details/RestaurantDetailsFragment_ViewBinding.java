/*
 * Fills a RestaurantDetailsFragment's view fields from a layout and routes clicks on the back and
 * favourite images and the three tab rows to the fragment's handler methods, then undoes all of it
 * in unbind. The constructor looks up each view by id under the source view. It keeps the five
 * clickable views in its own fields so that unbind can detach their listeners. unbind is meant to
 * run once after construction, and a second call throws because target has already been cleared.
 */
package com.peldevan.mvvm.restaurant.restaurant_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peldevan.R;

public class RestaurantDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind call is detected.
   */
  private RestaurantDetailsFragment target;

  /**
   * The five View fields are kept only so unbind can remove their click listeners.
   */
  private View imgViewBackView;

  private View imgViewFavoriteView;

  /**
   * The three tab rows have no matching fragment field, so this binding holds the only reference
   * to them.
   */
  private View relLayInfoView;

  private View relLayMenuView;

  private View relLayReviewsView;

  public RestaurantDetailsFragment_ViewBinding(final RestaurantDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.viewPagerSlidingImages = Utils.findRequiredViewAsType(source, R.id.viewPagerSlidingImages, "field 'viewPagerSlidingImages'", ViewPager.class);
    target.restaurantDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.restaurantDetailsToolbar, "field 'restaurantDetailsToolbar'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.frameLayoutDeatial = Utils.findRequiredViewAsType(source, R.id.frameLayoutDeatial, "field 'frameLayoutDeatial'", FrameLayout.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    // viewInfo, viewMenu and viewReview are bound as plain View, so no type check is made.
    target.viewInfo = Utils.findRequiredView(source, R.id.viewInfo, "field 'viewInfo'");
    target.txtViewMenu = Utils.findRequiredViewAsType(source, R.id.txtViewMenu, "field 'txtViewMenu'", TextView.class);
    target.viewMenu = Utils.findRequiredView(source, R.id.viewMenu, "field 'viewMenu'");
    target.txtViewReview = Utils.findRequiredViewAsType(source, R.id.txtViewReview, "field 'txtViewReview'", TextView.class);
    // One view serves both the field and the click handler, so it is found once and then cast. The
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.imgViewBack, "field 'imgViewBack' and method 'onClickImgViewBack'");
    target.imgViewBack = Utils.castView(view, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    imgViewBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImgViewBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewFavorite, "field 'imgViewFavorite' and method 'onClickImgViewFavourite'");
    target.imgViewFavorite = Utils.castView(view, R.id.imgViewFavorite, "field 'imgViewFavorite'", ImageView.class);
    imgViewFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImgViewFavourite();
      }
    });
    target.viewReview = Utils.findRequiredView(source, R.id.viewReview, "field 'viewReview'");
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    // The tab rows are found only to attach click handlers and are never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.relLayInfo, "method 'onClickInfoTab'");
    relLayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInfoTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLayMenu, "method 'onClickMenuTab'");
    relLayMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMenuTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLayReviews, "method 'onClickReviewTab'");
    relLayReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReviewTab();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantDetailsFragment target = this.target;
    // The field is copied to a local before it is nulled, so the fragment can still be cleared
    // while the binding is marked as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view.
    target.viewPagerSlidingImages = null;
    target.restaurantDetailsToolbar = null;
    target.indicator = null;
    target.frameLayoutDeatial = null;
    target.txtViewInfo = null;
    target.viewInfo = null;
    target.txtViewMenu = null;
    target.viewMenu = null;
    target.txtViewReview = null;
    target.imgViewBack = null;
    target.imgViewFavorite = null;
    target.viewReview = null;
    target.nestedScroll = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // hold the fragment as target.
    imgViewBackView.setOnClickListener(null);
    imgViewBackView = null;
    imgViewFavoriteView.setOnClickListener(null);
    imgViewFavoriteView = null;
    relLayInfoView.setOnClickListener(null);
    relLayInfoView = null;
    relLayMenuView.setOnClickListener(null);
    relLayMenuView = null;
    relLayReviewsView.setOnClickListener(null);
    relLayReviewsView = null;
  }
}
