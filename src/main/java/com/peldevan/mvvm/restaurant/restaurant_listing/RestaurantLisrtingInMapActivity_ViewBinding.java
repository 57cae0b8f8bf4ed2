/*
 * Binds the map listing activity's views and click handlers through ButterKnife. The constructor
 * finds each view by id in a source view, stores it in an activity field and wires four clickable
 * views to activity methods; unbind undoes both steps. This object also keeps those four views in
 * its own fields, because two of them have no activity field and would otherwise be unreachable
 * when their listeners must be removed. Binding and unbinding run on the UI thread, and unbind may
 * be called only once per binding.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class RestaurantLisrtingInMapActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets this to null, and that is how a second call is detected.
   */
  private RestaurantLisrtingInMapActivity target;

  private View viewRelLayoutNearBy;

  private View viewRelLayoutOpenNow;

  private View viewLinLaySearch;

  private View viewImgViewBack;

  @UiThread
  public RestaurantLisrtingInMapActivity_ViewBinding(
      RestaurantLisrtingInMapActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantLisrtingInMapActivity_ViewBinding(final RestaurantLisrtingInMapActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so a layout mismatch fails here instead of leaving a null for later.
    target.recyclerViewRestaurantList = Utils.findRequiredViewAsType(source, R.id.recyclerViewRestaurantList, "field 'recyclerViewRestaurantList'", RecyclerView.class);
    target.recyclerViewPriceList = Utils.findRequiredViewAsType(source, R.id.recyclerViewPriceList, "field 'recyclerViewPriceList'", RecyclerView.class);
    target.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", EditText.class);
    // The description names both the field and the method, so a missing view reports every use of
    // it.
    view = Utils.findRequiredView(source, R.id.relLayoutNearBy, "field 'relLayoutNearBy' and method 'onClickNearBy'");
    target.relLayoutNearBy = Utils.castView(view, R.id.relLayoutNearBy, "field 'relLayoutNearBy'", RelativeLayout.class);
    viewRelLayoutNearBy = view;
    // The debouncing listener drops a click that arrives before its pending re-enable runs, so a
    // quick double tap calls onClickNearBy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNearBy();
      }
    });
    target.imgViewNearBy = Utils.findRequiredViewAsType(source, R.id.imgViewNearBy, "field 'imgViewNearBy'", ImageView.class);
    target.txtViewNearBy = Utils.findRequiredViewAsType(source, R.id.txtViewNearBy, "field 'txtViewNearBy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relLayoutOpenNow, "field 'relLayoutOpenNow' and method 'onClickOpenNow'");
    target.relLayoutOpenNow = Utils.castView(view, R.id.relLayoutOpenNow, "field 'relLayoutOpenNow'", RelativeLayout.class);
    viewRelLayoutOpenNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenNow();
      }
    });
    target.imgViewOpenNow = Utils.findRequiredViewAsType(source, R.id.imgViewOpenNow, "field 'imgViewOpenNow'", ImageView.class);
    target.txtViewOpenNow = Utils.findRequiredViewAsType(source, R.id.txtViewOpenNow, "field 'txtViewOpenNow'", TextView.class);
    // This view is only clicked and never stored on the activity, so viewLinLaySearch is the only
    // reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.linLaySearch, "method 'onClickLinLaySearch'");
    viewLinLaySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLinLaySearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewBack, "method 'onClickBack'");
    viewImgViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantLisrtingInMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a repeat call hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.recyclerViewRestaurantList = null;
    target.recyclerViewPriceList = null;
    target.edtTextSearch = null;
    target.relLayoutNearBy = null;
    target.imgViewNearBy = null;
    target.txtViewNearBy = null;
    target.relLayoutOpenNow = null;
    target.imgViewOpenNow = null;
    target.txtViewOpenNow = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views
    // stop referencing it after unbind.
    viewRelLayoutNearBy.setOnClickListener(null);
    viewRelLayoutNearBy = null;
    viewRelLayoutOpenNow.setOnClickListener(null);
    viewRelLayoutOpenNow = null;
    viewLinLaySearch.setOnClickListener(null);
    viewLinLaySearch = null;
    viewImgViewBack.setOnClickListener(null);
    viewImgViewBack = null;
  }
}
