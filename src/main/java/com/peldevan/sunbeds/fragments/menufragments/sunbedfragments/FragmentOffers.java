/*
 * Shows a list of offers in the offers tab and switches to the other tabs on request. initViews
 * starts with the empty message visible, binds an adapter over messageArrayList, then fills the
 * list from one of two sources chosen by the host category. Sunbeds copy the offers already held
 * by the container fragment found by tag. Watersports send a network request whose reply arrives
 * in onResponse, which also dismisses the progress dialog shown before the call. Each branch that
 * shows or hides the list sets offer_container and tv_no_date to opposite visibilities, so only
 * one of them is visible at a time.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevan.R;
import com.peldevan.sunbeds.adapter.OffersAdapter;
import com.peldevan.sunbeds.fragments.BaseFragment;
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
 * Offers tab of the info container. Peldevan offers are copied from FragmentBeachInfoContainer;
 * watersports offers are fetched with web service request 35.
 */
public class FragmentOffers extends BaseFragment implements WebserviceWrapper.WebserviceResponse, View.OnClickListener {

    public String TAG = FragmentOffers.class.getSimpleName();

    private TextView tv_no_date;
    private TextView tvOffers, tvServices, tvInfo;
    private RecyclerView rvOffersList;
    private LinearLayout offer_container;

    /**
     * Backing list for offersAdapter. It is changed in place and then notifyDataSetChanged is
     * called so the adapter redraws.
     */
    private ArrayList<MessageArray> messageArrayList = new ArrayList<>();
    private OffersAdapter offersAdapter;

    public static FragmentOffers newInstance() {
        return new FragmentOffers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_new, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        TextView tv_lbl_offer = (TextView) view.findViewById(R.id.tv_lbl_offer);
        offer_container = (LinearLayout) view.findViewById(R.id.offer_container);
        rvOffersList = (RecyclerView)view.findViewById(R.id.rvOffersList);
        tv_no_date = (TextView) view.findViewById(R.id.tv_no_date);

        tvOffers = (TextView)view.findViewById(R.id.tvOffers);
        tvServices= (TextView)view.findViewById(R.id.tvServices);
        tvInfo = (TextView)view.findViewById(R.id.tvInfo);

        // tvOffers gets no listener because it is the tab already on screen, marked selected
        // below.
        tvServices.setOnClickListener(this);
        tvInfo.setOnClickListener(this);

        tvOffers.setSelected(true);

        tv_lbl_offer.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_active_offers"));
        // Starts in the empty state; the list is revealed only once offers are loaded.
        offer_container.setVisibility(View.GONE);
        tv_no_date.setVisibility(View.VISIBLE);
        rvOffersList.setHasFixedSize(true);
        rvOffersList.setLayoutManager(new LinearLayoutManager(getPeldeVanHostActivity()));
        offersAdapter = new OffersAdapter(getPeldeVanHostActivity(), messageArrayList, this);
        rvOffersList.setAdapter(offersAdapter);

        // Category 1 uses offers already held in memory and category 2 fetches them over the
        // network; any other category keeps the empty message.
        switch (getPeldeVanHostActivity().category) {
            case 1:
                setUpData();
                break;

            case 2:
                callGetPeldeVanOffers();
                break;

        }
    }

