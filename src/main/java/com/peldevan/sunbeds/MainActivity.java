/*
 * Launch screen that decides where the app starts. onCreate picks a language id from the device
 * locale, clears the shared deep-link field and then refills it asynchronously, and requests the
 * localized strings. That reply, whether or not it succeeds, drives launchActivity, which may
 * first fetch the user's details before proceedIntent routes to login, password change, phone
 * verification or the host screen. Web service replies arrive through onResponse and are
 * dispatched by request code. A separate version-check path can show an optional or a forced store
 * update dialog.
 */
package com.peldevan.sunbeds;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.peldevan.R;
import com.peldevan.sunbeds.NotificationReceiver.NotificationMessage;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PasswordChangeActivity;
import com.peldevan.sunbeds.activity.PhoneVerificationActivity;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

public class MainActivity extends Activity implements WebserviceWrapper.WebserviceResponse {

	/**
	 * Created on the first showProgressDialog call and reused after that. Null means none has been
	 * shown yet, and hideProgressDialog then does nothing.
	 */
	ProgressDialog pd;
	private final String TAG = MainActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Cleared first so that a link from an earlier launch is not reused. getDeepLinkData below
		// refills it only when this launch carries a link.
		PeldeVan.deepLinkData=null;

		Debug.i(TAG, "onCreate: getLanguage : " + Locale.getDefault().getLanguage());

		// Language id "2" is stored for a Greek device locale and "1" for any other. Later
		// requests send this id.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("el"))
		{
			PreferenceData.setStringPrefs("selected_language",getActivity(),"2");

		}
		else
		{
			PreferenceData.setStringPrefs("selected_language",getActivity(),"1");

		}

