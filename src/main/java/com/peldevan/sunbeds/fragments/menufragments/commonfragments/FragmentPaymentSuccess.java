/*
 * Shows a success screen with a localized heading, a thank-you line and a link that clears the
 * previous fragment. If the arguments contain "is_from_bb", the heading and the link text are
 * swapped for order-request texts, and the link then also opens the bookings screen. onCreateView
 * runs initViews first, which sets the default texts, and then applies the override.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.LanguageFetcher;

public class FragmentPaymentSuccess extends BaseFragment {

    public final String TAG = FragmentPaymentSuccess.class.getSimpleName();
    private TextView tvPaymentSuccess, tvThankYou, tvGoToHome;
    private boolean refresh_booking;
    /**
     * Set only when the "is_from_bb" argument is present; the link's click handler reads it.
     */
    boolean is_from_bb=false;

    public static FragmentPaymentSuccess newInstance() {
        return new FragmentPaymentSuccess();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_success, container, false);
        refresh_booking = getPeldeVanHostActivity().getBundle().getBoolean("refresh_booking", false);
        initViews(view);

        // Only the presence of the key matters; its value is never read.
        if(getArguments()!=null && getArguments().containsKey("is_from_bb")){
            is_from_bb=true;
            tvPaymentSuccess.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"order_request_sent"));
            tvGoToHome.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"return_to_my_orders"));
        }

        return view;
    }

    /**
     * Sets the default texts and fonts and wires the link; onCreateView may replace two of those
     * texts afterwards.
     */
    private void initViews(View view) {
        tvPaymentSuccess = view.findViewById(R.id.tv_payment_success);
        tvThankYou = view.findViewById(R.id.tv_thank_you);
        tvGoToHome = view.findViewById(R.id.tv_go_to_home);
        tvPaymentSuccess.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_succeded"));
        tvThankYou.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_thank_you"));
        tvGoToHome.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_go_to_home_screen"));
        applyFonts();

        tvGoToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("devlog","tvGoToHome");
                // The previous fragment is always cleared; opening the bookings screen happens
                // only when is_from_bb is set.
                getPeldeVanHostActivity().clearPreviousFragment();
                if(is_from_bb){
                    getPeldeVanHostActivity().showMyBooking();
                }
            }
        });


    }

    private void applyFonts() {
        tvPaymentSuccess.setTypeface(getTypeface().getSFUIText_Regular());
        tvThankYou.setTypeface(getTypeface().getSFUIText_Regular());
        tvGoToHome.setTypeface(getTypeface().getSFUIText_Regular());
    }


}
