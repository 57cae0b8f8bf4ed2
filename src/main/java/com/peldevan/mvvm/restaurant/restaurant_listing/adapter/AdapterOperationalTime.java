/*
 * Shows the weekday opening hours as a list, one row per timing entry, with the day name and the
 * open and close times. Rows are inflated from item_operational_time, and ViewHolder keeps their
 * text views. The constructor supplies the timing list, which the adapter reads by position and
 * never changes.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.info.InfoFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class AdapterOperationalTime extends RecyclerView.Adapter<AdapterOperationalTime.ViewHolder> {

    /**
     * Backing list. Its size is the row count, and it is indexed directly by adapter position, so
     * it must be non-null.
     */
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.restaurantWeekdaysTimings> arrTiming;
    Context requireContext;
    InfoFragment infoFragment;

    public AdapterOperationalTime(Context requireContext, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.restaurantWeekdaysTimings> arrTiming, InfoFragment infoFragment) {
        this.requireContext = requireContext;
        this.arrTiming = arrTiming;
        this.infoFragment = infoFragment;
    }

    @NonNull
    @Override
    public AdapterOperationalTime.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row the right layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operational_time, parent, false);
        return new AdapterOperationalTime.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterOperationalTime.ViewHolder holder, int position) {
        // Debug logging of the raw day and time values before they are formatted.
        Log.d("devlog", "arrTiming.get(position).getDay()::" + arrTiming.get(position).getDay());
        Log.d("devlog", "aarrTiming.get(position).getOpens_at()::" + arrTiming.get(position).getOpens_at());
        Log.d("devlog", "arrTiming.get(position).getCloses_at()::" + arrTiming.get(position).getCloses_at());
        holder.txtDay.setText(arrTiming.get(position).getDay());

        // The source pattern is 24-hour with seconds and the target is 12-hour with an AM/PM
        // marker. Under these patterns, 18:30:00 reads as 06:30 PM.
        String opensStr = Utils.convertTimeIntoSpecificFormat(arrTiming.get(position).getOpens_at(), "HH:mm:ss", "hh:mm a");
        holder.txtOpen.setText(opensStr);

        String closesStr = Utils.convertTimeIntoSpecificFormat(arrTiming.get(position).getCloses_at(), "HH:mm:ss", "hh:mm a");
        holder.txtClose.setText(closesStr);
    }

    @Override
    public int getItemCount() {
        // One row per timing entry; an empty list shows no rows.
        return arrTiming.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDay, txtOpen, txtClose;
        LinearLayout layoutMain;

        /**
         * Views are looked up once here and reused on every bind of this holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDay = itemView.findViewById(R.id.txtDay);
            txtOpen = itemView.findViewById(R.id.txtOpen);
            txtClose = itemView.findViewById(R.id.txtClose);
            layoutMain = itemView.findViewById(R.id.layoutMain);
        }
    }
}
