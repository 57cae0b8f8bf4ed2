/*
 * Binds restaurant search results into rows showing name, address, a venue and cuisine subtitle, a
 * circular logo, distance, review count and rating. Taps go to RestaurantListingFragment. The row
 * body and the reservation button both call getRestaurantDetailsId with the item's id, passing
 * false and true respectively. updateData either appends rows or replaces the list, depending on
 * isRefreshed, then rebinds everything. The list is the caller's ArrayList and is changed in
 * place.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;

import java.util.ArrayList;

public class RestaurantListingAdapter extends RecyclerView.Adapter<RestaurantListingAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, so updateData's clear and addAll also change the caller's list.
     */
    ArrayList<RestaurantListingModel.Data.Restaurants.Datum> arrRestaurantList;

    /**
     * Checked for null in both click listeners; with null, taps do nothing.
     */
    RestaurantListingFragment restaurantListingFragment;


    // Constructor
    public RestaurantListingAdapter(Context context, ArrayList<RestaurantListingModel.Data.Restaurants.Datum> arrayList, RestaurantListingFragment restaurantListingFragment) {
        this.context = context;
        this.arrRestaurantList = arrayList;
        this.restaurantListingFragment = restaurantListingFragment;
    }

    @Override
    public RestaurantListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_restaurant_result, parent, false);
        return new RestaurantListingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RestaurantListingAdapter.ViewHolder holder, final int position) {

        final RestaurantListingModel.Data.Restaurants.Datum itemData = arrRestaurantList.get(position);

        // Name and address are set on every bind without a null check.
        holder.txtViewRestaurantName.setText(itemData.getName());

        String restaurantAddress = itemData.getAddress();
        holder.txtViewAddress.setText(restaurantAddress);

        // Built from the venue name and the cuisine names; it stays empty when both are missing.
        String subtitle = "";

        // Example: venue "Harbor" with cuisines Thai and Sushi gives "Harbor • Thai, Sushi"; with
        // no venue name the same cuisines give "Thai, Sushi".
        if (itemData.getVenue() != null && !Utils.isEmptyOrNull(itemData.getVenue().getName())) {
            subtitle = itemData.getVenue().getName();
        }

        if (itemData.getCuisine() != null && itemData.getCuisine().size() > 0) {
            StringBuilder cuisine = new StringBuilder();
            for (int i = 0; i < itemData.getCuisine().size(); i++) {
                // Entries whose cuisineName object is null are skipped entirely and add no
                // separator.
                if (itemData.getCuisine().get(i).getCuisineName() != null) {
                    // The separator goes before each written entry after the first, so no comma trails.
                    if (cuisine.length() > 0) {
                        cuisine.append(", ");
                    }
                    cuisine.append(itemData.getCuisine().get(i).getCuisineName().getName());
                }
            }
            if (!Utils.isEmptyOrNull(subtitle)) {
                subtitle = subtitle + " • " + cuisine.toString();
            } else {
                subtitle = cuisine.toString();
            }
        }
        holder.txtViewFoodType.setText(subtitle);

        // A logo URL is loaded through Picasso with CircleTransform; otherwise the ic_no_image
        // drawable is loaded, so a recycled holder does not keep the previous row's image.
        if (itemData.getLogo() != null && !Utils.isEmptyOrNull(itemData.getLogo().getUrl())) {
            Picasso.get().load(itemData.getLogo().getUrl()).transform(new CircleTransform()).into(holder.imgViewRestaurant);
        } else {
            Picasso.get().load(R.drawable.ic_no_image).into(holder.imgViewRestaurant);
        }

        //LOCATION BASED DISTANCE
        if (!Utils.isEmptyOrNull(itemData.getDistance()) && !itemData.getDistance().equals("0.00")) {
            holder.txtViewLocationDistance.setVisibility(View.VISIBLE);
            String defaultLocationDistance = itemData.getDistance() + "km to place";
            holder.txtViewLocationDistance.setText(defaultLocationDistance);
        } else {
            holder.txtViewLocationDistance.setText("0.0 km to place");
            holder.txtViewLocationDistance.setVisibility(View.VISIBLE);
        }

        // Row tap passes false as the second argument.
        holder.relLayoutRestaurantItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantListingFragment != null) {
                    restaurantListingFragment.getRestaurantDetailsId(itemData.getId(),false);
                }
            }
        });

        // Reservation tap passes true; the id is the same as for the row tap.
        holder.relLayMakeReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantListingFragment != null) {
                    restaurantListingFragment.getRestaurantDetailsId(itemData.getId(),true);
                }
            }
        });

        // Review count and rating are cleared when absent, because holders are recycled.
        if (itemData.getTotalReviews() != null) {
            // Example: 12 reviews renders as "(12 Reviews)".
            String txtViewReviewRestaurantText = "(" + itemData.getTotalReviews() + " Reviews)";
            holder.txtViewReviewRestaurant.setText(txtViewReviewRestaurantText);
        } else {
            holder.txtViewReviewRestaurant.setText("");
        }

        if (!Utils.isEmptyOrNull(itemData.getAverageRating())){
            // The rating string is parsed with Float.parseFloat, so a non-numeric value throws
            // NumberFormatException during binding.
            holder.ratingBarItem.setRating(Float.parseFloat(itemData.getAverageRating()));
        } else {
            holder.ratingBarItem.setRating(0f);
        }

    }

    @Override
    public int getItemCount() {
        return arrRestaurantList.size();
    }

    // RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relLayoutRestaurantItem;
        public TextView txtViewRestaurantName;
        public ImageView imgViewRestaurant;

        public TextView txtViewAddress;
        public TextView txtViewFoodType;
        public TextView txtViewLocationDistance;
        public TextView txtViewItemPrice;
        public RelativeLayout relLayMakeReservation;
        public TextView txtViewReviewRestaurant;
        public RatingBar ratingBarItem;



        /**
         * Looks up every child view once, so binding does no further findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txtViewRestaurantName = itemView.findViewById(R.id.txtViewRestaurantName);
            txtViewAddress = itemView.findViewById(R.id.txtViewAddress);
            txtViewReviewRestaurant = itemView.findViewById(R.id.txtViewReviewRestaurant);
            txtViewItemPrice = itemView.findViewById(R.id.txtViewItemPrice);
            relLayoutRestaurantItem = itemView.findViewById(R.id.relLayoutRestaurantItem);
            imgViewRestaurant = itemView.findViewById(R.id.imgViewRestaurant);
            relLayMakeReservation = itemView.findViewById(R.id.relLayMakeReservation);
            txtViewLocationDistance = itemView.findViewById(R.id.txtViewLocationDistance);

            ratingBarItem = itemView.findViewById(R.id.ratingBarItem);
            txtViewFoodType = itemView.findViewById(R.id.txtViewFoodType);
        }
    }

    // To update the data
    public void updateData(ArrayList<RestaurantListingModel.Data.Restaurants.Datum> newData, boolean isRefreshed) {
        // true empties the list before adding newData; false appends newData after the existing
        // rows.
        if (isRefreshed) {
            arrRestaurantList.clear();
        }

        // A null newData adds nothing; the view is notified in every case.
        if (newData != null) {
            arrRestaurantList.addAll(newData);
        }
        notifyDataSetChanged();
    }
}
