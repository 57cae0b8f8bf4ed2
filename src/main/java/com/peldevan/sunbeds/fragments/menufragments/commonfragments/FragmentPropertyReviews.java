/*
 * Shows the reviews for one beach or water sports property in pages of ten and loads the next page
 * when the list is scrolled to its end. The property id and name come from the fragment bundle,
 * with the key chosen by the host's category. callPropertyReviews sends the current window and
 * onResponse passes the answer on. onResponsePropertyReview then appends rows, and only after a
 * full page does it advance the window and re-arm the loading flag. The same response decides
 * whether the write-a-comment link is shown; the link opens the add-review screen through the
 * host.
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
import com.peldevan.sunbeds.adapter.PropertyReviewsAdapter;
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
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentPropertyReviews extends BaseFragment implements WebserviceWrapper.WebserviceResponse {


    public String TAG = FragmentPropertyReviews.class.getSimpleName();

    private RecyclerView rvPropertyreviewlist;
    private TextView tv_no_review;
    private TextView tvAddcomment;
    private TextView tvBeachName;
    private PropertyReviewsAdapter propertyReviewsAdapter;
    /**
     * Paging window sent with each request. Both limits move up by ten after every full page, so
     * the second request asks for 10 to 20.
     */
    private int startLimit = 0;
    private int endLimit = 10;
    private ArrayList<MessageArray> messageArrayList = new ArrayList<MessageArray>();
    /**
     * True while another page may be requested. The scroll listener clears it before fetching, and
     * only a full page of ten sets it again, so scrolling sends no new request until a full page
     * has arrived.
     */
    private boolean loading = true;
    LinearLayoutManager mLayoutManager;
    int visibleItemCount, totalItemCount, pastVisiblesItems;


    public static FragmentPropertyReviews newInstance() {
        FragmentPropertyReviews fragmentPropertyReviews = new FragmentPropertyReviews();
        return fragmentPropertyReviews;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_property_review, container, false);
        initGlobal(root);
        return root;
    }

    private void initGlobal(View view) {
        rvPropertyreviewlist = (RecyclerView) view.findViewById(R.id.rv_propertyreviewlist);
        tv_no_review = (TextView) view.findViewById(R.id.tv_no_review);
        tvAddcomment = (TextView) view.findViewById(R.id.tv_addcomment);
        tvBeachName = (TextView) view.findViewById(R.id.tvBeachName);

        rvPropertyreviewlist.setVisibility(View.VISIBLE);
        tv_no_review.setVisibility(View.GONE);

        tvAddcomment.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_write_comment"));

        // category 1: beach, 2: water sports
        switch (getPeldeVanHostActivity().category) {
            case 1:

                // The title uses the bundle key that matches the category; any other category
                // leaves the text as inflated.
                tvBeachName.setText(getBundle().getString("beachName"));
                break;

            case 2:

                tvBeachName.setText(getBundle().getString("watersportsName"));
                break;
        }

        tvAddcomment.setOnClickListener(onClickListener);

        mLayoutManager = new LinearLayoutManager(getPeldeVanHostActivity());
        rvPropertyreviewlist.setHasFixedSize(true);
        rvPropertyreviewlist.setLayoutManager(mLayoutManager);
        propertyReviewsAdapter = new PropertyReviewsAdapter(getPeldeVanHostActivity(), messageArrayList);
        rvPropertyreviewlist.setAdapter(propertyReviewsAdapter);
        rvPropertyreviewlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls count, so scrolling back up never fetches.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // End test example: with 10 rows loaded, first visible position 4 and 6
                        // rows on screen, 4 + 6 >= 10, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call so further scroll events during the request
                            // do not send duplicates.
                            loading = false;
                            Debug.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            callPropertyReviews();
                        }
                    }
                }
            }
        });

        applyFonts();

        callPropertyReviews();
    }

    private void applyFonts() {

        tvBeachName.setTypeface(getTypeface().getSFUIText_Bold());
        tvAddcomment.setTypeface(getTypeface().getSFUIText_Regular());
    }

    /**
     * Starts over from the first page. The window, list and loading flag are reset before fetching
     * again, which also brings back the progress dialog for that first request.
     */
    public void setUpData (){

        loading = true;
        startLimit = 0;
        endLimit = 10;
        messageArrayList.clear();
        propertyReviewsAdapter.notifyDataSetChanged();
        callPropertyReviews();
    }

    View.OnClickListener onClickListener = view -> {

        switch (view.getId()) {
            case R.id.tv_addcomment:
                // fragment 23: write comment
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_ADDREVIEW);
                break;
        }
    };

    /**
     * Sends the current window for the property named in the bundle, choosing the endpoint and id
     * key by category. When offline it only shows the alert and leaves the loading flag as it was.
     */
    private void callPropertyReviews() {

        try {

            if (Utility.isConnected(getActivity())) {

                // The progress dialog is used only for the first page; later pages load without
                // it.
                if (startLimit == 0)
                    getPeldeVanHostActivity().showProgressDialog();

                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setStartLimit(String.valueOf(startLimit));
                attribute.setEndLimit(String.valueOf(endLimit));

                switch (getPeldeVanHostActivity().category) {
                    case 1:

                        attribute.setProperty_id(getBundle().getString("beachId"));
                        // request 28: beach reviews
                        new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GETSUNBEDPROPERTYRATINGS);
                        break;

                    case 2:

                        attribute.setProperty_id(getBundle().getString("watersportsId"));
                        // request 33: water sports reviews
                        new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GETWATERSPORTSREVIEWS);
                        break;
                }

            } else
                Utility.alertOffline(getActivity());
        } catch (Exception e) {
            Debug.e(TAG, "callPropertyReviews Exception" + e.toString());
        }
    }

    @Override
    public void onResponse(int requestType, Object responseObject, Exception error) {

        try {
            // startLimit changes only when a response is processed, so here it still equals the
            // value the request was sent with, and this dismiss matches the earlier show.
            if (startLimit == 0)
                getPeldeVanHostActivity().dismissProgressDialog();

            switch (requestType) {
                case 28:
                case 33:
                    onResponsePropertyReview(responseObject, error);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    private void onResponsePropertyReview(Object responseObject, Exception error) {

        try {

            if (responseObject != null) {

                MessageArrayResponseHandler messageArrayResponseHandler = (MessageArrayResponseHandler) responseObject;

                if (!(messageArrayResponseHandler.getUsrError().equals("")) || !(messageArrayResponseHandler.getDev_error().equals(""))) {

                    // Errors are shown only for the first page. A failed later page shows nothing
                    // and leaves the loading flag false.
                    if (startLimit == 0) {
                        if (!(messageArrayResponseHandler.getUsrError().equalsIgnoreCase("")))
                            Toast.makeText(getActivity(), "" + messageArrayResponseHandler.getUsrError(), Toast.LENGTH_SHORT).show();
                        else if (!messageArrayResponseHandler.getDev_error().equalsIgnoreCase(""))
                            Toast.makeText(getActivity(), "" + messageArrayResponseHandler.getDev_error(), Toast.LENGTH_SHORT).show();
                    }
                } else if (messageArrayResponseHandler.getMessage().size() > 0) {

                    rvPropertyreviewlist.setVisibility(View.VISIBLE);
                    tv_no_review.setVisibility(View.GONE);
                    // Rows are appended, not replaced, so earlier pages stay in the list.
                    messageArrayList.addAll(messageArrayResponseHandler.getMessage());
                    propertyReviewsAdapter.notifyDataSetChanged();

                    // A page of exactly ten means more may follow, so the window moves on; a
                    // shorter page ends paging.
                    if (messageArrayResponseHandler.getMessage().size() == 10) {
                        loading = true;
                        startLimit += 10;
                        endLimit += 10;
                    } else
                        loading = false;
                } else if (startLimit == 0) {
                    // An empty first page replaces the list with the no-review text; an empty
                    // later page changes nothing.
                    rvPropertyreviewlist.setVisibility(View.GONE);
                    tv_no_review.setVisibility(View.VISIBLE);
                }

                // The comment link is shown only when the user has booked the property and not yet
                // reviewed it. This check also runs after error responses.
                if (messageArrayResponseHandler.getIsBbooked()) {

                    if (!messageArrayResponseHandler.getIsReviewed())
                        tvAddcomment.setVisibility(View.VISIBLE);
                    else
                        tvAddcomment.setVisibility(View.GONE);
                } else
                    tvAddcomment.setVisibility(View.GONE);
            }

            else {
                // With no response object, the error is logged and the same generic localized
                // message used for parse failures is shown.
                Debug.e(TAG, "onResponsePropertyReview api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponsePropertyReview Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

}
