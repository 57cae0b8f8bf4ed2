/*
 * Builds a booking receipt from the host bundle and carries booking and payment through a chain of
 * asynchronous steps. setUpData reads the items, services, offer and payment type, and
 * calculateTotal derives the amounts from them. applyOrder then picks a request by payment type
 * and by whether a confirmation number already exists. Every WebserviceWrapper reply lands in
 * onResponse, which either stores the confirmation number and booking ids and moves on to payment,
 * or clears the bundle and opens the success screen. The host bundle carries state between these
 * steps and the OTP, PayPal and web checkout screens.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.JsonObject;
import com.peldevan.R;
import com.peldevan.payments.OnGetPaymentsDetailsCallback;
import com.peldevan.payments.PaymentsController;
import com.peldevan.payments.PaymentsPojo;
import com.peldevan.sunbeds.dialog.SelectPaymentTypeDialog;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.Bookings;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.PeldeVanServices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Receipt and payment screen of a sunbed booking (9). It totals the chosen seat-map items, the
 * services and the offer from the host bundle, then books and pays:
 * cash books with 9 (or confirms a pending booking with 10); PayPal books pending with 44, pays in
 * the PayPal screen and confirms with 45; card books pending with 42 and pays in the Viva web
 * checkout (35) with an order code from the payments host. A pending booking is cancelled with 37.
 * After a check-in ("is_checked") only services are added to the booking, in cash (61).
 */
public class FragmentCompletePayment extends BaseFragment implements SelectPaymentTypeDialog.SelectPaymentType, WebserviceWrapper.WebserviceResponse {

    public final String TAG = FragmentCompletePayment.class.getSimpleName();

    /**
     * Viva order code of the running card payment; WebPageLoadFragment opens its checkout page.
     */
    public static String strOrderId = "";

    /**
     * Set when a payment failed or its web checkout was left unpaid; the host then asks, through
     * paymentExecutionError, whether to pay again or cancel the booking.
     */
    public boolean isErrorInPaymentExecution = false;

    /**
     * llTime and llItems are hidden after a check-in; llDiscount and llPayable are shown only
     * while a discount applies.
     */
    private TextView tvBookingDate, tvBookingTime, tvBookedSunbeds, tvNoServices, tvUsername, tvCreditcardInfo,
            tvTotalAmount, tvTotalDiscount, tvTotalPayable, tvCancelBooking, tvApplyOrder;
    private View llTime, llItems, llDiscount, llPayable;
    /**
     * Read with getBoolean, so an "is_checked" key holding false counts as no check-in here.
     */
    private boolean from_checkIn;
    /**
     * Payment type: 0 none chosen yet, 1 PayPal, 2 card, 3 cash.
     */
    private int paymentType = 0;
    /**
     * Replaced from the bundle when "bookingList" or "services" is present; otherwise they stay
     * empty and add 0 to the totals.
     */
    private ArrayList<Bookings> arrListBookings = new ArrayList<>();
    private ArrayList<MessageArray> arrListServices = new ArrayList<>();
    /**
     * Null when the bundle has no offer or marks it invalid; then no discount is computed and no
     * offer id is sent.
     */
    private MessageArray offer = null;
    /**
     * Recomputed by calculateTotal; totalCost is the amount sent by the booking, confirm and
     * payment requests.
     */
    private double totalItemsPrice = 0, totalDiscountPrice = 0, totalCost = 0;

    /**
     * Booking request body: the Attribute fields plus the chosen seat-map items.
     */
    public static class BookingAttribute extends Attribute {
        /**
         * Jackson property name of the item list in the request body; the other fields come from
         * Attribute.
         */
        @JsonProperty("bookings")
        private ArrayList<Bookings> bookings;

        public ArrayList<Bookings> getBookings() {
            return bookings;
        }

        public void setBookings(ArrayList<Bookings> bookings) {
            this.bookings = bookings;
        }
    }

