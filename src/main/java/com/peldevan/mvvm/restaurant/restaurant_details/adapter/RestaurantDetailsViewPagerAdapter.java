package com.peldevan.mvvm.restaurant.restaurant_details.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.peldevan.mvvm.restaurant.restaurant_details.RestaurantDetailsFragment;

/**
 * Pages of the restaurant details tabs: Info, Menu and Reviews, in that order. Each page is
 * built by the details fragment, so it carries the details, menus or restaurant id loaded there.
 */
public class RestaurantDetailsViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"Info", "Menu", "Reviews"};

    private final RestaurantDetailsFragment restaurantDetailsFragment;

    public RestaurantDetailsViewPagerAdapter(FragmentManager fragmentManager, RestaurantDetailsFragment restaurantDetailsFragment) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.restaurantDetailsFragment = restaurantDetailsFragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return restaurantDetailsFragment.createMenuFragmentInstance();
            case 2:
                return restaurantDetailsFragment.createReviewFragmentInstance();
            default:
                return restaurantDetailsFragment.createInfoFragmentInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
