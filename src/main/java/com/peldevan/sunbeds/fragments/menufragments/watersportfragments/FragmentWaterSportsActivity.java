/*
 * Shows the water sport activities stored in Realm for the bundle's "watersportsId", one per
 * ViewPager page with a circle indicator. initViews finds the two views and calls setUpData.
 * setUpData asks checkIfWeekend which price field to query by, sorts the results by activity name
 * and binds the adapter and indicator.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.WaterSportsActivityAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.utility.Debug;
import com.viewpagerindicator.CirclePageIndicator;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;

/**
 * This fragment is used to show the water sports activities.
 */
public class FragmentWaterSportsActivity extends BaseFragment {

    //**********************************************
    // CONSTANTS
    //**********************************************
    public final String TAG = FragmentWaterSportsActivity.class.getSimpleName();


    //**********************************************
    // MEMBER OBJECTS
    //**********************************************
    public RealmResults<ROWaterSportActivities> roWaterSportActivities;


    //**********************************************
    // MEMBER VARIABLES
    //**********************************************

    /**
     * Viewpager
     */
    public ViewPager viewpagerWatersportsActivity;
    private CirclePageIndicator circlePageIndicator;

    /**
     * WaterSportsActivityAdapter
     */
    private WaterSportsActivityAdapter waterSportsActivityAdapter;


    //**********************************************
    // STATIC MEMBER METHODS
    //**********************************************

    /**
     * Instantiates a new instance of FragmentWaterSportsActivity
     *
     * @return FragmentWaterSportsActivity instance
     */
    public static FragmentWaterSportsActivity newInstance() {
        return new FragmentWaterSportsActivity();
    }


    //**********************************************
    // OVERRIDDEN METHODS
    //**********************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_watersports_activity, container, false);
        Log.d("dev_log", "onCreateView");
        initViews(rootView);
        return rootView;
    }


    //**********************************************
    // PRIVATE METHODS
    //**********************************************

    /**
     * This method is used to initialize the views
     *
     * @param v - reference of the view
     */
    private void initViews(View v) {
        Log.d("dev_log", "initViews");
        viewpagerWatersportsActivity = (ViewPager) v.findViewById(R.id.viewpager_watersports_activity);
        circlePageIndicator = (CirclePageIndicator) v.findViewById(R.id.circlePageIndicator);


        setUpData();
    }

    /**
     * This method is used to execute code when need to set up data
     */
    private void setUpData() {
        String fieldCriteria = "weekday_price";
        try {
            // This log line runs an extra query by weekday price before the price field is
            // decided.
            Log.d("dev_log", "AppConstants.BUNDLE_WATERSPORTS_ID::" + getRealmHelper().getWaterSportsActivities(getBundle().getString("watersportsId"), fieldCriteria));

            // The price field follows today's device date: on a Saturday or Sunday the query uses
            // "weekend_price", otherwise "weekday_price".
            fieldCriteria = (checkIfWeekend()) ? "weekend_price" : fieldCriteria;
            roWaterSportActivities = getRealmHelper().getWaterSportsActivities(getBundle().getString("watersportsId"), fieldCriteria);
            // sort returns a new result set ordered by activity_name from A to Z, which replaces
            // the field.
            roWaterSportActivities = roWaterSportActivities.sort("activity_name", Sort.ASCENDING);
            Log.d("dev_log", "roWaterSportActivities::" + roWaterSportActivities.size());
            if (roWaterSportActivities != null) {
                waterSportsActivityAdapter = new WaterSportsActivityAdapter(getActivity(), roWaterSportActivities);
                viewpagerWatersportsActivity.setAdapter(waterSportsActivityAdapter);
                // The indicator is attached only after the pager has an adapter, which it needs to
                // count pages.
                circlePageIndicator.setViewPager(viewpagerWatersportsActivity);
            }
        } catch (Exception e) {
            // Any failure in the query or binding is only logged, leaving the pager without pages.
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
            Log.d("dev_log", "e.toString()::" + e.toString());
        }
    }


    /**
     * This method is used to check if its weekend
     */
    private Boolean checkIfWeekend() {
        Boolean isWeekend = false;
        // Calendar.getInstance uses the device's default time zone, so the weekend test follows
        // the local current day, not a booking date.
        final Calendar c = Calendar.getInstance();
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SATURDAY == dayOfWeek) {
            isWeekend = true;
        } else if (Calendar.SUNDAY == dayOfWeek) {
            isWeekend = true;
        }
        return isWeekend;
    }

}
