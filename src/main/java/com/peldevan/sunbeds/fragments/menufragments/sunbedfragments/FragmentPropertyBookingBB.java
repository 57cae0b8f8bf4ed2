/*
 * Shows the bookable items of a property for one date, lets the user enter a quantity for each,
 * and sends them as one cash booking request. onViewCreated turns the bundle's "date" into server
 * date and time strings and then calls callGetItem (request code 55). onDelieverResponse replaces
 * the stored PeldevanItem rows with the reply, keeps the enabled items whose "days" contains that
 * weekday, and binds them to CustomExpandAdapter. Quantity edits are written to those Realm
 * objects inside transactions and trigger calculateTotal. The request button runs login, profile
 * and phone checks, then prepareRequest builds requestObj and the confirmation dialog posts it
 * (request code 56).
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.activity.PhoneVerificationActivity;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.helper.GetRealmInstance;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.AsyncWebServiceCall;
import com.peldevan.sunbeds.webservice.DelieverResponse;
import com.peldevan.sunbeds.webservice.model.PeldevanItem;

import io.realm.Case;
import io.realm.Realm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Receives both web service replies through onDelieverResponse, which tells them apart by request
 * code: 55 for the item list and 56 for the booking.
 */
public class FragmentPropertyBookingBB extends BaseFragment implements DelieverResponse {
    ExpandableListView expandlistview;
    CustomExpandAdapter adapter;
    /**
     * Sum of quantity times price over item_list, rebuilt by calculateTotal after each quantity
     * change and sent as total_cost by prepareRequest.
     */
    double total = 0;
    /**
     * Sum of all quantities, kept alongside total by calculateTotal.
     */
    int total_item_count = 0;
    /**
     * Rebuilt from scratch on every prepareRequest call, so it always holds the selection as it
     * was at the last validation, which is what the confirmation dialog posts.
     */
    JSONObject requestObj;

    Button btn_request;
    TextView txt_total;
    TextView txt_note;

    Realm realm;
    /**
     * Live Realm query result of enabled items for the booking weekday; null until the first item
     * reply arrives, and prepareRequest refuses to run before then.
     */
    List<PeldevanItem> item_list;

    /**
     * Server-format strings: booking_date is yyyy-MM-dd and the two times are HH:mm:ss; they keep
     * these initial values if the bundle has no date or it fails to parse.
     */
    String booking_date = "", booking_time = "", booking_end_time = "00:00:00";
    /**
     * Request codes used with startActivityForResult for the login screen and the phone
     * verification screen.
     */
    private static final int REQ_LOGIN = 54858,
            CODE_PHONE_VERIFICATION = 2564;
    private TextView tv_title_total_amount;

