/*
 * Shows server-provided company text, or the privacy policy, as HTML in a transparent WebView.
 * onCreateView passes the inflated layout to initViews. initViews makes a text view's links
 * clickable, starts the request, then configures the WebView. callGetInfo sends the stored auth
 * token with tag 40 through WebserviceWrapper. onResponse dismisses the host's progress dialog and
 * routes tag 40 to onResponseGetInfo. There, the host activity's isPrivacyPolicy flag decides
 * which entry of the returned message list is rendered.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

public class FragmentAboutCompany extends BaseFragment
        implements WebserviceWrapper.WebserviceResponse {
    public final String TAG = FragmentAboutCompany.class.getSimpleName();
    /**
     * Target for the HTML page built in onResponseGetInfo; assigned in initViews.
     */
    WebView webview;

    public FragmentAboutCompany() {
    }

    /**
     * Create a new instance of FragmentAboutCompany.
     */
    public static FragmentAboutCompany newInstance() {
        return new FragmentAboutCompany();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        initViews(view);
        return view;
    }

    private TextView tvSummerizeTerms;

    /**
     * Initialize the views.
     */
    private void initViews(View view) {
        webview = view.findViewById(R.id.webview);

        tvSummerizeTerms = view.findViewById(R.id.tvSummerizeTerms);

        // LinkMovementMethod makes link spans in this text respond to taps.
        tvSummerizeTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvSummerizeTerms.setTypeface(getTypeface().getSFUIText_Regular());

        callGetInfo();
        // JavaScript has to be enabled for the javascript: URL below to set the body text colour
        // to white.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.loadUrl("javascript:document.body.style.color=\"white\";");

    }

    private void callGetInfo() {

        // When offline, only an alert is shown; no dialog appears and no request is sent.
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                // The auth token is read from preferences under prefAuthenticationToken and sent
                // with the request.
                attribute.setAuth_token(PreferenceData.getStringPrefs(
                        "prefAuthenticationToken",
                        getPeldeVanHostActivity()));
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(
                        getActivity(), attribute, FragmentAboutCompany.this);
                webserviceWrapper.new WebserviceCaller()
                        .execute(40);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    //web call response
    @Override
    public void onResponse(int tag, Object object, Exception error) {
        try {
            // Dismissed for every tag before routing, so the dialog shown in callGetInfo closes
            // even when the reply is ignored.
            getPeldeVanHostActivity().dismissProgressDialog();
            if (tag == 40) {
                onResponseGetInfo(object, error);
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception" + e.toString());
        }
    }

    private void onResponseGetInfo(Object object, Exception error) {
        try {
            if (object != null) {
                MessageArrayResponseHandler messageStringResponseHandler = ((MessageArrayResponseHandler) object);
                // Success means both error strings are empty.
                if (messageStringResponseHandler.getUsrError().equals("") && messageStringResponseHandler.getDev_error().equals("")) {
                    // handle success response
                    if (getPeldeVanHostActivity().isPrivacyPolicy) {
                        // Privacy mode renders message entry 1 and adds padding for ordered lists.
                        // Its CSS sets white text, matching the colour set in initViews.
                        String body = "<html><head><style type=\"text/css\">ol { padding-left: 1.15em; } body{color: #fff;}</style></head><body>"
                                + ((MessageArray) messageStringResponseHandler.getMessage().get(1)).getDescription() + "</body></html>";
                        webview.loadDataWithBaseURL("", body, "text/html", "utf-8", null);

                    } else {
                        // Otherwise entry 0 is rendered, wrapped in the same minimal HTML page
                        // with white body text.
                        String body = "<html><head><style type=\"text/css\">body{color: #fff;}</style></head><body>"
                                + ((MessageArray) messageStringResponseHandler.getMessage().get(0)).getDescription() + "</body></html>";

                        webview.loadDataWithBaseURL("", body, "text/html", "utf-8", null);
                    }
                } else if (!messageStringResponseHandler.getUsrError().equals("") || !messageStringResponseHandler.getDev_error().equals("")) {
                    // If either error is non-empty, both strings are handed to the host activity
                    // to deal with.
                    getPeldeVanHostActivity().handleErrorResponse(messageStringResponseHandler.getUsrError(), messageStringResponseHandler.getDev_error());
                }
            } else {
                // With no object, the error is logged and a generic localized error is toasted.
                Debug.e(TAG, "onResponseGetInfo api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches a bad cast, or a message list too short for the chosen index, and shows the
            // same toast.
            Debug.e(TAG, "onResponseGetInfo Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

}
