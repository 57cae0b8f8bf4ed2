/*
 * Shows the sunbed layout of one property for a chosen date and time slot, lets the user pick
 * items, and passes the picks on to the next booking step. onCreateView looks up the property
 * record in Realm by the bundle's "beachId". It then runs initGlobal, which binds the labels,
 * attaches two adapters to the shared lists listOfRows and listOfSelectedItems, and starts the
 * layout request. onResponse sends the API_GETLAYOUT result to onResponseGetUserBookings, which
 * refills listOfRows in place and refreshes the map. The complete-order button checks for a guest
 * login, then availability and selection, before opening the cancellation policy or the screen for
 * the host's category.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.zoom.ZoomLayout;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.adapter.PropertyBookingAdapter;
import com.peldevan.sunbeds.adapter.SelectedItemListAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.ItemSelection;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.RowDetails;
import com.peldevan.sunbeds.webservice.model.Rows;

import java.util.ArrayList;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * for apply booking for particular property
 */

public class FragmentPropertyBooking extends BaseFragment implements WebserviceWrapper.WebserviceResponse {
    private static final String TAG = "FragmentPropertyBooking";
    /**
     * Looked up in onCreateView as the first Realm record whose property_id equals the bundle's
     * "beachId"; it is null when no record matches.
     */
    public ROGetPropertyMessage propertyObj;
    /**
     * Shared by reference with PropertyBookingAdapter, so it must be cleared and refilled rather
     * than reassigned, or the adapter would keep showing the old list.
     */
    public ArrayList<Rows> listOfRows = new ArrayList<>();
    /**
     * Shared by reference with SelectedItemListAdapter; after it changes, refreshSelectionAdapter
     * makes that list redraw.
     */
    public ArrayList<ItemSelection> listOfSelectedItems = new ArrayList<>();
    ZoomLayout zoomLayout;
    private NestedScrollView svBookingmap;
    private RecyclerView rvBookingmap;
    private View view;
    private TextView tvTitleAvailable, tvTitleYours, tvTitleSold, tvCompleteOrder, tv_title_not_available, tv_title_vip, tv_sea;
    private PropertyBookingAdapter propertyBookingAdapter;
    private SelectedItemListAdapter selectedItemListAdapter;

    /**
     * Request code for the login screen started from the complete-order button; onActivityResult
     * matches on it.
     */
    private static final short REQ_LOGIN = 3545;

    public static FragmentPropertyBooking newInstance() {
        return new FragmentPropertyBooking();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_propertybooking, container, false);

        // The bundle must carry "beachId"; callGetBookingLayout reads the same key again for the
        // request.
        propertyObj = getRealmHelper().realm.where(ROGetPropertyMessage.class).equalTo("property_id", getBundle().getString("beachId")).findFirst();

        // initGlobal also starts the network request, so every view creation triggers a fresh
        // layout load.
        initGlobal(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    // init all views and adapters
    private void initGlobal(View view) {
        tvTitleAvailable = view.findViewById(R.id.tv_title_available);
        tvTitleYours = view.findViewById(R.id.tv_title_yours);
        tvTitleSold = view.findViewById(R.id.tv_title_sold);
        tv_title_not_available = view.findViewById(R.id.tv_title_not_available);
        tv_title_vip = view.findViewById(R.id.tv_title_vip);
        tv_sea = view.findViewById(R.id.tv_sea);
        tvCompleteOrder = view.findViewById(R.id.tv_complete_order);

        tvTitleAvailable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_available"));
        tvTitleYours.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_yours"));
        tvTitleSold.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_sold"));
        tv_title_not_available.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_booked"));
        tv_title_vip.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "vip"));
        tv_sea.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_sea"));
        tvCompleteOrder.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_complete_order"));

        tvCompleteOrder.setOnClickListener(onClickListener);

