/*
 * Runs the cancellation as a chain of requests. Every request answers in onResponse, which closes
 * the progress dialog and passes the reply on by request code to one handler per step. Each
 * handler starts the next request only on success and otherwise shows an alert or the host's error
 * handling, so a failed refund never leads to a server cancellation. setUpData fills
 * confirmationNumber, propertyId and paymentType from the bundle and the cached Realm records, and
 * every later step reads these fields. Whether the refund step runs at all depends on the cached
 * payment type and the bundle's transaction id.
 */
package com.peldevan.sunbeds.fragments.menufragments.userbookingsfragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.fragments.menufragments.FragmentGetOrderBookings;
import com.peldevan.sunbeds.fragments.menufragments.FragmentUserBookings;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.Payment;

import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;

/**
 * Cancels one of the user's bookings (screen 20): a sunbed booking in category 1, a watersports
 * order in category 2. The bookings list puts "deleteConfirmationId", the property id
 * ("beachId" / "watersportsId"), "vivaTransactionId" and "vivaAmount" (the paid total in cents)
 * into the host bundle before opening it. The screen shows the property's cancellation policy;
 * on confirmation a card payment is first refunded at the card processor with the property's own
 * card account (payment types 11 / 19, then refund 25), then the booking is cancelled on the
 * server (14 / 21), removed from Realm, and the list shown again.
 */
public class FragmentDeleteBooking extends BaseFragment implements WebserviceWrapper.WebserviceResponse {

    public String TAG = FragmentDeleteBooking.class.getSimpleName();

    private TextView tvTitleDeletePolicy, tvDeletePolicy, tvDeleteConfirmationNumber, tvKeepBooking, tvDeleteBooking;

    /**
     * Set once in setUpData; paymentType stays null when Realm has no matching booking, which
     * makes startCancellation skip the refund.
     */
    private String confirmationNumber, propertyId, paymentType;

    public static FragmentDeleteBooking newInstance() {
        return new FragmentDeleteBooking();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_booking_policy, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tvTitleDeletePolicy = view.findViewById(R.id.tvTitleDeletePolicy);
        tvDeletePolicy = view.findViewById(R.id.tvDeletePolicy);
        tvDeleteConfirmationNumber = view.findViewById(R.id.tvDeleteConfirmationNumber);
        tvKeepBooking = view.findViewById(R.id.tvKeepBooking);
        tvDeleteBooking = view.findViewById(R.id.tvDeleteBooking);

        tvTitleDeletePolicy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancellation_policy"));
        // Localized default texts, shown when the property gives no label or policy of its own.
        tvDeletePolicy.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_100_percent_charge"));
        tvKeepBooking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_back"));
        tvDeleteBooking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_booking"));

        tvTitleDeletePolicy.setTypeface(getTypeface().getSFUIText_Regular());
        tvDeletePolicy.setTypeface(getTypeface().getSFUIText_Regular());
        tvDeleteConfirmationNumber.setTypeface(getTypeface().getSFUIText_Regular());
        tvKeepBooking.setTypeface(getTypeface().getSFUIText_Regular());
        tvDeleteBooking.setTypeface(getTypeface().getSFUIText_Regular());

        tvKeepBooking.setOnClickListener(v -> getPeldeVanHostActivity().handleBackClick());
        // The cancellation chain starts only after the user confirms the dialog.
        tvDeleteBooking.setOnClickListener(v -> showConfirmCancelDialog());

        setUpData();
    }

