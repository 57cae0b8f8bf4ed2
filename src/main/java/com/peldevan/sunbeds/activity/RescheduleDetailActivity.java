/*
 * Shows the details of a rescheduled booking request opened from a notification, and lets the user
 * accept or reject it. onCreate reads the notification model and a category extra, initViews hides
 * the content, and getData sends a detail request whose endpoint depends on the category. Every
 * reply comes back through onResponse, which branches on category and request code: a detail reply
 * goes to setData, which builds the rows and chooses which buttons to show. An accept or reject
 * reply sets a result carrying an "action" extra and closes the screen. strCategory,
 * reschedulingDetails and the progress dialog are shared across these calls.
 */
package com.peldevan.sunbeds.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.peldevan.R;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.ItemsNew;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.NotificationModel;

import java.util.ArrayList;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Implementing WebserviceResponse means that each WebserviceWrapper call started here reports back
 * to onResponse on this instance, for both the detail fetch and the accept and reject calls.
 */
public class RescheduleDetailActivity extends AppCompatActivity implements WebserviceWrapper.WebserviceResponse {
    /**
     * The same progress dialog reference is reused by getData and acceptRejectRequest. Each call
     * replaces it, and it is dismissed at the end of onResponse or in the catch block when sending
     * fails.
     */
    private ProgressDialog pd;
    private LinearLayout detailsContainer;
    private NotificationModel notificationModel;
    /**
     * Stays null until a detail reply reaches setData, so accept and reject clicks before that
     * point do nothing.
     */
    private ReschedulingDetails reschedulingDetails;
    private ScrollView scroll_container;
    private LinearLayout noButtonContainer;
    private LinearLayout actionButtonContainer;
    private Button btnInfo;
    /**
     * Expected to be "1" or "2". It selects the endpoint family in both request methods and the
     * request-code family in onResponse; any other value shows a "Wrong Category Selected" toast.
     */
    String strCategory;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reschedule_detail);
        // This may be null if the extra is missing, in which case no fetch is made and the content
        // stays invisible.
        notificationModel = (NotificationModel) getIntent().getSerializableExtra("notificationModel");
        bundle = getIntent().getExtras();
        // Read before initViews and getData because getData needs it to choose the endpoint.
        strCategory = bundle.getString("category");
        Log.d("appdebug", "strCategory::" + strCategory);
        initViews();
        if (notificationModel != null) {
            getData();
        }
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        TextView tv_title = findViewById(R.id.tv_title);
        scroll_container = findViewById(R.id.scroll_container);
        noButtonContainer = findViewById(R.id.noButtonContainer);
        actionButtonContainer = findViewById(R.id.actionButtonContainer);
        btnInfo = findViewById(R.id.btnInfo);
        Button btn_accept = findViewById(R.id.btn_accept);
        Button btn_reject = findViewById(R.id.btn_reject);
        detailsContainer = findViewById(R.id.detailsContainer);

        // Kept invisible until setData has filled the rows and chosen the buttons, so the user
        // never sees an empty or half-built screen.
        scroll_container.setVisibility(View.INVISIBLE);

        tv_title.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "rescheduled_booking"));

        btn_accept.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_accept"));
        btn_reject.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_reject"));
        // The null check ignores taps made before the details have loaded. Both buttons funnel
        // into acceptRejectRequest and differ only in the flag they pass.
        btn_accept.setOnClickListener(view -> {
            if (reschedulingDetails != null) {
                acceptRejectRequest(reschedulingDetails, true);
            }
        });
        btn_reject.setOnClickListener(view -> {
            if (reschedulingDetails != null) {
                acceptRejectRequest(reschedulingDetails, false);
            }
        });
    }

    /**
     * Builds a TempAttributes payload from the loaded details plus the notification's booking ids,
     * shows a progress dialog, and calls one of four endpoints chosen by category and the accept
     * flag. The result arrives in onResponse.
     */
    private void acceptRejectRequest(ReschedulingDetails reschedulingDetails, boolean isRequestForAccept) {
        if (Utility.isConnected(getActivity())) {
            try {
                // An indeterminate loading dialog that stays up until onResponse dismisses it.
                pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);
                pd.show();

                RescheduleDetailActivity.TempAttributes attribute = new RescheduleDetailActivity.TempAttributes();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                attribute.setProperty_id(reschedulingDetails.getPropertyId());
                attribute.setBooking_date(reschedulingDetails.getExpected());
                attribute.setTotal_cost(reschedulingDetails.getReschedulePrice());
                attribute.setConfirmationNumber(reschedulingDetails.getConfirmationNumber());
                // Sends the whole booking_id string, which may hold several comma-separated ids,
                // whereas getData sends only the first one.
                attribute.setBookingIds(notificationModel.getBooking_id());

                // Category "1" and category "2" each have their own accept and reject endpoint
                // pair.
                if (strCategory.equalsIgnoreCase("1")) {
                    if (isRequestForAccept) {
                        new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ACCEPT_RESCHEDULED_SB_REQUEST);
                    } else {
                        new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_REJECT_RESCHEDULED_SB_REQUEST);
                    }
                } else if (strCategory.equalsIgnoreCase("2")) {
                    if (isRequestForAccept) {
                        new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ACCEPT_RESCHEDULED_WS_REQUEST);
                    } else {
                        new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_REJECT_RESCHEDULED_WS_REQUEST);
                    }
                } else {
                    Toast.makeText(RescheduleDetailActivity.this, "Wrong Category Selected", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                if (pd != null)
                    pd.dismiss();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(RescheduleDetailActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the rescheduling details for the notification's booking, choosing the detail
     * endpoint by category. The reply is handled in onResponse under code 66 or 80.
     */
    private void getData() {
        Log.d("appdebug", "getData:");
        if (Utility.isConnected(getActivity())) {
            try {
                pd = ProgressDialog.show(this, "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"), true);
                pd.show();

                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                // Only the first id is used when several are listed. For example, "12,15" becomes
                // "12", and "12" is sent unchanged.
                attribute.setNotificationBookingId(notificationModel.getBooking_id().contains(",") ? notificationModel.getBooking_id().split(",")[0] : notificationModel.getBooking_id());

                if (strCategory.equalsIgnoreCase("1")) {
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GET_RESCHEDULED_REQUEST_DETAIL);
                } else if (strCategory.equalsIgnoreCase("2")) {
                    new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_GET_WS_RESCHEDULED_REQUEST_DETAIL);
                } else {
                    Toast.makeText(RescheduleDetailActivity.this, "Wrong Category Selected", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                if (pd != null)
                    pd.dismiss();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(RescheduleDetailActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Branches first on category, then on request code. After the branches, it shows a generic
     * error toast when there is no data but there is an exception, and the dialog is dismissed on
     * every path.
     */
    @Override
    public void onResponse(int requestCode, Object data, Exception error) {
        if (strCategory.equalsIgnoreCase("1")) {
            // In category "1", code 66 is handled as the detail reply: the booking map message is
            // copied into ReschedulingDetails and rendered.
            if (requestCode == 66) {
                Log.d("appdebug", "response:");
                if (data != null) {
                    MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) data;
                    // A reply counts as success only when both usr_error and dev_error are empty
                    // strings.
                    if (messageObjectResponseHandler.getUsr_error().equalsIgnoreCase("") && messageObjectResponseHandler.getDev_error().equalsIgnoreCase("")) {
                        if (messageObjectResponseHandler.getBookingMapMessage() != null) {
                            setData(new ReschedulingDetails(messageObjectResponseHandler.getBookingMapMessage().getRequest_id(), messageObjectResponseHandler.getBookingMapMessage().getUser_id(), messageObjectResponseHandler.getBookingMapMessage().getExpected(), messageObjectResponseHandler.getBookingMapMessage().getExpiration(), messageObjectResponseHandler.getBookingMapMessage().getRescheduled_price(), messageObjectResponseHandler.getBookingMapMessage().getConfirmation_number(), messageObjectResponseHandler.getBookingMapMessage().getItem_status(), messageObjectResponseHandler.getBookingMapMessage().getItems()));
                        } else {
                            Toast.makeText(RescheduleDetailActivity.this, "No details found.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (messageObjectResponseHandler.getUsr_error() != null) {
                        Toast.makeText(RescheduleDetailActivity.this, messageObjectResponseHandler.getUsr_error(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 67) {
                if (data != null) {
                    MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) data;
                    if (messageObjectResponseHandler.getUsr_error().equalsIgnoreCase("") && messageObjectResponseHandler.getDev_error().equalsIgnoreCase("")) {
                        Intent i = new Intent();
                        i.putExtra("action", "accept");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    } else {
                        Intent i = new Intent();
                        i.putExtra("action", "refresh");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    }
                }
            } else if (requestCode == 68) {
                if (data != null) {
                    MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) data;
                    if (messageObjectResponseHandler.getUsr_error().equalsIgnoreCase("") && messageObjectResponseHandler.getDev_error().equalsIgnoreCase("")) {
                        Intent i = new Intent();
                        i.putExtra("action", "reject");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    } else {
                        Intent i = new Intent();
                        i.putExtra("action", "refresh");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    }
                }
            }
        } else if (strCategory.equalsIgnoreCase("2")) {
            // Category "2" uses codes 80, 81 and 82, which mirror 66, 67 and 68 for detail, accept
            // and reject.
            if (requestCode == 80) {
                Log.d("appdebug", "response:");
                if (data != null) {
                    MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) data;
                    if (messageObjectResponseHandler.getUsr_error().equalsIgnoreCase("") && messageObjectResponseHandler.getDev_error().equalsIgnoreCase("")) {
                        if (messageObjectResponseHandler.getBookingMapMessage() != null) {
                            setData(new ReschedulingDetails(messageObjectResponseHandler.getBookingMapMessage().getRequest_id(), messageObjectResponseHandler.getBookingMapMessage().getUser_id(), messageObjectResponseHandler.getBookingMapMessage().getExpected(), messageObjectResponseHandler.getBookingMapMessage().getExpiration(), messageObjectResponseHandler.getBookingMapMessage().getRescheduled_price(), messageObjectResponseHandler.getBookingMapMessage().getConfirmation_number(), messageObjectResponseHandler.getBookingMapMessage().getItem_status(), messageObjectResponseHandler.getBookingMapMessage().getItems()));
                        } else {
                            Toast.makeText(RescheduleDetailActivity.this, "No details found.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (messageObjectResponseHandler.getUsr_error() != null) {
                        Toast.makeText(RescheduleDetailActivity.this, messageObjectResponseHandler.getUsr_error(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == 81) {
                if (data != null) {
                    MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) data;
                    if (messageObjectResponseHandler.getUsr_error().equalsIgnoreCase("") && messageObjectResponseHandler.getDev_error().equalsIgnoreCase("")) {
                        Intent i = new Intent();
                        i.putExtra("action", "accept");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    } else {
                        Intent i = new Intent();
                        i.putExtra("action", "refresh");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    }
                }
            } else if (requestCode == 82) {
                if (data != null) {
                    MessageObjectResponseHandler messageObjectResponseHandler = (MessageObjectResponseHandler) data;
                    if (messageObjectResponseHandler.getUsr_error().equalsIgnoreCase("") && messageObjectResponseHandler.getDev_error().equalsIgnoreCase("")) {
                        Intent i = new Intent();
                        i.putExtra("action", "reject");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    } else {
                        Intent i = new Intent();
                        i.putExtra("action", "refresh");
                        setResult(Activity.RESULT_OK, i);
                        onBackPressed();
                    }
                }
            }
        } else {
            Toast.makeText(RescheduleDetailActivity.this, "Wrong Category Selected", Toast.LENGTH_SHORT).show();
        }
        // This check runs whatever the request code. For example, a failed call that returns null
        // data with an exception skips every branch above and ends with this generic toast.
        if (data == null && error != null) {
            Toast.makeText(RescheduleDetailActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
        // Dismissal comes last, so the dialog stays up while a result is set and the screen is
        // closed.
        if (pd != null)
            pd.dismiss();
    }

    /**
     * Stores the details for later accept or reject calls, decides between showing a status
     * message and showing the action buttons, and then inflates one row per value into
     * detailsContainer.
     */
    private void setData(ReschedulingDetails data) {
        // Clears previously added rows so that a repeated load does not duplicate them.
        detailsContainer.removeAllViews();
        // The reply does not carry the property id, so it is taken from the notification.
        // acceptRejectRequest later sends it as property_id.
        data.setPropertyId(notificationModel.getProperty_id());
        reschedulingDetails = data;

        // Three final statuses, missed, accepted and rejected, hide the accept and reject buttons
        // and show a message instead. Any other status shows the buttons.
        if (data.getItemStatus().equalsIgnoreCase("RESCHEDULED_MISSED")){
            noButtonContainer.setVisibility(View.VISIBLE);
            actionButtonContainer.setVisibility(View.GONE);
            btnInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_missed_rescheduled_booking"));

        } else if (data.getItemStatus().equalsIgnoreCase("RESCHEDULED_ACCEPTED")){
            noButtonContainer.setVisibility(View.VISIBLE);
            actionButtonContainer.setVisibility(View.GONE);
            btnInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_accepted_rescheduled_booking"));

        } else if (data.getItemStatus().equalsIgnoreCase("RESCHEDULED_REJECTED")){
            noButtonContainer.setVisibility(View.VISIBLE);
            actionButtonContainer.setVisibility(View.GONE);
            btnInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_rejected_rescheduled_booking"));

        } else {
            noButtonContainer.setVisibility(View.GONE);
            actionButtonContainer.setVisibility(View.VISIBLE);
        }
        

        // Shown only now, after the buttons have been chosen.
        scroll_container.setVisibility(View.VISIBLE);

        // Rows: date, time, one per item, then the total amount
        for (int i = 0; i < data.getItems().size() + 3; i ++){
            View detailsItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_reschedule_request, detailsContainer, false);
            TextView tvLabel = detailsItem.findViewById(R.id.lbl_item);
            TextView tvValue = detailsItem.findViewById(R.id.tv_item);
            View divider = detailsItem.findViewById(R.id.divider);

            if (i == 0){
                tvLabel.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "rescheduled_booking_date"));
                // The date is taken from the expected timestamp, reformatted from the booking
                // format into the display format.
                tvValue.setText("" + Utility.convertOneDateFormatToAnother(data.getExpected(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_DISPLAY));
            } else  if (i == 1){
                tvLabel.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "rescheduled_booking_time"));
                // The time row shows a range from the expected timestamp to the expiration
                // timestamp, both in the time slot format.
                tvValue.setText(Utility.convertOneDateFormatToAnother(data.getExpected(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_TIMESLOT) + " - " + Utility.convertOneDateFormatToAnother(data.getExpiration(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_TIMESLOT));
            } else  if (i == 2 + data.getItems().size()){
                // The total row is styled differently from the others: white label, larger
                // 18-point text, and a hidden divider.
                tvLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
                tvLabel.setTextSize(18.0f);
                tvValue.setTextSize(18.0f);
                divider.setVisibility(View.INVISIBLE);
                tvLabel.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total_amount"));
                // The price string is appended unchanged after the currency sign from resources.
                tvValue.setText(getString(R.string.str_paymentsign) + data.getReschedulePrice());
            } else  {
                // The index is offset by 2 because the first two rows hold the date and the time.
                tvLabel.setText(toTitleCase(data.getItems().get(i - 2).getItem_type()));
                tvValue.setText(data.getItems().get(i - 2).getItem_count());
            }
            detailsContainer.addView(detailsItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Title-cases the first non-whitespace character after each run of whitespace, and also the
     * very first character, and lowercases every other character. Whitespace is kept as is. For
     * example, "SUN BED" becomes "Sun Bed" and "  umbrella" becomes "  Umbrella". A null input
     * returns null.
     */
    public String toTitleCase(String givenString) {
        if (givenString == null) {
            return null;
        }
        boolean space = true;
        // Builds the result in a StringBuilder so each character can be replaced in place while
        // keeping the same length.
        StringBuilder builder = new StringBuilder(givenString);
        final int len = builder.length();

        for (int i = 0; i < len; ++i) {
            char c = builder.charAt(i);
            if (space) {
                if (!Character.isWhitespace(c)) {
                    // Convert to title case and switch out of whitespace mode.
                    builder.setCharAt(i, Character.toTitleCase(c));
                    space = false;
                }
            } else if (Character.isWhitespace(c)) {
                space = true;
            } else {
                builder.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Holds one parsed detail reply. All fields come from the constructor except propertyId, which
     * setData fills in afterwards from the notification.
     */
    public class ReschedulingDetails {
        String requestId;
        String userId;
        String expected;
        String expiration;
        String reschedulePrice;
        String confirmationNumber;
        String itemStatus;
        ArrayList<ItemsNew> items;
        String propertyId;

        /**
         * The items list is stored as given, without copying, and setData later reads its size and
         * elements.
         */
        ReschedulingDetails(String requestId, String userId, String expected, String expiration, String reschedulePrice, String confirmationNumber, String itemStatus, ArrayList<ItemsNew> item) {
            this.requestId = requestId;
            this.userId = userId;
            this.expected = expected;
            this.expiration = expiration;
            this.reschedulePrice = reschedulePrice;
            this.confirmationNumber = confirmationNumber;
            this.itemStatus = itemStatus;
            this.items = item;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getUserId() {
            return userId;
        }

        public String getExpected() {
            return expected;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getReschedulePrice() {
            return reschedulePrice;
        }

        public String getConfirmationNumber() {
            return confirmationNumber;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public ArrayList<ItemsNew> getItems() {
            return items;
        }
    }

    /**
     * Returns this activity so it can be passed as the Activity context to the utility, preference
     * and web service helpers.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * The request payload for accept and reject calls. It extends Attribute, overrides the auth
     * token, property id and is_test accessors to use its own fields, and adds booking date, total
     * cost, confirmation number and booking ids.
     */
    public class TempAttributes extends Attribute {

        private String property_id;
        private String auth_token;
        private String booking_date;
        private String total_cost;
        private String is_test;
        /**
         * Under Jackson this field is written and read with the JSON key confirmation_number
         * instead of the field name.
         */
        @JsonProperty("confirmation_number")
        private String confirmationNumber;
        /**
         * Under Jackson this field uses the key booking_ids. It receives the full, possibly
         * comma-separated, id string from the notification.
         */
        @JsonProperty("booking_ids")
        private String bookingIds;

        /**
         * Returns this subclass's own auth_token field, which setAuth_token below fills in.
         */
        @Override
        public String getAuth_token() {
            return auth_token;
        }

        @Override
        public void setAuth_token(String auth_token) {
            this.auth_token = auth_token;
        }

        @Override
        public String getProperty_id() {
            return property_id;
        }

        @Override
        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public String getTotal_cost() {
            return total_cost;
        }

        public void setTotal_cost(String total_cost) {
            this.total_cost = total_cost;
        }

        public String getConfirmationNumber() {
            return confirmationNumber;
        }

        public void setConfirmationNumber(String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
        }

        public String getBookingIds() {
            return bookingIds;
        }

        public void setBookingIds(String bookingIds) {
            this.bookingIds = bookingIds;
        }

        @Override
        public String getIs_test() {
            return is_test;
        }

        @Override
        public void setIs_test(String is_test) {
            this.is_test = is_test;
        }
    }

}
