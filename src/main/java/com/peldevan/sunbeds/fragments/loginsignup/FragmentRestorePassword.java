/*
 * Lets a user ask the server to restore their password by email, from within the login flow.
 * onCreateView inflates the layout, and initView fills the labels with strings fetched through
 * LanguageFetcher and attaches one click listener to the back image and the restore label. A
 * restore click checks connectivity and validates the email. It then shows the host's progress
 * dialog and starts a WebserviceWrapper request with tag 5. The wrapper calls back through
 * onResponse, which hides the dialog and passes tag-5 replies to onResponseForgotPassword to show
 * a toast. Back restarts ActivityLoginSignUp in a fresh task.
 */
package com.peldevan.sunbeds.fragments.loginsignup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.InputValidator;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.MessageStringResponseHandler;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;

public class FragmentRestorePassword extends BaseFragment
        implements WebserviceWrapper.WebserviceResponse {
    private static final String TAG = FragmentRestorePassword.class.getSimpleName();

    private View view;
    /**
     * This is the only value loadFragmentInContainer acts on; any other argument makes it do
     * nothing.
     */
    public static final int FRAGMENT_LOGIN = 1;
    private EditText etEmail;
    ImageView imgBack;
    /**
     * Created in initView, so isInputsValid can only work once the view has been built.
     */
    private InputValidator inputValidator;
    private TextView tvCompanytitle, tvCompanyname, tvPasswordrestoremsg, tvRestorepassword;

    public FragmentRestorePassword() {
    }

    public static FragmentRestorePassword newInstance() {
        return new FragmentRestorePassword();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_restorepassword, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        inputValidator = new InputValidator(getActivity());
        tvCompanytitle = (TextView) view.findViewById(R.id.tv_companytitle);
        tvCompanyname = (TextView) view.findViewById(R.id.tv_companyname);
        tvPasswordrestoremsg = (TextView) view.findViewById(R.id.tv_passwordrestoremsg);
        tvRestorepassword = (TextView) view.findViewById(R.id.tv_restorepassword);
        imgBack = view.findViewById(R.id.imgBack);
        etEmail = (EditText) view.findViewById(R.id.et_email);

        tvCompanytitle.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(), ""));
        tvCompanyname.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(), "str_forgotpassword"));
        tvPasswordrestoremsg.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(), "msg_restorepassword"));
        tvRestorepassword.setText(LanguageFetcher.getStringFromNetwork(getLoginHostActivity(), "str_restore_password"));


        tvRestorepassword.setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
    }


    /**
     * One listener is shared by both clickable views and routes by view id; any other id is
     * ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgBack:
                    loadFragmentInContainer(FRAGMENT_LOGIN);
                    break;

                case R.id.tv_restorepassword:
                    restorePassword();
                    break;
                default:
                    break;
            }
        }
    };

    public void loadFragmentInContainer(int fragment) {
        Log.d("jordan", "fragment::" + fragment);
        if (fragment == FRAGMENT_LOGIN) {
            try {
                Log.d("jordan", "in login click for password");
                Intent loginIntent = new Intent(getActivity(), ActivityLoginSignUp.class);
                // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK empties the
                // current task before ActivityLoginSignUp starts. That removes this screen and
                // everything under it from the back stack.
                loginIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
            } catch (Exception e) {
                // A failed start is only logged, and the user stays on this screen.
                Debug.d(TAG, "loadFragmentException" + e.toString());
            }
        }
    }


    /**
     * Send user email to restore password.
     */
    private void restorePassword() {
        // When offline, only the alert is shown and no validation runs. When online but the input
        // is invalid, the method returns without showing a dialog or sending a request.
        if (Utility.isConnected(getActivity())) {
            if (isInputsValid()) {
                try {
                    // Shown before the request is sent; onResponse hides it whatever tag comes
                    // back.
                    getLoginHostActivity().showProgressDialog();
                    Attribute attribute = new Attribute();
                    attribute.setEmail(etEmail.getText().toString());
                    attribute.setRole("1");
                    // Passing this fragment as the callback makes the wrapper report through
                    // onResponse, and the 5 given to execute is the tag onResponse checks for.
                    WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, FragmentRestorePassword.this);
                    webserviceWrapper.new WebserviceCaller().
                            execute(5);
                } catch (Exception e) {
                    Debug.i(TAG + "Error:::", e.getLocalizedMessage());
                }
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Check input fields are valid or not.
     */
    private boolean isInputsValid() {
        // The single & evaluates both checks even when the first one fails, so both validators run
        // on every attempt; the result is true only if both pass.
        return inputValidator.validateStringPresence(etEmail) &
                inputValidator.validateAllConstraintsEmail(etEmail);

    }

    @Override
    public void onResponse(int tag, Object object, Exception error) {
        try {
            getLoginHostActivity().hideProgressDialog();
            // Only tag 5 is routed on; any other tag just hides the dialog.
            if (tag == 5) {
                onResponseForgotPassword(object, error);
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }


    private void onResponseForgotPassword(Object object, Exception error) {
        try {
            Log.d("jordan", "object::" + object);
            Log.d("jordan", "error::" + error);
            if (object != null) {
                MessageStringResponseHandler messageStringResponseHandler = ((MessageStringResponseHandler) object);
                // Success requires both error strings to be empty, and then the server message is
                // toasted. Otherwise the user error takes precedence: if both usr and dev errors
                // are set, only the usr error is shown.
                if (messageStringResponseHandler.getUsrError().equals("") && messageStringResponseHandler.getDevError().equals("")) {
                    // handle success response
                    Utility.showToast(getLoginHostActivity(), messageStringResponseHandler.getMessage());
                } else if (!messageStringResponseHandler.getUsrError().equals("")) {
                    Utility.showToast(getLoginHostActivity(), messageStringResponseHandler.getUsrError());
                } else if (!messageStringResponseHandler.getDevError().equals("")) {
                    Utility.showToast(getLoginHostActivity(), messageStringResponseHandler.getDevError());
                }
            } else {
                // With no object, the error is logged and a generic localized message is toasted.
                // If error is null as well, the toString call throws, and the catch below shows
                // the same toast.
                Debug.e(TAG, "onResponseForgotPassword api Exception : " + error.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getLoginHostActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches unexpected reply shapes, such as a failed cast or a null error string, and
            // ends in the same generic toast.
            Debug.e(TAG, "onResponseForgotPassword Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getLoginHostActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }
}