    public FragmentPropertyBookingBB() {
        Log.d("jordan", "FragmentPropertyBookingBB");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_property_booking_bb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Opened before any reply can arrive, because onDelieverResponse and the adapter listeners
        // write through this instance.
        realm = GetRealmInstance.getInstance(getActivity());

        initView(view);

        // Reformats the bundle value from dd/MM/yyyy HH:mm:ss into the separate date and time
        // strings that the server requests use.
        if (getBundle().getString("date") != null) {
            String date_time = getBundle().getString("date");
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            SimpleDateFormat df_server = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat df_server_time = new SimpleDateFormat("HH:mm:ss", Locale.US);

            Date current_date;
            try {
                current_date = df.parse(date_time);
                Calendar calender = Calendar.getInstance();
                calender.setTime(current_date);
                booking_date = df_server.format(current_date);
                booking_time = df_server_time.format(current_date);
                // The end time first becomes one hour after the start, then the next step replaces
                // it with the property's closing time, so the closing time is what gets sent.
                calender.add(Calendar.HOUR, 1);
                booking_end_time = df_server_time.format(calender.getTime());

                booking_end_time = getRealmHelper().getPropertyDetails(getBundle().getString("beachId")).getCloses_at();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // Guests are sent to login first; signed-in users need a valid selection, a user name, a
        // verified phone and a country code before the confirmation dialog opens.
        btn_request.setOnClickListener(v -> {
            if (PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity(), "").equalsIgnoreCase("guest")) {
                Intent intent = new Intent(getActivity(), ActivityLoginSignUp.class);
                intent.putExtra("result", true);
                // The login screen is opened for a result under REQ_LOGIN, so the booking is not
                // sent from this tap.
                startActivityForResult(intent, REQ_LOGIN);
            } else {
                // Validating first means an empty or invalid selection is reported before any
                // profile prompt appears.
                if (prepareRequest()) {
                    if (PreferenceData.getStringPrefs("prefUserName", getPeldeVanHostActivity(), "").equals("")) {
                        // Error type 0 asks the user to complete the profile because no user name
                        // is stored; type 1 covers an unverified phone or a missing country code.
                        openInvalidProfileDialog(0);
                    } else if (PreferenceData.getStringPrefs("is_verified", getActivity(), "0").equalsIgnoreCase("0") ||
                            PreferenceData.getStringPrefs("country_code", getActivity(), "").equalsIgnoreCase("")) {
                        openInvalidProfileDialog(1);
                    } else {
                        // Validated again here, which rebuilds requestObj once more before the
                        // confirmation dialog is shown.
                        if (prepareRequest())
                            showDialogConfirmationDialog();
                    }
                }
            }
        });
        callGetItem();
    }

    /**
     * Both error types share the confirmation layout, and only the message and the action behind
     * OK differ.
     */
    private void openInvalidProfileDialog(int errorType) {
        Dialog alertDialog = new Dialog(getActivity());
        // requestFeature has to run before setContentView, because Android rejects window features
        // once content has been set.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.layout_dialog_confirmation_bb_request);
        TextView tv_message = (TextView) alertDialog.findViewById(R.id.tv_message);
        Button btn_yes = (Button) alertDialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) alertDialog.findViewById(R.id.btn_no);
        // The dialog is 80% of the host's device_width, so a width of 1080 px gives 864 px;
        // integer division drops any fraction.
        alertDialog.getWindow().setLayout((getPeldeVanHostActivity().device_width * 80) / 100, LayoutParams.WRAP_CONTENT);
        if (errorType == 0)
            tv_message.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "pliz_complete_your_profile"));
        else
            tv_message.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "pliz_mobile_verification"));

        btn_yes.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "ok"));
        btn_no.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"));
        btn_yes.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (errorType == 0) {
                // The flag goes into the host's shared bundle so the edit profile screen can see
                // that it was opened from the booking flow.
                getBundle().putBoolean("profile_from_payment", true);
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDITPROFILE);
                Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_profile"));
            } else
            {
                // Phone verification is opened for a result under CODE_PHONE_VERIFICATION, with
                // "fromLogin" set to false.
                Intent intent = new Intent(getActivity(), PhoneVerificationActivity.class);
                intent.putExtra("resultNeeded", true);
                intent.putExtra("fromLogin", false);
                startActivityForResult(intent, CODE_PHONE_VERIFICATION);
            }
        });

        // Cancel only closes the dialog and hides the keyboard, leaving the selection as it is.
        btn_no.setOnClickListener(v -> {
            Utility.hideKeyboardFrom(getActivity(), v);
            alertDialog.dismiss();

        });
        alertDialog.show();
    }

    /**
     * Greets the user by stored name and asks for a final yes before the booking is posted.
     */
    private void showDialogConfirmationDialog() {
        String userName = PreferenceData.getStringPrefs("prefUserName", getPeldeVanHostActivity(), "");
        Dialog alertDialog = new Dialog(getActivity());
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.layout_dialog_confirmation_bb_request);
        TextView tv_message = (TextView) alertDialog.findViewById(R.id.tv_message);
        Button btn_yes = (Button) alertDialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) alertDialog.findViewById(R.id.btn_no);
        alertDialog.getWindow().setLayout((getPeldeVanHostActivity().device_width * 80) / 100, LayoutParams.WRAP_CONTENT);
        tv_message.setText(userName + ", " + LanguageFetcher.getStringFromNetwork(getActivity(), "bb_confirmation_msg"));

        btn_yes.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_yes"));
        btn_no.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no"));

        btn_yes.setOnClickListener(v -> {
            // Revalidates so that the posted requestObj matches the current quantities; if
            // validation fails, the dialog stays open behind the alert.
            if (prepareRequest()) {
                alertDialog.dismiss();
                // Request code 56 sends the reply to the booking branch of onDelieverResponse.
                AsyncWebServiceCall loadSubscriptionPlan = new AsyncWebServiceCall(this,
                        WebConstants.URL_BOOK_BB_PELDEVAN,
                        56, requestObj, true,
                        LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"));
                loadSubscriptionPlan.execute();
            }
        });

        // No abandons the booking entirely: the host goes back as well as the dialog closing.
        btn_no.setOnClickListener(view -> {
            getPeldeVanHostActivity().onBackPressed();
            Utility.hideKeyboardFrom(getActivity(), view);
            alertDialog.dismiss();

        });
        alertDialog.show();
    }

    /**
     * Binds the views and fills their labels from network-loaded strings, since the layout carries
     * no text of its own.
     */
    void initView(View view) {
        expandlistview = (ExpandableListView) view.findViewById(R.id.expandlistview);
        tv_title_total_amount = (TextView) view.findViewById(R.id.tv_title_total_amount);
        txt_total = (TextView) view.findViewById(R.id.txt_total);
        btn_request = (Button) view.findViewById(R.id.btn_request);
        txt_note = (TextView) view.findViewById(R.id.txt_note);

        tv_title_total_amount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total_amount"));
        txt_note.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_note_booking"));
        btn_request.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_sendrequest"));

        // Colors the first 15 characters of the note orange; setSpan rejects an end past the text,
        // so the note string needs at least 15 characters.
        SpannableString ss1 = new SpannableString(txt_note.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_orange));
        ss1.setSpan(fcs, 0, 15, 0);
        txt_note.setText(ss1);
    }

    /**
     * Fetches the property's items for booking_date; the reply arrives in onDelieverResponse under
     * request code 55.
     */
    void callGetItem() {
        JSONObject object = new JSONObject();
        try {
            object.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
            object.put("property_id", getBundle().getString("beachId"));
            object.put("request_date", booking_date);
            object.put("is_only_active", 49);

            AsyncWebServiceCall webServiceCall = new AsyncWebServiceCall(FragmentPropertyBookingBB.this,
                    WebConstants.URL_GET_ITEM_PELDEVAN, 55, object, true,
                    LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"));
            webServiceCall.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds requestObj from item_list and checks each entered quantity: it must be 3 or less and
     * no more than the item's type_count. Returns true only when at least one item has a quantity
     * and none broke a rule.
     */
    boolean prepareRequest() {
        boolean isValid = true;
        boolean isItemSelected = false;
        // No items have loaded yet, so there is nothing to book and no alert is shown.
        if (item_list == null)
            return false;

        requestObj = new JSONObject();
        try {
            requestObj.put("auth_token", PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
            requestObj.put("property_id", getBundle().getString("beachId"));
            requestObj.put("booking_date", booking_date);
            requestObj.put("total_cost", total);
            requestObj.put("payment_type", "CASH");
            requestObj.put("is_from_customer_app", "1");
            requestObj.put("total_item_count", total_item_count);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < item_list.size(); i++) {

                if (item_list.get(i).getQty() > 0) {
                    // Any item with a quantity counts as a selection, even if it turns out to be invalid
                    isItemSelected = true;
                    // A quantity of 4 fails here and shows the maximum-per-item alert; the first
                    // failing item stops the loop, so only one alert appears.
                    if (item_list.get(i).getQty() <= 3) {
                        // type_count is a string parsed per item; for example, a quantity of 2
                        // with type_count "1" fails and shows the unit-unavailable alert.
                        if ((item_list.get(i).getQty() > 0) &&
                                (item_list.get(i).getQty() <= Integer.parseInt(item_list.get(i).getType_count()))) {

                            // Each valid item becomes one booking entry that shares the booking's
                            // start and end times and carries its own unit price.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("item_type", item_list.get(i).getType());
                            jsonObject.put("item_count", item_list.get(i).getQty());
                            jsonObject.put("start_time", booking_time);
                            jsonObject.put("end_time", booking_end_time);
                            jsonObject.put("price", item_list.get(i).getPrice());

                            jsonArray.put(jsonObject);
                        } else {
                            isValid = false;
                            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "str_selected_unit_not_available"));
                            break;
                        }
                    } else {
                        isValid = false;
                        Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "str_max_five_item_each"));
                        break;
                    }
                }

            }
            // booking_items holds only the items that passed, in list order, which can be a
            // partial list when the loop broke early.
            requestObj.put("booking_items", jsonArray);
            Debug.e("request", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checked after the loop, so with nothing selected this alert is the one shown and the
        // result is false.
        if (!isItemSelected) {
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "err_select_a_resource"));
            return false;
        }

        return isValid;
    }

    /**
     * Turns a yyyy-MM-dd date into a weekday number as a string; Calendar counts Sunday as 1, so
     * Sunday gives "0", Monday "1" and Saturday "6".
     */
    private String getDateAvailabilityFromDate(String date) {
        SimpleDateFormat dateFormat_server = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

        Date dateCurrent = null;
        String day = "";
        try {
            dateCurrent = dateFormat_server.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(dateCurrent);
            // On a parse failure this line is skipped and the method returns the initial value of
            // day.
            day= (c.get(Calendar.DAY_OF_WEEK)-1)+"";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Handles both replies; any reply whose dev_error or usr_error is non-empty goes to the host's
     * error handler instead.
     */
    @Override
    public void onDelieverResponse(int requestCode, int requestType, Object response, String serviceType, Bundle bundle) {
        if (response != null) {
            Debug.e("TAG", response.toString());
            try {
                JSONObject responseObj = new JSONObject(response.toString());
                if (responseObj.optString("dev_error").equals("") && responseObj.optString("usr_error").equals("")) {
                    switch (requestCode) {
                        case 56:
                            // After a successful booking, the host's shared bundle is cleared and
                            // the success screen opens with is_from_bb set.
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("is_from_bb", true);
                            getPeldeVanHostActivity().clearAllBundleData();
                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS, bundle1);
                            break;
                        case 55:
                            // The item list lives under "message"; deleting all stored items
                            // before inserting the reply in one transaction leaves only the items
                            // from this reply.
                            JSONArray array = responseObj.getJSONArray("message");
                            realm.beginTransaction();
                            realm.where(PeldevanItem.class).findAll().deleteAllFromRealm();
                            realm.createOrUpdateAllFromJson(PeldevanItem.class, array);
                            realm.commitTransaction();

                            Debug.v(TAG, "Booking date  : " + booking_date);

                            // The weekday number is matched by substring, ignoring case, against
                            // each item's "days" field, together with is_enabled equal to "1".
                            String day = getDateAvailabilityFromDate(booking_date);

                            Debug.v(TAG, "day of week : " + day);

                            item_list = realm.where(PeldevanItem.class).equalTo("is_enabled", "1").and().contains("days", day, Case.INSENSITIVE).findAll();
                            // The adapter is created once and later replies only swap its list, so
                            // the group click listener is attached only once.
                            if (adapter == null) {
                                adapter = new CustomExpandAdapter(item_list);
                                expandlistview.setAdapter(adapter);
                                // Returning true consumes the tap, and the group is expanded
                                // instead of toggled, so a tap on a header can never hide its
                                // quantity row.
                                expandlistview.setOnGroupClickListener((parent, view, groupPosition, id) -> {
                                    expandlistview.expandGroup(groupPosition);
                                    return true;
                                });
                            } else {
                                adapter.set_item_list(item_list);
                                adapter.notifyDataSetChanged();
                            }

                            // Expands every group so each item's quantity row shows without a tap.
                            for (int i = 0; i < item_list.size(); i++) {
                                expandlistview.expandGroup(i);
                            }
                            break;
                    }

                } else {
                    getPeldeVanHostActivity().handleErrorResponse(responseObj.optString("usr_error"), responseObj.optString("dev_error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each item is one group whose single child row holds its price and quantity field; the
     * getChild, getGroup and ID methods return fixed values, so rows are built only from
     * _item_list by position.
     */
    private class CustomExpandAdapter extends BaseExpandableListAdapter {

        List<PeldevanItem> _item_list;

        public CustomExpandAdapter(List<PeldevanItem> item_list) {
            this._item_list = item_list;
        }

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged afterwards, as
         * onDelieverResponse does.
         */
        public void set_item_list(List<PeldevanItem> set_item_list) {
            this._item_list = set_item_list;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildHolder cholder;

            // Listeners are attached once per new row, and recycled rows reuse them, so they read
            // the current item position from the EditText's tag instead of capturing it.
            if (convertView == null) {
                cholder = new ChildHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_child, parent, false);

                cholder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
                cholder.edit_unit = (EditText) convertView.findViewById(R.id.edit_unit);
                cholder.tv_title_unit = (TextView) convertView.findViewById(R.id.tv_title_unit);

                // Rejects any keystroke that would leave the field outside 0 to 100, so the
                // Integer.parseInt in onTextChanged only sees digits.
                cholder.edit_unit.setFilters(new InputFilter[]{new InputFilterMinMax(0, 100)});
                cholder.tv_title_unit.setText(LanguageFetcher.getStringFromNetwork(parent.getContext(), "str_unit_column"));

                cholder.edit_unit.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        int pos = (Integer) cholder.edit_unit.getTag();
                    }
                });

                cholder.edit_unit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Text can change before a position has been stored in the tag; without
                        // this check the int cast would fail on a null tag.
                        if (cholder.edit_unit == null || cholder.edit_unit.getTag() == null) {
                            return;
                        }
                        int pos = (int) cholder.edit_unit.getTag();
                        boolean temp_is_checked = false;
                        int temp_qty = 0;
                        // An emptied field stores quantity 0 and unchecks the item; any digits
                        // store that quantity and check it.
                        if (s.length() > 0) {
                            temp_is_checked = true;
                            temp_qty = Integer.parseInt(s.toString());
                        }

                        // The items are managed Realm objects from the query, so setters must run
                        // inside a write transaction.
                        realm.beginTransaction();
                        _item_list.get(pos).setIs_checked(temp_is_checked);
                        _item_list.get(pos).setQty(temp_qty);
                        realm.commitTransaction();
                        // Recomputed on every keystroke so the total shown always matches the
                        // stored quantities.
                        calculateTotal();

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                convertView.setTag(cholder);
            } else {
                cholder = (ChildHolder) convertView.getTag();
            }

            cholder.txt_price.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + _item_list.get(groupPosition).getPrice() + " / unit");
            // The tag is set before the text because setText fires onTextChanged, which must write
            // to this row's item and not to whichever item the recycled view showed before.
            cholder.edit_unit.setTag(groupPosition);

            // Redrawing a row writes its stored quantity back through the watcher, which also
            // triggers calculateTotal again.
            if (_item_list.get(groupPosition).getQty() > 0)
                cholder.edit_unit.setText(_item_list.get(groupPosition).getQty() + "");
            else
                cholder.edit_unit.getText().clear();

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Exactly one child per group: the quantity row.
            return 1;
        }

        class ChildHolder {
            EditText edit_unit;
            TextView txt_price;
            TextView tv_title_unit;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public int getGroupCount() {
            return _item_list.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupHolder holder;
            if (convertView == null) {

                holder = new GroupHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_parent, parent,
                        false);
                convertView.setTag(holder);

                holder.name = (TextView) convertView.findViewById(R.id.txt_name);
                holder.chkbox = (CheckBox) convertView.findViewById(R.id.chkbox);
                holder.l_parent = (LinearLayout) convertView.findViewById(R.id.l_parent);

                // The checkbox writes only is_checked; the quantity, and so the booking and the
                // total, are left as they are.
                holder.chkbox.setOnClickListener(view -> {
                    int pos = (int) holder.chkbox.getTag();
                    realm.beginTransaction();
                    if (holder.chkbox.isChecked()) {
                        _item_list.get(pos).setIs_checked(true);
                    } else {
                        _item_list.get(pos).setIs_checked(false);
                    }
                    realm.commitTransaction();
                });
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Updated on every bind so the shared click listener acts on the item this recycled
            // row now shows.
            holder.chkbox.setTag(groupPosition);

            holder.name.setText(_item_list.get(groupPosition).getType());
            if (_item_list.get(groupPosition).is_checked()) {
                holder.name.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_orange));
            } else {
                holder.name.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_orange));
            }

            holder.chkbox.setChecked(_item_list.get(groupPosition).is_checked());
            return convertView;
        }

        class GroupHolder {
            TextView name;
            CheckBox chkbox;
            LinearLayout l_parent;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    /**
     * Walks the fragment's item_list, which after each item reply is the same list the adapter
     * edits; getPrice is parsed as a double each time.
     */
    void calculateTotal() {
        total = 0;
        total_item_count = 0;
        for (int i = 0; i < item_list.size(); i++) {
            // For example, quantity 2 at price "4.50" and quantity 1 at "3" give a total of 12.0
            // and an item count of 3.
            total += item_list.get(i).getQty() * Double.parseDouble(item_list.get(i).getPrice());
            total_item_count += item_list.get(i).getQty();
        }
        txt_total.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + round(total, 2));
    }

    /**
     * Accepts an edit only when the resulting number stays between min and max; the bounds may be
     * given in either order.
     */
    public class InputFilterMinMax implements InputFilter {
        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the current text followed by the new input; with a max of
                // 100, typing "5" after "10" gives 105 and is refused, while "0" gives 100 and is
                // accepted.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            // An empty string discards the new input, and this path also covers input that does
            // not parse as an int.
            return "";
        }

        /**
         * Checks c against the range between a and b, whichever of the two is larger.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Rounds half up to the given number of decimal places; 7.125 with 2 places becomes 7.13, and
     * a negative place count throws.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // BigDecimal(double) keeps the exact binary value of the double, so a value stored just
        // below a half rounds down.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();

    }

}
