package com.peldevan.mvvm.restaurant.favorite.adapter;

import android.content.Context;

import com.peldevan.mvvm.restaurant.favorite.FavoriteFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.RestaurantListingAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;

import java.util.ArrayList;

/**
 * The favourite restaurants in the listing's rows. The listing adapter forwards taps only to the
 * listing screen, so a row and its reservation button open the details through FavoriteFragment.
 */
public class FavoriteAdapter extends RestaurantListingAdapter {

    ArrayList<RestaurantListingModel.Data.Restaurants.Datum> arrFavorite;
    FavoriteFragment favoriteFragment;

    // Constructor
    public FavoriteAdapter(Context context, ArrayList<RestaurantListingModel.Data.Restaurants.Datum> arrayList, FavoriteFragment favoriteFragment) {
        super(context, arrayList, null);
        this.arrFavorite = arrayList;
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public void onBindViewHolder(RestaurantListingAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final int restaurantId = arrFavorite.get(position).getId();
        holder.relLayoutRestaurantItem.setOnClickListener(v -> favoriteFragment.openRestaurantDetails(restaurantId, false));
        holder.relLayMakeReservation.setOnClickListener(v -> favoriteFragment.openRestaurantDetails(restaurantId, true));
    }
}
