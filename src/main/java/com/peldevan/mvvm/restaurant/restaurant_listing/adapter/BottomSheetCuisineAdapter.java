/*
 * Shows the cuisines in a bottom sheet as a multi-choice list. Each Cuisine model carries its own
 * selected flag, which a tap toggles. After a tap the adapter calls setCuisineValue on the listing
 * fragment and then redraws every row. Selection state therefore lives in the shared list passed
 * to the constructor, not in the adapter.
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
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

import java.util.ArrayList;

public class BottomSheetCuisineAdapter extends RecyclerView.Adapter<BottomSheetCuisineAdapter.ViewHolder> {

    Context context;
    /**
     * Cuisine models whose iSSelected flag is the selection. The adapter changes these objects in
     * place through the reference it was given, so the list's owner sees each toggle.
     */
    ArrayList<FilterValuesModel.Data.Cuisine> arrayList;
    RestaurantListingFragment restaurantListingFragment;

    public BottomSheetCuisineAdapter(Context context, ArrayList<FilterValuesModel.Data.Cuisine> arrayList, RestaurantListingFragment restaurantListingFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.restaurantListingFragment = restaurantListingFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FilterValuesModel.Data.Cuisine data = arrayList.get(position);
        holder.txtViewName.setText(data.getName());

        // Both branches set the color and the check visibility, because a recycled row may still
        // show the other state.
        if (arrayList.get(position).isiSSelected()) {
            holder.txtViewName.setTextColor(ContextCompat.getColor(context, R.color.color_green));
            holder.imgViewCheck.setVisibility(View.VISIBLE);
        } else {
            holder.txtViewName.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.imgViewCheck.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and replaces the one from this row's earlier
        // position.
        holder.relLayStatusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped cuisine is toggled and the others are left as they are, so any
                // number can be selected at once.
                if (arrayList.get(position).isiSSelected()) {
                    arrayList.get(position).setiSSelected(false);
                } else {
                    arrayList.get(position).setiSSelected(true);
                }
                // The fragment is called with true on every tap, whether the tap selected or
                // cleared a cuisine.
                restaurantListingFragment.setCuisineValue(true);
                // A full refresh rebinds every row, so colors and check marks follow the updated
                // flags.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relLayStatusItem;
        public TextView txtViewName;
        public ImageView imgViewCheck;

        public ViewHolder(@NonNull View view) {
            super(view);
            relLayStatusItem = view.findViewById(R.id.relLayStatusItem);
            txtViewName = view.findViewById(R.id.txtViewName);
            imgViewCheck = view.findViewById(R.id.imgViewCheck);
        }
    }
}
