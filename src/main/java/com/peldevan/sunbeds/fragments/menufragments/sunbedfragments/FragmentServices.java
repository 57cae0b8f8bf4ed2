/*
 * Loads the services of one property from the server and shows them in a list. The list's adapter
 * shares the same ArrayList with this screen. The adapter's chosen entries become the selection
 * handed on. Category 1 asks by "beachId" and an optional "date", category 2 by "watersportsId",
 * and the reply refills arrListServices in place. Next either stores the selection in the host
 * bundle under "services" and opens the next screen, or, for a water-sport booking not reached
 * from a check-in, only goes back, so that onDestroyView copies the selection into the info
 * container.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.ServicesAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWaterSportsInfoContainer;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import java.util.ArrayList;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Extra services screen (24): lists the property's services (31 for sunbeds, 36 for water sports)
 * with ServicesAdapter and lets the user pick them and their quantities. Sunbeds then go to the
 * payment screen (9). Water sports keep the choice in their info container for its booking, or,
 * after a check-in, go to the water-sport payment screen (16).
 */
public class FragmentServices extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    public String TAG = FragmentServices.class.getSimpleName();

    /**
     * Shared by reference with ServicesAdapter, so it is only cleared and refilled, never
     * replaced; notifyDataSetChanged then shows the new contents.
     */
    private ArrayList<MessageArray> arrListServices = new ArrayList<>();
    private ServicesAdapter servicesAdapter;
    /**
     * True when the bundle's "is_checked" flag is set; with category 2 it decides whether Next
     * goes on to payment or back to the container.
     */
    private boolean from_checkIn;
    /**
     * Read from the host each time the view is built; 1 picks the sunbed request and payment
     * screen, any other value the water-sport ones.
     */
    private int category;

    public static FragmentServices newInstance() {
        return new FragmentServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        from_checkIn = getBundle().getBoolean("is_checked", false);
        category = getPeldeVanHostActivity().category;

        RecyclerView rvServices = (RecyclerView) view.findViewById(R.id.rv_services);
        rvServices.setLayoutManager(new LinearLayoutManager(getActivity()));
        servicesAdapter = new ServicesAdapter(getPeldeVanHostActivity(), arrListServices, false);
        rvServices.setAdapter(servicesAdapter);

        TextView tvNext = (TextView) view.findViewById(R.id.tv_services_next);
        tvNext.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));
        tvNext.setTypeface(getTypeface().getSFUIText_Regular());
        tvNext.setOnClickListener(v -> onNextClick());

        // The request runs on every view creation, so coming back to this screen reloads the list
        // from the server.
        callGetServices();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Leaving by back keeps the choice for the water-sport booking too.
        if (category == 2 && !from_checkIn) {
            keepSelectionInContainer();
        }
        super.onDestroyView();
    }

    private void onNextClick() {
        if (category == 2 && !from_checkIn) {
            // Going back destroys this view and onDestroyView then stores the selection, so
            // nothing is put in the bundle here.
            getPeldeVanHostActivity().handleBackClick();
            return;
        }
        // Stored before the screen switch so the selection is already in the bundle when the next
        // screen is loaded.
        getBundle().putParcelableArrayList("services", getSelectedServices());
        getPeldeVanHostActivity().loadFragmentInContainer(category == 1 ? 9 : 16);
    }

    private void keepSelectionInContainer() {
        FragmentWaterSportsInfoContainer container = (FragmentWaterSportsInfoContainer)
                getFragmentManager().findFragmentByTag("fragmentWatersportsinfoContainer");
        // Null when no fragment with that tag is in this fragment manager; the selection is then
        // not kept anywhere.
        if (container != null) {
            ArrayList<MessageArray> selected = getSelectedServices();
            // Cleared first so an earlier selection is replaced rather than added to.
            container.arrListServices.clear();
            container.arrListServices.addAll(selected);
        }
    }

    /**
     * The services the adapter marks as chosen, once each: a priced one only with a quantity above
     * 0, a free one as it is.
     */
    private ArrayList<MessageArray> getSelectedServices() {
        ArrayList<MessageArray> selected = new ArrayList<>();
        for (MessageArray service : arrListServices) {
            boolean isChosen = false;
            for (MessageArray chosen : servicesAdapter.selectedServicesList) {
                // Matched by identity or by equal non-null name, so an adapter entry that is
                // another object with the same name still counts; the break keeps each service
                // from being added more than once.
                if (chosen == service || (chosen.getName() != null && chosen.getName().equals(service.getName()))) {
                    isChosen = true;
                    break;
                }
            }
            // Only a null price or exactly "0.00" (any case) counts as free. Example: price
            // "12.50" with quantity 0 is left out and with quantity 2 kept; price "0.00" is kept
            // at quantity 0.
            boolean isFree = service.getPrice() == null || service.getPrice().equalsIgnoreCase("0.00");
            if (isChosen && (isFree || service.getNoOfServices() > 0)) {
                selected.add(service);
            }
        }
        return selected;
    }

    /**
     * Top-bar reset: clears every quantity and the choice, including the one kept by the
     * water-sport container.
     */
    public void resetWaterSportServiceData() {
        for (MessageArray service : arrListServices) {
            service.setNoOfServices(0);
        }
        // Emptying both adapter lists makes getSelectedServices return an empty list afterwards.
        servicesAdapter.selectedServicesList.clear();
        servicesAdapter.userSelectedServicesList.clear();
        servicesAdapter.notifyDataSetChanged();
    }

    private void callGetServices() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                if (category == 1) {
                    attribute.setProperty_id(getBundle().getString("beachId"));
                    if (getBundle().containsKey("date")) {
                        // The date is sent only when the bundle has one, converted from the
                        // display format to the API format.
                        attribute.setDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API));
                    }
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_SUNBEDSERVICES);
                } else {
                    attribute.setProperty_id(getBundle().getString("watersportsId"));
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_WATERSPORTSERVICES);
                }
            } catch (Exception e) {
                Debug.e(TAG, "callGetServices Exception" + e.toString());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    @Override
    public void onResponse(int requestCode, Object result, Exception error) {
        // Only the two service requests are handled here; any other reply is ignored.
        if (requestCode != 31 && requestCode != 36) {
            return;
        }
        try {
            getPeldeVanHostActivity().dismissProgressDialog();
            if (result != null) {
                MessageArrayResponseHandler response = (MessageArrayResponseHandler) result;
                // Both error fields empty means success; otherwise the host shows the errors and
                // the list keeps its earlier contents.
                if (response.getUsrError().equals("") && response.getDev_error().equals("")) {
                    arrListServices.clear();
                    // A null message list leaves the list empty instead of failing.
                    if (response.getMessage() != null) {
                        arrListServices.addAll(response.getMessage());
                    }
                    servicesAdapter.notifyDataSetChanged();
                } else {
                    getPeldeVanHostActivity().handleErrorResponse(response.getUsrError(), response.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseGetServices api Exception : " + error);
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseGetServices Exception : " + e.toString());
        }
    }
}
