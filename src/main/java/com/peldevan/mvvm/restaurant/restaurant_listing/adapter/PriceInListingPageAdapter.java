/*
 * Shows price levels as a single-select list used by two owners: the listing fragment, or, when no
 * fragment is given, RestaurantLisrtingInMapActivity, which must then be the Context. A tap makes
 * the tapped level the only one selected, or clears it. It then reports the chosen price id and
 * digit, or 0 and an empty string when cleared, to whichever owner is present. The items' selected
 * flags hold the state, and whether the fragment field is null decides both the unselected look
 * and where the choice is sent.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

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
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantLisrtingInMapActivity;
import com.peldevan.mvvm.restaurant.restaurant_listing.RestaurantListingFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;

import java.util.ArrayList;

public class PriceInListingPageAdapter extends RecyclerView.Adapter<PriceInListingPageAdapter.ViewHolder> {

        Context context;
        ArrayList<FilterValuesModel.Data.Price> arrayList;
        /**
         * Null when the adapter is built with the two-argument constructor.
         */
        RestaurantListingFragment restaurantListingFragment;

public PriceInListingPageAdapter(Context context, ArrayList<FilterValuesModel.Data.Price> arrayList,
              RestaurantListingFragment restaurantListingFragment) {
        this.context = context;
        this.arrayList = arrayList;
        this.restaurantListingFragment=restaurantListingFragment;
        }


/**
 * Leaves restaurantListingFragment null, which sends taps to the context cast as the map activity
 * and paints unselected rows white.
 */
public PriceInListingPageAdapter(Context context, ArrayList<FilterValuesModel.Data.Price> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        }

@NonNull
@Override
public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        Log.d("devtag","onCreateViewHolder:");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_for_filter, parent, false);
        return new ViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull final ViewHolder holder,final int position) {

        final FilterValuesModel.Data.Price price=arrayList.get(position);
        // getDigit supplies both the row label and, on selection, the text sent to the owner.
        holder.txtViewPrice.setText(price.getDigit());

        Log.d("devtag","arrayList in priceListing selected::"+arrayList.get(position).isiSSelected());
        Log.d("devtag","arrayList in priceListing selected position::"+position);

        // Selected rows are green with white text. Unselected rows are gray with a fragment
        // present and white without one, always with black text.
        if (arrayList.get(position).isiSSelected()){
                holder.txtViewPrice.setBackgroundResource(R.drawable.bg_button_green_open);
                holder.txtViewPrice.setTextColor(ContextCompat.getColor(context,R.color.color_white));

        } else if (restaurantListingFragment!=null) {
                holder.txtViewPrice.setBackgroundResource(R.drawable.drawable_gray_background);
                holder.txtViewPrice.setTextColor(ContextCompat.getColor(context,R.color.color_black));
        }

        else {
                holder.txtViewPrice.setBackgroundResource(R.color.color_white);
                holder.txtViewPrice.setTextColor(ContextCompat.getColor(context,R.color.color_black));
        }

        holder.relLayPriceInList.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Only the tapped row toggles and every other row is cleared, so at most one price
                // stays selected.
                for (int i=0; i<arrayList.size();i++){
                        if (i==position){
                                // select is the tapped row's new state, the inverse of its current
                                // flag.
                                boolean select=false;
                                if (arrayList.get(i).isiSSelected()){
                                        select=false;
                                }
                                else {
                                       select=true;
                                }

                                if (restaurantListingFragment!=null){
                                        Log.d("devtag","restaurantListingFragment != null");

                                        // The owner is told before the flag is stored. For
                                        // example, tapping an unselected level with id 2 sends 2
                                        // and its digit, and tapping it again sends 0 and an empty
                                        // string.
                                        restaurantListingFragment.setPriceIdForFilter(select?price.getId():0,select?price.getDigit():"",false);
                                }else {
                                        // Without a fragment, the context is cast to the map
                                        // activity, which gets the same id and digit but no third
                                        // argument. Any other context type would fail the cast
                                        // here.
                                        Log.d("devtag","else");

                                        ((RestaurantLisrtingInMapActivity)context).setPriceIdForFilter(select?price.getId():0,select?price.getDigit():"");
                                }
                                arrayList.get(i).setiSSelected(select);
                                Log.d("devtag","arrayList.get(i).setiSSelected(select)::"+arrayList.get(i).isiSSelected());

                        }else {
                                Log.d("devtag","in final else::");
                                arrayList.get(i).setiSSelected(false);
                        }
                }
                // The full rebind also repaints the row that was deselected in the loop.
                notifyDataSetChanged();
                }
        });
        }

@Override
public int getItemCount() {
        return arrayList.size();
        }

/**
 * Replaces the adapter's list with a new list holding the same items, so later adds or removes on
 * the caller's list do not reach the adapter. The item objects are shared, though, so flag changes
 * made by taps show up in both lists.
 */
public void updateAdapter(ArrayList<FilterValuesModel.Data.Price> arrayList1) {
        arrayList =new ArrayList<>();
        arrayList.addAll(arrayList1);
        notifyDataSetChanged();
}

public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtViewPrice;
        public RelativeLayout relLayPriceInList;

        public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtViewPrice=itemView.findViewById(R.id.txtViewPrice);
                relLayPriceInList=itemView.findViewById(R.id.relLayPriceInList);
        }
}
}
