/*
 * Pages through a list of images in a ViewPager, each page showing one image loaded by Picasso and
 * a position counter. instantiateItem inflates a page on demand, adds it to the container and
 * returns the page itself as its key. isViewFromObject matches that key by identity, and
 * destroyItem removes the same view.
 */
package com.peldevan.mvvm.restaurant.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class ConfirmBookingSwipeAdapter extends PagerAdapter {

    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Image> arrayList;

    public ConfirmBookingSwipeAdapter(Context mContext, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Image> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // The page count follows the stored list at the moment it is asked.
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Because instantiateItem returns the page view as its key, an identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View view = layoutInflater.inflate(R.layout.swipe_layout, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imgView);
        TextView txtViewCount = (TextView) view.findViewById(R.id.txtViewCount);
        Picasso.get().load(arrayList.get(position).getUrl()).into(imageView);
        // The counter is one-based: with 3 images the first page shows "1/3" and the last shows
        // "3/3".
        txtViewCount.setText((position + 1) + "/" + arrayList.size());

        // The page is added to the container here, since instantiateItem is responsible for adding
        // it; the returned object only serves as its key.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
