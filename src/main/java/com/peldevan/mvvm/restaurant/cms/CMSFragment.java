/*
 * Shows one of three content screens chosen by an integer argument: terms of service, privacy
 * policy, or help and about. For the two policy screens it shows the web panel and requests info
 * from the web service; when the wrapper calls back onResponse, the chosen message's HTML
 * description is wrapped in a white-text page and loaded into the WebView. For help and about it
 * shows the app-info panel, fills it with the package version and localized strings, and wires a
 * call button that asks for phone permission before dialing. urlType is read in onCreateView and
 * must be set before onActivityCreated runs initViews.
 */
package com.peldevan.mvvm.restaurant.cms;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevan.R;
import com.peldevan.common.helpers.Progress;
import com.peldevan.common.requestresponse.Const;
import com.peldevan.common.requestresponse.ConstIntent;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.constants.WebConstants;

public class CMSFragment extends Fragment implements WebserviceWrapper.WebserviceResponse {

	/**
	 * getInt returns 0 when the key is absent, and 0 makes onActivityCreated skip initViews,
	 * leaving both panels as the layout defines them.
	 */
	int urlType = 0;

	@BindView(R.id.txtViewCmsName) TextView txtViewCmsName;
	@BindView(R.id.webview) WebView webview;
	@BindView(R.id.imgViewBackFromCms) ImageView imgViewBackFromCms;

	//-----App Info Content

	@BindView(R.id.relLayAppInfom) RelativeLayout relLayAppInfom;
	@BindView(R.id.relLayPrivacyAndTerms) RelativeLayout relLayPrivacyAndTerms;

