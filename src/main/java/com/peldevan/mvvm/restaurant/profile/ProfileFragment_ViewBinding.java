/*
 * Connects ProfileFragment to its inflated layout. The constructor finds each required view by id
 * and assigns it to the fragment's matching field. For the eight menu rows it also installs a
 * click listener that calls the fragment's handler. The clickable views are kept here so that
 * unbind can detach their listeners, then unbind nulls every bound field and drops the target; a
 * second unbind throws.
 */
package com.peldevan.mvvm.restaurant.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private ProfileFragment target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View myFavoritesView;
  private View myReviewsView;
  private View personalInfoView;
  private View changeCategoryView;
  private View signOutView;
  private View termsOfServiceView;
  private View privacyPolicyView;
  private View helpAndAboutAppView;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the id or the
    // view has another type.
    target.imgViewProfilePhoto = Utils.findRequiredViewAsType(source, R.id.imgViewProfilePhoto, "field 'imgViewProfilePhoto'", ImageView.class);
    target.txtViewUserName = Utils.findRequiredViewAsType(source, R.id.txtViewUserName, "field 'txtViewUserName'", TextView.class);
    // The change-photo label is bound as a field only, with no click handler attached.
    target.txtViewChangePhoto = Utils.findRequiredViewAsType(source, R.id.txtViewChangePhoto, "field 'txtViewChangePhoto'", TextView.class);
    // For clickable rows the view is found first and then cast, so the same instance can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.txtViewMyFavorites, "field 'txtViewMyFavorites' and method 'goToFavoritePage'");
    target.txtViewMyFavorites = Utils.castView(view, R.id.txtViewMyFavorites, "field 'txtViewMyFavorites'", TextView.class);
    myFavoritesView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap does
    // not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToFavoritePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewMyReviews, "field 'txtViewMyReviews' and method 'goToReviewsPage'");
    target.txtViewMyReviews = Utils.castView(view, R.id.txtViewMyReviews, "field 'txtViewMyReviews'", TextView.class);
    myReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToReviewsPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewPersonalInfo, "field 'txtViewPersonalInfo' and method 'goToPersonalInfoPage'");
    target.txtViewPersonalInfo = Utils.castView(view, R.id.txtViewPersonalInfo, "field 'txtViewPersonalInfo'", TextView.class);
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPersonalInfoPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewChangeCategory, "field 'txtViewChangeCategory' and method 'changeCategory'");
    target.txtViewChangeCategory = Utils.castView(view, R.id.txtViewChangeCategory, "field 'txtViewChangeCategory'", TextView.class);
    changeCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCategory();
      }
    });
    // The handler for this row chooses at tap time between the logout dialog and the login screen.
    view = Utils.findRequiredView(source, R.id.txtViewSignOut, "field 'txtViewSignOut' and method 'openSignOutDialog'");
    target.txtViewSignOut = Utils.castView(view, R.id.txtViewSignOut, "field 'txtViewSignOut'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSignOutDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewTermsOfService, "field 'txtViewTermsOfService' and method 'goToTermsOfService'");
    target.txtViewTermsOfService = Utils.castView(view, R.id.txtViewTermsOfService, "field 'txtViewTermsOfService'", TextView.class);
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToTermsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewPrivacyPolicy, "field 'txtViewPrivacyPolicy' and method 'goToPrivacyPolicy'");
    target.txtViewPrivacyPolicy = Utils.castView(view, R.id.txtViewPrivacyPolicy, "field 'txtViewPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewHelpAndAboutApp, "field 'txtViewHelpAndAboutApp' and method 'goToHelpAndAbout'");
    target.txtViewHelpAndAboutApp = Utils.castView(view, R.id.txtViewHelpAndAboutApp, "field 'txtViewHelpAndAboutApp'", TextView.class);
    helpAndAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToHelpAndAbout();
      }
    });
    // The two sections toggled by login state are bound without click handlers.
    target.linLayoutUserProfile = Utils.findRequiredViewAsType(source, R.id.linLayoutUserProfile, "field 'linLayoutUserProfile'", LinearLayout.class);
    target.linLayUserInfo = Utils.findRequiredViewAsType(source, R.id.linLayUserInfo, "field 'linLayUserInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the fragment.
    this.target = null;

    // Nulls the fragment's fields so views from a destroyed layout are not kept alive through it.
    target.imgViewProfilePhoto = null;
    target.txtViewUserName = null;
    target.txtViewChangePhoto = null;
    target.txtViewMyFavorites = null;
    target.txtViewMyReviews = null;
    target.txtViewPersonalInfo = null;
    target.txtViewChangeCategory = null;
    target.txtViewSignOut = null;
    target.txtViewTermsOfService = null;
    target.txtViewPrivacyPolicy = null;
    target.txtViewHelpAndAboutApp = null;
    target.linLayoutUserProfile = null;
    target.linLayUserInfo = null;

    // Each listener captures the fragment, so detaching them breaks the link from the views back
    // to the fragment before the views are dropped.
    myFavoritesView.setOnClickListener(null);
    myFavoritesView = null;
    myReviewsView.setOnClickListener(null);
    myReviewsView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    changeCategoryView.setOnClickListener(null);
    changeCategoryView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    helpAndAboutAppView.setOnClickListener(null);
    helpAndAboutAppView = null;
  }
}