        svBookingmap = view.findViewById(R.id.sv_bookingmap);
        rvBookingmap = view.findViewById(R.id.rv_bookingmap);
        // Not fixed size, because the number of rows is only known once the layout response
        // arrives.
        rvBookingmap.setHasFixedSize(false);
        // Horizontal, so each Rows entry becomes a column placed side by side across the map.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvBookingmap.setLayoutManager(layoutManager);
        // The adapter gets this fragment so it can reach the fragment's public selection methods.
        propertyBookingAdapter = new PropertyBookingAdapter(getActivity(), listOfRows, this);
        rvBookingmap.setAdapter(propertyBookingAdapter);

        RecyclerView rvSelectedItemList = view.findViewById(R.id.rv_selectedItemList);
        LinearLayoutManager selectionListManager = new LinearLayoutManager(getActivity());
        rvSelectedItemList.setLayoutManager(selectionListManager);
        selectedItemListAdapter = new SelectedItemListAdapter(getActivity(), listOfSelectedItems, this);
        rvSelectedItemList.setAdapter(selectedItemListAdapter);

        zoomLayout = view.findViewById(R.id.zoom_layout);
        zoomLayout.setZoomEnabled(true);
        // Only the minimum zoom is set here; the maximum is raised to 5 after a layout with rows
        // has loaded.
        zoomLayout.setMinZoom(0.5f);
        zoomLayout.setTransformation(Gravity.CENTER);

