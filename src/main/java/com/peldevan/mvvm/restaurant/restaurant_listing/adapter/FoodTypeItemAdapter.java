/*
 * Shows cuisines from a filter response as a multi-select chip list. Each cuisine's selected flag,
 * in the list passed to the constructor, is the state. A tap on a chip toggles its flag and a tap
 * on its cross clears it. Both paths then call setCuisineValue(false) on the listing fragment.
 * Unlike the dinner-type list, chips here never clear one another, so any number can be selected.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

import java.util.ArrayList;

public class FoodTypeItemAdapter extends RecyclerView.Adapter<FoodTypeItemAdapter.ViewHolder> {
        Context context;
        ArrayList<FilterValuesModel.Data.Cuisine> arrayList;
        RestaurantListingFragment restaurantListingFragment;

        public FoodTypeItemAdapter(Context context,
                  ArrayList<FilterValuesModel.Data.Cuisine> arrayList,
                  RestaurantListingFragment restaurantListingFragment
                  ) {

                this.context = context;
                this.arrayList = arrayList;
                this.restaurantListingFragment=restaurantListingFragment;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
                return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

                final FilterValuesModel.Data.Cuisine itemData= arrayList.get(position);
                // A missing or empty name is shown as blank text so that a recycled row does not
                // keep an older label.
                if (!Utils.isEmptyOrNull(itemData.getName())){
                        holder.txtViewItem.setText(itemData.getName());
                }else {
                        holder.txtViewItem.setText("");
                }

                // Selected chips get a green border, green text and a visible cross; unselected
                // ones get a gray rounded border, black text and no cross. Each branch sets all
                // three properties, so a recycled row never mixes two looks.
                if (arrayList.get(position).isiSSelected()){
                        holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_green_border);
                        holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_green));
                        holder.imgViewCross.setVisibility(View.VISIBLE);
                }else {
                        holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_border_with_round_shape);
                        holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
                        holder.imgViewCross.setVisibility(View.GONE);
                }

                holder.relLayoutItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // Toggles only this item; the other cuisines keep their flags.
                                if (arrayList.get(position).isiSSelected()){
                                        arrayList.get(position).setiSSelected(false);
                                }else {
                                        arrayList.get(position).setiSSelected(true);
                                }

                                restaurantListingFragment.setCuisineValue(false);
                                // Rebinding comes after the fragment call, so every row then shows
                                // the flags as they now stand, including a cross appearing or
                                // vanishing.
                                notifyDataSetChanged();
                        }
                });

                // The cross is shown only on chips bound as selected, so a tap here clears a
                // selected cuisine.
                holder.imgViewCross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                arrayList.get(position).setiSSelected(false);
                                // Repaints only this holder instead of rebinding. The text turns
                                // color_gray_text_qrcode here, while a later rebind paints
                                // unselected text black.
                                holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_border_with_round_shape);
                                holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_gray_text_qrcode));
                                holder.imgViewCross.setVisibility(View.GONE);
                                // The flag is cleared before the fragment is called, the same
                                // order the chip tap uses.
                                restaurantListingFragment.setCuisineValue(false);
                        }
                });

        }

        @Override
        public int getItemCount() {
                return arrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
                public RelativeLayout relLayoutItem;
                public TextView txtViewItem;
                public ImageView imgViewCross;

                public ViewHolder(@NonNull View itemView) {
                        super(itemView);
                        relLayoutItem=itemView.findViewById(R.id.relLayoutItem);
                        txtViewItem=itemView.findViewById(R.id.txtViewItem);
                        imgViewCross=itemView.findViewById(R.id.imgViewCross);
                }
        }
}
