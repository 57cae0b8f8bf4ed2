/*
 * Binds the restaurant listing fragment's views and click handlers through ButterKnife. The single
 * constructor takes the fragment and the root view to search, so the caller must pass the
 * fragment's inflated layout. It fills eleven fragment fields and routes clicks from five views to
 * fragment methods: opening the map, going back, near by, search and filter. Each clicked view is
 * also kept here so that unbind, which must be called once on the UI thread, can remove its
 * listener. Unbind nulls the fragment fields and clears the listeners.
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

public class RestaurantListingFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. Unbind sets this to null, and a second unbind then throws.
     */
    private RestaurantListingFragment target;

    private View viewImgViewLocation;

    private View viewImgViewBack;

    private View viewRelLayoutNearBy;

    private View viewLinLaySearch;

    private View viewLinLayFilter;

    @UiThread
    public RestaurantListingFragment_ViewBinding(final RestaurantListingFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is missing or the view
        // has another type, so binding stops at the first layout mismatch.
        target.recyclerViewFoodType = Utils.findRequiredViewAsType(source, R.id.recyclerViewFoodType, "field 'recyclerViewFoodType'", RecyclerView.class);
        target.recyclerViewRestaurantResult = Utils.findRequiredViewAsType(source, R.id.recyclerViewRestaurantResult, "field 'recyclerViewRestaurantResult'", RecyclerView.class);
        target.recyclerViewPriceList = Utils.findRequiredViewAsType(source, R.id.recyclerViewPriceList, "field 'recyclerViewPriceList'", RecyclerView.class);
        target.txtViewFilter = Utils.findRequiredViewAsType(source, R.id.txtViewFilter, "field 'txtViewFilter'", TextView.class);
        // The same view serves both the imgViewLocation field and the map click, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.imgViewLocation, "field 'imgViewLocation' and method 'onClickToChangeListIntoMap'");
        target.imgViewLocation = Utils.castView(view, R.id.imgViewLocation, "field 'imgViewLocation'", ImageView.class);
        viewImgViewLocation = view;
        // The debouncing listener drops a second click that arrives before its pending re-enable
        // runs, so one quick double tap calls onClickToChangeListIntoMap once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToChangeListIntoMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgViewBack, "field 'imgViewBack' and method 'clickBack'");
        target.imgViewBack = Utils.castView(view, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        viewImgViewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        target.txtViewTotalRestaurantList = Utils.findRequiredViewAsType(source, R.id.txtViewTotalRestaurantList, "field 'txtViewTotalRestaurantList'", TextView.class);
        target.edtTextSearch = Utils.findRequiredViewAsType(source, R.id.edtTextSearch, "field 'edtTextSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.relLayoutNearBy, "field 'relLayoutNearBy' and method 'onClickNearBy'");
        target.relLayoutNearBy = Utils.castView(view, R.id.relLayoutNearBy, "field 'relLayoutNearBy'", RelativeLayout.class);
        viewRelLayoutNearBy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNearBy();
            }
        });
        target.txtViewNearBy = Utils.findRequiredViewAsType(source, R.id.txtViewNearBy, "field 'txtViewNearBy'", TextView.class);
        target.imgViewNearBy = Utils.findRequiredViewAsType(source, R.id.imgViewNearBy, "field 'imgViewNearBy'", ImageView.class);
        // The search and filter containers have no fragment field. They exist here only as click
        // targets, held in viewLinLaySearch and viewLinLayFilter.
        view = Utils.findRequiredView(source, R.id.linLaySearch, "method 'onClickLinLaySearch'");
        viewLinLaySearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLinLaySearch();
            }
        });
        // The description mentions only the method, because no field is bound for this view.
        view = Utils.findRequiredView(source, R.id.linLayFilter, "method 'clickFilter'");
        viewLinLayFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantListingFragment target = this.target;
        // Reading target into a local before the null check lets the fields be cleared through it
        // after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields means any later use of them fails fast instead of touching
        // views from a destroyed layout.
        target.recyclerViewFoodType = null;
        target.recyclerViewRestaurantResult = null;
        target.recyclerViewPriceList = null;
        target.txtViewFilter = null;
        target.imgViewLocation = null;
        target.imgViewBack = null;
        target.txtViewTotalRestaurantList = null;
        target.edtTextSearch = null;
        target.relLayoutNearBy = null;
        target.txtViewNearBy = null;
        target.imgViewNearBy = null;

        // Detaching each listener releases the anonymous classes that captured the fragment. The
        // stored views are then nulled so this binding holds nothing either.
        viewImgViewLocation.setOnClickListener(null);
        viewImgViewLocation = null;
        viewImgViewBack.setOnClickListener(null);
        viewImgViewBack = null;
        viewRelLayoutNearBy.setOnClickListener(null);
        viewRelLayoutNearBy = null;
        viewLinLaySearch.setOnClickListener(null);
        viewLinLaySearch = null;
        viewLinLayFilter.setOnClickListener(null);
        viewLinLayFilter = null;
    }
}
