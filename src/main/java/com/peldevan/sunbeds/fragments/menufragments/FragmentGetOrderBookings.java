/*
 * Shows the signed-in user's order bookings in a list, with a segmented All/Active toggle. When
 * the view is built, bookings already stored in Realm are shown first, then a progress dialog
 * opens and a web service request (id 20) fetches fresh bookings. Each returned booking that has a
 * confirmation number is written to Realm, and setUpData reloads everything from there.
 * arrMyBookingList is the adapter's backing list and is refilled from either the sorted full list
 * or the subset ordered today, depending on the checked tab. The lists and adapter must exist
 * before setUpData runs.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.UserOrderBookingsListAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.utility.DateSorter;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This fragment is used to show Active and All bookings of user
 */

public class FragmentGetOrderBookings extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener, WebserviceWrapper.WebserviceResponse {

    /**
     * Log tag used by the Debug calls in this fragment.
     */
    public final String TAG = FragmentGetOrderBookings.class.getSimpleName();
    private RadioButton radio_list_active_bookings, radio_list_all_bookings;
    private RecyclerView rvUserBookings;
    private UserOrderBookingsListAdapter userOrderBookingsListAdapter;
    private TextView tvEmptyview;
    /**
     * arrMyBookingList is the list the adapter holds, so its contents are changed in place and
     * never reassigned. arrAllBookingList keeps every sorted booking. arrActiveBookingList keeps
     * only today's bookings and is filled lazily by filterActiveData.
     */
    private ArrayList<ROUserOrderBookings> arrMyBookingList, arrAllBookingList, arrActiveBookingList;
    private SegmentedGroup segmentAllActiveBookings;
    /**
     * Live Realm query result; setUpData copies it into arrGetUserBooking before sorting, so the
     * query itself is never reordered.
     */
    private RealmResults<ROUserOrderBookings> realmResultGetUserBooking;
    private ArrayList<ROUserOrderBookings> arrGetUserBooking;



