/*
 * Binds the views of an InfoFragment layout to the fragment's fields, wires two click handlers,
 * and undoes all of it in unbind. The constructor looks up each view in source and casts it to the
 * field's type. It also keeps the two clickable views in their own fields so that unbind can
 * remove their listeners later. unbind clears target first, which makes a second call throw, then
 * nulls every field it set and detaches both listeners. The constructor must run before unbind,
 * and the fields hold views of source only until unbind runs.
 */
package com.peldevan.mvvm.restaurant.info;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private InfoFragment target;

  /**
   * Kept so unbind can remove the listener that calls submitDetails; the fragment's own field is
   * already nulled by then.
   */
  private View view2131361935;

  /**
   * Kept so unbind can remove the listener that calls onClickCallToNumber.
   */
  private View view2131362244;

  /**
   * Each lookup is a required one, so a layout that lacks any of these ids fails here rather than
   * leaving a null field. The descriptive string names the field, and the method where there is
   * one, for that failure message.
   */
  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and used for both the field and the click listener, which is why the
    // lookup and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.btnSubmitDetails, "field 'btnSubmitDetails' and method 'submitDetails'");
    target.btnSubmitDetails = Utils.castView(view, R.id.btnSubmitDetails, "field 'btnSubmitDetails'", Button.class);
    view2131361935 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so quick double taps call submitDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitDetails();
      }
    });
    // Views without a handler use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.recyclerViewAmenities = Utils.findRequiredViewAsType(source, R.id.recyclerViewAmenities, "field 'recyclerViewAmenities'", RecyclerView.class);
    target.linLayAmenities = Utils.findRequiredViewAsType(source, R.id.linLayAmenities, "field 'linLayAmenities'", LinearLayout.class);
    target.linLayFoodType = Utils.findRequiredViewAsType(source, R.id.linLayFoodType, "field 'linLayFoodType'", LinearLayout.class);
    target.txtViewRestaurantNameInfoTab = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantNameInfoTab, "field 'txtViewRestaurantNameInfoTab'", TextView.class);
    target.txtViewLocationDistance = Utils.findRequiredViewAsType(source, R.id.txtViewLocationDistance, "field 'txtViewLocationDistance'", TextView.class);
    target.txtViewVenue = Utils.findRequiredViewAsType(source, R.id.txtViewVenue, "field 'txtViewVenue'", TextView.class);
    target.txtViewRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantAddress, "field 'txtViewRestaurantAddress'", TextView.class);
    // Uses the same pattern as the submit button: the phone text view fills a field and, when
    // tapped, calls onClickCallToNumber.
    view = Utils.findRequiredView(source, R.id.txtViewPhoneNumber, "field 'txtViewPhoneNumber' and method 'onClickCallToNumber'");
    target.txtViewPhoneNumber = Utils.castView(view, R.id.txtViewPhoneNumber, "field 'txtViewPhoneNumber'", TextView.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCallToNumber();
      }
    });
    target.txtViewRestaurantWebsite = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantWebsite, "field 'txtViewRestaurantWebsite'", TextView.class);
    target.txtViewRestaurantItemPrice = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantItemPrice, "field 'txtViewRestaurantItemPrice'", TextView.class);
    target.txtViewRestaurantWorkingHours = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantWorkingHours, "field 'txtViewRestaurantWorkingHours'", TextView.class);
    target.txtViewRestaurantDescription = Utils.findRequiredViewAsType(source, R.id.txtViewRestaurantDescription, "field 'txtViewRestaurantDescription'", TextView.class);
    target.txtViewCuisine = Utils.findRequiredViewAsType(source, R.id.txtViewCuisine, "field 'txtViewCuisine'", TextView.class);
    target.txtViewDressCode = Utils.findRequiredViewAsType(source, R.id.txtViewDressCode, "field 'txtViewDressCode'", TextView.class);
    target.linLayoutPhone = Utils.findRequiredViewAsType(source, R.id.linLayoutPhone, "field 'linLayoutPhone'", LinearLayout.class);
    target.linLayOutWebsite = Utils.findRequiredViewAsType(source, R.id.linLayOutWebsite, "field 'linLayOutWebsite'", LinearLayout.class);
    target.linLayoutPrice = Utils.findRequiredViewAsType(source, R.id.linLayoutPrice, "field 'linLayoutPrice'", LinearLayout.class);
    target.linLayOutVenue = Utils.findRequiredViewAsType(source, R.id.linLayOutVenue, "field 'linLayOutVenue'", LinearLayout.class);
    target.linLayoutCuisine = Utils.findRequiredViewAsType(source, R.id.linLayoutCuisine, "field 'linLayoutCuisine'", LinearLayout.class);
    target.linLayoutDressCode = Utils.findRequiredViewAsType(source, R.id.linLayoutDressCode, "field 'linLayoutDressCode'", LinearLayout.class);
    target.linLayoutDescription = Utils.findRequiredViewAsType(source, R.id.linLayoutDescription, "field 'linLayoutDescription'", LinearLayout.class);
    target.linLayoutRestaurantName = Utils.findRequiredViewAsType(source, R.id.linLayoutRestaurantName, "field 'linLayoutRestaurantName'", LinearLayout.class);
    target.linLayoutWorkingHours = Utils.findRequiredViewAsType(source, R.id.linLayoutWorkingHours, "field 'linLayoutWorkingHours'", LinearLayout.class);
    target.txtViewTitleDescription = Utils.findRequiredViewAsType(source, R.id.txtViewTitleDescription, "field 'txtViewTitleDescription'", TextView.class);
    target.txtViewFoodTypeList = Utils.findRequiredViewAsType(source, R.id.txtViewFoodTypeList, "field 'txtViewFoodTypeList'", TextView.class);
    target.ratingBarInfoPage = Utils.findRequiredViewAsType(source, R.id.ratingBarInfoPage, "field 'ratingBarInfoPage'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without keeping references
    // to those views.
    target.btnSubmitDetails = null;
    target.recyclerViewAmenities = null;
    target.linLayAmenities = null;
    target.linLayFoodType = null;
    target.txtViewRestaurantNameInfoTab = null;
    target.txtViewLocationDistance = null;
    target.txtViewVenue = null;
    target.txtViewRestaurantAddress = null;
    target.txtViewPhoneNumber = null;
    target.txtViewRestaurantWebsite = null;
    target.txtViewRestaurantItemPrice = null;
    target.txtViewRestaurantWorkingHours = null;
    target.txtViewRestaurantDescription = null;
    target.txtViewCuisine = null;
    target.txtViewDressCode = null;
    target.linLayoutPhone = null;
    target.linLayOutWebsite = null;
    target.linLayoutPrice = null;
    target.linLayOutVenue = null;
    target.linLayoutCuisine = null;
    target.linLayoutDressCode = null;
    target.linLayoutDescription = null;
    target.linLayoutRestaurantName = null;
    target.linLayoutWorkingHours = null;
    target.txtViewTitleDescription = null;
    target.txtViewFoodTypeList = null;
    target.ratingBarInfoPage = null;

    // The anonymous listeners capture target, so they are cleared from the kept views as well as
    // dropping the views themselves.
    view2131361935.setOnClickListener(null);
    view2131361935 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
  }
}
