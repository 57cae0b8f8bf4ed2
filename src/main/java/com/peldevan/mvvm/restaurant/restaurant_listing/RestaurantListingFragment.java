/*
 * Shows a paged, filterable list of restaurants that can be narrowed by search text, price,
 * cuisine, services, venue, seat type, sort order, diner type, open-now and near-by. On start the
 * fragment sets up the result list and its scroll listener, loads the filter values, and resolves
 * a location from the GPS helper, the saved session or live location updates; a successful filter
 * load resets paging and fetches the first page. Every change of criteria goes through
 * getPaginationData, which advances the page counter and has createJsonForGettingRestaurantList
 * build the request body from the shared filter fields before the view model is observed for the
 * result. Results go to the list adapter, and mIsLoading together with isEndReached decide whether
 * scrolling may request another page.
 */
package com.peldevan.mvvm.restaurant.restaurant_listing;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;
import com.peldevan.R;
import com.peldevan.common.helpers.GPSTracker;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.session.UserSession;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.mvvm.restaurant.restaurant_details.RestaurantDetailsFragment;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.BottomSheetCuisineAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.BottomSheetForGoodForAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.BottomSheetForVenueAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.BottomSheetPaymentAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.BottomSheetServicesAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.DinnerTypesItemAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.FoodTypeItemAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.PriceInListingPageAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.PriceItemAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.RestaurantListingAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.SeatTypeItemAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.SortByItemAdapter;
import com.peldevan.mvvm.restaurant.restaurant_listing.callback.FilterCallback;
import com.peldevan.mvvm.restaurant.restaurant_listing.callback.RestaurantListingCallBack;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.FilterValuesModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.model.RestaurantListingModel;
import com.peldevan.mvvm.viewmodel.RestaurantListingViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantListingFragment extends Fragment implements RestaurantListingCallBack, FilterCallback, LocationListener {

    /**
     * The views below are bound by ButterKnife in onCreateView; until bind runs they are null, so
     * nothing may touch them before that call.
     */
    @BindView(R.id.imgViewLocation)
    ImageView imgViewLocation;
    @BindView(R.id.recyclerViewFoodType)
    RecyclerView recyclerViewFoodType;
    @BindView(R.id.recyclerViewRestaurantResult)
    RecyclerView recyclerViewRestaurantResult;
    @BindView(R.id.txtViewFilter)
    TextView txtViewFilter;
    @BindView(R.id.edtTextSearch)
    EditText edtTextSearch;
    @BindView(R.id.imgViewBack)
    ImageView imgViewBack;
    @BindView(R.id.recyclerViewPriceList)
    RecyclerView recyclerViewPriceList;
    @BindView(R.id.relLayoutNearBy)
    RelativeLayout relLayoutNearBy;
    @BindView(R.id.txtViewNearBy)
    TextView txtViewNearBy;
    @BindView(R.id.imgViewNearBy)
    ImageView imgViewNearBy;
    @BindView(R.id.txtViewTotalRestaurantList)
    TextView txtViewTotalRestaurantList;
    /**
     * Last filter-values response; it stays null until filterValueSuccess runs, which is why the
     * map button does nothing while it is null.
     */
    FilterValuesModel filterValuesModel;
    /**
     * Option lists for the filter dialog and strips; they start empty in onActivityCreated and are
     * replaced by the server's lists in filterValueSuccess, so a dialog section is shown only once
     * its list has entries.
     */
    ArrayList<FilterValuesModel.Data.SortBy> arrayListSortBy;
    ArrayList<FilterValuesModel.Data.Cuisine> arrayListCussine;
    ArrayList<FilterValuesModel.Data.Service> arrayListService;
    ArrayList<FilterValuesModel.Data.VenueType> arrayListVenue;
    ArrayList<FilterValuesModel.Data.DinerType> arrayListDinnerType;
    ArrayList<FilterValuesModel.Data.Cuisine> arrayFoodTypeList;
    ArrayList<FilterValuesModel.Data.SeatType> arrayListSeatType;
    ArrayList<FilterValuesModel.Data.Price> arrayListPrice;
    DashboardActivity dashboardActivity;
    LinearLayoutManager linearLayoutManager;
    /**
     * Latest page returned by the server; each success assigns the new page here instead of
     * appending, and it is passed to the adapter's updateData together with isSearchClicked.
     */
    ArrayList<RestaurantListingModel.Data.Restaurants.Datum> arrayRestaurantList;
    RestaurantListingAdapter restaurantListingAdapter;
    /**
     * Request body for the listing call; rebuilt for every request by
     * createJsonForGettingRestaurantList and read when observeViewModelForGetAllRestaurantListing
     * asks the view model for the response.
     */
    JSONObject jsonObject;
    /**
     * Text views that live inside the filter dialog; they stay null until the dialog is first
     * opened, which is why setCuisineValue checks txtViewCuisineType for null.
     */
    TextView txtViewCuisineType;
    TextView txtViewServices;
    TextView txtViewVenueList;
    PriceInListingPageAdapter priceInListingPageAdapter;
    UserSession userSession;

    /**
     * Current selections as names; the request itself uses the numeric ids and JSON arrays further
     * down, while these strings feed labels and change detection, as cuisine does in
     * setFoodTypeValue.
     */
    String price = "";
    String sortBy = "";
    String seatsType = "";
    String priceName = "";
    int priceId = 0;
    String searchText = "";
    String cuisine = "";
    String venue = "";
    String dressCode = "";
    String seatType = "";
    String foodType = "";
    String dinnerType = "";
    private LocationManager locationManager = null;

    /**
     * True once the user was sent to a settings screen from alertEnableLocation; set back to false
     * before each new alert is shown.
     */
    boolean isAskedPermission = false;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches it against the
     * literal 2910, so both must stay equal.
     */
    private int PERMISSION_CODE__LOCATION = 2910;
    /**
     * A value of 0.0 in both is treated throughout as "no location yet"; both are sent unchanged
     * in every listing request.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * Page of the last request; 0 means start over, because getPaginationData increments before
     * building the request, so the first request asks for page 1.
     */
    int page = 0;
    /**
     * Set whenever criteria change so the next successful page is handed to updateData as a new
     * search; cleared right after the adapter is updated.
     */
    boolean isSearchClicked = false;
    /**
     * Selected cuisine and amenity names used for the dialog labels, with their ids held in the
     * matching JSON arrays; all four stay null until a selection or a reset creates them.
     */
    ArrayList<String> arrCuisine, arrAmenities;
    JSONArray jsonArrayCuisine, jsonArrayAmenities;
    /**
     * Selected diner-type ids; any list holding "0" means no diner-type filter, which the request
     * encodes as dinner_type 0.
     */
    ArrayList<String> selectedId = new ArrayList<>();
    /**
     * Near-by toggle, flipped by its button and also switched by the sort choice in
     * setSortByValue.
     */
    boolean isNearByMyLocationOn = false;
    boolean isOpenNow = false;
    /**
     * True from the moment a page is requested; the scroll listener will not request another page
     * while it is set, and it is cleared one second after a non-empty page arrives.
     */
    boolean mIsLoading;
    /**
     * Set when the server's total shows no records beyond those already loaded; it stops
     * scroll-driven paging until a later page response clears it.
     */
    boolean isEndReached;
    char ch = '5';
    int i = 3;
    int venueId = 0;
    /**
     * Index of the chosen venue in arrayListVenue, or -1 when none; the venue sheet's back icon
     * uses it to clear that one entry.
     */
    int selectedVenuePosition = -1;
    int dinnerTypeId = 0;
    int soryById = 0;
    int seatTypeId = 0;
    int foodTypeId = 0;
    int restaurantId = 0;

    /**
     * Inflates the listing layout and binds the annotated views and click handlers to it before
     * returning the root view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("jdoe", "RestaurantListingFragment activity");
        View v = inflater.inflate(R.layout.fragment_restaurant_listing, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Order matters here: the lists and session must exist before setLayoutManager hands
     * arrayRestaurantList to the adapter, and the adapter must exist before a filter-values
     * success fetches page 1 and updates it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arrayFoodTypeList = new ArrayList<>();
        arrayListSortBy = new ArrayList<>();
        arrayListSeatType = new ArrayList<>();
        arrayListPrice = new ArrayList<>();
        arrayListCussine = new ArrayList<>();
        arrayListService = new ArrayList<>();
        arrayListVenue = new ArrayList<>();
        arrayListDinnerType = new ArrayList<>();
        selectedId = new ArrayList<>();
        // Seeded with "0" so the first request carries no diner-type filter.
        selectedId.add("0");

        userSession = new UserSession(requireActivity());
        dashboardActivity = new DashboardActivity();
        arrayRestaurantList = new ArrayList<>();

        setLayoutManager();

        // Filter values are requested before the location check; a later location fix calls this
        // again, which resets paging and refetches with the new coordinates.
        callGetFilterData();

        checkLocationAvailableOrNot();

        // The keyboard's search, done or enter key starts a fresh search from page 1 with the
        // current text in the box.
        edtTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the null check guards only the enter-key test; the
                // done and search action ids are accepted even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.hideKeyboardIfOpen(requireActivity());
                    isSearchClicked = true;
                    page = 0;
                    getPaginationData(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens the map view of the listings; it needs both location permissions and a loaded
     * filterValuesModel, whose price list is passed along with the current coordinates.
     */
    @OnClick(R.id.imgViewLocation)
    public void onClickToChangeListIntoMap() {

        if (checkIsPermissionGranted()) {
            // Filter values have not arrived yet, so there is no price list to pass and the click
            // is ignored.
            if (filterValuesModel == null) {
                return;
            }
            Intent intentMap = new Intent(requireActivity(), RestaurantLisrtingInMapActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("prices_list", filterValuesModel.getData().getPrices());
            intentMap.putExtras(args);
            intentMap.putExtra("latitude", latitude);
            intentMap.putExtra("longitude", longitude);
            requireActivity().startActivity(intentMap);
        } else {
            // Without permission the click only triggers the permission request; the map is not
            // opened afterwards on its own.
            askLocationPermission();
        }
    }

    /**
     * Toggles the near-by flag and the button's background, text and icon colors, then refetches
     * from page 1 so the flag goes out with the next request.
     */
    @OnClick(R.id.relLayoutNearBy)
    public void onClickNearBy() {
        if (isNearByMyLocationOn) {
            relLayoutNearBy.setBackgroundResource(R.drawable.drawable_gray_background);
            txtViewNearBy.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            imgViewNearBy.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_black));
            isNearByMyLocationOn = false;
        } else {
            relLayoutNearBy.setBackgroundResource(R.drawable.bg_button_green_open);
            txtViewNearBy.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_white));
            imgViewNearBy.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_white));
            isNearByMyLocationOn = true;
        }

        // Reset to 0 because getPaginationData increments before requesting, which yields page 1.
        page = 0;
        isSearchClicked = true;
        getPaginationData(false);
    }

    /**
     * Entry point for every list request: it marks loading, settles the page number, then builds
     * and sends the request. With isRetry true the current page is requested again, turning a page
     * of -1 into 0; otherwise the page advances by one, so callers that want the first page set
     * page to 0 beforehand.
     */
    private void getPaginationData(boolean isRetry) {
        Log.d("jdoe", "getPaginationData:");
        mIsLoading = true;
        if (isRetry) {
            Log.d("jdoe", "isRetry:");
            if (page == -1) {
                page = 0;
            }
            Log.d("jdoe", "before api:");
            createJsonForGettingRestaurantList();

        } else {
            Log.d("jdoe", "in else:");
            page++;
            createJsonForGettingRestaurantList();

        }
    }

    /**
     * Tries the GPS helper first and saves only a non-zero fix to the session. If no coordinates
     * are known afterwards, a live location request starts; otherwise only the page is reset, and
     * the list itself is fetched when the filter values arrive.
     */
    private void checkLocationAvailableOrNot() {

        if (checkIsPermissionGranted()) {
            GPSTracker gps = new GPSTracker(requireActivity());
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            if (latitude != 0.0 && longitude != 0.0) {
                userSession.saveLocation(latitude, longitude);
            }
        }

        // Also reached without permission, since the coordinates are then still 0.0;
        // getCurrentLocation handles the provider check and the permission request.
        if (latitude == 0.0 && longitude == 0.0) {
            Log.d("jdoe", "latitude == 0.0 && longitude == 0.0");
            getCurrentLocation();
        } else {
            Log.d("jdoe", "else");
            page = 0;
        }
    }

    /**
     * Shows progress, then branches: GPS switched off opens the enable-location alert, missing
     * permission asks for it, otherwise updates are requested. The first two branches stop
     * progress themselves; in the last one onLocationChanged stops it when a fix arrives.
     */
    private void getCurrentLocation() {
        Progress.start(requireActivity());
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Progress.stop();
            isAskedPermission = false;
            alertEnableLocation(requireActivity().getString(R.string.title_gps), true);
        } else if (!checkIsPermissionGranted()) {
            Progress.stop();
            askLocationPermission();
        } else {
            getLocation();
        }

    }

    /**
     * Alert that back presses and outside taps cannot close. Dismiss falls back to the location
     * saved in the session and fetches from page 1; the positive button opens the location-source
     * settings when isEnableLocation is true and the application settings otherwise, and records
     * that the user was sent there.
     */
    void alertEnableLocation(String message, final Boolean isEnableLocation) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton(requireActivity().getString(R.string.title_dismiss), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Takes the last location saved by checkLocationAvailableOrNot or
                        // onLocationChanged.
                        latitude = Double.valueOf(userSession.getlatitude());
                        longitude = Double.valueOf(userSession.getlongitude());
                        page = 0;
                        getPaginationData(false);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(requireActivity().getString(R.string.title_go_to_setting), new DialogInterface.OnClickListener() {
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

    private void askLocationPermission() {
        // Runtime permission requests exist from API 23; on older versions the install-time grant
        // applies, so updates are requested directly.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_CODE__LOCATION);
        } else {
            getLocation();
        }
    }

    /**
     * Requests periodic location updates into onLocationChanged, preferring the network provider
     * over GPS when both are on, with a minimum of 2000 ms and 2000 m between updates. Nothing is
     * requested when both providers are off.
     */
    private void getLocation() {
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        boolean isNetworkOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // requestLocationUpdates throws SecurityException without a location permission, so this
        // returns early, but only when neither fine nor coarse permission is granted.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (isNetworkOn || isGPSOn) {
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && isNetworkOn) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 2000, this);
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) && isGPSOn) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 2000, this);
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

        }
    }

    /**
     * True only when both fine and coarse location are granted; either one alone counts as not
     * granted.
     */
    private Boolean checkIsPermissionGranted() {
        int checkFinePermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int checkCoarsePermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return checkFinePermission == PackageManager.PERMISSION_GRANTED
                && checkCoarsePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Handles only the location request code. When both permissions are now granted the location
     * lookup restarts; otherwise an alert offers the application settings or, on dismiss, the
     * location saved in the session.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2910:
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                } else {
                    isAskedPermission = false;
                    alertEnableLocation(requireActivity().getString(R.string.title_gps), false);
                }
                break;
        }
    }

    /**
     * Same fresh search from page 1 as the keyboard action, started from the search area.
     */
    @OnClick(R.id.linLaySearch)
    public void onClickLinLaySearch() {
        Utils.hideKeyboardIfOpen(requireActivity());
        isSearchClicked = true;
        page = 0;
        getPaginationData(false);
    }

    /**
     * Records a chosen price id and name. With isAdapterUpdate false the choice starts a fresh
     * search from page 1; with it true and a non-zero id, only the price strip is refreshed from
     * the filter values' price list and no request is sent.
     */
    public void setPriceIdForFilter(int pId, String pType, boolean isAdapterUpdate) {
        priceId = pId;
        priceName = pType;
        if (!isAdapterUpdate) {
            page = 0;
            isSearchClicked = true;
            getPaginationData(false);
        }
        if (priceId != 0) {
            if (isAdapterUpdate) {
                priceInListingPageAdapter.updateAdapter(filterValuesModel.getData().getPrices());
            }
        }
    }

    /**
     * Horizontal strip of food types built from arrayFoodTypeList; the adapter gets this fragment
     * as its callback target.
     */
    private void manageFoodTypeRecyclerView() {
        recyclerViewFoodType.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        FoodTypeItemAdapter foodTypeItemAdapter = new FoodTypeItemAdapter(requireContext(), arrayFoodTypeList, this);
        recyclerViewFoodType.setAdapter(foodTypeItemAdapter);
    }

    /**
     * Builds a full-screen dialog from the current filter state: labels show the saved selections,
     * each section appears only when its option list is non-empty, and the list-type entries open
     * their own bottom sheets. Apply starts a fresh search from page 1; Reset clears every
     * criterion and reloads the filter values, whose success refetches the list.
     */
    private void openFilterDialog() {
        final Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = getLayoutInflater().inflate(R.layout.filter_dialoge_layout, null);
        dialog.setContentView(layout);
        txtViewCuisineType = layout.findViewById(R.id.txtViewCuisineType);
        TextView txtViewPaymentTypes = layout.findViewById(R.id.txtViewPaymentTypes);
        txtViewServices = layout.findViewById(R.id.txtViewServices);
        txtViewVenueList = layout.findViewById(R.id.txtViewVenueList);
        TextView txtViewGoodForList = layout.findViewById(R.id.txtViewGoodForList);
        TextView txtViewApply = layout.findViewById(R.id.txtViewApply);
        TextView txtViewReset = layout.findViewById(R.id.txtViewReset);
        ImageView imgViewInActiveSwitch = layout.findViewById(R.id.imgViewInActiveSwitch);

        // Joins the selected cuisine names with ", " for the label, so [Thai, Sushi] becomes
        // "Thai, Sushi"; with nothing selected the label keeps the layout's text.
        if (arrCuisine != null && arrCuisine.size() > 0) {
            String selectedCuisine = "";
            for (int i = 0; i < arrCuisine.size(); i++) {
                selectedCuisine += arrCuisine.get(i);
                if (i != arrCuisine.size() - 1) {
                    selectedCuisine += ", ";
                }
            }
            txtViewCuisineType.setText(selectedCuisine);
        }

        if (arrAmenities != null && arrAmenities.size() > 0) {
            String selectedAmenity = "";
            for (int i = 0; i < arrAmenities.size(); i++) {
                selectedAmenity += arrAmenities.get(i);
                if (i != arrAmenities.size() - 1) {
                    selectedAmenity += ", ";
                }
            }
            txtViewServices.setText(selectedAmenity);
        }

        if (!Utils.isEmptyOrNull(venue))
            txtViewVenueList.setText(venue);

        // The switch only flips isOpenNow and its icon; the value is sent with the next request,
        // for example after Apply.
        imgViewInActiveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpenNow) {
                    Picasso.get().load(R.mipmap.ic_switch_inactive).into(imgViewInActiveSwitch);
                    isOpenNow = false;
                } else {
                    Picasso.get().load(R.mipmap.ic_switch_active).into(imgViewInActiveSwitch);
                    isOpenNow = true;
                }
            }
        });

        // Shows the stored open-now state each time the dialog is rebuilt.
        if (isOpenNow) {
            Picasso.get().load(R.mipmap.ic_switch_active).into(imgViewInActiveSwitch);
        } else {
            Picasso.get().load(R.mipmap.ic_switch_inactive).into(imgViewInActiveSwitch);
        }

        LinearLayout linLayTypesOfDinner = layout.findViewById(R.id.linLayTypesOfDinner);
        LinearLayout linLayPrice = layout.findViewById(R.id.linLayPrice);
        LinearLayout linLaySeatsType = layout.findViewById(R.id.linLaySeatsType);
        LinearLayout linLayCusine = layout.findViewById(R.id.linLayCusine);
        LinearLayout linLaySortBy = layout.findViewById(R.id.linLaySortBy);
        LinearLayout linLayServices = layout.findViewById(R.id.linLayServices);
        LinearLayout linLayVenue = layout.findViewById(R.id.linLayVenue);
        RecyclerView recyclerViewPrice = layout.findViewById(R.id.recyclerViewPrice);
        RecyclerView recyclerViewSortBy = layout.findViewById(R.id.recyclerViewSortBy);
        RecyclerView recyclerViewSeatType = layout.findViewById(R.id.recyclerViewSeatType);
        RecyclerView recyclerViewTypesOfDinner = layout.findViewById(R.id.recyclerViewTypesOfDinner);

        // Sections are only ever made visible here, when the server sent options for them; their
        // starting visibility comes from the layout.
        if (arrayListDinnerType.size() > 0)
            linLayTypesOfDinner.setVisibility(View.VISIBLE);

        if (arrayListPrice.size() > 0)
            linLayPrice.setVisibility(View.VISIBLE);

        if (arrayListSeatType.size() > 0)
            linLaySeatsType.setVisibility(View.VISIBLE);

        if (arrayListCussine.size() > 0)
            linLayCusine.setVisibility(View.VISIBLE);

        if (arrayListSortBy.size() > 0)
            linLaySortBy.setVisibility(View.VISIBLE);

        if (arrayListService.size() > 0)
            linLayServices.setVisibility(View.VISIBLE);

        if (arrayListVenue.size() > 0)
            linLayVenue.setVisibility(View.VISIBLE);

        // Each horizontal section gets a fresh adapter over the fragment's current option list,
        // with this fragment as callback target.
        recyclerViewSortBy.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        SortByItemAdapter sortByItemAdapter = new SortByItemAdapter(requireContext(), arrayListSortBy, this);
        recyclerViewSortBy.setAdapter(sortByItemAdapter);

        recyclerViewSeatType.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        SeatTypeItemAdapter seatTypeItemAdapter = new SeatTypeItemAdapter(requireContext(), arrayListSeatType, this);
        recyclerViewSeatType.setAdapter(seatTypeItemAdapter);

        recyclerViewPrice.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        PriceItemAdapter priceItemAdapter = new PriceItemAdapter(requireContext(), arrayListPrice, this);
        recyclerViewPrice.setAdapter(priceItemAdapter);

        recyclerViewTypesOfDinner.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        DinnerTypesItemAdapter dinnerTypesItemAdapter = new DinnerTypesItemAdapter(requireContext(), arrayListDinnerType, this);
        recyclerViewTypesOfDinner.setAdapter(dinnerTypesItemAdapter);

        txtViewCuisineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCuisineBottomSheetDialog();
            }
        });
        txtViewPaymentTypes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPaymentBottomSheetDialog();
            }
        });
        txtViewServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openServiceBottomSheetDialog();
            }
        });
        txtViewVenueList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVenueBottomSheetDialog();
            }
        });
        txtViewGoodForList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodForBottomSheetDialog();
            }
        });

        // Apply runs a fresh search from page 1 using whatever the sheets and strips have recorded
        // on the fragment.
        txtViewApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayRestaurantList = new ArrayList<>();
                isSearchClicked = true;
                page = 0;
                getPaginationData(false);
                dialog.dismiss();
            }
        });
        // The dialog is discarded afterwards, so only its switch icon is reset here; the flags
        // themselves are cleared in resetTheFilert.
        txtViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picasso.get().load(R.mipmap.ic_switch_inactive).into(imgViewInActiveSwitch);
                resetTheFilert();
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Returns every criterion to its default, restores the near-by button style and clears the
     * search box, then reloads the filter values; their success handler resets the page and
     * fetches page 1.
     */
    private void resetTheFilert() {

        foodType = "";
        dinnerType = "";
        priceName = "";
        sortBy = "";
        seatType = "";
        cuisine = "";
        jsonArrayAmenities = new JSONArray();
        jsonArrayCuisine = new JSONArray();
        arrAmenities = new ArrayList<>();
        arrCuisine = new ArrayList<>();
        venue = "";
        priceId = 0;
        searchText = "";
        soryById = 0;
        seatTypeId = 0;
        dinnerTypeId = 0;
        // Adding "0" makes requests send dinner_type 0 whatever else the list holds, since
        // createJsonForGettingRestaurantList only checks whether "0" is contained.
        selectedId.add("0");
        foodTypeId = 0;
        venueId = 0;
        isNearByMyLocationOn = false;
        isOpenNow = false;

        relLayoutNearBy.setBackgroundResource(R.drawable.drawable_gray_background);
        txtViewNearBy.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
        imgViewNearBy.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.color_black));
        edtTextSearch.setText(searchText);
        callGetFilterData();

    }

    /**
     * Bottom sheet listing the cuisines from arrayListCussine. Its back icon clears every cuisine
     * flag, the id array and the names, and sets the dialog label to the all-text; Save only
     * closes the sheet.
     */
    public void openCuisineBottomSheetDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_status_bottom_sheet, null);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        TextView txtViewSave = bottomSheetView.findViewById(R.id.txtViewSave);
        TextView txtViewTitle = bottomSheetView.findViewById(R.id.txtViewTitle);
        RecyclerView recyclerViewStatus = bottomSheetView.findViewById(R.id.recyclerViewStatus);
        txtViewTitle.setText("Cuisine types");
        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        BottomSheetCuisineAdapter bottomSheetCuisineAdapter = new BottomSheetCuisineAdapter(requireContext(), arrayListCussine, this);
        recyclerViewStatus.setAdapter(bottomSheetCuisineAdapter);
        ((ImageView) bottomSheetView.findViewById(R.id.imgViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the selection flag on each cuisine so the adapter redraws them all
                // unselected.
                for (int i = 0; i < arrayListCussine.size(); i++) {
                    arrayListCussine.get(i).setiSSelected(false);
                }
                bottomSheetCuisineAdapter.notifyDataSetChanged();
                jsonArrayCuisine = new JSONArray();
                arrCuisine = new ArrayList<>();
                txtViewCuisineType.setText(getString(R.string.str_all));
                bottomSheetDialog.dismiss();
            }
        });

        txtViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Payment-type sheet; its adapter is given only a context and not this fragment, and the
     * request body has no payment field.
     */
    public void openPaymentBottomSheetDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_status_bottom_sheet, null);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        TextView txtViewSave = bottomSheetView.findViewById(R.id.txtViewSave);
        TextView txtViewTitle = bottomSheetView.findViewById(R.id.txtViewTitle);
        RecyclerView recyclerViewStatus = bottomSheetView.findViewById(R.id.recyclerViewStatus);
        txtViewTitle.setText("Payment type");

        txtViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        BottomSheetPaymentAdapter bottomSheetPaymentAdapter = new BottomSheetPaymentAdapter(requireContext());
        recyclerViewStatus.setAdapter(bottomSheetPaymentAdapter);

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }

    /**
     * Services sheet built on arrayListService; its back icon clears every service flag, the
     * amenity ids and names, and resets the label to the all-text, while Save only closes it.
     */
    public void openServiceBottomSheetDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_status_bottom_sheet, null);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        TextView txtViewSave = bottomSheetView.findViewById(R.id.txtViewSave);
        TextView txtViewTitle = bottomSheetView.findViewById(R.id.txtViewTitle);
        RecyclerView recyclerViewStatus = bottomSheetView.findViewById(R.id.recyclerViewStatus);
        txtViewTitle.setText("Services");
        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        BottomSheetServicesAdapter bottomSheetServiceAdapter = new BottomSheetServicesAdapter(requireContext(), arrayListService, this);
        recyclerViewStatus.setAdapter(bottomSheetServiceAdapter);

        ((ImageView) bottomSheetView.findViewById(R.id.imgViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < arrayListService.size(); i++) {
                    arrayListService.get(i).setiSSelected(false);
                }
                bottomSheetServiceAdapter.notifyDataSetChanged();
                jsonArrayAmenities = new JSONArray();
                arrAmenities = new ArrayList<>();
                txtViewServices.setText(getString(R.string.str_all));
                bottomSheetDialog.dismiss();
            }
        });

        txtViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }

    /**
     * Venue sheet with a single choice tracked by selectedVenuePosition. The back icon clears only
     * that entry and calls setVenueValue with an empty name, id 0 and position -1, which resets
     * the label; with no venue chosen it just closes the sheet.
     */
    public void openVenueBottomSheetDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_status_bottom_sheet, null);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        TextView txtViewSave = bottomSheetView.findViewById(R.id.txtViewSave);
        TextView txtViewTitle = bottomSheetView.findViewById(R.id.txtViewTitle);
        RecyclerView recyclerViewStatus = bottomSheetView.findViewById(R.id.recyclerViewStatus);
        txtViewTitle.setText("Type of venue");
        ImageView imgViewBackVenue = bottomSheetView.findViewById(R.id.imgViewBack);
        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        BottomSheetForVenueAdapter bottomSheetVenueAdapter = new BottomSheetForVenueAdapter(requireContext(), arrayListVenue, this);
        recyclerViewStatus.setAdapter(bottomSheetVenueAdapter);
        imgViewBackVenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedVenuePosition != -1) {
                    FilterValuesModel.Data.VenueType modal = arrayListVenue.get(selectedVenuePosition);
                    modal.setiSSelected(false);
                    arrayListVenue.set(selectedVenuePosition, modal);
                    bottomSheetVenueAdapter.notifyDataSetChanged();
                    setVenueValue("", 0, -1);
                }
                bottomSheetDialog.dismiss();

            }
        });

        txtViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }

    /**
     * Good-for sheet; its adapter is given only a context, and the request body has no good-for
     * field.
     */
    public void openGoodForBottomSheetDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_status_bottom_sheet, null);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        TextView txtViewSave = bottomSheetView.findViewById(R.id.txtViewSave);
        TextView txtViewTitle = bottomSheetView.findViewById(R.id.txtViewTitle);
        RecyclerView recyclerViewStatus = bottomSheetView.findViewById(R.id.recyclerViewStatus);
        txtViewTitle.setText("Good for");

        txtViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        recyclerViewStatus.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        BottomSheetForGoodForAdapter bottomSheetServiceAdapter = new BottomSheetForGoodForAdapter(requireContext());
        recyclerViewStatus.setAdapter(bottomSheetServiceAdapter);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

    }

    @OnClick(R.id.txtViewFilter)
    public void clickFilter() {
        Utils.hideKeyboardIfOpen(requireActivity());
        openFilterDialog();
    }

    @OnClick(R.id.imgViewBack)
    public void clickBack() {
        requireActivity().finish();
    }

    /**
     * Builds the request body from the shared fields, then sends it. Numeric filters use 0 for
     * none, and record_per_page is 15, the page size restaurantListingSuccess assumes when
     * counting loaded items. The search box is read again here, so its current text goes with
     * every request, not only explicit searches.
     */
    public void createJsonForGettingRestaurantList() {

        searchText = edtTextSearch.getText().toString().trim();
        jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("record_per_page", 15);
            jsonObject.put("restname", searchText);
            // org.json drops a key whose value is null, so cuisines and ameneties are left out of
            // the body until a selection or a reset has created their arrays.
            jsonObject.put("cuisines", jsonArrayCuisine);
            jsonObject.put("vanue_type", venueId);
            jsonObject.put("dresscode", dressCode);
            jsonObject.put("price_range", priceId);
            jsonObject.put("seat_type", seatTypeId);
            jsonObject.put("sort_by", soryById);
            jsonObject.put("ameneties", jsonArrayAmenities);
            jsonObject.put("food_type", foodTypeId);
            // A list containing "0" means no diner-type filter and is sent as 0; otherwise the
            // selected ids are sent.
            if (selectedId.contains("0")) {
                jsonObject.put("dinner_type", 0);
            } else {
                jsonObject.put("dinner_type", selectedId);
            }
            jsonObject.put("latitude", latitude); // latitude
            jsonObject.put("longitude", longitude); // longitude
            jsonObject.put("isNearBy", isNearByMyLocationOn);  // isNearBy
            jsonObject.put("isopen_now", isOpenNow);  // isOpenNow
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callRestaurantListingApi();
    }


    /**
     * Records the venue choice; an empty name with id 0 and position -1 means no venue, and the
     * label then shows the all-text. txtViewVenueList comes from the filter dialog, so that dialog
     * must have been opened first.
     */
    public void setVenueValue(String value, int id, int pos) {
        venue = value;
        venueId = id;
        selectedVenuePosition = pos;

        if (!Utils.isEmptyOrNull(venue))
            txtViewVenueList.setText(venue);
        else
            txtViewVenueList.setText(getString(R.string.str_all));
    }

    /**
     * Rebuilds the amenity ids and names from the selection flags in the services list, then
     * writes the joined names to the dialog label; no request is sent. Example: services A with id
     * 4 selected and B with id 7 unselected give ameneties [4] and the label "A".
     */
    public void setAmenityValue() {
        jsonArrayAmenities = new JSONArray();
        arrAmenities = new ArrayList<>();
        ArrayList<FilterValuesModel.Data.Service> arrayTemp = filterValuesModel.getData().getServices();
        String selectedIds = "";
        for (int i = 0; i < arrayTemp.size(); i++) {
            if (arrayTemp.get(i).isiSSelected()) {
                jsonArrayAmenities.put(arrayTemp.get(i).getId());
                arrAmenities.add(arrayTemp.get(i).getAmenity());
            }
        }
        for (int i = 0; i < arrAmenities.size(); i++) {
            selectedIds += arrAmenities.get(i);
            if (i != arrAmenities.size() - 1) {
                selectedIds += ", ";
            }
        }
        txtViewServices.setText(selectedIds);
    }

    /**
     * Same rebuild for cuisines from the flags in the cuisines list. val true only updates the
     * state and label; val false also starts a fresh search from page 1, so the caller decides
     * whether a tap refreshes the list at once.
     */
    public void setCuisineValue(boolean val) {
        jsonArrayCuisine = new JSONArray();
        arrCuisine = new ArrayList<>();
        ArrayList<FilterValuesModel.Data.Cuisine> arrayTemp = filterValuesModel.getData().getCuisines();
        String selectedIds = "";
        for (int i = 0; i < arrayTemp.size(); i++) {
            if (arrayTemp.get(i).isiSSelected()) {
                jsonArrayCuisine.put(arrayTemp.get(i).getId());
                arrCuisine.add(arrayTemp.get(i).getName());
            }
        }
        for (int i = 0; i < arrCuisine.size(); i++) {
            selectedIds += arrCuisine.get(i);
            if (i != arrCuisine.size() - 1) {
                selectedIds += ", ";
            }
        }
        if (txtViewCuisineType != null)
            txtViewCuisineType.setText(selectedIds);

        if (!val) {
            isSearchClicked = true;
            page = 0;
            getPaginationData(false);
        }
    }

    /**
     * Replaces the diner-type ids and name without sending a request. The list reference passed in
     * is stored directly, so later changes the caller makes to it also reach the next request.
     */
    public void setDinnerTypeValue(String dType, ArrayList<String> slctd) {
        selectedId = new ArrayList<>();
        dinnerType = dType;
        selectedId = slctd;
    }

    /**
     * Stores the sort choice and id; a case-insensitive "distance" also switches near-by on and
     * any other choice switches it off. No request is sent here.
     */
    public void setSortByValue(String sortByType, int id) {
        sortBy = sortByType;
        soryById = id;
        if (!Utils.isEmptyOrNull(sortByType) && sortByType.equalsIgnoreCase("distance")) {
            isNearByMyLocationOn = true;
        } else {
            isNearByMyLocationOn = false;
        }
    }

    /**
     * Stores the seat-type choice for the next request without sending one.
     */
    public void setSeatTypeValue(String seatTp, int seatTypeID) {
        seatType = seatTp;
        seatTypeId = seatTypeID;
    }

    /**
     * Choice from the food-type strip: it narrows cuisines to that one id and searches from page
     * 1, but only when the name differs from the last one chosen, so tapping the same food type
     * twice fetches once.
     */
    public void setFoodTypeValue(String value, int id) {
        jsonArrayCuisine = new JSONArray();
        if (!cuisine.equals(value)) {
            cuisine = value;
            jsonArrayCuisine.put(id);
            isSearchClicked = true;
            page = 0;
            getPaginationData(false);
        }
    }

    /**
     * If ApiAdapter.getInstance throws NoInternetException, progress is never started and a toast
     * reports it. The view model is scoped to the activity, so it outlives this fragment's view,
     * and each call observes the response for the current jsonObject.
     */
    public void callRestaurantListingApi() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireActivity());
            RestaurantListingViewModel viewModel = ViewModelProviders.of(requireActivity()).get(RestaurantListingViewModel.class);
            observeViewModelForGetAllRestaurantListing(viewModel);
        } catch (ApiAdapter.NoInternetException e) {
            restaurantListingInternetError();
        }
    }

    private void observeViewModelForGetAllRestaurantListing(RestaurantListingViewModel viewModel) {
        // Observed with the fragment as lifecycle owner, so callbacks stop once it is destroyed.
        // Progress stops on any response; status 1 counts as success, while any other status or a
        // null response is shown as an error toast.
        viewModel.getAllRestaurantListingResponse(jsonObject).observe(this, new Observer<RestaurantListingModel>() {
            @Override
            public void onChanged(RestaurantListingModel restaurantListingResponse) {
                Progress.stop();
                if (restaurantListingResponse != null) {
                    if (restaurantListingResponse.getStatusCode() == 1) {
                        restaurantListingSuccess(restaurantListingResponse);
                    } else {
                        restaurantListingUnSuccess(restaurantListingResponse.getMessage());
                    }
                } else {
                    restaurantListingUnSuccess(getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Handles a successful listing response. A non-empty page updates the result count, decides
     * whether more pages remain and passes the page to the adapter; an empty page clears the list
     * only when it was page 1, so an empty later page leaves what is already shown.
     */
    @Override
    public void restaurantListingSuccess(RestaurantListingModel response) {
        if (response.getData().getRestaurants().getData()!=null && response.getData().getRestaurants().getData().size()>0) {
            arrayRestaurantList = response.getData().getRestaurants().getData();
            int totalRecords = response.getData().getRestaurants().getTotal();
            // Items loaded so far, assuming full 15-item earlier pages: on page 3 with 7 items
            // returned, (3-1)*15+7 = 37; against a total of 37 no pages remain, against 50 paging
            // continues.
            int totalItemCount = (page - 1) * 15 + arrayRestaurantList.size();
            txtViewTotalRestaurantList.setText(totalRecords + " RESULTS");
            Log.d("jdoe", "totalRecords::" + totalItemCount);
            Log.d("jdoe", "arrayRestaurantList.size()::" + arrayRestaurantList.size());
            if (arrayRestaurantList != null) {
                Log.d("jdoe", "in if != null::");
                if (totalRecords > totalItemCount) {
                    Log.d("jdoe", "isEndReached = false::");
                    isEndReached = false;
                } else {
                    Log.d("jdoe", "isEndReached = true::");
                    isEndReached = true;
                }
                Log.d("jdoe", "after if and esle::");
                // isSearchClicked marks this page as the start of a new search; clearing it
                // afterwards means later scroll pages are passed as follow-on pages.
                restaurantListingAdapter.updateData(arrayRestaurantList, isSearchClicked);
                isSearchClicked = false;
            }
            // Allow the next page to load only after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsLoading = false;
                }
            }, 1000);
        }else {
            // On an empty first page the count shows 0 and the adapter is given an empty list.
            if (page == 1) {
                Log.d("jdoe", "in else if");
                arrayRestaurantList = new ArrayList<>();
                txtViewTotalRestaurantList.setText(0 + " RESULTS");
                restaurantListingAdapter.updateData(arrayRestaurantList, isSearchClicked);
            }

        }
        Log.d("jdoe", "outside all");
    }


    @Override
    public void restaurantListingUnSuccess(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void restaurantListingInternetError() {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the filter options; unlike the listing call it shows no progress indicator, and
     * offline it only shows a toast.
     */
    public void callGetFilterData() {
        try {
            ApiAdapter.getInstance(requireActivity());
            RestaurantListingViewModel viewModel = ViewModelProviders.of(requireActivity()).get(RestaurantListingViewModel.class);
            observeViewModelForGetAllFilterData(viewModel);
        } catch (ApiAdapter.NoInternetException e) {
            filterValueInternetError();
        }

    }

    private void observeViewModelForGetAllFilterData(RestaurantListingViewModel viewModel) {
        viewModel.getAllFilterValue().observe(this, new Observer<FilterValuesModel>() {
            @Override
            public void onChanged(FilterValuesModel response) {
                // Filter values accept status 200 or 1 as success, whereas the listing accepts
                // only 1.
                if (response.getStatusCode() == 200 || response.getStatusCode() == 1) {
                    filterValueSuccess(response);
                } else {
                    filterValueUnSuccess(response.getMessage());
                }
            }
        });
    }

    /**
     * Stores the response, replaces every option list with the server's, builds the price strip
     * and, when cuisines exist, the food-type strip, then fetches page 1. This is where the
     * screen's first listing request is made, and every reload of the filter values repeats it.
     */
    @Override
    public void filterValueSuccess(FilterValuesModel response) {
        filterValuesModel = response;
        arrayFoodTypeList = response.getData().getCuisines();
        arrayListSortBy = response.getData().getSortBys();
        arrayListSeatType = response.getData().getSeatTypes();
        arrayListPrice = response.getData().getPrices();
        arrayListCussine = response.getData().getCuisines();
        arrayListService = response.getData().getServices();
        arrayListVenue = response.getData().getVenueTypes();
        arrayListDinnerType = response.getData().getDinerTypes();

        // Must run after filterValuesModel is assigned, since the price strip reads its prices
        // from it.
        manageRecyclerViewForPriceInListing();

        if (arrayFoodTypeList != null && arrayFoodTypeList.size() > 0) {
            recyclerViewFoodType.setVisibility(View.VISIBLE);
            manageFoodTypeRecyclerView();
        }
        page = 0;
        isSearchClicked = true;
        getPaginationData(false);
    }

    @Override
    public void filterValueUnSuccess(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void filterValueInternetError() {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * The price strip adapter is kept in a field so setPriceIdForFilter can refresh it later.
     */
    private void manageRecyclerViewForPriceInListing() {
        Log.d("jdoe", "manageRecyclerViewForPriceInListing");
        recyclerViewPriceList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        priceInListingPageAdapter = new PriceInListingPageAdapter(requireContext(), filterValuesModel.getData().getPrices(), this);
        recyclerViewPriceList.setAdapter(priceInListingPageAdapter);
    }

    /**
     * Opens the restaurant details in place of this screen, passing the id and whether the user
     * went straight for a reservation. The host is cast to DashboardActivity, so this fragment
     * must be hosted by it.
     */
    public void getRestaurantDetailsId(int id, boolean isDirectClickOnMake) {
        restaurantId = id;

        RestaurantDetailsFragment restaurantDetailsFragment = new RestaurantDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("restaurantId", restaurantId);
        bundle.putBoolean("is_direct_click_on_make_reservation", isDirectClickOnMake);
        restaurantDetailsFragment.setArguments(bundle);
        ((DashboardActivity) getActivity()).replaceFragment(restaurantDetailsFragment, Const.TAG_RESTAURANT_DETAILS_FRAGMENT);
    }

    /**
     * Each update stops the progress indicator, saves a non-zero fix to the session and reloads
     * the filter values, whose success resets paging and fetches page 1 with the new coordinates;
     * updates keep arriving until onDestroyView removes them.
     */
    @Override
    public void onLocationChanged(Location location) {
        Progress.stop();
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        if (latitude != 0.0 && longitude != 0.0) {
            userSession.saveLocation(latitude, longitude);
        }

        callGetFilterData();
    }

    /**
     * Stops location updates so they no longer call into this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroyView();
    }

    /**
     * Vertical list for results. The scroll listener field is already set at this point, because
     * field initializers run when the fragment is constructed, well before onActivityCreated.
     * Nested scrolling is turned off, and the adapter is attached before the listener.
     */
    private void setLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewRestaurantResult.setLayoutManager(linearLayoutManager);
        recyclerViewRestaurantResult.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRestaurantResult.setHasFixedSize(true);
        recyclerViewRestaurantResult.setNestedScrollingEnabled(false);
        setAdapter();
        recyclerViewRestaurantResult.addOnScrollListener(mRecyclerViewOnScrollListener);
    }

    /**
     * The adapter starts with the current arrayRestaurantList and gets this fragment as its
     * callback target.
     */
    private void setAdapter() {
        restaurantListingAdapter = new RestaurantListingAdapter(requireContext(), arrayRestaurantList, this);
        recyclerViewRestaurantResult.setAdapter(restaurantListingAdapter);
    }

    // Requests the next page once the end of the list scrolls into view
    private RecyclerView.OnScrollListener mRecyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d("jdoe", "onScrollStateChanged:");
        }

        // Requests the next page when the last item is on screen, nothing is loading and pages
        // remain. Example: with 15 items, 5 on screen and the first visible at 10, 5+10 >= 15, so
        // the next page is requested; fewer than 4 items, or an empty list whose first position is
        // -1, never trigger a request.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d("jdoe", "onScrolled:");
            Log.d("jdoe", "onScrolled mIsLoading:" + mIsLoading);
            Log.d("jdoe", "onScrolled isEndReached:" + isEndReached);
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            Log.d("jdoe", "onScrolled visibleItemCount:" + visibleItemCount);
            Log.d("jdoe", "onScrolled totalItemCount:" + totalItemCount);
            Log.d("jdoe", "onScrolled firstVisibleItemPosition:" + firstVisibleItemPosition);
            if (!mIsLoading && !isEndReached) {
                Log.d("jdoe", "in first if:");
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 4) {
                    Log.d("jdoe", "before pagination:");
                    getPaginationData(false);
                }
            }
        }
    };
}
