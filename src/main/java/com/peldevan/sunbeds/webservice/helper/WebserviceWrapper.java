/*
 * Runs one backend request off the main thread and returns its outcome to a listener. A
 * WebserviceCaller takes a request code, call maps it to a URL and a reply class, or for the Viva
 * payment codes to a payment-specific WebserviceConnector method, and onPostExecute passes the
 * result or the captured exception to the WebserviceResponse on the main thread. The Attribute and
 * Context given to the constructor are shared by the calls the wrapper makes. Viva credentials
 * come from the Attribute first and from the host activity's bundle second. Unknown codes reach
 * the listener as an IllegalArgumentException with a null reply.
 */
package com.peldevan.sunbeds.webservice.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.constants.AppConstants;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.webservice.model.CheckPropertyBookingResponse;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends one Attribute to the service chosen by a WebConstants request code and hands the reply to
 * the listener. Use: {@code new WebserviceWrapper(ctx, attribute, listener).new WebserviceCaller().execute(code)}.
 */
public class WebserviceWrapper {

    /**
     * Receives the reply of a call on the main thread: the request code, the reply (a response
     * handler object, or the raw text for the codes read as JSON text) and the failure, if any.
     */
    public interface WebserviceResponse {
        /**
         * Per task, object is null exactly when e is non-null, so a listener can test either. It
         * must cast object by code: a String for the String.class codes, else the handler class
         * named in call.
         */
        void onResponse(int code, Object object, Exception e);
    }

    /**
     * Passed to every WebserviceConnector and also checked by hostValue, so it must be the host
     * activity when Viva credentials are to come from its bundle.
     */
    private final Context context;
    /**
     * Request data for each call; the Viva cases also read merchant id, API key, transaction id
     * and amount from it.
     */
    private final Attribute attribute;
    /**
     * May be null, in which case the reply is dropped after the call.
     */
    private final WebserviceResponse webserviceResponse;

    public WebserviceWrapper(Context context, Attribute attribute, WebserviceResponse webserviceResponse) {
        this.context = context;
        this.attribute = attribute;
        this.webserviceResponse = webserviceResponse;
    }

    /**
     * Runs the call off the main thread; the one parameter is the request code.
     */
    public class WebserviceCaller extends AsyncTask<Integer, Void, Object> {

        /**
         * Saved in the background so onPostExecute can report which request this was; AsyncTask
         * makes fields written in doInBackground visible in onPostExecute.
         */
        private int code;
        /**
         * Stays null on success; set when call throws or returns null.
         */
        private Exception exception;

        @Override
        protected Object doInBackground(Integer... codes) {
            // Only the first code is used; further values are ignored.
            code = codes[0];
            try {
                Object result = call(code);
                // A null reply is turned into an IOException so the listener never gets null with
                // no cause.
                if (result == null) {
                    exception = new IOException("No reply for request " + code);
                }
                return result;
            } catch (Exception e) {
                // Every failure, including an unknown code, is caught here and sent to the
                // listener, not thrown out of the task.
                exception = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so the listener may touch views directly.
            if (webserviceResponse != null) {
                webserviceResponse.onResponse(code, result, exception);
            }
        }
    }

