/*
 * Shows the details of one restaurant, passed in the fragment arguments, and drives a multi-step
 * table booking on top of them. onCreateView reads the serialized details model. onActivityCreated
 * fills the info views, the map marker, the operational-hours list and the price, and can open the
 * reservation dialog straight away. The reservation dialog collects party size, date, dinner type,
 * time slot, purpose and comment, while adapters call back into public setters that store each
 * choice in fields shared by every later step. Picking a dinner type after a date fetches time
 * slots through MakeReservationViewModel, and completing goes through an optional
 * minimum-consumption dialog, then a summary dialog, then a JSON request sent through
 * ConfirmReservationViewModel.
 */
package com.peldevan.mvvm.restaurant.info;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.peldevan.R;
import com.peldevan.common.helpers.AlertDialogHelper;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.requestresponse.ApiAdapter;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.utility.Utils;
import com.peldevan.mvvm.restaurant.DashboardActivity;
import com.peldevan.mvvm.restaurant.info.adapter.AmenitiesAdapter;
import com.peldevan.mvvm.restaurant.info.adapter.ConfirmBookingSwipeAdapter;
import com.peldevan.mvvm.restaurant.info.adapter.ConsumptionAdapter;
import com.peldevan.mvvm.restaurant.info.adapter.DinnerTypeAdapter;
import com.peldevan.mvvm.restaurant.info.adapter.PartySizeAdapter;
import com.peldevan.mvvm.restaurant.info.adapter.TimeChoseAdapter;
import com.peldevan.mvvm.restaurant.info.callback.ConfirmReservationCallback;
import com.peldevan.mvvm.restaurant.info.callback.GetConsumptionCallback;
import com.peldevan.mvvm.restaurant.info.callback.MakeReservationCallback;
import com.peldevan.mvvm.restaurant.info.model.AvailableTimeForSelectedDateModel;
import com.peldevan.mvvm.restaurant.info.model.ConfirmReservationResponseModel;
import com.peldevan.mvvm.restaurant.info.model.ConsumptionResponseModel;
import com.peldevan.mvvm.restaurant.info.model.PartySizeModel;
import com.peldevan.mvvm.restaurant.info.model.ReservationResponseModel;
import com.peldevan.mvvm.restaurant.restaurant_details.model.RestaurantDetailsResponseModel;
import com.peldevan.mvvm.restaurant.restaurant_listing.adapter.AdapterOperationalTime;
import com.peldevan.mvvm.viewmodel.ConfirmReservationViewModel;
import com.peldevan.mvvm.viewmodel.MakeReservationViewModel;
import com.peldevan.sunbeds.realm.helper.RealmHelper;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragment extends Fragment implements MakeReservationCallback, OnMapReadyCallback, ConfirmReservationCallback, GetConsumptionCallback {
    private static final String TAG = "InfoFragment";
    /**
     * Integer form of partySize, set together with it in getPartySize and sent as the party size
     * of the minimum-consumption query.
     */
    int itPartySize;
    /**
     * Static, so one value is shared by every instance of this fragment. It holds the chosen day
     * as "yyyy-MM-dd", and an empty string means no date has been picked yet. It is reset in
     * onCreate and read by validation, the slot query and the confirm JSON.
     */
    public static String bookingDate = "";
    /**
     * Slot text stored by getTime from the time adapter. It is empty until a slot is tapped, and
     * it is joined to bookingDate with a "T" during validation.
     */
    String time = "";
    /**
     * Party size as text from the party-size adapters ("1" to "10"). An empty value makes
     * isValidDataForMakeReservation reject the booking.
     */
    String partySize = "";
    /**
     * Confirm request body, built by createJsonAndCallConfirmReservationApi and read later by
     * observeViewModelForConfirmReservation. The build must happen before the observe call.
     */
    JSONObject jsonObject;
    Calendar selectedCalendarDate;
    Date currentDate, selectedDate;
    /**
     * Floor chosen through getFloorName. It is sent as the floor id and stays 0 if no floor
     * callback ever fires.
     */
    int floorId = 0;
    DatePickerDialog datePickerFrom;
    public RealmHelper realmHelper;
    RestaurantDetailsResponseModel restaurantDetailsResponseModel;
    SupportMapFragment supportMapFragment;
    ReservationResponseModel reservationResponseModel;
    /**
     * Filled by the bottom-sheet calendar. calMonth is 1-based there, unlike CalendarView's own
     * 0-based month.
     */
    int calDay, calMonth, calYear;
    /**
     * References to the three booking dialogs, kept so that later steps and callbacks can dismiss
     * earlier ones.
     */
    Dialog dialogForShowingCompleteReservationDetails, dialogForShowMinimumConsuptionDialog, makeReservationdialog;
    @BindView(R.id.linLayoutRestaurantName)
    LinearLayout linLayoutRestaurantName;
    @BindView(R.id.txtViewRestaurantNameInfoTab)
    TextView txtViewRestaurantNameInfoTab;
    @BindView(R.id.linLayOutWebsite)
    LinearLayout linLayOutWebsite;
    @BindView(R.id.txtViewRestaurantWebsite)
    TextView txtViewRestaurantWebsite;
    @BindView(R.id.linLayoutDescription)
    LinearLayout linLayoutDescription;
    @BindView(R.id.linLayOutVenue)
    LinearLayout linLayOutVenue;
    @BindView(R.id.linLayoutDressCode)
    LinearLayout linLayoutDressCode;
    @BindView(R.id.linLayoutPhone)
    LinearLayout linLayoutPhone;
    @BindView(R.id.linLayAmenities)
    LinearLayout linLayAmenities;
    @BindView(R.id.linLayFoodType)
    LinearLayout linLayFoodType;
    @BindView(R.id.linLayoutCuisine)
    LinearLayout linLayoutCuisine;
    @BindView(R.id.linLayoutPrice)
    LinearLayout linLayoutPrice;
    @BindView(R.id.linLayoutWorkingHours)
    LinearLayout linLayoutWorkingHours;
    /**
     * Drives the automatic scrolling of the image pager in the summary dialog. It is cancelled
     * when the view is destroyed, when that dialog is dismissed, and before a new one is
     * scheduled.
     */
    private Timer timer;
    @BindView(R.id.ratingBarInfoPage)
    RatingBar ratingBarInfoPage;
    @BindView(R.id.txtViewRestaurantWorkingHours)
    TextView txtViewRestaurantWorkingHours;
    @BindView(R.id.txtViewRestaurantItemPrice)
    TextView txtViewRestaurantItemPrice;
    @BindView(R.id.txtViewTitleDescription)
    TextView txtViewTitleDescription;
    @BindView(R.id.txtViewVenue)
    TextView txtViewVenue;
    @BindView(R.id.txtViewPhoneNumber)
    TextView txtViewPhoneNumber;
    @BindView(R.id.recyclerViewAmenities)
    RecyclerView recyclerViewAmenities;
    @BindView(R.id.txtViewFoodTypeList)
    TextView txtViewFoodTypeList;
    @BindView(R.id.txtViewCuisine)
    TextView txtViewCuisine;
    @BindView(R.id.txtViewLocationDistance)
    TextView txtViewLocationDistance;
    @BindView(R.id.txtViewRestaurantDescription)
    TextView txtViewRestaurantDescription;
    @BindView(R.id.txtViewRestaurantAddress)
    TextView txtViewRestaurantAddress;
    @BindView(R.id.btnSubmitDetails)
    Button btnSubmitDetails;
    /**
     * Created on each tap of the date row, with Locale.US so the digits it writes are ASCII
     * whatever the device locale.
     */
    SimpleDateFormat dateFormatter;
    @BindView(R.id.txtViewDressCode)
    TextView txtViewDressCode;
    TextView txtMonOpen, txMonClose;
    TextView txtTueOpen, txTueClose;
    TextView txtWedOpen, txWedClose;
    TextView txtThusOpen, txThusClose;
    TextView txtFriOpen, txFriClose;
    TextView txtSatOpen, txSatClose;
    TextView txtSunOpen, txSunClose;
    LinearLayout layoutMon, layoutTue, layoutWed, layoutThus, layoutFri, layoutSat, layoutSun;
    TextView txtMon, txtTue, txtWed, txtThus, txtFri, txtSat, txtSun;
    TabLayout indicator;
    EditText edtTextComment;
    TextView txtViewComment;
    TextView txtViewDate;
    TextView txtViewTitleTime;
    TextView tv_drink, tv_food, tv_snack;
    RecyclerView recyclerOperationalTime, recyclerViewDinnerType;
    ViewPager viewPagerDisplaySlidingImages;
    /**
     * Id of the restaurant detail, assigned in onActivityCreated. It is used for the slot and
     * consumption queries and as "property_id" in the confirm body.
     */
    int propertyId = 0;
    RecyclerView recyclerViewConsumptionList;
    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Maximum price string from the details. It is sent as both the price and the total cost of
     * the booking.
     */
    String price = "";
    /**
     * An empty id means no minimum-consumption option is chosen. Several steps check this to
     * decide whether the consumption row and dialog are involved.
     */
    String strMinConsumptionId = "", strMinConsumptionName = "";
    /**
     * Comment text captured from edtTextComment when the summary dialog opens.
     */
    String userComment = "";
    /**
     * Coordinates kept as strings. "0.0" in lattitude is the marker for "no coordinates", so no
     * map marker is placed.
     */
    String lattitude = "0.0", longitude = "0.0";
    RecyclerView recyclerViewChoseTime;
    /**
     * Argument flag that makes onActivityCreated open the reservation dialog without waiting for
     * the button.
     */
    boolean isDirectClickOnMakeReservation = false;
    /**
     * Slots from the latest reservation response, kept so that a date change can clear the
     * selected slot by its index.
     */
    ArrayList<ReservationResponseModel.BookingTimeSlot> arrTimeSlots;
    ArrayList<AvailableTimeForSelectedDateModel> arrTimeSlot;
    ArrayList<String> breakfastTime, lunchTime, dinnerTime, breakfastTimeClose, lunchTimeClose, dinnerTimeClose;
    GoogleMap mMap;
    /**
     * State of the smoking-area switch, flipped by checkStatus.
     */
    boolean switchStatus = false;
    /**
     * The three flags below remember which purpose chips are highlighted. They persist across
     * reopenings of the dialog.
     */
    boolean isFoodSelect = false;
    boolean isDrinkSelect = false;
    boolean isSnackSelect = false;
    TimeChoseAdapter timeChoseAdapter;
    String calString;
    ArrayList<PartySizeModel> arrayListPartySize;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Amenities> arrAmenities;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.Image> arrImages;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.restaurantPrice> arrPrice;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyDinnerType> arrDinnerType;
    String dayOfTheWeek, workingHours = "", restaurantName = "", address = "";
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertySeatType> arrSeatType;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.restaurantWeekdaysTimings> arrTiming;
    ArrayList<RestaurantDetailsResponseModel.Data.RestaurantDeatil.RestaurantPropertyFloor> arrListFloor;
    /**
     * Purpose values sent as 0 or 1. Validation needs at least one of foodType, drinkType and
     * snackType to be 1.
     */
    int foodType = 0;
    int drinkType = 0;
    int shiftId = 0;
    int snackType = 0;
    /**
     * Choices reported by the dinner-type and seat adapters. They are 0 until a callback sets
     * them.
     */
    int dinnerTypeId = 0,seatTypeId=0;
    /**
     * Adapter positions of the last chosen dinner type and time slot, used to deselect those items
     * when a new date is picked.
     */
    int dinnerPosition = 0,timePosition=0;
    ArrayList<String> arrayDay;

    public InfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared static date, so a day chosen in an earlier instance does not count as
        // already picked.
        bookingDate = "";
    }

    @Override
    public void onDestroyView() {
        // Stops the slide timer before the views go away, so it no longer posts page changes to a
        // pager that is being torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // The map can become ready before or after setData has run. This path covers the case
        // where coordinates were already read, and setData covers the case where the map was
        // already stored.
        mMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // Skips the marker while the "0.0" default is still in place. Double.valueOf below throws
        // NumberFormatException if a stored coordinate is not numeric.
        if (!lattitude.equals("0.0")) {
            LatLng latLng = new LatLng(Double.valueOf(lattitude), Double.valueOf(longitude));
            mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_selected_marker))
                    .position(latLng).title(""));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            // Zoom level 14 is applied with an animation after the instant move to the marker
            // position.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
            Log.e("from set ", "onMapReady");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // Requires the arguments bundle to carry the serialized "restaurantDetails" model. Missing
        // arguments make getArguments() return null and this line throw.
        restaurantDetailsResponseModel = (RestaurantDetailsResponseModel) getArguments().getSerializable("restaurantDetails");
        isDirectClickOnMakeReservation = getArguments().getBoolean("is_direct_click_on_make_reservation", false);
        supportMapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.googleMap);
        ButterKnife.bind(this, view);

        // Full weekday name of today in the default locale, for example "Monday".
        dayOfTheWeek = new SimpleDateFormat("EEEE").format(new Date());
        Log.d("tushar", "dayOfTheWeek::" + dayOfTheWeek);
        // Looked up by hand because it has no @BindView. getTiming needs it before it can attach
        // the operational-hours adapter.
        recyclerOperationalTime = view.findViewById(R.id.recyclerOperationalTime);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds party sizes 1 to 10 as the strings "1" to "10", all unselected. The same list
        // backs the party-size adapter in both the reservation and the consumption dialog, so
        // selection state is shared between them.
        arrayListPartySize = new ArrayList<PartySizeModel>();
        for (int i = 1; i <= 10; i++) {
            PartySizeModel partySizeModel = new PartySizeModel();
            partySizeModel.setPartySizeCount(i + "");
            partySizeModel.setSelected(false);
            arrayListPartySize.add(partySizeModel);
        }
        // The map fragment is nested in this fragment's layout, so it is found through the child
        // fragment manager. getMapAsync later delivers onMapReady on this fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext());
        arrLogList = new ArrayList<>();
        // setData runs first so the info views and coordinates are filled. propertyId is set only
        // after the helpers, and the dialog opens last, once the party-size list exists.
        setData();
        getSeatType();
        getFloor();
        getTiming();
        getPrice();
        propertyId = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getId();
        if (isDirectClickOnMakeReservation) {
            openMakeReservationDialog();
        }
    }

    /**
     * ACTION_DIAL opens a dialer with the number filled in rather than placing the call. The
     * resolveActivity check shows a toast instead of starting the chooser when no app can handle
     * the intent.
     */
    private void callToNumber() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", txtViewPhoneNumber.getText().toString(), null));
        Intent chooser = Intent.createChooser(callIntent, "Choose");
        if (callIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(chooser);
        } else {
            Toast.makeText(requireActivity(), "No App found", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Starts from an empty list and takes the response's seat types only when it has entries. The
     * getter's size() is called directly, so a null list would throw here.
     */
    private void getSeatType() {
        arrSeatType = new ArrayList<>();
        if (restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertySeatType().size() > 0) {
            arrSeatType = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertySeatType();
        }
    }

    /**
     * Same pattern as getSeatType, for the floor list.
     */
    private void getFloor() {
        arrListFloor = new ArrayList<>();
        if (restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertyFloors().size() > 0) {
            arrListFloor = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertyFloors();
        }
    }

    /**
     * Called only after a valid date is picked. It shows a horizontal list whose adapter reports
     * the choice through getDinnerTypeId, and an empty response list leaves the view as it was.
     */
    private void getDinnerType() {
        arrDinnerType = new ArrayList<>();
        Log.d("tushar", "getDinnerType()::" + restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertyDinnerTypes().size());
        if (restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertyDinnerTypes().size() > 0) {
            arrDinnerType = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPropertyDinnerTypes();
            recyclerViewDinnerType.setVisibility(View.VISIBLE);
            recyclerViewDinnerType.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            DinnerTypeAdapter dinnerTypeAdapter = new DinnerTypeAdapter(requireContext(), arrDinnerType, this);
            recyclerViewDinnerType.setAdapter(dinnerTypeAdapter);
        }
    }

    /**
     * The empty list is replaced at once by the response's weekday timings. The adapter gets this
     * fragment and is attached only when there is at least one entry.
     */
    private void getTiming() {

        arrTiming = new ArrayList<>();
        arrTiming = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantWeekdaysTimings();
        Log.d("tushar", "arrTiming::" + arrTiming.size());

        if (arrTiming.size() > 0) {
            recyclerOperationalTime.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            AdapterOperationalTime adapterOperationalTime = new AdapterOperationalTime(requireContext(), arrTiming, this);
            recyclerOperationalTime.setAdapter(adapterOperationalTime);
        }
    }

    /**
     * Shows the digit text of the first price entry only. The text is cleared when the response
     * has no prices.
     */
    private void getPrice() {
        arrPrice = new ArrayList<>();
        if (restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPrice().size() > 0) {
            arrPrice = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPrice();
            Log.d("tushar", "arrPrice::" + arrPrice.get(0).getPrice().getDigit());
            txtViewRestaurantItemPrice.setText(arrPrice.get(0).getPrice().getDigit());
        } else {
            txtViewRestaurantItemPrice.setText("");
        }
    }

    /**
     * Flips switchStatus and returns the new value, so the first call returns true and the second
     * returns false.
     */
    public boolean checkStatus() {
        if (!switchStatus) {
            switchStatus = true;
        } else {
            switchStatus = false;
        }
        return switchStatus;
    }

    @OnClick(R.id.btnSubmitDetails)
    public void submitDetails() {
        openMakeReservationDialog();
    }

    @OnClick(R.id.linLayoutPhone)
    public void onClickCallToNumber() {
        callToNumber();
    }

    /**
     * Builds a new full-screen dialog on each call. Fields such as recyclerViewChoseTime,
     * recyclerViewDinnerType, txtViewDate and edtTextComment are reassigned to this dialog's
     * views, which later callbacks update.
     */
    private void openMakeReservationDialog() {

        makeReservationdialog = new Dialog(requireContext(), android.R.style.Theme_Light);
        makeReservationdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dailog_make_reservation_layout, null);
        makeReservationdialog.setContentView(view);

        RecyclerView recyclerViewPartySize = view.findViewById(R.id.recyclerViewPartySize);
        ImageView imgViewBackMakeReservation = view.findViewById(R.id.imgViewBackMakeReservation);
        recyclerViewChoseTime = view.findViewById(R.id.recyclerViewChoseTime);
        RecyclerView recyclerViewFloor = view.findViewById(R.id.recyclerViewFloor);
        RecyclerView recyclerViewSeatsType = view.findViewById(R.id.recyclerViewSeatsType);
        recyclerViewDinnerType = view.findViewById(R.id.recyclerViewDinnerType);
        LinearLayout linLayoutChoseDate = view.findViewById(R.id.linLayoutChoseDate);
        LinearLayout linLayoutSeatsType = view.findViewById(R.id.linLayoutSeatsType);
        LinearLayout linLayoutFloor = view.findViewById(R.id.linLayoutFloor);
        LinearLayout linLayoutDinnerType = view.findViewById(R.id.linLayoutDinnerType);
        txtViewDate = view.findViewById(R.id.txtViewDate);
        txtViewTitleTime = view.findViewById(R.id.txtViewTitleTime);
        tv_food = view.findViewById(R.id.tv_food);
        tv_drink = view.findViewById(R.id.tv_drink);
        tv_snack = view.findViewById(R.id.tv_snack);
        ImageView imgViewSmokingAreaSwitch = view.findViewById(R.id.imgViewSmokingAreaSwitch);
        edtTextComment = view.findViewById(R.id.edtTextComment);


        // Recreated empty each time the dialog opens.
        arrTimeSlot = new ArrayList<>();


        recyclerViewPartySize.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        PartySizeAdapter adapter = new PartySizeAdapter(requireContext(), arrayListPartySize, this);
        recyclerViewPartySize.setAdapter(adapter);

        if (arrTimeSlot.size() != 0) {
            txtViewTitleTime.setVisibility(View.VISIBLE);
            recyclerViewChoseTime.setVisibility(View.VISIBLE);
        }


        // Each tap flips the food flag and its 0/1 value together and recolours the chip. The
        // drink and snack handlers below follow the same pattern.
        tv_food.setOnClickListener(view12 -> {
            if (!isFoodSelect) {
                tv_food.setTextColor(getResources().getColor(R.color.color_white));
                tv_food.setBackgroundColor(getResources().getColor(R.color.color_green_open));
                isFoodSelect = true;
                foodType = 1;
            } else {
                tv_food.setTextColor(getResources().getColor(R.color.color_black));
                tv_food.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                isFoodSelect = false;
                foodType = 0;
            }

        });

        tv_drink.setOnClickListener(view1 -> {
            if (!isDrinkSelect) {
                isDrinkSelect = true;
                drinkType = 1;
                tv_drink.setTextColor(getResources().getColor(R.color.color_white));
                tv_drink.setBackgroundColor(getResources().getColor(R.color.color_green_open));
            } else {
                isDrinkSelect = false;
                drinkType = 0;
                tv_drink.setTextColor(getResources().getColor(R.color.color_black));
                tv_drink.setBackgroundColor(getResources().getColor(R.color.color_transparent));
            }
        });

        tv_snack.setOnClickListener(view13 -> {
            if (!isSnackSelect) {
                isSnackSelect = true;
                snackType = 1;
                tv_snack.setTextColor(getResources().getColor(R.color.color_white));
                tv_snack.setBackgroundColor(getResources().getColor(R.color.color_green_open));
            } else {
                isSnackSelect = false;
                snackType = 0;
                if (tv_snack != null) {
                    tv_snack.setTextColor(getResources().getColor(R.color.color_black));
                    tv_snack.setBackgroundColor(getResources().getColor(R.color.color_transparent));
                }
            }
        });
        Button button = view.findViewById(R.id.btnCompleteReservation);

        // A new date invalidates the earlier dinner type and slot. When the dinner list is
        // visible, both lists are hidden and the remembered items are deselected, with index
        // checks so a stale position cannot throw.
        linLayoutChoseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerViewDinnerType != null && recyclerViewDinnerType.getVisibility() == View.VISIBLE) {
                    recyclerViewDinnerType.setVisibility(View.GONE);
                    recyclerViewChoseTime.setVisibility(View.GONE);
                    if (arrDinnerType != null && dinnerPosition < arrDinnerType.size()) {
                        arrDinnerType.get(dinnerPosition).setSelected(false);
                    }
                    if (arrTimeSlots != null && timePosition < arrTimeSlots.size()) {
                        arrTimeSlots.get(timePosition).setSelected(false);
                    }
                }
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                final Calendar calendar = Calendar.getInstance();
                // The picker opens on today's day, and each confirmation runs the listener below.
                datePickerFrom = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Reads today's day, month and year before set() overwrites newDate with
                        // the picked day. Both Date objects below are built the same way with no
                        // time part, so only the days are compared.
                        Calendar newDate = Calendar.getInstance();
                        int date = newDate.get(Calendar.DAY_OF_MONTH);
                        int month = newDate.get(Calendar.MONTH);
                        int mYear = newDate.get(Calendar.YEAR);
                        newDate.set(year, monthOfYear, dayOfMonth);
                        selectedCalendarDate = newDate;
                        currentDate = new Date(mYear, month, date);
                        selectedDate = new Date(year, monthOfYear, dayOfMonth);
                        // Only days strictly earlier than today are rejected, so today itself can
                        // be booked.
                        if (selectedDate.before(currentDate)) {
                            Toast.makeText(getActivity(), "You cannot select previous date", Toast.LENGTH_LONG).show();
                        } else {
                            // Formats the picked day as "yyyy-MM-dd" for the query and shows it as
                            // "MMM dd, yyyy". After that the dinner types appear, so the user can
                            // pick one.
                            calString = dateFormatter.format(newDate.getTime());
                            bookingDate = calString;
                            txtViewDate.setText(Utils.convertTimeIntoSpecificFormat(calString, "yyyy-MM-dd", "MMM dd, yyyy"));
                            getDinnerType();
                        }
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerFrom.show();
            }

        });
        // Steps are checked in order: login preference, then field validation, then the
        // restaurant's minimum-consumption flag. That flag decides whether the consumption dialog
        // comes before the summary.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferenceData.getBooleanPrefs("prefIsLoggedIn", requireActivity(), false)) {
                    if (isValidDataForMakeReservation()) {
                        Log.d("tushar", "isValidDataForMakeReservation");
                        if (restaurantDetailsResponseModel.getData().isMinimumConsumption()) {
                            showMinimumConsuptionDialog();
                        } else {
                            completeReservationDialog();
                        }
                    }
                } else {
                    AlertDialogHelper.showAlertWhenUserNotLogin(requireActivity(), "You need to first login to use this feature.");
                }

            }
        });
        imgViewBackMakeReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeReservationdialog.dismiss();
            }
        });


        // checkStatus flips the stored state, and the icon follows the returned value.
        imgViewSmokingAreaSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkStatus()) {
                    imgViewSmokingAreaSwitch.setImageResource(R.mipmap.ic_switch_active);
                } else {
                    imgViewSmokingAreaSwitch.setImageResource(R.mipmap.ic_switch_inactive);
                }
            }
        });

        makeReservationdialog.show();
    }

    /**
     * Opens a second full-screen dialog with its own party-size list, tagged "consumption".
     * Changing the size there refetches the options through getPartySize, and the first fetch uses
     * the current itPartySize.
     */
    private void showMinimumConsuptionDialog() {
        dialogForShowMinimumConsuptionDialog = new Dialog(requireContext(), android.R.style.Theme_Light);
        dialogForShowMinimumConsuptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dailog_show_consumption, null);
        dialogForShowMinimumConsuptionDialog.setContentView(view);


        RecyclerView recyclerViewPartySize = view.findViewById(R.id.recyclerViewPartySizeConsumption);
        recyclerViewConsumptionList = view.findViewById(R.id.recyclerViewConsumptionList);
        ImageView imgViewBackConsumption = view.findViewById(R.id.imgViewBackConsumption);
        Button btnConfirmReservation = view.findViewById(R.id.btnConfirmReservation);
        recyclerViewPartySize.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        PartySizeAdapter adapter = new PartySizeAdapter(requireContext(), arrayListPartySize, this, "consumption");
        recyclerViewPartySize.setAdapter(adapter);
        getMinimumConsumptionList();

        imgViewBackConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogForShowMinimumConsuptionDialog.dismiss();
            }
        });
        btnConfirmReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm is blocked until ConsumptionAdapter has reported a choice through
                // getMinConsumptionId.
                if (!strMinConsumptionId.equalsIgnoreCase("")) {
                    completeReservationDialog();
                } else {
                    Toast.makeText(getActivity(), "Please Select Minimum Consumption", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogForShowMinimumConsuptionDialog.show();
    }

    /**
     * getInstance comes before Progress.start, so a NoInternetException thrown there skips the
     * progress indicator. The exception is only printed.
     */
    private void getMinimumConsumptionList() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireActivity());
            // The ViewModel is scoped to the activity, while the observer is tied to this
            // fragment's lifecycle.
            observeViewModelForGetCknsumptionList(ViewModelProviders.of(requireActivity()).get(MakeReservationViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            e.printStackTrace();
        }
    }

    private void observeViewModelForGetCknsumptionList(MakeReservationViewModel makeReservationViewModel) {
        Log.d("tushar", "itPartySize::" + itPartySize);
        makeReservationViewModel.getAllConsumptions(propertyId, itPartySize).observe(this, new Observer<ConsumptionResponseModel>() {
            @Override
            public void onChanged(ConsumptionResponseModel consumptionResponseModel) {
                Progress.stop();
                // Success for this call is status code 200, whereas the reservation and confirm
                // calls treat 1 as success.
                if (consumptionResponseModel.getStatusCode() == 200) {
                    onConsumptionSuccess(consumptionResponseModel);
                } else {
                    onConsumptionUnSuccess(consumptionResponseModel.getMessage());
                }
            }
        });
    }

    /**
     * Fills the list of the most recently opened consumption dialog. The adapter reports the
     * picked option back through getMinConsumptionId.
     */
    @Override
    public void onConsumptionSuccess(ConsumptionResponseModel consumptionResponseModel) {
        ConsumptionAdapter consumptionAdapter = new ConsumptionAdapter(requireContext(), consumptionResponseModel.getData(), InfoFragment.this);
        recyclerViewConsumptionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerViewConsumptionList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewConsumptionList.setAdapter(consumptionAdapter);
    }

    @Override
    public void onConsumptionUnSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Bottom-sheet date picker that starts on today and stores it at once as calString and
     * bookingDate. Closing it by either button shows the date and fetches slots for it.
     */
    public void openCalenderBottomSheetDialog() {
        Calendar cal = Calendar.getInstance();
        final Date date = cal.getTime();
        calString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        bookingDate = calString;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
        @SuppressLint("InflateParams")
        View bottomSheetView = LayoutInflater.from(requireContext()).inflate(R.layout.item_date_bottom_sheet, null);

        // Forces the sheet fully open when shown, so the whole calendar is visible without
        // dragging.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        bottomSheetDialog.setOnDismissListener(dialog -> {
        });
        ImageView imgViewBack = bottomSheetView.findViewById(R.id.imgViewBack);
        CalendarView calenderView = bottomSheetView.findViewById(R.id.calenderView);
        Button btnChoose = bottomSheetView.findViewById(R.id.btnChoose);

        imgViewBack.setOnClickListener(view -> {

            setTimeTextInFilterDialog();
            bottomSheetDialog.dismiss();
        });
        btnChoose.setOnClickListener(view -> {

            setTimeTextInFilterDialog();
            bottomSheetDialog.dismiss();
        });
        calenderView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int date) {
                Log.d("calString", "calString::" + calString);
                calDay = date;
                // CalendarView months are 0-based, hence the +1. Single digits get a leading zero:
                // month index 2 becomes 3, then "03", and day 7 becomes "07", while day 15 stays
                // "15".
                calMonth = month + 1;
                calYear = year;

                String calMonthString;
                String calDayString;
                if (String.valueOf(calMonth).length() == 1) {
                    calMonthString = "0" + calMonth;
                } else {
                    calMonthString = String.valueOf(calMonth);
                }
                if (String.valueOf(calDay).length() == 1) {
                    calDayString = "0" + calDay;
                } else {
                    calDayString = String.valueOf(calDay);
                }

                Log.d("tushar", "date::" + date);
                Log.d("tushar", "calDayString::" + calDayString);
                Log.d("tushar", "calDay::" + calDay);
                calString = year + "-" + calMonthString + "-" + calDayString;
                Log.d("tushar", "calString::" + calString);
                // Builds the same zero-padded "yyyy-MM-dd" text as calString, with inline
                // ternaries instead of the strings above.
                bookingDate = year + "-" + (calMonth < 10 ? "0" + calMonth : calMonth) + "-" + (calDay < 10 ? "0" + calDay : calDay);
                Log.d("tushar", "bookingDate::" + bookingDate);
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Needs txtViewDate from a reservation dialog created earlier. It shows calString as "MMM dd,
     * yyyy" and then requests slots for bookingDate.
     */
    public void setTimeTextInFilterDialog() {

        String date = Utils.convertTimeIntoSpecificFormat(calString, "yyyy-MM-dd", "MMM dd, yyyy");
        txtViewDate.setText(date);

        callMakeReservationApi();
    }

    /**
     * Checks in order party size, date, purpose and time, and shows a toast for the first failure.
     * At least one of food, drink or snack must be on.
     */
    private boolean isValidDataForMakeReservation() {
        if (Utils.isEmptyOrNull(partySize)) {
            Toast.makeText(requireActivity(), "Please select party size.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Utils.isEmptyOrNull(bookingDate)) {
            Toast.makeText(requireActivity(), "Please select date.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (foodType == 0 && drinkType == 0 && snackType == 0) {
            Toast.makeText(requireActivity(), "Please select purpose", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Joins date and slot in an ISO-like "date T time" form. The booking is refused when
        // Utils.checktimingsToday returns true for it.
        String tempDate = bookingDate + "T" + time;
        if (Utils.checktimingsToday(tempDate)) {
            Toast.makeText(getActivity(), "Please select different time", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Summary dialog built from the stored choices. The comment is read from the reservation
     * dialog's edit box at this moment, so later edits to it are not captured.
     */
    private void completeReservationDialog() {
        dialogForShowingCompleteReservationDetails = new Dialog(requireContext(), android.R.style.Theme_Light);
        dialogForShowingCompleteReservationDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dailog_complete_reservation, null);
        dialogForShowingCompleteReservationDetails.setContentView(view);


        Button btnConfirmReservation = view.findViewById(R.id.btnConfirmReservation);
        ImageView imgViewBackCompleteReservation = view.findViewById(R.id.imgViewBackCompleteReservation);
        TextView txtViewRestaurantName = view.findViewById(R.id.txtViewRestaurantName);
        TextView txtViewAddress = view.findViewById(R.id.txtViewAddress);
        TextView txtViewShowDate = view.findViewById(R.id.txtViewShowDate);
        TextView txtViewTime = view.findViewById(R.id.txtViewTime);
        TextView txtViewPartySize = view.findViewById(R.id.txtViewPartySize);
        TextView txtViewComment = view.findViewById(R.id.txtViewComment);
        TextView txtViewCommentTitle = view.findViewById(R.id.txtViewCommentTitle);

        LinearLayout layoutMinConsumption = view.findViewById(R.id.layoutMinConsumption);
        TextView txtMinConsumption = view.findViewById(R.id.txtMinConsumption);

        // The consumption row appears only when an option was chosen in the consumption step.
        if (!strMinConsumptionId.equalsIgnoreCase("")) {
            layoutMinConsumption.setVisibility(View.VISIBLE);
            txtMinConsumption.setText(strMinConsumptionName);
        }

        viewPagerDisplaySlidingImages = view.findViewById(R.id.viewPagerDisplaySlidingImages);
        indicator = view.findViewById(R.id.indicator);

        userComment = edtTextComment.getText().toString().trim();
        txtViewRestaurantName.setText(restaurantDetailsResponseModel.getData().getRestaurantDeatil().getName());
        txtViewAddress.setText(address);
        txtViewTime.setText(time);
        txtViewPartySize.setText(partySize + " persons");
        // Shows the stored "yyyy-MM-dd" date as "MMM dd, yyyy", or nothing when no date is set.
        txtViewShowDate.setText(!Utils.isEmptyOrNull(bookingDate) ? Utils.convertTimeIntoSpecificFormat(bookingDate, "yyyy-MM-dd", "MMM dd, yyyy") : "");

        if (Utils.isEmptyOrNull(userComment)) {
            txtViewCommentTitle.setVisibility(View.GONE);
        } else {
            txtViewComment.setText(userComment);
        }
        // Must run after viewPagerDisplaySlidingImages and indicator are taken from this dialog's
        // layout, because it binds them together.
        setUpViewPagerSlidingImages();
        btnConfirmReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the reservation form is closed here. The summary and consumption dialogs
                // stay open until onConfirmBookingSuccess dismisses them.
                makeReservationdialog.dismiss();
                createJsonAndCallConfirmReservationApi();
            }
        });
        imgViewBackCompleteReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogForShowingCompleteReservationDetails.dismiss();
            }
        });
        // Any way of closing the summary stops the image slideshow it started.
        dialogForShowingCompleteReservationDetails.setOnDismissListener(dialog -> {
            if (timer != null) {
                timer.cancel();
            }
        });
        dialogForShowingCompleteReservationDetails.show();
    }

    /**
     * Success dialog whose button closes the summary, closes the consumption dialog when an option
     * was chosen, and switches the dashboard to tab index 1.
     */
    private void confirmReservationDialogBox() {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.dailog_confirm_reservation, null);
        dialog.setContentView(view);

        Button btnGoToMyReservation = view.findViewById(R.id.btnGoToMyReservation);
        btnGoToMyReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogForShowingCompleteReservationDetails.dismiss();
                if (!strMinConsumptionId.equalsIgnoreCase("")) {
                    dialogForShowMinimumConsuptionDialog.dismiss();
                }
                ((DashboardActivity) requireActivity()).selectTabProgrammatically(1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Horizontal amenities list built from arrAmenities, which setData fills just before calling
     * this.
     */
    private void menageRecyclerViewForAmenities() {
        recyclerViewAmenities.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        AmenitiesAdapter amenitiesAdapter = new AmenitiesAdapter(requireContext(), arrAmenities);
        recyclerViewAmenities.setAdapter(amenitiesAdapter);
    }

    ArrayList<String> arrLogList;

    /**
     * Fills the info tab and hides each section whose value is missing. The whole body is inside
     * one try, so an exception part way, such as a null nested object, is logged and leaves the
     * later sections unfilled.
     */
    public void setData() {

        try {

            String name = "";
            RestaurantDetailsResponseModel.Data.RestaurantDeatil restaurantDeatil = restaurantDetailsResponseModel.getData().getRestaurantDeatil();
            price = restaurantDeatil.getMaxPrice();


            if (Utils.isEmptyOrNull(restaurantDeatil.getName())) {
                linLayoutRestaurantName.setVisibility(View.GONE);
            } else {
                restaurantName = restaurantDeatil.getName();
                txtViewRestaurantNameInfoTab.setText(restaurantDeatil.getName());
            }

            if (!Utils.isEmptyOrNull(restaurantDeatil.getLat())) {
                lattitude = restaurantDeatil.getLat();
            }
            if (!Utils.isEmptyOrNull(restaurantDeatil.getLng())) {
                longitude = restaurantDeatil.getLng();
            }
            if (!Utils.isEmptyOrNull(restaurantDeatil.getDistance())) {
                // The distance goes through Utils.convertKmToMile and gets the suffix "m to
                // place".
                String distance = Utils.convertKmToMile(restaurantDeatil.getDistance()) + "m to place";
                txtViewLocationDistance.setText(distance);
            }
            // mMap is set only after onMapReady. In that case old markers are cleared and the
            // restaurant marker is placed with its name as title.
            if (null != mMap) {
                if (!lattitude.equals("0.0")) {
                    mMap.clear();
                    LatLng latLng = new LatLng(Double.valueOf(lattitude), Double.valueOf(longitude));
                    mMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_selected_marker))
                            .position(latLng).title(restaurantName));
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
                    Log.e("from set ", "data");
                }

            }

            // A rating that does not parse as a float is logged, and the bar keeps its previous
            // value.
            if (!Utils.isEmptyOrNull(restaurantDeatil.getAverageRating())) {
                try {
                    ratingBarInfoPage.setRating(Float.parseFloat(restaurantDeatil.getAverageRating()));
                } catch (NumberFormatException e) {
                    Log.e(TAG, "setData rating", e);
                }
            }
            // The venue name starts the combined type line that is built below.
            if (restaurantDeatil.getVanueType() != null) {
                if (!Utils.isEmptyOrNull(restaurantDeatil.getVanueType().getName())) {
                    name = restaurantDeatil.getVanueType().getName();
                    Log.d("tushar", "foodAndVenueType::" + name);
                }
            }


            // Joins the cuisine names with ", ", so "A" and "B" become "A, B". When a venue name
            // exists, the line becomes "Venue • A, B", using a bullet character.
            if (restaurantDeatil.getCuisine() != null && restaurantDeatil.getCuisine().size() > 0) {
                StringBuilder cuisine = new StringBuilder();
                for (int i = 0; i < restaurantDeatil.getCuisine().size(); i++) {
                    cuisine.append(restaurantDeatil.getCuisine().get(i).getCuisineName().getName());

                    if (i != restaurantDeatil.getCuisine().size() - 1) {
                        cuisine.append(", ");
                    }
                }
                txtViewCuisine.setText(cuisine.toString());
                if (!Utils.isEmptyOrNull(name)) {
                    name = name + " \u2022 " + cuisine.toString();
                } else {
                    name = cuisine.toString();

                }
            } else {
                linLayoutCuisine.setVisibility(View.GONE);

            }
            if (!Utils.isEmptyOrNull(name)) {
                arrPrice = new ArrayList<>();
                if (restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPrice().size() > 0) {

                    arrPrice = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getRestaurantPrice();
                    Log.d("tushar", "arrPrice::" + arrPrice.get(0).getPrice().getDigit());
                }
                // Appends the first price entry's digit after a space, or nothing when there are
                // no prices.
                txtViewFoodTypeList.setText(name + " " + (arrPrice.size() > 0 ? arrPrice.get(0).getPrice().getDigit() : ""));

            }

            if (restaurantDeatil.getAmeneties() != null && restaurantDeatil.getAmeneties().size() > 0) {
                linLayAmenities.setVisibility(View.VISIBLE);
                arrAmenities = new ArrayList<>();
                arrAmenities = restaurantDeatil.getAmeneties();
                menageRecyclerViewForAmenities();
            } else {
                linLayAmenities.setVisibility(View.GONE);
            }
            if (Utils.isEmptyOrNull(restaurantDeatil.getTel())) {
                linLayoutPhone.setVisibility(View.GONE);
            } else {
                txtViewPhoneNumber.setText(restaurantDeatil.getTel());
            }
            if (Utils.isEmptyOrNull(restaurantDeatil.getWebsite())) {
                linLayOutWebsite.setVisibility(View.GONE);
            } else {
                txtViewRestaurantWebsite.setText(restaurantDeatil.getWebsite());
            }


            address = restaurantDeatil.getAddress();


            // Converts each opening time from "HH:mm:ss" to "hh:mm a", so "09:00:00" becomes
            // "09:00" followed by the AM marker. A missing side becomes empty, and the " - "
            // between the two sides is always kept.
            workingHours = (!Utils.isEmptyOrNull(restaurantDeatil.getOpensAt()) ? Utils.convertTimeIntoSpecificFormat(restaurantDeatil.getOpensAt(), "HH:mm:ss", "hh:mm a") : "") + " - " + (!Utils.isEmptyOrNull(restaurantDeatil.getClosesAt()) ? Utils.convertTimeIntoSpecificFormat(restaurantDeatil.getClosesAt(), "HH:mm:ss", "hh:mm a") : "");
            txtViewRestaurantAddress.setText(address);


            if (Utils.isEmptyOrNull(workingHours)) {
                linLayoutWorkingHours.setVisibility(View.GONE);
            } else {
                txtViewRestaurantWorkingHours.setText(workingHours);
            }
            if (Utils.isEmptyOrNull(restaurantDeatil.getDescription())) {
                linLayoutDescription.setVisibility(View.GONE);
            } else {
                txtViewRestaurantDescription.setText(restaurantDeatil.getDescription());
            }
            if (restaurantDeatil.getVanueType() != null) {
                if (Utils.isEmptyOrNull(restaurantDeatil.getVanueType().getName())) {
                    linLayOutVenue.setVisibility(View.GONE);
                } else {
                    txtViewVenue.setText(restaurantDeatil.getVanueType().getName());

                }

            } else {
                linLayOutVenue.setVisibility(View.GONE);
            }

            if (restaurantDeatil.getDresscode() != null) {
                if (Utils.isEmptyOrNull(restaurantDeatil.getDresscode().getName())) {
                    linLayoutDressCode.setVisibility(View.GONE);
                } else {
                    txtViewDressCode.setText(restaurantDeatil.getDresscode().getName());
                }
            } else {
                linLayoutDressCode.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "setData", e);
        }


    }

    /**
     * Fetches free slots for propertyId, bookingDate and dinnerTypeId, so all three must be set
     * first. Errors are handled as in getMinimumConsumptionList.
     */
    public void callMakeReservationApi() {
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireActivity());
            observeViewModelForGetAllReservation(ViewModelProviders.of(requireActivity()).get(MakeReservationViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            e.printStackTrace();
        }
    }

    private void observeViewModelForGetAllReservation(MakeReservationViewModel reservationViewModel) {
        reservationViewModel.getAllReservation(propertyId, bookingDate, dinnerTypeId).observe(InfoFragment.this, new Observer<ReservationResponseModel>() {
            @Override
            public void onChanged(ReservationResponseModel responseModel) {
                Progress.stop();

                // Status code 1 means success for this call.
                if (responseModel.getStatusCode() == 1) {
                    onReservationSuccess(responseModel);
                } else {
                    onReservationUnSuccess(responseModel.getMessage());
                }

            }
        });
    }

    /**
     * Keeps the response and its slot list, then shows the time section of the current reservation
     * dialog. TimeChoseAdapter reports a tapped slot through getTime.
     */
    @Override
    public void onReservationSuccess(ReservationResponseModel reservationResponseModel) {
        this.reservationResponseModel = reservationResponseModel;
        txtViewTitleTime.setVisibility(View.VISIBLE);

        recyclerViewChoseTime.setVisibility(View.VISIBLE);
        arrTimeSlots = reservationResponseModel.getData().getBookingTimeSlots();
        recyclerViewChoseTime.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        timeChoseAdapter = new TimeChoseAdapter(requireContext(), reservationResponseModel.getData().getBookingTimeSlots(), this);
        recyclerViewChoseTime.setAdapter(timeChoseAdapter);

    }

    @Override
    public void onReservationUnSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReservationInternetError() {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the body prepared in jsonObject. It must follow
     * createJsonAndCallConfirmReservationApi, which is the only method that builds that body.
     */
    private void callConfirmReservationApi() {
        Log.d("tushar", "callConfirmReservationApi::");
        try {
            ApiAdapter.getInstance(requireActivity());
            Progress.start(requireActivity());
            observeViewModelForConfirmReservation(ViewModelProviders.of(requireActivity()).get(ConfirmReservationViewModel.class));
        } catch (NullPointerException | ApiAdapter.NoInternetException e) {
            e.printStackTrace();
        }
    }

    private void observeViewModelForConfirmReservation(ConfirmReservationViewModel confirmReservationViewModel) {
        Log.d("tushar", "observeViewModelForConfirmReservation::");
        Log.d("tushar", "jsonObject::" + jsonObject);
        confirmReservationViewModel.getAllConfirmReservation(jsonObject).observe(InfoFragment.this, new Observer<ConfirmReservationResponseModel>() {
            @Override
            public void onChanged(ConfirmReservationResponseModel responseModel) {
                Progress.stop();

                if (responseModel.getStatusCode() == 1) {
                    onConfirmBookingSuccess(responseModel);
                } else {
                    onConfirmBookingUnSuccess(responseModel.getMessage());
                }

            }
        });
    }

    @Override
    public void onConfirmBookingInternetError() {
        Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the confirm body from the fields filled during the flow. The currency id is fixed at
     * 1, the dinner type id is sent as a string while seat and floor ids are ints, and status and
     * channel are fixed strings. callConfirmReservationApi runs after the try block, even when a
     * put throws.
     */
    private void createJsonAndCallConfirmReservationApi() {
        String strUserId = PreferenceData.getStringPrefs("prefUserId", requireActivity(), "");
        int restaurantId = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getId();
        int ownerId = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getUserId();
        jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", strUserId);
            jsonObject.put(Const.PARAM_ITEM_ID, restaurantId);
            jsonObject.put(Const.PARAM_CURRENCY_ID, 1);
            jsonObject.put("property_id", propertyId);
            jsonObject.put(Const.PARAM_PRICE, price);
            jsonObject.put(Const.PARAM_TOTAL_COST, price);
            jsonObject.put("booking_date", bookingDate);
            jsonObject.put(Const.PARAM_TIME_SLOT, time);
            jsonObject.put(Const.PARAM_OWNER_ID, ownerId);
            jsonObject.put(Const.PARAM_SEAT_ID, seatTypeId);
            jsonObject.put(Const.PARAM_FLOOR_ID, floorId);
            jsonObject.put("party_size", partySize);
            jsonObject.put(Const.PARAM_COMMENT, userComment);
            jsonObject.put(Const.PARAM_DINNER_TYPE_ID, String.valueOf(dinnerTypeId));
            jsonObject.put("status", "Pending");
            jsonObject.put("channel", "Mobile");
            jsonObject.put(Const.PARAM_MINIMUM_CONSUMPTION_ID, strMinConsumptionId);
            // The three purpose flags go out as 0 or 1 ints, mirroring the chip toggles.
            jsonObject.put(Const.PARAM_IS_DRINK, drinkType);
            jsonObject.put(Const.PARAM_IS_EAT, foodType);
            jsonObject.put(Const.PARAM_IS_SNACK, snackType);
            Log.d("tushar", "jsonObject::" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callConfirmReservationApi();

    }

    /**
     * Called by both party-size adapters. parseInt expects the numeric strings "1" to "10" from
     * arrayListPartySize. The "consumption" tag clears the chosen option and refetches, because
     * the options depend on the party size.
     */
    public void getPartySize(String partySize, String strTag) {
        Log.d("tushar", "strTag::" + strTag);
        this.partySize = partySize;
        itPartySize = Integer.parseInt(partySize);
        if (strTag.equalsIgnoreCase("consumption")) {
            Log.d("tushar", "in api");
            strMinConsumptionId = "";
            getMinimumConsumptionList();
        }
    }

    /**
     * Seat-type adapter callback. It shares its name with the no-argument loader, but this
     * overload only stores the id.
     */
    public void getSeatType(int seatTypeId) {
        this.seatTypeId = seatTypeId;

    }

    /**
     * Dinner-type adapter callback. It stores the id and position, then fetches slots only when a
     * date exists; otherwise it asks for a date first.
     */
    public void getDinnerTypeId(Integer position, int dinnerTypeId) {
        this.dinnerTypeId = dinnerTypeId;
        this.dinnerPosition = position;
        Log.d("tushar", "position::" + position);
        Log.d("tushar", "dinnerTypeId::" + dinnerTypeId);
        if (!bookingDate.equalsIgnoreCase("")) {
            callMakeReservationApi();
        } else {
            Toast.makeText(getActivity(), "Please Select Booking Date", Toast.LENGTH_SHORT).show();
        }
    }

    public void menageRecyclerView() {

    }

    /**
     * Floor adapter callback storing the id sent as the floor.
     */
    public void getFloorName(int floorId) {
        this.floorId = floorId;
    }

    /**
     * Time adapter callback. It stores the slot and its position, which the date-change handler
     * uses to deselect it.
     */
    public void getTime(String time, int timePosition) {
        this.time = time;
        this.timePosition = timePosition;
        Log.d("tushar", "timePosition::" + timePosition);
        Log.d("tushar", "bookingDate::" + bookingDate);
        Log.d("tushar", "time::" + time);

    }

    /**
     * Closes the summary, and also the consumption dialog when that step produced a choice, then
     * moves the dashboard to tab index 1.
     */
    @Override
    public void onConfirmBookingSuccess(ConfirmReservationResponseModel responseModel) {
        Toast.makeText(requireContext(), responseModel.getMessage(), Toast.LENGTH_SHORT).show();
        dialogForShowingCompleteReservationDetails.dismiss();
        if (!strMinConsumptionId.equalsIgnoreCase("")) {
            dialogForShowMinimumConsuptionDialog.dismiss();
        }
        ((DashboardActivity) requireActivity()).selectTabProgrammatically(1);
    }

    @Override
    public void onConfirmBookingUnSuccess(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Index of the next page the slideshow moves to.
     */
    int currentPage = 0;

    /**
     * Binds the indicator and adapter, then auto-advances when there are images. The Timer thread
     * posts to a Handler created on the calling UI thread, because the pager must be changed
     * there. The first step comes after 250 ms and then every 2500 ms, and any earlier timer is
     * cancelled first so only one runs.
     */
    public void setUpViewPagerSlidingImages() {
        arrImages = restaurantDetailsResponseModel.getData().getRestaurantDeatil().getImages();
        indicator.setupWithViewPager(viewPagerDisplaySlidingImages, true);
        ConfirmBookingSwipeAdapter swipetoadapter = new ConfirmBookingSwipeAdapter(requireContext(), arrImages);
        viewPagerDisplaySlidingImages.setAdapter(swipetoadapter);
        if (arrImages.size() != 0) {
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // Wraps to the first page after the last: with 3 images the order is 0, 1, 2,
                    // then 0 again. The post-increment shows the current index and then moves to
                    // the next.
                    if (currentPage == arrImages.size()) {
                        currentPage = 0;
                    }
                    if (viewPagerDisplaySlidingImages != null) {
                        viewPagerDisplaySlidingImages.setCurrentItem(currentPage++, true);
                    }
                }
            };
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 250, 2500);
        }
    }


    /**
     * ConsumptionAdapter callback. A non-empty id unlocks the consumption dialog's confirm button
     * and makes the summary show the option's name.
     */
    public void getMinConsumptionId(String minConsumptionId, String strMinConsumptionName) {
        this.strMinConsumptionId = minConsumptionId;
        this.strMinConsumptionName = strMinConsumptionName;
    }
}
