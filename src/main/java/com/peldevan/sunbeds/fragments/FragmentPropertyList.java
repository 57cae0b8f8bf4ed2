/*
 * Shows a list of beach or water-sports properties in a RecyclerView, choosing which by the host
 * activity's category (1 or 2). Records come from the host activity's stored Realm results and are
 * copied into RealmList fields that both adapters are bound to, so each list is filled by clearing
 * it, adding records and then notifying the adapter. When a saved latitude and longitude both
 * exist the list is sorted by user distance, otherwise by average rating, highest first.
 * filterData narrows the list through the Realm helper, update methods swap single entries in
 * place, and a welcome dialog can lead into the property detail screen.
 */
package com.peldevan.sunbeds.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.peldevan.R;
import com.peldevan.sunbeds.adapter.BeachListAdapter;
import com.peldevan.sunbeds.adapter.WaterSportsListAdapter;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.webservice.model.PropertyDetail;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Lifecycle order matters: onCreateView builds the RecyclerView and adapters, and only then does
 * onActivityCreated fill the list, because the setup methods dereference rvPropertyList.
 */
public class FragmentPropertyList extends BaseFragment {

    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 10000L;
    public static final int REQUEST_CHECK_SETTINGS = 1;
    public static final long UPDATE_INTERVAL_DISTANCE = 500L;
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000L;
    /**
     * Static, so the value is shared by every instance of this fragment, not kept per screen.
     */
    public static Boolean mRequestingLocationUpdates = false;

    public String TAG = FragmentPropertyList.class.getSimpleName();
    Activity activity;
    boolean isEndReached;
    boolean mIsLoading;
    int page = 0, totalList = 0;
    int RQS_GooglePlayServices = 0;
    private Boolean isCalculate = false;

    public Location mCurrentLocation;
    public GoogleApiClient mGoogleApiClient;
    public String mLastUpdateTime;
    public LocationRequest mLocationRequest;
    public LocationSettingsRequest mLocationSettingsRequest;

    private RecyclerView rvPropertyList;
    private BeachListAdapter beachListAdapter;
    private WaterSportsListAdapter waterSportsListAdapter;
    LinearLayoutManager linearLayoutManager;


    public RealmResults<ROGetPropertyMessage> realmResultsGetProperty;
    public RealmResults<ROWaterSportsPropertyMessage> realmResultsWaterSportsProperty;
    /**
     * Both lists are created once and handed to the adapters in initViews, so they must be cleared
     * and refilled in place rather than reassigned, or the adapters would keep showing the old
     * list.
     */
    public RealmList<ROGetPropertyMessage> beachesList = new RealmList<>();
    public RealmList<ROWaterSportsPropertyMessage> watersportsList = new RealmList<>();