    /**
     * Takes no arguments and sets no argument bundle; all data is loaded when the view is created.
     */
    public static FragmentGetOrderBookings newInstance() {
        FragmentGetOrderBookings fragmentGetOrderBookings = new FragmentGetOrderBookings();
        return fragmentGetOrderBookings;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_bookings, container, false);
        // initViews both builds the UI and starts loading data, so the fragment begins fetching as
        // soon as its view exists.
        initViews(view);
        return view;
    }


    /**
     * initialize all views and get all bookings
     *
     * @param view view
     */
    private void initViews(View view) {
        Log.d("jordan","get bookings");

        //initialize ArrayLists
        arrMyBookingList = new ArrayList<>();
        // The lists are created before the adapter so that the adapter receives the same
        // arrMyBookingList instance that later methods refill.
        arrAllBookingList = new ArrayList<>();
        arrActiveBookingList = new ArrayList<>();

        //initialize all views
        radio_list_all_bookings = view.findViewById(R.id.radio_list_all_bookings);
        radio_list_active_bookings = view.findViewById(R.id.radio_list_active_bookings);

        tvEmptyview = view.findViewById(R.id.tv_emptyview);
        tvEmptyview.setTypeface(getTypeface().getSFUIText_Regular());
        segmentAllActiveBookings = view.findViewById(R.id.segment_all_active_bookings);

        rvUserBookings = view.findViewById(R.id.rv_user_bookings);

        //set listener
        segmentAllActiveBookings.setOnCheckedChangeListener(this);
        // The listener is already registered at this point. If this call changes the checked
        // button, onCheckedChanged runs while arrAllBookingList is still empty, so it only sets
        // the no-booking text.
        segmentAllActiveBookings.check(R.id.radio_list_all_bookings);

        radio_list_all_bookings.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_all"));
        radio_list_active_bookings.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_active"));

        //set adapter
        rvUserBookings.setHasFixedSize(true);
        rvUserBookings.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads arrMyBookingList directly. setUpAllData and setUpActiveData swap its
        // contents and then call notifyDataSetChanged.
        userOrderBookingsListAdapter = new UserOrderBookingsListAdapter(getActivity(), arrMyBookingList);
        rvUserBookings.setAdapter(userOrderBookingsListAdapter);


        // Cached Realm bookings are shown before the network call, so something appears even when
        // offline. An exception from either step is only logged.
        try {
          setUpData();
            getPeldeVanHostActivity().showProgressDialog();
            callApiGetUserOrderBookings();

        } catch (Exception e) {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("jordan","onResume");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("jordan","onActivityCreated");
    }

    //get all the bookings of user
    private void callApiGetUserOrderBookings() {
        Log.d("jordan", "id::" + PreferenceData.getStringPrefs("prefUserId", getActivity()));

        // When offline, the dialog is closed and an alert is shown, and the cached data already
        // placed by setUpData stays visible.
        if (Utility.isConnected(getActivity())) {
            getRealmHelper().getTotalRecordsInTable(ROUserOrderBookings.class);

            try {
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                // The auth token and user id come from saved preferences and are sent with the
                // request.
                attribute.setUser_id(PreferenceData.getStringPrefs("prefUserId", getActivity()));

                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
                // The request code 20 passed to execute is the id that onResponse checks before it
                // routes the reply to onResponseGetUserOrderBookings.
                webserviceWrapper.new WebserviceCaller().execute(new Integer[]{Integer.valueOf(20)});
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
                Log.d("jordan","Error::"+e.getLocalizedMessage());
                // Closes the dialog opened before the call when the request cannot be started.
                getPeldeVanHostActivity().dismissProgressDialog();
            }
        } else {
            getPeldeVanHostActivity().dismissProgressDialog();
            Utility.alertOffline(getActivity());
        }
    }



    /**
     * called when the checked radio button changes
     * @param group      radio group
     * @param checkedId  checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            //if all bookings radio button is checked
            case R.id.radio_list_all_bookings:
                // When the full list is empty, only the text changes; the visibility of the list
                // and the empty view is left as setUpData set it.
                if (arrAllBookingList.size() > 0)  //if all bookings list is not empty
                    setUpAllData();
                else
                    tvEmptyview.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_available_booking"));
                break;

            //if active bookings radio button is checked
            case R.id.radio_list_active_bookings:
                //if active bookings array is empty
                if (arrActiveBookingList.size() == 0) {
                    // Filtering runs only while the active list is empty, so switching tabs back
                    // and forth does not add the same bookings twice. setUpData clears the list so
                    // that a reload filters again.
                    filterActiveData(); //filter all bookings list
                }
                setUpActiveData();  //set list for active bookings
                break;
        }
    }



    /**
     * called when an api response is received
     *
     * @param requestId request id
     * @param response  server response
     * @param error     server error
     */
    @Override
    public void onResponse(int requestId, Object response, Exception error) {

        // Replies with any other request id are ignored.
        if (requestId == 20) {
            try {
             Log.d("jordan","onResponse::");
                onResponseGetUserOrderBookings(response, error);

            } catch (Exception e) {
                Debug.e(TAG, "onResponseException : " + e.toString());
            }
        }
    }

    /**
     * called on response of get user orders booking api
     * @param response  server response
     * @param error     server error
     */
    private void onResponseGetUserOrderBookings(Object response, Exception error) {
        Log.d("jordan","onResponseGetUserOrderBookings::");
        // The dialog is closed before parsing so that it closes on every path. A null or empty
        // response does nothing else, and the current list stays as it is.
        getPeldeVanHostActivity().dismissProgressDialog(); //dismiss the progress dialog

        if (response != null && !response.toString().equals("")) {

            try {
                // The reply must be a JSON object with the string fields usr_error and dev_error
                // and a message array. If a field is missing, getString throws, and the catch
                // below shows the generic API error toast.
                String responseString = response.toString();
                Debug.e(TAG, "getUserOrderBookings API response=" + responseString);
                // read the server response
                JSONObject jsonResponse = new JSONObject(responseString);

                //check user_error and dev_error
                if (jsonResponse.getString("usr_error").equals("") && jsonResponse.getString("dev_error").equals("")) {

                    //get the message array
                    JSONArray jsonArray = jsonResponse.optJSONArray("message");

                    //check length of message array
                    if (jsonArray.length() > 0) {
                        Log.d("jordan","length::");
                        Debug.e("message array size from api =", ""+jsonArray.length());

                        //run loop to read data from server and add to realm
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element must be a JSON object; getJSONObject throws otherwise,
                            // and the whole reply then falls through to the error toast.
                            JSONObject messageObject = jsonArray.getJSONObject(i);
                            // Entries whose confirmation_number reads as the text "null" are not
                            // stored, so they never reach the list.
                            if (messageObject != null && !messageObject.getString("confirmation_number").equals("null")) {
                                Debug.e("message array size from api =", "confirmation");

                                //add user bookings to realm
                                getPeldeVanHostActivity().getRealmObject().addUserOrderBookingsToRealm(messageObject);

                            }
                        }
                        // Rereading from Realm makes the newly stored bookings appear sorted, and
                        // they are filtered again if the Active tab is checked.
                        Log.d("jordan","before setup::");
                        // reload the lists from realm
                        setUpData();

                    } else {
                        Log.d("jordan","belse:");
                        Debug.e("message array size from api =", "else");
                        // An empty message array hides the list but keeps whatever text the empty
                        // view already has.
                        tvEmptyview.setVisibility(View.VISIBLE);
                        rvUserBookings.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("jordan","final else:");
                    Debug.e("message array size from api =", "final else");

                    // A usr_error is shown in the empty view's text, while a dev_error only
                    // appears as a toast. In both cases the list is hidden, even if cached
                    // bookings were showing.
                    if (!jsonResponse.getString("usr_error").equals(""))
                        tvEmptyview.setText(jsonResponse.getString("usr_error"));
                    else if (!jsonResponse.getString("dev_error").equals(""))
                        Toast.makeText(getActivity(), "" + jsonResponse.getString("dev_error"), Toast.LENGTH_SHORT).show();

                    tvEmptyview.setVisibility(View.VISIBLE);
                    rvUserBookings.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Debug.e(TAG, "onResponseGetUserBookingException : " + e.toString());
                Log.d("jordan","onResponseGetUserOrderBookings::"+e.toString());
                getPeldeVanHostActivity().dismissProgressDialog(); //dismiss the progress dialog


                // Any parsing or Realm failure ends here, with a localized error toast.
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * reload all bookings from realm and reset the filtered lists
     */
    private void setUpData()
            {  Debug.e("setUpData","in set up");
               Log.d("jordan","setUpData::");
        // All three lists are cleared on each reload so that entries are not duplicated. Emptying
        // the active list also makes the next Active selection filter again.
        arrMyBookingList.clear();
        arrActiveBookingList.clear();
        arrAllBookingList.clear();

        // A fresh ArrayList is used because the Realm results are sorted in this copy and not in
        // place.
        arrGetUserBooking = new ArrayList<>();
        realmResultGetUserBooking = getRealmHelper().getUserOrderBookingsRealmResults();
        Debug.e("setUpData","in set up");

        // subList(0, size) copies every result, so an empty table simply gives an empty list.
        arrGetUserBooking.addAll(realmResultGetUserBooking.subList(0, realmResultGetUserBooking.size()));

        Debug.e("setUpData","iarrGetUserBooking::"+arrGetUserBooking.size());

        // sort all bookings by date
        Collections.sort(arrGetUserBooking,new DateSorter(false));
        // Both lists are filled after sorting with DateSorter(false), so the All view and the
        // Active subset share the same order.
        arrAllBookingList.addAll(arrGetUserBooking);
        arrMyBookingList.addAll(arrGetUserBooking);
        Debug.e("setUpData","arrAllBookingList::"+arrAllBookingList.size());
        Log.d("jordan","arrAllBookingList::"+arrAllBookingList.size());
        Log.d("jordan","arrMyBookingList::"+arrMyBookingList.size());



        // The adapter is notified after arrMyBookingList is refilled, so the All contents show
        // right away.
        userOrderBookingsListAdapter.notifyDataSetChanged();

        if (arrMyBookingList.size() > 0)  //if list size greater than 0 then set visibility of tvEmptyView and rvUserBookings
        { Debug.e("setUpData","in if size0::");
            rvUserBookings.setVisibility(View.VISIBLE);
            tvEmptyview.setVisibility(View.GONE);

        } else
        { Debug.e("setUpData","in else size0::");
            rvUserBookings.setVisibility(View.GONE);
            tvEmptyview.setVisibility(View.VISIBLE);
            tvEmptyview.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_available_booking"));
        }
        // When the Active tab is checked, the full list just shown is replaced with today's
        // subset, and the displayed tab stays consistent after a reload.
        if (segmentAllActiveBookings.getCheckedRadioButtonId() == R.id.radio_list_active_bookings) {
            filterActiveData();
            setUpActiveData();
        }
    }

    /**
     * set up all bookings data
     */
    private void setUpAllData() {
        Debug.i(TAG, "set up all data ");
        arrMyBookingList.clear();

        // The adapter is notified right after clearing, so an empty result is drawn as empty. The
        // non-empty branch notifies again once the list is refilled.
        userOrderBookingsListAdapter.notifyDataSetChanged();
        arrMyBookingList.addAll(arrAllBookingList);

        if (arrMyBookingList.size() > 0)  //if list size greater than 0 then set visibility of tvEmptyView and rvUserBookings
        {
            rvUserBookings.setVisibility(View.VISIBLE);
            tvEmptyview.setVisibility(View.GONE);
            userOrderBookingsListAdapter.notifyDataSetChanged();

        } else {
            rvUserBookings.setVisibility(View.GONE);
            tvEmptyview.setVisibility(View.VISIBLE);

            tvEmptyview.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_active_booking_available"));
        }
    }

    /**
     * set up active bookings data
     */
    private void setUpActiveData() {
        Debug.i(TAG, "set up active data ");
        arrMyBookingList.clear();

        // Same clear-notify-refill order as setUpAllData, but the source is arrActiveBookingList.
        userOrderBookingsListAdapter.notifyDataSetChanged();
        arrMyBookingList.addAll(arrActiveBookingList);
        Log.d("jordan","arrMyBookingList::"+arrMyBookingList.size());
        if (arrMyBookingList.size() > 0)  //if list size greater than 0 then set visibility of tvEmptyView and rvUserBookings
        {
            rvUserBookings.setVisibility(View.VISIBLE);
            tvEmptyview.setVisibility(View.GONE);

            userOrderBookingsListAdapter.notifyDataSetChanged();

        } else {
            rvUserBookings.setVisibility(View.GONE);
            tvEmptyview.setVisibility(View.VISIBLE);

            tvEmptyview.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_active_booking_available"));
        }
    }

    /**
     * filter the bookings ordered today from all the bookings
     */
    private void filterActiveData() {
        Log.d("jordan","arrAllBookingList.size()::"+arrAllBookingList.size());
        // Appends to arrActiveBookingList without clearing it first; callers rely on it being
        // empty beforehand.
        for (int i = 0; i < arrAllBookingList.size(); i++) {
            // The order date is split on spaces, and only the first token, the date part before
            // any time, is compared.
            StringTokenizer tokens = new StringTokenizer(arrAllBookingList.get(i).getOrder_date(), " ");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            arrAllBookingList.get(i).getOrder_date();

            // Matches when that token equals today's date formatted as yyyy-MM-dd. For example, a
            // stored date of that form followed by a space and a time counts as active only on
            // that day.
            if (tokens.nextElement().equals(Utility.getCurrentDate(sdf))) {
                arrActiveBookingList.add(arrAllBookingList.get(i));
            }
        }
    }

    /**
     * Shows the cached Realm data again and then re-requests from the server. Unlike initViews it
     * does not open the progress dialog first, although the response handler still dismisses it.
     */
    public  void refreshData(){
        try {
            setUpData();
            callApiGetUserOrderBookings();

        }catch (Exception e){
            // Any exception from the reload or the request is only printed, so the caller is never
            // told that it failed.
            e.printStackTrace();
        }
    }
}
