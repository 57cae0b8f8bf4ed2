package com.peldevan.mvvm.restaurant.favorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevan.R;

/**
 * Connects FavoriteFragment's bound fields and its back button to the inflated layout. unbind
 * reverses every step.
 */
public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  private View imgViewBackFavoriteView;

  @UiThread
  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewFavorite = Utils.findRequiredViewAsType(source, R.id.recyclerViewFavorite, "field 'recyclerViewFavorite'", RecyclerView.class);
    target.txtViewFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txtViewFavoriteCount, "field 'txtViewFavoriteCount'", TextView.class);
    target.txtViewNoFavorite = Utils.findRequiredViewAsType(source, R.id.txtViewNoFavorite, "field 'txtViewNoFavorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgViewBackFavorite, "method 'onClickBack'");
    imgViewBackFavoriteView = view;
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
    FavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFavorite = null;
    target.txtViewFavoriteCount = null;
    target.txtViewNoFavorite = null;

    imgViewBackFavoriteView.setOnClickListener(null);
    imgViewBackFavoriteView = null;
  }
}
