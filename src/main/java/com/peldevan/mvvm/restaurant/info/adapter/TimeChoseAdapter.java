/*
 * Shows the booking time slots as a list of tappable tiles where only one can be picked at a time.
 * Each slot's stored time is shown in 12-hour form. Tapping a slot marks it as the only selected
 * BookingTimeSlot in the shared list. The raw slot string and the list position are then sent to
 * InfoFragment.getTime, and every row is redrawn.
 */
package com.peldevan.mvvm.restaurant.info.adapter;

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
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.info.InfoFragment;
import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel.BookingTimeSlot;

import java.util.ArrayList;

public class TimeChoseAdapter extends RecyclerView.Adapter<TimeChoseAdapter.ViewHolder> {

    Context context;
    ArrayList<BookingTimeSlot> arrayTimeSlot;
    InfoFragment infoFragment;

    public TimeChoseAdapter(Context context, ArrayList<BookingTimeSlot> arrayList, InfoFragment infoFragment) {
        this.context = context;
        this.arrayTimeSlot = arrayList;
        this.infoFragment = infoFragment;
    }
    String currentDateToday,currentTime;


    @NonNull
    @Override
    public TimeChoseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_select_layout, parent, false);
        return new TimeChoseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeChoseAdapter.ViewHolder holder, int position) {

        // Converts the stored time from the 24-hour pattern HH:mm:ss to the 12-hour pattern hh:mm
        // a. In these date-pattern terms, 18:30:00 would read 06:30 PM. Only the label is
        // converted; the fragment still receives the original string.
        String timeFormat = Utils.convertTimeIntoSpecificFormat(arrayTimeSlot.get(position).getTime_slot(),"HH:mm:ss","hh:mm a");
        holder.txtViewItemTime.setText(timeFormat);

       // The tile colour comes only from the slot's selected flag: green with white text when
       // selected, otherwise gray with a stroke and black text.
       if(arrayTimeSlot.get(position).isSelected()) {
            holder.relLayMain.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_button_green_open));
            holder.txtViewItemTime.setTextColor( ContextCompat.getColor(context,R.color.color_white));
        } else {
           holder.relLayMain.setBackgroundDrawable(ContextCompat.getDrawable(context, (R.drawable.drawable_gray_background_with_stroke)));
           holder.txtViewItemTime.setTextColor( ContextCompat.getColor(context,R.color.color_black));
        }


        holder.relLayMain.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while updating the flags, calling the fragment or logging
                // is only printed. The tap is then dropped without a crash, and any flags already
                // changed stay changed.
                try {

                    // Leaves exactly one slot selected, the tapped one. For example, tapping
                    // position 1 of five clears slots 0, 2, 3 and 4.
                    for (int i = 0; i < arrayTimeSlot.size(); i++) {
                        if (i == position) {
                            arrayTimeSlot.get(i).setSelected(true);
                        } else {
                            arrayTimeSlot.get(i).setSelected(false);
                        }
                    }

                    if (arrayTimeSlot.get(position).isSelected()) {
                        // Sends the unformatted slot value, not the displayed text, together with
                        // the position that was captured when this row was bound.
                        infoFragment.getTime(arrayTimeSlot.get(position).getTime_slot(),position);
                    }
                    Log.d("TimeChoseAdapter","arrayTimeSlot.get(position).getTime_slot()::"+arrayTimeSlot.get(position).getTime_slot());
                    // Rebinds all rows so that the old selection is repainted too.
                    notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } );

    }

    @Override
    public int getItemCount() {
        return arrayTimeSlot.size();
    }

    /**
     * Holds the time label and the container that takes the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtViewItemTime;
        RelativeLayout relLayMain;

        public ViewHolder(View itemView) {
            super(itemView);
            txtViewItemTime = itemView.findViewById(R.id.txtViewItemTime);
            relLayMain = itemView.findViewById(R.id.relLayMain);
        }
    }
}
