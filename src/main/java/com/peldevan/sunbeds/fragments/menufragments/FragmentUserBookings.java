/*
 * Shows the signed-in user's bookings in a list, with a segmented All/Active toggle, and lets the
 * user cancel a booking. onActivityCreated and refreshData request the bookings from the web
 * service (request code 12). The results arrive in onResponse, are stored in Realm, and are read
 * back and sorted by setUpData. changeList then copies either the full list or the active subset
 * into the single list that the adapter displays. A local broadcast, received only between
 * onResume and onPause, opens a confirmation dialog. A confirmed cancel sends request code 48,
 * deletes the Realm record on success and then fetches the list again.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.UserBookingsListAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.helper.GetRealmInstance;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.utility.DateSorter;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentUserBookings extends BaseFragment implements RadioGroup.OnCheckedChangeListener, WebserviceWrapper.WebserviceResponse
{
    /**
     * Tag used by every Debug log call in this fragment.
     */
    public final String TAG = FragmentUserBookings.class.getSimpleName();
    private RadioButton radio_list_all_bookings, radio_list_active_bookings;
    private TextView tvEmptyview;
    private RecyclerView rvUserBookings;
    private UserBookingsListAdapter userBookingsListAdapter;

    private SegmentedGroup segmentAllActiveBookings;
    /**
     * arrMyBookingList is the list handed to the adapter, so it is cleared and refilled in place
     * and never replaced. arrAllBookingList holds every sorted booking, arrActiveBookingList holds
     * the filtered subset, and arrGetUserBooking is the sort buffer rebuilt in setUpData.
     */
    private ArrayList<ROGetUserBookings> arrMyBookingList,arrAllBookingList,arrActiveBookingList, arrGetUserBooking;
    /**
     * Set in setUpData and later queried by onResponseCancelBooking to find the record to delete,
     * so a cancel response depends on setUpData having run first.
     */
    private RealmResults<ROGetUserBookings> realmResultGetUserBooking;
    /**
     * Property id and confirmation number from the latest cancel broadcast; the dialog's Yes
     * button passes them to callCancelBooking, and cid also selects the Realm record to delete.
     */
    private String pid,cid;
    BroadcastReceiver receiver;
    Realm realm;

    public static FragmentUserBookings newInstance()
    {
        return new FragmentUserBookings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_user_bookings, container, false);
        realm = GetRealmInstance.getInstance(getActivity());
        initViews(view);
        Debug.i(TAG, "onCreateView: ");
        // The receiver only records the booking identifiers and asks for confirmation; the request
        // is sent only if the user taps Yes.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                pid = intent.getStringExtra("property_id");
                cid = intent.getStringExtra("confirmation_number");
                showConfirmCancelDialog();
            }
        };
        return view;

    }

    private void initViews(View view)
    {
        // The lists must exist before the listener below is attached, because check() fires
        // onCheckedChanged, which calls changeList and reads them.
        arrMyBookingList = new ArrayList<>();
        arrAllBookingList = new ArrayList<>();
        arrActiveBookingList = new ArrayList<>();
        radio_list_all_bookings = (RadioButton) view.findViewById(R.id.radio_list_all_bookings);
        radio_list_active_bookings = (RadioButton) view.findViewById(R.id.radio_list_active_bookings);
        tvEmptyview = (TextView) view.findViewById(R.id.tv_emptyview);
        segmentAllActiveBookings = (SegmentedGroup) view.findViewById(R.id.segment_all_active_bookings);
        rvUserBookings = (RecyclerView) view.findViewById(R.id.rv_user_bookings);
        // The listener is attached before check(), so the initial selection of All runs changeList
        // at once. The All list is still empty then, so the empty view appears with the
        // no-bookings text until data arrives.
        segmentAllActiveBookings.setOnCheckedChangeListener(this);
        segmentAllActiveBookings.check(R.id.radio_list_all_bookings);

        radio_list_all_bookings.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_all"));
        radio_list_active_bookings.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_active"));

        rvUserBookings.setHasFixedSize(true);
        rvUserBookings.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to arrMyBookingList, which is why later code mutates that
        // list and calls notifyDataSetChanged instead of assigning a new list.
        userBookingsListAdapter = new UserBookingsListAdapter(getActivity(), arrMyBookingList);
        rvUserBookings.setAdapter(userBookingsListAdapter);
        applyFonts();
    }
    void showConfirmCancelDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"));
        builder.setMessage(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_booking_prompt"));
        // Uses the pid and cid fields as they stand when Yes is tapped, i.e. the values from the
        // most recent broadcast.
        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_yes"), (dialog, which) -> {
            dialog.dismiss();
            callCancelBooking(pid,cid);
        });
        builder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no"), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Debug.i(TAG, "onResume: ");
        // Registered here and unregistered in onPause, so cancel requests are only handled while
        // the fragment is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("CANCEL_BOOKING"));

    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
    private void applyFonts()
    {
        tvEmptyview.setTypeface(getTypeface().getSFUIText_Regular());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Debug.i(TAG, "onActivityCreated: ");
        try
        {
            // Both the list and the empty view stay hidden until the fetch response decides which
            // one to show.
            tvEmptyview.setVisibility(View.GONE);
            rvUserBookings.setVisibility(View.GONE);
            callApiGetUserBookings();
        }
        catch (Exception e)
        {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    public void refreshData()
    {
        Debug.i(TAG, "refreshData: ");
        try
        {
            callApiGetUserBookings();
            // After starting a new fetch, the "refresh_booking" key is removed from the fragment's
            // bundle so the refresh request is consumed.
            this.getBundle().remove("refresh_booking");
        }
        catch (Exception e)
        {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }


    private void callApiGetUserBookings()
    {
        if (Utility.isConnected(getActivity()))
        {
            // Cached bookings are cleared before every fetch, and the response handler then writes
            // the fresh set into Realm. The progress dialog appears only when the table is empty
            // after the clear.
            getRealmHelper().clearUserBookingsToRealm();
            if (getRealmHelper().getTotalRecordsInTable(ROGetUserBookings.class) == 0)
            {
                getPeldeVanHostActivity().showProgressDialog();
            }
            try
            {
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                // The request runs through WebserviceWrapper with code 12, and its result comes
                // back through onResponse to this fragment.
                new WebserviceWrapper(getActivity(), attribute, FragmentUserBookings.this)
                        .new WebserviceCaller()
                        .execute(12);
            }
            catch (Exception e)
            {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }

        }
        else
        {
            // When offline, no request is made and the current list and views are left as they
            // are.
            Utility.alertOffline(getActivity());
        }
    }
    /**
     * Sends the cancel request (code 48) with the property id, confirmation number and auth token.
     * Unlike the fetch, it does nothing at all when there is no connection.
     */
    private void callCancelBooking(String p,String c)
    {
        if (Utility.isConnected(getActivity()))
        {
            getPeldeVanHostActivity().showProgressDialog();
            Attribute attribute = new Attribute();
            attribute.setConfirmation_number(c);
            attribute.setProperty_id(p);
            attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            new WebserviceWrapper(getActivity(), attribute, FragmentUserBookings.this)
                    .new WebserviceCaller()
                    .execute(48);
        }
    }


    /********* Radio button checked changed listner *********/
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Both buttons lead to the same call, because changeList reads the checked id from the
        // segmented group itself.
        switch (checkedId)
        {
            case R.id.radio_list_all_bookings:
                changeList();
                break;
            case R.id.radio_list_active_bookings:
                changeList();
                break;
        }
    }

    @Override
    public void onResponse(int webServiceCode, Object response, Exception e)
    {
        switch (webServiceCode)
        {
            // The bookings handler dismisses the progress dialog itself. The cancel case below
            // dismisses it here before handling the response.
            case 12:
                try
                {
                    onResponseGetUserBookings(response, e);
                }
                catch (Exception ex)
                {
                    Debug.e(TAG, "onResponseException : " + ex.toString());
                }
                break;
            case 48:
                try
                {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    onResponseCancelBooking(response,e);
                }
                catch (Exception ex)
                {
                    Debug.e(TAG, "onResponseException : " + ex.toString());
                }
                break;
        }
    }
    private void onResponseGetUserBookings(Object response, Exception e)
    {
        // Outcomes: a null response shows the empty view and an error toast; an empty-string
        // response only dismisses the dialog; non-empty error fields show the empty view and pass
        // the errors to the host; an empty message array shows the empty view; otherwise each
        // entry is stored in Realm and the lists are rebuilt.
        getPeldeVanHostActivity().dismissProgressDialog();
        if (response != null)
        {
            try
            {
                if (!response.toString().equals(""))
                {
                    String resp = response.toString();
                    Debug.e(TAG, "getuserbookings_api response=" + resp);
                    JSONObject jsonObjResponse = new JSONObject(resp);
                    if (jsonObjResponse.getString("usr_error").equals("")
                            && jsonObjResponse.getString("dev_error").equals(""))
                    {
                        // If "message" is absent or is not an array this returns null, and the
                        // length call then lands in the catch block below, which clears the lists
                        // and shows the error toast.
                        JSONArray jsonArray = jsonObjResponse.optJSONArray("message");
                        if (jsonArray.length() > 0)
                        {
                            Debug.e("message array size from api =", ""+jsonArray.length());
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // Entries whose confirmation number is the literal text "null" are
                                // not stored, so they never appear in either list.
                                if (jsonObj != null && !jsonObj.getString("confirmation_number").equals("null"))
                                {
                                    getPeldeVanHostActivity().getRealmObject().addUserBookingsToRealm(jsonObj);
                                }
                            }
                            // Runs once, after all entries are stored, so the lists are rebuilt
                            // from the complete Realm contents.
                            setUpData();
                        }
                        else
                        {
                            clearBookingLists();
                            tvEmptyview.setVisibility(View.VISIBLE);
                            rvUserBookings.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        clearBookingLists();
                        tvEmptyview.setVisibility(View.VISIBLE);
                        rvUserBookings.setVisibility(View.GONE);
                        getPeldeVanHostActivity().handleErrorResponse(jsonObjResponse.getString("usr_error"),
                                jsonObjResponse.getString("dev_error"));
                    }
                }
            }
            catch (Exception ex)
            {
                Debug.e(TAG, "onResponseGetUserBookingException : " + ex.toString());
                getPeldeVanHostActivity().dismissProgressDialog();
                clearBookingLists();
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            clearBookingLists();
            tvEmptyview.setVisibility(View.VISIBLE);
            rvUserBookings.setVisibility(View.GONE);
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    private void clearBookingLists()
    {
        // Clears all three lists and notifies the adapter so it never shows stale rows;
        // arrMyBookingList is the adapter's backing list.
        arrMyBookingList.clear();
        arrAllBookingList.clear();
        arrActiveBookingList.clear();
        userBookingsListAdapter.notifyDataSetChanged();
    }

    void onResponseCancelBooking(Object response, Exception e)
    {
        if (response != null)
        {
            MessageObjectResponseHandler responseUserData = (MessageObjectResponseHandler) response;
            if (responseUserData.getDev_error().equals("") && responseUserData.getUsr_error().equals(""))
            {
                // The record is deleted inside a Realm write transaction on this fragment's Realm
                // instance. refreshData then fetches the list from the server again, which also
                // clears the cache before storing new records.
                realm.beginTransaction();
                ROGetUserBookings getUserBookings = realmResultGetUserBooking.where().equalTo("confirmation_number", cid).findFirst();
                getUserBookings.deleteFromRealm();
                realm.commitTransaction();
                refreshData();
            }
            else
            {
                // On a server error the booking stays in the list and the host activity shows the
                // error.
                getPeldeVanHostActivity().handleErrorResponse(responseUserData.getUsr_error(), responseUserData.getDev_error());
            }
        }
    }
    /**
     * Set up list data for user bookings
     */

    private void setUpData()
    {
        // The active list is cleared here, so changeList filters it again from the new data the
        // next time Active is shown.
        arrMyBookingList.clear();
        arrActiveBookingList.clear();
        arrAllBookingList.clear();
        arrGetUserBooking = new ArrayList<>();
        realmResultGetUserBooking = getPeldeVanHostActivity().getRealmObject().getUserBookingsRealmResults();
        // Realm results are copied into a plain ArrayList, so they can be sorted with
        // Collections.sort.
        arrGetUserBooking.addAll(realmResultGetUserBooking);
        // DateSorter(false) decides the order used by both tabs, because the active subset is
        // filtered from the already sorted list.
        Collections.sort(arrGetUserBooking, new DateSorter(false));
        arrMyBookingList.addAll(arrGetUserBooking);
        arrAllBookingList.addAll(arrMyBookingList);
        userBookingsListAdapter.notifyDataSetChanged();
        changeList();
    }

    private void changeList()
    {
        // The Active list is filtered lazily, only when it is empty, and is then reused on later
        // tab switches until setUpData clears it. If no booking matches, it stays empty, and every
        // switch to Active filters again.
        if (segmentAllActiveBookings.getCheckedRadioButtonId() == R.id.radio_list_active_bookings)
        {
            if (arrActiveBookingList.size() == 0)
            {
                filterActiveData();
            }
            setUpActiveData();
        }
        else
        {
            // The All tab shows the "no available booking" text only when the full list is empty.
            // Otherwise it copies the full list into the displayed one.
            if (arrAllBookingList.size() > 0)
            {
                setUpAllData();
            }
            else
            {
                rvUserBookings.setVisibility(View.GONE);
                tvEmptyview.setVisibility(View.VISIBLE);
                tvEmptyview.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_no_available_booking"));
            }
        }
    }

    private void setUpAllData()
    {
        Debug.i(TAG, "set up all data ");
        // The adapter is notified once after the clear and again after the refill, and the
        // recycler is made visible before the second notification.
        arrMyBookingList.clear();
        userBookingsListAdapter.notifyDataSetChanged();
        arrMyBookingList.addAll(arrAllBookingList);
        rvUserBookings.setVisibility(View.VISIBLE);
        tvEmptyview.setVisibility(View.GONE);
        userBookingsListAdapter.notifyDataSetChanged();
    }

    private void setUpActiveData()
    {
        Debug.i(TAG, "set up active data ");
        // When no booking is active, the adapter is not notified after the refill. The recycler is
        // hidden instead, and the "no active booking" text is shown.
        arrMyBookingList.clear();
        userBookingsListAdapter.notifyDataSetChanged();
        arrMyBookingList.addAll(arrActiveBookingList);
        if (arrMyBookingList.size() > 0)
        {
            rvUserBookings.setVisibility(View.VISIBLE);
            tvEmptyview.setVisibility(View.GONE);
            userBookingsListAdapter.notifyDataSetChanged();
        }
        else
        {
            rvUserBookings.setVisibility(View.GONE);
            tvEmptyview.setVisibility(View.VISIBLE);
            tvEmptyview.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_no_active_booking_available"));
        }
    }

    /**
     * Adds the first booking whose expiry date equals the current date (treated as the active booking)
     * to the active list.
     */
    private void filterActiveData()
    {
        // Only the part of the expiry value before the first space is compared with today's date,
        // formatted as yyyy-MM-dd in the default locale. For example, a value made of a date, a
        // space and a time matches when the date part equals today. The loop stops at the first
        // match, so the active list holds at most one booking, the earliest match in sorted order.
        for (int i = 0; i < arrAllBookingList.size(); i++)
        {
            StringTokenizer st2 = new StringTokenizer(arrAllBookingList.get(i).getExpired_date(), " ");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            if (st2.nextElement().equals(Utility.getCurrentDate(format)))
            {
                arrActiveBookingList.add(arrAllBookingList.get(i));
                break;
            }
        }
    }
}
