/*
 * Connects MyReservationFragment's four bound fields, two RecyclerViews and two count labels, to
 * views found by id under the given root, and unbind sets them back to null. The constructor must
 * run before onActivityCreated or any response handler touches these fields.
 */
package com.peldevan.mvvm.restaurant.my_reservation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevan.R;

public class MyReservationFragment_ViewBinding implements Unbinder {
  private MyReservationFragment target;

  @UiThread
  public MyReservationFragment_ViewBinding(MyReservationFragment target, View source) {
    this.target = target;

    // The field description is passed so findRequiredViewAsType can name the field in its
    // exception when the id is missing or the view has another type.
    target.recyclerViewUpcomingItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewUpcomingItem, "field 'recyclerViewUpcomingItem'", RecyclerView.class);
    target.recyclerViewPastRestaurantItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewPastRestaurantItem, "field 'recyclerViewPastRestaurantItem'", RecyclerView.class);
    target.txtViewUpcomingFavoriteItem = Utils.findRequiredViewAsType(source, R.id.txtViewUpcomingFavoriteItem, "field 'txtViewUpcomingFavoriteItem'", TextView.class);
    target.txtViewPastItemCount = Utils.findRequiredViewAsType(source, R.id.txtViewPastItemCount, "field 'txtViewPastItemCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReservationFragment target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUpcomingItem = null;
    target.recyclerViewPastRestaurantItem = null;
    target.txtViewUpcomingFavoriteItem = null;
    target.txtViewPastItemCount = null;
  }
}