    public void setUpData() {
        // The container is located by its fragment tag. If it is absent, nothing changes and the
        // empty state stays.
        FragmentBeachInfoContainer fragmentBeachInfoContainer = (FragmentBeachInfoContainer)
                getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer");
        if (fragmentBeachInfoContainer != null) {
            // Copying only while the local list is still empty keeps repeated calls from adding
            // duplicates. For example, a container with 3 offers fills the empty list once; a
            // second call falls to the next branch, which sees 3 items and just shows the list.
            if (fragmentBeachInfoContainer.arrListOffers.size() > 0 && messageArrayList.size() == 0) {
                messageArrayList.addAll(fragmentBeachInfoContainer.arrListOffers);
                offersAdapter.notifyDataSetChanged();
                offer_container.setVisibility(View.VISIBLE);
                tv_no_date.setVisibility(View.GONE);
            } else if (offersAdapter != null && offersAdapter.getItemCount() > 0) {
                offer_container.setVisibility(View.VISIBLE);
                tv_no_date.setVisibility(View.GONE);
            } else {
                offer_container.setVisibility(View.GONE);
                tv_no_date.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Holds the last value passed to setOffer.
     */
    public MessageArray offer = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvInfo:
                // Tab switches are handed to the container found by tag; when the container is
                // missing, the click does nothing.
                FragmentBeachInfoContainer fragmentBeachInfoContainer =
                        (FragmentBeachInfoContainer) getFragmentManager()
                        .findFragmentByTag("fragmentBeachInfoContainer");
                if (fragmentBeachInfoContainer != null) {
                    fragmentBeachInfoContainer.setFragment(1);
                }
                break;

            case R.id.tvServices:
                fragmentBeachInfoContainer =
                        (FragmentBeachInfoContainer) getFragmentManager()
                                .findFragmentByTag("fragmentBeachInfoContainer");
                if (fragmentBeachInfoContainer != null) {
                    fragmentBeachInfoContainer.setFragment(36);
                }
                break;

        }
    }



    @Override
    public void onResponse(int responseId, Object responseData, Exception error) {
        try {

            //Dismiss progress dialog
            getPeldeVanHostActivity().dismissProgressDialog();

            if (responseId == 35) {

                onResponseGetPeldevanOffers(responseData, error);
            }
        } catch (Exception e) {

            // Exceptions thrown while handling a response are logged and go no further.
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    private void callGetPeldeVanOffers() {

        try {

            //Check network connection
            if (Utility.isConnected(getActivity())) {

                //Show progress dialog
                getPeldeVanHostActivity().showProgressDialog();

                Attribute attribute = new Attribute();
                // The request carries the stored auth token and uses the watersport id from the
                // shared bundle as the property id.
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setProperty_id(getBundle().getString("watersportsId"));

                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this);
                // The wrapper is given this fragment as its listener, so the result comes back
                // through onResponse.
                webserviceWrapper.new WebserviceCaller().execute(new Integer[]{WebConstants.API_WATERSPORTOFFER});
            } else {

                //Alert offline
                Utility.alertOffline(getActivity());
            }
        } catch (Exception e) {
            Debug.e(TAG, "callGetPeldeVanOffers Exception" + e.toString());
        }
    }

    /*
     * Response Get peldevan offers
     */
    private void onResponseGetPeldevanOffers(final Object response, Exception error) {

        try {
            if (response != null) {

                MessageArrayResponseHandler messageArrayResponseHandler = (MessageArrayResponseHandler) response;
                // A response counts as successful only when both the user and the developer error
                // strings are empty.
                if (messageArrayResponseHandler.getUsrError().equals("") && messageArrayResponseHandler.getDev_error().equals("")) {
                    if (messageArrayResponseHandler.getMessage().size() > 0) {

                        // Replaces the list contents with the offers from this response.
                        messageArrayList.clear();
                        messageArrayList.addAll(messageArrayResponseHandler.getMessage());
                        offersAdapter.notifyDataSetChanged();
                        offer_container.setVisibility(View.VISIBLE);
                        tv_no_date.setVisibility(View.GONE);
                    } else {

                        // An empty offer list hides the list container, while messageArrayList
                        // itself is left as it was.
                        offer_container.setVisibility(View.GONE);
                        tv_no_date.setVisibility(View.VISIBLE);
                    }
                } else {
                    offer_container.setVisibility(View.GONE);
                    tv_no_date.setVisibility(View.VISIBLE);
                    // After the empty state is shown, both error strings go to the host's
                    // handleErrorResponse.
                    getPeldeVanHostActivity().handleErrorResponse(messageArrayResponseHandler.getUsrError(),
                            messageArrayResponseHandler.getDev_error());
                }
            } else {
                // A null response means the call failed: the error is logged and a localized toast
                // is shown. If error is also null, its toString throws and the catch below shows
                // the same toast.
                offer_container.setVisibility(View.GONE);
                tv_no_date.setVisibility(View.VISIBLE);
                Debug.e(TAG, "onResponseGetPeldevanOffers api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any other failure, such as a response that is not a MessageArrayResponseHandler,
            // ends in the same empty state and toast.
            offer_container.setVisibility(View.GONE);
            tv_no_date.setVisibility(View.VISIBLE);
            Debug.e(TAG, "onResponseGetPeldevanOffers Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    public void setOffer(MessageArray offer) {
        this.offer = offer;
    }

}
