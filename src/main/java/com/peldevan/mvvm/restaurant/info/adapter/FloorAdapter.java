/*
 * Lists floors as selectable rows labelled with each floor's name. Every item carries its own
 * selected flag. A click selects only the tapped item, sends the floor's id to
 * InfoFragment.getFloorName when the row has a floor, and refreshes the whole list. Binding then
 * gives a selected row a green background with white text, and any other row a gray stroked
 * background with black text.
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

public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.ViewHolder> {
    InfoFragment infoFragment;
    /**
     * Caller-owned items whose selected flags are set in place by clicks, so the caller sees the
     * current choice too.
     */
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyFloor> arrayFloorType;
    Context context;

    public FloorAdapter(Context context, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyFloor> arrayFloorType, InfoFragment infoFragment) {
        this.context = context;
        this.arrayFloorType = arrayFloorType;
        this.infoFragment = infoFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.floor_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // itemData and position are final because the click listener captures them to report the
        // floor this row was bound for.
        final RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyFloor itemData = arrayFloorType.get(position);

        // When the floor is null, the label text is cleared.
        if (itemData.getGetFloor() != null)
            holder.txtViewItemFloorType.setText(itemData.getGetFloor().getName());
        else
            holder.txtViewItemFloorType.setText("");

        // Both branches set the background and the text colour, so a recycled row drops any
        // earlier styling.
        if (itemData.isSelected()) {
            holder.relLayMain.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_open));
            holder.txtViewItemFloorType.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            holder.relLayMain.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_gray_background_with_stroke));
            holder.txtViewItemFloorType.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        }

        holder.relLayMain.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Single selection: with 3 floors, clicking index 1 leaves the flags as false,
                // true, false.
                for (int i = 0; i < arrayFloorType.size(); i++)
                    if (i == position) {
                        arrayFloorType.get(i).setSelected(true);
                    } else
                        arrayFloorType.get(i).setSelected(false);

                // Logs the list's string form under the "devlog" tag after each click.
                Log.d("devlog","arrayFloorType::"+arrayFloorType);

                // Selected is always true after the loop, so every click on a row that has a floor
                // reports the floor id, repeat clicks included.
                if (arrayFloorType.get(position).isSelected() && itemData.getGetFloor() != null)
                    infoFragment.getFloorName(itemData.getGetFloor().getId());
                // A full refresh restyles both the new selection and the row that was selected
                // before.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list directly.
        return arrayFloorType.size();
    }

    /**
     * Finds the floor label and the clickable container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtViewItemFloorType;
        RelativeLayout relLayMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtViewItemFloorType = itemView.findViewById(R.id.txtViewItemFloorType);
            relLayMain = itemView.findViewById(R.id.relLayMain);
        }
    }
}
