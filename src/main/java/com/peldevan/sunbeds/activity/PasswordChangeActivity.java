/*
 * Screen where a signed-in user changes their password: three fields are checked locally, then the
 * old and new values, the stored auth token and the email go to the update-password web call. Both
 * that call and a version check started during setup answer through onResponse, which picks the
 * handler by request code. After a successful update, the is_test and is_sha1 flags from the first
 * message are stored, and the screen moves on to phone verification or the host screen, carrying
 * the resultNeeded extra. The version check may show an optional or a forced update dialog;
 * choosing later schedules a notification a day ahead and clears isNotificationExpire, so setup
 * skips the check from then on.
 */
package com.peldevan.sunbeds.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldevan.R;
import com.peldevan.sunbeds.NotificationReceiver.NotificationMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.MyTypeFace;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Implements WebserviceResponse so WebserviceWrapper can hand results back here; the password
 * request and the version request share this single callback.
 */
public class PasswordChangeActivity extends AppCompatActivity implements
        WebserviceWrapper.WebserviceResponse {

    /**
     * Prefix for Debug log lines, taken from the canonical class name.
     */
    private static final String TAG = PasswordChangeActivity.class.getCanonicalName();
    /**
     * btn_change_password_ok is a TextView that acts as the submit button through its click
     * listener.
     */
    private TextView tvTitle, tv_below_title, btn_change_password_ok;
    private InputValidator inputValidator;
    private MyTypeFace myTypeFace;
    private EditText et_old_password, et_new_password, et_conf_new_password;
    /**
     * isVersionUptodate starts false so the first setup runs the version check, and only a
     * no-update reply sets it true; isResultNeeded comes from the launching intent and decides
     * whether success just finishes or opens the host screen.
     */
    private boolean isVersionUptodate=false,isResultNeeded=false;
    /**
     * Loading dialog for the password request; each showProgressDialog call replaces it.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);

        // Defaults to false when the launching intent has no resultNeeded extra.
        isResultNeeded = getIntent().getBooleanExtra("resultNeeded",false);

        // Must run after setContentView, because it looks up views by id in that layout.
        initComponents();

    }

    /**
     * function for Process Dialog
     */
    public void showProgressDialog() {
        // Indeterminate dialog with an empty title and the loading text fetched by key.
        pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);
        pd.show();
    }

    public void hideProgressDialog() {
        // pd stays null until showProgressDialog has run at least once.
        if (pd != null) {
            pd.dismiss();
        }
    }

    private  void  initComponents(){
        myTypeFace = new MyTypeFace(this);
        inputValidator = new InputValidator(this);

        tvTitle = (TextView) findViewById(R.id.tv_companytitle);
        tv_below_title = (TextView) findViewById(R.id.tv_below_title_change_password);
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_conf_new_password = (EditText) findViewById(R.id.et_conf_new_password);

        btn_change_password_ok = (TextView) findViewById(R.id.btn_change_password_ok);

        // Visible texts and hints come from LanguageFetcher by key, not from string resources.
        tvTitle.setText(LanguageFetcher.getStringFromNetwork(this, "str_company"));
        tv_below_title.setText(LanguageFetcher.getStringFromNetwork(this, "change_password_forcefully"));

        et_old_password.setHint(LanguageFetcher.getStringFromNetwork(this, "str_old_password"));
        et_new_password.setHint(LanguageFetcher.getStringFromNetwork(this, "str_new_password"));
        et_conf_new_password.setHint(LanguageFetcher.getStringFromNetwork(this, "str_confirm_new_password"));

        btn_change_password_ok.setText(LanguageFetcher.getStringFromNetwork(this, "str_change_password"));

        tvTitle.setTypeface(myTypeFace.getSFUIDisplay_Bold());
        et_old_password.setTypeface(myTypeFace.getSFUIText_Regular());
        et_new_password.setTypeface(myTypeFace.getSFUIText_Regular());
        et_conf_new_password.setTypeface(myTypeFace.getSFUIText_Regular());

        btn_change_password_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three field checks are joined with &&, so a failing field stops the later
                // ones from being checked; the match test runs only once all three pass.
                if (isOldPasswordValid() &&
                        isNewPasswordValid() && isConfirmPasswordValid()) {
                    if (isNewPasswordMatched()) {
                        callPasswordUpdate();
                    } else {
                        // A mismatch is reported on the confirm field, not on the new-password
                        // field.
                        setError(et_conf_new_password, LanguageFetcher.getStringFromNetwork(getActivity(), "error_password_doesnt_matched"));
                    }
                }
            }
        });

        // The version check runs only while isNotificationExpire is true (true when unset) and no
        // earlier reply has marked the app up to date.
        if (PreferenceData.getBooleanPrefs("isNotificationExpire", getActivity(), true)) {
            if (!isVersionUptodate) {
                callCheckVersion();
            }
        }
    }

    private void callPasswordUpdate() {

        // When offline, the alert is shown and no request is sent.
        if (Utility.isConnected(PasswordChangeActivity.this)) {
            try {

                // Shown before the request starts; handleUpdatePasswordResponse hides it once the
                // reply arrives.
                showProgressDialog();

                Attribute attribute = new Attribute();
                // Both passwords are trimmed, matching the trimmed comparison in
                // isNewPasswordMatched.
                attribute.setOldPassword(et_old_password.getText().toString().trim());
                attribute.setNewPassword(et_new_password.getText().toString().trim());
                // The token is read without a default, while the email falls back to an empty
                // string.
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", this));
                attribute.setEmail(PreferenceData.getStringPrefs("user_email", this,""));

                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(this, attribute, this);
                // The request code API_UPDATEPASSWORD is the value onResponse switches on to route
                // the reply.
                webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_UPDATEPASSWORD);

            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(PasswordChangeActivity.this);
        }
    }

    private boolean isOldPasswordValid() {
        // Non-short-circuit & runs both checks even when the first fails, so each validator gets a
        // chance to mark the field.
        return inputValidator.validateStringPresence(et_old_password) &
                inputValidator.validatePasswordLength(et_old_password);
    }

    private boolean isNewPasswordValid() {
        return inputValidator.validateStringPresence(et_new_password) &
                inputValidator.validatePasswordLength(et_new_password);
    }

    private boolean isConfirmPasswordValid() {
        return inputValidator.validateStringPresence(et_conf_new_password) &
                inputValidator.validatePasswordLength(et_conf_new_password);
    }

    private boolean isNewPasswordMatched() {
        // Trimmed, case-sensitive comparison: " Abc1 " matches "Abc1", but "abc1" does not.
        if (et_new_password.getText().toString().trim().equals(et_conf_new_password.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * From API 11 the message is set as plain text; on older versions it is wrapped in black font
     * HTML.
     */
    public static void setError(EditText editText, String errorMessage) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            editText.setError(errorMessage);
        } else {
            editText.setError(Html.fromHtml("<font color='black'>" + errorMessage + "</font>"));
        }
    }

    @Override
    public void onResponse(int requestCode, Object result, Exception exception) {
        // Request codes other than these two are ignored.
        switch (requestCode) {
            case WebConstants.API_UPDATEPASSWORD:
                handleUpdatePasswordResponse(result, exception);
                break;
            case WebConstants.API_CHECKVERSION:
                onResponseCheckVersion(result, exception);
                break;
        }
    }

    private void handleUpdatePasswordResponse(Object result, Exception exception) {
        try {
            // A null result means the call failed, and the exception passed alongside is logged.
            if (result != null) {
                MessageArrayResponseHandler responseHandler = (MessageArrayResponseHandler) result;
                // A non-empty user error takes priority over a developer error, so at most one
                // toast is shown.
                if (!(responseHandler.getUsrError().equals("")) || (!(responseHandler.getDev_error().equals("")))) {
                    if (!responseHandler.getUsrError().equals("")) {
                        Utility.showToast(this, responseHandler.getUsrError());
                    } else if (!responseHandler.getDev_error().equals("")) {
                        Utility.showToast(this, responseHandler.getDev_error());
                    }
                } else {
                    // Success path: log the message count, store the flags and route onward, then
                    // toast the server's user message.
                    Debug.d(TAG, "size of message=" + responseHandler.getMessage().size());

                    setUserPrefData(responseHandler);
                    Utility.showToast(this, responseHandler.getUsrMsg());
                }

            } else {
                Debug.e(TAG, "onResponseLogin api Exception : " + exception.toString());
                Utility.showToast(this, LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"));
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseSearchy Exception : " + e.toString());
            Utility.showToast(this, LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"));
        }

        // Runs after every path through the try, so the loading dialog closes on success and on
        // failure.
        hideProgressDialog();
    }

    private void setUserPrefData(MessageArrayResponseHandler responseHandler) {
        // Reads the first message entry; "1" in any case stores "1", and anything else, null
        // included, stores "0".
        if (responseHandler.getMessage().get(0).getIs_test() != null && responseHandler.getMessage().get(0).getIs_test().equalsIgnoreCase("1")) {
            PreferenceData.setStringPrefs("is_test", this, "1");
        } else {
            PreferenceData.setStringPrefs("is_test", this, "0");
        }

        // A missing is_sha1 value counts as "1"
        if (responseHandler.getMessage().get(0).getIs_sha1() != null && !responseHandler.getMessage().get(0).getIs_sha1().equalsIgnoreCase("1")) {
            // Only an explicit value other than "1" stores "0", e.g. "0" or "no".
            PreferenceData.setStringPrefs("is_sha1", this, "0");
        } else {
            PreferenceData.setStringPrefs("is_sha1", this, "1");
        }

        // Verification opens when is_verified is "0" (or unset) and skip_verification is 0, or
        // whenever country_code is empty or unset; e.g. is_verified "1" with no country code still
        // goes to verification.
        if ((PreferenceData.getStringPrefs("is_verified", this, "0").equalsIgnoreCase("0")
                && (PreferenceData.getIntPrefs("skip_verification", getActivity(), 0) == 0)) ||
                (PreferenceData.getStringPrefs("country_code", getActivity(), "").equalsIgnoreCase(""))) {
            openMobileVerificationActivity();
        } else {
            Utility.showToast(this, responseHandler.getUsrMsg());
            openPeldevanHostActivity();
        }
    }

    private void openMobileVerificationActivity() {
        Intent intent = new Intent(this, PhoneVerificationActivity.class);
        // Passes resultNeeded on so the verification screen gets the same choice, and flags that
        // it came from login.
        intent.putExtra("resultNeeded", isResultNeeded);
        intent.putExtra("fromLogin", true);
        startActivity(intent);

        // Finishing removes this screen, so back does not return to the password form.
        finish();
    }



    private void openPeldevanHostActivity() {
        // When the caller expects a result, finishing alone returns control to it.
        if(isResultNeeded){
            finish();
        }
        else {
            Intent intent = new Intent(this, PeldevanHostActivity.class);
            startActivity(intent);

            finish();
        }

    }

    // Check the current version code against the server
    private void callCheckVersion() {
        if (Utility.isConnected(getActivity())){
            try {
                Attribute attribute = new Attribute();
                // Sends app type "CA" and the installed versionCode as a string.
                attribute.setApp_type("CA");
                // getPackageInfo can throw NameNotFoundException, which the catch below logs.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String ver = String.valueOf(pInfo.versionCode);
                attribute.setVersion(ver);

                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
                webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_CHECKVERSION);

            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        }
        else {
            // When offline, this alert appears at startup even before the user submits anything.
            Utility.alertOffline(getActivity());
        }
    }

    private void onResponseCheckVersion(Object result, Exception exception) {
        try {
            if (result != null) {
                MessageArrayResponseHandler responseHandler = (MessageArrayResponseHandler) result;

                // Acts only when both error strings are empty; otherwise the reply is dropped
                // silently.
                if (responseHandler.getDev_error().equals("") && responseHandler.getUsrError().equals("")) {
                    // The update decision compares the server's user message, ignoring case, with
                    // the localized msg_update_available and msg_update_available1 texts.
                    if (responseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available"))
                            || responseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available1"))) {
                        // "no" gives the optional dialog, "yes" the forced one; any other value
                        // shows nothing.
                        if (responseHandler.getMessage().get(0).getIs_force_update().equalsIgnoreCase("no")) {
                            isVersionUptodate = false;
                            // Skips the dialog when the activity is already finishing.
                            if (!isFinishing()) {
                                // The optional dialog is shown only if no reminder has been
                                // scheduled yet.
                                if (PreferenceData.getBooleanPrefs("isNotificationExpire", getActivity(), true)) {
                                    alertUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"),
                                            LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                                }
                            }
                        } else if (responseHandler.getMessage().get(0).getIs_force_update().equalsIgnoreCase("yes")) {
                            if (!isFinishing()) {
                                alertForceUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"),
                                        LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                            }
                        }

                    } else if (responseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_update_available"))) {
                        // No update: mark the app up to date and turn off the pending update
                        // notification flag.
                        isVersionUptodate = true;
                        PreferenceData.setBooleanPrefs("showNotification", this, false);
                    }
                }

            } else {
                // Version-check failures are only logged; no toast is shown, unlike the password
                // path.
                Debug.e(TAG, "onResponseCheckVersion api Exception : " + exception.toString());
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseCheckVersion Exception : " + e.toString());
        }
    }

    /**
     * Buttons are created with null listeners and get their real ones in onShow, so tapping
     * "update now" leaves the dialog open while "later" schedules the reminder and then dismisses
     * it.
     */
    public AlertDialog alertUpdate(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog mAlertDialog;

        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);

        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), null);
        builder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_later"), null);

        mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns the buttons only after the dialog is shown, which is why the
                // listeners are set in onShow.
                Button b = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openUpApp();

                    }
                });

                Button c = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                c.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        setUpNotification();
                        mAlertDialog.dismiss();
                    }
                });

            }
        });

        // Back and outside taps cannot close it, so the user must pick one of the buttons.
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Same set-up as alertUpdate but with only the positive button; it cannot be cancelled, so it
     * stays on screen while the app is in use.
     */
    public AlertDialog alertForceUpdate(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog mAlertDialog;

        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);

        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), null);
        mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button b = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openUpApp();

                    }
                });

            }
        });

        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Tries the market: scheme first; if nothing handles it, ActivityNotFoundException leads to
     * the web store page for the same package.
     */
    private void openUpApp() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void setUpNotification() {
        // Does nothing when the activity is finishing.
        if (!(isFinishing())) {
            PreferenceData.setBooleanPrefs("showNotification", getActivity(), true);

            // 1000 × 60 × 60 × 24 × 1 = 86,400,000 ms, i.e. one day.
            long spacing = 1000l * 60l * 60l * 24l * 1l; // 24 hours from now

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent myIntent = new Intent(getApplicationContext(), NotificationMessage.class);
            // Broadcast to NotificationMessage with request code 0 and no flags.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, myIntent, 0);
            // RTC uses wall-clock time and does not wake the device; the alarm fires when it is
            // next awake.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + spacing, pendingIntent);
            // Clearing this makes later setups skip the version check and the optional update
            // dialog.
            PreferenceData.setBooleanPrefs("isNotificationExpire", getActivity(), false);
        }

    }

    /**
     * Returns this activity as a Context; callers use it wherever a Context is needed.
     */
    private Context getActivity() {
        return this;
    }
}
