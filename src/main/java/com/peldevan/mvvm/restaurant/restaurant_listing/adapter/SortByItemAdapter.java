/*
 * Shows sort-by options from FilterValuesModel as selectable rows in a RecyclerView. Each item's
 * iSSelected flag in the shared list holds the selection state. onBindViewHolder reads that flag
 * to choose a green or gray style. A row click rewrites the flags so at most one item stays
 * selected, tells the owning RestaurantListingFragment through setSortByValue, then refreshes
 * every row. The fragment gets the chosen name and id, or "" and 0 when the tap leaves nothing
 * selected.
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

public class SortByItemAdapter extends RecyclerView.Adapter<SortByItemAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list itself rather than a copy, so flag changes made
     * here show in the caller's list too.
     */
    ArrayList<FilterValuesModel.Data.SortBy> arrayList;
    Context context;
    /**
     * Receives each sort choice made in this list through setSortByValue.
     */
    RestaurantListingFragment restaurantListingFragment;

    public SortByItemAdapter(Context context,ArrayList<FilterValuesModel.Data.SortBy> arrayList, RestaurantListingFragment restaurantListingFragment)
    {
        this.context=context;
        this.arrayList=arrayList;
        this.restaurantListingFragment=restaurantListingFragment;
    }

    /**
     * Holds the row container, which takes both the click and the selection background, the label,
     * and the cross icon that clears the selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout relLayoutItem;
        public TextView txtViewItem;
        public ImageView imgViewCross;
        public ViewHolder(View itemView) {
            super(itemView);
            relLayoutItem=(RelativeLayout) itemView.findViewById(R.id.relLayoutItem);
            txtViewItem=(TextView) itemView.findViewById(R.id.txtViewItem);
            imgViewCross=(ImageView) itemView.findViewById(R.id.imgViewCross);
        }
    }

    @Override
    public SortByItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_for_price_layout,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SortByItemAdapter.ViewHolder holder, final int position) {
        final FilterValuesModel.Data.SortBy itemData = arrayList.get(position);
        // A null or empty name shows as blank text; setting "" explicitly also clears text left
        // over from a recycled row.
        if(!Utils.isEmptyOrNull(itemData.getName())) {
            holder.txtViewItem.setText(itemData.getName());
        } else {
            holder.txtViewItem.setText("");
        }
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's style.
        if(arrayList.get(position).isiSSelected())
        {
            holder.relLayoutItem.setBackgroundResource(R.drawable.bg_button_green_open);
            holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_white));
        }
        else {
            holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
            holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
        }

        holder.relLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the tapped item and clears every other one, so after the loop at most
                // one item is selected. For example, if A is selected and B is tapped, A becomes
                // false and B true; tapping B again leaves every item false.
                for(int i=0;i<arrayList.size(); i++) {
                    if(i==position)
                    {
                        if(arrayList.get(i).isiSSelected())
                        {
                            arrayList.get(i).setiSSelected(false);
                        }
                        else {
                            arrayList.get(i).setiSSelected(true);
                        }
                    }
                    else {
                        arrayList.get(i).setiSSelected(false);
                    }
                }

                // Reads the flag after the loop. A newly selected item sends its name and id; a
                // deselected one sends "" and 0 so the fragment drops the sort.
                if(arrayList.get(position).isiSSelected()) {
                    restaurantListingFragment.setSortByValue(itemData.getName(), itemData.getId());
                }
                else {
                    restaurantListingFragment.setSortByValue("",0);
                }
                // A full refresh is needed because the loop may have changed the flag of a row
                // other than the tapped one.
                notifyDataSetChanged();
            }
        });

        // Clears only this item's flag and restyles this row directly. If this item was selected,
        // the fragment receives "" and 0; no refresh is issued.
        holder.imgViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrayList.get(position).isiSSelected()) {
                    restaurantListingFragment.setSortByValue("",0);
                }
                arrayList.get(position).setiSSelected(false);
                holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
                holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per sort option in the shared list.
        return arrayList.size();
    }
}
