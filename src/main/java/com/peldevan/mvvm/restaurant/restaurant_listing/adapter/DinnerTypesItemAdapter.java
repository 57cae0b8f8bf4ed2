/*
 * Shows dinner types from a filter response as a single-select chip list and reports the choice to
 * the listing fragment. Each item's selected flag holds the state. A tap on a chip makes it the
 * only selected one, or clears it, then passes the fragment a name and a one-element id list,
 * where "0" means no type is chosen. The cross on a chip clears only that chip and repaints it in
 * place, without rebinding the rest.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.util.Log;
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
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

import java.util.ArrayList;

public class DinnerTypesItemAdapter extends RecyclerView.Adapter<DinnerTypesItemAdapter.ViewHolder>{

        Context context;
        ArrayList<FilterValuesModel.Data.DinerType> arrayList;

        /**
         * Replaced by a new list on every tap of a chip or a selected chip's cross, so it holds at
         * most the single id last sent to the fragment.
         */
        ArrayList<String > selectedId=new ArrayList<>();
        RestaurantListingFragment restaurantListingFragment;
public DinnerTypesItemAdapter(Context context,
                ArrayList<FilterValuesModel.Data.DinerType> arrayList,
                RestaurantListingFragment restaurantListingFragment
                ) {
        this.context = context;
        this.arrayList = arrayList;
        this.restaurantListingFragment=restaurantListingFragment;
        }

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_layout, parent, false);
        return new ViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final FilterValuesModel.Data.DinerType itemData= arrayList.get(position);
        // A missing or empty name is shown as blank text rather than keeping the text of a
        // recycled row.
        if (!Utils.isEmptyOrNull(itemData.getName())){
                holder.txtViewItem.setText(itemData.getName());
        }else {
                holder.txtViewItem.setText("");
        }

        // Selected chips get the green fill with white text; the others get the gray stroked
        // background with black text. Both branches set both properties, so recycled rows are
        // repainted fully.
        if (arrayList.get(position).isiSSelected()){
                holder.relLayoutItem.setBackgroundResource(R.drawable.bg_button_green_open);
                holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_white));
        }else {
                holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
                holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
        }

      holder.relLayoutItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

                // A fresh list is made on each tap, so a list handed to the fragment earlier is
                // not changed by this one.
                selectedId =new ArrayList<>();
                // Only the tapped item toggles and every other item is cleared, so at most one
                // stays selected. For example, with A selected and a tap on B, A becomes false and
                // B becomes true. Tapping B again leaves none selected.
                for (int i=0;i<arrayList.size();i++){
                        if (i==position){
                                if (arrayList.get(i).isiSSelected()){
                                        arrayList.get(i).setiSSelected(false);
                                }
                                else {
                                        arrayList.get(i).setiSSelected(true);
                                }
                        }else {
                                arrayList.get(i).setiSSelected(false);
                        }
                }
                String strDinnerId=String.valueOf(itemData.getId());

                String []namesArray = strDinnerId.split("");

                Log.d("devtag","strDinnerId::"+strDinnerId);
                Log.d("devtag","namesArray::"+namesArray);
                Log.d("devtag","namesArray::"+namesArray.toString());

                // When the tap leaves the item selected, the fragment gets the name together with a
                // one-element id list. A tap that deselects sends an empty name and "0" (every
                // dinner type).
                if (arrayList.get(position).isiSSelected()){
                        selectedId.add(String.valueOf(itemData.getId()));
                        restaurantListingFragment.setDinnerTypeValue(itemData.getName(),selectedId);
                } else {
                        selectedId.add("0");
                        restaurantListingFragment.setDinnerTypeValue("",selectedId);
                }

                // A full rebind repaints the chip that lost its selection as well as the tapped
                // one.
                notifyDataSetChanged();
                }
        });


        // The cross clears the flag and repaints only this holder. If the item was selected, the
        // fragment gets an empty name and "0" (every dinner type). The other rows are not rebound.
        holder.imgViewCross.setOnClickListener(new View.OnClickListener() {
                 @Override
                public void onClick(View v) {

                         // Only a chip that is currently selected notifies the fragment, so
                         // crossing an unselected chip leaves the fragment's value as it was.
                         if (arrayList.get(position).isiSSelected()){
                                 selectedId =new ArrayList<>();
                                 selectedId.add("0");
                                 restaurantListingFragment.setDinnerTypeValue("",selectedId);
                         }
                         // The flag is cleared whether or not it was set, and then only this
                         // holder is repainted to match.
                         arrayList.get(position).setiSSelected(false);
                         holder.relLayoutItem.setBackgroundResource(R.drawable.drawable_gray_background_with_stroke);
                         holder.txtViewItem.setTextColor(ContextCompat.getColor(context,R.color.color_black));
                }
        });


        }

@Override
public int getItemCount() {
        return arrayList.size();
        }

public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relLayoutItem;
        public TextView txtViewItem;
        /**
         * Nothing in this adapter shows or hides the cross, so its visibility comes from the item
         * layout.
         */
        public ImageView imgViewCross;

        public ViewHolder(@NonNull View itemView) {
                super(itemView);
                relLayoutItem=itemView.findViewById(R.id.relLayoutItem);
                txtViewItem=itemView.findViewById(R.id.txtViewItem);
                imgViewCross=itemView.findViewById(R.id.imgViewCross);
        }
}
}
