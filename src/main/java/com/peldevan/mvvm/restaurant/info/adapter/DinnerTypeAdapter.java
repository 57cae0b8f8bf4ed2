/*
 * Lists dinner types as selectable rows labelled with the dinner's name. Each item stores its own
 * selected flag. A click makes the tapped item the only selected one, passes its position and
 * dinner id to InfoFragment.getDinnerTypeId, and refreshes every row. Binding then gives a
 * selected row a green background with white text, and any other row a gray stroked background
 * with black text.
 */
package com.peldevan.mvvm.restaurant.info.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.mvvm.restaurant.info.InfoFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class DinnerTypeAdapter extends RecyclerView.Adapter<DinnerTypeAdapter.ViewHolder> {

    InfoFragment infoFragment;
    /**
     * Caller-owned items whose selected flags are overwritten in place by clicks.
     */
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyDinnerType> arrayListSeatType;
    Context context;

    public DinnerTypeAdapter(Context context, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyDinnerType> arrayListSeatType, InfoFragment infoFragment) {
        this.context = context;
        this.arrayListSeatType = arrayListSeatType;
        this.infoFragment = infoFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // itemDta and position are final because the click listener captures them to report this
        // row's dinner.
        final RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyDinnerType itemDta = arrayListSeatType.get(position);
        // Both branches set the background and the text colour, so a recycled row loses the
        // previous row's styling.
        if (itemDta.isSelected()) {
            holder.relLayMain.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_open));
            holder.txtViewItemNumber.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            holder.relLayMain.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_gray_background_with_stroke));
            holder.txtViewItemNumber.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        }
        // Logs each item's status under the "devlog" tag on every bind.
        Log.d("devlog","itemDta.getStatus()::"+itemDta.getStatus());
        // The label is cleared first, so a recycled row shows text only when the item's status
        // equals "A", ignoring case, and it has a dinner. For example, status "a" with a dinner
        // shows that dinner's name, while any other status leaves the label empty.
        holder.txtViewItemNumber.setText("");
        if (itemDta.getStatus().equalsIgnoreCase("A")) {
            if (itemDta.getGetDinner() != null)
                holder.txtViewItemNumber.setText(itemDta.getGetDinner().getName());
        }

        holder.relLayMain.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // After this loop exactly the clicked index is selected; with 3 items, clicking
                // index 0 gives true, false, false.
                for (int i = 0; i < arrayListSeatType.size(); i++)
                    if (i == position) {
                        arrayListSeatType.get(i).setSelected(true);
                    } else {
                        arrayListSeatType.get(i).setSelected(false);
                    }

                if (arrayListSeatType.get(position).isSelected()) {
                    // This is always reached after the loop, so repeat clicks report again.
                    // The id is reported only for rows that have a dinner.
                    if (itemDta.getGetDinner() != null)
                        infoFragment.getDinnerTypeId(position, itemDta.getGetDinner().getId());
                }
                // Redraws every row so the newly selected row and the one selected before are both
                // restyled.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayListSeatType.size();
    }

    /**
     * Finds the label and the clickable container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtViewItemNumber;
        RelativeLayout relLayMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtViewItemNumber = itemView.findViewById(R.id.txtViewItemNumber);
            relLayMain = itemView.findViewById(R.id.relLayMain);
        }
    }
}
