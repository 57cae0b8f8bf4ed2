/*
 * Collects age, weight, level and time slot for each person booking a water sport activity, one
 * person per ViewPager page. initViews reads the booking parameters from the bundle and requests
 * the day's time slots. The success callback stores the slot strings, and setUpData then builds
 * the page adapter from them, the level resource array and any orders already saved in the bundle.
 * The arrow handlers and the page listener keep currentItem and the arrow visibility in step, and
 * the forward arrow checks the current page first. Next checks every page, builds one Orders entry
 * per person with per-slot head counts, and stores the orders and the weekday or weekend price in
 * the bundle before loading the next screen.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.peldevan.R;
import com.peldevan.sunbeds.adapter.AddPersonDetailsAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.controller.WSController;
import com.peldevan.sunbeds.webservice.interfaces.OnGetTimeSlotCallback;
import com.peldevan.sunbeds.webservice.model.GetTimeSlotsWSPojo;
import com.peldevan.sunbeds.webservice.model.Orders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * This fragment is used to enter the details of each person for a water sport activity.
 */
public class FragmentAddPersonDetails extends BaseFragment {

    //**********************************************
    // CONSTANTS
    //**********************************************
    public final String TAG = FragmentAddPersonDetails.class.getSimpleName();

    //**********************************************
    // MEMBER VARIABLES
    //**********************************************
    /**
     * Views Instances
     */
    private ViewPager viewpagerPersondetails;
    private ImageView ivPrevPerson, ivNextPerson;
    private TextView tvIndicator, tvNext;
    private AddPersonDetailsAdapter addPersonDetailsAdapter;
    private InputValidator inputValidator;

    /**
     * roWaterSportActivity Instances
     */
    private ROWaterSportActivities roWaterSportActivity = null;

    /**
     * Number of people chosen on the previous step; it sets the page count, the arrow limits and
     * the offscreen page limit.
     */
    private int noOfPersons = 0;
    /**
     * Zero-based index of the page shown; the arrow handlers change it, the page listener
     * overwrites it on swipes, and the indicator shows it plus one.
     */
    private int currentItem = 0;
    private List<String> arrListLevels = new ArrayList<>();
    private ArrayList<String> arrListTimeSlots = new ArrayList<>();
    /**
     * Slot strings returned by the server, in response order; this list, not the bundle's slot
     * list, is what the adapter receives.
     */
    private ArrayList<String> arrListTimeSlotsNew = new ArrayList<>();

    /**
     * Request parameters read from the bundle in initViews: order date, activity id, auth token
     * and property id.
     */
    String strDate, strActivityId, strAuth, strPropertyId;

    // WsController Instances
    WSController wsController;

    //**********************************************
    // STATIC MEMBER METHODS
    //**********************************************

    /**
     * Instantiates a new instance of FragmentAddPersonDetails
     *
     * @return FragmentAddPersonDetails instance
     */
    public static FragmentAddPersonDetails newInstance() {
        return new FragmentAddPersonDetails();
    }

    //**********************************************
    // OVERRIDDEN METHODS
    //**********************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_person_details, container, false);
        Log.d("dev_log", "FragmentAddPersonDetails");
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
        inputValidator = new InputValidator(getPeldeVanHostActivity());
        viewpagerPersondetails = (ViewPager) v.findViewById(R.id.viewpager_persondetails);
        ivPrevPerson = (ImageView) v.findViewById(R.id.iv_prev_person);
        ivNextPerson = (ImageView) v.findViewById(R.id.iv_next_person);

