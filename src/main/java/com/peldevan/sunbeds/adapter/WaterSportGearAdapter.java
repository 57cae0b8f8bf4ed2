/*
 * Lists rentable water sport gear with a count and a price per row, and lets the user raise or
 * lower each count with plus and minus buttons. The count is stored on each MessageArray through
 * setNoOfGears. The click handlers read the current count back from the row's count text, change
 * it, redraw the price and write the new count to the item. calculateRentals then scans the items,
 * collects those with a nonzero count and places them in the host activity's shared bundle under
 * watersportGearsList.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.model.MessageArray;

import java.util.ArrayList;

public class WaterSportGearAdapter extends RecyclerView.Adapter<WaterSportGearAdapter.ViewHolder> {

    public String TAG = WaterSportGearAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<MessageArray> gearsArrayList;
    /**
     * Rebuilt from scratch by calculateRentals on each call; this same list object is what goes
     * into the host bundle.
     */
    public ArrayList<MessageArray> selectedGearList = new ArrayList<>();

    public WaterSportGearAdapter(Context context, ArrayList<MessageArray> gearsArrayList) {
        this.mContext = context;
        this.gearsArrayList = gearsArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_watersports_gear, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Each bind shows the item's stored count and its price, so the shown count
        // and the item's count always agree after binding.
        holder.tvGearName.setText(gearsArrayList.get(position).getRentalName());
        int gearCount = gearsArrayList.get(position).getNoOfGears();
        holder.tvGearCount.setText(String.valueOf(gearCount));
        // The price is the unit price times the count: a price string of 7.50 with a count of 3
        // shows formatPrice(22.5) followed by the payment sign. Double.parseDouble throws on a
        // non-numeric price. A count of zero or less skips parsing and shows a fixed 0.00.
        if (gearCount > 0) {
            Double boundPrice = Double.parseDouble(gearsArrayList.get(position).getPrice()) * gearCount;
            holder.tvGearPrice.setText(Utility.formatPrice(boundPrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
        } else {
            holder.tvGearPrice.setText("" + "0.00" + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
        }
        // The handlers read the count from tvGearCount rather than from the item, so the text view
        // is the working copy and the item is updated after each change.
        holder.imgGearIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				/*
				 * increase the price based on count
				 */
                if (Integer.parseInt(holder.tvGearCount.getText().toString()) < 100) {
                    // The check above caps the count at 100: at 99 a tap gives 100, and at 100
                    // further taps do nothing.
                    int count = Integer.parseInt(holder.tvGearCount.getText().toString()) + 1;
                    holder.tvGearCount.setText(String.valueOf(count));
                    Double rentalPrice = Double.valueOf(Double.parseDouble(gearsArrayList.get(position).getPrice()));
                    Double totalPrice = rentalPrice * count;
                    holder.tvGearPrice.setText(Utility.formatPrice(totalPrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
                    // Writes the new count back, so a rebind and calculateRentals see the same
                    // value the row shows.
                    gearsArrayList.get(position).setNoOfGears(Integer.valueOf(holder.tvGearCount.getText().toString()));

                    Log.d("devlog", "gearsArrayList::" + gearsArrayList.size());
            }
            }
        });
        holder.imgGearDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by one while the count is above 1. At exactly 1 the count goes to 0
                // with a fixed 0.00 price, and at 0 a tap changes nothing, so the count never goes
                // below zero.
                if (Integer.parseInt(holder.tvGearCount.getText().toString()) > 1) {
                    int count = Integer.parseInt(holder.tvGearCount.getText().toString()) - 1;
                    holder.tvGearCount.setText(String.valueOf(count));
                    Double rentalPrice = Double.valueOf(Double.parseDouble(gearsArrayList.get(position).getPrice()));
                    Double totalPrice = rentalPrice * count;
                    holder.tvGearPrice.setText(Utility.formatPrice(totalPrice) + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
                    gearsArrayList.get(position).setNoOfGears(Integer.valueOf(holder.tvGearCount.getText().toString()));

                } else if (Integer.parseInt(holder.tvGearCount.getText().toString()) == 1) {
                    holder.tvGearCount.setText("0");
                    holder.tvGearPrice.setText("" + "0.00" + LanguageFetcher.getStringFromNetwork(mContext, "str_paymentsign"));
                    // A zero count keeps this item out of the list that calculateRentals builds.
                    gearsArrayList.get(position).setNoOfGears(0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gearsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGearName;
        private TextView tvGearCount;
        private TextView tvGearPrice;
        private ImageView imgGearDecrease, imgGearIncrease;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGearName = (TextView) itemView.findViewById(R.id.tvGearName);
            tvGearCount = (TextView) itemView.findViewById(R.id.tvGearCount);
            tvGearPrice = (TextView) itemView.findViewById(R.id.tvGearPrice);
            imgGearDecrease = (ImageView) itemView.findViewById(R.id.imgGearDecrease);
            imgGearIncrease = (ImageView) itemView.findViewById(R.id.imgGearIncrease);

            // The context must be a PeldevanHostActivity for these font lookups, or the cast in
            // getHostActivity throws ClassCastException when a row is created.
            tvGearName.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvGearCount.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());
            tvGearPrice.setTypeface(getHostActivity().myTypeFace.getSFUIText_Regular());

        }
    }

    private PeldevanHostActivity getHostActivity() {
        return (PeldevanHostActivity) mContext;
    }

    /*
     * collects the selected gears and passes them on in the host bundle.
     */
    public void calculateRentals() {
        /*
         * keep only the gears with a count above zero
         */
        selectedGearList.clear();
        Log.d("devlog", "gearsArrayList.size()::" + gearsArrayList.size());
        // Items are taken in list order, so the selected list keeps the display order.
        for (int i = 0; i < gearsArrayList.size(); i++) {
            if (gearsArrayList.get(i).getNoOfGears() > 0) {
                Log.d("devlog", "gearsArrayList.get(i).getNoOfGears()::" + gearsArrayList.get(i).getNoOfGears());
                selectedGearList.add(gearsArrayList.get(i));
            }
        }
        // When nothing is selected the bundle is left untouched, so any watersportGearsList
        // written by an earlier call stays in it.
        if (selectedGearList.size() > 0) {
            Log.d("devlog", "selectedGearList::" + selectedGearList);
            Log.d("devlog", "selectedGearList::" + selectedGearList.size());
            getHostActivity().getBundle().putParcelableArrayList("watersportGearsList", selectedGearList);
        }
    }
}
