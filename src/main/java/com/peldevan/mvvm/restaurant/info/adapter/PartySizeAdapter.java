/*
 * Shows the party-size choices as a list of tappable tiles where only one can be picked at a time.
 * The selected state is stored in the PartySizeModel objects of the shared list, not in the
 * adapter. A tap sets the tapped item as selected and clears every other item. It then sends that
 * item's party-size count and the adapter's tag to InfoFragment.getPartySize and rebinds all rows,
 * so the highlight moves to the new tile.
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
import com.peldevan.mvvm.restaurant.info.model.PartySizeModel;

import java.util.ArrayList;

public class PartySizeAdapter extends RecyclerView.Adapter<PartySizeAdapter.ViewHolder> {

    Context context;
    ArrayList<PartySizeModel> arrayList;
    InfoFragment infoFragment;
    /**
     * Sent back unchanged with every pick. Only the four-argument constructor sets it; the
     * three-argument one keeps this initial value.
     */
    String strTag = "";
    boolean isSelected = false;

    public PartySizeAdapter(Context context, ArrayList<PartySizeModel> arrayList, InfoFragment infoFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.infoFragment = infoFragment;
    }

    public PartySizeAdapter(Context context,ArrayList<PartySizeModel> arrayList, InfoFragment infoFragment, String strTag) {
        this.context = context;
        this.arrayList = arrayList;
        this.infoFragment = infoFragment;
        this.strTag = strTag;
    }

    @NonNull
    @Override
    public PartySizeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_size_layout, parent, false);
        return new PartySizeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartySizeAdapter.ViewHolder holder, int position) {

        // The style depends only on the item's selected flag, so a recycled view is fully
        // repainted on every bind. A selected item gets a green background and white text; any
        // other item gets a white background with a gray border and black text.
        PartySizeModel itemDta = arrayList.get(position);
        holder.txtViewItemNumber.setText(itemDta.getPartySizeCount());

        if(itemDta.isSelected()) {
            holder.relLayMain.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_button_green_open));
            holder.txtViewItemNumber.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            holder.relLayMain.setBackgroundDrawable(ContextCompat.getDrawable(context, (R.drawable.drawable_white_bg_with_gray_border)));
            holder.txtViewItemNumber.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        }


        holder.relLayMain.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every other flag while setting the tapped one. For example, with four
                // items and a tap on position 2, items 0, 1 and 3 become unselected and item 2
                // becomes selected, so in a non-empty list exactly one item stays selected.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == position) {
                        arrayList.get(i).setSelected(true);
                    } else {
                        arrayList.get(i).setSelected(false);
                    }
                }

                if (arrayList.get(position).isSelected()) {
                    infoFragment.getPartySize(itemDta.getPartySizeCount(), strTag);
                }
                // Rebinds every row, not just the tapped one, because the row that was selected
                // before also has to lose its green highlight.
                notifyDataSetChanged();
            }
        } );

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the label and the clickable container once for each inflated row, so binding only
     * sets text, colours and the listener.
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