    /**
     * The property's own policy text replaces the localized default when it has one.
     */
    private void setUpData() {
        confirmationNumber = getBundle().getString("deleteConfirmationId");
        tvDeleteConfirmationNumber.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_confirmation_number") + ": " + confirmationNumber);

        // Category 1 reads sunbed records, 2 watersports records; any other value leaves
        // propertyId and paymentType null and the default texts in place.
        switch (getPeldeVanHostActivity().category) {
            case 1:
                propertyId = getBundle().getString("beachId");
                // The payment type comes from the booking cached in Realm, not from the server.
                ROGetUserBookings userBooking = getRealmHelper().getUserBookingByConfirmationNumber(confirmationNumber);
                if (userBooking != null)
                    paymentType = userBooking.getPayment_type();

                ROGetPropertyMessage property = getRealmHelper().getPropertyDetails(propertyId);
                if (property != null) {
                    if (property.getPolicy_label() != null && !property.getPolicy_label().equals(""))
                        tvTitleDeletePolicy.setText(property.getPolicy_label());
                    // Cancellation_policy_text wins over policy, and each is rendered as HTML; an
                    // empty string counts as missing.
                    if (property.getCancellation_policy_text() != null && !property.getCancellation_policy_text().equals(""))
                        tvDeletePolicy.setText(Html.fromHtml(property.getCancellation_policy_text()));
                    else if (property.getPolicy() != null && !property.getPolicy().equals(""))
                        tvDeletePolicy.setText(Html.fromHtml(property.getPolicy()));
                }
                break;

            case 2:
                propertyId = getBundle().getString("watersportsId");
                ROUserOrderBookings orderBooking = getRealmHelper().getUserOrderBookingByConfirmationNumber(confirmationNumber);
                if (orderBooking != null)
                    paymentType = orderBooking.getPayment_type();

                ROWaterSportsPropertyMessage waterSport = getRealmHelper().getWaterSport(propertyId);
                if (waterSport != null) {
                    if (waterSport.getPolicy_label() != null && !waterSport.getPolicy_label().equals(""))
                        tvTitleDeletePolicy.setText(waterSport.getPolicy_label());
                    // Watersports have only the description, with no second fallback text.
                    if (waterSport.getPolicy_description() != null && !waterSport.getPolicy_description().equals(""))
                        tvDeletePolicy.setText(Html.fromHtml(waterSport.getPolicy_description()));
                }
                break;
        }
    }

