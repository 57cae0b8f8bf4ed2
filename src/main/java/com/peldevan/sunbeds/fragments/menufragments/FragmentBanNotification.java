/*
 * Shows a notification received about a property and lets the user submit a comment on it to the
 * form-ban endpoint. onViewCreated sets the labels and reads a NotificationModel from the fragment
 * bundle. If one is present, it marks the notification read on the server (request 50) and
 * rewrites the title with the property name and an ordinal date. A push launch instead builds a
 * model from the bundle's beachId and owner_id. Submitting a non-blank note posts the property,
 * owner and comment as request 51 through AsyncWebServiceCall. Both replies come back to
 * onDelieverResponse, which parses the JSON and toasts errors. A successful 51 that carries a user
 * message also goes back through the host.
 */
package com.peldevan.sunbeds.fragments.menufragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peldevan.R;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.MyTypeFace;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.AsyncWebServiceCall;
import com.peldevan.sunbeds.webservice.DelieverResponse;
import com.peldevan.sunbeds.webservice.model.NotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the replies from AsyncWebServiceCall for both requests this fragment starts, told apart
 * by request id.
 */
public class FragmentBanNotification extends BaseFragment implements DelieverResponse {

    TextView txt_title1, txt_title2, txt_note;
    Button btn_submit;
    EditText edit_note;
    /**
     * Supplies the ids for both requests; while it is null, submit sends nothing.
     */
    NotificationModel notificationModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_ban_notification, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initview has to run first, because it sets the default title text that the block below
        // may overwrite.
        initview(view);
        // If the key is absent, this is null, and both the read-status call and the title rewrite
        // are skipped.
        notificationModel = (NotificationModel) getBundle().getSerializable("notification");
        if (notificationModel != null) {
            callUpdateReadStatus();
            // The shared format from Utility is what created_date must match for parsing.
            input_format = Utility.DATE_FORMAT_BOOKING_EXPIRE;
            Date date = null;
            try {
                date = input_format.parse(notificationModel.getCreated_date());
                String msg = LanguageFetcher.getStringFromNetwork(getActivity(), "you_receive_this1") + " " + notificationModel.getProperty_name() + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "str_at") + " " + getFormattedDate(date) + " " + LanguageFetcher.getStringFromNetwork(getActivity(), "you_receive_this2");
                txt_title2.setText(msg);
            } catch (ParseException e) {
                // When parsing fails, the title keeps the text set in initview and only the stack
                // trace is printed.
                e.printStackTrace();
            }
        }
        btn_submit.setOnClickListener(view1 -> {
            // Notes that are blank after trimming are rejected with an inline error; an accepted
            // note is sent untrimmed.
            if (edit_note.getText().toString().trim().length() > 0) {
                callFormbanCustomerApi();
            } else {
                edit_note.setError(LanguageFetcher.getStringFromNetwork(getActivity(), "error_comment_required"));
            }
        });
        // This check runs after the bundle model has been used, so on a push launch the new model
        // only affects submission. The flag is cleared in the bundle returned by getBundle.
        if (getBundle().getBoolean("is_from_push")) {
            getBundle().putBoolean("is_from_push", false);

            // Only the property id and sender id are set, which are the two fields
            // callFormbanCustomerApi sends.
            notificationModel = new NotificationModel();
            notificationModel.setProperty_id(getBundle().getString("beachId"));
            notificationModel.setSender_user_id(getBundle().getString("owner_id"));
        }

    }

    SimpleDateFormat input_format;
    SimpleDateFormat output_format;

    void initview(View view) {
        txt_title1 = view.findViewById(R.id.txt_title1);
        txt_title2 = view.findViewById(R.id.txt_title2);
        txt_note = view.findViewById(R.id.txt_note);

        btn_submit = view.findViewById(R.id.btn_submit);
        edit_note = view.findViewById(R.id.edit_note);

        txt_title1.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_frag_ban_text1"));
        txt_title2.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_frag_ban_text2"));
        txt_note.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_frag_ban_notes"));
        btn_submit.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_submit"));
        edit_note.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_write_here"));

        txt_title1.setTypeface(new MyTypeFace(getActivity()).getSFUIText_Bold());
        txt_title2.setTypeface(new MyTypeFace(getActivity()).getSFUIText_Regular());
        txt_note.setTypeface(new MyTypeFace(getActivity()).getSFUIText_Regular());
        btn_submit.setTypeface(new MyTypeFace(getActivity()).getSFUIText_Regular());
        edit_note.setTypeface(new MyTypeFace(getActivity()).getSFUIText_Regular());
        SpannableString ss = new SpannableString(txt_note.getText());
        // Colours the first 15 characters of the note label orange.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_orange)), 0, 15, 0);
        txt_note.setText(ss);
    }

    public String getFormattedDate(Date date) {

        // Calendar uses the default time zone, and SimpleDateFormat takes month names from the
        // default locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        // The suffix depends on the last digit of the day: 1 gives "st", 2 "nd", 3 "rd",
        // anything else "th", except days 11 to 13 which give "th". For example, day 22 gives "22nd" and day 5 gives "5th".
        if (dayOfMonth % 10 == 1 && dayOfMonth != 11) {
            return new SimpleDateFormat("d'st' MMMM yyyy").format(date);

        } else if (dayOfMonth % 10 == 2 && dayOfMonth != 12) {

            return new SimpleDateFormat("d'nd' MMMM yyyy").format(date);

        } else if (dayOfMonth % 10 == 3 && dayOfMonth != 13) {

            return new SimpleDateFormat("d'rd' MMMM yyyy").format(date);

        } else {

            return new SimpleDateFormat("d'th' MMMM yyyy").format(date);
        }
    }

    void callUpdateReadStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            array.put(notificationModel.getNotification_id());
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            // The single notification id is sent as the notification_ids value, together with
            // status read.
            jsonObject.put("notification_ids", notificationModel.getNotification_id());
            jsonObject.put("notification_status", "read");

            // Request id 50 is the id onDelieverResponse matches. This call passes false and null
            // as the last two arguments, unlike the submit call.
            AsyncWebServiceCall call = new AsyncWebServiceCall(this, WebConstants.URL_NOTIFICATION_STATUS, 50, jsonObject, false, null);
            call.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    void callFormbanCustomerApi() {
        // With no model (no notification in the bundle and no push launch), nothing is sent and no
        // feedback is shown.
        if (notificationModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
            jsonObject.put("property_id", notificationModel.getProperty_id());
            jsonObject.put("owner_id", notificationModel.getSender_user_id());
            jsonObject.put("comments", edit_note.getText().toString());

            // Request 51 passes true and a localized submitting message as its last two arguments.
            AsyncWebServiceCall call = new AsyncWebServiceCall(this, WebConstants.URL_FORM_BAN_CUSTOMER, 51, jsonObject, true, LanguageFetcher.getStringFromNetwork(getActivity(), "msg_submitting"));
            call.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDelieverResponse(int requestid, int status_code, Object response, String type, Bundle bundle) {
        // A null response is dropped without any feedback.
        if (response != null) {
            Debug.e("TAG", response.toString());
            try {
                JSONObject object = new JSONObject(response.toString());

                if (requestid == 50) {
                    // A successful read-status reply does nothing. Only a user error is toasted; a
                    // reply with just a developer error shows nothing.
                    if (object.optString("usr_error").equalsIgnoreCase("")
                            && object.optString("dev_error").equalsIgnoreCase("")) {

                    } else if (!object.optString("usr_error").equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), object.optString("usr_error"), Toast.LENGTH_SHORT).show();
                    }
                } else if (requestid == 51) {
                    if (object.optString("usr_error").equalsIgnoreCase("")
                            && object.optString("dev_error").equalsIgnoreCase("")) {
                        // The screen is left only when a successful reply carries a non-empty
                        // usr_msg; an empty one keeps the user here without feedback.
                        if (!object.optString("usr_msg").equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), object.optString("usr_msg"), Toast.LENGTH_SHORT).show();

                            getPeldeVanHostActivity().handleBackClick();
                        }
                    } else if (!object.optString("usr_error").equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), object.optString("usr_error"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                // A response body that is not valid JSON only prints a stack trace.
                e.printStackTrace();
            }
        }
    }
}
