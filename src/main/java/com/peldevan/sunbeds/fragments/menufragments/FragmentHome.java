/*
 * Shows the home screen, where one container switches between a list and a map of properties, and
 * keeps each property's distance from the user up to date. Depending on the host's category, it
 * requests either beach properties or water-sports properties from the web service, and it also
 * asks whether a booking should show a welcome popup. Rows from a property response are stored in
 * Realm through the host activity. onActivityCreated builds the Google API client and starts a
 * location-settings check, onStart connects the client, and location fixes flow through
 * updateLocationUI into a background task. That task writes distances in kilometres into the Realm
 * rows and then calls setUpData, which refreshes whichever child fragments are attached. State
 * shared between these paths includes the static mRequestingLocationUpdates flag, isCalculate,
 * getPropertyTask, and the host activity's category and user_latitude/user_longitude.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.peldevan.R;
import com.peldevan.sunbeds.PeldeVan;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.FragmentPropertyList;
import com.peldevan.sunbeds.fragments.FragmentPropertyMap;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROPropertiesImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.realm.model.ROWaterSportsImages;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.CheckPropertyBookingResponse;
import com.peldevan.sunbeds.webservice.model.PropertyDetail;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.realm.RealmResults;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Registers itself as the callback for web-service responses, the list/map toggle, client
 * connection events, location fixes and the location-settings result, so each of those APIs
 * reports back into methods of this class.
 */
public class FragmentHome extends BaseFragment implements WebserviceWrapper.WebserviceResponse, RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {

    private final String TAG = "-----HOME=======";
    /**
     * Created in onActivityCreated, connected in onStart and disconnected in onStop; onStart,
     * onResume, onPause and onStop all dereference it, so they rely on onActivityCreated having
     * run first.
     */
    public GoogleApiClient mGoogleApiClient;
    private SegmentedGroup segmentedGroup;
    private RadioButton radioList, radioMap;
    /**
     * Passed to loadFragmentInSubContainer, whose switch matches the literals 1 and 2, so these
     * values must stay equal to those cases.
     */
    private final int FRAG_PROPERTY_LIST = 1, FRAG_PROPERTY_MAP = 2;

    private ImageView ivFilter;

    /**
     * Both child fragments are recreated in every onCreateView; setUpData and filterData find them
     * through fragment tags, while updatePeldeVanList and updateWaterSportList use this field
     * directly.
     */
    public FragmentPropertyList propertyListFragment;
    public FragmentPropertyMap propertyMapFragment;

    int RQS_GooglePlayServices = 0;
    /**
     * Each of the three API calls overwrites this, so in loadPropertyData the booking-status task,
     * when it starts, replaces the property task that calculateDistance inspects.
     */
    private AsyncTask getPropertyTask = null;
    /**
     * Set to true by either distance task when its background work begins, and never reset
     * anywhere in this class; from then on calculateDistance will not start a run, but
     * updateLocationUI still does.
     */
    private Boolean isCalculate = false;


    public FragmentHome() {

    }

    public static FragmentHome newInstance() {
        FragmentHome fragment = new FragmentHome();
        return fragment;
    }