	@BindView(R.id.btn_call) Button btn_call;
	@BindView(R.id.tv_companytitle) TextView tv_companytitle;
	@BindView(R.id.txt_version) TextView txt_version;
	@BindView(R.id.txt_phase) TextView txt_phase;
	@BindView(R.id.txt_help) TextView txt_help;
	@BindView(R.id.txt_email) TextView txt_email;
	@BindView(R.id.txt_phone) TextView txt_phone;

	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
	 * resume the call.
	 */
	static final int CALL_PERMIT = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_c_m_s, container, false);

		ButterKnife.bind(this, view);

		// getArguments returns null if the fragment was created without a bundle, so callers must
		// always supply one holding this key.
		urlType = getArguments().getInt(ConstIntent.KEY_TYPE_OF_URL);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A nonzero value that matches none of the three constants also leaves the title and
		// panels untouched.
		if(urlType != 0){
			initViews();
		}
	}

	@OnClick(R.id.imgViewBackFromCms)
	public void clickBack(){
		// With an empty back stack the tap does nothing.
		if(getFragmentManager().getBackStackEntryCount() != 0){
			getFragmentManager().popBackStack();
		}
	}

	private void initViews(){
		if(urlType == Const.PARAM_TERMS_OF_SERVICE){
			txtViewCmsName.setText(getString(R.string.title_terms_of_service));

			relLayPrivacyAndTerms.setVisibility(View.VISIBLE);
			relLayAppInfom.setVisibility(View.GONE);
			// The request result arrives later through onResponse, which fills the WebView
			// configured by the next two lines.
			callGetInfo();
			webview.getSettings().setJavaScriptEnabled(true);
			// The transparent background lets the layout's own background show behind the white
			// text set in onResponseGetInfo.
			webview.setBackgroundColor(Color.TRANSPARENT);
		} else if(urlType == Const.PARAM_PRIVACY_POLICY){
			txtViewCmsName.setText(getString(R.string.title_privacy_policy));

			relLayPrivacyAndTerms.setVisibility(View.VISIBLE);
			relLayAppInfom.setVisibility(View.GONE);
			callGetInfo();
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setBackgroundColor(Color.TRANSPARENT);
		} else if(urlType == Const.PARAM_HELP_AND_ABOUT){
			relLayPrivacyAndTerms.setVisibility(View.GONE);
			relLayAppInfom.setVisibility(View.VISIBLE);
			txtViewCmsName.setText(getString(R.string.title_help_and_about));
			setAppInfo();
		}
	}

	private void setAppInfo() {

		try{
			// Reads the versionName of this app's own package; if the lookup fails it is only
			// logged and the version text keeps its layout value.
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			String version = pInfo.versionName;
			txt_version.setText("Version "+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		tv_companytitle.setText(LanguageFetcher.getStringFromNetwork(requireActivity(), "str_company"));
		txt_phase.setText(LanguageFetcher.getStringFromNetwork(requireActivity(), ""));
		btn_call.setText(LanguageFetcher.getStringFromNetwork(requireActivity(), ""));
		txt_help.setText(LanguageFetcher.getStringFromNetwork(requireActivity(), "company_help_desk"));
		txt_email.setText(LanguageFetcher.getStringFromNetwork(requireActivity(), "company_email"));
		txt_phone.setText(LanguageFetcher.getStringFromNetwork(requireActivity(), "company_phone"));

		btn_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When permission is missing the call is not placed here;
				// onRequestPermissionsResult places it once the user grants CALL_PHONE.
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+15555550100"));
					startActivity(callIntent);

				} else {
					requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMIT);
				}
			}
		});
	}

    private void callGetInfo() {

        // When offline no progress indicator is started and only the offline alert is shown.
        if (Utility.isConnected(getActivity())) {
			try {
			    // Progress started here is stopped in onResponse for every response.
			    Progress.start(this.requireActivity());

                Attribute attribute = new Attribute();
                // The stored token is attached so the info request is sent authenticated.
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", this.requireActivity()));
				// 40 is the "get info" request code
				new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GETINFO);

            } catch (Exception e) { }

            // Returning here skips the offline alert below.
            return;
        }
        Utility.alertOffline(getActivity());
    }

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if(requestCode == CALL_PERMIT){

			// grantResults is empty when the permission dialog is cancelled, which falls through
			// to the denied toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+15555550100"));
				startActivity(callIntent);

			} else {
				Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();

			}
		}
	}

	@Override
	public void onResponse(int requestCode, Object responseBody, Exception e) {

		try {

			// Stopped before the request code is checked, so the indicator closes even for errors
			// or unhandled codes.
			Progress.stop();

			if(requestCode==40) {

				onResponseGetInfo(responseBody, e);
			}

		} catch (Exception exception) {

		}
	}

	private void onResponseGetInfo(Object responseBody, Exception e){

		try {

			// A null body shows the generic API error toast; any exception below, such as a
			// message list too short for the index used, ends in the same toast.
			if (responseBody != null) {

				MessageArrayResponseHandler obj = (MessageArrayResponseHandler) responseBody;

				// Success needs both error strings empty; either one non-empty goes to
				// handleErrorResponse instead of loading content.
				if (obj.getUsrError().equals("") && obj.getDev_error().equals("")) {

					// The privacy policy is the second message, terms of service the first
					if (urlType == Const.PARAM_PRIVACY_POLICY) {

						final String mimeType = "text/html";
						final String encoding = "utf-8";
						// The privacy page adds list padding of 1.15em to the white body text used
						// by both pages.
						String wrappedHtml = "<html><head>" +
								"<style type=\"text/css\">ol { padding-left: 1.15em; } body{color: #fff;}</style>"+
								"</head><body>" + ((MessageArray) obj.getMessage().get(1)).getDescription() + "</body></html>";
						// An empty base URL and null history URL load the string as standalone
						// UTF-8 HTML.
						webview.loadDataWithBaseURL("", wrappedHtml, mimeType, encoding, null);

					} else {

                        // Reached for terms of service, the only other type that calls
                        // callGetInfo, which reads message index 0.
                        final String mimeType = "text/html";
                        final String encoding = "utf-8";
                        String wrappedHtml = "<html><head>" +
                                "<style type=\"text/css\">body{color: #fff;}</style>"+
                                "</head><body>" + ((MessageArray) obj.getMessage().get(0)).getDescription() + "</body></html>";
						webview.loadDataWithBaseURL("", wrappedHtml, mimeType, encoding, null);
					}


				} else {

					handleErrorResponse(obj.getUsrError(), obj.getDev_error());
				}

			} else {

				Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
			}

		} catch (Exception exception) {
			Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The user error takes precedence over the developer error; if both are empty nothing is
	 * shown. A user error equal, ignoring case, to the localized "msg_no_payment_type" text is
	 * replaced by the "str_no_booking_available" message.
	 */
	public void handleErrorResponse(String usrError, String devError) {
		if (!usrError.equals("")) {
			if (usrError.equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_payment_type"))) {
				Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_booking_available"));
			} else {
				Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), usrError);
			}
		} else if (!devError.equals("")) {
			Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), devError);
		}
	}
}
