/*
 * Turns a list of menu entries into image rows. Each bind loads the entry's URL with Picasso, or a
 * no-image placeholder, into the row's image view. A tap on the image forwards that URL to
 * MenuFragment.alertShowImage for a full-screen view. The list is stored as passed, without
 * copying, so the adapter shows whatever the caller's list holds.
 */
package com.peldevan.mvvm.restaurant.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.menu.MenuFragment;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class MenusListAdapter extends RecyclerView.Adapter<MenusListAdapter.ViewHolder> {

    //region ============================Variable Declaration================================
    Context context;
    /**
     * Entries come straight from the caller, and getItemCount reads the list's size, so the list
     * must not be null.
     */
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Menu> arrFavItems;
    MenuFragment menuFragment;
    //endregion

    public MenusListAdapter(Context context, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Menu> arrFavItems
            , MenuFragment menuFragment) {
        this.context = context;
        this.arrFavItems = arrFavItems;
        this.menuFragment = menuFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RestaurantDetailsResponseModel.Data.RestaurantDeatil.Menu itemData = arrFavItems.get(position);

        // Both branches start a load into the same view, so a recycled row always receives a new
        // image request. A null entry or an entry with an empty URL gets ic_placeholder_no_image.
        if (itemData != null && !Utils.isEmptyOrNull(itemData.getUrl()))
            Picasso.get().load(itemData.getUrl()).into(holder.imgViewMenu);
        else
            Picasso.get().load(R.mipmap.ic_placeholder_no_image).into(holder.imgViewMenu);

        holder.imgViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a null entry does nothing. An entry with an empty URL still opens the
                // dialog, which then starts no load.
                if (itemData != null)
                    menuFragment.alertShowImage(itemData.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrFavItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgViewMenu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgViewMenu = itemView.findViewById(R.id.imgViewMenu);
        }

    }

}
