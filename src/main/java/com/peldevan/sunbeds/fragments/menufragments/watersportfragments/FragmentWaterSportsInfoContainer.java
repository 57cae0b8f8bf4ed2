/*
 * Hosts a water sports property screen with four tab fragments (info, offers, activities, gear)
 * that share one frame and are switched by showing and hiding them. onCreateView loads the
 * property from the realm by the bundle's "watersportsId", and initViews creates the child
 * fragments. The book button acts on the current tab: it moves to the activity tab, books the
 * selected activity, or requests payment types for the chosen gear. onResponse then writes the
 * payment settings and the current selection into the bundle from getBundle() and opens the date
 * selection screen.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentOffers;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.Payment;

import java.util.ArrayList;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentWaterSportsInfoContainer extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    /**
     * Log tag for the Debug calls in this class, including the error paths of the lifecycle and
     * web service handlers.
     */
    public String TAG = FragmentWaterSportsInfoContainer.class.getSimpleName();

    private TextView tvInfo, tvOffers, tvActivity, tvGear, tvBookWatersports;
    /**
     * Holds one of the FRAG_* ids and is set at the end of loadFragmentInSubContainer. The book
     * button and the payment response both branch on it. It starts at 0, which matches no tab
     * until one is loaded.
     */
    public int currentFragment;
    /**
     * These final ints have constant initializers, so Java treats them as constants and allows
     * them as case labels in the switch statements below.
     */
    public final int FRAG_WATERSPORTS_INFO = 1;
    public final int FRAG_WATERSPORTS_OFFERS = 2;
    public final int FRAG_WATERSPORTS_ACTIVITY = 3;
    public final int FRAG_WATERSPORTS_GEARS = 4;
    /**
     * Each child is created once per view in initViews and added to fl_container_watersports_info
     * only when its tab is first opened. Tab switches then only show or hide the children, so a
     * child keeps its state (pager position, selected offer, gear selection) while another tab is
     * visible.
     */
    public FragmentWaterSportsInfo fragmentWaterSportsInfo = null;
    public FragmentWaterSportsActivity fragmentWaterSportsActivity = null;
    public FragmentOffers fragmentOffers = null;
    public FragmentWaterSportsGear fragmentWaterSportsGear = null;
    /**
     * The property looked up by the bundle's "watersportsId". Its package id decides whether
     * booking an activity first checks the selected offer.
     */
    private ROWaterSportsPropertyMessage currentProperty;
    /**
     * Read from the host activity's bundle key "is_checked". When true, this screen sends the host
     * to the services screen instead of showing its own tabs.
     */
    private boolean from_checkIn ;


    public static FragmentWaterSportsInfoContainer newInstance() {
        FragmentWaterSportsInfoContainer fragment = new FragmentWaterSportsInfoContainer();
        return fragment;
    }

    /**
     * Guards that add the offers, activity and gear children only once. A committed
     * FragmentTransaction runs asynchronously, so isAdded() can still be false right after
     * commit(). A second tap in that gap would try to add the same fragment again without these
     * flags. The info tab has no such flag and relies on isAdded() alone.
     */
    Boolean isOffersAdded = false;
    Boolean isActivityAdded = false;
    Boolean isGearAdded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read before the view is built, so onResume and onActivityCreated see the check-in flag.
        from_checkIn = getPeldeVanHostActivity().getBundle().getBoolean("is_checked",false);
        currentProperty = getRealmHelper().getWaterSport(getBundle().getString("watersportsId"));
        View view = inflater.inflate(R.layout.fragment_watersports_info_container, container, false);
        // initViews builds new child instances and clears the added flags each time the view is
        // created. The new instances are then added again on first use.
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the check-in flow replaces the screen title with the services label.
        if(from_checkIn){
            getPeldeVanHostActivity().setScreenTitle(LanguageFetcher.getStringFromNetwork(getActivity(),"str_services"));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // disable both swipe directions of the side menu
            getPeldeVanHostActivity().resideMenu.setDirectionDisable(0);
            getPeldeVanHostActivity().resideMenu.setDirectionDisable(1);

            // The normal path opens the info tab. The check-in path loads the services screen into
            // the host container and shows the reset button instead.
            if(!from_checkIn) {
                loadFragmentInSubContainer(FRAG_WATERSPORTS_INFO);
            }else {
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SERVICES);
                getPeldeVanHostActivity().setRightVisible(View.VISIBLE, LanguageFetcher.getStringFromNetwork(getActivity(), "str_reset"));
            }

        } catch (Exception e) {
            // Any failure while setting up the first tab is only logged, and the screen stays
            // without a selected tab.
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    private void initViews(View view) {
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvOffers = (TextView) view.findViewById(R.id.tv_offers);
        tvActivity = (TextView) view.findViewById(R.id.tv_activity);
        tvGear = (TextView) view.findViewById(R.id.tv_gear);
        tvBookWatersports = (TextView) view.findViewById(R.id.tv_book_watersports);

        // Tab labels come from LanguageFetcher keys rather than Android string resources.
        tvInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_info"));
        tvOffers.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_offers"));
        tvActivity.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_activity"));
        tvGear.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_gear"));
        tvBookWatersports.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_book_now"));

        applyFonts();

        tvActivity.setOnClickListener(onClickListener);
        tvInfo.setOnClickListener(onClickListener);
        tvOffers.setOnClickListener(onClickListener);
        tvBookWatersports.setOnClickListener(onClickListener);
        tvGear.setOnClickListener(onClickListener);

        fragmentWaterSportsInfo = new FragmentWaterSportsInfo();
        fragmentWaterSportsActivity = new FragmentWaterSportsActivity();
        fragmentOffers = new FragmentOffers();
        fragmentWaterSportsGear = new FragmentWaterSportsGear();
        isOffersAdded = false;
        isActivityAdded = false;
        isGearAdded = false;

    }

    private void applyFonts() {

        tvInfo.setTypeface(getTypeface().getSFUIText_Regular());
        tvOffers.setTypeface(getTypeface().getSFUIText_Regular());
        tvActivity.setTypeface(getTypeface().getSFUIText_Regular());
        tvGear.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookWatersports.setTypeface(getTypeface().getSFUIText_Regular());

    }

    /**
     * One listener serves all five text views and dispatches on the clicked view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_info:
                    loadFragmentInSubContainer(FRAG_WATERSPORTS_INFO);

                    break;

                case R.id.tv_offers:

                    loadFragmentInSubContainer(FRAG_WATERSPORTS_OFFERS);

                    break;

                case R.id.tv_activity:
                    Log.d("watersports_debug", "tv_activity");
                    loadFragmentInSubContainer(FRAG_WATERSPORTS_ACTIVITY);

                    break;

                case R.id.tv_book_watersports:
                    // "is_ban_watersport" defaults to "0". Only a case-insensitive "1" blocks
                    // booking, with an alert.
                    if(getBundle().getString("is_ban_watersport","0").equalsIgnoreCase("1")){
                        Utility.alert(getActivity(),LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"),
                                LanguageFetcher.getStringFromNetwork(getActivity(), "str_banned"));
                    } else {
                        // The book button works in steps. From info or offers it first opens the
                        // activity tab. On the activity tab it books the activity shown in the
                        // pager. On the gear tab it checks the gear selection and requests payment
                        // types.
                        switch (currentFragment) {
                            case FRAG_WATERSPORTS_INFO:
                            case FRAG_WATERSPORTS_OFFERS:
                                loadFragmentInSubContainer(FRAG_WATERSPORTS_ACTIVITY);
                                break;

                            case FRAG_WATERSPORTS_ACTIVITY:
                                Log.d("watersports_debug", "FRAG_WATERSPORTS_ACTIVITY");
                                // Nothing happens unless the activity child has been added. That
                                // only happens when the realm holds activities for this property.
                                if (isActivityAdded) {
                                    // Package id "4" routes through isOfferAppliedToActivity,
                                    // which ends in a payment type request. Any other package
                                    // stores the selected activity and opens
                                    // FRAGMENT_WS_SELECT_DATE_BB directly, with no payment
                                    // request.
                                    if (currentProperty.getPackage_id() != null &&
                                            Utility.validateString(currentProperty.getPackage_id()).equalsIgnoreCase("4")
                                            ){
                                        isOfferAppliedToActivity();
                                    } else {
                                        if (fragmentWaterSportsActivity != null && currentFragment == FRAG_WATERSPORTS_ACTIVITY) {

                                            getBundle().putBoolean("isBookActivity", true);
                                            // The selected activity is the pager's current page,
                                            // used as an index into roWaterSportActivities. For
                                            // example, page 2 picks the third activity.
                                            int cur = fragmentWaterSportsActivity.viewpagerWatersportsActivity.getCurrentItem();
                                            getBundle().putString("waterSportActivityId", fragmentWaterSportsActivity.roWaterSportActivities.get(cur).getActivity_id());
                                            getBundle().putString("waterSportActivityName", fragmentWaterSportsActivity.roWaterSportActivities.get(cur).getActivity_name());

                                        }

                                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WS_SELECT_DATE_BB);
                                    }
                                }
                                break;
                            case FRAG_WATERSPORTS_GEARS:
                                Log.d("watersports_debug", "FRAG_WATERSPORTS_GEARS case click::" + FRAG_WATERSPORTS_GEARS);
                                // Rentals are recalculated on the adapter before its
                                // selectedGearList is tested. An empty list shows a toast and
                                // sends no request.
                                fragmentWaterSportsGear.waterSportGearAdapter.calculateRentals();
                                if (fragmentWaterSportsGear.waterSportGearAdapter.selectedGearList.size() > 0) {
                                    callGetPaymentType();
                                } else {
                                    Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "select_gear"));
                                }
                                break;
                        }
                    }
                    break;

                case R.id.tv_gear:
                    loadFragmentInSubContainer(FRAG_WATERSPORTS_GEARS);


                    break;


                default:
                    break;
            }
        }

    };

    /**
     * For each tab id this highlights the tab, shows the target child, hides the other three and
     * adds the target to the frame if it is not yet added. It then records currentFragment and
     * sets the host's favourite and right buttons. Every show or hide call commits its own
     * transaction.
     */
    public void loadFragmentInSubContainer(int fragId) {
        switch (fragId) {
            case FRAG_WATERSPORTS_INFO:
                setTabSelection(true, false, false, false);
                if (fragmentWaterSportsInfo != null) {

                    showFragment(fragmentWaterSportsInfo);
                    hideFragment(fragmentWaterSportsActivity);
                    hideFragment(fragmentOffers);
                    hideFragment(fragmentWaterSportsGear);

                    // On the first open, showFragment runs before the add. A fragment that is not
                    // yet added is not hidden, so that show transaction commits empty and the add
                    // makes the fragment visible.
                    if (!fragmentWaterSportsInfo.isAdded()) {
                        getFragmentManager().beginTransaction().add(R.id.fl_container_watersports_info, fragmentWaterSportsInfo, "fragmentWatersportsinfo").commit();
                    }
                }

                break;

            case FRAG_WATERSPORTS_OFFERS:
                setTabSelection(false, true, false, false);
                if (fragmentOffers != null) {
                    showFragment(fragmentOffers);
                    hideFragment(fragmentWaterSportsInfo);
                    hideFragment(fragmentWaterSportsActivity);
                    hideFragment(fragmentWaterSportsGear);

                    if (!fragmentOffers.isAdded()) {

                        if (!isOffersAdded) {
                            isOffersAdded = true;
                            getFragmentManager().beginTransaction().add(R.id.fl_container_watersports_info, fragmentOffers, "fragmentOffers").commit();
                        }
                    }
                }

                break;

            case FRAG_WATERSPORTS_ACTIVITY:
                Log.d("watersports_debug", "FRAG_WATERSPORTS_ACTIVITY case");
                // The activity tab opens only when the realm returns at least one activity for the
                // property id. Otherwise an alert is shown.
                if (getRealmHelper().getActivities(getBundle().getString("watersportsId")).size() > 0) {
                    setTabSelection(false, false, true, false);

                    if (fragmentWaterSportsActivity != null) {

                        Log.d("watersports_debug", "not null");
                        showFragment(fragmentWaterSportsActivity);
                        hideFragment(fragmentWaterSportsInfo);
                        hideFragment(fragmentOffers);
                        hideFragment(fragmentWaterSportsGear);
                        if (!fragmentWaterSportsActivity.isAdded()) {

                            if (!isActivityAdded) {
                                isActivityAdded = true;
                                getFragmentManager().beginTransaction().add(R.id.fl_container_watersports_info, fragmentWaterSportsActivity, "fragmentWatersportsActivity").commit();
                            }
                        }
                    }
                } else {
                    Log.d("watersports_debug", "else");
                    Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_activity"));
                    return;
                }


                break;

            case FRAG_WATERSPORTS_GEARS:
                setTabSelection(false, false, false, true);

                if (fragmentWaterSportsGear != null) {
                    showFragment(fragmentWaterSportsGear);
                    hideFragment(fragmentWaterSportsActivity);
                    hideFragment(fragmentWaterSportsInfo);
                    hideFragment(fragmentOffers);

                    if (!fragmentWaterSportsGear.isAdded()) {

                        if (!isGearAdded) {
                            isGearAdded = true;
                            getFragmentManager().beginTransaction().add(R.id.fl_container_watersports_info, fragmentWaterSportsGear, "fragmentWatersportsGears").commit();
                        }
                    }
                }

                break;


            default:
                break;
        }

        // This is set for every id that is shown. The activity tab with no activities returns
        // early, so the current tab is kept.
        currentFragment = fragId;

        // Info shows the favourite button and hides the right button. Gears shows the right button
        // labelled "reset". Offers, activity and unknown ids hide both.
        if(currentFragment == FRAG_WATERSPORTS_INFO){
            getPeldeVanHostActivity().setFavouriteVisible();
            getPeldeVanHostActivity().setRightVisible(View.INVISIBLE,"");
        }else {
            if(currentFragment == FRAG_WATERSPORTS_GEARS){
                getPeldeVanHostActivity().setRightVisible(View.VISIBLE,LanguageFetcher.getStringFromNetwork(getActivity(), "str_reset"));
                getPeldeVanHostActivity().setFavouriteHide();
            }else {
                getPeldeVanHostActivity().setFavouriteHide();
                getPeldeVanHostActivity().setRightVisible(View.INVISIBLE,"");
            }
        }
    }

    /**
     * Exactly one argument is true in every call, so exactly one tab is drawn as activated.
     */
    private void setTabSelection(Boolean info, Boolean offers, Boolean activity, Boolean gear) {
        tvInfo.setActivated(info);
        tvOffers.setActivated(offers);
        tvActivity.setActivated(activity);
        tvGear.setActivated(gear);
    }

    /**
     * Set by isOfferAppliedToActivity and read by onResponseGetPaymentType to decide whether the
     * offer is passed on. It changes only when an offer exists, so a value from an earlier check
     * can persist. The response also requires a non-null offer, so a stale value alone cannot pass
     * one on.
     */
    private Boolean isOfferApplyToActivity = false;

    /**
     * First stores the selected activity's id in the bundle. If the offers tab holds an offer, its
     * activity id is compared with that id. For example, offer activity "12" and selected "12" set
     * the flag and request payment types. Offer activity "12" with selected "7" clears the flag
     * and asks the user whether to continue without the offer. With no offer, or no offers child,
     * payment types are requested directly.
     */
    private void isOfferAppliedToActivity() {
        if (fragmentWaterSportsActivity != null && currentFragment == FRAG_WATERSPORTS_ACTIVITY) {
            int cur = fragmentWaterSportsActivity.viewpagerWatersportsActivity.getCurrentItem();
            getBundle().putString("waterSportActivityId", fragmentWaterSportsActivity.roWaterSportActivities.get(cur).getActivity_id());
            if (fragmentOffers != null) {
                if (fragmentOffers.offer != null) {
                    if (fragmentOffers.offer.getActivityId().equals(getBundle().getString("waterSportActivityId"))) {
                        isOfferApplyToActivity = true;
                        callGetPaymentType();
                    } else {
                        isOfferApplyToActivity = false;
                        alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_for_activity"));
                    }
                } else {
                    callGetPaymentType();
                }
            } else {
                callGetPaymentType();
            }
        }
    }

    /**
     * "Continue" requests payment types with the flag already cleared, so the offer is not
     * forwarded. "Cancel" only closes the dialog. A null title or message is left unset on the
     * builder. The dialog is shown before it is returned.
     */
    public AlertDialog alertOfferNotValid(final Context context, final String title, final String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }

        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_continue"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callGetPaymentType();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;

    }

    /**
     * When connected, this shows the progress dialog and builds an Attribute from the property id
     * and the stored auth token. It then runs the request asynchronously, and the result arrives
     * in onResponse because this fragment is passed as the callback. When offline, only the
     * offline alert is shown.
     */
    private void callGetPaymentType() {

        if (Utility.isConnected(getActivity())) {

            try {
                getPeldeVanHostActivity().showProgressDialog();

                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GETORDERPAYMENTTYPE);

            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }

    }

    /**
     * Placed in the bundle under "services" whenever the payment types arrive.
     */
    public ArrayList<MessageArray> arrListServices = new ArrayList<>();

    /**
     * The progress dialog is dismissed for every response before routing, so it closes even for
     * request codes this class ignores.
     */
    @Override
    public void onResponse(int requestCode, Object result, Exception error) {

        try {

            getPeldeVanHostActivity().dismissProgressDialog();

            // 19: payment type request
            if (requestCode == 19) {
                onResponseGetPaymentType(result, error);
            }

        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }

    }

    /**
     * Success means both usr_error and dev_error are empty strings. The full payment list is
     * stored, plus up to four config fields for the PAYPAL and CREDIT CARD types, matched
     * case-insensitively. Other types appear only in the list. Errors go to the host's handler. A
     * null response shows the API error toast.
     */
    private void onResponseGetPaymentType(Object response, Exception error) {

        try {
            if (response != null) {
                MessageObjectResponseHandler resposeObject = ((MessageObjectResponseHandler) response);

                if (resposeObject.getUsr_error().equals("") && resposeObject.getDev_error().equals("")) {

                    getBundle().putParcelableArrayList("paymentType", resposeObject.getBookingMapMessage().getPayment());

                    // If the list holds two entries of the same type, the later one overwrites the
                    // keys written by the earlier one.
                    for (int i = 0; i < resposeObject.getBookingMapMessage().getPayment().size(); i++) {
                        Payment p = resposeObject.getBookingMapMessage().getPayment().get(i);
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

                    getBundle().putParcelableArrayList("services", arrListServices);

                    // The offer is forwarded only when it exists, the flag is set and the activity
                    // tab is current. Otherwise the key is set to null explicitly, so an offer
                    // stored by an earlier booking does not carry over.
                    if (fragmentOffers.offer != null && isOfferApplyToActivity && currentFragment == FRAG_WATERSPORTS_ACTIVITY) {
                        getBundle().putParcelable("offer", fragmentOffers.offer);
                    } else {
                        getBundle().putParcelable("offer", null);
                    }

                    if (fragmentWaterSportsActivity != null && currentFragment == FRAG_WATERSPORTS_ACTIVITY) {
                        getBundle().putBoolean("isBookActivity", true);
                        int cur = fragmentWaterSportsActivity.viewpagerWatersportsActivity.getCurrentItem();
                        getBundle().putString("waterSportActivityId", fragmentWaterSportsActivity.roWaterSportActivities.get(cur).getActivity_id());
                        getBundle().putString("waterSportActivityName", fragmentWaterSportsActivity.roWaterSportActivities.get(cur).getActivity_name());
                        // Integer.parseInt throws on a non-numeric max_people value. The catch
                        // below then shows the error toast, and the date screen is not opened.
                        getBundle().putInt("waterSportSelectedActivityMaxPeople", Integer.parseInt(fragmentWaterSportsActivity.roWaterSportActivities.get(cur).getMax_people()));

                    } else if (fragmentWaterSportsGear != null && currentFragment == FRAG_WATERSPORTS_GEARS) {
                        // This overwrites a true value left in the bundle by an earlier activity
                        // booking.
                        getBundle().putBoolean("isBookActivity", false);
                    }

                    // Reached on both the activity and gear paths once all bundle keys are
                    // written.
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WATERSPORT_SELECTDATE);

                } else {
                    getPeldeVanHostActivity().handleErrorResponse(resposeObject.getUsr_error(), resposeObject.getDev_error());
                }

            } else {
                Debug.e(TAG, "onResponseGetPaymentType api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseGetPaymentType Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the info child is refreshed. Callers must run this after initViews, or nothing happens
     * because the reference is still null.
     */
    public void setUpData() {
        if (fragmentWaterSportsInfo != null) {
            fragmentWaterSportsInfo.setUpData();
        }
    }


    /**
     * The transaction is committed even when the fragment is already visible. In that case it is
     * empty.
     */
    public void showFragment(Fragment frag)
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (frag.isHidden()) {
            ft.show(frag);
            Debug.e("hidden","Show");
        }
        ft.commit();
    }

    /**
     * Mirrors showFragment: the hide is added only when the fragment is visible, and the
     * transaction is always committed.
     */
    public void hideFragment(Fragment frag)
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (!frag.isHidden()) {
            ft.hide(frag);
            Debug.e("Shown", "Hide");
        }
        ft.commit();
    }
}
