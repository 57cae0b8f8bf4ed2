/*
 * Shows restaurants as markers on a Google map and as a horizontal card list. The data comes from
 * a listing view model and can be filtered by name text, price name, "nearby" and "open now". At
 * start-up, onCreate binds the views, asks for the map asynchronously and tries to read a
 * location. It then takes coordinates and a price list from the launching intent and sends the
 * first request; without a "latitude" extra the screen closes instead. Each search or filter
 * action rebuilds the shared jsonObject from the current field state and calls the API, and the
 * observer passes the response to the success or failure handler. On success, each marker's tag
 * holds its restaurant's list index, so tapping a marker can highlight that restaurant and scroll
 * the cards to it.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peldevan.R;
import com.peldevan.common.helpers.GPSTracker;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.PriceInListingPageAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.RestaurantListingInMapAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.callback.RestaurantListingForMapCallBack;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListForMapModel;
import com.peldevan.mvvm.viewmodel.RestaurantListingViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listing callback, map-ready and marker-click interfaces itself, so the API
 * observer, the map fragment and marker taps all call back into this same instance.
 */
public class RestaurantLisrtingInMapActivity extends AppCompatActivity implements RestaurantListingForMapCallBack, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    @BindView(R.id.recyclerViewRestaurantList)
    RecyclerView recyclerViewRestaurantList;
    @BindView(R.id.edtTextSearch)
    EditText edtTextSearch;
    @BindView(R.id.recyclerViewPriceList)
    RecyclerView recyclerViewPriceList;
    LinearLayoutManager linearLayoutManager;
    /**
     * List given to the adapter when it is created; replaced by a new empty list when a response
     * has no restaurants.
     */
    ArrayList<RestaurantListForMapModel.Data.Restaurant> arrRestaurantList;
    RestaurantListingInMapAdapter restaurantListingAdapter;
    /**
     * Restaurants from the last non-empty response. Marker tags are indices into this list, so it
     * must stay the list the current markers were drawn from.
     */
    ArrayList<RestaurantListForMapModel.Data.Restaurant> arrAllRestaurantList;
    ArrayList<FilterValuesModel.Data.Price> arrPrices;
    /**
     * Sent as "price_name"; stays empty until setPriceIdForFilter is called.
     */
    String priceName = "";
    String searchText = "";
    /**
     * Page counter: set back to 0 by search and filter actions, and advanced by one in
     * getPaginationData(false).
     */
    int page = 0;
    boolean isSearchClicked = false;
    /**
     * Both 0.0 counts as "no location yet" in checkLocationAvailableOrNot; the intent extras
     * overwrite these values in getIntentData.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * Request body built by createJsonForGettingRestaurantList and passed to the view model in
     * observeViewModelForGetAllRestaurantListing; a new object is made for each request.
     */
    JSONObject jsonObject;
    @BindView(R.id.imgViewOpenNow)
    ImageView imgViewOpenNow;
    @BindView(R.id.relLayoutOpenNow)
    RelativeLayout relLayoutOpenNow;
    @BindView(R.id.txtViewOpenNow)
    TextView txtViewOpenNow;
    @BindView(R.id.relLayoutNearBy)
    RelativeLayout relLayoutNearBy;
    @BindView(R.id.txtViewNearBy)
    TextView txtViewNearBy;
    @BindView(R.id.imgViewNearBy)
    ImageView imgViewNearBy;
    /**
     * Starts on and is sent as "isNearBy"; onClickNearBy flips it together with the chip's
     * colours.
     */
    boolean isNearByMyLocationOn = true;
    boolean isOpenNow = false;
    private LocationManager locationManager = null;

    /**
     * Set true once the user taps the settings button in the location dialog, and set false
     * whenever that dialog is about to be shown.
     */
    boolean isAskedPermission = false;

    /**
     * onRequestPermissionsResult matches the literal 2910, so any change here must also be made
     * there.
     */
    private int PERMISSION_CODE__LOCATION = 2910;
    /**
     * Null until onMapReady runs; a response that arrives before then still fills the list but
     * draws no markers.
     */
    private GoogleMap mMap;
    /**
     * When true, the next restaurant drawn with coordinates gets the selected icon and the camera,
     * and the flag is then cleared. Search, filter and price actions set it again.
     */
    boolean isFirsTTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_lisrting_in_map);
        ButterKnife.bind(RestaurantLisrtingInMapActivity.this);
        Log.d("morgan", "RestaurantLisrtingInMapActivity activity");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later through onMapReady, so mMap may still be null when the first
        // response is handled.
        mapFragment.getMapAsync(this);
        checkLocationAvailableOrNot();
        arrRestaurantList = new ArrayList<>();
        arrAllRestaurantList = new ArrayList<>();
        arrPrices = new ArrayList<>();
        // The adapter must exist before getIntentData, because that sends the first request, and
        // its success handler calls restaurantListingAdapter.updateData.
        setLayoutManager();
        // When the intent carries "latitude", its coordinates replace any GPSTracker values read
        // above; without it the activity finishes.
        getIntentData();

        edtTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Reacts to a hardware Enter key (event is non-null) or to the IME Done or Search
                // action. The second parameter holds the IME action id despite being named
                // keyCode.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == EditorInfo.IME_ACTION_SEARCH)) {
                    Utils.hideKeyboardIfOpen(RestaurantLisrtingInMapActivity.this);
                    isSearchClicked = true;
                    page = 0;
                    // page was just reset to 0 and getPaginationData(false) adds one, so a
                    // keyboard search leaves page at 1.
                    getPaginationData(false);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * Reads a fix from GPSTracker only when both location permissions are granted. If the
     * coordinates are still 0.0/0.0 afterwards, for example because permission was denied, it goes
     * on to getCurrentLocation to prompt for GPS or permission.
     */
    private void checkLocationAvailableOrNot() {
        if (checkIsPermissionGranted()) {
            GPSTracker gpsTracker = new GPSTracker(RestaurantLisrtingInMapActivity.this);
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        }
        // The boxed Doubles are unboxed for an exact comparison, so only a true zero pair takes
        // this branch.
        if (latitude == 0.0 && longitude == 0.0) {
            Log.d("morgan", "latitude == 0.0 && longitude == 0.0");
            getCurrentLocation();
        } else {
            Log.d("morgan", "else");
            page = 0;
        }
    }

    /**
     * Three outcomes: GPS provider off shows a dialog leading to location settings; GPS on with
     * permission calls getLocation; GPS on without permission requests it. The progress indicator
     * is stopped on every branch before a dialog or permission prompt appears.
     */
    private void getCurrentLocation() {
        Progress.start(RestaurantLisrtingInMapActivity.this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Progress.stop();
            isAskedPermission = false;
            alertEnableLocation(getString(R.string.title_gps), true);
        } else {
            if (checkIsPermissionGranted()) {
                Progress.stop();
                getLocation();
            } else {
                Progress.stop();
                askLocationPermission();
            }
        }
    }

    /**
     * isEnableLocation chooses the target: true opens location source settings, false opens
     * application settings (the path used after a permission denial). The dialog cannot be
     * cancelled, so the user must tap one of its two buttons.
     */
    void alertEnableLocation(String msg, final Boolean isEnableLocation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RestaurantLisrtingInMapActivity.this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.title_dismiss), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.title_go_to_setting), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        if (isEnableLocation) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } else {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                        }
                        isAskedPermission = true;
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Runtime permission requests exist from API 23 on; earlier versions grant permissions at
     * install, so it goes straight to getLocation. The answer arrives in
     * onRequestPermissionsResult with code 2910.
     */
    private void askLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            requestPermissions(PERMISSIONS, PERMISSION_CODE__LOCATION);
        } else {
            getLocation();
        }
    }

    /**
     * Queries whether the network and GPS providers are enabled, and returns early when neither
     * location permission is granted.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    /**
     * True only when both fine and coarse location are granted; missing either one gives false.
     */
    private Boolean checkIsPermissionGranted() {
        int FineLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int CoarseLocation = ContextCompat.checkSelfPermission(RestaurantLisrtingInMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);

        return FineLocation == PackageManager.PERMISSION_GRANTED && CoarseLocation == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Re-checks the actual permission state instead of reading grantResults. With both granted it
     * restarts getCurrentLocation, which now reaches getLocation if GPS is on; otherwise it shows
     * the dialog that leads to application settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2910: {
                int FineLocation = ContextCompat.checkSelfPermission(RestaurantLisrtingInMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                int CoarseLocation = ContextCompat.checkSelfPermission(RestaurantLisrtingInMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (FineLocation == PackageManager.PERMISSION_GRANTED && CoarseLocation == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                } else {
                    isAskedPermission = false;
                    alertEnableLocation(getString(R.string.title_gps), false);
                }
            }
        }
    }

    /**
     * Resets isFirsTTime so the first result gets focus, but unlike the keyboard search it leaves
     * page and isSearchClicked unchanged.
     */
    @OnClick(R.id.linLaySearch)
    public void onClickLinLaySearch() {
        Utils.hideKeyboardIfOpen(this);
        isFirsTTime = true;
        createJsonForGettingRestaurantList();
    }

    @OnClick(R.id.imgViewBack)
    public void onClickBack() {
        finish();
    }

    /**
     * Off shows the gray background with black text and icon; on shows the green background with
     * white text and icon. After toggling, it resets paging and marker focus and refetches with
     * the new "isNearBy" value.
     */
    @OnClick(R.id.relLayoutNearBy)
    public void onClickNearBy() {
        if (isNearByMyLocationOn) {
            relLayoutNearBy.setBackgroundResource(R.drawable.drawable_gray_background);
            txtViewNearBy.setTextColor(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_black));
            imgViewNearBy.setColorFilter(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_black));
            isNearByMyLocationOn = false;
        } else {
            relLayoutNearBy.setBackgroundResource(R.drawable.bg_button_green_open);
            txtViewNearBy.setTextColor(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_white));
            imgViewNearBy.setColorFilter(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_white));
            isNearByMyLocationOn = true;
        }

        page = 0;
        isFirsTTime = true;
        isSearchClicked = true;
        createJsonForGettingRestaurantList();
    }

    /**
     * Same pattern as the nearby chip, but it starts off and drives the "isopen_now" request
     * field.
     */
    @OnClick(R.id.relLayoutOpenNow)
    public void onClickOpenNow() {
        if (isOpenNow) {
            relLayoutOpenNow.setBackgroundResource(R.drawable.drawable_white_bg_with_gray_border);
            txtViewOpenNow.setTextColor(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_black));
            imgViewOpenNow.setColorFilter(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_black));
            isOpenNow = false;
        } else {
            relLayoutOpenNow.setBackgroundResource(R.drawable.bg_button_green_open);
            txtViewOpenNow.setTextColor(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_white));
            imgViewOpenNow.setColorFilter(ContextCompat.getColor(RestaurantLisrtingInMapActivity.this, R.color.color_white));
            isOpenNow = true;
        }

        page = 0;
        isFirsTTime = true;
        isSearchClicked = true;
        createJsonForGettingRestaurantList();
    }

    @Override
    public void restaurantListingInternetError() {
        Progress.stop();
        Toast.makeText(RestaurantLisrtingInMapActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void restaurantListingSuccess(RestaurantListForMapModel restaurantListModel) {

        // getData() is dereferenced without a check, so a response whose data is null throws here.
        if (restaurantListModel.getData().getRestaurants() != null && restaurantListModel.getData().getRestaurants().size() > 0) {
            arrAllRestaurantList = restaurantListModel.getData().getRestaurants();
            isSearchClicked = true;
            restaurantListingAdapter.updateData(arrAllRestaurantList, true);
        } else {
            arrRestaurantList = new ArrayList<>();
            restaurantListingAdapter.updateData(arrRestaurantList, isSearchClicked);
        }


        // Clearing first removes the old markers, so every remaining tag refers to an index in the
        // new list.
        if (restaurantListModel.getData().getRestaurants() != null && restaurantListModel.getData().getRestaurants().size() > 0) {
            if (mMap != null) {
                mMap.clear();
            }
            for (int i = 0; i < arrAllRestaurantList.size(); i++) {
                RestaurantListForMapModel.Data.Restaurant restaurant = arrAllRestaurantList.get(i);
                // A restaurant without coordinates gets no marker but keeps its index. For
                // example, if item 2 lacks a latitude, the markers are tagged 0, 1 and 3, which
                // still match the card positions.
                if (!Utils.isEmptyOrNull(restaurant.getLat()) && !Utils.isEmptyOrNull(restaurant.getLng())) {
                    // Coordinates arrive as strings; a non-numeric value makes Double.valueOf
                    // throw NumberFormatException.
                    LatLng sydney = new LatLng(Double.valueOf(restaurant.getLat()), Double.valueOf(restaurant.getLng()));
                    if (mMap != null) {
                        // Only the first restaurant with coordinates after a reset gets the
                        // selected icon and the camera; once the flag is cleared, the rest, and
                        // later pages drawn without a reset, use the plain icon.
                        if (isFirsTTime) {
                            MarkerOptions marker1 = new MarkerOptions().position(sydney)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_selected_marker))
                                    .title(restaurant.getName());
                            Marker marker = mMap.addMarker(marker1);
                            marker.setTag(i);
                            // Jumps to the restaurant, then animates to zoom level 11 centred on
                            // it.
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 11f));
                            isFirsTTime = false;
                        } else {
                            MarkerOptions marker1 = new MarkerOptions().position(sydney).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker)).title(restaurant.getName());
                            Marker marker = mMap.addMarker(marker1);
                            marker.setTag(i);
                        }
                    }
                }
            }
        } else {
            Log.d("morgan", "in else 0000");
            Toast.makeText(RestaurantLisrtingInMapActivity.this, "No Restuarants Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void restaurantListingUnSuccess(String message) {
        Toast.makeText(RestaurantLisrtingInMapActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens DashboardActivity with the restaurant id, whether to go straight to making a
     * reservation, and a flag marking the map page as the origin. This activity is not finished,
     * so it stays on the back stack.
     */
    public void goToRestaurantDetailPage(int restaurantId, boolean isDirectLink) {
        Intent intent = new Intent(RestaurantLisrtingInMapActivity.this, DashboardActivity.class);
        intent.putExtra("restaurantId", restaurantId);
        intent.putExtra("is_direct_click_on_make_reservation", isDirectLink);
        intent.putExtra(ConstIntent.KEY_IS_COME_FROM_MAP_PAGE, true);
        startActivity(intent);
    }

    /**
     * Horizontal card list. The layout manager is kept in a field because the scroll listener
     * reads its child counts and positions.
     */
    private void setLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewRestaurantList.setLayoutManager(linearLayoutManager);
        recyclerViewRestaurantList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRestaurantList.setHasFixedSize(true);
        recyclerViewRestaurantList.setNestedScrollingEnabled(false);
        setAdapter();
    }

    private void setAdapter() {
        // The adapter starts with the empty arrRestaurantList; later data arrives only through
        // updateData.
        restaurantListingAdapter = new RestaurantListingInMapAdapter(RestaurantLisrtingInMapActivity.this, arrRestaurantList);
        recyclerViewRestaurantList.setAdapter(restaurantListingAdapter);
    }

    /**
     * Requires the "latitude" extra. Longitude falls back to 0.0 if it is missing, and
     * "prices_list" is cast without a check to the list shown in the price row.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0.0);
            longitude = intent.getDoubleExtra("longitude", 0.0);
            arrPrices = (ArrayList<FilterValuesModel.Data.Price>) intent.getSerializableExtra("prices_list");
            recyclerViewPriceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            PriceInListingPageAdapter priceInListingPageAdapter = new PriceInListingPageAdapter(this, arrPrices);
            recyclerViewPriceList.setAdapter(priceInListingPageAdapter);
            createJsonForGettingRestaurantList();
        } else {
            // Without coordinates the screen closes and no request is made.
            finish();
        }
    }

    int priceId = 0;

    /**
     * Both values are stored, but only priceName goes into the request JSON. It then resets marker
     * focus and refetches.
     */
    public void setPriceIdForFilter(int priceId, String priceName) {
        this.priceId = priceId;
        this.priceName = priceName;
        isFirsTTime = true;
        createJsonForGettingRestaurantList();
    }

    /**
     * Set true by getPaginationData and cleared in the observer callback when a response arrives.
     */
    boolean mIsLoading;
    /**
     * Asks for the next page when the last visible card reaches the end, no load is running, the
     * end has not been reached and at least 15 items are loaded.
     */
    private RecyclerView.OnScrollListener mRecyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int childCount = linearLayoutManager.getChildCount();
            int totalCount = linearLayoutManager.getItemCount();
            int firstVisisble = linearLayoutManager.findFirstVisibleItemPosition();
            if (!mIsLoading && !isEndReached) {
                // Example: 3 visible children starting at position 12 with 15 items gives 3 + 12 =
                // 15 >= 15, so the next page is requested; with 14 items the 15-item minimum
                // blocks it.
                if ((childCount + firstVisisble) >= totalCount && firstVisisble >= 0 && totalCount >= 15) {
                    getPaginationData(false);
                }
            }
        }
    };

    boolean isEndReached;

    /**
     * With true, a page of -1 is normalised to 0 and the current page is requested again; with
     * false, page advances by one. Both paths rebuild the JSON and call the API.
     */
    private void getPaginationData(boolean isSearched) {
        mIsLoading = true;
        if (isSearched) {
            if (page == -1) {
                page = 0;
            }
            createJsonForGettingRestaurantList();
        } else {
            page = page + 1;
            createJsonForGettingRestaurantList();
        }
    }

    /**
     * Reads the search box each time, so every request, including filter toggles, carries the
     * current text.
     */
    public void createJsonForGettingRestaurantList() {
        searchText = edtTextSearch.getText().toString().trim();
        jsonObject = new JSONObject();
        try {
            jsonObject.put("restname", searchText);
            jsonObject.put("price_name", priceName);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("isNearBy", isNearByMyLocationOn);
            jsonObject.put("isopen_now", isOpenNow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callRestaurantListingApi();
    }

    /**
     * ApiAdapter.getInstance can throw NoInternetException, which is reported as an internet error
     * just like a NullPointerException. ViewModelProviders.of returns the same view model for this
     * activity on every call.
     */
    public void callRestaurantListingApi() {
        try {
            ApiAdapter.getInstance(RestaurantLisrtingInMapActivity.this);
            Progress.start(RestaurantLisrtingInMapActivity.this);
            RestaurantListingViewModel restaurantListingViewModel = ViewModelProviders.of(RestaurantLisrtingInMapActivity.this).get(RestaurantListingViewModel.class);
            observeViewModelForGetAllRestaurantListing(restaurantListingViewModel);
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            restaurantListingInternetError();
        }
    }

    private void observeViewModelForGetAllRestaurantListing(RestaurantListingViewModel restaurantListingViewModel) {
        // Each call registers a new lifecycle-bound observer on the LiveData returned for this
        // jsonObject. The response object is dereferenced without a null check.
        restaurantListingViewModel.getAllRestaurantListForMap(jsonObject).
                observe(RestaurantLisrtingInMapActivity.this, new Observer<RestaurantListForMapModel>() {
                    @Override
                    public void onChanged(RestaurantListForMapModel restaurantListModel) {
                        Progress.stop();
                        mIsLoading = false;
                        // Status code 1 means success; any other value shows the message instead.
                        if (restaurantListModel.getStatusCode() == 1)
                            restaurantListingSuccess(restaurantListModel);
                        else
                            restaurantListingUnSuccess(restaurantListModel.getMessage());
                    }
                });
    }

    //Google Map
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for the response and tap handlers; markers appear only when the next
        // response is handled.
        mMap = googleMap;
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }


    /**
     * Loops a bounce on the marker's anchor. With t = elapsed / 2000 ms, deltaT = max(1 -
     * bounce(t), 0) lifts the anchor above 1.0, which draws the marker higher. At t = 0 the
     * interpolation is 0, so deltaT = 1 and the anchor y is 2.0 (one marker height up); at t >= 1,
     * deltaT = 0 and the anchor is back at 1.0.
     */
    public void bounceMarker(final Marker marker) {
        if (marker != null) {
            // The Handler uses the calling thread's looper, so this must be called on a thread
            // that has one, such as the main thread.
            final Handler handler = new Handler();
            final long startTime = SystemClock.uptimeMillis();
            final Interpolator interpolator = new BounceInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - startTime;
                    float t = elapsed / 2000f;
                    float deltaT = Math.max(1 - interpolator.getInterpolation(t), 0);
                    marker.setAnchor(0.5f, 1.0f + deltaT);
                    if (deltaT > 0) {
                        // A repost every 16 ms gives roughly 60 frames per second.
                        handler.postDelayed(this, 16);
                    } else {
                        // When a bounce ends, a new one starts, so the animation repeats for as
                        // long as the marker exists.
                        bounceMarker(marker);
                    }
                }
            });
        }
    }

    /**
     * The tag is the index into arrAllRestaurantList set when markers were drawn. For a valid
     * index, all markers are redrawn with that one selected and the camera moved to it, and the
     * card list then scrolls to the same index.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() != null) {
            int index = (int) marker.getTag();
            if (index >= 0) {
                if (arrAllRestaurantList != null) {
                    // Equivalent to index < size: with 5 restaurants, index 4 passes and index 5
                    // does not.
                    if (arrAllRestaurantList.size() >= (index + 1)) {
                        mMap.clear();
                        for (int i = 0; i < arrAllRestaurantList.size(); i++) {
                            RestaurantListForMapModel.Data.Restaurant restaurant = arrAllRestaurantList.get(i);

                            if (!Utils.isEmptyOrNull(restaurant.getLat()) && !Utils.isEmptyOrNull(restaurant.getLng())) {
                                LatLng sydney = new LatLng(Double.valueOf(restaurant.getLat()), Double.valueOf(restaurant.getLng()));
                                if (mMap != null) {
                                    if (i == index) {
                                        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
                                        MarkerOptions marker1 = new MarkerOptions().position(sydney)
                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_selected_marker))
                                                .title(restaurant.getName());
                                        // Reassigns the parameter; the tapped marker itself was
                                        // removed by clear() above.
                                        marker = mMap.addMarker(marker1);
                                        marker.setTag(i);
                                    } else {
                                        MarkerOptions marker1 = new MarkerOptions().position(sydney).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker)).title(restaurant.getName());
                                        marker = mMap.addMarker(marker1);
                                        marker.setTag(i);
                                    }
                                }
                            }
                        }
                    }
                    recyclerViewRestaurantList.smoothScrollToPosition(index);
                }
            }
        }
        // Returning true consumes the tap, so the map's default behaviour of centring and opening
        // the info window does not run.
        return true;
    }
}