    public static FragmentPropertyList newInstance() {
        return new FragmentPropertyList();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The activity reference is kept only when the context really is an Activity;
            // otherwise the field stays as it was.
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beach_list, container, false);
        Log.d("devtrace", "FragmentPropertyList::");
        initViews(view);
        return view;
    }


    /**
     * Both adapters are built up front around the shared RealmLists, but neither is attached here;
     * setupBeachList or setupWaterSportsList chooses which one the RecyclerView shows.
     */
    private void initViews(View view) {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvPropertyList = view.findViewById(R.id.rv_propertyList);
        rvPropertyList.setHasFixedSize(true);
        rvPropertyList.setLayoutManager(linearLayoutManager);
        beachListAdapter = new BeachListAdapter(getActivity(), beachesList);
        waterSportsListAdapter = new WaterSportsListAdapter(getActivity(), watersportsList);


    }

    /**
     * Builds a cancelable dialog that greets the user by property name; its buttons depend on
     * whether the property offers a menu.
     */
    public void showWelcomePopup(final PropertyDetail propertyDetail) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.custom_popup);
        dialog.setCancelable(true);

        final Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The dialog takes 88% of the visible display width, truncated to an int: for a 1080-pixel
        // frame, 1080 × 0.88 = 950.4, giving 950; the height wraps its content.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.88f), ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textContent = dialog.findViewById(R.id.textContent);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);

        // Only the exact string "1" counts as having a menu; then OK opens the detail screen and
        // the other button reads as cancel. For any other value, OK is hidden and the remaining
        // button just reads "ok" and dismisses.
        if (propertyDetail.getIs_menu_available().equals("1")) {
            btnOk.setVisibility(View.VISIBLE);
            btnCancel.setText(getString(R.string.str_cancel));
            btnOk.setText(getString(R.string.msg_check_menu));
        } else {
            btnOk.setVisibility(View.GONE);
            btnCancel.setText(getString(R.string.ok));
        }


        textTitle.setText(getString(R.string.msg_welcome_user, propertyDetail.getProperty_name()));
        textContent.setText(getString(R.string.msg_welcome_content));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPropertyDetailScreen(propertyDetail);
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Reloads the stored property record by id and writes its id, name, package id and ban flag,
     * plus is_from_menu=true, into the host activity's shared bundle before loading the beach info
     * container, so the values are in place when that screen reads them.
     */
    private void openPropertyDetailScreen(PropertyDetail propertyDetail) {
        ROGetPropertyMessage getPropertyDetail = getRealmHelper().getPropertyDetails(propertyDetail.getProperty_id());
        getPeldeVanHostActivity().getBundle().putString("beachId", getPropertyDetail.getProperty_id());
        getPeldeVanHostActivity().getBundle().putString("beachName", getPropertyDetail.getName());
        getPeldeVanHostActivity().getBundle().putString("package_id", getPropertyDetail.getPackage_id());
        getPeldeVanHostActivity().getBundle().putString("is_ban", getPropertyDetail.getIs_ban());
        getPeldeVanHostActivity().getBundle().putBoolean("is_from_menu", true);
        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACH_INFO_CONTAINER);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here rather than in onCreateView's caller path because the host activity's category
        // and Realm data must be reachable and the views already built.
        setUpData();
        Log.d("devtrace", " onActivityCreated fragment property list::");


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }


    /**
     * Dispatches on the host category; any value other than 1 or 2 leaves the list untouched.
     */
    public void setUpData() {

        Debug.i(TAG, "setUpData: " + getPeldeVanHostActivity().category);
        Log.d("devtrace", " setu up data category::" + getPeldeVanHostActivity().category);

        // 1 = beaches, 2 = water sports
        switch (getPeldeVanHostActivity().category) {
            case 1:
                setupBeachList();
                break;
            case 2:
                setupWaterSportsList();
                break;
        }

    }

    /**
     * Scrolls back to the top first so the refreshed results start from the beginning. An empty
     * filter list is treated as clearing the filter and rebuilds the full list. This method only
     * notifies the adapter; attaching it is left to the setup methods.
     */
    public void filterData(ArrayList<String> filterList) {
        rvPropertyList.smoothScrollToPosition(0);
        switch (getPeldeVanHostActivity().category) {
            case 1: {
                if (filterList.size() > 0) {
                    // The list is emptied and the adapter notified before querying, so the view
                    // never shows stale rows while the filtered results are being added.
                    beachesList.clear();
                    beachListAdapter.notifyDataSetChanged();
                    realmResultsGetProperty = getRealmHelper().getSunbedsFilterData(filterList);

                    if (PreferenceData.getStringPrefs("prefLatitude", getActivity(), null) != null
                            && PreferenceData.getStringPrefs("prefLongitude", getActivity(), null) != null) {

                        // subList over the full range adds every filtered record to the adapter's
                        // list before the distance sort reorders it.
                        beachesList.addAll(realmResultsGetProperty.subList(0, realmResultsGetProperty.size()));
                        performPeldevanSort();
                    } else {
                        // Realm's sort returns a new sorted result set, so it must be reassigned
                        // before copying.
                        realmResultsGetProperty = realmResultsGetProperty.sort("average_rating", Sort.DESCENDING);
                        beachesList.addAll(realmResultsGetProperty.subList(0, realmResultsGetProperty.size()));
                    }
                    beachListAdapter.notifyDataSetChanged();


                    Toast.makeText(getActivity(), "Refreshed", Toast.LENGTH_SHORT).show();
                } else {
                    setupBeachList();
                }
                break;
            }
            case 2: {
                if (filterList.size() > 0) {
                    watersportsList.clear();
                    waterSportsListAdapter.notifyDataSetChanged();
                    realmResultsWaterSportsProperty = getRealmHelper().getWaterSportsFilterData(filterList);

                    if (PreferenceData.getStringPrefs("prefLatitude", getActivity(), null) != null
                            && PreferenceData.getStringPrefs("prefLongitude", getActivity(), null) != null) {
                        watersportsList.addAll(realmResultsWaterSportsProperty.subList(0, realmResultsWaterSportsProperty.size()));
                        performWatersportSort();
                    } else {
                        realmResultsWaterSportsProperty = realmResultsWaterSportsProperty.sort("average_rating", Sort.DESCENDING);
                        watersportsList.addAll(realmResultsWaterSportsProperty.subList(0, realmResultsWaterSportsProperty.size()));
                    }

                    waterSportsListAdapter.notifyDataSetChanged();
                } else {
                    setupWaterSportsList();
                }
                break;
            }
        }
    }


    public void setupBeachList() {

        Log.d("devtrace", "setupBeachList::");

        // Does nothing when the stored beach results are empty, leaving the previous list and
        // adapter as they were.
        if (getPeldeVanHostActivity().getRealmObject().getBeachPropertyMessageRealmResults().size() > 0) {
            beachesList.clear();
            realmResultsGetProperty = getPeldeVanHostActivity().getRealmObject().getBeachPropertyMessageRealmResults();

            if (PreferenceData.getStringPrefs("prefLatitude", getActivity(), null) != null
                    && PreferenceData.getStringPrefs("prefLongitude", getActivity(), null) != null) {
                Log.d("devtrace", "realmResultsGetProperty.size()::" + realmResultsGetProperty.size());
                beachesList.addAll(realmResultsGetProperty.subList(0, realmResultsGetProperty.size()));
                performPeldevanSort();
            } else {
                Log.d("devtrace", "realmResultsGetProperty else::");
                // Without a saved location there is no distance to sort by, so records are ordered
                // by average_rating descending.
                realmResultsGetProperty = realmResultsGetProperty.sort("average_rating", Sort.DESCENDING);
                beachesList.addAll(realmResultsGetProperty.subList(0, realmResultsGetProperty.size()));
            }

            // Property "71" is always moved to the top of the list
            ROGetPropertyMessage diwaDetail = getRealmHelper().getPropertyDetails("71");
            if (diwaDetail != null) {
                beachesList.remove(beachesList.indexOf(diwaDetail));
                // Removing and reinserting at index 0 shifts every other entry down by one while
                // keeping their sorted order.
                beachesList.add(0, diwaDetail);
            }
            Log.d("devtrace", "before set adapter::");
            // The beach adapter is attached here, which also replaces the water-sports adapter if
            // the category changed.
            rvPropertyList.setAdapter(beachListAdapter);
            beachListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sorts the beach list in place by user distance, ascending. A null or empty distance counts
     * as 0, so such entries sort ahead of all measured ones: distances "2.5", "", "1.0" come out
     * as "", "1.0", "2.5". A non-numeric distance string makes parseDouble throw
     * NumberFormatException.
     */
    private void performPeldevanSort() {
        Collections.sort(beachesList, new Comparator<ROGetPropertyMessage>() {
            @Override
            public int compare(ROGetPropertyMessage propertyMessage, ROGetPropertyMessage t1) {

                final Double price2 = (propertyMessage.getUser_distance() != null && !propertyMessage.getUser_distance().equals("")) ? Double.parseDouble(propertyMessage.getUser_distance()) : 0;
                final Double price3 = (t1.getUser_distance() != null && !t1.getUser_distance().equals("")) ? Double.parseDouble(t1.getUser_distance()) : 0;
                return price2.compareTo(price3);

            }
        });

    }

    /**
     * Sorts water-sports entries by user distance ascending, but unlike the beach sort, entries
     * with a null or empty distance go after every entry that has one. For "2.5", "", "1.0" the
     * order becomes "1.0", "2.5", "". Two entries both lacking a distance compare as equal, so
     * Collections.sort, being stable, keeps their relative order.
     */
    private void performWatersportSort() {
        Collections.sort(watersportsList, new Comparator<ROWaterSportsPropertyMessage>() {
            @Override
            public int compare(ROWaterSportsPropertyMessage propertyMessage, ROWaterSportsPropertyMessage t1) {
                Double price2 = 0.0;
                Double price3 = 0.0;

                if (propertyMessage.getUser_distance() != null && !propertyMessage.getUser_distance().equals("")) {
                    price2 = Double.valueOf(propertyMessage.getUser_distance());
                    if (t1.getUser_distance() != null && !t1.getUser_distance().equals("")) {
                        price3 = Double.valueOf(t1.getUser_distance());
                        return price2.compareTo(price3);
                    } else {
                        // Only the first entry has a distance, so it sorts ahead of the second.
                        return -1;
                    }

                } else {
                    // The first entry lacks a distance: it goes after a second that has one, and
                    // ties with a second that lacks one.
                    return (t1.getUser_distance() != null && !t1.getUser_distance().equals("")) ? 1 : 0;
                }
            }
        });
    }

    /**
     * Same flow as setupBeachList but for water sports, with no pinned entry; an empty stored
     * result set leaves the list unchanged.
     */
    public void setupWaterSportsList() {
        if (getPeldeVanHostActivity().getRealmObject().getWaterSportsMessageRealmResults().size() > 0) {
            watersportsList.clear();
            realmResultsWaterSportsProperty = getPeldeVanHostActivity().getRealmObject().getWaterSportsMessageRealmResults();

            if (PreferenceData.getStringPrefs("prefLatitude", getActivity(), null) != null
                    && PreferenceData.getStringPrefs("prefLongitude", getActivity(), null) != null) {
                watersportsList.addAll(realmResultsWaterSportsProperty.subList(0, realmResultsWaterSportsProperty.size()));
                performWatersportSort();
            } else {
                realmResultsWaterSportsProperty = realmResultsWaterSportsProperty.sort("average_rating", Sort.DESCENDING);
                watersportsList.addAll(realmResultsWaterSportsProperty.subList(0, realmResultsWaterSportsProperty.size()));
            }

            rvPropertyList.setAdapter(waterSportsListAdapter);
            waterSportsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces one beach entry with a freshly loaded copy from the Realm helper, looked up by
     * property id, keeping its position so the list order does not change. A null argument is
     * ignored.
     */
    public void updatePeldeVanList(ROGetPropertyMessage propertyMessage) {
        if (propertyMessage != null) {
            int position = beachesList.indexOf(propertyMessage);
            ROGetPropertyMessage rogetPropertyMessage = getRealmHelper().getPropertyDetails(propertyMessage.getProperty_id());

            // The entry is found by equality with the passed record, so the caller must pass an
            // object that is present in beachesList.
            beachesList.set(position, rogetPropertyMessage);
            beachListAdapter.notifyDataSetChanged();
        }

    }

    public void updateWaterSportList(ROWaterSportsPropertyMessage waterSportsPropertyMessage) {
        if (waterSportsPropertyMessage != null) {
            // Same in-place replacement as updatePeldeVanList, looked up by property id.
            int position = watersportsList.indexOf(waterSportsPropertyMessage);
            ROWaterSportsPropertyMessage waterSport = getRealmHelper().getWaterSport(waterSportsPropertyMessage.getProperty_id());

            // The whole adapter is notified rather than a single position, so every visible row is
            // rebound.
            watersportsList.set(position, waterSport);
            waterSportsListAdapter.notifyDataSetChanged();

        }
    }
}
