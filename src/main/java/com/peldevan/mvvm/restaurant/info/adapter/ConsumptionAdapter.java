/*
 * Lists minimum-consumption options as selectable rows showing the item name, capacity as "N
 * Guest" and the price. Selection is stored on the data items themselves. A click marks the tapped
 * item selected and all others unselected, passes the option's id and name to the InfoFragment
 * through getMinConsumptionId, and redraws every row. onBindViewHolder styles a selected row with
 * a green background and white text, and any other row with a white bordered background and black
 * or secondary text, so the look follows the data flags.
 */
package com.peldevan.mvvm.restaurant.info.adapter;

import android.annotation.SuppressLint;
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
import com.peldevan.mvvm.restaurant.info.model.ConsumptionResponseModel;

import java.util.ArrayList;

public class ConsumptionAdapter extends RecyclerView.Adapter<ConsumptionAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference; clicks change the selected flags of these caller-owned items in place.
     */
    ArrayList<ConsumptionResponseModel.Data> arrayList;
    String strTag = "";
    boolean isSelected = false;
    /**
     * Receives the chosen option each time a row is clicked.
     */
    InfoFragment infoFragment;

    public ConsumptionAdapter(Context context, ArrayList<ConsumptionResponseModel.Data> arrayList, InfoFragment infoFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.infoFragment = infoFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumption_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // itemDta and position are final because the click listener below captures them, tying
        // each listener to the row it was bound for.
        final ConsumptionResponseModel.Data itemDta = arrayList.get(position);

        holder.txtItemName.setText(itemDta.getItemName());
        // Capacity is followed by " Guest"; for example, a capacity of 4 shows "4 Guest".
        holder.txtPartySize.setText(itemDta.getMaxCapacity() + " Guest");
        holder.txtConsumptionPrice.setText(itemDta.getPrice());

        // Both branches set the background and all four text colours, so a recycled row never
        // keeps another row's styling.
        if (itemDta.isSelected()) {
            holder.relLayMain.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_button_green_open));
            holder.txtItemName.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            holder.txtPartySize.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            holder.txtMinConsumption.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            holder.txtConsumptionPrice.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            holder.relLayMain.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.drawable_white_bg_with_gray_border));
            holder.txtItemName.setTextColor(ContextCompat.getColor(context, R.color.color_black));
            holder.txtPartySize.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
            holder.txtMinConsumption.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
            holder.txtConsumptionPrice.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        }
        holder.relLayMain.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // The loop enforces a single choice: clicking index 2 of 4 items leaves indexes 0,
                // 1 and 3 unselected and only 2 selected.
                for (int i = 0; i < arrayList.size(); i++)
                    if (i == position) {
                        arrayList.get(i).setSelected(true);
                    } else
                        arrayList.get(i).setSelected(false);
                // The check is true straight after the loop, so every click, including a repeat on
                // the same row, reports the option again.
                if (arrayList.get(position).isSelected()) {
                    infoFragment.getMinConsumptionId(itemDta.getMinimum_consumption_id(), itemDta.getItemName());
                }
                // A full refresh is used because the previously selected row could be anywhere in
                // the list and must be redrawn unselected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the four labels and the clickable container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtItemName, txtPartySize, txtMinConsumption, txtConsumptionPrice;
        RelativeLayout relLayMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtPartySize = itemView.findViewById(R.id.txtPartySize);
            txtMinConsumption = itemView.findViewById(R.id.txtMinConsumption);
            txtConsumptionPrice = itemView.findViewById(R.id.txtConsumptionPrice);
            relLayMain = itemView.findViewById(R.id.relLayMain);
        }
    }
}