        applyFonts();
        // Runs last, so both adapters and the zoom layout exist before any response can touch
        // them.
        callGetBookingLayout();
    }

    private void applyFonts() {
        tvTitleAvailable.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleYours.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleSold.setTypeface(getTypeface().getSFUIText_Regular());
        tvCompleteOrder.setTypeface(getTypeface().getSFUIText_Regular());
    }
    // api calling
    private void callGetBookingLayout() {
        // When offline, only an alert is shown, and no progress dialog is opened.
        if (Utility.isConnected(getActivity())) {
            try {
                // The dialog opened here is closed in onResponse, whatever the request code.
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                Log.d("devlog", "getBundle().getString(AppConstants.BUNDLE_DATE::" + getBundle().getString("date"));
                attribute.setProperty_id(getBundle().getString("beachId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                // The bundle holds the date in the display format; the API expects another format,
                // so it is converted first.
                attribute.setDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API));
                attribute.setAvailabilityId(getBundle().getString("timeAvailability"));
                // Time details, availability id and slot come from the bundle the previous screen
                // filled.
                attribute.setTimeDetails(getBundle().getParcelableArrayList("timeDetails"));
                attribute.setSlotTime(getBundle().getString("timeSlot"));
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
                // The code passed here comes back as requestCode in onResponse and must match the
                // case there.
                webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_GETLAYOUT);
            } catch (Exception e) {
                // Failures while building or starting the request are only logged.
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_complete_order:
                    // Defaults to an empty string, so a missing token falls through to the booking
                    // checks and only the "guest" token opens login.
                    String auth_token = PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "");
                    // call login activity
                    if (auth_token.equalsIgnoreCase("guest")) {
                        Intent intent = new Intent(getActivity(), ActivityLoginSignUp.class);
                        // The "result" extra is set to true for ActivityLoginSignUp when it is
                        // opened to get a login result.
                        intent.putExtra("result", true);
                        startActivityForResult(intent, REQ_LOGIN);
                    } else {
                        // isAvailable is read from the adapter; when false, the user is told
                        // nothing can be booked.
                        if (propertyBookingAdapter.isAvailable) {
                            if (propertyBookingAdapter.listOfBookings.size() > 0) {
                                // The chosen bookings go into the fragment bundle so the next
                                // screen in the flow can read them under "bookingList".
                                getBundle().putParcelableArrayList("bookingList", propertyBookingAdapter.listOfBookings);
                                // call canellation fragment
                                if (!getPeldeVanHostActivity().isCancellationPolicyAccepted) {
                                    // The policy screen is shown until the host activity records
                                    // acceptance; after that the user goes straight to the next
                                    // screen.
                                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
                                } else {
                                    loadNextFragment();
                                }
                            } else {
                                // select booking item
                                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_item"));
                            }
                        } else {
                            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_item_available"));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * ignore the login result, pass other results on
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Nothing is done on return from login; the user taps complete order again, and the
            // token is read from preferences afresh on that tap.
            case REQ_LOGIN:

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResponse(int requestCode, Object obj, Exception error) {
        try {
            // The dialog is dismissed before the request code is checked, so it closes for every
            // response.
            getPeldeVanHostActivity().dismissProgressDialog();
            switch (requestCode) {
                // Only the layout request is handled; any other code is ignored once the dialog is
                // closed.
                case WebConstants.API_GETLAYOUT:
                    onResponseGetUserBookings(obj, error);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }
    // getting response of available booking layout
    private void onResponseGetUserBookings(Object obj, Exception error) {
        try {
            if (obj != null) {
                MessageObjectResponseHandler response = (MessageObjectResponseHandler) obj;
                // Success needs both the user and developer error strings to be empty; any other
                // text goes to the host's error handler.
                if (response.getUsr_error().equals("") && response.getDev_error().equals("")) {
                    tvCompleteOrder.setVisibility(View.VISIBLE);
                    // With zero rows, an alert is shown and the current map and lists stay as they
                    // are.
                    if (response.getBookingMapMessage().getRows().size() > 0) {
                        // The adapter's list is refilled in place rather than replaced.
                        listOfRows.clear();
                        listOfRows.addAll(response.getBookingMapMessage().getRows());

                        // Notify after the in-place refill so the adapter rebinds against the new
                        // contents.
                        propertyBookingAdapter.notifyDataSetChanged();
                        setUpData();
                        zoomLayout.setZoomEnabled(true);
                        // Zoom-in up to 5x is allowed only once there is real content, giving a
                        // range of 0.5x to 5x.
                        zoomLayout.setMaxZoom(5.0f);
                    } else {
                        Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_items"));
                    }
                } else {
                    // Hiding the button stops a booking attempt on a layout that failed to load.
                    tvCompleteOrder.setVisibility(View.GONE);
                    getPeldeVanHostActivity().handleErrorResponse(response.getUsr_error(), response.getDev_error());
                }
            } else {
                // A null object means the call failed; the exception is logged and a generic error
                // toast is shown.
                Debug.e(TAG, "onResponseGetUserBookings api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Unexpected data, such as a null field in the response, ends here with the same
            // generic toast.
            Debug.e(TAG, "onResponseGetUserBookings Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * load next operation according to category
     */
    private void loadNextFragment() {
        // Category 1 goes to services and 2 to the watersports payment screen; any other value
        // leaves the user on this screen.
        switch (getPeldeVanHostActivity().category) {
            case 1:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
                break;
            case 2:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORTS_COMPLETE_PAYMENT);
                break;
        }
    }
    // scroll the booking map to the bottom
    private void setUpData() {
        // The 100 ms delay lets the refreshed rows be laid out first, so fullScroll reaches the
        // new bottom of the map.
        svBookingmap.postDelayed(() ->
                        svBookingmap.fullScroll(NestedScrollView.FOCUS_DOWN)
                , 100);
    }

    /**
     * set status user changed their status
     *
     * @param position row position
     * @param obj      item inside the row
     * @param status   booked by user or not
     */
    public void setUserSelectionStatus(int position, RowDetails obj, Boolean status) {
        // indexOf relies on RowDetails equality; obj must be in the row's list at that position,
        // since a miss gives -1 and the get below throws.
        int childPosition = listOfRows.get(position).getRowDetails().indexOf(obj);
        Debug.e(TAG, "The position of row is::" + position + ":::The position of item is:::" + childPosition);
        // Sets the userBooked flag on the element stored in listOfRows, so later binds of that row
        // show the new state.
        listOfRows.get(position).getRowDetails().get(childPosition).setUserBooked(status);
    }

    /**
     * Call after adding to or removing from listOfSelectedItems; the adapter reads that same list,
     * so a full notify is enough.
     */
    public void refreshSelectionAdapter() {
        Debug.e(TAG, "The size of selected Items is::" + listOfSelectedItems.size());
        selectedItemListAdapter.notifyDataSetChanged();
    }
}
