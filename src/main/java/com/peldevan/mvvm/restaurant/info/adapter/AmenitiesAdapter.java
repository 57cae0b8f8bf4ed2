/*
 * Shows amenities in a RecyclerView, one row per item, each with an image loaded by Picasso from
 * the amenity URL and a name label. The constructor stores the given list reference, and
 * getItemCount and onBindViewHolder read from it directly. Because rows are recycled, every bind
 * sets both views, clearing each one when its value is empty or null.
 */
package com.peldevan.mvvm.restaurant.info.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class AmenitiesAdapter extends RecyclerView.Adapter<AmenitiesAdapter.ViewHolder> {

    Context context;
    /**
     * The caller's list, read on each bind; a change to it shows up after the adapter is notified.
     */
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Amenities> arrAmenities;

    public AmenitiesAdapter(Context context, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Amenities> arrAmenities) {
        this.context = context;
        this.arrAmenities = arrAmenities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amenities_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RestaurantDetailsResponseModel.Data.RestaurantDeatil.Amenities amenityItemData = arrAmenities.get(position);
        // Without a URL, any pending Picasso request for this recycled ImageView is cancelled and
        // the image is cleared. Otherwise a late load for an earlier row could land on this one.
        if (!Utils.isEmptyOrNull(amenityItemData.getAmenityUrl()))
        Picasso.get().load(amenityItemData.getAmenityUrl()).into(holder.imgViewAmenity);
        else {
            Picasso.get().cancelRequest(holder.imgViewAmenity);
            holder.imgViewAmenity.setImageDrawable(null);
        }

        // Sets empty text instead of skipping the call, so a reused row never keeps the previous
        // amenity's name.
        if (!Utils.isEmptyOrNull(amenityItemData.getAmenityName()))
            holder.txtViewAmenity.setText(amenityItemData.getAmenityName());
        else
            holder.txtViewAmenity.setText("");
    }

    @Override
    public int getItemCount() {
        return arrAmenities.size();
    }

    /**
     * Finds the image and the label once per inflated row so binds do not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgViewAmenity;
        TextView txtViewAmenity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgViewAmenity = itemView.findViewById(R.id.imgViewAmenity);
            txtViewAmenity = itemView.findViewById(R.id.txtViewAmenity);
        }
    }
}
