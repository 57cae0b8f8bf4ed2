/*
 * Shows a fixed single-choice list of six rows in a bottom sheet. Row 0 reads All, and rows 1 to 5
 * read Good for followed by their number. The choice is kept only in selectedPosition; no model
 * holds it, and nothing outside the adapter is told of a tap.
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

public class BottomSheetForGoodForAdapter extends RecyclerView.Adapter<BottomSheetForGoodForAdapter.ViewHolder> {

    Context context;
    /** The highlighted row, or -1 for none. */
    int selectedPosition = -1;

    public BottomSheetForGoodForAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Labels come from the position alone: position 0 shows All and position 3 shows Good for
        // : 3.
        if(position == 0){
            holder.txtViewName.setText("All");
        }else {
            holder.txtViewName.setText("Good for : "+position);
        }
        // Only the selected row is highlighted, so a reused row loses an earlier highlight.
        holder.txtViewName.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.color_green : R.color.color_black));
        holder.imgViewCheck.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

        // position is fixed when the row is bound. The full refresh below rebinds every row, so
        // each listener gets its current index.
        holder.relLayStatusItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap highlights this row and clears the highlight of the one chosen before.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is always six, because no backing list exists.
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerViewReservationClient;
        public RelativeLayout relLayStatusItem;
        public TextView txtViewName;
        public ImageView imgViewCheck;

        /**
         * recyclerViewReservationClient is not looked up here, so it stays null.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            relLayStatusItem = view.findViewById(R.id.relLayStatusItem);
            txtViewName = view.findViewById(R.id.txtViewName);
            imgViewCheck = view.findViewById(R.id.imgViewCheck);
        }
    }
}
