/*
 * Shows the venue types in a bottom sheet as a single-choice list. The selection is the iSSelected
 * flag on each VenueType model. A tap toggles the tapped venue, clears all the others, and then
 * tells the listing fragment the chosen venue's name, id and index, or an empty marker when none
 * is left selected. Every row is then redrawn from the updated flags.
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

public class BottomSheetForVenueAdapter extends RecyclerView.Adapter<BottomSheetForVenueAdapter.ViewHolder> {

    Context context;
    /**
     * Venue models shared with the list's owner. Their flags are changed in place, and after any
     * tap at most one is true.
     */
    ArrayList<FilterValuesModel.Data.VenueType> arrayList;
    RestaurantListingFragment restaurantListingFragment;

    public BottomSheetForVenueAdapter(Context context, ArrayList<FilterValuesModel.Data.VenueType> arrayList, RestaurantListingFragment restaurantListingFragment) {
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

                                // data and position are captured by the click listener below, so
                                // the values reported to the fragment are those of the row as it
                                // was bound.
                                FilterValuesModel.Data.VenueType data = arrayList.get(position);
                               holder.txtViewName.setText(data.getName());
                             // Both branches set the color and the check visibility, because a
                             // recycled row may still show the other state.
                             if(arrayList.get(position).isiSSelected()){
                                holder.txtViewName.setTextColor(ContextCompat.getColor(context, R.color.color_green));
                               holder.imgViewCheck.setVisibility(View.VISIBLE);
                            }else {
                                   holder.txtViewName.setTextColor(ContextCompat.getColor(context, R.color.color_black));
                                holder.imgViewCheck.setVisibility(View.GONE);
                           }

        holder.relLayStatusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Single selection: toggle the tapped item, clear all others
                for (int i = 0; i < arrayList.size(); i++) {
                    // With three venues and venue 0 selected, tapping venue 2 leaves only venue 2
                    // selected, and tapping venue 2 again leaves none selected.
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

             // After the loop, the tapped item's flag alone decides whether the tap chose a venue
             // or cleared the choice.
             if(arrayList.get(position).isiSSelected()){

                 // Passes the venue's name and id together with its list index.
                 restaurantListingFragment.setVenueValue(data.getName(),data.getId(), position);
             }else {

                 // An empty name, id 0 and index -1 tell the fragment that no venue is chosen.
                 restaurantListingFragment.setVenueValue("",0, -1);

             }
                // A full refresh is needed because the tap can change two rows: the new choice and
                // the one it replaced.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per venue type; an empty list shows nothing.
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
