/*
 * Hosts a property's screen with three tabs in one frame and decides where its booking button
 * leads. onCreateView reads the check-in flag and the property from the host bundle and makes
 * fresh tab instances. onActivityCreated then either shows the first tab and starts the offers
 * request, or hands over to the services screen. Both web requests answer through onResponse,
 * which dispatches by request code to the offers handler or the payment-type handler. The host
 * bundle is the shared state: it supplies "beachId" and receives the payment data that the later
 * booking screens read.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.Payment;

import java.util.ArrayList;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Sunbed property screen (7). It hosts the info (1), offers (2) and menu (36) tabs in one frame
 * and switches them by show and hide; each tab carries its own tab row and calls setFragment. The
 * property's offers are fetched here (30) for the offers tab. "Book" asks for the payment types
 * (11) and opens time selection (8), or the request flow (30) for package "1". Opened after a
 * check-in ("is_checked"), it goes straight to the services screen (24).
 */
public class FragmentBeachInfoContainer extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    /**
     * Log tag for every Debug.e call in this class.
     */
    public String TAG = FragmentBeachInfoContainer.class.getSimpleName();

    /**
     * Tab ids passed to setFragment and kept in currentFragment; any other value makes setFragment
     * return without starting a transaction.
     */
    public static final int FRAG_BEACH_INFO = 1;
    public static final int FRAG_BEACH_OFFERS = 2;
    public static final int FRAG_BEACH_MENU = 36;

    private TextView tvBook;
    /**
     * Id of the last tab requested through setFragment; it stays 0 on the check-in path, which
     * never calls setFragment.
     */
    public int currentFragment;
    /**
     * Tab instances, replaced by new ones in every onCreateView; setFragment shows one of them and
     * hides the others.
     */
    public FragmentBeachInfo fragmentBeachInfo = null;
    public FragmentOffers fragmentOffers = null;
    public FragmentPropertyMenu fragmentPropertyMenu = null;
    /**
     * Tabs this container has put into an add transaction; setFragment hides only these, and adds
     * a tab only when it is absent from this list.
     */
    private final ArrayList<Fragment> addedTabs = new ArrayList<>();
    /**
     * Looked up in the local store by "beachId"; when it is null the Book button does nothing.
     */
    private ROGetPropertyMessage currentProperty;
    /**
     * True when the bundle holds an "is_checked" key at all, whatever its value.
     */
    private boolean from_checkIn;

    /**
     * Offers of this property (request 30). FragmentOffers copies them when it sets up.
     */
    public ArrayList<MessageArray> arrListOffers = new ArrayList<>();

    public static FragmentBeachInfoContainer newInstance() {
        return new FragmentBeachInfoContainer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        from_checkIn = getBundle().containsKey("is_checked");
        currentProperty = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
        View view = inflater.inflate(R.layout.fragment_beach_info_container, container, false);
        tvBook = (TextView) view.findViewById(R.id.tv_book_beach);
        tvBook.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_book_now"));
        tvBook.setTypeface(getTypeface().getSFUIText_Regular());
        tvBook.setOnClickListener(v -> onBookClick());

        // A new view gets new tabs; tabs added for an earlier view are removed first.
        if (!addedTabs.isEmpty()) {
            // Clearing the list after the removal means the next setFragment adds the new instance
            // made below instead of trying to show an old one.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            for (Fragment tab : addedTabs) {
                ft.remove(tab);
            }
            ft.commit();
            addedTabs.clear();
        }
        fragmentBeachInfo = FragmentBeachInfo.newInstance();
        fragmentOffers = FragmentOffers.newInstance();
        fragmentPropertyMenu = FragmentPropertyMenu.newInstance();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            getPeldeVanHostActivity().resideMenu.setDirectionDisable(0);
            getPeldeVanHostActivity().resideMenu.setDirectionDisable(1);

            if (!from_checkIn) {
                // Opened to see the menu (welcome popup, "checked_in" push): the menu tab first.
                boolean fromMenu = getBundle().getBoolean("is_from_menu", false);
                // Removed after reading, so the next time this runs it starts on the info tab
                // unless the key has been set again.
                getBundle().remove("is_from_menu");
                setFragment(fromMenu ? FRAG_BEACH_MENU : FRAG_BEACH_INFO);
                // Sent after the first tab is chosen; the reply fills arrListOffers and refreshes
                // the offers tab only if that tab is already added.
                callGetOffers();
            } else {
                // After a check-in only the extra services can be booked.
                tvBook.setVisibility(View.GONE);
                // On this path no tab is shown and no offers are requested.
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
            }
        } catch (Exception e) {
            // Any exception is only logged and ends this setup.
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    /**
     * Shows tab 1 (info), 2 (offers) or 36 (menu), hides the others and adds the shown one on
     * first use.
     */
    public void setFragment(int fragId) {
        Fragment show;
        String tag;
        switch (fragId) {
            case FRAG_BEACH_INFO:
                show = fragmentBeachInfo;
                tag = "fragmentBeachInfo";
                break;
            case FRAG_BEACH_OFFERS:
                show = fragmentOffers;
                tag = "fragmentOffers";
                break;
            case FRAG_BEACH_MENU:
                show = fragmentPropertyMenu;
                tag = "fragmentPropertyMenu";
                break;
            default:
                return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Trace: setFragment(1) adds info; setFragment(2) hides info and adds offers;
        // setFragment(1) again hides offers and shows info. Tabs not yet added are left out of the
        // hide step.
        for (Fragment frag : new Fragment[]{fragmentBeachInfo, fragmentOffers, fragmentPropertyMenu}) {
            if (frag != show && addedTabs.contains(frag)) {
                ft.hide(frag);
            }
        }
        // The commit runs later, so isAdded() would still be false on a quick second tap; the
        // list records what this container has already added.
        if (!addedTabs.contains(show)) {
            addedTabs.add(show);
            ft.add(R.id.fl_container_beach_info, show, tag);
        } else {
            ft.show(show);
        }
        ft.commit();
        // Updated as soon as the commit is scheduled, which can be before the tab is actually on
        // screen.
        currentFragment = fragId;
    }

    /**
     * Refreshes the info tab, e.g. after a review changed the rating.
     */
    public void setUpData() {
        // Skipped when the info tab has not been added yet.
        if (fragmentBeachInfo != null && fragmentBeachInfo.isAdded()) {
            fragmentBeachInfo.setUpData();
        }
    }

    private void onBookClick() {
        if (currentProperty == null) {
            return;
        }
        // The ban check comes first, so a property with is_ban "1" gets the alert whatever its
        // package.
        if (Utility.validateString(currentProperty.getIs_ban()).equals("1")) {
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_banned"));
        } else if (Utility.validateString(currentProperty.getPackage_id()).equalsIgnoreCase("1")) {
            // Package "1" sends a booking request that is paid at the place.
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SELECT_TIME_BB);
        } else {
            // Time selection opens only after the payment types arrive in
            // onResponseGetPaymentType.
            callGetPaymentType();
        }
    }

    private void callGetOffers() {
        // Offline, the offers are not requested, no alert is shown and arrListOffers keeps its
        // contents; callGetPaymentType alerts instead.
        if (Utility.isConnected(getActivity())) {
            try {
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setProperty_id(getBundle().getString("beachId"));
                // The reply comes back to onResponse under API_SUNBEDOFFERS; no progress dialog is
                // shown for it.
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_SUNBEDOFFERS);
            } catch (Exception e) {
                Debug.e(TAG, "callGetOffers Exception" + e.toString());
            }
        }
    }

    private void callGetPaymentType() {
        if (Utility.isConnected(getActivity())) {
            try {
                // This dialog is dismissed in onResponse under API_GETPAYMENTTYPE.
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("beachId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GETPAYMENTTYPE);
            } catch (Exception e) {
                Debug.e(TAG, "callGetPaymentType Exception" + e.toString());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    @Override
    public void onResponse(int requestCode, Object result, Exception error) {
        try {
            // Only the payment-type request showed a progress dialog, so only its branch dismisses
            // one; any other request code is ignored.
            switch (requestCode) {
                case WebConstants.API_SUNBEDOFFERS:
                    onResponseGetOffers(result, error);
                    break;
                case WebConstants.API_GETPAYMENTTYPE:
                    getPeldeVanHostActivity().dismissProgressDialog();
                    onResponseGetPaymentType(result, error);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    private void onResponseGetOffers(Object result, Exception error) {
        // A failed request leaves arrListOffers as it was and shows nothing to the user.
        if (result == null) {
            Debug.e(TAG, "onResponseGetOffers api Exception : " + error);
            return;
        }
        MessageArrayResponseHandler response = (MessageArrayResponseHandler) result;
        if (response.getUsrError().equals("") && response.getDev_error().equals("")) {
            // Cleared before the refill so that a repeated reply replaces the offers instead of
            // appending to them; a null message leaves the list empty.
            arrListOffers.clear();
            if (response.getMessage() != null) {
                arrListOffers.addAll(response.getMessage());
            }
            // Only an offers tab that is already added is refreshed here.
            if (fragmentOffers != null && fragmentOffers.isAdded()) {
                fragmentOffers.setUpData();
            }
        } else {
            // A non-empty user or developer error goes to the host, and the list is left
            // untouched.
            getPeldeVanHostActivity().handleErrorResponse(response.getUsrError(), response.getDev_error());
        }
    }

    /**
     * Keeps the property's payment types for the payment screen, with the PayPal and Viva
     * credentials under their own keys, then opens time selection.
     */
    private void onResponseGetPaymentType(Object result, Exception error) {
        try {
            if (result != null) {
                MessageObjectResponseHandler response = (MessageObjectResponseHandler) result;
                if (response.getUsr_error().equals("") && response.getDev_error().equals("")) {
                    ArrayList<Payment> payments = response.getBookingMapMessage().getPayment();
                    // The whole list is stored even when it holds no PayPal or card entry; the
                    // loop below only adds keys for the two types it recognises.
                    getBundle().putParcelableArrayList("paymentType", payments);
                    // If a type appears twice, the fields of the last entry win. A null list
                    // throws here and ends in the catch, which shows the error toast.
                    for (Payment p : payments) {
                        if (p.getPaymentType().equalsIgnoreCase("PAYPAL")) {
                            getBundle().putString("paypalEmail", p.getF1());
                            getBundle().putString("paypalClientId", p.getF2());
                            getBundle().putString("paypalSecretId", p.getF3());
                        } else if (p.getPaymentType().equalsIgnoreCase("CREDIT CARD")) {
                            getBundle().putString("vivaPublicKey", p.getF1());
                            getBundle().putString("vivaUserName", p.getF2());
                            getBundle().putString("vivaPassword", p.getF3());
                            getBundle().putString("vivaSourceCode", p.getF4());
                        }
                    }
                    // Reached only after a reply with empty user and developer errors.
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SELECT_TIME);
                } else {
                    getPeldeVanHostActivity().handleErrorResponse(response.getUsr_error(), response.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseGetPaymentType api Exception : " + error);
                // A null result means the request failed: a generic toast is shown and the user
                // stays on this screen.
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseGetPaymentType Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }
}
