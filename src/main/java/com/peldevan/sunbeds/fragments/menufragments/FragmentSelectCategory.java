/*
 * Shows the start menu of the host activity with three tiles: two clear the host's shared filters
 * and switch it to its beach home screen with a category value of 1 or 2, and one opens the
 * restaurant dashboard activity. When the view is built, it may ask the server, through
 * web-service request 41, whether the installed version code is current. It answers with an
 * optional or a forced update dialog that links to the store. Postponing an optional update
 * schedules a one-day alarm and flips shared preferences that gate the next check. A separate
 * chain of methods reads the device location, asking for settings changes or runtime permission
 * first and handing updates to the host activity as its LocationListener.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.peldevan.R;
import com.peldevan.common.helpers.GPSTracker;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.session.UserSession;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.sunbeds.NotificationReceiver.NotificationMessage;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentSelectCategory extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    private static final String TAG = "FragmentSelectCategory";
    private LocationManager locationManager = null;
    private View view;
    private RelativeLayout relLayPeldeVan, relLayRestaurant, relLayWatersport;
    private TextView txtViewRestaurant, txtViewPeldevan;
    UserSession userSession;
    /**
     * Request code for the single fine-location request sent through the activity in
     * EnableRuntimePermission; onRequestPermissionsResult in this fragment does not match it.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Zero in both coordinates means no fix yet; checkLocationAvailableOrNot uses that pair to
     * decide whether to start a fresh lookup.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * Becomes true when the user is sent to a settings screen, and false when permission is denied
     * or GPS is off.
     */
    boolean isAskedPermission = false;
    /**
     * Static, so it outlives this fragment instance: once the server reports no update, later
     * views in the same process skip the version check. An optional update leaves it false.
     */
    private static Boolean isVersionUptodate = false;
    public static FragmentSelectCategory newInstance() {
        return new FragmentSelectCategory();
    }
    /**
     * Request code for the fine and coarse pair asked in askLocationPermission;
     * onRequestPermissionsResult matches it by the literal 2910.
     */
    private int PERMISSION_CODE__LOCATION = 2910;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_selectcategory, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs for each created view, so the version check fires whenever this menu is rebuilt while
     * the preference isNotificationExpire (default true) is true and no earlier response marked
     * the version current. The restaurant tile gets its own listener because it starts another
     * activity instead of switching fragments.
     */
    private void initView(View view) {
        // Check version; if not up to date, show alert popup to install the updated app.
        if (PreferenceData.getBooleanPrefs("isNotificationExpire",getActivity(),true) && !isVersionUptodate) {
            callCheckVersion();
        }

        getPeldeVanHostActivity().SetMenuSwipeDisable();

        relLayPeldeVan = view.findViewById(R.id.relLayPeldeVan);
        relLayRestaurant = view.findViewById(R.id.relLayRestaurant);
        relLayWatersport = view.findViewById(R.id.relLayWatersport);
        txtViewRestaurant = view.findViewById(R.id.txtViewRestaurant);
        txtViewPeldevan = view.findViewById(R.id.txtViewPeldevan);

        txtViewPeldevan.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_sunbeds"));
        txtViewRestaurant.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"restaurant"));

        relLayPeldeVan.setOnClickListener(onClickListener);
        relLayWatersport.setOnClickListener(onClickListener);
        relLayRestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRestaurantActivity();
            }
        });

        applyFonts();
    }

    /**
     * Tries a quick fix from GPSTracker first when both permissions are held, storing it in the
     * session only when both coordinates are non-zero. Only when both are still zero afterwards
     * does it start getCurrentLocation, so a pair such as (0.0, 12.5) is neither saved nor
     * refetched.
     */
    private void checkLocationAvailableOrNot() {
        if (checkIsPermissionGranted()) {
            GPSTracker gpsTracker = new GPSTracker(getActivity());
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            if (latitude != 0.0 && longitude != 0.0) {
                userSession.saveLocation(latitude, longitude);
            }
        }
        if (latitude == 0.0 && longitude == 0.0) {
            Log.d("tushar","latitude == 0.0 && longitude == 0.0");
            getCurrentLocation();
        } else {
            Log.d("tushar","else");
        }
    }

    /**
     * Shared by the sunbeds and watersport tiles. The host's filter lists and bundle data are
     * cleared before category is set, so the beach home screen opens without state left from the
     * other category. An id outside the two cases keeps the previous category but still loads the
     * screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            getPeldeVanHostActivity().arrayListFilterPropertyId.clear();
            getPeldeVanHostActivity().arrayListFilterStatusModel.clear();
            getPeldeVanHostActivity().clearAllBundleData();

            switch (view.getId()) {
                case R.id.relLayPeldeVan:
                    Log.d("tushar","in peldevan click");
                    getPeldeVanHostActivity().category = 1;
                    break;


                case R.id.relLayWatersport:
                    getPeldeVanHostActivity().category = 2;
                    break;
            }
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACHHOME);
        }
    };

    /**
     * Returns true only when fine and coarse location are both granted; either one alone counts as
     * not granted.
     */
    private Boolean checkIsPermissionGranted() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int checkSelfPermission1 = ContextCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only code 2910 from askLocationPermission is handled. It reads the current permission state
     * instead of grantResults, and both permissions must be granted for getCurrentLocation to run
     * again; otherwise the dialog's settings button leads to the app settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2910:
                int checkSelfPermission = ContextCompat.checkSelfPermission(
                        getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                int checkSelfPermission1 = ContextCompat.checkSelfPermission(
                        getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                if (checkSelfPermission == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission1 == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();

                } else {
                    //permission denied
                    isAskedPermission = false;
                    alertEnableLocation(getActivity().getString(R.string.title_gps),false);
                }
                break;
        }
    }

    /**
     * Tests the GPS provider only, after starting the progress indicator. With GPS off it asks the
     * user to open location settings. With GPS on but permission missing, it requests permission,
     * whose answer re-enters here through onRequestPermissionsResult. Otherwise getLocation starts
     * updates. Progress.stop is called on the first two branches, before a prompt appears.
     */
    private void getCurrentLocation() {
        Progress.start(getActivity());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSEnable) {

            Progress.stop();
            isAskedPermission = false;
            alertEnableLocation(getActivity().getString(R.string.title_gps),true);

        } else {
            if (!checkIsPermissionGranted()) {

                Progress.stop();
                askLocationPermission();
            } else {
                getLocation();
            }
        }
    }

    /**
     * Non-cancelable prompt. Dismiss falls back to the location last stored in userSession. The
     * settings button opens location source settings when isEnableLocation is true (GPS off) and
     * the application settings list when it is false (permission denied), and it marks
     * isAskedPermission.
     */
    void alertEnableLocation(String message,Boolean isEnableLocation) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton(getActivity().getString(R.string.title_dismiss), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        latitude = Double.valueOf(userSession.getlatitude());
                        longitude = Double.valueOf(userSession.getlongitude());
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getActivity().getString(R.string.title_go_to_setting), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (isEnableLocation) {
                            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } else {
                            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));
                        }
                        isAskedPermission = true;
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void askLocationPermission() {
        // Before API 23, location permissions are granted at install, so the lookup starts
        // directly; from 23 on, the answer comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSION_CODE__LOCATION);
        } else {
            getLocation();
        }
    }

    /**
     * Returns early only when fine and coarse are both denied, because the test joins them with
     * &&. The network provider is preferred, and GPS is used only when network is missing or off.
     * Updates are requested at most every 2000 ms and 2000 metres and go to the host activity,
     * which must implement LocationListener or the cast throws ClassCastException.
     */
    private void getLocation() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkLocationEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isNetworkLocationEnable || isGPSEnable) {
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && isNetworkLocationEnable) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 2000, 2000, (LocationListener) getActivity());
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) && isGPSEnable) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 2000, 2000, (LocationListener) getActivity());
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        }
    }

    private void applyFonts() {

        txtViewPeldevan.setTypeface(getTypeface().getSFUIText_Regular());
        txtViewRestaurant.setTypeface(getTypeface().getSFUIText_Regular());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Asks through the activity, so the answer goes to the activity's permission callback rather
     * than this fragment's onRequestPermissionsResult.
     */
    private void EnableRuntimePermission() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                RequestPermissionCode);
    }

    /**
     * Starts the restaurant dashboard as a separate activity on top of the host instead of
     * swapping fragments.
     */
    private void goToRestaurantActivity() {
        Log.d("tushar","in goToRestaurantActivity");
        Intent intent = new Intent(getPeldeVanHostActivity(), DashboardActivity.class);
        startActivity(intent);
    }

    /*****
     * Check version at server side
     ***/
    private void callCheckVersion() {
        // Package info for version check
        Log.d("tushar","callCheckVersion::");
        // Sends app type CA and the installed versionCode as text under request id 41; the answer
        // arrives later through onResponse. If reading package info throws, the error is logged
        // and no request is sent. Offline, only the offline alert is shown.
        if (Utility.isConnected(getActivity())) {
            try {
                Attribute attribute = new Attribute();
                attribute.setApp_type("CA");
                attribute.setVersion(String.valueOf(getPeldeVanHostActivity().getPackageManager().getPackageInfo(getPeldeVanHostActivity().getPackageName(), 0).versionCode));
                Log.d("tushar","callCheckVersion::" + String.valueOf(getPeldeVanHostActivity().getPackageManager().getPackageInfo(getPeldeVanHostActivity().getPackageName(), 0).versionCode));
                new WebserviceWrapper(getActivity(), attribute, FragmentSelectCategory.this).new WebserviceCaller()
                        .execute(41);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }
    /*****
     * Server Related tasks
     ***/
    @Override
    public void onResponse(int urlCode, Object response, Exception error) {
        // Only request id 41 is handled; exceptions thrown while handling it are caught and logged
        // here.
        switch (urlCode) {
            case 41: {
                try {
                    onResponseCheckVersion(response, error);
                } catch (Exception e) {
                    Debug.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
            }
        }
    }

    /**
     * Acts only when both the dev and user error strings are empty. The user message is compared,
     * ignoring case, with network-provided texts to tell update available from no update. For an
     * available update, the first entry of getMessage decides whether it is optional (no) or
     * forced (yes); any other value shows nothing.
     */
    private void onResponseCheckVersion(Object data, Exception error) {
        try {
            Log.d("tushar","object::"+data);
            Log.d("tushar","error::"+error);
            if (data != null) {
                MessageArrayResponseHandler messageArrayResponseHandler = (MessageArrayResponseHandler) data;
                if (messageArrayResponseHandler.getDev_error().equals("") && messageArrayResponseHandler.getUsrError().equals("")) {
                    if (messageArrayResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available")) || messageArrayResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available1"))) {
                        // An optional update keeps isVersionUptodate false, so the check repeats
                        // on later views until the user postpones and isNotificationExpire turns
                        // false.
                        if (messageArrayResponseHandler.getMessage().get(0).getIs_force_update().equalsIgnoreCase("no")) {
                            isVersionUptodate = false;
                            if (PreferenceData.getBooleanPrefs("isNotificationExpire",getActivity(),true)) {
                                alertUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                            }
                            Log.d("tushar","messageArrayResponseHandler.getMessage().get(0).getIs_force_update()::"+messageArrayResponseHandler.getMessage().get(0).getIs_force_update());

                        } else if (messageArrayResponseHandler.getMessage().get(0).getIs_force_update().equalsIgnoreCase("yes")) {
                            // The forced dialog is shown regardless of the isNotificationExpire
                            // preference.
                            alertForceUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                        }
                    } else if (messageArrayResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_update_available"))) {
                        // Marks the version current for this process and clears showNotification.
                        isVersionUptodate = true;
                        PreferenceData.setBooleanPrefs("showNotification", getPeldeVanHostActivity(), false);
                    }
                }
            } else {
                Debug.e(TAG, "onResponseCheckVersion api Exception : " + error.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(TAG, "onResponseCheckVersion Exception : " + e.toString());
        }
    }

    /**
     * Returns null without showing anything when the fragment is detached or not visible, for
     * example when the response arrives after leaving this screen. Button listeners are passed as
     * null and replaced once the dialog shows, so Update now opens the store without closing the
     * dialog, while Later schedules a reminder and then dismisses.
     */
    public AlertDialog alertUpdate(String strTitle, String strMsg) {
        if (getActivity() == null)
            return null;
        if (!isAdded() || !isVisible())
            return null;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getPeldeVanHostActivity());

        if (strTitle != null) {
            builder.setTitle(strTitle);
        }

        if (strMsg != null) {
            builder.setMessage(strMsg);
        }
        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), null);
        builder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_later"), null);

        final AlertDialog mAlertDialog = builder.create();
        // Dialog buttons exist only after show, which is why they are fetched here; a listener set
        // on the Button itself replaces the builder's dismiss-on-click behaviour.
        mAlertDialog.setOnShowListener(dialog -> {

            Button btUpdateNow = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btUpdateNow.setOnClickListener(v -> {
                openUpApp();
            });

            Button btUpdateLater = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btUpdateLater.setOnClickListener(v -> {
                setUpNotification();
                mAlertDialog.dismiss();
            });
        });

        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();

        return mAlertDialog;
    }

    /**
     * Same guards as alertUpdate, but with a single button that opens the store without dismissing
     * and no cancel by back key or outside touch, so the dialog stays up while the app remains on
     * this screen.
     */
    public AlertDialog alertForceUpdate(String strTitle, String strMsg) {
        if (getActivity() == null)
            return null;
        if (!isAdded() || !isVisible())
            return null;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getPeldeVanHostActivity());

        if (strTitle != null) {
            builder.setTitle(strTitle);
        }

        if (strMsg != null) {
            builder.setMessage(strMsg);
        }
        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), null);

        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button btUpdateNow = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btUpdateNow.setOnClickListener(v -> {
                    openUpApp();
                });
            }
        });
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();

        return mAlertDialog;
    }

    /**
     * Tries the store app's market URI for this package first. If no activity handles it, it falls
     * back to the store web page, and a failure there is only printed.
     */
    private void openUpApp() {
        String appName = "";

        try {
            appName = getPeldeVanHostActivity().getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException anfe) {
            try {
                appName = getPeldeVanHostActivity().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets showNotification, schedules a single wake-up broadcast to NotificationMessage one day
     * ahead, then sets isNotificationExpire false, which stops initView from running the version
     * check while that flag stays false.
     */
    private void setUpNotification() {

        PreferenceData.setBooleanPrefs("showNotification", getPeldeVanHostActivity(), true);
        AlarmManager alarmManager = (AlarmManager) getPeldeVanHostActivity().getSystemService(Context.ALARM_SERVICE);

        // Request code 0 with an equal intent yields the same PendingIntent each time, so
        // AlarmManager.set replaces an earlier pending reminder rather than adding a second one.
        Intent notificationIntent = new Intent(getPeldeVanHostActivity().getApplicationContext(), NotificationMessage.class);

        // time at which alarm will be scheduled here alarm is scheduled at 1 day from current time,
        // we fetch  the current time in milliseconds and added 1 day time
        // i.e. 24*60*60*1000= 86,400,000   milliseconds in a day

        long millisecondsInDay = System.currentTimeMillis() + (1000 * (24 * 60 * 60)) ;

        // The logged value is an absolute wall-clock time, not a duration. The product 1000 *
        // 86400 is int arithmetic and fits under Integer.MAX_VALUE (2,147,483,647) before joining
        // the long sum.
        Debug.i(TAG, "setUpNotification: " + millisecondsInDay);
        // create PendingIntent that holds your intent object.
        PendingIntent broadcast = PendingIntent.getBroadcast(getPeldeVanHostActivity(), 0, notificationIntent, 0);

        // one-shot alarm that wakes the device at the given wall-clock time
        alarmManager.set(
                AlarmManager.RTC_WAKEUP, millisecondsInDay,
                broadcast);
        // Written after scheduling, so the next initView skips the version check while the
        // reminder is pending.
        PreferenceData.setBooleanPrefs("isNotificationExpire",getActivity(),false);

    }
}
