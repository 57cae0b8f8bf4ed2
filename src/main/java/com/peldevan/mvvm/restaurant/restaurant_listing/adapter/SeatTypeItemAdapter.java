/*
 * Shows seat type filter options as chips backed by a list of SeatType models, where a row tap
 * leaves at most one item selected. Each bind paints selected items green with white text and the
 * rest gray with black text. A row tap toggles that item, clears the others, reports the name and
 * id (or "" and 0) through setSeatTypeValue, and rebinds all rows. The cross icon clears only its
 * own item and repaints only its own holder. Both listeners call restaurantListingFragment
 * directly, so a non-null fragment is required.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

import java.util.ArrayList;

public class SeatTypeItemAdapter extends RecyclerView.Adapter<SeatTypeItemAdapter.ViewHolder> {

    Context context;
    /**
     * Selection flags live in these shared elements, not in the adapter.
     */
    ArrayList<FilterValuesModel.Data.SeatType> arrayList;

    /**
     * Required by the only constructor; both listeners dereference it without a check.
     */
    RestaurantListingFragment restaurantListingFragment;

    // Constructor
    public SeatTypeItemAdapter(Context context, ArrayList<FilterValuesModel.Data.SeatType> arrayList, RestaurantListingFragment restaurantListingFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.restaurantListingFragment = restaurantListingFragment;
    }

    @Override
    public SeatTypeItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses filter_item_layout, which must contain relLayoutItem, txtViewItem and imgViewCross.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
        return new SeatTypeItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeatTypeItemAdapter.ViewHolder holder, final int position) {

        final FilterValuesModel.Data.SeatType itemData = arrayList.get(position);

        // An empty name clears the text, so a recycled holder does not keep the previous row's text.
        if (!Utils.isEmptyOrNull(itemData.getName())) {
            holder.txtViewItem.setText(itemData.getName());
        } else {
            holder.txtViewItem.setText("");
        }

        // Both branches set colors, so a recycled holder drops the previous row's selection
        // styling.
        if (arrayList.get(position).isiSSelected()) {
            holder.relLayoutItem.setBackgroundResource(R.drawable.bg_button_green_open);
            holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_white));
        } else {
            holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
            holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
        }

        holder.relLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example with items A, B and C and A selected: tapping A leaves none selected,
                // and tapping C leaves only C selected.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        if (arrayList.get(i).isiSSelected()) {
                            arrayList.get(i).setiSSelected(false);
                        } else {
                            arrayList.get(i).setiSSelected(true);
                        }
                    } else {
                        arrayList.get(i).setiSSelected(false);
                    }
                }
                // Name comes before id here; "" and 0 tell the fragment that no seat type is
                // chosen.
                if (arrayList.get(position).isiSSelected()) {
                    restaurantListingFragment.setSeatTypeValue(itemData.getName(), itemData.getId());
                } else {
                    restaurantListingFragment.setSeatTypeValue("", 0);
                }
                // A full rebind is needed because the loop may have unselected rows other than the
                // tapped one.
                notifyDataSetChanged();
            }
        });

        // Clears only this item and repaints only this holder; the fragment is told only if this
        // item was selected, and other rows are not rebound.
        holder.imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked before clearing, so the fragment is told only when a selected item is
                // cleared.
                if (arrayList.get(position).isiSSelected()) {
                    restaurantListingFragment.setSeatTypeValue("", 0);
                }
                arrayList.get(position).setiSSelected(false);
                holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
                holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relLayoutItem;
        public TextView txtViewItem;
        public ImageView imgViewCross;

        /**
         * Child views are resolved once per holder and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            relLayoutItem = itemView.findViewById(R.id.relLayoutItem);
            txtViewItem = itemView.findViewById(R.id.txtViewItem);
            imgViewCross = itemView.findViewById(R.id.imgViewCross);

        }

    }
}
