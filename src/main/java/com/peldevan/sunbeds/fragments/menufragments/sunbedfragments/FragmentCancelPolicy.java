/*
 * Shows a cancellation policy before a booking continues, then sends the user forward or back.
 * onCreateView parses the optional booking date from the shared bundle. initViews then fills
 * localized defaults and calls setUpData, which overrides the title and text from the locally
 * stored property or watersport record. The date must be parsed before setUpData runs, because the
 * Check-in 2 Hours text for package "1" is built from it. Accepting pops this fragment and loads
 * the next screen, putting the raw date string back into the bundle; denying goes back through the
 * host activity.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.LanguageFetcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/*
 * This is a class for showing Cancellation Policy
 */
public class FragmentCancelPolicy extends BaseFragment {

    public String TAG = FragmentCancelPolicy.class.getSimpleName();

    private TextView tvTitleCancellationPolicy, tvCancelPolicy, tvAcceptPolicy, tvDenyPolicy;

    public static FragmentCancelPolicy newInstance() {
        return new FragmentCancelPolicy();
    }

    /**
     * Booking moment parsed from the bundle's date. It stays null when the date is missing or
     * fails to parse, and setUpData's catch absorbs that case.
     */
    private Calendar selCalDateTime;
    /**
     * datestring holds the unparsed bundle text so loadNextFragment can write it back unchanged.
     */
    private String booking_time, datestring;
    private ROGetPropertyMessage roGetPropertyMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_policy, container, false);

        // Only runs when the bundle carries "date". It is parsed as "dd/MM/yyyy HH:mm:ss" with US
        // locale, where "HH" is the 0-23 hour field.
        if (getBundle().getString("date") != null) {
            datestring = getBundle().getString("date");
            Log.d("devlog", "datestring::" + datestring);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            try {
                Date dateObj = dateFormat.parse(datestring);

                // A parse failure only skips this assignment, so the screen is still built and
                // shown.
                selCalDateTime = Calendar.getInstance();
                selCalDateTime.setTime(dateObj);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Runs after the date parse so that setUpData can already read selCalDateTime.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tvTitleCancellationPolicy = (TextView) view.findViewById(R.id.tvTitleCancellationPolicy);
        tvCancelPolicy = (TextView) view.findViewById(R.id.tvCancelPolicy);
        tvAcceptPolicy = (TextView) view.findViewById(R.id.tvAcceptPolicy);
        tvDenyPolicy = (TextView) view.findViewById(R.id.tvDenyPolicy);

        // These localized strings are only defaults; setUpData may replace the title and the
        // policy text right afterwards.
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
     * Both buttons set the host's isCancellationPolicyAccepted to false before acting; accept then
     * moves forward and deny returns through the host's back handling.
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
     * Category 1 is sunbeds and 2 is watersports; any other value leaves the localized defaults.
     * The peldevan property is kept in a field because loadNextFragment reads its package id.
     */
    private void setUpData() {
        switch (getPeldeVanHostActivity().category) {
            case 1:
                //Peldevan category
                roGetPropertyMessage = getRealmHelper()
                        .getPropertyDetails(getBundle().getString("beachId"));

                if (roGetPropertyMessage != null) {
                    // A null or empty label keeps the localized default title.
                    if (roGetPropertyMessage.getPolicy_label() != null
                            && !roGetPropertyMessage.getPolicy_label().equals("")) {
                        tvTitleCancellationPolicy.setText(roGetPropertyMessage.getPolicy_label());
                    }

                    if (roGetPropertyMessage.getPolicy() != null
                            && !roGetPropertyMessage.getPolicy().equals("")) {
                        // Only when the label contains Check-in 2 Hours is a computed time put in
                        // place of the {value} placeholder in the policy text.
                        if (roGetPropertyMessage.getPolicy_label() != null
                                && roGetPropertyMessage.getPolicy_label().contains("Check-in 2 Hours")) {
                            String policy;
                            try {
                                final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                                final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                // opens_at is read as a 24-hour HH:mm:ss time; only hours and
                                // minutes end up in the shown text.
                                Date dateObj = dateFormat.parse(roGetPropertyMessage.getOpens_at());
                                Calendar calend = Calendar.getInstance();
                                // Package "1" counts the two hours from the booked time instead of
                                // the opening time. For example, a booked time of 22:30 gives
                                // 12:30 AM, while opens_at 09:30:00 with any other package gives
                                // 11:30 AM.
                                if (roGetPropertyMessage.getPackage_id() != null
                                        && roGetPropertyMessage.getPackage_id().equalsIgnoreCase("1")) {
                                    calend.setTime(selCalDateTime.getTime());
                                } else {
                                    calend.setTime(dateObj);
                                }
                                calend.add(Calendar.HOUR_OF_DAY, 2);
                                String time = timeFormat.format(calend.getTime());
                                policy = roGetPropertyMessage.getPolicy().replace("{value}", time);
                            } catch (Exception e) {
                                policy = roGetPropertyMessage.getPolicy();
                            }
                            // Html.fromHtml renders markup in the stored policy instead of showing
                            // the raw tags.
                            tvCancelPolicy.setText(Html.fromHtml(policy));
                        } else {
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
                //Peldevan category
                if (roGetPropertyMessage != null && roGetPropertyMessage.getPackage_id() != null && roGetPropertyMessage.getPackage_id().equalsIgnoreCase("1")) {
                    getBundle().putString("date", datestring);
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BOOKING_BB);
                } else {
                    getBundle().putString("date", datestring);
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
                }
                break;
            // Watersports goes on to payment without touching the bundle.
            case 2:
                //watersports category
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                break;
        }
    }
}
