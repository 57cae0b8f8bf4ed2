package com.peldevan.sunbeds.fragments;

import android.app.Fragment;
import android.os.Bundle;

import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.utility.MyTypeFace;

/**
 * Every helper casts getActivity(), so it needs an attached fragment and the matching host class.
 * Before attach getActivity() is null and the chained calls fail.
 */
public class BaseFragment extends Fragment {

    public String TAG = BaseFragment.class.getSimpleName();

    //to get the ActivityLoginSignUp
    public ActivityLoginSignUp getLoginHostActivity() {
        return (ActivityLoginSignUp) getActivity();
    }

    //return the RealmHelper object getting from the host activity
    public RealmHelper getRealmHelper() {
        // Throws ClassCastException unless the host is a PeldevanHostActivity.
        return ((PeldevanHostActivity) getActivity()).getRealmObject();
    }

    //to get the host activity
    public PeldevanHostActivity getPeldeVanHostActivity() {
        return (PeldevanHostActivity) getActivity();
    }

    //to get the bundle shared through the host activity
    public Bundle getBundle() {
        return ((PeldevanHostActivity) getActivity()).getBundle();
    }


    //to get the custom font typeface
    public MyTypeFace getTypeface() {
        return ((PeldevanHostActivity) getActivity()).myTypeFace;
    }


}
