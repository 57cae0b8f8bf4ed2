/*
 * addReview, which nothing in this class calls, is the entry point: it records the truncated
 * rating and validates the text and stars. callAddPeldevanPropertyRatings then sends the Base64
 * text and the rating to the endpoint chosen by the host activity's category, with the id taken
 * from getBundle(). The result comes back through onResponse, which closes the progress dialog and
 * routes by API number to one handler per category. On success each handler stores the returned
 * total and average in the Realm cache, rereads that record, pushes it into the home list and any
 * open info screen, and then goes back.
 */
package com.peldevan.sunbeds.fragments.menufragments.commonfragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.menufragments.FragmentHome;
import com.peldevan.sunbeds.fragments.menufragments.sunbedfragments.FragmentBeachInfoContainer;
import com.peldevan.sunbeds.fragments.menufragments.watersportfragments.FragmentWaterSportsInfoContainer;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.FaceBookEvents;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.io.UnsupportedEncodingException;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Form for a text review and a star rating of the current peldevan or water sports property. It
 * posts them, and on success it updates the cached totals, refreshes the screens beneath and goes
 * back.
 */
public class FragmentAddReview extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    public String TAG = FragmentPropertyReviews.class.getSimpleName();

    private EditText etWriteReview;
    private RatingBar rbSelectRating;
    private TextView tvTitleMaxCharacters;
    private TextView tvNoOfCharacters;
    /**
     * Whole-star rating as text, set by addReview through an int cast, so 3.5 stars becomes "3";
     * it is only logged, while the request sends the float value.
     */
    String strRating = "";
    private InputValidator inputValidator;

    /**
     * Takes no arguments; the ids it needs are read from getBundle() when the review is sent and
     * answered.
     */
    public static FragmentAddReview newInstance() {
        FragmentAddReview fragmentAddReviewFragment = new FragmentAddReview();
        return fragmentAddReviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addreview, container, false);
        Log.d("review_debug","fragment add review");
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The validator is built here, so addReview must not run before the view has been created.
        inputValidator = new InputValidator(getPeldeVanHostActivity());
        etWriteReview = (EditText) view.findViewById(R.id.etWriteReview);
        rbSelectRating = (RatingBar) view.findViewById(R.id.rbSelectRating);
        tvTitleMaxCharacters = (TextView) view.findViewById(R.id.tvTitleMaxCharacters);
        tvNoOfCharacters = (TextView) view.findViewById(R.id.tvNoOfCharacters);

        tvTitleMaxCharacters.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_max_characters"));
        etWriteReview.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_add_comment_hint"));

        etWriteReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 150 characters remain, counted as the String's length: 40
                // typed gives 110, and it goes negative if the text grows past 150.
                tvNoOfCharacters.setText("" + (150 - s.toString().length()));
            }
        });
        applyFonts();

        // A true is_from_push flag in the bundle is reset to false here, so later reads of that
        // bundle no longer see it.
        if (getBundle().getBoolean("is_from_push")) {
            getBundle().putBoolean("is_from_push", false);
        }

        rbSelectRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The listener only logs; the rating is read again when addReview runs.
                Log.d("review_debug","rating::"+rbSelectRating.getRating());
            }
        });
    }

    private void applyFonts() {
        etWriteReview.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleMaxCharacters.setTypeface(getTypeface().getSFUIText_Regular());
        tvNoOfCharacters.setTypeface(getTypeface().getSFUIText_Regular());
    }

    public void addReview() {
        strRating = String.valueOf((int) rbSelectRating.getRating());
        Log.d("review_debug","strRating::"+strRating);
        if (isInputsValid()) {
            callAddPeldevanPropertyRatings();
        }
    }

    private Boolean isInputsValid() {
        // && short-circuits, so the rating check runs only when the review text is present.
        return inputValidator.validateStringPresence(etWriteReview)
                && inputValidator.isRatingAdded(rbSelectRating);
    }

    // Sends the review through API 29 (peldevan) or API 34 (water sports)
    private void callAddPeldevanPropertyRatings() {
        try {
            if (Utility.isConnected(getActivity())) {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                // Every request carries the auth token stored in preferences.
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));

                // Empty default in case encoding fails; UTF-8 is a standard charset that Java
                // always supports, so the catch is not expected to run.
                byte[] reviewData = new byte[0];
                try {
                    reviewData = etWriteReview.getText().toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, so
                // the sent review text contains those line breaks.
                String encodedStringReview = Base64.encodeToString(reviewData, Base64.DEFAULT);

                attribute.setReview(encodedStringReview);
                // Unlike strRating, the rating goes out as a float string, so four stars are sent
                // as "4.0".
                attribute.setRating(String.valueOf(rbSelectRating.getRating()));
                try {
                    // The analytics event looks the property up by beachId whatever the category,
                    // and any failure here is swallowed so it cannot stop the review from being
                    // sent.
                    ROGetPropertyMessage roGetPropertyMessage = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
                    FaceBookEvents faceBookEvents = new FaceBookEvents(getActivity());
                    faceBookEvents.logRateEvent(roGetPropertyMessage.getName(), rbSelectRating.getRating(), getPeldeVanHostActivity().category);
                }catch (Exception ex){

                }
                // Category 1 sends beachId to API_ADDREVIEW and 2 sends watersportsId to
                // API_ADDWATERSPORTSREVIEW; any other value sends nothing.
                switch (getPeldeVanHostActivity().category) {
                    case 1: // peldevan
                        attribute.setProperty_id(getBundle().getString("beachId"));

                        WebserviceWrapper webserviceWrapordersunbedReview = new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this);
                        // The call runs asynchronously with this fragment as the callback, so the
                        // answer arrives in onResponse.
                        webserviceWrapordersunbedReview.new WebserviceCaller().execute(WebConstants.API_ADDREVIEW);
                        break;
                    case 2: // water sports
                        attribute.setProperty_id(getBundle().getString("watersportsId"));

                        WebserviceWrapper wrapperWSPropertyReview = new WebserviceWrapper(getPeldeVanHostActivity(), attribute, this);
                        wrapperWSPropertyReview.new WebserviceCaller().execute(WebConstants.API_ADDWATERSPORTSREVIEW);
                        break;
                }

            } else {
                // When offline, no dialog is shown and the user gets the offline alert instead.
                Utility.alertOffline(getActivity());
            }
        } catch (Exception e) {
            Debug.e(TAG, "callAddPeldevanPropertyRatings Exception" + e.toString());
        }

    }

    @Override
    public void onResponse(int api, Object response, Exception ex) {
        try {
            // The dialog is closed before dispatch, for any API number, so failed calls close it
            // too.
            getPeldeVanHostActivity().dismissProgressDialog();
            switch (api) {
                case 29:
                    onResponseAddReview(response, ex);
                    break;
                case 34:
                    onResponseAddWaterSportsReview(response, ex);

                    break;

            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }
    private void onResponseAddReview(Object response, Exception ex) {
        try {
            // A null response means the call failed, and ex holds the cause.
            if (response != null) {
                MessageObjectResponseHandler callResponse = (MessageObjectResponseHandler) response;
                // Success needs both error strings to be empty; a null field would throw
                // NullPointerException, caught below, which shows the generic error toast.
                if (callResponse.getUsr_error().equals("") && callResponse.getDev_error().equals("")) {
                    Utility.showToast(getPeldeVanHostActivity(), callResponse.getUsrMsg());
                    // The cache is updated before it is reread, so the record handed to the home
                    // list already carries the new total and average.
                    getRealmHelper().updatePeldeVanReview(getBundle().getString("beachId"), callResponse.getBookingMapMessage().getTotalReviews()
                            , callResponse.getBookingMapMessage().getAverageRating());

                    ROGetPropertyMessage roGetPropertyMessage = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));

                    // The home fragment must be registered under "fragmentBeachHome", because it
                    // is used without a null check; the info container is optional and refreshed
                    // only when present.
                    FragmentHome fragmentHome = (FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome");
                    fragmentHome.updatePeldeVanList(roGetPropertyMessage);

                    FragmentBeachInfoContainer fragmentBeachInfoContainer = (FragmentBeachInfoContainer) getFragmentManager().findFragmentByTag("fragmentBeachInfoContainer");
                    if (fragmentBeachInfoContainer != null) {
                        fragmentBeachInfoContainer.setUpData();
                    }

                    // Going back happens only after the screens beneath hold the new data, so the
                    // user returns to updated totals.
                    getPeldeVanHostActivity().handleBackClick();

                } else {
                    // Server-reported errors are handed to the host activity, and the form stays
                    // open for another try.
                    getPeldeVanHostActivity().handleErrorResponse(callResponse.getUsr_error(),
                            callResponse.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseAddReview api Exception : " + ex.toString());
                // ex is the failure passed in; if it is also null, toString throws and the outer
                // catch shows the same toast.
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseAddReview Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same sequence as onResponseAddReview, but with watersportsId, the water sports Realm calls
     * and the "fragmentWatersportsinfoContainer" tag.
     */
    private void onResponseAddWaterSportsReview(Object response, Exception ex) {
        try {
            if (response != null) {
                MessageObjectResponseHandler callResponse = (MessageObjectResponseHandler) response;
                if (callResponse.getUsr_error().equals("") && callResponse.getDev_error().equals("")) {
                    Utility.showToast(getPeldeVanHostActivity(), callResponse.getUsrMsg());
                    getRealmHelper().updateWaterSportsReview(getBundle().getString("watersportsId"), callResponse.getBookingMapMessage().getTotalReviews()
                            , callResponse.getBookingMapMessage().getAverageRating());

                    ROWaterSportsPropertyMessage roWaterSportsPropertyMessage = getRealmHelper().getWaterSport(getBundle().getString("watersportsId"));
                    FragmentHome fragmentHome = (FragmentHome) getFragmentManager().findFragmentByTag("fragmentBeachHome");
                    fragmentHome.updateWaterSportList(roWaterSportsPropertyMessage);

                    FragmentWaterSportsInfoContainer fragmentWaterSportsInfoContainer = (FragmentWaterSportsInfoContainer) getFragmentManager().findFragmentByTag("fragmentWatersportsinfoContainer");
                    if (fragmentWaterSportsInfoContainer != null) {
                        fragmentWaterSportsInfoContainer.setUpData();
                    }

                    getPeldeVanHostActivity().handleBackClick();

                } else {
                    getPeldeVanHostActivity().handleErrorResponse(callResponse.getUsr_error(),
                            callResponse.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseAddWaterSportsReview api : " + ex.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseAddWaterSportsReview Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }
}