        tvIndicator = (TextView) v.findViewById(R.id.tv_indicator);
        tvNext = (TextView) v.findViewById(R.id.tv_next);
        // Label text is looked up by key at run time rather than taken from string resources.
        tvNext.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));

        ivPrevPerson.setOnClickListener(onClickListener);
        ivNextPerson.setOnClickListener(onClickListener);
        tvIndicator.setOnClickListener(onClickListener);
        tvNext.setOnClickListener(onClickListener);
        // Swipes bypass the arrow handlers, so this listener copies the new position into
        // currentItem and recomputes both arrows; with 3 persons, page 0 hides the back arrow and
        // page 2 hides the forward arrow.
        viewpagerPersondetails.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                ivPrevPerson.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                ivNextPerson.setVisibility(position < noOfPersons - 1 ? View.VISIBLE : View.GONE);
                tvIndicator.setText(String.valueOf((position + 1)));
            }
        });

        tvIndicator.setTypeface(getTypeface().getSFUIText_Regular());
        tvNext.setTypeface(getTypeface().getSFUIText_Regular());

        strDate = getBundle().getString("dateNew");
        strActivityId = getBundle().getString("activityId");
        strAuth = getBundle().getString("auth");
        strPropertyId = getBundle().getString("propertyId");

        // The person count arrives as a string; one person hides both arrows, while more than one
        // shows only the forward arrow on the first page.
        noOfPersons = Integer.parseInt(getBundle().getString("watersportNoOfPeopleSelected"));
        if (noOfPersons > 1) {
            ivNextPerson.setVisibility(View.VISIBLE);
            ivPrevPerson.setVisibility(View.GONE);
        } else {
            ivNextPerson.setVisibility(View.GONE);
            ivPrevPerson.setVisibility(View.GONE);
        }

        Log.d("dev_log", "strDate::" + strDate);
        Log.d("dev_log", "strActivityId::" + strActivityId);
        Log.d("dev_log", "strPropertyId::" + strPropertyId);
        Log.d("dev_log", "getBundle().getString(AppConstants.BUNDLE_DATE)::" + getBundle().getString("date"));

        wsController = new WSController(getActivity());

        // The adapter is built only when the slot request succeeds, so the pages stay empty until
        // then.
        getTimeSlots();

    }

    /**
     * This method is used to get Time slots api call
     */
    private void getTimeSlots() {
        // The dialog opened here is closed in both callback paths.
        getPeldeVanHostActivity().showProgressDialog();
        JsonObject jsonObject = new JsonObject();
        try {
            // Parameters go out as a JSON body; is_test and selected_language_id are sent as fixed
            // values.
            jsonObject.addProperty("auth_token", strAuth);
            jsonObject.addProperty("is_test", "0");
            jsonObject.addProperty("property_id", strPropertyId);
            jsonObject.addProperty("order_date", strDate);
            jsonObject.addProperty("activity_id", strActivityId);
            jsonObject.addProperty("selected_language_id", "1");

            // The call returns at once, and results arrive through onGetTimeSlotCallback.
            wsController.validateGetTimeSlots(jsonObject, onGetTimeSlotCallback);
        } catch (Exception e) {
            Log.e("TAG", "Act_Exception_getAllGuestList: " + e);
            e.printStackTrace();
        }
        Log.e("TAG", "jsonObject: " + jsonObject);

    }

    /**
     * This method is used to getTimeslots call back of validate
     */
    OnGetTimeSlotCallback onGetTimeSlotCallback = new OnGetTimeSlotCallback() {
        @Override
        public void onSuccessGetTimeSlotCallback(GetTimeSlotsWSPojo jsonResponse) {

            getPeldeVanHostActivity().dismissProgressDialog();

            if (jsonResponse != null) {
                // status_code is compared as a string; any other code sends the server's user
                // error text to the failure path, which hides Next.
                if (jsonResponse.getStatus_code().equals("200")) {
                    onSuccessGetTimeSlots(jsonResponse.getTime_slots());
                } else {
                    onFailedGetTimeSlotCallback(jsonResponse.getUsr_error());
                }
            } else {
                // A null response shows a toast and hides Next.
                tvNext.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No data Found", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onFailedGetTimeSlotCallback(String error) {

            Log.d("dev_log", "getTimeSlotsWSPojo::" + error);
            getPeldeVanHostActivity().dismissProgressDialog();
            // Hiding Next stops the user from reaching the order step when no slots were loaded.
            tvNext.setVisibility(View.GONE);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * This method is used to set the data to the  ArrayListTimeSlots
     */
    private void onSuccessGetTimeSlots(ArrayList<GetTimeSlotsWSPojo.TimeSlots> timeSlotsArrayList) {
        // Only the slot text of each entry is kept, appended to arrListTimeSlotsNew in server
        // order before the pages are built.
        for (int i = 0; i < timeSlotsArrayList.size(); i++) {
            Log.d("dev_log", "i::" + timeSlotsArrayList.get(i).getSlot());
            arrListTimeSlotsNew.add(timeSlotsArrayList.get(i).getSlot());
        }

        setUpData();
    }

    /**
     * This method is used to execute code when need to set up data
     */
    private void setUpData() {
        try {
            addLevels();
            arrListTimeSlots = getBundle().getStringArrayList("waterSportsFilterTimeSlots");
            Debug.e(TAG, "THE NO OF TIMESLOTS FOR USER ARE:::" + arrListTimeSlots.size());
            Log.d("dev_log", "arrListTimeSlotsNew::" + arrListTimeSlotsNew.size());
            // An empty slot list makes get(0) throw here, and the catch below then hides Next, so
            // the user cannot continue without pages.
            Log.d("dev_log", "arrListTimeSlotsNew::" + arrListTimeSlotsNew.get(0));

            // The activity record loaded from Realm here later supplies the weekday or weekend
            // price in getViewPagerItemValues.
            roWaterSportActivity = getRealmHelper().getWaterSportsActivitiy(getBundle().getString("waterSportActivityId"));

            viewpagerPersondetails.setCurrentItem(currentItem);
            tvIndicator.setText(String.valueOf((currentItem + 1)));

            // When Next has already stored an order list in the bundle, that list replaces the
            // empty field and is passed to the adapter.
            if (getBundle().containsKey("waterSportsOrderList")) {
                arrListOrders = getBundle().getParcelableArrayList("waterSportsOrderList");
            }
            addPersonDetailsAdapter = new AddPersonDetailsAdapter(getActivity(), arrListLevels, arrListTimeSlotsNew, arrListOrders, noOfPersons);
            viewpagerPersondetails.setAdapter(addPersonDetailsAdapter);
            // Keeping noOfPersons pages off screen keeps every person's page attached, so
            // getChildAt in the checking code can reach each one; a page the ViewPager had
            // destroyed would give no view and be skipped.
            viewpagerPersondetails.setOffscreenPageLimit(noOfPersons);
        } catch (Exception e) {
            tvNext.setVisibility(View.GONE);
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    /**
     * This method is used to load the level items from the resources
     */
    private void addLevels() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        arrListLevels = Arrays.asList(getResources().getStringArray(R.array.level));
    }

    /**
     * Checks the age and weight entered on the given page and shows a message when they are not valid.
     */
    private Boolean validateAgeAndWeight(int currentItem) {
        Boolean value = true;
        // The page is looked up by child index; when no view is found the method returns true and
        // navigation proceeds unchecked.
        View view = viewpagerPersondetails.getChildAt(currentItem);
        if (view != null) {
            EditText etAge = (EditText) view.findViewById(R.id.et_age);
            EditText etKilos = (EditText) view.findViewById(R.id.et_kilos);
            String selectedAge = etAge.getText().toString();
            String selectedKilosWeight = etKilos.getText().toString();

            // Checks run in order: both fields present, then age not "0" or "00", then weight not
            // "0", "00" or "000". For age "25" and weight "000" only the weight message shows;
            // each failure shows one toast and returns false.
            if (inputValidator.validateStringPresence(etAge) && inputValidator.validateStringPresence(etKilos)) {
                if (!selectedAge.equalsIgnoreCase("0") && !selectedAge.equalsIgnoreCase("00")) {
                    if (selectedKilosWeight.equalsIgnoreCase("0") || selectedKilosWeight.equalsIgnoreCase("00") || selectedKilosWeight.equalsIgnoreCase("000")) {
                        value = false;
                        Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_valid_weight"));
                    }
                } else {
                    value = false;
                    Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_valid_age"));
                }
            } else {
                value = false;
                Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_person_details"));
            }
        }
        return value;
    }

    /**
     * This method is used to set visibility of previous and next icons on basis of maximum no of persons
     *
     * @param prevVis - visibility of the previous icon
     * @param nextVis - visibility of the next icon
     */
    private void setNextPrevVisibility(int prevVis, int nextVis) {
        ivPrevPerson.setVisibility(prevVis);
        ivNextPerson.setVisibility(nextVis);
        // Moving the pager also fires onPageSelected, which sets the arrows from the position as
        // well; the indicator reads back the pager's actual position.
        viewpagerPersondetails.setCurrentItem(currentItem);
        tvIndicator.setText(String.valueOf((viewpagerPersondetails.getCurrentItem() + 1)));
    }

    /**
     * This method is used to validate the entered person details and build the order list from them
     */
    private void getViewPagerItemValues() {
        // Both are rebuilt from scratch on every Next press, so earlier passes leave no entries or
        // counts behind.
        arrListOrders.clear();
        hashMapNoofPersons.clear();

        Debug.e(TAG, "The date is::" + getBundle().getString("date"));
        // The price follows the booking date in the bundle's "date" entry, parsed in the
        // full-month format, not today's date.
        Boolean isWeekDay = Utility.checkIfDateInWeekDays(Utility.getDateFromString(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
        if (isWeekDay) {
            activityPrice = roWaterSportActivity.getWeekday_price();
        } else {
            activityPrice = roWaterSportActivity.getWeekend_price();
        }

        // Stops at the first incomplete or zero-valued page, leaving isValid false and the orders
        // built so far in the list; a page with no view is skipped without changing isValid.
        for (int i = 0; i < noOfPersons; i++) {
            View view = viewpagerPersondetails.getChildAt(i);
            if (view != null) {
                TextView tvTime = (TextView) view.findViewById(R.id.tv_bookingtime);
                TextView tvLevel = (TextView) view.findViewById(R.id.tv_level);
                EditText etAge = (EditText) view.findViewById(R.id.et_age);
                EditText etWeight = (EditText) view.findViewById(R.id.et_kilos);

                String selectedAge = etAge.getText().toString();
                String selectedWeight = etWeight.getText().toString();
                if (!inputValidator.validateStringPresence(tvTime) || !inputValidator.validateStringPresence(tvLevel) || !inputValidator.validateStringPresence(etAge) || !inputValidator.validateStringPresence(etWeight)) {
                    Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_person_details"));
                    isValid = false;
                    break;
                } else if (selectedAge.equalsIgnoreCase("0") || selectedAge.equalsIgnoreCase("00")) {
                    Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_valid_age"));
                    isValid = false;
                    break;
                } else if (selectedWeight.equalsIgnoreCase("0") || selectedWeight.equalsIgnoreCase("00") || selectedWeight.equalsIgnoreCase("000")) {
                    Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_valid_weight"));
                    isValid = false;
                    break;
                } else {
                    String time = tvTime.getText().toString();
                    // Counts how many persons chose each exact slot text.
                    if (hashMapNoofPersons.containsKey(time)) {
                        hashMapNoofPersons.put(time, hashMapNoofPersons.get(time) + 1);
                    } else {
                        hashMapNoofPersons.put(time, 1);
                    }
                    // The slot text is split on "-" and trimmed, so "10:00 - 11:00" gives start
                    // "10:00" and end "11:00".
                    StringTokenizer stringTokenizer = new StringTokenizer(time, "-");
                    String startTime = stringTokenizer.nextToken().trim();
                    String endTime = stringTokenizer.nextToken().trim();

                    Orders orders = new Orders();
                    // Every order is one person; this count is overwritten after the loop.
                    orders.setTotalPeopleCount("1");
                    orders.setLevel(tvLevel.getText().toString().toLowerCase());
                    orders.setStartTime(startTime);
                    orders.setEndTime(endTime);
                    // The same start and end are stored in both time field pairs of Orders.
                    orders.setOrderStratTime(startTime);
                    orders.setOrderEndTime(endTime);
                    orders.setAge(etAge.getText().toString());
                    orders.setWeight(etWeight.getText().toString());
                    arrListOrders.add(orders);
                    isValid = true;
                }
            }
        }
        // Each order's count becomes the number of persons on its slot, looked up by rejoining
        // start and end with " - ". With two persons on "10:00 - 11:00" and one on "12:00 -
        // 13:00", the counts are 2, 2 and 1. The rejoined key matches only slot text written with
        // one space on each side of the dash.
        for (int i = 0; i < arrListOrders.size(); i++) {
            arrListOrders.get(i).setTotalPeopleCount(String.valueOf(hashMapNoofPersons.get(arrListOrders.get(i).getOrderStratTime() + " - " + arrListOrders.get(i).getOrderEndTime())));
        }
    }

    /**
     * Order list shared by setUpData, which may fill it from the bundle, and
     * getViewPagerItemValues, which rebuilds it; the tv_next handler stores it in the bundle.
     */
    private ArrayList<Orders> arrListOrders = new ArrayList<>();

    /**
     * Maps each slot text to its number of persons for the current checking pass.
     */
    private HashMap<String, Integer> hashMapNoofPersons = new HashMap<>();
    /**
     * Weekday or weekend price picked in getViewPagerItemValues and stored alongside the orders.
     */
    private String activityPrice = "";
    /**
     * Result of the latest checking pass, read by the tv_next handler; a pass that finds no page
     * views keeps the previous value.
     */
    Boolean isValid = true;

    //**********************************************
    // LISTENERS AND CALLBACKS
    //**********************************************
    /**
     * This onClick event of the clickable items of this activity
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.iv_next_person:

                    // The forward arrow moves on only when the current page passes the check; the
                    // arrows are then set for the new position, with the forward arrow hidden on
                    // the last page.
                    if (validateAgeAndWeight(currentItem)) {
                        if (currentItem < noOfPersons) {
                            currentItem += 1;
                        }
                        if (currentItem == (noOfPersons - 1)) {
                            setNextPrevVisibility(View.VISIBLE, View.GONE);
                        } else {
                            setNextPrevVisibility(View.VISIBLE, View.VISIBLE);
                        }
                    }

                    break;

                case R.id.iv_prev_person:
                    // Going back needs no check, and index 0 hides the back arrow.
                    if (currentItem > 0) {
                        currentItem -= 1;
                    }
                    if (currentItem == 0) {
                        setNextPrevVisibility(View.GONE, View.VISIBLE);
                    } else {
                        setNextPrevVisibility(View.VISIBLE, View.VISIBLE);
                    }
                    break;

                case R.id.tv_next:
                    // Only a passing check stores the price and orders and opens the next
                    // fragment; a failure leaves its toast showing and keeps this screen.
                    getViewPagerItemValues();
                    if (isValid) {
                        getBundle().putString("waterSportActivityPrice", activityPrice);
                        getBundle().putParcelableArrayList("waterSportsOrderList", arrListOrders);
                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
                    }
                    break;
            }
        }
    };

}
