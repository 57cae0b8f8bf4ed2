/*
 * Shows stored beach or water-sports property records as markers on a Google map and opens a
 * detail screen when a marker's info window is tapped. When the view is created, a child map
 * fragment is added and its map requested asynchronously, while onActivityCreated loads the Realm
 * results for the host activity's category. Plotting needs both a ready map and loaded results, so
 * plotMap is called from onMapReady and again from filterData, and it does nothing while the map
 * is still null. Two marker-to-record tables let the info window adapter and the click listeners
 * find the record behind a tapped marker.
 */
package com.peldevan.sunbeds.fragments;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peldevan.R;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Hashtable;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentPropertyMap extends BaseFragment implements OnMapReadyCallback {

    public String TAG = FragmentPropertyMap.class.getSimpleName();
    /**
     * Null until onMapReady runs; every plot method needs it set, and plotMap is the only one that
     * checks.
     */
    private GoogleMap beachMap;
    /**
     * Stay 0.0 unless both location preferences exist, in which case the camera opens on latitude
     * 0, longitude 0.
     */
    private double user_latitude, user_longitude;
    /**
     * Assigned by setUpData or filterData and left null when the query returns nothing, which
     * makes the plot methods skip drawing.
     */
    public RealmResults<ROGetPropertyMessage> realmResultsMessages;
    public RealmResults<ROWaterSportsPropertyMessage> realmResultsWaterSportsMessages;

    /**
     * Filled as markers are added and read by the info window adapter and click listeners to
     * recover the record behind a marker.
     */
    private Hashtable<Marker, ROGetPropertyMessage> markersDataBeachProperty = new Hashtable<>();
    private Hashtable<Marker, ROWaterSportsPropertyMessage> markersDataWaterSports = new Hashtable<>();

    public static FragmentPropertyMap newInstance() {
        FragmentPropertyMap fragmentPropertyMap = new FragmentPropertyMap();
        return fragmentPropertyMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beach_map, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            FragmentManager fm;
            // Platform fragments gained getChildFragmentManager in API 17, so older devices nest
            // the map through the activity's manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                fm = getChildFragmentManager();
            } else {
                fm = getFragmentManager();
            }

            String latitudeString = PreferenceData.getStringPrefs("prefLatitude", getActivity(), null);
            String longitudeString = PreferenceData.getStringPrefs("prefLongitude", getActivity(), null);

            // Both values must be present; a non-numeric stored value throws in parseDouble, and
            // the catch below then skips creating the map.
            if (latitudeString != null && longitudeString != null) {
                user_latitude = Double.parseDouble(PreferenceData.getStringPrefs("prefLatitude", getActivity()));
                user_longitude = Double.parseDouble(PreferenceData.getStringPrefs("prefLongitude", getActivity()));
            }

            // Looking the map up by tag first keeps a recreated view from adding a second map
            // fragment.
            MapFragment mapFragment = (MapFragment) fm.findFragmentByTag("mapFragment");
            if (mapFragment == null) {
                mapFragment = new MapFragment();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(R.id.mapFragmentContainer, mapFragment, "mapFragment");
                fragmentTransaction.commit();
                // Runs the add now instead of waiting for the main loop, so the new map fragment
                // is attached in this same call.
                fm.executePendingTransactions();
            }

            // onMapReady is called back once the map is usable, which may come after
            // onActivityCreated has loaded the data.
            mapFragment.getMapAsync(this);

        } catch (Exception e) {
            Debug.e(TAG, "onViewCreated Exception" + e.toString());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        beachMap = googleMap;
        //Map Plotting of beached property
        plotMap();

    }

    /**
     * clear() removes every marker before redrawing. Category 1 plots peldevan properties, 2 plots
     * water sports, and any other value leaves the map empty.
     */
    public void plotMap() {
        if (beachMap != null) {
            beachMap.clear();
            switch (getPeldeVanHostActivity().category) {
                case 1:
                    plotPeldeVanMap();
                    break;
                case 2:
                    plotWaterSportMap();
                    break;
                default:
                    break;
            }
        }
    }

    public void plotPeldeVanMap() {
        if (realmResultsMessages != null) {
            Debug.i(TAG, "latitude: " + getPeldeVanHostActivity().user_latitude + "\n" + "longitude: " + getPeldeVanHostActivity().user_longitude);
            // Repeats the category check from plotMap, so the method also draws nothing when
            // called directly for another category or with empty results.
            if (getPeldeVanHostActivity().category == 1 && realmResultsMessages.size() > 0) {
                for (int indexLocation = 0; indexLocation < realmResultsMessages.size(); indexLocation++) {
                    // A record is kept unless both coordinates are empty; with only one empty,
                    // parseDouble throws and the catch drops just that record.
                    if (!Utility.validateString(realmResultsMessages.get(indexLocation).getLatitude()).equalsIgnoreCase("") || !Utility.validateString(realmResultsMessages.get(indexLocation).getLongitude()).equalsIgnoreCase("")) {
                        try {
                            // The adapter is replaced on each record, and each new instance
                            // inflates its own view; only the last one stays on the map.
                            beachMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                            LatLng sydney = new LatLng(Double.parseDouble(realmResultsMessages.get(indexLocation).getLatitude()), Double.parseDouble(realmResultsMessages.get(indexLocation).getLongitude()));
                            Marker marker = beachMap.addMarker(new MarkerOptions().position(sydney).title(realmResultsMessages.get(indexLocation).getName()).draggable(false).icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.ic_def_marker)));

                            markersDataBeachProperty.put(marker, realmResultsMessages.get(indexLocation));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Centres on the stored user position at zoom 10, not on the markers, and runs
                // even if every record was skipped.
                beachMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(user_latitude, user_longitude), 10.0f));

                beachMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        // The marker came from this plot, so its record is in the table; the
                        // fields below go into the shared bundle before the host activity switches
                        // containers.
                        ROGetPropertyMessage propertyMessages = markersDataBeachProperty.get(marker);

                        markersDataBeachProperty.get(marker).getProperties_images();

                        getBundle().putString("beachId", propertyMessages.getProperty_id());
                        getBundle().putString("beachName", propertyMessages.getName());
                        getBundle().putString("package_id", propertyMessages.getPackage_id());
                        getBundle().putString("is_ban", propertyMessages.getIs_ban());


                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_BEACH_INFO_CONTAINER);


                    }
                });

                beachMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Returning true consumes the tap, so the map skips its default of moving
                        // the camera to the marker, and the info window is shown here instead.
                        marker.showInfoWindow();
                        return true;
                    }
                });

            }
        }
    }

    public void plotWaterSportMap() {
        // Unlike the beach plot, this does not re-check the category, so plotMap is what keeps it
        // to category 2.
        if (realmResultsWaterSportsMessages != null && realmResultsWaterSportsMessages.size() > 0) {

            for (int indexLocation = 0; indexLocation < realmResultsWaterSportsMessages.size(); indexLocation++) {
                if (realmResultsWaterSportsMessages.get(indexLocation).getLatitude() != null && realmResultsWaterSportsMessages.get(indexLocation).getLongitude() != null) {
                    // A non-numeric coordinate is caught below, so only that record is skipped
                    // and the camera and listeners below are still set.
                    if (!realmResultsWaterSportsMessages.get(indexLocation).getLatitude().equalsIgnoreCase("") || !realmResultsWaterSportsMessages.get(indexLocation).getLongitude().equalsIgnoreCase("")) {
                        try {
                        beachMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                        LatLng sydney = new LatLng(Double.parseDouble(realmResultsWaterSportsMessages.get(indexLocation).getLatitude()), Double.parseDouble(realmResultsWaterSportsMessages.get(indexLocation).getLongitude()));
                        Marker marker = beachMap.addMarker(new MarkerOptions().position(sydney).title(realmResultsWaterSportsMessages.get(indexLocation).getName()).draggable(false).icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_def_marker)));
                        markersDataWaterSports.put(marker, realmResultsWaterSportsMessages.get(indexLocation));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // As with beaches, the camera uses the stored user position at zoom 10 whatever
            // markers were drawn.
            beachMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(user_latitude, user_longitude), 10.0f));

            beachMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    ROWaterSportsPropertyMessage propertyMessages = markersDataWaterSports.get(marker);

                    // Booking opens in three cases: no VIP code, an empty VIP code, or a non-empty
                    // code with is_vip equal to "1". For example, code "X1" with is_vip "0" shows
                    // the alert instead.
                    if (propertyMessages.getVip_code() != null) {
                        if (!propertyMessages.getVip_code().equalsIgnoreCase("")) {
                            if(propertyMessages.getIs_vip().equalsIgnoreCase("1")){
                                getBundle().putString("watersportsId", propertyMessages.getProperty_id());
                                getBundle().putString("watersportsName", propertyMessages.getName());

                                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);

                            }else{
                                // show alert for not allowing
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                // setCancelable(false) means back or an outside tap will not close
                                // the dialog; only the Ok button dismisses it.
                                builder.setMessage("You are not allowed to make booking for this property")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } else {
                            getBundle().putString("watersportsId", propertyMessages.getProperty_id());
                            getBundle().putString("watersportsName", propertyMessages.getName());

                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                        }
                    } else {
                        getBundle().putString("watersportsId", propertyMessages.getProperty_id());
                        getBundle().putString("watersportsName", propertyMessages.getName());

                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_INFO_CONTAINER);
                    }

                }
            });

            beachMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.showInfoWindow();
                    return true;
                }
            });

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onViewCreated, but the map may not be ready yet, so data
        // loading here and plotting in onMapReady can finish in either order.
        getPeldeVanHostActivity().SetMenuSwipeDisable();
        // A non-empty filter status list means a filter is active, so only the filtered property
        // ids are loaded and plotted; otherwise all records are loaded.
        if (getPeldeVanHostActivity().arrayListFilterStatusModel.size() > 0) {
            filterData(getPeldeVanHostActivity().arrayListFilterPropertyId);
        } else {
            setUpData();
        }

    }

    public void setUpData() {
        // Any category other than 1 loads water sports, although plotMap only draws category 2.
        if (getPeldeVanHostActivity().category == 1) {
            // The query is run once for the size check and again for the assignment; when it is
            // empty the field keeps its previous value, possibly null.
            if (getRealmHelper().getBeachPropertyMessageRealmResults().size() > 0) {
                // No plotMap call follows, so these results are drawn when onMapReady fires or on
                // the next plotMap call.
                realmResultsMessages = getRealmHelper().getBeachPropertyMessageRealmResults();
            }
        } else {
            if (getRealmHelper().getWaterSportsMessageRealmResults().size() > 0) {
                realmResultsWaterSportsMessages = getRealmHelper().getWaterSportsMessageRealmResults();
                Debug.e(TAG, "watersports property  map size= " + realmResultsWaterSportsMessages.size());
            }
        }
    }

    public void filterData(ArrayList<String> propertyId) {
        switch (getPeldeVanHostActivity().category) {
            case 1:
                // An empty id list leaves the previous results in place, so plotMap below redraws
                // the same markers.
                if (propertyId.size() > 0) {
                    realmResultsMessages = getRealmHelper().getSunbedsFilterData(propertyId);
                }
                break;
            case 2:
                if (propertyId.size() > 0) {
                    realmResultsWaterSportsMessages = getRealmHelper().getWaterSportsFilterData(propertyId);
                }
                break;
            default:
                break;
        }
        // Clears the map and redraws from the chosen results; before onMapReady this does nothing
        // and the map is drawn once it is ready.
        plotMap();
    }

    /**
     * Returning a view from getInfoWindow replaces the whole default info window, frame included,
     * so getInfoContents is not used while that view is non-null.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private View view;

        public CustomInfoWindowAdapter() {
            // Inflated once per adapter with no parent, and the same view is refilled for every
            // marker this adapter shows.
            view = getActivity().getLayoutInflater().inflate(R.layout.custom_mapinfo_window, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {

            TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            TextView tv_title_distance = (TextView) view.findViewById(R.id.tv_title_distance);
            TextView tv_beachname = (TextView) view.findViewById(R.id.tv_beachname);

            tv_distance.setTypeface(getTypeface().getSFUIText_Regular());
            tv_title_distance.setTypeface(getTypeface().getSFUIText_Regular());
            tv_beachname.setTypeface(getTypeface().getSFUIText_Bold());

            // The table is chosen by the current category, so a marker must come from the plot of
            // that same category to find its record.
            if (getPeldeVanHostActivity().category == 1) {

                ROGetPropertyMessage beachPropertyMessage = markersDataBeachProperty.get(marker);

                tv_beachname.setText(beachPropertyMessage.getName());

                // The distance string is parsed and shown to two decimals with the localized km
                // label, e.g. "3.14159" becomes "3.14 km"; String.format uses the default locale,
                // so some devices show a comma. An empty distance shows "-".
                if (!beachPropertyMessage.getUser_distance().equals("")) {
                    String distanceStr = String.format("%.2f", Double.parseDouble(beachPropertyMessage.getUser_distance())) + " " + LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), "str_km");
                    tv_distance.setText(distanceStr);
                } else {
                    tv_distance.setText("-");
                }

            } else {

                ROWaterSportsPropertyMessage waterSportsPropertyMessage = markersDataWaterSports.get(marker);
                tv_beachname.setText(waterSportsPropertyMessage.getName());
                // Water sports use the same formatting, e.g. "12.5" becomes "12.50" plus the km
                // label.
                if (!waterSportsPropertyMessage.getUser_distance().equals("")) {
                    String distanceStr = String.format("%.2f", Double.parseDouble(waterSportsPropertyMessage.getUser_distance())) + " " + LanguageFetcher.getStringFromNetwork(getPeldeVanHostActivity(), "str_km");
                    tv_distance.setText(distanceStr);
                } else {
                    tv_distance.setText("-");
                }

            }
            // The shared view is returned after its text is updated, so the latest marker's values
            // always overwrite the previous ones.
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Only consulted when getInfoWindow returns null, which the method above does not do.
            return null;
        }

    }
}
