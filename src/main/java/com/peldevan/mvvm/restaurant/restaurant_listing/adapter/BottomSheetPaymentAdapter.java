/*
 * Shows a fixed list of six payment choices in a bottom sheet, with at most one row highlighted at
 * a time. Binding reads selectedPosition to paint each row. A tap writes that field and rebinds
 * every row, so the highlight moves from row to row instead of adding up.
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

public class BottomSheetPaymentAdapter extends RecyclerView.Adapter<BottomSheetPaymentAdapter.ViewHolder> {
        Context context;
        /** The highlighted row, or -1 for none. */
        int selectedPosition = -1;

public BottomSheetPaymentAdapter(Context context) {
        this.context = context;

        }

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);

        return new ViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Row 0 is the "All" entry and every other row is labelled with its own index; for
        // example, position 3 shows "Payment type : 3".
        if (position==0){
                holder.txtViewName.setText("All");
        }else {
                holder.txtViewName.setText("Payment type : "+position);
        }
        // Only the selected row is green with its check, so a reused row loses an earlier highlight.
        holder.txtViewName.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.color_green : R.color.color_black));
        holder.imgViewCheck.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

        // A tap selects this row and clears the highlight of the one chosen before.
        holder.relLayStatusItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        selectedPosition = position;
                        // A full rebind is needed because the row that was highlighted before is
                        // not tracked separately, and only rebinding it paints it black again. The
                        // choice is only stored in selectedPosition; no caller is notified.
                        notifyDataSetChanged();
                }
        });

        }

@Override
public int getItemCount() {
        // The count is fixed and does not depend on any data: "All" plus five numbered rows.
        return 6;
        }

public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerViewReservationClient;
        public RelativeLayout relLayStatusItem;
        public TextView txtViewName;
        public ImageView imgViewCheck;

        /**
         * Looks up the row's views once, so binding does not search the view tree again.
         */
        public ViewHolder(@NonNull View itemView) {
                super(itemView);
                relLayStatusItem=itemView.findViewById(R.id.relLayStatusItem);
                txtViewName=itemView.findViewById(R.id.txtViewName);
                imgViewCheck=itemView.findViewById(R.id.imgViewCheck);

        }
}
}