		// call language api
		callLanguage();
		// deep link set up
		getDeepLinkData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Debug.i(TAG, "onResume: PeldeVan.DeepLink : " + PeldeVan.deepLinkData);
	}

	/**
	 * This function will be used to launch either
	 * login Activity or Home Activity based on conditions
	 */
	private void launchActivity()
	{

			// There are three exits. A logged-in user with both phone and country code saved goes
			// straight to routing. A logged-in user missing either first fetches details, keeping
			// the progress dialog up. Anyone else goes to the login/sign-up screen.
			if (PreferenceData.getBooleanPrefs("prefIsLoggedIn", getActivity())) {

					if(PreferenceData.getStringPrefs("prefPhone",getActivity(),"").length() > 0 &&
							PreferenceData.getStringPrefs("country_code",getActivity(),"").length() > 0){
						hideProgressDialog();
						proceedIntent();
					}else {
						getUserDetails();
					}

			} else {
				hideProgressDialog();
				startActivity(new Intent(MainActivity.this, ActivityLoginSignUp.class));
				// finish removes this screen so that Back does not return to it. proceedIntent and
				// openHostActivity do the same.
				finish();
			}

	}

	private void getUserDetails() {

		// If the device is offline or the request setup throws, the dialog is hidden and nothing
		// more happens here, so no next screen is opened.
		if (Utility.isConnected(getActivity())) {
			try {
				Attribute attribute = new Attribute();
				attribute.setSelected_language_id(PreferenceData.getStringPrefs("selected_language", getActivity(), "1"));
				attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
				WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
				webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_GET_USER_DETAILS);

			} catch (Exception e) {
				hideProgressDialog();
				Debug.i(TAG + "Error:::", e.getLocalizedMessage());
			}
		} else {
			hideProgressDialog();
			Utility.alertOffline(getActivity());
		}
	}

	//region Show Hide ProgressDialog
	public void showProgressDialog() {
		// The dialog text is read through LanguageFetcher under "msg_loading" only once, when the
		// dialog is first created.
		if (pd == null) {
			pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);
		}
		pd.show();
	}

	public void hideProgressDialog() {
		if (pd != null) {
			pd.dismiss();
		}
	}
	//endregion

	// api call for get strings from language code
	private void callLanguage() {

		// When offline, only the offline alert is shown, and launchActivity is not reached from
		// here.
		if (Utility.isConnected(getActivity())) {
			try {
				showProgressDialog();
				Attribute attribute = new Attribute();
				attribute.setSelected_language_id(PreferenceData.getStringPrefs("selected_language",
						getActivity(), "1"));
				attribute.setApp_type("CA");
				WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
				webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_GET_STRING_LOCALES);
			} catch (Exception e) {
				Debug.i(TAG + "Error:::", e.getLocalizedMessage());
			}
		} else {
			Utility.alertOffline(getActivity());
		}
	}

	//webservice response

	@Override
	public void onResponse(int apiRequestCode, Object object, Exception exception) {
		// Dispatches by request code to one handler and ignores any other code. An exception
		// thrown by a handler is logged after the progress dialog is hidden.
		try {
			Log.d("devlog", "onResponse apiCode::" + apiRequestCode);
			Log.d("devlog", "onResponse object::" + object);
			Log.d("devlog", "onResponse error::" + exception);
			switch (apiRequestCode) {
				case 41:
					onResponseCheckVersion(object, exception);
					break;
				case 65:
					onResponseOfUserDetails(object, exception);
					break;
				case 63:
					onResponseOfLocaleStrings(object,exception);
					break;
			}
		} catch (Exception e) {
			hideProgressDialog();
			Debug.e(TAG, "onResponse Exception : " +e.toString());
		}
	}

	// Response when language is converted to string from code
	private void onResponseOfLocaleStrings(Object object, Exception exception) {

		// The strings are stored only when both error keys are present and empty and a "message"
		// key exists. The stored value is the raw message text under the "language" preference.
		if (object != null) {
			try {
				JSONObject jsonObject = new JSONObject(object.toString());
				if (jsonObject.has("usr_error") && jsonObject.has("dev_error") &&
						jsonObject.getString("usr_error").equalsIgnoreCase("") &&
						jsonObject.getString("dev_error").equalsIgnoreCase("")) {
					if (jsonObject.has("message"))
					{
						String localeStrings = jsonObject.getString("message");
						PreferenceData.setStringPrefs("language", getActivity(), localeStrings);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			Debug.i(TAG, "onResponseOfLocaleStrings: " + exception.getMessage());
		}
		// Runs after success and failure alike, so a failed language fetch still moves the user on
		// to the next screen.
		launchActivity();

	}

	private void onResponseOfUserDetails(Object object, Exception exception) {
		Log.d("devlog", "object::" + object);
		// A reply without errors refreshes the saved user data. Any other reply, including none,
		// still proceeds with whatever is already saved.
		if (object != null) {
			try {
				MessageArrayResponseHandler messageArrayResponseHandler = (MessageArrayResponseHandler) object;
				if (messageArrayResponseHandler.getUsrError().equals("") && messageArrayResponseHandler.getDev_error().equals("")) {
					// this method is used for store user data in to preference
					setUserPrefData(messageArrayResponseHandler);

				}
			} catch (Exception e) {
				Debug.e(TAG, "onResponseOfUserDetails Exception : " +e.toString());
			}
		}
		hideProgressDialog();
		proceedIntent();
	}

	/**
	 * Copies the first entry of the reply's message list into preferences and marks the user as
	 * logged in.
	 */
	private void setUserPrefData(MessageArrayResponseHandler messageArrayResponseHandler) {

		Log.d("devlog", "messageArrayResponseHandler::" + messageArrayResponseHandler);
		PreferenceData.setStringPrefs("prefAuthenticationToken", getActivity(), messageArrayResponseHandler.getAuthToken());
		PreferenceData.setBooleanPrefs("prefIsLoggedIn", getActivity(), true);
		PreferenceData.setStringPrefs("prefUserName", getActivity(), messageArrayResponseHandler.getMessage().get(0).getFullName());
		PreferenceData.setStringPrefs("country_code", getActivity(), messageArrayResponseHandler.getMessage().get(0).getCountry_code());
		PreferenceData.setStringPrefs("prefPhone", getActivity(), messageArrayResponseHandler.getMessage().get(0).getMobile());
		PreferenceData.setStringPrefs("prefProfilePic", getActivity(), messageArrayResponseHandler.getMessage().get(0).getRemoteImage());
		PreferenceData.setStringPrefs("prefLanguague", getActivity(), messageArrayResponseHandler.getMessage().get(0).getLanguage());
		PreferenceData.setStringPrefs("prefUserId", getActivity(), messageArrayResponseHandler.getMessage().get(0).getUserId());
		PreferenceData.setStringPrefs("isFromFb", getActivity(), messageArrayResponseHandler.getMessage().get(0).getIsFromFb());
		PreferenceData.setStringPrefs("is_verified", getActivity(), messageArrayResponseHandler.getMessage().get(0).getPhone_verified());
		PreferenceData.setStringPrefs("user_email", getActivity(), messageArrayResponseHandler.getMessage().get(0).getEmail());
		// is_test becomes "1" only when the reply holds "1", ignoring case; null or any other
		// value gives "0".
		if (messageArrayResponseHandler.getMessage().get(0).getIs_test() != null &&
				messageArrayResponseHandler.getMessage().get(0).getIs_test().equalsIgnoreCase("1")) {
			PreferenceData.setStringPrefs("is_test", getActivity(), "1");
		} else PreferenceData.setStringPrefs("is_test", getActivity(), "0");
		// is_sha1 is written only for users not flagged as from Fb, so those users keep whatever
		// value was stored before. A null reply value gives "1", as does "1"; any other non-null
		// value gives "0". For example, a null value makes proceedIntent open the password change
		// screen.
		if (!PreferenceData.getStringPrefs("isFromFb", getActivity(), "0").equalsIgnoreCase("1")) {
			if (messageArrayResponseHandler.getMessage().get(0).getIs_sha1() != null &&
					!messageArrayResponseHandler.getMessage().get(0).getIs_sha1().equalsIgnoreCase("1")) {

				PreferenceData.setStringPrefs("is_sha1", getActivity(), "0");
			} else PreferenceData.setStringPrefs("is_sha1", getActivity(), "1");
		}
	}

	/**
	 * Routes in priority order. Password change comes first when the user is not from Fb and
	 * is_sha1 is missing or "1". Otherwise phone verification is chosen when the phone is
	 * unverified and verification was not skipped, or when no country code is saved. Otherwise the
	 * host screen opens. Example: isFromFb "0", is_sha1 "0", is_verified "1" and a non-empty
	 * country code reach the host screen.
	 */
	private void proceedIntent()
	{
		Intent intent;
		Debug.i(TAG, "launchActivity: " + PreferenceData.getStringPrefs("isFromFb", this, null));
		// The null default separates a missing is_sha1 from a stored one. The second read runs
		// only when a value exists, so its default never applies.
		if (!PreferenceData.getStringPrefs("isFromFb", this, "0").equalsIgnoreCase("1") &&
				(PreferenceData.getStringPrefs("is_sha1", this, null) == null ||
						PreferenceData.getStringPrefs("is_sha1", this, "1").equalsIgnoreCase("1"))) {

			intent = new Intent(MainActivity.this, PasswordChangeActivity.class);
		} else if ((PreferenceData.getStringPrefs("is_verified", this, "0").equalsIgnoreCase("0") && PreferenceData.getIntPrefs("skip_verification", getActivity(), 0) == 0)
				|| PreferenceData.getStringPrefs("country_code", getActivity(), "").equalsIgnoreCase("")) {

			intent = new Intent(MainActivity.this, PhoneVerificationActivity.class);
			intent.putExtra("fromLogin", true);
		} else {
			Log.d("devlog", "in else peldevanHost");
			intent = new Intent(MainActivity.this, PeldevanHostActivity.class);
		}
		startActivity(intent);
		finish();

	}

	/**
	 * Chooses the update path by comparing the reply's user message with localized strings. An
	 * update message with flag "0" shows the optional dialog unless a reminder was already
	 * scheduled. Flag "1" shows the forced dialog. A no-update message opens the host screen, and
	 * a null reply or any exception also opens the host screen.
	 */
	private void onResponseCheckVersion(Object object, Exception exception) {
		Log.d("devlog", "objecton ResponseCheckVersion::" + object);
		Log.d("devlog", "error ResponseCheckVersion::" + exception);
		try {
			hideProgressDialog();
			if (object != null) {

				MessageArrayResponseHandler messageArrayResponseHandler = (MessageArrayResponseHandler) object;
				if (messageArrayResponseHandler.getDev_error().equals("") && messageArrayResponseHandler.getUsrError().equals("")) {
					if (messageArrayResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available")) ||
							messageArrayResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available1"))) {
						if (messageArrayResponseHandler.getMessage().get(0).getIs_force_update().equalsIgnoreCase("0")) {
							// isNotificationExpire defaults to true and is set to false by
							// setUpNotification. Once the user has chosen "later", later checks
							// skip the optional dialog.
							if (PreferenceData.getBooleanPrefs("isNotificationExpire", getActivity(), true)) {
								alertUpdate(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"),
										LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
							} else {
								openHostActivity();

							}
						} else if (messageArrayResponseHandler.getMessage().get(0).getIs_force_update().equalsIgnoreCase("1")) {
							alertForceUpdate(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"),
									LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
						}
					} else if (messageArrayResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_update_available"))) {
						openHostActivity();

					}
				}
			} else {
				openHostActivity();
				Debug.e(TAG, "onResponseCheckVersion api Exception : " +exception.toString());
			}
		} catch (Exception e) {
			openHostActivity();
			Debug.e(TAG, "onResponseCheckVersion Exception : " +e.toString());
		}
	}

	//dialogs

	public AlertDialog alertUpdate(final Context context, String title, String message) {
		// Optional update prompt that Back cannot dismiss. The "later" button schedules a reminder
		// and opens the host screen; the update button opens the store.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		if (title != null) builder.setTitle(title);

		if (message != null) builder.setMessage(message);

		final AlertDialog dialog = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openUpApp();
			}
		}).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_later"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setUpNotification();
				openHostActivity();
				dialog.dismiss();
				finish();
			}
		}).create();


		dialog.setCancelable(false);
		dialog.show();
		// Replacing the positive button's listener after show() stops the dialog from closing on
		// click, so returning from the store still shows the prompt. The builder's listener above
		// is no longer called.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Boolean wantToCloseDialog = false;
				if (wantToCloseDialog) dialog.dismiss();
					//else dialog stays open
				else {
					openUpApp();

				}
			}
		});
		return dialog;
	}

	public AlertDialog alertForceUpdate(final Context context, String title, String message) {
		// Forced update prompt with only the update button. Back and outside touches cannot cancel
		// it, so it closes only through that button, which also opens the store.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		if (title != null) builder.setTitle(title);

		if (message != null) builder.setMessage(message);

		final AlertDialog dialog = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openUpApp();
			}
		}).create();


		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;

	}

	//intents

	private void openUpApp() {

		// Tries the Play Store app's market scheme first and falls back to the store web page when
		// no app can handle it.
		final String appName = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
		}
	}

	private void openHostActivity() {
		startActivity(new Intent(getActivity(), PeldevanHostActivity.class));
		finish();
	}

	private void setUpNotification() {
		// Schedules a one-shot alarm 10000 ms (about 10 seconds) after the current wall-clock time
		// that broadcasts to NotificationMessage. RTC alarms do not wake the device, so delivery
		// may wait until it is awake.
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this.getApplicationContext(), NotificationMessage.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 10000, pendingIntent);
		// Marks the reminder as scheduled so that later version checks skip the optional dialog.
		PreferenceData.setBooleanPrefs("isNotificationExpire", getActivity(), false);
	}

	//deep linking

	private void getDeepLinkData() {
		// Asks Firebase Dynamic Links for a link in the launch intent. Listeners tied to this
		// activity stop receiving results once it stops. A link that is found is stored as a
		// string in the shared PeldeVan field for other code to read.
		FirebaseDynamicLinks.getInstance()
				.getDynamicLink(getIntent())
				.addOnSuccessListener(this, pendingDynamicLinkData -> {
					// Get deep link from result (may be null if no link is found)
					Uri deepLink = null;
					if (pendingDynamicLinkData != null) {
						deepLink = pendingDynamicLinkData.getLink();
						if (deepLink != null){
							PeldeVan.deepLinkData = deepLink.toString();
						}
					}
					Debug.v(TAG, "getDynamicLink:onSuccess" + " : deepLinkURL :" + deepLink);
				})
				.addOnFailureListener(this, e -> Debug.v(TAG, "getDynamicLink:onFailure" + String.valueOf(e)));
	}

	/**
	 * Returns this activity, which is used as the Context for preferences, dialogs and web service
	 * calls.
	 */
	private MainActivity getActivity() {
		return MainActivity.this;
	}

}