    /**
     * Main backend calls: the request code's service and the class its reply is read into
     * (String = the raw JSON text, which the caller parses itself).
     */
    private Object call(int code) throws Exception {
        switch (code) {
            case WebConstants.GET_PROPERTY:
                // String.class leaves the listener with the raw reply text to parse, the same for
                // every String.class case below.
                return post(WebConstants.GET_PROPERTY_URL, String.class);
            case WebConstants.API_LOGIN:
                // The listener gets a MessageArrayResponseHandler for this and the other login and
                // registration codes.
                return post(WebConstants.URL_LOGIN, MessageArrayResponseHandler.class);
            case WebConstants.API_REGISTER:
                return post(WebConstants.URL_REGISTER, MessageArrayResponseHandler.class);
            case WebConstants.API_LOGINWITHFACEBOOK:
                return post(WebConstants.URL_LOGINWITHFACEBOOK, MessageArrayResponseHandler.class);
            case WebConstants.API_FORGOTPASSWORD:
                // The one code read into MessageStringResponseHandler, whose message is a plain
                // string.
                return post(WebConstants.URL_FORGOTPASSWORD, MessageStringResponseHandler.class);
            case WebConstants.API_GETPROPERTYTIMESLOTS:
                // The codes mapped to MessageObjectResponseHandler hand the listener that type;
                // the handler class must match the reply's shape, or reading it into the class
                // fails.
                return post(WebConstants.URL_GET_PROPERTY_AVAILABLE_TIME_SLOTS, MessageObjectResponseHandler.class);
            case WebConstants.API_GETLAYOUT:
                return post(WebConstants.URL_GET_LAYOUT2, MessageObjectResponseHandler.class);
            case WebConstants.GET_WATERSPORTS:
                return post(WebConstants.GET_WATERSPORTS_PROPERTY_URL, String.class);
            case WebConstants.API_ADDBOOKINGDETAILS:
                return post(WebConstants.URL_ADD_BOOKING_DETAILS, MessageObjectResponseHandler.class);
            case WebConstants.API_CONFIRMBOOKING:
                return post(WebConstants.URL_CONFIRM_BOOKING, MessageObjectResponseHandler.class);
            case WebConstants.API_GETPAYMENTTYPE:
                return post(WebConstants.URL_GET_PAYMENT_TYPE, MessageObjectResponseHandler.class);
            case WebConstants.API_GET_USER_BOOKINGS:
                return post(WebConstants.URL_GET_USER_BOOKINGS, String.class);
            case WebConstants.API_SEARCH_PROPERTY:
                return post(WebConstants.URL_SEARCH_PROPERTY_API, MessageArrayResponseHandler.class);
            case WebConstants.API_DELETEBOOKING:
                return post(WebConstants.URL_DELETEBOOKINGS, MessageObjectResponseHandler.class);
            case WebConstants.API_GETORDERCOUNTBYDATE:
                return post(WebConstants.URL_GETORDERCOUNTBYDATE, MessageArrayResponseHandler.class);
            case WebConstants.API_UPDATEPROFILE:
                return post(WebConstants.URL_UPDATEPROFILE, MessageObjectResponseHandler.class);
            case WebConstants.API_ADDOREDR:
                return post(WebConstants.URL_ADDOREDR, MessageObjectResponseHandler.class);
            case WebConstants.API_CONFIRMORDERBOOKING:
                return post(WebConstants.URL_CONFIRMORDERBOOKING, MessageObjectResponseHandler.class);
            case WebConstants.API_GETORDERPAYMENTTYPE:
                return post(WebConstants.URL_GETORDERPAYMENTTYPE, MessageObjectResponseHandler.class);
            case WebConstants.API_GETUSEROREDRBOOKINGS:
                return post(WebConstants.URL_GETUSERORDERBOOKINGS, String.class);
            case WebConstants.API_CANCELORDERBOOKINGS:
                return post(WebConstants.URL_CANCELORDERBOOKINGS, MessageObjectResponseHandler.class);
            case WebConstants.API_GETFILTERDETAILS:
                return post(WebConstants.URL_GETFILTERDETAILS, MessageArrayResponseHandler.class);
            case WebConstants.API_FILTEROFSUNBEDPROPERTY:
                return post(WebConstants.URL_FILTEROFSUNBEDPROPERTY, MessageObjectResponseHandler.class);
            case WebConstants.API_GETSUNBEDPROPERTYRATINGS:
                return post(WebConstants.URL_GETSUNBEDPROPERTYRATINGS, MessageArrayResponseHandler.class);
            case WebConstants.API_ADDREVIEW:
                return post(WebConstants.URL_ADDREVIEW, MessageObjectResponseHandler.class);
            case WebConstants.API_SUNBEDOFFERS:
                return post(WebConstants.URL_SUNBEDOFFERS, MessageArrayResponseHandler.class);
            case WebConstants.API_SUNBEDSERVICES:
                return post(WebConstants.URL_SUNBEDSERVICES, MessageArrayResponseHandler.class);
            case WebConstants.API_FILTEROFWATERSPORTPROPERTY:
                return post(WebConstants.URL_FILTEROFWATERSPORTPROPERTY, MessageObjectResponseHandler.class);
            case WebConstants.API_GETWATERSPORTSREVIEWS:
                return post(WebConstants.URL_GETWATERSPORTSREVIEWS, MessageArrayResponseHandler.class);
            case WebConstants.API_ADDWATERSPORTSREVIEW:
                return post(WebConstants.URL_ADDWATERSPORTSREVIEW, MessageObjectResponseHandler.class);
            case WebConstants.API_WATERSPORTOFFER:
                return post(WebConstants.URL_WATERSPORTOFFER, MessageArrayResponseHandler.class);
            case WebConstants.API_WATERSPORTSERVICES:
                return post(WebConstants.URL_WATERSPORTSERVICES, MessageArrayResponseHandler.class);
            case WebConstants.API_CANCELLEDSTATUSOFBOOKING:
                return post(WebConstants.URL_CANCELLEDSTATUSOFBOOKING, MessageObjectResponseHandler.class);
            case WebConstants.API_CANCELLEDSTATUSOFORDERS:
                return post(WebConstants.URL_CANCELLEDSTATUSOFORDERS, MessageObjectResponseHandler.class);
            case WebConstants.API_GETRENTALSBYPROPERTY:
                return post(WebConstants.URL_GETRENTALSBYPROPERTY, MessageArrayResponseHandler.class);
            case WebConstants.API_GETINFO:
                return post(WebConstants.URL_GETINFO, MessageArrayResponseHandler.class);
            case WebConstants.API_CHECKVERSION:
                return post(WebConstants.URL_CHECKVERSION, MessageArrayResponseHandler.class);
            case WebConstants.API_ADDBOOKINGWITHTRANSACTIONS:
                return post(WebConstants.URL_ADDBOOKINGWITHTRANSACTIONS, MessageObjectResponseHandler.class);
            case WebConstants.API_ADDWATERSPORTBOOKINGWITHTRANSACTION:
                return post(WebConstants.URL_ADDWATERSPORTBOOKINGWITHTRANSACTION, MessageObjectResponseHandler.class);
            case WebConstants.API_ADD_BOOKING_PAYPAL:
                return post(WebConstants.URL_ADD_BOOKING_PAYPAL, MessageObjectResponseHandler.class);
            case WebConstants.API_CONFIRM_BOOKING_PAYPAL:
                return post(WebConstants.URL_CONFIRM_BOOKING_PAYPAL, MessageObjectResponseHandler.class);
            case WebConstants.API_SEND_CONFIRM_CODE:
                return post(WebConstants.URL_SEND_CONFIRM_CODE, MessageObjectResponseHandler.class);
            case WebConstants.API_VERIFY_CODE:
                return post(WebConstants.URL_VERIFY_CODE, MessageArrayResponseHandler.class);
            case WebConstants.API_CANCEL_BOOKING:
                return post(WebConstants.URL_CANCEL_BOOKING, MessageObjectResponseHandler.class);
            case WebConstants.API_GET_NOTIFICATION:
                return post(WebConstants.URL_GET_NOTIFICATION, String.class);
            case WebConstants.API_NOTIFICATION_STATUS:
                return post(WebConstants.URL_NOTIFICATION_STATUS, String.class);
            case WebConstants.API_FORM_BAN_CUSTOMER:
                return post(WebConstants.URL_FORM_BAN_CUSTOMER, String.class);
            case WebConstants.API_VIP_VERIFY:
                return post(WebConstants.URL_VIP_VERIFY, String.class);
            case WebConstants.API_ADD_WATERSPORTBOOKING_PAYPAL:
                return post(WebConstants.URL_ADD_WATERSPORTBOOKING_PAYPAL, MessageObjectResponseHandler.class);
            case WebConstants.API_CONFIRM_WATERSPORTBOOKING_PAYPAL:
                return post(WebConstants.URL_CONFIRM_WATERSPORTBOOKING_PAYPAL, MessageObjectResponseHandler.class);
            case WebConstants.API_GET_ITEM_PELDEVAN:
                return post(WebConstants.URL_GET_ITEM_PELDEVAN, String.class);
            case WebConstants.API_BOOK_BB_PELDEVAN:
                return post(WebConstants.URL_BOOK_BB_PELDEVAN, String.class);
            case WebConstants.API_BOOK_BB_WATERSPORTS:
                return post(WebConstants.URL_BOOK_BB_WATERSPORTS, String.class);
            case WebConstants.API_ACCEPT_RESCHEDULE_WS:
                return post(WebConstants.URL_ACCEPT_RESCHEDULE_WS, String.class);
            case WebConstants.API_REJECT_RESCHEDULE_WS:
                return post(WebConstants.URL_REJECT_RESCHEDULE_WS, String.class);
            case WebConstants.API_SEARCH_USING_LATLON:
                return post(WebConstants.URL_SEARCH_USING_LATLON, MessageArrayResponseHandler.class);
            case WebConstants.API_UPDATEBOOKINGDETAILS_WITH_TRANSACTION:
                // The code and the URL constant have different names; the pairing is set by this
                // case alone.
                return post(WebConstants.URL_UPDATE_BOOKING_DETAILS, MessageObjectResponseHandler.class);
            case WebConstants.API_UPDATEPASSWORD:
                return post(WebConstants.URL_UPDATE_PASSWORD, MessageArrayResponseHandler.class);
            case WebConstants.API_GET_STRING_LOCALES:
                return post(WebConstants.URL_GET_STRING_LOCALES, String.class);
            case WebConstants.API_ADD_WS_ORDER_AFTER_CHECKIN:
                return post(WebConstants.URL_ADD_WS_ORDER_AFTER_CHECKIN, MessageObjectResponseHandler.class);
            case WebConstants.API_GET_USER_DETAILS:
                return post(WebConstants.URL_GET_USER_DETAILS, MessageArrayResponseHandler.class);
            case WebConstants.API_GET_RESCHEDULED_REQUEST_DETAIL:
                return post(WebConstants.URL_GET_RESCHEDULED_REQUEST_DETAIL, MessageObjectResponseHandler.class);
            case WebConstants.API_ACCEPT_RESCHEDULED_SB_REQUEST:
                return post(WebConstants.URL_ACCEPT_RESCHEDULED_SB_REQUEST, MessageObjectResponseHandler.class);
            case WebConstants.API_REJECT_RESCHEDULED_SB_REQUEST:
                return post(WebConstants.URL_REJECT_RESCHEDULED_SB_REQUEST, MessageObjectResponseHandler.class);
            case WebConstants.API_ACCEPT_RESCHEDULED_WS_REQUEST:
                return post(WebConstants.URL_ACCEPT_RESCHEDULED_WS_REQUEST, MessageObjectResponseHandler.class);
            case WebConstants.API_REJECT_RESCHEDULED_WS_REQUEST:
                return post(WebConstants.URL_REJECT_RESCHEDULED_WS_REQUEST, MessageObjectResponseHandler.class);
            case WebConstants.API_VALIDATE_BB_BOOKING_TIME:
                return post(WebConstants.URL_VALIDATE_BB_BOOKING_TIME, MessageObjectResponseHandler.class);
            case WebConstants.API_LOGOUT:
                return post(WebConstants.URL_LOGOUT, MessageObjectResponseHandler.class);
            case WebConstants.API_CHECK_STATUS_TO_DISPLAY_POPUP:
                // The one code read into CheckPropertyBookingResponse; a listener for it must cast
                // to that type.
                return post(WebConstants.URL_CHECK_STATUS_TO_DISPLAY_POPUP, CheckPropertyBookingResponse.class);
            case WebConstants.API_LOG_ERROR_FROM_APP:
                return post(WebConstants.URL_LOG_ERROR_FROM_APP, String.class);
            case WebConstants.API_GET_PROPERTY_MENU:
                return post(WebConstants.URL_GET_PROPERTY_MENU, String.class);
            case WebConstants.API_GET_WS_RESCHEDULED_REQUEST_DETAIL:
                return post(WebConstants.URL_GET_WS_RESCHEDULED_REQUEST_DETAIL, MessageObjectResponseHandler.class);

            // Viva Payments: the merchant credentials come from the Attribute, else from the
            // host's bundle where the property's CREDIT CARD payment type put them.
            case WebConstants.API_ORDERCREATION:
                // Order creation and payment execution post the Attribute with the resolved Viva
                // user and key; which Viva call is made depends only on the URL.
                return new WebserviceConnector(WebConstants.URL_ORDERCREATION)
                        .executePayment(attribute, vivaUser(), vivaKey());
            case WebConstants.API_CODETOKENIZATION:
                // The public key is appended straight to the tokenization URL and comes only from
                // the host bundle, never from the Attribute.
                return new WebserviceConnector(WebConstants.URL_CODETOKENIZATION + hostValue(AppConstants.BUNDLE_VIVA_PUBLICKEY))
                        .executePayment(attribute, vivaUser(), vivaKey());
            case WebConstants.API_PAYMENTEXECUTION:
                return new WebserviceConnector(WebConstants.URL_PAYMENTEXECUTION)
                        .executePayment(attribute, vivaUser(), vivaKey());
            case WebConstants.API_ORDERCANCELLATION:
                // The URL is the base, the transaction id, then an amount query only when one is
                // set: id "abc" with amount "1500" gives base + "abc?amount=1500", and a null
                // amount gives base + "abc".
                return new WebserviceConnector(WebConstants.URL_ORDERCANCELLATION + attribute.getTransactionId()
                        + (attribute.getAmount() != null ? "?amount=" + attribute.getAmount() : ""))
                        .executeCancelPayment(null, vivaUser(), vivaKey());
            case WebConstants.API_ACESSTOKENIZATION:
                // The token call gets the Attribute and context instead of vivaUser and vivaKey,
                // so the bundle fallback for credentials does not apply here; its reply is read as
                // a HashMap.
                return new WebserviceConnector(WebConstants.URL_ACCESSTOKEN)
                        .executeGetToken(HashMap.class, attribute, context);
            case WebConstants.API_CANCELLATIONORDER:
                // Unlike API_ORDERCANCELLATION, no amount is added, and the 3DS cancel method is
                // used.
                return new WebserviceConnector(WebConstants.URL_CANCELLATION + attribute.getTransactionId())
                        .executeCancelPayment3DS(null, vivaUser(), vivaKey());
            // 72 (charge token) and 73 (native checkout transaction) need a Viva access token
            // that no Attribute member carries, and nothing sends them; they fall to default.
            default:
                // Thrown inside doInBackground's try, so it reaches the listener as the exception
                // with a null reply.
                throw new IllegalArgumentException("Unknown request code " + code);
        }
    }