    /**
     * The icon is the only view given this listener, and its id is checked anyway before
     * navigating.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_filter) {
                // open the filter screen
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PROPERTYFILTER);
            }
        }
    };


    /**
     * Connects only when Play Services reports SUCCESS; otherwise it requests an error dialog for
     * the result code and the client stays disconnected, so onResume and onPause skip their
     * location work.
     */
    @Override
    public void onStart() {
        super.onStart();
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode == ConnectionResult.SUCCESS) {
            mGoogleApiClient.connect();
        } else {
            GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), RQS_GooglePlayServices);
        }
    }

    /**
     * Updates resume only if the client is connected and an earlier request has set the shared
     * flag, or updates were running when the fragment paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        Debug.e(TAG, "home frag resumed ");
        if (mGoogleApiClient.isConnected() && (mRequestingLocationUpdates || mResumeLocationUpdates)) {
            Debug.e(TAG, "home frag resumed and detecting location now");
            startLocationUpdates();
        }
    }

    /**
     * The running state is copied before stopping because stopLocationUpdates clears
     * mRequestingLocationUpdates in its async callback; onResume and onConnected then read the
     * copy to decide whether to restart.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            mResumeLocationUpdates = mRequestingLocationUpdates;
            stopLocationUpdates();
        }
    }

    /**
     * Disconnecting here is matched by the connect in onStart; location updates cannot arrive
     * while the client is disconnected.
     */
    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_beach_home, container, false);
        initViews(view);
        // Fresh child instances each time the view is built; loadFragmentInSubContainer decides
        // whether they still need adding.
        propertyListFragment = new FragmentPropertyList();
        propertyMapFragment = new FragmentPropertyMap();
        Log.d("jdoe", " fragment home::");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is added before any request is sent; when responses arrive, setUpData reaches
        // it by its tag.
        loadFragmentInSubContainer(FRAG_PROPERTY_LIST);
        loadPropertyData();
        /*google apis*/
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        // Needs the client and mLocationSettingsRequest built on the two lines above, since both
        // are passed to the settings API; the result arrives later in
        // onResult(LocationSettingsResult).
        checkLocationSettings();
    }

    /**
     * Any category other than 1 takes the water-sports branch, and the booking-status check runs
     * in both cases.
     */
    public void loadPropertyData() {
        // category 1: beach properties
        if (getPeldeVanHostActivity().category == 1) {
            Debug.e(TAG, "beach property api section");
            Log.d("jdoe", "in home");
            callApiGetProperty();
        } else {
            Debug.e(TAG, "watersports api section");
            callApiGetWaterSportsApi();
        }
        checkPropertyBookingStatus();
    }

    /**
     * The same fragment handles both connection success and failure, so onConnected and
     * onConnectionFailed below are the only entry points after connect().
     */
    protected synchronized void buildGoogleApiClient() {
        Debug.i(TAG, "Building GoogleApiClient");
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * The interval and fastest interval are both 10000 ms, and the smallest displacement is 500 m,
     * so a new fix is delivered only after the device has moved at least 500 m, and never more
     * than once every 10 s.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setSmallestDisplacement(UPDATE_INTERVAL_DISTANCE);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }

    /**
     * Wraps the one request built above, so the settings check tests exactly the priority and
     * intervals that startLocationUpdates later uses.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest).setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    protected void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, mLocationSettingsRequest);
        result.setResultCallback(this);
    }

    /**
     * Returns silently without fine-location permission; onConnected and
     * onRequestPermissionsResult are the paths that ask for it. Once the status of the update
     * request arrives, the flag is set whatever the status says, and a distance run is attempted
     * through calculateDistance's gates.
     */
    public void startLocationUpdates() {
        try {
            // The permission check has to come before requestLocationUpdates, which the platform
            // rejects without the grant.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    mRequestingLocationUpdates = true;
                    calculateDistance();
                }
            });
        } catch (Exception ex) {
            Debug.e(TAG, "exception in location update:" + ex.toString());
        }
    }

    /**
     * The static flag is cleared only when the removal result comes back, so for a short time
     * after this call it still reads true.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                mRequestingLocationUpdates = false;
            }
        });
    }

    /**
     * Turns side-menu swiping off while the map is shown and back on for the list, then swaps the
     * visible child in the shared container.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radio_list:
                getPeldeVanHostActivity().SetMenuSwipeEnable();
                loadFragmentInSubContainer(FRAG_PROPERTY_LIST);
                break;
            case R.id.radio_map:
                getPeldeVanHostActivity().SetMenuSwipeDisable();
                loadFragmentInSubContainer(FRAG_PROPERTY_MAP);
                break;
        }
    }

    /**
     * Unlike the beach call, this does not clear earlier property rows first; the result comes
     * back through onResponse with code 8, which also dismisses the progress dialog shown here.
     */
    private void callApiGetWaterSportsApi() {
        Log.d("jdoe", "callApiGetWaterSportsApi");
        // Offline devices get an alert and no request, so the progress dialog is never shown and
        // no response arrives.
        if (Utility.isConnected(getActivity())) {
            getPeldeVanHostActivity().showProgressDialog();
            getRealmHelper().getTotalRecordsInTable(ROWaterSportsPropertyMessage.class);
            try {
                Attribute attributes = new Attribute();
                attributes.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attributes, FragmentHome.this);
                // 8: water sports request
                getPropertyTask = webserviceWrapper.new WebserviceCaller().execute(WebConstants.GET_WATERSPORTS);
            } catch (Exception ex) {
                Debug.i(TAG + "Error:::", ex.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Clears the user's stored property data before fetching, so the Realm tables are rebuilt from
     * this response alone.
     */
    private void callApiGetProperty() {
        if (Utility.isConnected(getActivity())) {
            getPeldeVanHostActivity().showProgressDialog();
            getRealmHelper().clearUserPropertyToRealm();
            getRealmHelper().getTotalRecordsInTable(ROGetPropertyMessage.class);
            try {
                Log.d("jdoe", "callApiGetProperty");
                Attribute attributes = new Attribute();
                attributes.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attributes, FragmentHome.this);
                // 1: beach property request
                getPropertyTask = webserviceWrapper.new WebserviceCaller().execute(WebConstants.GET_PROPERTY);
            } catch (Exception ex) {
                Debug.i(TAG + "Error:::", ex.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Takes the booking id from the query of a deep link saved on the application class; for
     * example, a query of booking_id=42 sends "42". With no deep link it sends the empty string,
     * and with a link that lacks the parameter, getQueryParameter yields null.
     */
    private void checkPropertyBookingStatus() {
        String query_data = "";
        if (PeldeVan.deepLinkData != null) {
            query_data = Uri.parse(PeldeVan.deepLinkData).getQueryParameter("booking_id");
        }
        callApiCheckBookingStatus(query_data);
    }

    /**
     * Sends the confirmation code together with the stored user id; the reply is routed to
     * onResponseCheckStatusDisplayPopup through code 75.
     */
    private void callApiCheckBookingStatus(String confirmation_no) {
        if (Utility.isConnected(getActivity())) {
            try {
                Attribute attributes = new Attribute();
                attributes.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attributes.setConfirmation_code(confirmation_no);
                attributes.setCustomer_id(PreferenceData.getStringPrefs("prefUserId", getActivity()));
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attributes, FragmentHome.this);
                // 75: booking status check
                getPropertyTask = webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_CHECK_STATUS_TO_DISPLAY_POPUP);
                // Cleared only after the request has started, so a later loadPropertyData sends an
                // empty code instead of checking the same deep-linked booking again; an offline
                // device keeps the link for the next attempt.
                PeldeVan.deepLinkData = null;
            } catch (Exception ex) {
                Debug.i(TAG + "Error:::", ex.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Wires the list/map toggle and the filter icon, and sets the toggle labels from strings
     * fetched from the network.
     */
    private void initViews(View view) {

        segmentedGroup = (SegmentedGroup) view.findViewById(R.id.segment_list_map);
        radioList = (RadioButton) view.findViewById(R.id.radio_list);
        radioMap = (RadioButton) view.findViewById(R.id.radio_map);

        // The listener is attached before the initial check, so any change that check() makes is
        // delivered to onCheckedChanged.
        segmentedGroup.setOnCheckedChangeListener(this);
        segmentedGroup.check(R.id.radio_list);

        radioList.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_list_home"));
        radioMap.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_map_home"));

        ivFilter = (ImageView) view.findViewById(R.id.iv_filter);
        ivFilter.setOnClickListener(onClickListener);
        // Categories 1 and 2 both show the filter icon; any other category leaves the visibility
        // set in the layout.
        int category = getPeldeVanHostActivity().category;
        switch (category) {
            case 1:
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivFilter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * On first use a child is added to the shared container under a tag; once added it goes
     * through showHideFragment instead of being added again. Failures from the fragment manager
     * are logged and swallowed.
     */
    private void loadFragmentInSubContainer(int index) {
        try {
            switch (index) {
                case 1:
                    Log.d("jdoe", "loadFragmentInSubContainer");
                    if (propertyListFragment != null) {
                        if (propertyListFragment.isAdded()) {
                            showHideFragment(propertyMapFragment);
                        } else {
                            // The tags used here are the ones setUpData and filterData look up, so
                            // they must stay identical in all three places.
                            getFragmentManager().beginTransaction().add(R.id.fl_container_beachlist, propertyListFragment,
                                    "fragmentBeachList").commit();
                        }
                    }

                    break;
                case 2:
                    if (propertyMapFragment != null) {
                        if (propertyMapFragment.isAdded()) {
                            showHideFragment(propertyMapFragment);
                        } else {
                            getFragmentManager().beginTransaction().add(R.id.fl_container_beachlist, propertyMapFragment,
                                    "fragmentBeachMap").commit();
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            Debug.d(TAG, "loadFragmentin beach home Exception" + ex.toString());
        }
    }

    /**
     * The progress dialog is dismissed for every response, including the booking check that never
     * showed it. The response is then dispatched on the code given to execute: 1 beach, 8 water
     * sports, 75 booking status. Other codes are ignored.
     */
    @Override
    public void onResponse(int responseCode, Object response, Exception exception) {
        try {
            getPeldeVanHostActivity().dismissProgressDialog();
            switch (responseCode) {
                case 1:
                    Log.d("jdoe", "WebConstants.GET_PROPERTY::");
                    onResponseGetProperty(response, exception);
                    break;
                case 8:
                    Log.d("jdoe", "WebConstants.GET_WATERSPORTS::");
                    onResponseGetWaterSportsProperty(response, exception);
                    break;
                case 75:
                    onResponseCheckStatusDisplayPopup(response, exception);
                    break;
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponse Exception : " + ex.toString());
        }
    }

    /**
     * Proceeds only when both usr_error and dev_error are empty strings; otherwise the host shows
     * the error. An empty message array changes nothing in Realm and triggers no refresh.
     */
    private void onResponseGetWaterSportsProperty(Object response, Exception exception) {
        try {
            // A null response throws here, and the catch below turns it into the generic error
            // toast.
            String responseStr = response.toString();
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getString("usr_error").equals("") && jsonObject.getString("dev_error").equals("")) {
                JSONArray array = jsonObject.optJSONArray("message");
                if (array.length() > 0) {
                    //clear image table from previous data
                    getRealmHelper().clearImagesTable(ROWaterSportsImages.class);
                    // Both water-sports image and activity tables are emptied before the loop, so
                    // the rows re-added from this response are the only ones left.
                    getRealmHelper().clearImagesTable(ROWaterSportActivities.class);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        /*-----realm section---------*/
                        getPeldeVanHostActivity().getRealmObject().addWaterSportsPropertyMessageToRealm(object);
                    }
                    // If location updates are already running, distances are computed before the
                    // refresh; otherwise the children are refreshed right away without distances.
                    if (mRequestingLocationUpdates) {
                        new AsyncTackCalculateWaterSportDistance().execute();
                    } else {
                        setUpData();
                    }
                }
            } else {
                getPeldeVanHostActivity().handleErrorResponse(jsonObject.getString("usr_error"), jsonObject.getString("dev_error"));
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponseGetWaterSportsProperty Exception : " + ex.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the water-sports handler, but it clears only the property image table before
     * the rows are re-added.
     */
    private void onResponseGetProperty(Object response, Exception exception) {
        try {
            Log.d("jdoe", "onResponseGetProperty::");
            String responseStr = response.toString();
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getString("usr_error").equals("") && jsonObject.getString("dev_error").equals("")) {
                JSONArray array = jsonObject.optJSONArray("message");
                if (array.length() > 0) {
                    //clear image table from previous data
                    getRealmHelper().clearImagesTable(ROPropertiesImages.class);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        /*-----realm section---------*/
                        getPeldeVanHostActivity().getRealmObject().addGetPropertyMessageToRealm(object);
                    }
                    if (mRequestingLocationUpdates) {
                        Log.d("jdoe", "mRequestingLocationUpdates::");
                        // The host's current coordinates are written to preferences before the
                        // distance run that reads them.
                        saveUserLastLocation();
                        new AsyncTackCalculatePeldevanDistance().execute();
                    } else {

                        Log.d("jdoe", "in else setup data::");
                        setUpData();
                    }
                }
            } else {
                getPeldeVanHostActivity().handleErrorResponse(jsonObject.getString("usr_error"), jsonObject.getString("dev_error"));
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponseGetProperty Exception : " + ex.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other handlers, this receives an already-parsed CheckPropertyBookingResponse and
     * not JSON text, and only the first property in its list is used.
     */
    private void onResponseCheckStatusDisplayPopup(Object response, Exception exception) {
        Debug.v(TAG, "Response  onResponseCheckStatusDisplayPopup : " + response.toString());
        try {
            CheckPropertyBookingResponse bookingResponse = (CheckPropertyBookingResponse) response;
            if (bookingResponse.getStatus_code().equals("200")
                    && bookingResponse.getUsr_error().equals("") && bookingResponse.getDev_error().equals("")) {
                if (bookingResponse.getPropertyList().size() > 0) {
                    PropertyDetail propertyDetail = bookingResponse.getPropertyList().get(0);

                    if (propertyDetail != null) {
                        // A popup is shown only for a booking/user pair not yet in Realm history,
                        // with the user id defaulting to "0". For example, booking "42" for user
                        // "7" with no history row and is_menu_available "1" shows the popup and
                        // then stores (42, 7), so the next response stays quiet.
                        boolean status = getRealmHelper().checkBookingHistoryFromId(Integer.parseInt(propertyDetail.getBooking_id()),
                                Integer.parseInt(PreferenceData.getStringPrefs("prefUserId", getActivity(), "0")));
                        if (!status && propertyDetail.getIs_menu_available().equals("1")) {
                            propertyListFragment.showWelcomePopup(propertyDetail);
                            getRealmHelper().addBookingHistory(Integer.parseInt(propertyDetail.getBooking_id()), Integer.parseInt(PreferenceData.getStringPrefs("prefUserId", getActivity(), "0")));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric booking or user id throws NumberFormatException; it lands here and is
            // only printed.
            e.printStackTrace();
        }
    }

    /**
     * A run starts only when the last web task exists and has FINISHED and no distance task has
     * ever set isCalculate; categories other than 1 and 2 start nothing.
     */
    public void calculateDistance() {
        Debug.v(TAG, "calculateDistance : called ");
        if (getPropertyTask != null && (getPropertyTask.getStatus() == AsyncTask.Status.FINISHED) && !isCalculate) {
            // category 1: beach, category 2: water sports
            switch (getPeldeVanHostActivity().category) {
                case 1:
                    new AsyncTackCalculatePeldevanDistance().execute();
                    break;
                case 2:
                    new AsyncTackCalculateWaterSportDistance().execute();
                    break;
            }
        }
    }

    /**
     * Persists the host's current coordinates as strings; the water-sports path does not call
     * this.
     */
    private void saveUserLastLocation() {
        Log.d("jdoe", "saveUserLastLocation::");
        PreferenceData.setStringPrefs("prefLatitude", getPeldeVanHostActivity(), String.valueOf(getPeldeVanHostActivity().user_latitude));
        PreferenceData.setStringPrefs("prefLongitude", getPeldeVanHostActivity(), String.valueOf(getPeldeVanHostActivity().user_longitude));
    }

    /**
     * Uses its own RealmHelper because the work runs off the main thread and a Realm instance is
     * tied to the thread that opened it; destroy releases it after the loop.
     */
    private class AsyncTackCalculatePeldevanDistance extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            Log.d("jdoe", "AsyncTackCalculatePeldevanDistance::");
            try {
                isCalculate = true;
                RealmHelper helper = new RealmHelper(getPeldeVanHostActivity());
                RealmResults<ROGetPropertyMessage> results = helper.getBeachPropertyMessageRealmResults();
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).getProperty_id().equalsIgnoreCase("754")) {
                        Log.i(TAG, "doInBackground: " + results.get(i).getProperty_id());
                    }
                    // Each row is fetched again by id, and that managed copy is the object updated
                    // inside the transaction.
                    ROGetPropertyMessage message = helper.getPropertyDetails(results.get(i).getProperty_id());

                    // distanceBetween writes the metre distance into element 0, and only that
                    // element is read, so one slot is enough.
                    float[] results1 = new float[1];
                    //add property latitude and longitude and user current latitude and longitude
                    if (message.getLatitude() != null && !message.getLatitude().equals("")
                            && message.getLongitude() != null && !message.getLongitude().equals("")) {
                        // Rows with a null or empty latitude or longitude are skipped; a
                        // coordinate that is not numeric throws, and the catch ends the remaining
                        // rows for this run.
                        Location.distanceBetween(getPeldeVanHostActivity().user_latitude, getPeldeVanHostActivity().user_longitude,
                                Double.parseDouble(message.getLatitude()), Double.parseDouble(message.getLongitude()), results1);
                        //results in KM
                        float mtToKm = results1[0] / 1000;

                        // One transaction per row commits each distance on its own, so rows
                        // written before an exception stay saved.
                        helper.realm.beginTransaction();
                        message.setUser_distance(String.valueOf(mtToKm));
                        helper.realm.copyToRealmOrUpdate(message);
                        helper.realm.commitTransaction();
                    }
                }
                helper.destroy();
            } catch (Exception ex) {
                Debug.e(TAG, "AsyncTackCalculatePeldevanDistance Exception" + ex.toString());
            }
            return null;
        }

        /**
         * onPostExecute runs on the main thread after all writes are committed, so the children
         * read the new distances.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            /*update task*/
            setUpData();
        }
    }

    /**
     * Mirrors the beach task for water-sports rows, looking each row up again with getWaterSport
     * before writing its distance.
     */
    private class AsyncTackCalculateWaterSportDistance extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                isCalculate = true;
                RealmHelper helper = new RealmHelper(getPeldeVanHostActivity());
                RealmResults<ROWaterSportsPropertyMessage> results = helper.getWaterSportsMessageRealmResults();
                for (int i = 0; i < results.size(); i++) {
                    // The id from the result set is used to fetch the managed row that receives
                    // the distance.
                    ROWaterSportsPropertyMessage message = helper.getWaterSport(results.get(i).getProperty_id());
                    float[] result1 = new float[1];
                    if (message.getLatitude() != null && !message.getLatitude().equals("")
                            && message.getLongitude() != null && !message.getLongitude().equals("")) {
                        Location.distanceBetween(getPeldeVanHostActivity().user_latitude, getPeldeVanHostActivity().user_longitude,
                                Double.parseDouble(message.getLatitude()), Double.parseDouble(message.getLongitude()), result1);
                        //results in KM
                        float mtToKm = result1[0] / 1000;
                        Debug.e(TAG, "The distance is::" + mtToKm);
                        helper.realm.beginTransaction();
                        message.setUser_distance(String.valueOf(mtToKm));
                        helper.realm.copyToRealmOrUpdate(message);
                        helper.realm.commitTransaction();
                    }
                }
                helper.destroy();
            } catch (Exception ex) {
                Debug.e(TAG, "AsyncTackCalculateWaterSportDistance Exception" + ex.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            /*update task*/
            setUpData();
        }
    }

    /**
     * Refreshes only children already attached under their tags, so a map never opened is skipped;
     * the map also replots after its data is reloaded.
     */
    public void setUpData() {
        Log.d("jdoe", "setUpData");
        try {
            FragmentPropertyList propertyListFragment = (FragmentPropertyList) getFragmentManager().findFragmentByTag("fragmentBeachList");
            if (propertyListFragment != null) {
                propertyListFragment.setUpData();
            }
            FragmentPropertyMap fragmentPropertyMap = (FragmentPropertyMap) getFragmentManager().findFragmentByTag("fragmentBeachMap");
            if (fragmentPropertyMap != null) {
                fragmentPropertyMap.setUpData();
                fragmentPropertyMap.plotMap();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Debug.e(TAG, "setUpData Exception" + ex.toString());
        }
    }

    /**
     * Passes the same filter list to whichever children are attached; the filter screen opened
     * from the icon is what feeds this.
     */
    public void filterData(ArrayList<String> filterData) {
        FragmentPropertyList propertyListFragment = (FragmentPropertyList) getFragmentManager().findFragmentByTag("fragmentBeachList");
        if (propertyListFragment != null) {
            propertyListFragment.filterData(filterData);
        }
        FragmentPropertyMap fragmentPropertyMap = (FragmentPropertyMap) getFragmentManager().findFragmentByTag("fragmentBeachMap");
        if (fragmentPropertyMap != null) {
            fragmentPropertyMap.filterData(filterData);
        }
    }

    /**
     * Toggles the given fragment: hidden becomes shown and shown becomes hidden, in a single
     * committed transaction.
     */
    public void showHideFragment(Fragment fragment) {

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (fragment.isHidden()) {
            ft.show(fragment);
            Debug.e("hidden", "Show");
        } else {
            ft.hide(fragment);
            Debug.e("Shown", "Hide");
        }
        ft.commit();
    }

    /*--------------------Google api Client---------------------------------*/

    // boolean flag to toggle periodic location updates
    public static Boolean mRequestingLocationUpdates = false;

    // whether updates were running when the fragment last paused
    private boolean mResumeLocationUpdates = false;

    /**
     * Stays null until the first fix or last-known location arrives; onConnected asks for the last
     * location only while this is null.
     */
    public Location mCurrentLocation;
    /**
     * Set in onLocationChanged from the device clock in the default locale's time format.
     */
    public String mLastUpdateTime;

    // Location update interval in milliseconds and smallest displacement in meters
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long UPDATE_INTERVAL_DISTANCE = 500;

    // Fastest updates interval in milliseconds
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Constant used in the location settings dialog.
     */
    public static final int REQUEST_CHECK_SETTINGS = 0x1;

    // Keys for storing activity state in the Bundle.
    public final static String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    public final static String KEY_LOCATION = "location";
    public final static String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    public LocationRequest mLocationRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    public LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Restarting updates here covers a reconnect after onStop, when onResume had already run
     * before the client connected.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Debug.i(TAG, "Connected to GoogleApiClient");
        // After onStop the client reconnects only after onResume ran, so updates that were
        // running at the last pause start again here.
        if (mResumeLocationUpdates) {
            startLocationUpdates();
        }
        if (mCurrentLocation == null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the case matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                Debug.e(TAG, "asking for runtime perm");
            } else {
                // getLastLocation may return null when no fix is known, and updateLocationUI then
                // changes nothing.
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                updateLocationUI();
            }
        }
    }

    /**
     * After a grant, the last known location is fetched, a distance run may start, and periodic
     * updates begin; after a denial or cancellation a toast is shown and no updates start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        Debug.e(TAG, "asking for runtime perm");
                    } else {
                        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        updateLocationUI();
                        // calculateDistance starts a run only if the web task has finished and no
                        // run has started, while updateLocationUI above starts one
                        // unconditionally.
                        calculateDistance();
                        startLocationUpdates();
                    }
                } else {
                    //toast
                    Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "error_location_denied"), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * A null location, such as getLastLocation with no known fix, leaves everything unchanged.
     * Otherwise the host coordinates and saved preferences are updated and a distance run is
     * started, water sports in category 2 and beach otherwise, without checking isCalculate.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            getPeldeVanHostActivity().user_latitude = mCurrentLocation.getLatitude();
            getPeldeVanHostActivity().user_longitude = mCurrentLocation.getLongitude();
            //save to preferences
            PreferenceData.setStringPrefs("prefLatitude", getPeldeVanHostActivity(), String.valueOf(getPeldeVanHostActivity().user_latitude));
            PreferenceData.setStringPrefs("prefLongitude", getPeldeVanHostActivity(), String.valueOf(getPeldeVanHostActivity().user_longitude));
            Debug.i("mapdata", "user lat=" + getPeldeVanHostActivity().user_latitude + "long=" + getPeldeVanHostActivity().user_longitude);
            if (getPeldeVanHostActivity().category == 2) {
                new AsyncTackCalculateWaterSportDistance().execute();
            } else {
                new AsyncTackCalculatePeldevanDistance().execute();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Debug.i(TAG, "Connection suspended");
    }

    /**
     * Each fix from requestLocationUpdates ends here, so every 500 m of movement triggers a new
     * distance run through updateLocationUI.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateLocationUI();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Debug.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    /**
     * Callback for checkLocationSettings. SUCCESS starts updates, which does nothing without
     * permission. RESOLUTION_REQUIRED opens the system settings dialog with code 0x1, reported to
     * the host activity. SETTINGS_CHANGE_UNAVAILABLE only logs.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Debug.i(TAG, "All location settings are satisfied.");
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Debug.i(TAG, "Location settings are not satisfied. Show the user a dialog toupgrade location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(getActivity(),
                            REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Debug.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Debug.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                break;
        }
    }

    /**
     * Null messages are ignored; otherwise the change goes straight to the list fragment field and
     * not through the tag lookup.
     */
    public void updatePeldeVanList(ROGetPropertyMessage getPropertyMessage) {
        if (getPropertyMessage != null) {
            propertyListFragment.updatePeldeVanList(getPropertyMessage);
        }
    }

    /**
     * Same as the beach update, but for a water-sports row, also delivered only to the list
     * fragment.
     */
    public void updateWaterSportList(ROWaterSportsPropertyMessage waterSportsPropertyMessage) {
        if (waterSportsPropertyMessage != null) {
            propertyListFragment.updateWaterSportList(waterSportsPropertyMessage);
        }
    }
}
