/*
 * Connects MenuFragment's two bound view fields to views found by id under the given root, and
 * sets them back to null on unbind. The constructor must run before the fragment reads those
 * fields in onActivityCreated.
 */
package com.peldevan.mvvm.restaurant.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevan.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.txtViewNoMenuFound = Utils.findRequiredViewAsType(source, R.id.txtViewNoMenuFound, "field 'txtViewNoMenuFound'", TextView.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenu, "field 'recyclerViewMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewNoMenuFound = null;
    target.recyclerViewMenu = null;
  }
}
