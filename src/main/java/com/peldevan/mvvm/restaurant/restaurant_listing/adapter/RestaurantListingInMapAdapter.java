/*
 * Binds restaurants listed alongside a map into rows showing name, address, a price text, a
 * circular logo and distance. A row tap opens the detail page through the hosting activity. Unlike
 * the main listing rows, the distance view is hidden when the distance is missing or "0.00". The
 * click handler casts context to RestaurantLisrtingInMapActivity, so the adapter must be built
 * with that activity as its context. updateData appends or replaces rows in the caller's list and
 * then rebinds them all.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.CircleTransform;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantLisrtingInMapActivity;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListForMapModel;

import java.util.ArrayList;

public class RestaurantListingInMapAdapter extends RecyclerView.Adapter<RestaurantListingInMapAdapter.ViewHolder> {

    /**
     * Must be a RestaurantLisrtingInMapActivity, because the row click casts it to that type.
     */
    Context context;
    /**
     * The caller's list, held by reference and mutated by updateData.
     */
    ArrayList<RestaurantListForMapModel.Data.Restaurant> arrRestaurantList;

    // Constructor
    public RestaurantListingInMapAdapter(Context context, ArrayList<RestaurantListForMapModel.Data.Restaurant> arrayList) {
        this.context = context;
        this.arrRestaurantList = arrayList;
    }

    @NonNull
    @Override
    public RestaurantListingInMapAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_list_in_map, parent, false);

        return new RestaurantListingInMapAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantListingInMapAdapter.ViewHolder holder, int position) {

        final RestaurantListForMapModel.Data.Restaurant itemData = arrRestaurantList.get(position);

        holder.txtViewRestaurantName.setText(itemData.getName());

        String restaurantAddress = itemData.getAddress();
        holder.txtViewAddress.setText(restaurantAddress);


        // Price is written when maxPrice is present and cleared otherwise.
        if (!Utils.isEmptyOrNull(itemData.getMaxPrice())) {
            // The shown text is whatever Utils.countNumberOfDigit returns for maxPrice. It is
            // cleared in the else branch so recycled rows don't show a stale price.
            holder.txtViewItemPrice.setText(Utils.countNumberOfDigit(itemData.getMaxPrice()));
        } else {
            holder.txtViewItemPrice.setText("");
        }

        // Missing logos fall back to ic_no_image, so a recycled holder never keeps the previous
        // restaurant's image.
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
            holder.txtViewLocationDistance.setVisibility(View.GONE);
        }

        // The cast throws ClassCastException if context is not a RestaurantLisrtingInMapActivity.
        // The false flag is passed through to goToRestaurantDetailPage.
        holder.relLayoutRestaurantItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RestaurantLisrtingInMapActivity) context).goToRestaurantDetailPage(itemData.getId(), false);
            }
        });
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
        public TextView txtViewLocationDistance;
        public TextView txtViewItemPrice;
        public TextView txtViewReviewRestaurant;

        /**
         * Every child view is found once here and reused on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txtViewRestaurantName = itemView.findViewById(R.id.txtViewRestaurantName);
            txtViewAddress = itemView.findViewById(R.id.txtViewAddress);
            txtViewReviewRestaurant = itemView.findViewById(R.id.txtViewReviewRestaurant);
            txtViewItemPrice = itemView.findViewById(R.id.txtViewItemPrice);
            relLayoutRestaurantItem = itemView.findViewById(R.id.relLayoutRestaurantItem);
            imgViewRestaurant = itemView.findViewById(R.id.imgViewRestaurant);
            txtViewLocationDistance = itemView.findViewById(R.id.txtViewLocationDistance);
        }
    }

    // To update the data
    public void updateData(ArrayList<RestaurantListForMapModel.Data.Restaurant> newData, boolean isRefreshed) {
        // true clears the list first; false appends newData after the existing rows.
        if (isRefreshed) {
            arrRestaurantList.clear();
        }

        // A null newData adds nothing; the adapter is still notified.
        if (newData != null) {
            arrRestaurantList.addAll(newData);
        }
        notifyDataSetChanged();
    }
}
