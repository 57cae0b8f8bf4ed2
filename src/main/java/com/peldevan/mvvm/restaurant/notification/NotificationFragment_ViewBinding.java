/*
 * Wires NotificationFragment's annotated views and back-button click to the inflated layout, and
 * undoes that wiring on unbind. The constructor finds each required view by id, assigns it to the
 * fragment's field and attaches a click listener that calls onClickBack. unbind nulls those fields
 * and removes the listener, and may run only once.
 */
package com.peldevan.mvvm.restaurant.notification;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  private View imgViewBackView;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotification, "field 'recyclerViewNotification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgViewBack, "field 'imgViewBack' and method 'onClickBack'");
    target.imgViewBack = Utils.castView(view, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    imgViewBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewNotification = null;
    target.imgViewBack = null;

    imgViewBackView.setOnClickListener(null);
    imgViewBackView = null;
  }
}
