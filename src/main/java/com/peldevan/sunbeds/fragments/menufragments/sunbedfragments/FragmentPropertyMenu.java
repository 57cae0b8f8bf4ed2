/*
 * Shows the services tab of a property's detail page. On view creation it loads the property
 * record from Realm using the "beachId" bundle value and requests the property menu from the web
 * service. The response handler writes the returned entries into Realm. setUpData then lists every
 * ROPropertyMenu row for that property in a vertical RecyclerView. The Offers and Info labels do
 * not swap content here; they ask the FragmentBeachInfoContainer found by tag to switch to page 2
 * or page 1.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.PropertyMenuAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.realm.model.ROPropertyMenu;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Menu Tab for property details page
 */
public class FragmentPropertyMenu extends BaseFragment implements View.OnClickListener, WebserviceWrapper.WebserviceResponse {


    /**
     * tvServices is only marked selected as the current tab and gets no click listener, so onClick
     * never sees it.
     */
    private TextView tvServices, tvOffers, tvInfo;
    private RecyclerView rv_property_menu;
    private ROGetPropertyMessage property;
    private PropertyMenuAdapter propertyMenuAdapter;

    public static FragmentPropertyMenu newInstance() {
        return new FragmentPropertyMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("devlog", "FragmentPropertyMenu::");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_property_menu, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvServices = (TextView) view.findViewById(R.id.tvServices);
        tvOffers = (TextView) view.findViewById(R.id.tvOffers);
        tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        rv_property_menu = (RecyclerView) view.findViewById(R.id.rv_property_menu);

        tvServices.setSelected(true);

        tvOffers.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        // property must be loaded before callApiGetPropertyMenu and setUpData, since both read its
        // property id.
        property = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
        callApiGetPropertyMenu();
    }

    public void setUpData() {
        Realm realm = (getPeldeVanHostActivity().getRealmObject()).realm;
        realm.beginTransaction();
        // The stored property id is a String parsed with Integer.valueOf to match the integer
        // property_id field; a non-numeric id throws NumberFormatException here.
        RealmResults<ROPropertyMenu> results = realm.where(ROPropertyMenu.class).equalTo("property_id", Integer.valueOf(property.getProperty_id())).findAll();
        realm.commitTransaction();
        // The whole result set, from 0 to its size, is handed to the adapter as a plain List.
        List<ROPropertyMenu> list = results.subList(0, results.size());

        // The adapter and layout manager are created on the first call only. Later calls do not
        // pass the newly queried list; they only ask the existing adapter to redraw.
        if (propertyMenuAdapter == null) {
            propertyMenuAdapter = new PropertyMenuAdapter(getActivity(), list, false);
            rv_property_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_property_menu.setAdapter(propertyMenuAdapter);
            propertyMenuAdapter.notifyDataSetChanged();
        } else {
            propertyMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; only tvInfo and tvOffers are registered, so no other case is
        // needed.
        switch (v.getId()) {
            case R.id.tvInfo:
                FragmentBeachInfoContainer fragment = (FragmentBeachInfoContainer) getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer");
                if (fragment != null)
                    fragment.setFragment(1);
                break;
            case R.id.tvOffers:
                FragmentBeachInfoContainer fragment1 = (FragmentBeachInfoContainer) getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer");
                if (fragment1 != null)
                    fragment1.setFragment(2);
                break;
        }
    }

    private void callApiGetPropertyMenu() {
        if (Utility.isConnected(getActivity())) {
            // User bookings are cleared first, and the progress dialog is shown only if the
            // ROGetUserBookings table is then empty.
            getRealmHelper().clearUserBookingsToRealm();
            if (getRealmHelper().getTotalRecordsInTable(ROGetUserBookings.class) == 0) {
                getPeldeVanHostActivity().showProgressDialog();
            }
            try {
                Attribute attribute = new Attribute();

                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                // The language id falls back to "1" when no selection is stored.
                attribute.setSelected_language_id(PreferenceData.getStringPrefs("selected_language", getActivity(), "1"));
                attribute.setIs_test(PreferenceData.getStringPrefs("is_test", getActivity()));
                attribute.setProperty_id(property.getProperty_id());
                // Launching web service call .
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GET_PROPERTY_MENU); // 77 means call ws get property menu
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            // Offline, the user only gets an alert, no request is made and the menu list is not
            // built.
            Utility.alertOffline(getActivity());
        }
    }

    @Override
    public void onResponse(int requestCode, Object result, Exception error) {
        // Only the property menu request code is handled; any exception from its handler is logged
        // and swallowed so the callback never throws.
        switch (requestCode) {
            case WebConstants.API_GET_PROPERTY_MENU:
                try {
                    onResponseGetPropertyMenu(result, error);
                } catch (Exception e) {
                    Debug.e(TAG, "onResponseException : " + e.toString());
                }
                break;
        }
    }

    /**
     * The dialog is dismissed before parsing. A null result or empty response text does nothing
     * more, so the list stays unbuilt.
     */
    private void onResponseGetPropertyMenu(Object result, Exception error) {
        getPeldeVanHostActivity().dismissProgressDialog();
        if (result != null) {
            try {
                if (!result.toString().equals("")) {
                    String response = result.toString();
                    // parse response json
                    JSONObject jsonObject = new JSONObject(response);
                    // The call counts as a success only when both usr_error and dev_error are
                    // empty strings. getString throws if either key is missing, which lands in the
                    // catch block. Error responses and empty arrays still call setUpData, so rows
                    // already cached in Realm are shown.
                    if (jsonObject.getString("usr_error").equals("") && jsonObject.getString("dev_error").equals("")) {
                        final JSONArray responseArray = jsonObject.optJSONArray("message");
                        Debug.v(TAG, "response menu size = " + (responseArray == null ? 0 : responseArray.length()));
                        Log.d("devlog", "response menu size = " + (responseArray == null ? 0 : responseArray.length()));
                        // write response array into realm
                        if (responseArray != null && responseArray.length() > 0) {
                            // All entries are written in one transaction, committed before
                            // setUpData so its query sees the new rows. For example, 3 JSON
                            // objects give 3 insert-or-update calls and then a single commit.
                            getPeldeVanHostActivity().getRealmObject().realm.beginTransaction();
                            for (int i = 0; i < responseArray.length(); i++) {
                                getPeldeVanHostActivity().getRealmObject().realm.createOrUpdateObjectFromJson(ROPropertyMenu.class,
                                        responseArray.getJSONObject(i));
                            }
                            getPeldeVanHostActivity().getRealmObject().realm.commitTransaction();
                            setUpData();
                        } else setUpData();
                    } else setUpData();
                }
            } catch (Exception e) {
                Debug.e(TAG, "onResponseGetUserBookingException : " + e.toString());
                getPeldeVanHostActivity().dismissProgressDialog();
                // A parsing or Realm failure shows a short toast whose text comes from
                // LanguageFetcher under the key "str_api_error_message".
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
