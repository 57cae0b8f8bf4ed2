/*
 * Shows the restaurant's seat types as a list of tiles where only one can be picked at a time. The
 * selected flag is stored on each RestaurantPropertySeatType in the shared list. A tap selects
 * that entry, clears all the others and rebinds every row. If the entry has a seat type object,
 * its id is sent to InfoFragment.getSeatType.
 */
package com.peldevan.mvvm.restaurant.info.adapter;

import android.content.Context;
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
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertySeatType;

import java.util.ArrayList;

public class SeatTypeAdapter extends RecyclerView.Adapter<SeatTypeAdapter.ViewHolder> {

    Context context;
    ArrayList<RestaurantPropertySeatType> arrayListSeatType;
    InfoFragment infoFragment;

    public SeatTypeAdapter(Context context, ArrayList<RestaurantPropertySeatType> arrayList, InfoFragment infoFragment) {
        this.context = context;
        this.arrayListSeatType = arrayList;
        this.infoFragment = infoFragment;
    }


    @NonNull
    @Override
    public SeatTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_type, parent, false);
        return new SeatTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A selected entry is drawn green with white text. Any other entry gets a gray background
        // with a stroke and black text, which is a different unselected background from the one
        // the party-size tiles use.
        RestaurantPropertySeatType itemDta = arrayListSeatType.get(position);

        if(itemDta.isSelected()) {
            holder.relLayMain.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_green_open));
            holder.txtViewItemNumber.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            holder.relLayMain.setBackground(ContextCompat.getDrawable(context, (R.drawable.drawable_gray_background_with_stroke)));
            holder.txtViewItemNumber.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        }

        // An entry with no seat type object still shows a tile, but with a blank label instead of
        // failing on getName.
        if(itemDta.getGetSeatType() != null){
            holder.txtViewItemNumber.setText(itemDta.getGetSeatType().getName());
        } else {
            holder.txtViewItemNumber.setText("");
        }
        holder.relLayMain.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets only the tapped entry as selected and clears all the rest. For example,
                // tapping position 0 in a list of three leaves entries 1 and 2 unselected.
                for (int i = 0; i < arrayListSeatType.size(); i++) {
                    if (i == position) {
                        arrayListSeatType.get(i).setSelected(true);
                    } else {
                        arrayListSeatType.get(i).setSelected(false);
                    }
                }

                // A blank tile with a null seat type can still become highlighted, but no id is
                // sent to the fragment, because there is none to send.
                if (arrayListSeatType.get(position).isSelected() && itemDta.getGetSeatType() != null) {
                    infoFragment.getSeatType(itemDta.getGetSeatType().getId());
                }
                // Rebinds every row so that the previous highlight is removed along with the new
                // one being drawn.
                notifyDataSetChanged();
            }
        } );

    }

    @Override
    public int getItemCount() {
        return arrayListSeatType.size();
    }

    /**
     * Holds the label and the container that the click listener is attached to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtViewItemNumber;
        RelativeLayout relLayMain;

        public ViewHolder(View itemView) {
            super(itemView);
            txtViewItemNumber = itemView.findViewById(R.id.txtViewItemNumber);
            relLayMain = itemView.findViewById(R.id.relLayMain);
        }
    }
}