    private void showConfirmCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"));
        builder.setMessage(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_booking_prompt"));
        // The dialog is closed before the first request starts its own progress dialog.
        builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_yes"), (dialog, which) -> {
            dialog.dismiss();
            startCancellation();
        });
        builder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no"), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Only a booking paid by card has a payment the app refunds itself; cash and PayPal bookings
     * go to the server's cancellation at once.
     */
    private void startCancellation() {
        String transactionId = getBundle().getString("vivaTransactionId");
        // The match is a case-insensitive substring and the text "null" counts as no transaction.
        // Example: "Credit Card" with id "abc" refunds first; "Cash", or "Card" with id "null",
        // cancels at once.
        boolean isPaidByCard = paymentType != null && paymentType.toLowerCase().contains("card")
                && transactionId != null && !transactionId.equals("") && !transactionId.equalsIgnoreCase("null");
        if (isPaidByCard)
            callGetPaymentType();
        else
            callCancelBooking();
    }

    /**
     * The refund needs the property's card account, which comes with its payment types
     * (11 for a sunbed property, 19 for a watersports one).
     */
    private void callGetPaymentType() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(propertyId);
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                // Category 1 asks with code 11, any other category with 19.
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller()
                        .execute(getPeldeVanHostActivity().category == 1 ? 11 : 19);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * 25: refund of the whole paid amount ("vivaAmount", already in cents) of the transaction.
     */
    private void callRefundPayment(String merchantId, String apiKey) {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setTransactionId(getBundle().getString("vivaTransactionId"));
                // The bundle string is parsed as is, with no conversion. Example: "1250" becomes
                // 1250.0, that is 12.50. A missing or non-numeric value throws, and the catch
                // below ends the chain.
                attribute.setAmount(Double.parseDouble(getBundle().getString("vivaAmount")));
                attribute.setMerchant_id(merchantId);
                attribute.setApi_key(apiKey);
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ORDERCANCELLATION);
            } catch (Exception e) {
                // The dialog opened above is closed here because a failure while building or
                // starting the request leaves nothing else to close it.
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * 14 cancels a sunbed booking, 21 a watersports order, both by confirmation number.
     */
    private void callCancelBooking() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setConfirmation_number(confirmationNumber);
                attribute.setProperty_id(propertyId);
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getActivity()));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller()
                        .execute(getPeldeVanHostActivity().category == 1 ? 14 : 21);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    @Override
    public void onResponse(int requestCode, Object response, Exception error) {
        try {
            // The dialog is closed for every reply before it is passed on, including replies this
            // screen does not handle.
            getPeldeVanHostActivity().dismissProgressDialog();
            // Request codes not listed fall through with no action.
            switch (requestCode) {
                case WebConstants.API_GETPAYMENTTYPE:
                case WebConstants.API_GETORDERPAYMENTTYPE:
                    onResponseGetPaymentType(response);
                    break;
                case WebConstants.API_ORDERCANCELLATION:
                    onResponseRefundPayment(response);
                    break;
                case WebConstants.API_DELETEBOOKING:
                case WebConstants.API_CANCELORDERBOOKINGS:
                    onResponseCancelBooking(response);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"));
        }
    }

    /**
     * The "CREDIT CARD" entry carries the card account: f2 is the merchant id, f3 the API key.
     * They are also kept in the bundle under the keys the payment screens use.
     */
    private void onResponseGetPaymentType(Object response) {
        // A null reply stops the chain before the refund, so nothing is refunded or cancelled.
        if (response == null) {
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
            return;
        }
        MessageObjectResponseHandler responseObject = (MessageObjectResponseHandler) response;
        if (!responseObject.getUsr_error().equals("") || !responseObject.getDev_error().equals("")) {
            getPeldeVanHostActivity().handleErrorResponse(responseObject.getUsr_error(), responseObject.getDev_error());
            return;
        }
        // The first entry whose type equals "CREDIT CARD" in any case is used and the loop
        // returns; when there is none, the alert below shows and nothing is cancelled.
        for (Payment payment : responseObject.getBookingMapMessage().getPayment()) {
            if (payment.getPaymentType().equalsIgnoreCase("CREDIT CARD")) {
                getBundle().putString("vivaUserName", payment.getF2());
                getBundle().putString("vivaPassword", payment.getF3());
                callRefundPayment(payment.getF2(), payment.getF3());
                return;
            }
        }
        Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
    }

    /**
     * The processor answers with ErrorCode 0 when the refund went through; only then is the
     * booking cancelled.
     */
    private void onResponseRefundPayment(Object response) throws Exception {
        // A blank reply is treated like a failed refund, and the booking stays active.
        if (response == null || response.toString().trim().equals("")) {
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
            return;
        }
        // The processor's reply arrives as raw text and is parsed here; parse errors go to the
        // catch in onResponse.
        JSONObject jsonObjResponse = new JSONObject(response.toString());
        // A missing ErrorCode defaults to -1, so only an explicit 0 counts as success. Example:
        // {"ErrorCode":0} cancels, while {"ErrorCode":1,"ErrorText":"x"} shows "x".
        if (jsonObjResponse.optInt("ErrorCode", -1) == 0) {
            callCancelBooking();
        } else {
            String errorText = jsonObjResponse.optString("ErrorText", "");
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    errorText.equals("") || errorText.equals("null") ? LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order") : errorText);
        }
    }

    private void onResponseCancelBooking(Object response) {
        if (response == null) {
            Utility.alert(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
            return;
        }
        MessageObjectResponseHandler responseObject = (MessageObjectResponseHandler) response;
        // Any error text from the server keeps the local Realm record and the screen as they are.
        if (!responseObject.getUsr_error().equals("") || !responseObject.getDev_error().equals("")) {
            getPeldeVanHostActivity().handleErrorResponse(responseObject.getUsr_error(), responseObject.getDev_error());
            return;
        }

        // The host is kept because this screen is popped below.
        PeldevanHostActivity host = getPeldeVanHostActivity();
        // The category is read before the screen is popped and used for both the Realm delete and
        // the list lookup.
        int category = host.category;
        // The Realm record is removed at once, so the list shows no trace of the booking even
        // before its reload finishes.
        if (category == 1)
            getRealmHelper().deleteUserBooking(confirmationNumber);
        else
            getRealmHelper().deleteOrderBookings(confirmationNumber);

        // The server's own message is shown only when it is non-empty.
        if (responseObject.getUsrMsg() != null && !responseObject.getUsrMsg().equals(""))
            Utility.showToast(getActivity(), responseObject.getUsrMsg());

        // Back pops this screen and shows the list again, which then reloads from the server.
        host.handleBackClick();
        if (category == 1) {
            // The lookup is by tag in the host's fragment manager; when no list is found, only the
            // back navigation happens.
            FragmentUserBookings fragmentUserBookings = (FragmentUserBookings) host.getFragmentManager().findFragmentByTag("fragmentMyBookings");
            if (fragmentUserBookings != null)
                fragmentUserBookings.refreshData();
        } else {
            FragmentGetOrderBookings fragmentGetOrderBookings = (FragmentGetOrderBookings) host.getFragmentManager().findFragmentByTag("fragmentUserOrderBooking");
            if (fragmentGetOrderBookings != null)
                fragmentGetOrderBookings.refreshData();
        }
    }
}