    /**
     * The class parameter fixes the return type, so each case returns an instance of the class it
     * names, or the raw String.
     */
    private <T> T post(String url, Class<T> type) throws Exception {
        return new WebserviceConnector(url).execute(type, attribute, context);
    }

    /**
     * A non-null merchant id in the Attribute wins: "m1" gives "m1"; null falls back to the
     * bundle's BUNDLE_VIVA_USERNAME, and to null if the context is not the host activity.
     */
    private String vivaUser() {
        return attribute.getMerchant_id() != null ? attribute.getMerchant_id() : hostValue(AppConstants.BUNDLE_VIVA_USERNAME);
    }

    /**
     * Same fallback as vivaUser: the Attribute's API key if non-null, else BUNDLE_VIVA_PASSWORD
     * from the host bundle, else null.
     */
    private String vivaKey() {
        return attribute.getApi_key() != null ? attribute.getApi_key() : hostValue(AppConstants.BUNDLE_VIVA_PASSWORD);
    }

    /** A value of the host activity's shared bundle (PeldevanHostActivity.getBundle()). */
    private String hostValue(String key) {
        // Returns null both for a non-host context and for a key absent from the bundle, since
        // Bundle.getString gives null for a missing key.
        return context instanceof PeldevanHostActivity ? ((PeldevanHostActivity) context).getBundle().getString(key) : null;
    }
}
