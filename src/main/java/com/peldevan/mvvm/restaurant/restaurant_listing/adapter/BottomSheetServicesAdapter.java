/*
 * Lists the services (amenities) from a filter response as a multi-select list. Each row shows the
 * name, an optional logo, and a check mark when the service is chosen. The selection is held in
 * each item's flag inside the list passed to the constructor, which is stored without copying, so
 * whoever passed it sees the flags change. A tap flips one flag, calls setAmenityValue on the
 * listing fragment, then rebinds all rows.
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

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

import java.util.ArrayList;

public class BottomSheetServicesAdapter extends RecyclerView.Adapter<BottomSheetServicesAdapter.ViewHolder> {
        Context context;
        /**
         * Items are bound by position, and each item's selected flag is the only selection state
         * this adapter keeps.
         */
        ArrayList<FilterValuesModel.Data.Service> arrayList;
        RestaurantListingFragment restaurantListingFragment;

public BottomSheetServicesAdapter(Context context,
                ArrayList<FilterValuesModel.Data.Service> arrayList,
                RestaurantListingFragment restaurantListingFragment
                ) {

        this.context = context;
        this.arrayList = arrayList;
        this.restaurantListingFragment=restaurantListingFragment;
        }




@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);

        return new ViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        FilterValuesModel.Data.Service item= arrayList.get(position);
        holder.txtViewName.setText(item.getAmenity());

        holder.imgViewItem.setVisibility(View.VISIBLE);

        // Without a logo URL, any pending Picasso load into this reused image view is cancelled
        // and the image is cleared. This stops a late download for a row shown earlier from
        // appearing here.
        if (!Utils.isEmptyOrNull(item.getLogoAmenityUrl()))
                Picasso.get().load(item.getLogoAmenityUrl()).into(holder.imgViewItem);
        else {
                Picasso.get().cancelRequest(holder.imgViewItem);
                holder.imgViewItem.setImageDrawable(null);
        }

        // Colour and check are set in both branches, so a recycled row never keeps the look of the
        // item it showed before.
        if (arrayList.get(position).isiSSelected()){
                holder.txtViewName.setTextColor(ContextCompat.getColor(context,R.color.color_green));
                holder.imgViewCheck.setVisibility(View.VISIBLE);
        }else {
                holder.txtViewName.setTextColor(ContextCompat.getColor(context,R.color.color_black));
                holder.imgViewCheck.setVisibility(View.GONE);
        }

        // The listener captures the position from bind time. The notifyDataSetChanged after each
        // tap rebinds every row, so the listeners get fresh positions again.
        holder.relLayStatusItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Toggles only this item; other services keep their flags, so several can
                        // be chosen at once.
                        if (arrayList.get(position).isiSSelected()){
                                arrayList.get(position).setiSSelected(false);

                        }else{
                                arrayList.get(position).setiSSelected(true);
                        }
                        // The flag changes before the fragment is called, so any read of the items
                        // from there already sees the new value.
                        restaurantListingFragment.setAmenityValue();
                        notifyDataSetChanged();
                }
        });

        }

@Override
public int getItemCount() {
        return arrayList.size();
        }

public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relLayStatusItem;
        public TextView txtViewName;
        public ImageView imgViewCheck;
        public ImageView imgViewItem;

        public ViewHolder(@NonNull View itemView) {
                super(itemView);
                relLayStatusItem=itemView.findViewById(R.id.relLayStatusItem);
                txtViewName=itemView.findViewById(R.id.txtViewName);
                imgViewCheck=itemView.findViewById(R.id.imgViewCheck);
                imgViewItem=itemView.findViewById(R.id.imgViewItem);

        }
}
}
