/*
 * Shows the cancellation policy in the BB booking flow and forwards the fragment's own arguments
 * when the user accepts. initViews fills localized defaults and calls setUpData, which overrides
 * them from the stored property or watersport record, looked up by ids in the shared bundle.
 * Unlike FragmentCancelPolicy, this screen always computes the Check-in 2 Hours time from the
 * property's opening time, and accepting always opens FRAGMENT_BOOKING_BB for sunbeds. Denying
 * goes back through the host activity.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.LanguageFetcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * This is a class for showing Cancellation Policy
 */
public class FragmentCancelPolicyBB extends BaseFragment {

    public String TAG = FragmentCancelPolicy.class.getSimpleName();

    private TextView tvTitleCancellationPolicy, tvCancelPolicy, tvAcceptPolicy, tvDenyPolicy;
    /**
     * Snapshot of getArguments taken in onCreateView and passed on when the booking screen is
     * loaded. It is read only on the accept click, which comes after onCreateView has returned.
     */
    Bundle arguments;

    public static FragmentCancelPolicyBB newInstance() {
        return new FragmentCancelPolicyBB();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_cancel_policy_bb, container, false);
        // initViews runs before arguments is assigned. That order works because setUpData reads
        // getBundle, not arguments.
        initViews(view);
        arguments = getArguments();
        return view;
    }

    private void initViews(View view) {
        tvTitleCancellationPolicy = (TextView) view.findViewById(R.id.tvTitleCancellationPolicy);
        tvCancelPolicy = (TextView) view.findViewById(R.id.tvCancelPolicy);
        tvAcceptPolicy = (TextView) view.findViewById(R.id.tvAcceptPolicy);
        tvDenyPolicy = (TextView) view.findViewById(R.id.tvDenyPolicy);

        tvTitleCancellationPolicy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancellation_policy"));
        tvCancelPolicy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_100_percent_charge"));
        tvAcceptPolicy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_accept"));
        tvDenyPolicy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"));

        tvTitleCancellationPolicy.setTypeface(getTypeface().getSFUIText_Regular());
        tvCancelPolicy.setTypeface(getTypeface().getSFUIText_Regular());
        tvAcceptPolicy.setTypeface(getTypeface().getSFUIText_Regular());
        tvDenyPolicy.setTypeface(getTypeface().getSFUIText_Regular());

        tvAcceptPolicy.setOnClickListener(onClickListener);
        tvDenyPolicy.setOnClickListener(onClickListener);

        //Set Data
        setUpData();
    }

    /**
     * Either button first sets the host's isCancellationPolicyAccepted to false; accept then calls
     * loadNextFragment and deny uses the host's back handling.
     */
    View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {

            case R.id.tvAcceptPolicy:
                getPeldeVanHostActivity().isCancellationPolicyAccepted = false;
                loadNextFragment();
                break;

            case R.id.tvDenyPolicy:
                getPeldeVanHostActivity().isCancellationPolicyAccepted = false;
                getPeldeVanHostActivity().handleBackClick();
                break;
        }
    };

    /**
     * Category 1 reads the property by beachId and category 2 the watersport by watersportsId. Any
     * other category, or a missing record, leaves the localized defaults in place.
     */
    private void setUpData() {
        switch (getPeldeVanHostActivity().category) {
            case 1:
                //Peldevan category
                ROGetPropertyMessage roGetPropertyMessage = getRealmHelper()
                        .getPropertyDetails(getBundle().getString("beachId"));

                if (roGetPropertyMessage != null) {
                    if (roGetPropertyMessage.getPolicy_label() != null
                            && !roGetPropertyMessage.getPolicy_label().equals("")) {
                        tvTitleCancellationPolicy.setText(roGetPropertyMessage.getPolicy_label());
                    }

                    if (roGetPropertyMessage.getPolicy() != null
                            && !roGetPropertyMessage.getPolicy().equals("")) {
                        // The label must contain Check-in 2 Hours for the {value} placeholder in
                        // the policy to be filled.
                        if (roGetPropertyMessage.getPolicy_label() != null
                                && roGetPropertyMessage.getPolicy_label().contains("Check-in 2 Hours")) {
                            String policy;
                            try {
                                final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                                final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                // The opening time plus two hours is shown in 12-hour form. For
                                // example, opens_at 10:00:00 becomes 12:00 PM, and 23:00:00 wraps
                                // to 01:00 AM.
                                Date dateObj = dateFormat.parse(roGetPropertyMessage.getOpens_at());
                                Calendar calend = Calendar.getInstance();
                                calend.setTime(dateObj);
                                calend.add(Calendar.HOUR_OF_DAY, 2);
                                String time = timeFormat.format(calend.getTime());
                                policy = roGetPropertyMessage.getPolicy().replace("{value}", time);
                            } catch (Exception e) {
                                policy = roGetPropertyMessage.getPolicy();
                            }
                            tvCancelPolicy.setText(Html.fromHtml(policy));
                        } else {
                            // Html.fromHtml renders any markup in the stored text instead of
                            // showing the tags.
                            tvCancelPolicy.setText(Html.fromHtml(roGetPropertyMessage.getPolicy()));
                        }
                    }
                }
                break;

            case 2:
                //watersports category
                ROWaterSportsPropertyMessage roWaterSportsPropertyMessage = getRealmHelper()
                        .getWaterSport(getBundle().getString("watersportsId"));

                if (roWaterSportsPropertyMessage != null) {
                    if (roWaterSportsPropertyMessage.getPolicy_label() != null
                            && !roWaterSportsPropertyMessage.getPolicy_label().equals("")) {
                        tvTitleCancellationPolicy.setText(roWaterSportsPropertyMessage.getPolicy_label());
                    }

                    if (roWaterSportsPropertyMessage.getPolicy_description() != null
                            && !roWaterSportsPropertyMessage.getPolicy_description().equals("")) {

                        tvCancelPolicy.setText(Html.fromHtml(roWaterSportsPropertyMessage.getPolicy_description()));
                    }
                }
                break;

        }
    }

    private void loadNextFragment() {
        // Pops the top back-stack entry before the next screen is loaded into the container.
        getPeldeVanHostActivity().getFragmentManager().popBackStack();

        switch (getPeldeVanHostActivity().category) {
            case 1:

                // The captured arguments are handed to the host together with the screen id, so
                // the booking screen can use the data this fragment was created with.
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BOOKING_BB, arguments);
                break;
            case 2:
                //watersports category
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                break;
        }
    }
}
