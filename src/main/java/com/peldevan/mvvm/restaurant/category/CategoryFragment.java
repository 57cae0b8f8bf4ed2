/*
 * Inflates the category screen and, on API 23 and above, logs the active SIM subscriptions and
 * keeps the number of the first one. Two ButterKnife click handlers leave the screen: one starts
 * DashboardActivity and finishes the host, the other starts PeldevanHostActivity with a boolean
 * extra set.
 */
package com.peldevan.mvvm.restaurant.category;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevan.R;
import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

import java.util.List;

/**
 * Lets the user choose between the restaurant dashboard and the peldevan host.
 */
public class CategoryFragment extends Fragment {


    /**
     * Stays empty below API 23 or when no subscription is active.
     */
    String strNumberGet = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        ButterKnife.bind(this, view);

        // getActiveSubscriptionInfoList needs the READ_PHONE_STATE permission to be granted at
        // runtime.
        if (Build.VERSION.SDK_INT >= 23) {
            SubscriptionManager sm = SubscriptionManager.from(getActivity());
            List<SubscriptionInfo> sis = sm.getActiveSubscriptionInfoList();
            // The list is null when no SIM is active
            if (sis != null) {
                Log.d("CategoryFragment", "subscription " + sis.size());
                if (sis.size() > 0) {
                    // Only the first subscription is used when several SIMs are active.
                    strNumberGet = sis.get(0).getNumber();
                    Log.d("CategoryFragment", "strNumberGet " + strNumberGet);
                }
            }
        }
        return view;
    }

    @OnClick(R.id.relLayRestaurant)
    public void onClickRestaurant() {
        startActivity(new Intent(requireActivity(), DashboardActivity.class));
        // Finishing after the start means back from the dashboard does not return to this screen.
        requireActivity().finish();
    }

    @OnClick(R.id.relLayPeldeVan)
    public void onClickPeldevan() {
        // Unlike the restaurant choice, this screen stays on the stack under the peldevan host.
        Intent intent = new Intent(requireActivity(), PeldevanHostActivity.class);
        intent.putExtra(ConstIntent.KEY_IS_COME_FROM_REST_FOR_CHANGE_CATEGORY, true);
        startActivity(intent);
    }
}