    public static FragmentCompletePayment newInstance() {
        return new FragmentCompletePayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sunbed_complete_payment, container, false);
        from_checkIn = getBundle().getBoolean("is_checked", false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The PayPal service is started when the screen builds, before any payment type has been
        // chosen.
        getPeldeVanHostActivity().initPayPalService();

        tvBookingDate = (TextView) view.findViewById(R.id.tv_booking_date);
        tvBookingTime = (TextView) view.findViewById(R.id.tv_booking_time);
        tvBookedSunbeds = (TextView) view.findViewById(R.id.tv_booked_sunbeds);
        tvNoServices = (TextView) view.findViewById(R.id.tv_no_services);
        tvUsername = (TextView) view.findViewById(R.id.tv_username);
        tvCreditcardInfo = (TextView) view.findViewById(R.id.tv_creditcard_info);
        tvTotalAmount = (TextView) view.findViewById(R.id.tv_total_amount);
        tvTotalDiscount = (TextView) view.findViewById(R.id.tv_total_discount);
        tvTotalPayable = (TextView) view.findViewById(R.id.tv_total_payable);
        tvCancelBooking = (TextView) view.findViewById(R.id.tv_cancel_booking);
        tvApplyOrder = (TextView) view.findViewById(R.id.tv_apply_order);
        llTime = view.findViewById(R.id.ll_sb_time);
        llItems = view.findViewById(R.id.ll_sb_items);
        llDiscount = view.findViewById(R.id.ll_sb_discount);
        llPayable = view.findViewById(R.id.ll_sb_payable);

        // titleIds and titleKeys are parallel arrays: entry i of one pairs with entry i of the
        // other, so both must keep the same length and order.
        int[] titleIds = {R.id.tv_title_receipt, R.id.tv_title_date, R.id.tv_title_time, R.id.tv_title_sunbeds,
                R.id.tv_title_services, R.id.tv_title_username, R.id.tv_title_paymentby, R.id.tv_title_total,
                R.id.tv_title_discount, R.id.tv_title_payable, R.id.tv_cancel_booking, R.id.tv_apply_order};
        String[] titleKeys = {"str_receipt", "str_date", "str_time", "str_items", "str_services", "str_name",
                "str_payment_by", "str_total", "str_total_discount", "str_payable", "str_cancel_booking", "str_complete_order"};
        for (int i = 0; i < titleIds.length; i++) {
            TextView title = (TextView) view.findViewById(titleIds[i]);
            title.setText(LanguageFetcher.getStringFromNetwork(getActivity(), titleKeys[i]));
            title.setTypeface(getTypeface().getSFUIText_Regular());
        }

        tvCancelBooking.setOnClickListener(onClickListener);
        tvApplyOrder.setOnClickListener(onClickListener);
        tvCreditcardInfo.setOnClickListener(onClickListener);

        // A check-in adds services to an existing booking, paid in cash.
        if (from_checkIn) {
            // paymentType is forced to 3 here, and setUpData does not read "paymentCategory" on
            // this path, so only the dialog can change the type.
            llTime.setVisibility(View.GONE);
            llItems.setVisibility(View.GONE);
            tvCancelBooking.setVisibility(View.GONE);
            paymentType = 3;
        }
        // Runs after paymentType is set, so the cash label is shown for a check-in.
        setUpData();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel_booking:
                    // callCancelBooking reads "confirmationNumber" and "bookingIdList" from the
                    // bundle as it builds the request, so the keys are removed only after it
                    // returns. The request goes out without a progress dialog, and the screen is
                    // left at once without waiting for the reply.
                    if (getBundle().containsKey("confirmationNumber")) {
                        callCancelBooking(false);
                    }
                    getBundle().remove("bookingList");
                    getBundle().remove("paymentCategory");
                    getBundle().remove("confirmationNumber");
                    getBundle().remove("bookingIdList");
                    getPeldeVanHostActivity().clearPreviousFragment();
                    break;
                case R.id.tv_creditcard_info:
                    openSelectPaymentDialog();
                    break;
                case R.id.tv_apply_order:
                    applyOrder();
                    break;
            }
        }
    };

    /**
     * Fills the receipt from the host bundle and recomputes the totals.
     */
    public void setUpData() {
        try {
            tvUsername.setText(PreferenceData.getStringPrefs("prefUserName", getPeldeVanHostActivity(), ""));
            if (!from_checkIn) {
                tvBookingDate.setText(getBundle().getString("date"));
                tvBookingTime.setText(getBundle().getString("timeSlot"));
                if (getBundle().containsKey("bookingList")) {
                    arrListBookings = getBundle().getParcelableArrayList("bookingList");
                }
                tvBookedSunbeds.setText(describeItems());
                if (getBundle().containsKey("paymentCategory")) {
                    // Restores the choice that PaymentType stored, so a rebuilt screen keeps the
                    // chosen type.
                    paymentType = getBundle().getInt("paymentCategory");
                }
                // An offer the user kept although it does not fit the date is not applied.
                offer = getBundle().getBoolean("invalid_offer", false) ? null : (MessageArray) getBundle().getParcelable("offer");
            } else {
                // After a check-in the date shown is today's.
                tvBookingDate.setText(Utility.getDayFromCurrentDate1(Utility.DATE_FORMAT_DISPLAY));
            }
            if (getBundle().containsKey("services")) {
                arrListServices = getBundle().getParcelableArrayList("services");
            }
            // Shows the number of service entries, not the sum of their quantities.
            tvNoServices.setText(String.valueOf(arrListServices.size()));
            showPaymentType();
            calculateTotal();
        } catch (Exception e) {
            // A price or minimum that fails to parse in calculateTotal also lands here, and the
            // total fields keep their previous text.
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    /**
     * Item types with their counts, e.g. "BED x 2, UMBRELLA x 1".
     */
    private String describeItems() {
        // LinkedHashMap keeps the types in first-seen order: bookings BED, UMBRELLA, BED give BED
        // x 2 and then UMBRELLA x 1; no bookings give an empty text.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Bookings booking : arrListBookings) {
            Integer count = counts.get(booking.getItemType());
            counts.put(booking.getItemType(), count == null ? 1 : count + 1);
        }
        StringBuilder items = new StringBuilder();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            // The separator goes only between entries, never before the first.
            if (items.length() > 0) {
                items.append(", ");
            }
            items.append(entry.getKey()).append(" x ").append(entry.getValue());
        }
        return items.toString();
    }

    private void showPaymentType() {
        switch (paymentType) {
            case 1:
                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paypal"));
                break;
            case 2:
                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_credit_card"));
                break;
            case 3:
                // Cash needs a verified phone; the OTP screen marks its success with "cash_payment".
                if (from_checkIn || isPhoneVerified() || getBundle().containsKey("cash_payment")) {
                    tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cash_on_delivery"));
                    // The OTP marker is removed once used, so it counts for a single display.
                    getBundle().remove("cash_payment");
                }
                break;
            // Covers 0 and any other value that is not 1, 2 or 3.
            default:
                tvCreditcardInfo.setText("");
                tvCreditcardInfo.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_payment_option"));
                break;
        }
    }

    /**
     * Items plus services (price times quantity), less the offer: a flat discount per item, or a
     * percentage of each item's price, when at least the offer's minimum number of items is booked.
     */
    private void calculateTotal() {
        // Both sums restart at zero, so repeated setUpData calls do not add up.
        totalItemsPrice = 0;
        totalDiscountPrice = 0;
        for (Bookings booking : arrListBookings) {
            totalItemsPrice += parsePrice(booking.getPrice());
        }
        for (MessageArray service : arrListServices) {
            // Each service counts price times getNoOfServices, so a count of 0 adds nothing.
            totalItemsPrice += parsePrice(service.getPrice()) * service.getNoOfServices();
        }
        if (offer != null) {
            double discountPrice = parsePrice(offer.getDiscountPrice());
            double discountPercent = parsePrice(offer.getDiscountPercent());
            // A missing minimum means 0, so every booking qualifies; a non-numeric value throws
            // into setUpData's catch.
            int minQty = offer.getMinQuantity() != null ? Integer.parseInt(offer.getMinQuantity()) : 0;
            // Only the seat-map items count toward the minimum and receive the discount; services
            // are never discounted.
            if (arrListBookings.size() >= minQty) {
                for (Bookings booking : arrListBookings) {
                    // A nonzero flat discountPrice wins over the percentage. Example: two items at
                    // 10.00 and a 5.00 service taken twice with a 10% offer of minimum 2 give
                    // items 30.00, discount 10.00*10/100 twice = 2.00 and payable 28.00; a flat
                    // 3.00 instead gives a discount of 6.00.
                    totalDiscountPrice += discountPrice != 0 ? discountPrice : parsePrice(booking.getPrice()) * discountPercent / 100;
                }
            }
        }
        // Rounds to cents: 27.999 * 100 = 2799.9, which rounds to 2800 and gives 28.0.
        totalItemsPrice = Math.round(totalItemsPrice * 100) / 100.0;
        // The discount is capped at the item total, so totalCost is never negative: a flat 20.00
        // on two items against 30.00 gives 40.00, capped to 30.00, and 0.00 payable.
        totalDiscountPrice = Math.round(Math.min(totalDiscountPrice, totalItemsPrice) * 100) / 100.0;
        totalCost = Math.round((totalItemsPrice - totalDiscountPrice) * 100) / 100.0;

        String sign = LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign");
        tvTotalAmount.setText(sign + Utility.formatPrice(totalItemsPrice));
        tvTotalDiscount.setText(sign + Utility.formatPrice(totalDiscountPrice));
        tvTotalPayable.setText(sign + Utility.formatPrice(totalCost));
        // With no discount only the total line is shown.
        llDiscount.setVisibility(totalDiscountPrice > 0 ? View.VISIBLE : View.GONE);
        llPayable.setVisibility(totalDiscountPrice > 0 ? View.VISIBLE : View.GONE);
    }

    private double parsePrice(String price) {
        // Null or blank counts as 0; any other non-numeric text throws NumberFormatException.
        return price == null || price.trim().equals("") ? 0 : Double.parseDouble(price);
    }

    private boolean isPhoneVerified() {
        // Any value other than "1" (case ignored), including the default "0" when the preference
        // is missing, counts as unverified.
        return PreferenceData.getStringPrefs("is_verified", getActivity(), "0").equalsIgnoreCase("1");
    }

    /**
     * A booking left pending by an earlier attempt (its confirmation number is in the bundle) is
     * paid or confirmed instead of booked again.
     */
    private void applyOrder() {
        // A blank name from the "prefUserName" preference sends the user to the profile editor
        // before anything is booked.
        if (tvUsername.getText().toString().equals("")) {
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDITPROFILE);
            Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_profile"));
            return;
        }
        // A check-in skips the payment-type switch and always adds services in cash.
        if (from_checkIn) {
            callUpdateBookingWithServices();
            return;
        }
        switch (paymentType) {
            case 1:
            case 2:
                // A confirmation number in the bundle means an earlier attempt already created a
                // pending booking, so that booking is paid instead of booked again.
                if (getBundle().containsKey("confirmationNumber")) {
                    callPayment();
                } else {
                    // The reply to the pending booking leads on to callPayment through onResponse.
                    callAddBooking(paymentType == 1 ? 44 : 42);
                }
                break;
            case 3:
                // With an unverified phone the OTP screen opens first, and nothing is booked on
                // this tap.
                if (!isPhoneVerified()) {
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_OTP);
                } else if (getBundle().containsKey("confirmationNumber")) {
                    callConfirmBooking();
                } else {
                    callAddBooking(9);
                }
                break;
            default:
                // No type has been chosen yet (0), so the dialog opens instead of a booking
                // request.
                openSelectPaymentDialog();
                break;
        }
    }

    /**
     * The dialog reports the choice back through PaymentType and is given from_checkIn.
     */
    public void openSelectPaymentDialog() {
        (new SelectPaymentTypeDialog(getActivity(), this, from_checkIn)).show();
    }

    @Override
    public void PaymentType(int paymentType) {
        this.paymentType = paymentType;
        // Stored in the bundle so that setUpData restores it when the screen is rebuilt.
        getBundle().putInt("paymentCategory", paymentType);
        // Opens the OTP screen right away for unverified cash outside a check-in; applyOrder
        // repeats the same check before booking.
        if (paymentType == 3 && !from_checkIn && !isPhoneVerified()) {
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_OTP);
        }
        showPaymentType();
    }

    private String getPaymentTypeName() {
        switch (paymentType) {
            case 1:
                // These names go into the paymentType field of the booking and confirm requests;
                // type 0 gives an empty name.
                return "Paypal";
            case 2:
                return "Credit Card";
            case 3:
                return "Cash";
        }
        return "";
    }

    private ArrayList<PeldeVanServices> getPeldeVanServices() {
        ArrayList<PeldeVanServices> peldeVanServices = new ArrayList<>();
        for (MessageArray service : arrListServices) {
            PeldeVanServices peldeVanService = new PeldeVanServices();
            peldeVanService.setServiceId(service.getServiceId());
            peldeVanService.setPrice(service.getPrice());
            // a free service is taken once
            peldeVanService.setQuantity(String.valueOf(Math.max(1, service.getNoOfServices())));
            peldeVanServices.add(peldeVanService);
        }
        return peldeVanServices;
    }

    private String getAuthToken() {
        // The same stored token is sent with every request on this screen.
        return PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity());
    }

    /**
     * Books the items and services: 9 for cash, 42 (card) or 44 (PayPal) for a booking that stays
     * pending until it is paid.
     */
    private void callAddBooking(int requestCode) {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                BookingAttribute attribute = new BookingAttribute();
                attribute.setAuth_token(getAuthToken());
                attribute.setProperty_id(getBundle().getString("beachId"));
                // The display date from the bundle is converted to the API format before it is
                // sent.
                attribute.setDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API));
                attribute.setAvailabilityId(getBundle().getString("timeAvailability"));
                // These values come from bundle keys set by earlier screens; a missing String or
                // list key gives null.
                attribute.setTimeDetails(getBundle().getParcelableArrayList("timeDetails"));
                attribute.setSlotTime(getBundle().getString("timeSlot"));
                attribute.setBookings(arrListBookings);
                attribute.setOrderServices(getPeldeVanServices());
                // totalCost from the last calculateTotal, formatted by Utility.formatPrice.
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setPaymentType(getPaymentTypeName());
                if (offer != null) {
                    // The offer id is sent only with a valid offer; its discount is already part
                    // of totalCost.
                    attribute.setOfferId(offer.getOfferId());
                }
                attribute.setIs_from_customer_app("1");
                // The reply arrives in onResponse under the same requestCode.
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(requestCode);
            } catch (Exception e) {
                Debug.e(TAG, "callAddBooking Exception" + e.toString());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Pays the pending booking: the PayPal screen (its result comes back through the host to
     * callConfirmBookingAfterPaypalPayment), or the Viva web checkout for a card.
     */
    private void callPayment() {
        // Cleared so that a new attempt starts without the error flag of an earlier one.
        isErrorInPaymentExecution = false;
        switch (paymentType) {
            case 1:
                // PayPal gets the formatted total in EUR, together with the "beachName" string
                // from the bundle.
                getPeldeVanHostActivity().payWithPayPal(Utility.formatPrice(totalCost), "EUR", getBundle().getString("beachName"));
                break;
            case 2:
                callGenerateVivaOrderCode();
                // Types 0 and 3 fall through without any action.
                break;
        }
    }

    /**
     * Asks the payments host for a Viva order code of the amount (in cents) of the pending booking;
     * the reply's message carries the code. The checkout page of that code opens next.
     */
    private void callGenerateVivaOrderCode() {
        if (Utility.isConnected(getActivity())) {
            getPeldeVanHostActivity().showProgressDialog();
            JsonObject jsonObject = new JsonObject();
            // Amount in cents, as a long: 28.50 becomes 2850.
            jsonObject.addProperty("amount", Math.round(totalCost * 100));
            jsonObject.addProperty("confirmation_number", getBundle().getString("confirmationNumber"));
            jsonObject.addProperty("property_id", getBundle().getString("beachId"));
            jsonObject.addProperty("auth_token", getAuthToken());
            new PaymentsController(getActivity()).validatePayments(jsonObject, new OnGetPaymentsDetailsCallback() {
                @Override
                public void onSuccessPaymentDetails(PaymentsPojo paymentsPojo) {
                    // The reply may come after this screen is gone; then nothing is touched, and
                    // the progress dialog is not dismissed here.
                    if (!isAdded()) {
                        return;
                    }
                    getPeldeVanHostActivity().dismissProgressDialog();
                    // The order code is stored before the checkout screen (35) opens, so it is
                    // already set when that screen reads it.
                    strOrderId = paymentsPojo.getMessage();
                    getPeldeVanHostActivity().loadFragmentInContainer(35);
                }

                @Override
                public void onFailedPaymentDetails(String error) {
                    if (!isAdded()) {
                        return;
                    }
                    Debug.e(TAG, "onFailedPaymentDetails : " + error);
                    // A failure sets isErrorInPaymentExecution and asks whether to cancel the
                    // pending booking.
                    openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
                }
            });
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Called by the host when the PayPal screen paid; the PayPal payment id is in
     * "paymentTransactionID".
     */
    public void callConfirmBookingAfterPaypalPayment() {
        // Request 45 confirms the PayPal payment, and its reply opens the success screen.
        callConfirm(45);
    }

    /**
     * Confirms a pending booking paid in cash.
     */
    private void callConfirmBooking() {
        callConfirm(10);
    }

    /**
     * Shared by both confirmations; the request code alone decides which reply branch and which
     * error text apply.
     */
    private void callConfirm(int requestCode) {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(getAuthToken());
                attribute.setProperty_id(getBundle().getString("beachId"));
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setBookingId(getBundle().getIntegerArrayList("bookingIdList"));
                // A cash confirmation may have no transaction id in the bundle, and getString then
                // gives null.
                attribute.setTransactionId(getBundle().getString("paymentTransactionID"));
                attribute.setPaymentType(getPaymentTypeName());
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setIs_from_customer_app("1");
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(requestCode);
            } catch (Exception e) {
                Debug.e(TAG, "callConfirm Exception" + e.toString());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Cancels the pending booking (37). With isProgressShow the user stays on this screen until
     * the reply, which then returns home; without it the screen is being left.
     */
    public void callCancelBooking(boolean isProgressShow) {
        if (Utility.isConnected(getActivity())) {
            try {
                // Without the dialog the call is made while leaving, and onResponse drops the
                // reply once the screen is detached.
                if (isProgressShow) {
                    getPeldeVanHostActivity().showProgressDialog();
                }
                Attribute attribute = new Attribute();
                attribute.setAuth_token(getAuthToken());
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setBookingId(getBundle().getIntegerArrayList("bookingIdList"));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CANCELLEDSTATUSOFBOOKING);
            } catch (Exception e) {
                Debug.e(TAG, "callCancelBooking Exception" + e.toString());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * After a check-in: adds the chosen services to the booking, paid in cash (61).
     */
    private void callUpdateBookingWithServices() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(getAuthToken());
                attribute.setProperty_id(getBundle().getString("beachId"));
                attribute.setConfirmation_number(getBundle().getString("confirmationNumber"));
                attribute.setOrderServices(getPeldeVanServices());
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                // The payment type is fixed to cash here, whatever paymentType holds.
                attribute.setPaymentType("Cash");
                attribute.setIs_from_customer_app("1");
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_UPDATEBOOKINGDETAILS_WITH_TRANSACTION);
            } catch (Exception e) {
                Debug.e(TAG, "callUpdateBookingWithServices Exception" + e.toString());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * The web checkout was left without a payment: the booking stays pending and the host asks
     * what to do with it.
     */
    public void callfromwebpage() {
        // No request is sent here; only the flag changes.
        isErrorInPaymentExecution = true;
    }

    public void paymentExecutionError() {
        // Dismisses any progress dialog left over from the order-code request before the cancel
        // question is shown.
        getPeldeVanHostActivity().dismissProgressDialog();
        getPeldeVanHostActivity().alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                LanguageFetcher.getStringFromNetwork(getActivity(), "cancel_booking_message"));
    }

    private void openPaymentErrorDialog(String message) {
        // The flag records that the booking is still pending and unpaid.
        isErrorInPaymentExecution = true;
        getPeldeVanHostActivity().dismissProgressDialog();
        getPeldeVanHostActivity().alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), message);
    }

    @Override
    public void onResponse(int requestCode, Object response, Exception exception) {
        // A cancel sent while leaving answers after this screen is gone.
        if (!isAdded()) {
            return;
        }
        // Dismissed for every reply, including the cancel that showed no dialog.
        getPeldeVanHostActivity().dismissProgressDialog();
        try {
            if (response == null) {
                Debug.e(TAG, "onResponse " + requestCode + " api Exception : " + exception);
                // Error text by request code: 37 gives the cancel error, 45 or 10 the payment
                // error, anything else the booking error.
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(),
                        requestCode == 37 ? "str_error_cancel_order" : requestCode == 45 || requestCode == 10 ? "str_payment_error" : "str_booking_error"));
                return;
            }
            MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
            // A non-empty user or developer error counts as failure; the host shows it and this
            // screen stays.
            if (!responseHandler.getUsr_error().equals("") || !responseHandler.getDev_error().equals("")) {
                getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                return;
            }
            switch (requestCode) {
                case WebConstants.API_ADDBOOKINGWITHTRANSACTIONS:
                case 44:
                    // A pending booking was created; when the first field is null, the differently
                    // named field is used instead.
                    String confirmationNumber = responseHandler.getBookingMapMessage().getConfirmation_number();
                    if (confirmationNumber == null) {
                        confirmationNumber = responseHandler.getBookingMapMessage().getConfimationNumber();
                    }
                    getBundle().putString("confirmationNumber", confirmationNumber);
                    getBundle().putIntegerArrayList("bookingIdList", responseHandler.getBookingMapMessage().getBookingId());
                    // Payment starts at once with the stored confirmation number and booking ids.
                    callPayment();
                    break;

                case WebConstants.API_ADDBOOKINGDETAILS:
                case WebConstants.API_CONFIRMBOOKING:
                case WebConstants.API_CONFIRM_BOOKING_PAYPAL:
                    // All bundle data is cleared so the next booking starts empty.
                    getPeldeVanHostActivity().clearAllBundleData();
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);
                    break;

                case WebConstants.API_UPDATEBOOKINGDETAILS_WITH_TRANSACTION:
                    // The bookings list reloads when the success screen is left.
                    getPeldeVanHostActivity().clearAllBundleData();
                    getPeldeVanHostActivity().getBundle().putBoolean("refresh_booking", true);
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);
                    break;

                case WebConstants.API_CANCELLEDSTATUSOFBOOKING:
                    // The server's message is shown, and the previous screen is restored.
                    Utility.alert(getPeldeVanHostActivity(), "", responseHandler.getUsrMsg());
                    getPeldeVanHostActivity().clearPreviousFragment();
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling a reply, such as a failed cast of an unexpected reply,
            // shows the generic booking error.
            Debug.e(TAG, "onResponse Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
        }
    }
}
