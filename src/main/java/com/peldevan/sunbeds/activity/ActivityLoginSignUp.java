/*
 * Hosts the sign-up, login and restore-password screens in one container and drives Facebook login
 * and an app version check. onCreate sets up Facebook, the views and the FCM token, then may call
 * the version service, whose reply arrives in onResponse and can raise an optional or forced
 * update dialog. Clicks call loadFragmentInContainer, which swaps the fragment, records in bundle
 * where each screen was first entered from, and updates currentFragment. The title click and the
 * Facebook callback read currentFragment to pick the next screen or the target fragment. Declining
 * an optional update schedules a reminder broadcast one day later.
 */
package com.peldevan.sunbeds.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.peldevan.R;
import com.peldevan.sunbeds.NotificationReceiver.NotificationMessage;
import com.peldevan.sunbeds.fragments.loginsignup.FragmentLoginSignUp;
import com.peldevan.sunbeds.fragments.loginsignup.FragmentRestorePassword;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.MyTypeFace;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

public class ActivityLoginSignUp extends Activity implements WebserviceWrapper.WebserviceResponse, View.OnClickListener {

    public static final String TAG = "ActivityLoginSignUp";
    /**
     * Static, so it is shared by all instances in the process; once a check reports no update it
     * stays true, and later onCreate calls skip the version request.
     */
    private static Boolean isVersionUptodate = false;
    /**
     * Request code that onActivityResult uses to tell the overlay-settings result apart from
     * results forwarded to the Facebook callback manager.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    SignInButton btnSignIn;
    static final int RC_SIGN_IN = 7;
    CallbackManager callbackManager;

    public static final int FRAGMENT_SIGNUP = 0;
    public static final int FRAGMENT_LOGIN = 1;
    public static final int FRAGMENT_RESTOREPASSWORD = 2;

    /**
     * Screen shown in the container, one of the FRAGMENT_ constants. It starts at 0, the sign-up
     * value, before any fragment is loaded, so a first title tap goes to login.
     */
    public int currentFragment;
    /**
     * Read from the launching intent's "result" extra; when true, loading the sign-up screen
     * leaves the skip button's visibility unchanged.
     */
    public boolean isResultNeeded = false;
    public MyTypeFace myTypeFace;

