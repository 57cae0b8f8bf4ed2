/*
 * Drives one screen that works as either sign-in or registration, chosen by the host activity's
 * currentFragment value: 1 means login and 0 means register. Taps on the email button validate the
 * form, and the Facebook and Google buttons start social sign-in. Each path builds an Attribute
 * request and sends it through WebserviceWrapper with an API code: 2 for login, 3 for register and
 * 4 for social. onResponse dispatches on those same codes to a handler that checks the reply's
 * error fields. On success, setUserPrefData saves the session into PreferenceData and uses the
 * stored flags to open password change, phone verification or the main host activity.
 */
package com.peldevan.sunbeds.fragments.loginsignup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PasswordChangeActivity;
import com.peldevan.sunbeds.activity.PhoneVerificationActivity;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.FaceBookEvents;
import com.peldevan.sunbeds.utility.FireBaseAnalyticsEvent;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler1;

/**
 * Serves as the WebserviceWrapper callback for every request it sends, and as the connection
 * listener for the Google client built in onCreateView.
 */
public class FragmentLoginSignUp extends BaseFragment implements WebserviceWrapper.WebserviceResponse
        , GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks{
    /**
     * Prefix for the Debug log lines written by the request builders and the response handlers.
     */
    private String TAG = FragmentLoginSignUp.class.getSimpleName();
    private View view;
    private TextView tvCompanytitle, tvEmaillogin, tvFacebooklogin, tvForgotpassword,
             tvCompanyname;


    /**
     * Email and password are read in both modes. Full name and confirmation are checked only when
     * currentFragment is 0.
     */
    private TextInputEditText etEmail, etPassword,  et_password_confirm, et_full_name;
    /**
     * Backs isInputsValid, which validates the same fields with a different set of rules from the
     * click handler.
     */
    private InputValidator inputValidator;
    /**
     * text_navigator is the link that switches between modes. tv_welcome and txtloginMessage
     * change their text or visibility per mode in setLoginButtonTitle.
     */
    private TextView text_navigator,tv_welcome,txtloginMessage;
    private FrameLayout frmGoogle;
    /**
     * cl_switch is a ConstraintLayout Group, so one visibility call shows or hides every view it
     * references. It is shown in register mode and hidden in login mode.
     */
    private Group cl_switch;
    LinearLayout layoutFacebook;
    ImageView imgBack;
    private TextView tvGooglelogin;
    /**
     * Filled from the Google account in handleSignInResult just before the social request is sent.
     * Only the name, email and photo go into that request.
     */
    String strGoogleName,strGoogleEmail,strGoogleImage,strGoogleId;
    SignInButton btnSignIn;
    /**
     * Built in onCreateView and read only when the Google button asks it for a sign-in intent, so
     * onCreateView must run before any tap.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the Google account picker. onActivityResult parses only results that carry
     * this value.
     */
    static final int RC_SIGN_IN = 7;
    /**
     * Snapshot of the four form fields, taken on each tap of the email button and checked there by
     * the validation chain.
     */
    String strName,strEmail,strPassword,strRePassword;
    public FragmentLoginSignUp() {
        // Required empty public constructor
    }

    /**
     * Returns a fresh fragment with no arguments. The mode comes from the host activity, not from
     * a bundle.
     */
    public static FragmentLoginSignUp newInstance() {
        FragmentLoginSignUp fragment = new FragmentLoginSignUp();
        return fragment;
    }

    /**
     * Inflates the layout and wires the views through initGlobal, then builds the Google client.
     * The client is needed later to create the sign-in intent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login_signup, container, false);
        initGlobal(view);

        // DEFAULT_SIGN_IN plus requestEmail makes getEmail available on the returned account. That
        // email is what the social request sends.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

// Build a GoogleApiClient with access to the Google Sign-In API and the
// options specified by gso.
                mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .build();



        return view;
    }

    /**
     * Binds every view, applies network-supplied strings and the host activity's typefaces, and
     * attaches one shared click listener. It ends with setLoginButtonTitle so the mode-specific
     * labels replace the defaults set here.
     */
    private void initGlobal(View view) {
        inputValidator = new InputValidator(getActivity());
        frmGoogle = (FrameLayout) view.findViewById(R.id.frmGoogle);
        tvCompanytitle = (TextView) view.findViewById(R.id.tv_companytitle);
        tvCompanyname = (TextView) view.findViewById(R.id.tv_companyname);
        tvEmaillogin = (TextView) view.findViewById(R.id.tv_emaillogin);
        tvFacebooklogin = (TextView) view.findViewById(R.id.tv_facebooklogin);
        tvGooglelogin =  view.findViewById(R.id.tv_googlelogin);
        tvForgotpassword = (TextView) view.findViewById(R.id.tv_forgotpassword);
        text_navigator = (TextView) view.findViewById(R.id.tv_navigator);
        cl_switch = (Group) view.findViewById(R.id.cl_switch);
        layoutFacebook = (LinearLayout) view.findViewById(R.id.layoutFacebook);
        tv_welcome = (TextView) view.findViewById(R.id.tv_welcome);
        txtloginMessage = (TextView) view.findViewById(R.id.txtloginMessage);
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        etEmail = (TextInputEditText) view.findViewById(R.id.et_email);
        etPassword = (TextInputEditText) view.findViewById(R.id.et_password);
        et_password_confirm = (TextInputEditText) view.findViewById(R.id.et_password_confirm);
        et_full_name = (TextInputEditText) view.findViewById(R.id.et_full_name);

        //Setting Language Data for Text--------------------------------
        tvCompanyname.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signin"));
        // The company name, email button and Facebook button texts set here are overwritten by
        // setLoginButtonTitle whenever currentFragment is 0 or 1.
        tvEmaillogin.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signup_mail"));
        tvFacebooklogin.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signup_facebook"));
        tvForgotpassword.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_forgotpassword"));
        etEmail.setHint(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_email"));

        tvCompanyname.setTypeface(getLoginHostActivity().myTypeFace.getSFUIDisplay_Bold());
        tvEmaillogin.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        tvFacebooklogin.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        tvGooglelogin.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        tvForgotpassword.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        text_navigator.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        et_full_name.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        etEmail.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        etPassword.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());
        et_password_confirm.setTypeface(getLoginHostActivity().myTypeFace.getSFUIText_Regular());

        // All six clickable views share one listener that switches on the tapped view's id.
        tvEmaillogin.setOnClickListener(onClickListener);
        tvFacebooklogin.setOnClickListener(onClickListener);
        tvForgotpassword.setOnClickListener(onClickListener);
        text_navigator.setOnClickListener(onClickListener);
        tvGooglelogin.setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
        Log.d("morgan","getLoginHostActivity().currentFragment::"+getLoginHostActivity().currentFragment);

        // Forgot password is shown only in login mode (1) and hidden in register mode (0). Any
        // other value leaves the layout's own visibility.
        if (getLoginHostActivity().currentFragment == 1) {
            Log.d("morgan","in first if");
            tvForgotpassword.setVisibility(View.VISIBLE);
        } else if (getLoginHostActivity().currentFragment == 0) {
            tvForgotpassword.setVisibility(View.GONE);
        }

        setLoginButtonTitle();
    }

    /**
     * Hides the soft keyboard first on every tap, before any toast or screen change, then branches
     * on the view id.
     */
    private View.OnClickListener onClickListener = v -> {
        hideKeyboard(getLoginHostActivity());
        switch (v.getId()) {
            case R.id.tv_emaillogin:
                // Every field is read in both modes. In login mode the name and confirmation
                // values are captured but never checked.
                strName = et_full_name.getText().toString();
                strEmail = etEmail.getText().toString();
                strPassword = etPassword.getText().toString();
                strRePassword = et_password_confirm.getText().toString();
                // Registration checks run in a fixed order and stop at the first failure, so at
                // most one toast appears: name, email presence, email format, password,
                // confirmation, match, then length. Only when all pass is login called, which then
                // sends API code 3.
                if (getLoginHostActivity().currentFragment == 0){
                    if(strName.equals("")){
                        Toast.makeText(getActivity(), "Please Enter Full Name", Toast.LENGTH_SHORT).show();
                    }
                    else if(strEmail.equals("")){
                        Toast.makeText(getActivity(), "Please Enter Email", Toast.LENGTH_SHORT).show();
                    }
                    else if(!strEmail.matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")){
                        Toast.makeText(getActivity(), "Please Enter valid Email", Toast.LENGTH_SHORT).show();
                    }
                    else if(strPassword.equals("")){
                        Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                    }
                    else if(strRePassword.equals("")){
                        Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                    }
                    else if(!strRePassword.equals(strPassword)){
                        Toast.makeText(getActivity(), "Password did not match", Toast.LENGTH_SHORT).show();
                    }
                    else if(strPassword.length() < 9){
                        Toast.makeText(getActivity(), "Password should be greater than 9", Toast.LENGTH_SHORT).show();
                    }
                    else if(strRePassword.length() < 9){
                        Toast.makeText(getActivity(), "Password should be greater than 9", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        login();
                    }
                }
                else {
                    if(strEmail.equals("")){
                        Toast.makeText(getActivity(), "Please Enter Email", Toast.LENGTH_SHORT).show();
                    }
                    else if(!strEmail.matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")){
                        Toast.makeText(getActivity(), "Please Enter valid Email", Toast.LENGTH_SHORT).show();
                    }
                    else if(strPassword.equals("")){
                        Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        login();
                    }
                }
                break;

            case R.id.tv_forgotpassword:
                // Replaces this fragment in the host container with the restore-password fragment.
                getLoginHostActivity().loadFragmentInContainer(ActivityLoginSignUp.FRAGMENT_RESTOREPASSWORD);
                break;

            // Switches to the other mode: register (0) loads the login fragment and login (1)
            // loads the signup fragment. Any other value does nothing.
            case R.id.tv_navigator:
                switch (getLoginHostActivity().currentFragment) {
                    case 0:
                        getLoginHostActivity().loadFragmentInContainer(ActivityLoginSignUp.FRAGMENT_LOGIN);
                        break;
                    case 1:
                        getLoginHostActivity().loadFragmentInContainer(ActivityLoginSignUp.FRAGMENT_SIGNUP);
                        break;
                }
                break;

            case R.id.tv_facebooklogin:
                // Facebook sign-in is run entirely by the host activity. Nothing in this case
                // touches the fragment's fields.
                getLoginHostActivity().loginWithFb();
                break;
            case R.id.tv_googlelogin:
                Log.d("morgan","in tv_googlelogin::");
                // Launches the Google account picker. The chosen account comes back through
                // onActivityResult with RC_SIGN_IN.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.imgBack:
                Intent intent = new Intent(getActivity(), ActivityLoginSignUp.class);
                // These flags restart the login activity as the only task in a new stack, so back
                // does not return to the screens that were open before.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    };

    /**
     * Asks Firebase for the instance token asynchronously and stores it under fcmToken. On failure
     * only a log line is written and any stored token stays. The callback runs after the calling
     * method has already built its request, so the fetched token serves later requests.
     */
    private void getFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Debug.v(TAG, "getInstanceId failed" + task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String deviceToken = task.getResult().getToken();
                    PreferenceData.setStringPrefs("fcmToken",getActivity(),deviceToken);
                });
    }

    /**
     * Sets titles, navigator text and visibilities for the current mode, then calls
     * refreshNavigationNext. That call must come after the navigator text is set, because it reads
     * that text back. Register mode changes only cl_switch and the login message; name and
     * confirmation keep their layout visibility.
     */
    private void setLoginButtonTitle() {
        Log.d("morgan","getLoginHostActivity().currentFragment"+getLoginHostActivity().currentFragment);
        switch (getLoginHostActivity().currentFragment) {
            case 1://Login
                Log.d("morgan","in login");
                // Login mode shows the Facebook and Google options and hides the name and
                // confirmation fields, because login sends only email and password.
                tvCompanyname.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signin"));
                tvEmaillogin.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signin"));
                tvFacebooklogin.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signin_facebook"));
                text_navigator.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"dont_have_account"));
                tvFacebooklogin.setVisibility(View.VISIBLE);
                frmGoogle.setVisibility(View.VISIBLE);
                tv_welcome.setText(R.string.login_welcome);
                txtloginMessage.setVisibility(View.VISIBLE);
                cl_switch.setVisibility(View.GONE);
                et_full_name.setVisibility(View.GONE);
                et_password_confirm.setVisibility(View.GONE);

                break;

            case 0:
                //Register
                tvCompanyname.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signup"));
                tvEmaillogin.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signup"));
                tvFacebooklogin.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(),"str_signup_facebook"));
                text_navigator.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"already_have_account"));
                tv_welcome.setText(R.string.sign_welcome);
                cl_switch.setVisibility(View.VISIBLE);
                txtloginMessage.setVisibility(View.GONE);
                break;
        }
        refreshNavigationNext();
    }

    /**
     * Underlines the trailing link part of the navigator text. If the text equals the
     * already-have-account string, the login_here substring is searched; otherwise register_here
     * is. Example: in a 24-character text whose link starts at index 15, indices 15 to 24 are
     * underlined. An index of 0, or -1 when the substring is missing, leaves the text plain.
     */
    private void refreshNavigationNext() {
        String locale_Data = text_navigator.getText().toString();
        SpannableString spanString = new SpannableString(locale_Data);
        String registerText="",loginText="";

        registerText = LanguageFetcher.getStringFromNetwork(getActivity(),"already_have_account");
        loginText = LanguageFetcher.getStringFromNetwork(getActivity(),"dont_have_account");
        String registerTextAppIssue = LanguageFetcher.getStringFromNetwork(getActivity(),"login_here");
        String loginTextAppIssue = LanguageFetcher.getStringFromNetwork(getActivity(),"register_here");

        // underline the "login here" / "register here" part of the navigator text
        int len=-1;
        if(registerText.equalsIgnoreCase(locale_Data)){
            len = locale_Data.indexOf(registerTextAppIssue);
        }else {
            len = locale_Data.indexOf(loginTextAppIssue);
        }
        if (len > 0) {
            spanString.setSpan(new UnderlineSpan(), len, locale_Data.length(), 0);
        }
        text_navigator.setText(spanString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RC_SIGN_IN results are handled. Any exception while parsing or handling is printed
        // and swallowed, so the user sees no message.
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            try {
                Log.d("morgan","in on result::");
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
                Log.d("morgan", "result::" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On success, copies the account details into fields and sends them as a social login; an
     * unsuccessful result does nothing. String.valueOf turns a missing photo URL into the text
     * "null". The literal "Google" goes into the second parameter, which callLoginWithFacebook
     * stores as the Facebook id.
     */
    private void handleSignInResult(GoogleSignInResult completedTask) {

        try {
            if (completedTask.isSuccess()) {
                Log.d("morgan","result handleSignInResult::"+completedTask);

                GoogleSignInAccount acct = completedTask.getSignInAccount();
                strGoogleName = acct.getDisplayName();
                strGoogleEmail = acct.getEmail();
                strGoogleImage = String.valueOf(acct.getPhotoUrl());
                strGoogleId = acct.getId();
                loginWithFb(strGoogleEmail, "Google", strGoogleName,strGoogleImage);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection events take no action. The sign-in flow uses only the intent and
     * onActivityResult.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Casts the context to Activity to find the focused view. With no focused view nothing
     * happens, and a failed cast is caught and printed.
     */
    public void hideKeyboard(Context activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        try {
            View view = ((Activity) activity).getCurrentFocus();
            if (view == null) {
                return;
            }

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends login (API 2) or registration (API 3) when the device is connected; otherwise it shows
     * the offline alert. The progress dialog shown here is hidden first thing in onResponse.
     */
    private void login() {
        if (Utility.isConnected(getActivity())) {
            try {
                getLoginHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setEmail(etEmail.getText().toString());
                attribute.setPassword(etPassword.getText().toString());
                // The device type is the fixed value "2" here and in the social request.
                attribute.setDevice_type("2");

                // When no token is stored, a fetch starts, but this request still uses the stored
                // value or, failing that, Utility.getDeviceTokenId.
                if (PreferenceData.getStringPrefs("fcmToken", getActivity(), "")
                        .equals("")) {
                    getFcmToken();
                }

                attribute.setDevice_token(PreferenceData.getStringPrefs("fcmToken", getActivity()
                        , Utility.getDeviceTokenId(getActivity())));
                // Register mode adds the fixed Customer role and the full name. A mode other than
                // 0 or 1 sends nothing, and the progress dialog stays up.
                if (getLoginHostActivity().currentFragment == 1) {

                    new WebserviceWrapper(getActivity(), attribute, FragmentLoginSignUp.this)
                            .new WebserviceCaller()
                            .execute(new Integer[]{2});
                } else if (getLoginHostActivity().currentFragment == 0) {
                    //register
                    attribute.setRole("Customer");
                    attribute.setFullName(et_full_name.getText().toString());

                    new WebserviceWrapper(getActivity(), attribute, FragmentLoginSignUp.this)
                            .new WebserviceCaller()
                            .execute(new Integer[]{3});
                }
            } catch (Exception e) {
                // Failures while building or sending the request are only logged at info level. No
                // toast is shown.
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Forwards unchanged to callLoginWithFacebook. handleSignInResult also uses it for Google
     * accounts.
     */
    public void loginWithFb(String strEmail,String strFbid,String strName,String strImageUrl) {
        Log.d("morgan","facebookId::"+strFbid);
        callLoginWithFacebook(strEmail,strFbid,strName,strImageUrl);
    }

    /**
     * Builds a social request (API 4) with email, social id, name and image URL, and no password.
     * It follows the same connectivity, progress dialog and token rules as login.
     */
    private void callLoginWithFacebook(String strEmail,String strFbid,String strName,String strImageUrl) {
        if (Utility.isConnected(getActivity())) {
            try {
                getLoginHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setEmail(strEmail);
                attribute.setDevice_type("2");
                attribute.setFacebook_id(strFbid);
                attribute.setFullName(strName);
                attribute.setProfilePic(strImageUrl);
                if (PreferenceData.getStringPrefs("fcmToken", getActivity(), "")
                        .equals("")) {
                    getFcmToken();
                }

                attribute.setDevice_token(PreferenceData.getStringPrefs("fcmToken", getActivity()
                        , Utility.getDeviceTokenId(getActivity())));
                new WebserviceWrapper(getActivity(), attribute, FragmentLoginSignUp.this)
                        .new WebserviceCaller()
                        .execute(new Integer[]{4});
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Validates through InputValidator. Register mode checks name, email, password, email format,
     * confirmation and matching; login mode checks email, password and email format. Java's &&
     * stops at the first false.
     */
    private boolean isInputsValid() {
        if (getLoginHostActivity().currentFragment == 0) {
            return inputValidator.validateStringPresence(et_full_name) &&
                    inputValidator.validateStringPresence(etEmail) &&
                    inputValidator.validateStringPresence(etPassword) &&
                    inputValidator.validateAllConstraintsEmail(etEmail) &&
                    inputValidator.validateStringPresence(et_password_confirm) &&
                    inputValidator.validateMatchingPassword(etPassword, et_password_confirm);
        } else {
            return inputValidator.validateStringPresence(etEmail) &&
                    inputValidator.validateStringPresence(etPassword) &&
                    inputValidator.validateAllConstraintsEmail(etEmail);
        }
    }

    /**
     * Hides the progress dialog before dispatching, so it closes even when a handler fails. The
     * cases match the codes passed to WebserviceCaller.execute, and handler exceptions are logged
     * without a toast.
     */
    @Override
    public void onResponse(int apiMethod, Object object, Exception e) {
        Log.d("morgan","in response");
        try {
            getLoginHostActivity().hideProgressDialog();
            switch (apiMethod) {
                case 2:
                    // login
                    onResponseLogin(object, e,false);
                    break;

                case 3:
                    // register
                    onResponseLogin(object, e,true);
                    break;

                case 4:
                    // social login
                    onResponseLoginWithFacebook(object, e);
                    break;
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponse Exception : " + ex.toString());
        }
    }

    /**
     * A reply counts as success only when usrError and dev_error are both empty strings. Otherwise
     * the stored auth token is cleared and the logged-in flag set false. The user message is shown
     * if usrError is non-empty, else dev_error. A null object shows the exception text.
     */
    private void onResponseLoginWithFacebook(Object object, Exception e) {
        Log.d("morgan","object::"+object);
        Log.d("morgan","error::"+e);
        try {
            Log.d("morgan","in if of try block::");
            if (object != null) {
                Log.d("morgan","in object != null::");
                MessageArrayResponseHandler messageArrayResponseHandler =
                        (MessageArrayResponseHandler) object;
                if (messageArrayResponseHandler.getUsrError().equals("") &&
                        messageArrayResponseHandler.getDev_error().equals("")) {
                    // Passes false, so every social sign-in is recorded as a login event, even for
                    // a new account.
                    setUserPrefData(messageArrayResponseHandler,false);
                } else {
                    PreferenceData.setStringPrefs("prefAuthenticationToken",
                            getLoginHostActivity(), "");
                    PreferenceData.setBooleanPrefs("prefIsLoggedIn",
                            getLoginHostActivity(), false);
                    if (!messageArrayResponseHandler.getUsrError().equals("")) {
                        Toast.makeText(getLoginHostActivity(),
                                messageArrayResponseHandler.getUserMessage(),
                                Toast.LENGTH_SHORT).show();

                        Log.d("morgan","messageArrayResponseHandler.getUsrError()::"+
                                messageArrayResponseHandler.getUserMessage());
                    } else if (!messageArrayResponseHandler.getDev_error().equals("")) {
                        Log.d("morgan","messageArrayResponseHandler.getDev_error()::"+
                                messageArrayResponseHandler.getDev_error());
                        Toast.makeText(getLoginHostActivity(),
                                messageArrayResponseHandler.getDev_error(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Debug.e(TAG, "onResponseLoginWithFacebook api Exception : " + e.toString());
                Toast.makeText(getLoginHostActivity(),
                        e.toString(),
                        Toast.LENGTH_SHORT).show();
                Log.d("morgan","error.toString()::"+e.toString());
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponseLoginWithFacebook Exception : " + ex.toString());
            Debug.e(TAG, "onResponseLoginWithFacebook ij catch block Exception : " + ex.toString());
            Log.d("morgan","e::"+ex);
            Toast.makeText(getLoginHostActivity(),
                    ex.toString(),
                    Toast.LENGTH_SHORT).show();
            Log.d("morgan","error.toString()::"+ex.toString());
        }
    }

    /**
     * Makes the same success decision as the social handler but shows the usrError text itself. It
     * passes isRegister through so the analytics can tell sign-up (API 3) from login (API 2).
     */
    private void onResponseLogin(Object object, Exception e, boolean isRegister) {
        try {
            if (object != null) {
                MessageArrayResponseHandler messageArrayResponseHandler =
                        (MessageArrayResponseHandler) object;
                if (messageArrayResponseHandler.getUsrError().equals("") &&
                        messageArrayResponseHandler.getDev_error().equals("")) {
                    setUserPrefData(messageArrayResponseHandler, isRegister);
                } else {
                    // Clears the token and logged-in flag on any server error, so a rejected
                    // attempt leaves no session marked logged in.
                    PreferenceData.setStringPrefs("prefAuthenticationToken",
                            getLoginHostActivity(), "");
                    PreferenceData.setBooleanPrefs("prefIsLoggedIn",
                            getLoginHostActivity(), false);
                    if (!messageArrayResponseHandler.getUsrError().equals("")) {
                        Log.d("morgan","in !messageArrayResponseHandler.getUsrError().equals(\"\")");
                        Log.d("morgan","messageArrayResponseHandler.getUsrError()::"+messageArrayResponseHandler.getUsrError());
                        Toast.makeText(getLoginHostActivity(),
                                messageArrayResponseHandler.getUsrError(),
                                Toast.LENGTH_SHORT).show();
                    } else if (!messageArrayResponseHandler.getDev_error().equals("")) {
                        Log.d("morgan","in else if of!messageArrayResponseHandler.getUsrError().equals(\"\")");
                        Log.d("morgan","messageArrayResponseHandler.getDev_error()::"+messageArrayResponseHandler.getDev_error());
                        Toast.makeText(getLoginHostActivity(),
                                messageArrayResponseHandler.getDev_error(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Log.d("morgan","in else ");
                // A null object means the call itself failed, and e carries the reason shown in
                // the toast.
                Debug.e(TAG, "onResponseLogin api Exception : " + e.toString());
                Toast.makeText(getLoginHostActivity(),
                        e.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Covers failures in the cast or inside setUserPrefData, for example if the first
            // message entry cannot be read. Their text is shown as a toast.
            Debug.e(TAG, "onResponseLogin Exception : " + ex.toString());
            Toast.makeText(getLoginHostActivity(),
                    ex.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the auth token, the logged-in flag and the profile fields from the first entry of the
     * message list, records the analytics event, and then routes to the next screen from the
     * stored flags.
     */
    private void setUserPrefData(MessageArrayResponseHandler messageArrayResponseHandler, boolean isRegister) {
        PreferenceData.setStringPrefs("prefAuthenticationToken",
                getLoginHostActivity(), messageArrayResponseHandler.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn",
                getLoginHostActivity(), true);
        PreferenceData.setStringPrefs("prefUserName", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getFullName());
        PreferenceData.setStringPrefs("country_code", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getLanguage());
        PreferenceData.setStringPrefs("prefUserId", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getUserId());
        PreferenceData.setStringPrefs("isFromFb", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getPhone_verified());
        PreferenceData.setStringPrefs("user_email", getLoginHostActivity(), messageArrayResponseHandler.getMessage().get(0).getEmail());
        // Register replies record sign-up events in both Facebook and Firebase analytics; login
        // replies record login events.
        if (isRegister) {
            new FaceBookEvents(getLoginHostActivity()).logRegisterEvent();
            new FireBaseAnalyticsEvent(getActivity()).eventSignUp();
        } else {
            new FaceBookEvents(getActivity()).logLoginEvent();
            new FireBaseAnalyticsEvent(getActivity()).eventLogin();
        }

        // is_test becomes "1" only when the server sends "1", compared case-insensitively. Null or
        // any other value stores "0".
        if (messageArrayResponseHandler.getMessage().get(0).getIs_test() != null
                && messageArrayResponseHandler.getMessage().get(0).getIs_test().equalsIgnoreCase("1")) {
            PreferenceData.setStringPrefs("is_test", getLoginHostActivity(), "1");
        } else {
            PreferenceData.setStringPrefs("is_test", getLoginHostActivity(), "0");
        }

        // is_sha1 is written only when isFromFb is not "1". The server value "0" stores "0", while
        // "1" or null stores "1". For social accounts the value from an earlier session is kept,
        // read as "0" if never set.
        if (!PreferenceData.getStringPrefs("isFromFb", getLoginHostActivity(), "0")
                .equalsIgnoreCase("1")) {
            if (messageArrayResponseHandler.getMessage().get(0).getIs_sha1() != null
                    && !messageArrayResponseHandler.getMessage().get(0).getIs_sha1().equalsIgnoreCase("1")) {
                PreferenceData.setStringPrefs("is_sha1", getLoginHostActivity(), "0");
            } else {
                PreferenceData.setStringPrefs("is_sha1", getLoginHostActivity(), "1");
            }
        }

        // Routing order: an is_sha1 of "1" opens password change first. Otherwise an is_verified
        // of "0", or an empty country code, leads to phone verification unless skip_verification
        // is non-zero. Example: is_sha1 "0", is_verified "1" and country_code "44" fall through to
        // the final branch.
        if (PreferenceData.getStringPrefs("is_sha1", getLoginHostActivity(), "0")
                .equalsIgnoreCase("1")) {
            openPasswordChangeActivity();
        }
        else if (PreferenceData.getStringPrefs("is_verified", getLoginHostActivity(), "0")
                .equalsIgnoreCase("0") || PreferenceData.getStringPrefs("country_code", getActivity(), "").equalsIgnoreCase("")) {
            // skip_verification is read as an int defaulting to 0. Any non-zero value skips phone
            // verification and goes straight to finishing or the host activity.
            if (PreferenceData.getIntPrefs("skip_verification", getActivity(), 0) == 0) {
                //verification needed
                Log.d("morgan","in openMobileVerificationActivity");
                openMobileVerificationActivity();
            }else{
                Log.d("morgan","in if");
                // When the login screen was opened to return a result, finishing hands control
                // back to the caller instead of opening the host activity.
                if (getLoginHostActivity().isResultNeeded) {
                    getLoginHostActivity().finish();
                } else {
                    Log.d("morgan","in openPeldevanHostActivity");
                    openPeldevanHostActivity();
                }
            }
        } else {
            Log.d("morgan","in if");
            if (getLoginHostActivity().isResultNeeded) {
                getLoginHostActivity().finish();
            } else {
                Log.d("morgan","in openPeldevanHostActivity");
                openPeldevanHostActivity();
            }
        }
    }

    /**
     * Performs the same storage, analytics and routing as setUserPrefData, but reads a
     * MessageArrayResponseHandler1 reply.
     */
    private void setUserPrefData1(MessageArrayResponseHandler1 messageArrayResponseHandler, boolean isRegister) {
        PreferenceData.setStringPrefs("prefAuthenticationToken",
                getLoginHostActivity(), messageArrayResponseHandler.getAuthToken());
        PreferenceData.setBooleanPrefs("prefIsLoggedIn",
                getLoginHostActivity(), true);
        PreferenceData.setStringPrefs("prefUserName", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getFullName());
        PreferenceData.setStringPrefs("country_code", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getCountry_code());
        PreferenceData.setStringPrefs("prefPhone", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getMobile());
        PreferenceData.setStringPrefs("prefProfilePic", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getRemoteImage());
        PreferenceData.setStringPrefs("prefLanguague", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getLanguage());
        PreferenceData.setStringPrefs("prefUserId", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getUserId());
        PreferenceData.setStringPrefs("isFromFb", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getIsFromFb());
        PreferenceData.setStringPrefs("is_verified", getLoginHostActivity(),
                messageArrayResponseHandler.getMessage().get(0).getPhone_verified());
        PreferenceData.setStringPrefs("user_email", getLoginHostActivity(), messageArrayResponseHandler.getMessage().get(0).getEmail());
        if (isRegister) {
            new FaceBookEvents(getLoginHostActivity()).logRegisterEvent();
            new FireBaseAnalyticsEvent(getActivity()).eventSignUp();
        } else {
            new FaceBookEvents(getActivity()).logLoginEvent();
            new FireBaseAnalyticsEvent(getActivity()).eventLogin();
        }

        if (messageArrayResponseHandler.getMessage().get(0).getIs_test() != null
                && messageArrayResponseHandler.getMessage().get(0).getIs_test().equalsIgnoreCase("1")) {
            PreferenceData.setStringPrefs("is_test", getLoginHostActivity(), "1");
        } else {
            PreferenceData.setStringPrefs("is_test", getLoginHostActivity(), "0");
        }

        if (!PreferenceData.getStringPrefs("isFromFb", getLoginHostActivity(), "0")
                .equalsIgnoreCase("1")) {
            if (messageArrayResponseHandler.getMessage().get(0).getIs_sha1() != null
                    && !messageArrayResponseHandler.getMessage().get(0).getIs_sha1().equalsIgnoreCase("1")) {
                PreferenceData.setStringPrefs("is_sha1", getLoginHostActivity(), "0");
            } else {
                PreferenceData.setStringPrefs("is_sha1", getLoginHostActivity(), "1");
            }
        }

        if (PreferenceData.getStringPrefs("is_sha1", getLoginHostActivity(), "0")
                .equalsIgnoreCase("1")) {
            openPasswordChangeActivity();
        }
        else if (PreferenceData.getStringPrefs("is_verified", getLoginHostActivity(), "0")
                .equalsIgnoreCase("0") || PreferenceData.getStringPrefs("country_code", getActivity(), "").equalsIgnoreCase("")) {
            if (PreferenceData.getIntPrefs("skip_verification", getActivity(), 0) == 0) {
                //verification needed
                openMobileVerificationActivity();
            }else{
                if (getLoginHostActivity().isResultNeeded) {
                    getLoginHostActivity().finish();
                } else {
                    openPeldevanHostActivity();
                }
            }
        } else {
            if (getLoginHostActivity().isResultNeeded) {
                getLoginHostActivity().finish();
            } else {
                openPeldevanHostActivity();
            }
        }
    }

    /**
     * Starts password change and finishes the login host, so back does not return here.
     * resultNeeded is forwarded in the extras.
     */
    private void openPasswordChangeActivity() {
        Intent intent = new Intent(getLoginHostActivity(), PasswordChangeActivity.class);
        intent.putExtra("resultNeeded", getLoginHostActivity().isResultNeeded);
        startActivity(intent);
        getLoginHostActivity().finish();
    }

    /**
     * Forwards resultNeeded and marks fromLogin true for the verification screen, then finishes
     * the login host.
     */
    private void openMobileVerificationActivity() {
        Intent intent = new Intent(getLoginHostActivity(), PhoneVerificationActivity.class);
        intent.putExtra("resultNeeded", getLoginHostActivity().isResultNeeded);
        intent.putExtra("fromLogin", true);
        startActivity(intent);
        getLoginHostActivity().finish();
    }

    /**
     * Opens the main host activity without extras and finishes the login host so it leaves the
     * back stack.
     */
    private void openPeldevanHostActivity() {
        Log.d("morgan","in openPeldevanHostActivity click");
        startActivity(new Intent(getLoginHostActivity(), PeldevanHostActivity.class));
        getLoginHostActivity().finish();
    }
}
