/*
 * Attaches CategoryFragment's two click handlers to relLayRestaurant and relLayPeldeVan, and
 * removes them on unbind. The views are kept in fields so unbind can clear their listeners.
 */
package com.peldevan.mvvm.restaurant.category;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View relLayRestaurantView;

  private View relLayPeldeVanView;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the method for that error.
    view = Utils.findRequiredView(source, R.id.relLayRestaurant, "method 'onClickRestaurant'");
    relLayRestaurantView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // fast double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestaurant();
      }
    });
    view = Utils.findRequiredView(source, R.id.relLayPeldeVan, "method 'onClickPeldevan'");
    relLayPeldeVanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPeldevan();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    relLayRestaurantView.setOnClickListener(null);
    relLayRestaurantView = null;
    relLayPeldeVanView.setOnClickListener(null);
    relLayPeldeVanView = null;
  }
}
