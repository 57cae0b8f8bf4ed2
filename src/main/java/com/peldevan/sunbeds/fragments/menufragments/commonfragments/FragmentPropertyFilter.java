/*
 * Shows the filters the server returns for the host's current category and turns the user's
 * choices into a filter request. initViews sets up the list and the apply button and then asks for
 * filter details. onResponse routes each answer by request type: type 26 refills the adapter's
 * list, and types 27 and 32 pass the returned property ids to the host activity. The host activity
 * holds the shared state. Its category picks the request parameters and endpoints, and its
 * arrayListFilterStatusModel is rebuilt on every apply and cleared by resetFilter.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.PropertyFilterAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.FilterStatusModel;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.util.ArrayList;
import java.util.Locale;
import com.peldevan.sunbeds.constants.WebConstants;

public class FragmentPropertyFilter extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    public final String TAG = FragmentPropertyFilter.class.getSimpleName();
    private TextView tvApplyFilter;
    private RecyclerView rvFilter;
    private PropertyFilterAdapter propertyFilterAdapter;
    /**
     * Rows shown by the adapter. The field always keeps one instance, which
     * onResponseGetFilterDetails clears and refills rather than replacing.
     */
    private ArrayList<MessageArray> messageArrayList = new ArrayList<MessageArray>();

    public static FragmentPropertyFilter newInstance() {
        FragmentPropertyFilter fragmentPropertyFilter = new FragmentPropertyFilter();
        return fragmentPropertyFilter;
    }

    /**
     * Only the apply button is handled here; a tap builds and sends the filter request through
     * callFilter.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_apply_filter:
                    callFilter();
                    break;
            }
        }
    };
    /**
     * Ids of checked checkbox filters whose value is not "1". It is emptied and refilled on every
     * getPeldeVanFilterAttribute call and is attached to the request only when non-empty.
     */
    private ArrayList<String> arrayListFilter = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_property_filter, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View view) {

        tvApplyFilter = (TextView) view.findViewById(R.id.tv_apply_filter);
        tvApplyFilter.setOnClickListener(onClickListener);
        rvFilter = (RecyclerView) view.findViewById(R.id.rv_filter);

        // The button label comes from LanguageFetcher by key rather than from string resources.
        tvApplyFilter.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_apply_filter"));

        rvFilter.setHasFixedSize(true);
        rvFilter.setLayoutManager(new LinearLayoutManager(getPeldeVanHostActivity()));
        propertyFilterAdapter = new PropertyFilterAdapter(getPeldeVanHostActivity(), messageArrayList);
        rvFilter.setAdapter(propertyFilterAdapter);

        applyFonts();

        // Runs last so the adapter already exists when the filter-details response refills its
        // list.
        callGetFilterDetails();
    }

    private void applyFonts() {
        tvApplyFilter.setTypeface(getTypeface().getSFUIText_Regular());
    }

    /**
     * Drops the selections stored on the host activity and asks the adapter to clear its own row
     * state; no request is sent.
     */
    public void resetFilter(){

        getPeldeVanHostActivity().arrayListFilterStatusModel.clear();
        propertyFilterAdapter.resetFilter();
    }

    /**
     * Requests the filter definitions for the current category. When offline it only shows the
     * offline alert and fetches nothing. Exceptions thrown while building or sending the request
     * are logged and swallowed.
     */
    private void callGetFilterDetails() {

        if (Utility.isConnected(getActivity())) {

            try {

                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                // category 1: beach, 2: water sports
                switch (getPeldeVanHostActivity().category) {
                    // Category 1 is sent as category_type "0" and category 2 as "1"; any other
                    // category leaves category_type unset on the request.
                    case 1:

                        attribute.setCategory_type("0");
                        break;

                    case 2:

                        attribute.setCategory_type("1");
                        break;
                }
                // request 26: filter details
                new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GETFILTERDETAILS);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else Utility.alertOffline(getActivity());
    }

    /**
     * Sends the filter search for the current category, using one endpoint for beach filters and
     * another for water sports filters. Both use an attribute built by getPeldeVanFilterAttribute.
     * A NumberFormatException from an unparsable filter type or value lands in the catch, so no
     * request goes out.
     */
    private void callFilter() {

        if (Utility.isConnected(getActivity())) {

            try {

                switch (getPeldeVanHostActivity().category) {
                    case 1:

                        // The attribute must be built before the size check, because building it
                        // repopulates the host's status list that the check reads.
                        Attribute attribute = getPeldeVanFilterAttribute();
                        // An empty status list means no filter was set, so the user gets a toast
                        // asking to pick one instead of a request being sent.
                        if (getPeldeVanHostActivity().arrayListFilterStatusModel.size() > 0) {
                            getPeldeVanHostActivity().showProgressDialog();
                            // request 27: beach filter
                            new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_FILTEROFSUNBEDPROPERTY);
                        } else
                            Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_apply_filter"));
                        break;

                    case 2:

                        Attribute attributes = getPeldeVanFilterAttribute();
                        if (getPeldeVanHostActivity().arrayListFilterStatusModel.size() > 0) {
                            getPeldeVanHostActivity().showProgressDialog();
                            // request 32: water sports filter
                            new WebserviceWrapper(getPeldeVanHostActivity(), attributes, this).new WebserviceCaller().execute(WebConstants.API_FILTEROFWATERSPORTPROPERTY);
                        } else
                            Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_apply_filter"));
                        break;
                }

            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else Utility.alertOffline(getActivity());
    }


    /**
     * Walks every adapter row and copies each active selection into both the request attribute and
     * the host's status list, one FilterStatusModel per active row. Rows left at their neutral
     * value (empty text, rating "0", unchecked) add nothing. Rows whose type is not 1, 2, 3 or 5
     * are ignored.
     */
    private Attribute getPeldeVanFilterAttribute() {

        // Both lists are cleared first so selections from an earlier apply do not linger.
        getPeldeVanHostActivity().arrayListFilterStatusModel.clear();
        arrayListFilter.clear();
        Attribute attribute = new Attribute();
        attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
        for (int i = 0; i < propertyFilterAdapter.messageArrayList.size(); i++) {

            FilterStatusModel filterStatusModel = new FilterStatusModel();
            filterStatusModel.setFilterId(propertyFilterAdapter.messageArrayList.get(i).getFilterId());
            // filter type 1: price, 2: rating, 3: checkbox, 5: timing
            switch (Integer.parseInt(propertyFilterAdapter.messageArrayList.get(i).getType())) {
                // Price: a selection of "7.5" is sent as "7.50". When several price rows are
                // active, the last one wins because each call to setPrice overwrites the previous
                // value.
                case 1:

                    if (!propertyFilterAdapter.messageArrayList.get(i).getDigitsSelection().equals("")) {
                        // Locale.US keeps the decimal separator a dot whatever the device locale.
                        attribute.setPrice(String.format(Locale.US, "%.02f", Double.parseDouble(propertyFilterAdapter.messageArrayList.get(i).getDigitsSelection())));
                        filterStatusModel.setDigitsSelection(propertyFilterAdapter.messageArrayList.get(i).getDigitsSelection());
                        getPeldeVanHostActivity().arrayListFilterStatusModel.add(filterStatusModel);
                    }
                    break;

                case 2:

                    // Only the exact string "0" is skipped. "0.0" passes this check, parses to
                    // zero, and is sent as an empty rating while still being recorded as active;
                    // "4" is sent as "4.00".
                    if (!propertyFilterAdapter.messageArrayList.get(i).getRating().equals("0")) {

                        Double rating = Double.parseDouble(propertyFilterAdapter.messageArrayList.get(i).getRating());
                        if (rating == 0) attribute.setRating("");
                        else attribute.setRating(String.format(Locale.US, "%.02f", rating));
                        filterStatusModel.setRating(propertyFilterAdapter.messageArrayList.get(i).getRating());
                        getPeldeVanHostActivity().arrayListFilterStatusModel.add(filterStatusModel);
                    }
                    break;
                case 3:
                    // Checkbox: filter value "1" means open now and sends the current time in
                    // FILTER_DATE_FORMAT. Any other checked box adds its filter id to
                    // arrayListFilter instead.
                    if (propertyFilterAdapter.messageArrayList.get(i).getChecked()) {

                        if (propertyFilterAdapter.messageArrayList.get(i).getFilterValue().equalsIgnoreCase("1"))
                            attribute.setOpenNow(Utility.getCurrentTime(Utility.FILTER_DATE_FORMAT));
                        else
                            arrayListFilter.add(propertyFilterAdapter.messageArrayList.get(i).getFilterId());
                        filterStatusModel.setChecked(propertyFilterAdapter.messageArrayList.get(i).getChecked());
                        getPeldeVanHostActivity().arrayListFilterStatusModel.add(filterStatusModel);
                    }
                    break;

                case 5:

                    // Timing: filter value "2" sets the opening time and "3" the closing time,
                    // with seconds appended, so "09:30" becomes "09:30:00". Other values are
                    // recorded in the status list but add nothing to the attribute.
                    if (!propertyFilterAdapter.messageArrayList.get(i).getTimeSelection().equals("")) {
                        if (propertyFilterAdapter.messageArrayList.get(i).getFilterValue().equalsIgnoreCase("2"))
                            attribute.setOpensAt(propertyFilterAdapter.messageArrayList.get(i).getTimeSelection() + ":00");
                        else if (propertyFilterAdapter.messageArrayList.get(i).getFilterValue().equalsIgnoreCase("3"))
                            attribute.setClosedAt(propertyFilterAdapter.messageArrayList.get(i).getTimeSelection() + ":00");
                        filterStatusModel.setTimeSelection(propertyFilterAdapter.messageArrayList.get(i).getTimeSelection());
                        getPeldeVanHostActivity().arrayListFilterStatusModel.add(filterStatusModel);
                    }
                    break;
            }
        }

        // The id list is attached only when at least one checkbox filter was collected.
        if (arrayListFilter.size() > 0) attribute.setFilterId(arrayListFilter);

        return attribute;
    }

    /**
     * The progress dialog is dismissed before dispatch for every request type. Type 26 is the
     * filter-details call, and 27 and 32 are the beach and water sports filter calls.
     */
    @Override
    public void onResponse(int requestType, Object responseObject, Exception error) {

        try {

            getPeldeVanHostActivity().dismissProgressDialog();

            switch (requestType) {
                case 26:

                    onResponseGetFilterDetails(responseObject, error);
                    break;

                case 27:
                case 32:

                    onResponseFilter(responseObject, error);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    /**
     * A non-empty user or developer error goes to the host's error handler. Otherwise a non-empty
     * message list replaces the shown filters and makes the apply button visible; an empty list
     * changes nothing.
     */
    private void onResponseGetFilterDetails(Object responseObject, Exception error) {

        try {

            if (responseObject != null) {

                MessageArrayResponseHandler messageArrayResponseHandler = (MessageArrayResponseHandler) responseObject;
                if (!(messageArrayResponseHandler.getUsrError().equals("")) || !(messageArrayResponseHandler.getDev_error().equals("")))
                    getPeldeVanHostActivity().handleErrorResponse(messageArrayResponseHandler.getUsrError(), messageArrayResponseHandler.getDev_error());

                else if (messageArrayResponseHandler.getMessage().size() > 0) {

                    tvApplyFilter.setVisibility(View.VISIBLE);
                    messageArrayList.clear();
                    messageArrayList.addAll(messageArrayResponseHandler.getMessage());
                    propertyFilterAdapter.notifyDataSetChanged();
                }

            } else {
                // A null response means the call failed, so the error is logged and a generic
                // localized message is shown.
                Debug.e(TAG, "onResponseGetFilterDetails api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Debug.e(TAG, "onResponseGetFilterDetails Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    private void onResponseFilter(Object responseObject, Exception error) {

        try {

            if (responseObject != null) {

                MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) responseObject;
                // User errors are shown as a toast; a developer error is shown in an alert only
                // when there is no user error.
                if (!(messageObjectResponseHandler.getUsr_error().equals("")) || !(messageObjectResponseHandler.getDev_error().equals(""))) {

                    String usrError = messageObjectResponseHandler.getUsr_error();
                    String devError = messageObjectResponseHandler.getDev_error();

                    if (!(usrError.equals("")))
                        Utility.showToast(getActivity(), usrError);
                    else if (!(devError.equals("")))
                        Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), devError);
                } else if (messageObjectResponseHandler.getBookingMapMessage().getPropertyIds().size() > 0) {

                    // The host keeps the matching property ids and filters its data with them. An
                    // empty id list leaves the host untouched and shows no message.
                    getPeldeVanHostActivity().arrayListFilterPropertyId = messageObjectResponseHandler.getBookingMapMessage().getPropertyIds();
                    getPeldeVanHostActivity().filterData(messageObjectResponseHandler.getBookingMapMessage().getPropertyIds());
                }

            } else {
                Debug.e(TAG, "onResponseFilter api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Debug.e(TAG, "onResponseFilter Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }
}
