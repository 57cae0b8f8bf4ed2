package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.WaterSportGearAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import java.util.ArrayList;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * This fragment is used to show the water sports gear rentals.
 */
public class FragmentWaterSportsGear extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    //**********************************************
    // CONSTANTS
    //**********************************************
    public String TAG = FragmentWaterSportsGear.class.getSimpleName();


    //**********************************************
    // MEMBER OBJECTS
    //**********************************************
    MessageArrayResponseHandler messageArrayResponseHandler;
    /**
     * This list is filled in place and passed to the adapter in initViews. notifyDataSetChanged
     * follows each change.
     */
    private ArrayList<MessageArray> messageArrayList = new ArrayList<>();

    //**********************************************
    // MEMBER VARIABLES
    //**********************************************

    /**
     * Member variables of the View
     */
    private RecyclerView rvWatersportsGear;

    /**
     * The adapter is created before any data arrives, so the list starts empty.
     */
    public WaterSportGearAdapter waterSportGearAdapter;



    //**********************************************
    // STATIC MEMBER METHODS
    //**********************************************

    /**
     * Instantiates a new instance of FragmentWaterSportsGear
     *
     * @return FragmentWaterSportsGear instance
     */
    public static FragmentWaterSportsGear newInstance() {
        return new FragmentWaterSportsGear();
    }


    //**********************************************
    // OVERRIDDEN METHODS
    //**********************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_watersports_gear, container, false);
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

        rvWatersportsGear = (RecyclerView) v.findViewById(R.id.rvWatersportsGear);
        // The RecyclerView's own size does not depend on its content, so item changes do not
        // trigger a new layout of the view itself.
        rvWatersportsGear.setHasFixedSize(true);
        rvWatersportsGear.setLayoutManager(new LinearLayoutManager(getPeldeVanHostActivity()));
        waterSportGearAdapter = new WaterSportGearAdapter(getPeldeVanHostActivity(), messageArrayList);
        rvWatersportsGear.setAdapter(waterSportGearAdapter);

        callGetRentalsByProperty();
    }



    /************************************************************************************
     * Method - callGetRentalsByProperty service
     *************************************************************************************/
    private void callGetRentalsByProperty() {
        try {
            // When offline, only the alert is shown. No progress dialog is opened and no request
            // is sent.
            if (Utility.isConnected(getActivity())) {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                // Request code 39 must match the check in onResponse, or the reply is ignored.
                new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this).new WebserviceCaller().execute(new Integer[]{WebConstants.API_GETRENTALSBYPROPERTY});

            } else {
                Utility.alertOffline(getActivity());
            }

        } catch (Exception e) {
            Debug.e(TAG, "callGetRentalsByProperty Exception" + e.toString());
        }
    }

    /**
     * This rebuilds the list from the last stored response without a new request, every count back
     * at zero. A response must have been received first, since setUpData reads
     * messageArrayResponseHandler.
     */
    public void resetData() {
        for (MessageArray gear : messageArrayList) gear.setNoOfGears(0);
        messageArrayList.clear();
        waterSportGearAdapter.notifyDataSetChanged();
        setUpData();
    }


    //**********************************************
    // LISTENERS AND CALLBACKS
    //**********************************************



    @Override
    public void onResponse(int requestCode, Object jsonResponse, Exception ex) {
        try {
            // The dialog is dismissed for every reply, before the request code is checked.
            getPeldeVanHostActivity().dismissProgressDialog();

            if (requestCode == 39) {
                onResponseGetRentalsByProperty(jsonResponse, ex);
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());

        }
    }

    /**
     * This method is used to handle the response of the get rentals by property web-service.
     *
     * @param jsonResponse - Response of the web service.
     * @param ex           - The exception during web service call.
     */
    private void onResponseGetRentalsByProperty(Object jsonResponse, Exception ex) {
        try {
            if (jsonResponse != null) {
                messageArrayResponseHandler = (MessageArrayResponseHandler) jsonResponse;
                // The call counts as a success only when both the user and developer error strings
                // are empty. Otherwise both go to the host activity.
                if (messageArrayResponseHandler.getUsrError().equals("") && messageArrayResponseHandler.getDev_error().equals("")) {
                    setUpData();

                } else {
                    getPeldeVanHostActivity().handleErrorResponse(messageArrayResponseHandler.getUsrError(), messageArrayResponseHandler.getDev_error());
                }
            } else {
                // A null response is treated as a failed call, with the exception logged and a
                // generic error toast shown.
                Debug.e(TAG, "onResponseGetRentalsByProperty api Exception : " + ex.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseGetRentalsByProperty Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * This method is used to add the received rentals to the list when there are any.
     */
    private void setUpData() {
        // A null or empty message list leaves the rows as they are and skips the refresh.
        if (messageArrayResponseHandler.getMessage() != null && messageArrayResponseHandler.getMessage().size() > 0) {
            for (int i = 0; i < messageArrayResponseHandler.getMessage().size(); i++) {
                // Items replace the rows held before, so a repeated request does not duplicate them.
                if (i == 0) {
                    messageArrayList.clear();
                }
                messageArrayList.add(messageArrayResponseHandler.getMessage().get(i));
            }
            waterSportGearAdapter.notifyDataSetChanged();
        }
    }
}
