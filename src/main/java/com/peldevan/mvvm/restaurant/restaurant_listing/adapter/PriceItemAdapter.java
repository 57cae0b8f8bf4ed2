/*
 * Shows price filter choices as tappable chips backed by a list of Price models, where a row tap
 * leaves at most one item selected. Each bind paints a row green with white text when its model's
 * isiSSelected flag is set, and gray with black text otherwise. A row tap toggles that item,
 * clears every other item, reports the result to RestaurantListingFragment and then rebinds the
 * whole list. The cross icon clears only its own item and repaints only its own holder. Selection
 * flags are written into the list passed in, so the caller's list reflects every change.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.util.Log;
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

public class PriceItemAdapter extends RecyclerView.Adapter<PriceItemAdapter.ViewHolder> {

    /**
     * Used only for ContextCompat color lookups while binding and in the cross listener.
     */
    Context context;
    /**
     * The caller's list, held by reference; selection state is stored in its elements rather than
     * in the adapter.
     */
    ArrayList<FilterValuesModel.Data.Price> arrayList;

    /**
     * Stays null when the two-argument constructor is used, which is why both listeners check it
     * before calling.
     */
    RestaurantListingFragment restaurantListingFragment;


    // Constructor
    public PriceItemAdapter(Context context, ArrayList<FilterValuesModel.Data.Price> arrayList, RestaurantListingFragment restaurantListingFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.restaurantListingFragment = restaurantListingFragment;
    }

    /**
     * With no fragment, taps still change selection and colors, but no filter value is reported
     * anywhere.
     */
    public PriceItemAdapter(Context context, ArrayList<FilterValuesModel.Data.Price> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public PriceItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_for_price_layout, parent, false);
        return new PriceItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceItemAdapter.ViewHolder holder, final int position) {

        final FilterValuesModel.Data.Price itemData = arrayList.get(position);

        // An empty digit clears the text, so a recycled holder does not keep the previous row's
        // text.
        if (!Utils.isEmptyOrNull(itemData.getDigit())) {
            holder.txtViewItem.setText(itemData.getDigit());
        } else {
            holder.txtViewItem.setText("");
        }

        Log.d("PriceItemAdapter","arrayList in price item::"+arrayList.get(position).isiSSelected());
        Log.d("PriceItemAdapter","arrayList in price item position::"+position);

        // Both branches set background and text color, so a recycled holder never keeps the
        // previous row's selected look.
        if (arrayList.get(position).isiSSelected()) {
            holder.relLayoutItem.setBackgroundResource(R.drawable.bg_button_green_open);
            holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_white));
        } else {
            holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
            holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
        }

       //ON CLICK
        holder.relLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example with three items and item 1 selected: tapping item 1 leaves all three
                // false, and tapping item 2 leaves only item 2 true. A tap can therefore move the
                // selection or remove it.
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
                // A selection sends the tapped item's id and digit; a deselection sends 0 and an
                // empty string to clear the price filter. The third argument is true in both
                // cases.
                if (arrayList.get(position).isiSSelected()) {
                    if (restaurantListingFragment!=null){
                        Log.d("PriceItemAdapter","in if item");

                        restaurantListingFragment.setPriceIdForFilter(itemData.getId(), 
                                itemData.getDigit(), 
                                true);
                    }
                } else {
                    Log.d("PriceItemAdapter","in else item");
                    if (restaurantListingFragment!=null){
                        restaurantListingFragment.setPriceIdForFilter(0, "",true);
                    }
                }
                // Every row is rebound because the loop may have unselected rows other than the
                // tapped one.
                notifyDataSetChanged();
            }
        });

        // Clears only this item, repaints only this holder and, if this item was selected, reports
        // the cleared filter to the fragment; other rows are not rebound.
        holder.imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read before clearing, so the fragment is notified only when a selection is
                // actually removed.
                boolean wasSelected = arrayList.get(position).isiSSelected();
                arrayList.get(position).setiSSelected(false);
                holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
                holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
                if (wasSelected && restaurantListingFragment!=null){
                    restaurantListingFragment.setPriceIdForFilter(0, "",true);
                }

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

        public ViewHolder(View itemView) {
            super(itemView);

            relLayoutItem = itemView.findViewById(R.id.relLayoutItem);
            txtViewItem = itemView.findViewById(R.id.txtViewItem);
            imgViewCross = itemView.findViewById(R.id.imgViewCross);

        }

    }
}