    /**
     * Maps a fragment tag to the screen that was current when that tag was first loaded; the
     * restore-password entry is the screen its back action returns to.
     */
    public Bundle bundle = new Bundle();
    TextView txt_login;
    Button btn_sign_up;
    private TextView tvTitle;
    private ImageView tv_skip;
    ImageView imgViewBack;
    GoogleApiClient mGoogleApiClient;
    String fbName, fbEmail, fbID, fbProfilePic;
    int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isResultNeeded = this.getIntent().getBooleanExtra("result", false);
        Log.d("tusnar", "onCreate");
        // Facebook is set up before the layout so that callbackManager exists before any result
        // reaches onActivityResult.
        initFacebook();
        setContentView(R.layout.activity_login_signup);
        initView();
        getFcmToken();
        // If notification is not expired than get check version
        if (PreferenceData.getBooleanPrefs("isNotificationExpire", getActivity(), true)) {
            // The preference defaults to true, so a first run checks. setUpNotification writes
            // false, and while it stays false no check runs here.
            if (!isVersionUptodate)
                callCheckVersion();
        }
    }

    private void getFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Debug.v(TAG, "getInstanceId failed" + task.getException());
                        return;
                    }
                    String newToken = task.getResult().getToken();
                    PreferenceData.setStringPrefs("fcmToken", getActivity(), newToken);
                });
    }

    private void initView() {
        myTypeFace = new MyTypeFace(this);
        tvTitle = findViewById(R.id.tv_title);
        tv_skip = findViewById(R.id.tv_skip);
        imgViewBack = findViewById(R.id.imgViewBack);

        tvTitle.setTypeface(myTypeFace.getSFUIText_Regular());
        tv_skip.setVisibility(View.VISIBLE);
        btn_sign_up = (Button) findViewById(R.id.btn_sign_up);
        txt_login = (TextView) findViewById(R.id.txt_login);
        btn_sign_up.setOnClickListener(this);
        txt_login.setOnClickListener(this);
        imgViewBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
    }

    private void initFacebook() {
        Log.d("tusnar", "initFacebook");
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));

        // Created here and fed from onActivityResult, it routes the login activity's result to the
        // callback registered below.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The access token is stored first, then a Graph "me" request fetches the fields
                // listed further down to fill in the profile.
                PreferenceData.setStringPrefs("prefFacebookAccessToken", ActivityLoginSignUp.this, loginResult.getAccessToken().getToken());
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Debug.e(TAG, "The response is" + response.toString());
                                try {
                                    // Missing picture or data keys throw JSONException, caught
                                    // below, which ends the callback before email is read, so no
                                    // login is sent.
                                    JSONObject pictureObj=object.getJSONObject("picture");
                                    String fbProfilePic1=pictureObj.getJSONObject("data").getString("url");
                                    ActivityLoginSignUp.this.fbProfilePic=fbProfilePic1;
                                    Debug.v("Profile Image url ",fbProfilePic1);


                                    // Email is required: without it the user sees two messages and
                                    // no login is attempted; id and name fall back to empty
                                    // strings.
                                    if (object.has("email")) {
                                        fbEmail = object.getString("email");
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_no_fb_email), Toast.LENGTH_SHORT).show();
                                        Utility.showToast(ActivityLoginSignUp.this, getResources().getString(R.string.facebook_fetchemail_error));
                                        return;
                                    }
                                    if (object.has("id")) {
                                        fbID = object.getString("id");
                                    } else {
                                        fbID = "";
                                    }
                                    if (object.has("name")) {
                                        fbName = object.getString("name");
                                    } else {
                                        fbName = "";
                                    }
                                    Debug.e(TAG, "The email is::" + fbEmail);
                                    Debug.e(TAG, "The profilePic is::" + fbProfilePic);
                                    Debug.e(TAG, "The name is::" + fbName);
                                    FragmentLoginSignUp fragmentLoginSignUp = null;
                                    Log.d("tusnar","FragmentLoginSignUp fragmentLoginSignUp = null;");
                                    // The target is the fragment under the tag matching
                                    // currentFragment. On the restore-password screen, or if the
                                    // tag is not found, it stays null and nothing is sent.
                                    if (currentFragment == FRAGMENT_LOGIN) {
                                        Log.d("tusnar", "currentFragment == FRAGMENT_LOGIN");
                                        fragmentLoginSignUp = (FragmentLoginSignUp) getFragmentManager().findFragmentByTag("fragmentLogin");
                                    } else if (currentFragment == FRAGMENT_SIGNUP) {
                                        Log.d("tusnar", "currentFragment == FRAGMENT_SIGNUP");
                                        fragmentLoginSignUp = (FragmentLoginSignUp) getFragmentManager().findFragmentByTag("fragmentSignUp");
                                    }
                                    if (fragmentLoginSignUp != null) {
                                        fragmentLoginSignUp.loginWithFb(fbEmail, "Facebook", fbName,fbProfilePic);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                Bundle parameters = new Bundle();
                // Fields requested from the Graph API; only picture, email, id and name are read
                // in the callback above.
                parameters.putString("fields", "id,name,link,birthday,picture,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Debug.e("facebook login", "cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Debug.e("facebook login", "error");
                e.printStackTrace();
            }
        });
    }

    /**
     * Logs the Base64 SHA digest of each signing certificate of "com.peldevan". Base64 flag 0 is
     * DEFAULT, which ends each line with a newline.
     */
    private void getFacebookKeyHash() {
        String packageName = "com.peldevan";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Debug.e("hash key", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Debug.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Debug.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Debug.e("exception", e.toString());
        }
    }

    public void loginWithFb() {
        // Logging out first clears any earlier session so the login flow runs again; its result
        // comes back through onActivityResult to callbackManager.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance()
                .logInWithReadPermissions(this,
                        Arrays.asList("public_profile", "user_birthday", "email"));
    }

    @Override
    public void onClick(View v) {
        // The sign-up and login views open those screens directly; the title and the back image
        // both go to handleTextClick, whose target depends on the current screen.
        switch (v.getId()) {
            case R.id.btn_sign_up:
                loadFragmentInContainer(FRAGMENT_SIGNUP);
                break;
            case R.id.txt_login:
                Log.d("tushar", "in FRAGMENT_LOGIN");
                loadFragmentInContainer(FRAGMENT_LOGIN);
                break;
            case R.id.tv_title:
            case R.id.imgViewBack:
                handleTextClick();
                break;
        }
    }

    private void loadFragmentLogin(int fragment) {
        Log.d("tushar", "in FRAGMENT_LOGIN");
        setBackStackFragmentKey("fragmentLogin");
        getFragmentManager().beginTransaction().replace(R.id.fl_container, FragmentLoginSignUp.newInstance(), "fragmentLogin").commit();
    }

    ProgressDialog pd;

    /**
     * ProgressDialog.show already displays the dialog. pd holds only the latest one, which is the
     * one hideProgressDialog dismisses.
     */
    public void showProgressDialog() {
        pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);
        pd.show();
    }

    public void hideProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Handle Tittle Click
     */
    private void handleTextClick() {
        Log.d("tushar", "currentFragment::" + currentFragment);
        // Sign-up and login toggle to each other. Restore password returns to the screen stored
        // under its key: entered from login, the stored value 1 reloads login. A missing key gives
        // getInt's default 0, which is sign-up.
        switch (currentFragment) {
            case FRAGMENT_SIGNUP:
                loadFragmentInContainer(FRAGMENT_LOGIN);
                break;
            case FRAGMENT_LOGIN:
                Log.d("tushar", "in FRAGMENT_LOGIN");
                loadFragmentInContainer(FRAGMENT_SIGNUP);
                break;
            case FRAGMENT_RESTOREPASSWORD:
                loadFragmentInContainer(bundle.getInt("fragmentRestorePassword"));
                break;
            default:
                // do nothing
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    /**
     * Records currentFragment under the key only on first use, so later loads of the same screen
     * keep the original return target. It must run before currentFragment is updated.
     */
    private void setBackStackFragmentKey(String key) {
        if (!bundle.containsKey(key)) {
            bundle.putInt(key, currentFragment);
        }
    }

    /**
     * Swaps the container to the requested screen, sets the skip and back views, then updates
     * currentFragment and the title. Any exception is caught and logged, in which case
     * currentFragment keeps its old value. An unknown value changes no fragment but is still
     * stored, and setTitle then leaves the title as it was.
     */
    public void loadFragmentInContainer(int fragment) {
        Log.d("tushar", "fragment::" + fragment);
        try {
            hideKeyboard(getActivity());
            switch (fragment) {
                case FRAGMENT_SIGNUP:
                    if (!isResultNeeded) {
                        tv_skip.setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.l_back).setVisibility(View.GONE);
                    setBackStackFragmentKey("fragmentSignUp");
                    // setFragment in container...
                    getFragmentManager().beginTransaction().replace(R.id.fl_container, FragmentLoginSignUp.newInstance(),
                            "fragmentSignUp").commit();
                    break;
                case FRAGMENT_LOGIN:
                    Log.d("tuhar", "in login activity");
                    tv_skip.setVisibility(View.VISIBLE);
                    findViewById(R.id.l_back).setVisibility(View.GONE);
                    setBackStackFragmentKey("fragmentLogin");
                    getFragmentManager().beginTransaction().replace(R.id.fl_container, FragmentLoginSignUp.newInstance(), "fragmentLogin").commit();
                    break;
                case FRAGMENT_RESTOREPASSWORD:
                    tv_skip.setVisibility(View.GONE);
                    findViewById(R.id.l_back).setVisibility(View.VISIBLE);
                    setBackStackFragmentKey("fragmentRestorePassword");
                    getFragmentManager().beginTransaction().replace(R.id.fl_container, FragmentRestorePassword.newInstance(),
                            "fragmentRestorePassword").commit();
                    break;
                default:
                    break;
            }
            Log.d("tushar", "after switch::");
            // Updated only after the switch, so setBackStackFragmentKey above saw the previous
            // screen.
            this.currentFragment = fragment;
            setTitle();
        } catch (Exception e) {
            Debug.d(TAG, "loadFragmentException" + e.toString());
        }
    }

    /**
     * Set Title
     */
    private void setTitle() {
        Log.d("tushar", "currentFragment::" + currentFragment);
        // The title names the other screen, matching handleTextClick. On sign-up it shows the
        // sign-in label and a tap loads login, and the reverse happens on login. Restore password
        // shows a back icon and label.
        switch (currentFragment) {
            case FRAGMENT_SIGNUP:
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvTitle.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_signin"));
                break;
            case FRAGMENT_LOGIN:
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvTitle.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_register"));
                break;
            case FRAGMENT_RESTOREPASSWORD:
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
                tvTitle.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_back"));
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Closes the keyboard instantly
     *
     * @param context
     */
    public void hideKeyboard(Context context) {
        // context must be an Activity, since it is cast below for its focused view. With no
        // focused view there is no window token, and the method returns.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = ((Activity) context).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The overlay result is only read back here; every other request code goes to the Facebook
        // callback manager.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {

            if (Build.VERSION.SDK_INT >= 23) {
                Settings.canDrawOverlays(ActivityLoginSignUp.this);
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void askAlertPermission() {

        // Overlay permission exists from API 23. Below that, and when it is already granted,
        // nothing is launched.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(ActivityLoginSignUp.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            }
        }

    }

    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. A recoverable error shows the Play Services resolution
        // dialog with request code 9000; otherwise the activity finishes.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Debug.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /** Call For Checking Version
     */


    private void callCheckVersion() {
        Log.d("tushar", "callCheckVersion");
        // When offline an alert is shown and no request goes out. The installed versionCode is
        // sent as a string, and the reply comes back through onResponse under API_CHECKVERSION.
        if (Utility.isConnected(getActivity())) {
            try {
                Attribute attribute = new Attribute();
                attribute.setApp_type("CA");
                attribute.setVersion(String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CHECKVERSION);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }


    @Override
    public void onResponse(int requestCode, Object result, Exception error) {
        // Only the version check is handled; other request codes are ignored.
        switch (requestCode) {
            case WebConstants.API_CHECKVERSION:
                try {
                    onResponseCheckVersion(result, error);
                } catch (Exception e) {
                    Debug.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
        }
    }


    private void onResponseCheckVersion(Object result, Exception error) {
        try {
            if (result != null) {
                MessageArrayResponseHandler responseHandler = (MessageArrayResponseHandler) result;
                // Acts only when both error fields are empty. The user message is compared,
                // ignoring case, with localized strings to tell an update from none, and the first
                // message element's is_force_update value picks the dialog.
                if (responseHandler.getDev_error().equals("") && responseHandler.getUsrError().equals("")) {

                    if (responseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available")) ||
                            responseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available1"))) {
                        if (((MessageArray) responseHandler.getMessage().get(0)).getIs_force_update().equalsIgnoreCase("no")) {
                            isVersionUptodate = false;
                            // An optional update is offered only while isNotificationExpire is
                            // true, so once a decline has scheduled the reminder it is not shown
                            // here again.
                            if (!isFinishing() && PreferenceData.getBooleanPrefs("isNotificationExpire", this, true)) {
                                alertUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                            }
                        } else if (((MessageArray) responseHandler.getMessage().get(0)).getIs_force_update().equalsIgnoreCase("yes")) {
                            // A forced update is shown regardless of that preference.
                            if (!isFinishing()) {
                                alertForceUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                            }
                        }
                    } else if (responseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_update_available"))) {
                        // Marks the process as up to date so later onCreate calls skip the
                        // request, and clears showNotification.
                        isVersionUptodate = true;
                        PreferenceData.setBooleanPrefs("showNotification", this, false);
                    }
                }
            } else {
                // A null result means the call failed, and error is logged.
                Debug.e(TAG, "onResponseCheckVersion api Exception : " + error.toString());
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseCheckVersion Exception : " + e.toString());
        }
    }

    /**
     * Alert dialog on app update
     *
     * @param title
     * @param message
     * @return
     */
    public AlertDialog alertUpdate(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (title != null)
            alertDialogBuilder.setTitle(title);
        if (message != null)
            alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(),
                "str_update_now"), null);
        alertDialogBuilder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(),
                "str_update_later"), null);

        final AlertDialog mAlertDialog = alertDialogBuilder.create();
        // Click listeners are attached once the dialog shows, replacing the null builder
        // listeners, so a tap no longer dismisses it by default. Update now opens the store and
        // leaves the dialog up; Later schedules the reminder and dismisses it.
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUpApp();
                    }
                });
                mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setUpNotification();
                        mAlertDialog.dismiss();
                    }
                });

            }
        });

        // Neither back nor an outside tap closes it, so one of the buttons must be used.
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        return mAlertDialog;
    }


    /**
     * Works like alertUpdate but with only the update button, so the dialog, which can't be
     * cancelled, stays up over the activity while the user goes to the store.
     */
    public AlertDialog alertForceUpdate(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        if (title != null)
            alertDialogBuilder.setTitle(title);
        if (message != null)
            alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(),
                "str_update_now"), null);

        final AlertDialog mAlertDialog = alertDialogBuilder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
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
     * Open Play Store to install the app
     */
    private void openUpApp() {
        final String appPackageName = getPackageName();
        try {


            // The market: scheme opens the Play Store app; when no activity handles it, the web
            // store page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }




    /**
     * Sets showNotification and schedules a one-shot broadcast to NotificationMessage one day
     * later (24*60*60*1000 = 86,400,000 ms, which fits in an int). It uses wall-clock RTC, which
     * does not wake the device. It then sets isNotificationExpire to false, so onCreate and
     * onResponseCheckVersion skip the version prompt.
     */
    private void setUpNotification() {
        if (!isFinishing()) {
            PreferenceData.setBooleanPrefs("showNotification", getActivity(), true);
            AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(getApplicationContext(), NotificationMessage.class);
            alarmMgr.set(AlarmManager.RTC, System.currentTimeMillis() + 24*60*60*1000, PendingIntent.getBroadcast(getActivity(),
                    0,alarmIntent,0));
            PreferenceData.setBooleanPrefs("isNotificationExpire", getActivity(), false);

        }
    }

    public void onSkipClick(View view){
        // A guest session is marked by storing "guest" as the authentication token before opening
        // the host activity.
        PreferenceData.setStringPrefs("prefAuthenticationToken", getActivity(), "guest");
        openPeldevanHostActivity();
    }

    private void openPeldevanHostActivity() {
        startActivity(new Intent(getActivity(), PeldevanHostActivity.class));
        // finish removes this screen, so back from the host activity does not return here.
        finish();
    }

    /**
     * Returns this activity, so helpers that take a Context or an Activity get the activity
     * itself.
     */
    public Activity getActivity(){
        return this;
    }
}
