/*
 * Runs a phone-number verification screen. The user picks a country from a list read from a
 * bundled JSON asset, enters a number and requests a code from the web service. The code is typed
 * into six single-digit boxes and sent back for checking. Web calls go through WebserviceWrapper,
 * and replies come back to onResponse, which switches on an API id to update the layout, start a
 * resend countdown, save the returned user to preferences or handle a version check. Two intent
 * extras, resultNeeded and fromLogin, decide where the back arrow leads and whether success or
 * skip just returns RESULT_OK or opens PeldevanHostActivity. onCreate may also run an app-version
 * check whose dialogs can open the store page or schedule a one-day reminder alarm.
 */
package com.peldevan.sunbeds.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.peldevan.R;
import com.peldevan.sunbeds.NotificationReceiver.NotificationMessage;
import com.peldevan.sunbeds.customview.CustomEditTextPasscode;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.MyTypeFace;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.CountryModel;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Implements the click listener for the screen's clickable views, the web reply callback and the
 * GoogleApiClient callbacks. The countdown timer and progress dialog live in fields so that later
 * calls can cancel or dismiss the same instance.
 */
@SuppressWarnings("ALL")
public class
PhoneVerificationActivity extends AppCompatActivity implements View.OnClickListener, WebserviceWrapper.WebserviceResponse, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ImageView iv_back;
    private TextView txt_description, txtMessage, txtNumber;
    private EditText edit_country_code, edit_phone_number;
    private Button btn_otp_next, btn_resend, btn_next, btn_skip;
    private ConstraintLayout l_verify;
    private LinearLayout l_send_otp;
    private RelativeLayout ll_main;
    private TextView tv_timer;
    private MyTypeFace myTypeFace;
    private CustomEditTextPasscode etCode1;
    private CustomEditTextPasscode etCode2;
    private CustomEditTextPasscode etCode3;
    private CustomEditTextPasscode etCode4;
    private CustomEditTextPasscode etCode5;
    private CustomEditTextPasscode etCode6;
    /**
     * Filled once in onCreate from the country asset. It stays null if the asset text cannot be
     * parsed, which the country-code click checks before opening the picker. The picker's filter
     * always searches this full list.
     */
    List<CountryModel> country_list;
    CustomAdapter adapter;
    /**
     * Sent as the country with both API calls. It starts paired with the code prefilled at the end
     * of onCreate, and a pick in the picker replaces both together.
     */
    String country_name = "Greece";
    /**
     * Starts false on every creation, so onCreate's version check depends only on the
     * isNotificationExpire preference. It is set true when the server reports that no update
     * exists.
     */
    private boolean isVersionUptodate = false;
    /**
     * Read from the resultNeeded extra. Together with isFromLogin it decides the skip button's
     * visibility, the back arrow's target and whether success returns a result or opens
     * PeldevanHostActivity.
     */
    private boolean isResultNeeded = false;
    private int RESOLVE_HINT = 2;

    private static final String TAG = PhoneVerificationActivity.class.getCanonicalName();
    /**
     * Resend countdown. It is kept so that a new countdown can cancel the running one and
     * onDestroy can stop it.
     */
    CountDownTimer timer;
    /**
     * Replaced by each showProgressDialog call, so hideProgressDialog dismisses only the latest
     * dialog.
     */
    ProgressDialog pd;
    private ImageView imgBack;
    private boolean isFromLogin;


    /**
     * Number of the first active SIM subscription, read once the phone-state permission is
     * granted. Here it is only written to the log in onResponse.
     */
    String strNumberGet;
    private static final int PERMISSION_REQUEST_CODE = 1;
    String wantPermission = Manifest.permission.READ_PHONE_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initview binds edit_country_code, which the prefill at the end of this
        // method needs. The permission request is asynchronous, so on a first launch the SIM
        // number is read later in onRequestPermissionsResult.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        Intent i = getIntent();
        isResultNeeded = i.getBooleanExtra("resultNeeded", false);
        isFromLogin=getIntent().getBooleanExtra("fromLogin", false);
        myTypeFace = new MyTypeFace(PhoneVerificationActivity.this);

        if (!checkPermission(wantPermission)) {
            requestPermission(wantPermission);
        } else {
            getPhoneNumber();
        }

        initview();

        // The version check runs only while the isNotificationExpire preference is true, which is
        // its default. Choosing Later in the optional update dialog sets it false through
        // setUpNotification.
        if (PreferenceData.getBooleanPrefs("isNotificationExpire", getActivity(), true)) {
            if (!isVersionUptodate) {
                callCheckVersion();
            }
        }
        try {
            // If the constructor throws, country_list stays null. If the countries array is
            // missing, country_list stays empty.
            JSONObject jsonObject = new JSONObject(readJSONFromAsset());
            country_list = new ArrayList<CountryModel>();
            // Expects a top-level countries array of objects that carry code and name. optString
            // gives an empty string for a missing key instead of failing.
            JSONArray jsonArray = jsonObject.getJSONArray("countries");
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(a);
                CountryModel countryModel = new CountryModel();
                countryModel.setCode(jsonObject2.optString("code"));
                countryModel.setName(jsonObject2.optString("name"));
                country_list.add(countryModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Prefills the dialling code that goes with the initial country_name, so the two match
        // before any pick.
        edit_country_code.setText("+30");

    }

    /**
     * Reads the number of the first entry in the active subscription list on API 23 and above. On
     * older versions, or when the list is empty or null, strNumberGet stays null.
     */
    private void getPhoneNumber() {

        SubscriptionManager subscriptionManager;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            subscriptionManager = SubscriptionManager.from(getApplicationContext());
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            // the list is null when no SIM is active
            if (subscriptionInfoList == null) {
                return;
            }
            Log.d("devtag", "subscription " + subscriptionInfoList.size());
            if (subscriptionInfoList.size() > 0) {
                SubscriptionInfo subscriptionInfo = subscriptionInfoList.get(0);
                strNumberGet = subscriptionInfo.getNumber();
            }
        }
    }

    /**
     * Shows an explanatory toast only when the system reports that the user has already declined
     * once, and asks in every case. The answer arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_CODE.
     */
    private void requestPermission(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            Toast.makeText(PhoneVerificationActivity.this, "Phone state permission allows us to get phone number. Please allow it for additional functionality.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults can be empty when the request is interrupted, hence the length
                // check before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPhoneNumber();
                } else {
                    Toast.makeText(PhoneVerificationActivity.this, "Permission Denied. We can't get phone number.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Runtime permissions exist from API 23. Below that, install-time grants apply, so true is
     * returned without asking.
     */
    private boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Binds the views and routes clicks on the back arrows, buttons, code field and main layout to
     * onClick. The skip button is hidden only when a result is needed and the screen was not
     * opened from login.
     */
    private void initview() {
        iv_back = findViewById(R.id.iv_back);
        txt_description = findViewById(R.id.txt_description);
        txtMessage = findViewById(R.id.txtMessage);
        txtNumber = findViewById(R.id.txtNumber);
        l_send_otp = findViewById(R.id.l_send_otp);
        l_verify = findViewById(R.id.l_verify);

        ll_main = findViewById(R.id.ll_main);
        imgBack = findViewById(R.id.imgBack);
        edit_country_code = findViewById(R.id.edit_country_code);
        edit_phone_number = findViewById(R.id.edit_phone_number);
        btn_otp_next = findViewById(R.id.btn_otp_next);
        btn_resend = findViewById(R.id.btn_resend);
        btn_next = findViewById(R.id.btn_next);
        btn_skip = findViewById(R.id.btn_skip);
        tv_timer = findViewById(R.id.tv_timer);
        etCode1 = (CustomEditTextPasscode) findViewById(R.id.etCode1);
        etCode2 = (CustomEditTextPasscode) findViewById(R.id.etCode2);
        etCode3 = (CustomEditTextPasscode) findViewById(R.id.etCode3);
        etCode4 = (CustomEditTextPasscode) findViewById(R.id.etCode4);
        etCode5 = (CustomEditTextPasscode) findViewById(R.id.etCode5);
        etCode6 = (CustomEditTextPasscode) findViewById(R.id.etCode6);
        btn_skip.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(this);
        edit_country_code.setOnClickListener(this);
        btn_otp_next.setOnClickListener(this);
        btn_resend.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        ll_main.setOnClickListener(this);
        imgBack.setOnClickListener(this);


        if (!isFromLogin && isResultNeeded) {
            btn_skip.setVisibility(View.GONE);
        } else {
            btn_skip.setVisibility(View.VISIBLE);

        }


        // use one by one when we want to enter number one by one like ATM
        initTextWatcher();
        // Two input paths drive the same six boxes. Text watchers react to content changes, and
        // key listeners react to key events that change no text, such as delete in an empty box.
        keyClickEvent();

    }

    /**
     * Only one code box is meant to be enabled at a time. initTextWatcher re-enables the first box
     * right after this call so that typing starts there.
     */
    private void disableInput() {
        etCode1.setEnabled(false);
        etCode2.setEnabled(false);
        etCode3.setEnabled(false);
        etCode4.setEnabled(false);
        etCode5.setEnabled(false);
        etCode6.setEnabled(false);

    }

    /**
     * Each watcher acts only in afterTextChanged. A box that becomes non-empty moves focus forward
     * through next, and a box that is emptied moves it back through previous. Example: typing 4 in
     * box 3 runs next(etCode3), which enables and focuses box 4 and disables box 3. The first box
     * has nothing before it, so its watcher only advances.
     */
    private void initTextWatcher() {

        disableInput();
        etCode1.setEnabled(true);
        etCode1.requestFocus();
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String value = editable.toString();
                if (value != null && !value.isEmpty()) {
                    next(etCode1);
                }

            }
        };


        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();

                if (value != null) {
                    if (!value.isEmpty()) {
                        next(etCode2);
                    } else if (value.isEmpty()) {
                        previous(etCode2);
                    }
                }

            }
        };
        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                if (value != null) {

                    if (!value.isEmpty()) {
                        next(etCode3);
                    } else if (value.isEmpty()) {
                        previous(etCode3);
                    }
                }

            }
        };
        TextWatcher textWatcher4 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                if (value != null) {
                    if (!value.isEmpty()) {
                        next(etCode4);
                    } else if (value.isEmpty()) {
                        previous(etCode4);
                    }
                }

            }
        };
        TextWatcher textWatcher5 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                if (value != null) {
                    if (!value.isEmpty()) {
                        next(etCode5);
                    } else if (value.isEmpty()) {
                        previous(etCode5);
                    }
                }

            }
        };
        TextWatcher textWatcher6 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // The last box has no next box, so its watcher only steps back. The full code is
                // read by getEnteredCode when btn_next is pressed.
                if (value != null && value.isEmpty()) {
                    previous(etCode6);
                }

            }
        };

        // Every box gets its own watcher, because next and previous choose their move from the
        // view id of the box passed in.
        etCode1.addTextChangedListener(textWatcher1);
        etCode2.addTextChangedListener(textWatcher2);
        etCode3.addTextChangedListener(textWatcher3);
        etCode4.addTextChangedListener(textWatcher4);
        etCode5.addTextChangedListener(textWatcher5);
        etCode6.addTextChangedListener(textWatcher6);

    }

    private boolean isDeleteClicked = false;

    /**
     * Steps back one box: enables and focuses the box before editText, then disables editText so
     * it takes no more input. The first box has no predecessor and is left alone, and any other id
     * falls to default and changes nothing.
     */
    private void previous(EditText editText) {
        isDeleteClicked = false;
        switch (editText.getId()) {
            case R.id.etCode1:
                break;
            case R.id.etCode2:
                etCode1.setEnabled(true);
                etCode1.requestFocus();
                etCode2.setEnabled(false);
                break;
            case R.id.etCode3:
                etCode2.setEnabled(true);
                etCode2.requestFocus();
                etCode3.setEnabled(false);
                break;
            case R.id.etCode4:
                etCode3.setEnabled(true);
                etCode3.requestFocus();
                etCode4.setEnabled(false);
                break;
            case R.id.etCode5:
                etCode4.setEnabled(true);
                etCode4.requestFocus();
                etCode5.setEnabled(false);
                break;
            case R.id.etCode6:
                etCode5.setEnabled(true);
                etCode5.requestFocus();
                etCode6.setEnabled(false);
                break;
            default:

                break;
        }
    }

    /**
     * Steps forward one box: enables and focuses the box after editText and disables editText. The
     * last box stays enabled so it can still be corrected or cleared.
     */
    private void next(EditText editText) {
        isDeleteClicked = true;
        switch (editText.getId()) {
            case R.id.etCode1:
                etCode2.setEnabled(true);
                etCode2.requestFocus();
                etCode1.setEnabled(false);
                break;
            case R.id.etCode2:
                etCode3.setEnabled(true);
                etCode3.requestFocus();
                etCode2.setEnabled(false);
                break;
            case R.id.etCode3:
                etCode4.setEnabled(true);
                etCode4.requestFocus();
                etCode3.setEnabled(false);
                break;
            case R.id.etCode4:
                etCode5.setEnabled(true);
                etCode5.requestFocus();
                etCode4.setEnabled(false);
                break;
            case R.id.etCode5:
                etCode6.setEnabled(true);
                etCode6.requestFocus();
                etCode5.setEnabled(false);
                break;
            case R.id.etCode6:

                break;
            default:

                break;
        }
    }

    /**
     * One listener serves all six boxes. Delete is handled on key down and digits on key up.
     * Returning false lets the box still process the key itself, so these handlers run alongside
     * the text watchers.
     */
    private void keyClickEvent() {
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //action down
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    keyClickEvent((EditText) v, event);
                }//action release
                else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)) {
                    keyClickEvent((EditText) v, event);
                }

                return false;
            }

        };

        etCode1.setOnKeyListener(onKeyListener);
        etCode2.setOnKeyListener(onKeyListener);
        etCode3.setOnKeyListener(onKeyListener);
        etCode4.setOnKeyListener(onKeyListener);
        etCode5.setOnKeyListener(onKeyListener);
        etCode6.setOnKeyListener(onKeyListener);


    }

    /**
     * A delete-type key matters only when the box is already empty, because then no text changes
     * and the watchers never fire, so previous moves focus back. A digit is passed on only when
     * the box already holds something.
     */
    private void keyClickEvent(EditText editText, KeyEvent keyCode) {
        switch (keyCode.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CLEAR:
            case KeyEvent.KEYCODE_DEL:
            case KeyEvent.KEYCODE_FORWARD_DEL:
                if (editText.getText().toString().isEmpty()) {
                    previous(editText);
                }
                break;

            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                if (!editText.getText().toString().isEmpty()) {
                    numericKeyPressed(editText, keyCode);
                }
                break;


        }
    }

    /**
     * Replaces the box's content with the pressed digit, so a full box takes the newest digit
     * instead of growing. Example: box 2 holds 7 and 3 is pressed; the text becomes 3,
     * afterTextChanged sees non-empty text, and next moves focus to box 3.
     */
    private void numericKeyPressed(EditText editText, KeyEvent keyCode) {
        switch (keyCode.getKeyCode()) {

            case KeyEvent.KEYCODE_0:
                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("0");
                }
                break;

            case KeyEvent.KEYCODE_1:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("1");
                }
                break;

            case KeyEvent.KEYCODE_2:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("2");
                }
                break;

            case KeyEvent.KEYCODE_3:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("3");
                }
                break;

            case KeyEvent.KEYCODE_4:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("4");
                }
                break;
            case KeyEvent.KEYCODE_5:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("5");
                }
                break;
            case KeyEvent.KEYCODE_6:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("6");
                }
                break;
            case KeyEvent.KEYCODE_7:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("7");
                }
                break;
            case KeyEvent.KEYCODE_8:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("8");
                }

                break;
            case KeyEvent.KEYCODE_9:

                if (!editText.getText().toString().isEmpty()) {
                    editText.setText("9");
                }

                break;

        }
    }

    /**
     * Reads the whole asset named country into one UTF-8 string, sizing the buffer from
     * available() and doing a single read. Returns null when the asset cannot be opened or read,
     * and onCreate passes the result straight to the JSONObject constructor.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("country");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Uses a localized loading text from LanguageFetcher. Any exception while creating or showing
     * the dialog is ignored, so the request still goes out without a visible spinner.
     */
    public void showProgressDialog() {
        try {
            pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);
            pd.show();
        } catch (Exception exception) {


        }
    }

    /**
     * Does nothing before the first showProgressDialog. The send, verify and default branches of
     * onResponse end here so that the spinner closes whatever the reply.
     */
    public void hideProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Builds the send-code request from the current form: the country code without its plus sign
     * (+30 becomes 30), the chosen country name, the typed number, and the stored user id and
     * token. isForResend adds is_resend set to 1; a first send leaves it unset. When offline, only
     * the offline alert shows.
     */
    void callSendOTPApi(boolean isForResend) {
        if (Utility.isConnected(PhoneVerificationActivity.this)) {
            try {
                showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setCountry_code(edit_country_code.getText().toString().replace("+", ""));
                attribute.setCountry(country_name);
                attribute.setPhone(edit_phone_number.getText().toString());
                attribute.setUser_id(PreferenceData.getStringPrefs("prefUserId", getActivity()));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", PhoneVerificationActivity.this));
                if (isForResend) {
                    attribute.setIs_resend("1");
                }
                // The activity is passed as the response listener, so the reply comes back through
                // onResponse.
                new WebserviceWrapper(PhoneVerificationActivity.this, attribute, PhoneVerificationActivity.this).new WebserviceCaller().execute(WebConstants.API_SEND_CONFIRM_CODE);
            } catch (Exception exception) {
                Debug.i(TAG + "Error:::", exception.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(PhoneVerificationActivity.this);
        }
    }

    /**
     * Sends the country name, the typed number, the code from the six boxes and the stored token.
     * Unlike callSendOTPApi it sends no country code or user id. The reply arrives in onResponse.
     */
    void callVerifyOTpApi() {
        showProgressDialog();
        Attribute attribute = new Attribute();
        attribute.setCountry(country_name);
        attribute.setPhone(edit_phone_number.getText().toString());
        attribute.setVerification_code(getEnteredCode());
        attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", PhoneVerificationActivity.this));
        new WebserviceWrapper(PhoneVerificationActivity.this, attribute, PhoneVerificationActivity.this).new WebserviceCaller().execute(WebConstants.API_VERIFY_CODE);
    }

    /**
     * Joins the non-empty boxes in order and skips empty ones. Example: boxes 1, 2 and 4 holding
     * 5, 8 and 1 give 581. Objects.requireNonNull throws if a box's getText returns null.
     */
    private String getEnteredCode() {

        String code = null;
        if (Objects.requireNonNull(etCode1.getText()).length() > 0) {
            code = etCode1.getText().toString();
        }
        if (Objects.requireNonNull(etCode2.getText()).length() > 0) {
            code += etCode2.getText();
        }
        if (Objects.requireNonNull(etCode3.getText()).length() > 0) {
            code += etCode3.getText();
        }
        if (Objects.requireNonNull(etCode4.getText()).length() > 0) {
            code += etCode4.getText();
        }
        if (Objects.requireNonNull(etCode5.getText()).length() > 0) {
            code += etCode5.getText();
        }
        if (Objects.requireNonNull(etCode6.getText()).length() > 0) {
            code += etCode6.getText();
        }

        return code;

    }

    /**
     * Builds a full-screen picker each time it opens, with a fresh adapter over the full
     * country_list, so an earlier search does not carry over. The cancel, title and search texts
     * come from LanguageFetcher and are set as hints.
     */
    public void showCountryDialog() {
        Dialog dialog = new Dialog(PhoneVerificationActivity.this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_country);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        TextView tv_back = dialog.findViewById(R.id.tv_back);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        RecyclerView recycleview = dialog.findViewById(R.id.recycleview);
        EditText edit_search = dialog.findViewById(R.id.edit_search);
        tv_back.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"));
        txt_title.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "select_props_country"));
        edit_search.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_search_country"));
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        tv_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        adapter = new CustomAdapter(country_list, dialog);

        recycleview.setAdapter(adapter);


        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke. The Filter matches off the UI thread and posts the
                // result back to publishResults.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:
                // RESULT_CANCELED is always set first. Only an opening from login without a
                // requested result goes to the login/sign-up screen and finishes this one; every
                // other combination simply goes back.
                setResult(RESULT_CANCELED);
                 
                if (isFromLogin && !isResultNeeded) {
                    startActivity(new Intent(this, ActivityLoginSignUp.class));
                    finish();
                }else if (!isFromLogin && isResultNeeded){
                    onBackPressed();
                }else {
                    onBackPressed();
                }

                break;

            case R.id.imgBack:
                // These flags start the login/sign-up screen in a fresh task, which removes this
                // screen and everything beneath it from the back stack.
                Intent in = new Intent(getActivity(), ActivityLoginSignUp.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                break;
            case R.id.btn_otp_next:
                // Only a non-blank number is required here; any format check is left to the
                // server.
                if (edit_phone_number.getText().toString().trim().length() > 0) {
                    callSendOTPApi(false);
                } else {
                    Utility.showToast(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "error_mobile_empty"));

                }
                break;
            case R.id.edit_country_code:
                // country_list is null only when the country asset could not be parsed, and
                // tapping the code field then does nothing.
                if (country_list != null)
                    showCountryDialog();

                break;
            case R.id.btn_resend:
                // Resends with is_resend set. While a server-given wait counts down, this button
                // is hidden and disabled.
                callSendOTPApi(true);
                break;
            case R.id.btn_next:
                // getEnteredCode is called twice, and both calls read the same boxes.
                if (getEnteredCode() != null && getEnteredCode().length() > 0) {
                    callVerifyOTpApi();

                } else {
                    Utility.showToast(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_required"));

                }
                break;
            case R.id.btn_skip:
                // Records the choice to skip as the preference skip_verification set to 1 before
                // leaving.
                PreferenceData.setIntPrefs("skip_verification", getActivity(), 1);
                // The result is set before openPeldevanHostActivity() below finishes the screen;
                // this 150 ms callback runs only after that finish().
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(Activity.RESULT_OK);
                                onBackPressed();
                            }
                        });
                    }
                }, 150);

                setResult(Activity.RESULT_OK);
                openPeldevanHostActivity();
                break;
        }
    }

    /**
     * Single callback for the web calls made here, dispatched by the id that the wrapper passes.
     * Id 41 goes to the version-check handler, 46 handles the send-code reply and 47 the verify
     * reply. A reply counts as a success only when both the user and developer error strings are
     * empty. An unrecognised id only closes the spinner.
     */
    @Override
    public void onResponse(int whichApi, Object object, Exception exception) {

        Log.d("devtag", "editNumber::" + edit_phone_number.getText().toString());
        Log.d("devtag", "strNumberGet::" + strNumberGet);

        switch (whichApi) {

            case 41:
                onResponseCheckVersion(object, exception);
                break;

            case 46:
                if (object != null) {
                    MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) object;
                    // A non-blank timeToWait, in seconds, starts the resend countdown whether or
                    // not the reply is a success, so a refused resend still shows its wait.
                    if (responseHandler.getBookingMapMessage() != null && responseHandler.getBookingMapMessage().getTimeToWait() != null && responseHandler.getBookingMapMessage().getTimeToWait().trim().length() > 0) {
                        disableResendButton(responseHandler.getBookingMapMessage().getTimeToWait());
                    }
                    // On success the number-entry layout and description give way to the
                    // code-entry layout, and txtNumber echoes the number that was sent.
                    if (responseHandler.getUsr_error().equalsIgnoreCase("") && responseHandler.getDev_error().equalsIgnoreCase("")) {

                        l_send_otp.setVisibility(View.GONE);
                        txt_description.setVisibility(View.GONE);
                        l_verify.setVisibility(View.VISIBLE);
                        txtMessage.setVisibility(View.VISIBLE);
                        txtNumber.setVisibility(View.VISIBLE);
                        txtNumber.setText(edit_phone_number.getText().toString());

                    } else {
                        Log.d("devtag", "in else");
                        if (responseHandler.getUsr_error() != null) {

                            // Reapplies the skip rule from initview, except that INVISIBLE keeps
                            // the button's space in the layout.
                            if (isResultNeeded && !isFromLogin) {
                                btn_skip.setVisibility(View.INVISIBLE);
                            } else {
                                btn_skip.setVisibility(View.VISIBLE);

                            }
                            txtNumber.setText(edit_phone_number.getText().toString());

                            Log.d("devtag", "responseHandler.getUsr_error()::" + responseHandler.getUsr_error());
                            Toast.makeText(PhoneVerificationActivity.this, responseHandler.getUsr_error(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                hideProgressDialog();
                break;
            case 47:
                if (object != null) {
                    MessageArrayResponseHandler responseHandler = (MessageArrayResponseHandler) object;
                    if (responseHandler.getUsrError().equalsIgnoreCase("") && responseHandler.getDev_error().equalsIgnoreCase("")) {
                        {
                            // Saves the returned user before leaving, so the next screen finds the
                            // logged-in state and profile fields.
                            setUserPrefData(responseHandler);
                            // When a caller waits for a result outside the login flow, this screen
                            // only returns RESULT_OK. Every other flow also opens
                            // PeldevanHostActivity.
                            if (isResultNeeded && !isFromLogin) {
                                new Handler().postDelayed(() -> {
                                    runOnUiThread(() -> {
                                        setResult(Activity.RESULT_OK);
                                        onBackPressed();
                                    });
                                }, 150);
                            }else {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setResult(Activity.RESULT_OK);
                                                onBackPressed();
                                            }
                                        });
                                    }
                                }, 150);

                                setResult(Activity.RESULT_OK);
                                openPeldevanHostActivity();
                            }

                        }

                    } else {
                        // A failed reply with an empty user error shows nothing except that the
                        // spinner closes.
                        if (responseHandler.getUsrError() != null && !responseHandler.getUsrError().equalsIgnoreCase("")) {

                            if (isResultNeeded && !isFromLogin) {
                                btn_skip.setVisibility(View.INVISIBLE);
                            } else {
                                btn_skip.setVisibility(View.VISIBLE);

                            }
                            Toast.makeText(getActivity(), ((MessageArrayResponseHandler) object).getUsrError(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    // A null reply means the call failed, so the exception's message is shown. If
                    // exception is null, getMessage throws and the fallback shows the exception's
                    // string form instead.
                    try {
                        Toast.makeText(getActivity(), "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "" + exception, Toast.LENGTH_SHORT).show();

                    }
                }
                hideProgressDialog();
                break;
            default:
                hideProgressDialog();
                break;
        }
    }

    /**
     * totalTime is a count of whole seconds as text; Integer.parseInt throws for anything else.
     * Example: 90 gives 90000 ms, the first tick shows 01:30, and the label counts down each
     * second. Any running countdown is cancelled first so that two timers never write the same
     * label.
     */
    private void disableResendButton(String totalTime) {
        btn_resend.setEnabled(false);
        int milliseconds = (Integer.parseInt(totalTime)) * 1000;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long millis) {
                long seconds = millis / 1000;
                long minutes = seconds / 60;
                // Shows minutes and the remaining seconds, each padded to two digits. Locale.US
                // keeps ASCII digits whatever the device language.
                tv_timer.setText(String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                // On finish the timer label hides, and the resend button comes back visible and
                // enabled.
                btn_resend.setEnabled(true);
                tv_timer.setText("00:00");
                tv_timer.setVisibility(View.GONE);
                btn_resend.setVisibility(View.VISIBLE);

            }

        }.start();


        tv_timer.setVisibility(View.VISIBLE);
        btn_resend.setVisibility(View.GONE);

        Log.e(TAG, "disableResendButton: for " + Integer.parseInt(totalTime) + " seconds");
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise update this screen's views after it
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Pads to two digits: 5 gives 05, and 12 stays 12.
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Empty implementations of the GoogleApiClient connection callbacks this class declares.
     */
    public void onConnected(@Nullable Bundle bundle) {

    }


    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Lists country names for the picker dialog and filters them by name. It keeps its own list
     * reference, which filtering swaps for a newly built list, so the outer country_list is never
     * modified.
     */
    private class CustomAdapter extends RecyclerView.Adapter implements Filterable {

        List<CountryModel> _country_list;
        Dialog dialog;

        public CustomAdapter(List<CountryModel> country_list, Dialog dialog) {
            this._country_list = country_list;
            this.dialog = dialog;
        }


        public void set_country_list(List<CountryModel> _country_list) {
            this._country_list = _country_list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_country, parent, false);

            return new Viewholder(view1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Viewholder viewholder = (Viewholder) holder;
            viewholder.txt_name.setText(_country_list.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return _country_list.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Runs on the Filter's worker thread, so it only builds a new list and touches
                    // no views.
                    List<CountryModel> filteredList = getFilterResult(charSequence);
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // A search with no match leaves the previous list on screen instead of showing
                    // nothing.
                    if (results.count > 0) {
                        _country_list = (List<CountryModel>) results.values;
                        set_country_list(_country_list);
                        notifyDataSetChanged();
                    }
                }

                // Always searches the full outer country_list rather than the currently shown
                // list, so typing more letters or fewer letters both work from the complete set.
                // Matching ignores case by upper-casing both sides. An empty query yields every
                // entry.
                private List<CountryModel> getFilterResult(CharSequence charSequence) {
                    List<CountryModel> tempList = new ArrayList<>();

                    if (charSequence != null && charSequence.length() > 0) {

                        for (CountryModel c : country_list) {
                            if (c.getName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                tempList.add(c);
                            }
                        }
                    } else {
                        tempList.addAll(country_list);
                    }
                    return tempList;
                }
            };
        }

        class Viewholder extends RecyclerView.ViewHolder {

            TextView txt_name;

            /**
             * Each row's click listener is set once, when the row is created, and looks up its
             * entry at click time, so recycled rows still pick the right country.
             */
            public Viewholder(@NonNull View itemView) {
                super(itemView);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition indexes the list shown now, which may be filtered, so
                        // the pick matches the tapped row. The name and the code both come from
                        // that same entry.
                        country_name = _country_list.get(getAdapterPosition()).getName();
                        edit_country_code.setText(_country_list.get(getAdapterPosition()).getCode());
                        dialog.dismiss();
                    }
                });
            }
        }
    }


    /**
     * Copies the first element of the reply's message list into preferences and marks the user as
     * logged in. The reply must hold at least one element, and any further elements are ignored.
     */
    private void setUserPrefData(MessageArrayResponseHandler responseHandler) {
        PreferenceData.setBooleanPrefs("prefIsLoggedIn", this, true);
        PreferenceData.setStringPrefs("prefUserName", this, ((MessageArray) responseHandler.getMessage().get(0)).getFullName());
        PreferenceData.setStringPrefs("country_code", this, ((MessageArray) responseHandler.getMessage().get(0)).getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", this, ((MessageArray) responseHandler.getMessage().get(0)).getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", this, ((MessageArray) responseHandler.getMessage().get(0)).getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", this, ((MessageArray) responseHandler.getMessage().get(0)).getLanguage());
        PreferenceData.setStringPrefs("prefUserId", this, ((MessageArray) responseHandler.getMessage().get(0)).getUserId());
        PreferenceData.setStringPrefs("isFromFb", this, ((MessageArray) responseHandler.getMessage().get(0)).getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", this, ((MessageArray) responseHandler.getMessage().get(0)).getPhone_verified());
        PreferenceData.setStringPrefs("user_email", this, ((MessageArray) responseHandler.getMessage().get(0)).getEmail());

    }

    /**
     * When a result is needed this screen only closes and the caller continues. Otherwise
     * PeldevanHostActivity replaces it.
     */
    private void openPeldevanHostActivity() {
        if (isResultNeeded) {
            finish();
        } else {
            Intent i = new Intent(PhoneVerificationActivity.this, PeldevanHostActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Sends the app type CA and the installed versionCode to the version-check API, and the reply
     * comes back through onResponse. When offline the offline alert shows. Any exception is only
     * logged.
     */
    private void callCheckVersion() {
        if (Utility.isConnected(getActivity())) {
            try {
                Attribute attribute = new Attribute();
                attribute.setApp_type("CA");
                int versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;

                attribute.setVersion(String.valueOf(versionCode));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CHECKVERSION);
            } catch (Exception exception) {
                Debug.i(TAG + "Error:::", exception.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Decides by comparing the server's user message with localized strings from LanguageFetcher,
     * so the texts must match apart from case. Either update text means an update exists, and
     * is_force_update then picks the dialog: no shows the optional one, only while
     * isNotificationExpire is true, and yes shows the blocking one. The no-update text marks the
     * version as current and clears showNotification.
     */
    private void onResponseCheckVersion(Object object, Exception exception) {
        try {
            if (object != null) {
                MessageArrayResponseHandler messageObjectResponseHandler = (MessageArrayResponseHandler) object;
                if (messageObjectResponseHandler.getDev_error().equals("") && messageObjectResponseHandler.getUsrError().equals("")) {
                    if (messageObjectResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available"))
                            || messageObjectResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_available1"))) {
                        if (((MessageArray) messageObjectResponseHandler.getMessage().get(0)).getIs_force_update().equalsIgnoreCase("no")) {
                            isVersionUptodate = false;
                            if (!isFinishing() && PreferenceData.getBooleanPrefs("isNotificationExpire", this, true)) {
                                alertUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                            }
                        } else if (((MessageArray) messageObjectResponseHandler.getMessage().get(0)).getIs_force_update().equalsIgnoreCase("yes")) {
                            if (!isFinishing()) {
                                alertForceUpdate(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_available"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update"));
                            }
                        }
                    } else if (messageObjectResponseHandler.getUserMessage().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_update_available"))) {
                        isVersionUptodate = true;
                        PreferenceData.setBooleanPrefs("showNotification", this, false);
                    }
                }
            } else {
                Debug.e(TAG, "onResponseCheckVersion api Exception : " + exception.toString());
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponseCheckVersion Exception : " + ex.toString());
        }
    }

    /**
     * The buttons get null listeners and are rebound in onShow, because a listener set on the
     * button view replaces the dialog's usual dismiss on click. So Update now opens the store and
     * leaves the dialog up, while Later schedules the reminder and dismisses it explicitly. Back
     * and outside taps cannot close the dialog.
     */
    public AlertDialog alertUpdate(String title, final String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), null);
        builder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_later"), null);
        final android.app.AlertDialog mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUpApp();

                    }
                });
                Button b1 = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setUpNotification();
                        mAlertDialog.dismiss();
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
     * Blocking variant: it has a single button and cannot be cancelled, and its click does not
     * dismiss, so the dialog stays up while the user remains on this screen.
     */
    public AlertDialog alertForceUpdate(String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_update_now"), null);
        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button b = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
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
     * Opens this package's store page through the market scheme. If no app handles that scheme,
     * the ActivityNotFoundException falls back to the same page on the web in a browser.
     */
    private void openUpApp() {
        String appPackageName = getPackageName();
        String url = "market://details?id=" + appPackageName;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Schedules a one-shot broadcast to NotificationMessage a day later: 1000*60*60*24 is
     * 86,400,000 ms, which fits in an int. RTC does not wake a sleeping device, so delivery waits
     * until it wakes. Setting isNotificationExpire false keeps onCreate from running the version
     * check while it stays false. A call does nothing once the screen is finishing.
     */
    private void setUpNotification() {
        if (!isFinishing()) {
            PreferenceData.setBooleanPrefs("showNotification", getActivity(), true);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent alarmIntent = new Intent(getApplicationContext(), NotificationMessage.class);
            am.set(AlarmManager.RTC, System.currentTimeMillis() + (1000 * 60 * 60 * 24), PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, 0));
            PreferenceData.setBooleanPrefs("isNotificationExpire", getActivity(), false);
        }

    }

    /**
     * Returns this activity as a Context for the utility and preference calls.
     */
    private Context getActivity() {
        return PhoneVerificationActivity.this;
    }
}
