/*
 * Pages through a restaurant's images in a ViewPager, one inflated page per image, each with a
 * picture loaded by Glide and a page counter. The pager calls instantiateItem to build and attach
 * a page, destroyItem to detach it, and isViewFromObject to match the two. The page view itself is
 * returned as the key object, which is what lets those three calls line up.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.peldevan.R;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;

import java.util.ArrayList;

public class CustomeSwipeAdapter extends PagerAdapter {

        Context context;
        ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Image> arrayList;

        public CustomeSwipeAdapter(Context context, ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Image> arrayList) {
                this.context = context;
                this.arrayList = arrayList;

        }
        @Override
        public int getCount() {
                return arrayList.size();
        }

@NonNull
@Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.swipe_layout, container, false);
                ImageView imagView = (ImageView)view.findViewById(R.id.imgView);
                TextView txtView = (TextView)view.findViewById(R.id.txtViewCount);


                // Glide uses the adapter's stored context rather than the container's, and loads
                // whatever getImage returns for this position.
                Glide.with(context).load( arrayList.get(position).getImage()).into(imagView);
                Log.d("devtag","arrayList.get(position).getImage()::"+arrayList.get(position).getImage());

                // The label shows the one-based page count, e.g. "1/3".
                txtView.setText((position+1)+"/"+arrayList.size());
            // The page must be attached to the container here; the pager only receives the
            // returned object back.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
            // Removes the same view that instantiateItem added and returned for this page.
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // A plain identity check is enough because instantiateItem returns the page view
                // itself as the key.
                return view == object;
        }

}
