/*
 * Shows a receipt for a watersport booking, either activity time slots or gear rentals plus
 * optional extra services, all read from the bundle returned by getBundle(). It computes the item
 * total, the offer discount and the payable amount, then lets the user choose a payment type and
 * submit the order. The setup order is onCreateView, initViews, applyFonts, setUpData, then
 * initData and one calculate method, which fill the shared total fields. Every web call goes
 * through WebserviceWrapper with this fragment as the listener, and onResponse routes each reply
 * by request code. Calls are chained through bundle keys: add order, then Viva order creation,
 * card tokenization and booking with transaction; or PayPal add, PayPal checkout and PayPal
 * confirm.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.dialog.SelectPaymentTypeDialog;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.CreditCard;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;
import com.peldevan.sunbeds.webservice.model.Orders;
import com.peldevan.sunbeds.webservice.model.Rentals;
import com.peldevan.sunbeds.webservice.model.PeldeVanServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Implements SelectPaymentTypeDialog.SelectPaymentType so the payment dialog can report the chosen
 * type through PaymentType. Implements WebserviceWrapper.WebserviceResponse so every request
 * started here reports back through onResponse.
 */
public class FragmentWatersportsCompletePayment extends BaseFragment implements SelectPaymentTypeDialog.SelectPaymentType, WebserviceWrapper.WebserviceResponse {
    public final String TAG = FragmentWatersportsCompletePayment.class.getSimpleName();
    private TextView tvTitleReceipt, tvTitleDate, tvTitleTime, tvTitleSunbeds, tvTitleServices, tvTitlePaymentby, tvTitleTotal,
            tvTitleActivities, tvTitlePeople, tvTitleActivityName, tvTitleUsername, tvNoServices, tvTitleDiscount, tvTotalDiscount,
            tvTitlePayable, tvTotalPayable;
    private TextView tvCancelBooking, tvApplyOrder, tvCreditcardInfo;
    private TextView tvBookingDate, tvBookingTime, tvBookedSunbeds, tvTotalAmount, tvNoOfActivities, tvNoOfPeople, tvUsername, tvActivityName;
    private LinearLayout ll_item_container, llTime, llItems, llActivities, llNoOfPeople, llActivityname, layoutTotal, llServices, l_discount, l_payable;
    private ImageView sepTime, sepItems, sepActivity, sepPeople, sepName, sepServices;
    /**
     * Read from the host activity's bundle key "is_checked". When true, the screen works on an
     * existing booking loaded from Realm: it shows only services, forces cash and hides the cancel
     * button.
     */
    private boolean from_checkIn;
    /**
     * Per-person activity price, kept as text from the bundle. The calculate methods parse it with
     * Double.parseDouble, and the request payloads send it back as text.
     */
    private String activityPrice = "";
    /**
     * One entry per booked person for the chosen activity. Its size is shown as the people count
     * and is the multiplier for activityPrice. The gear path leaves it as the empty list created
     * here.
     */
    private ArrayList<Orders> arrListOrders = new ArrayList<>();
    private ArrayList<MessageArray> arrListGears = new ArrayList<>();
    /**
     * Offer from the bundle key "offer"; null when no offer was passed. Its presence decides
     * whether applyOffer or calculateServiceCost adds the activity cost, so the activity is
     * counted once and only once.
     */
    private MessageArray offer = null;
    private ArrayList<MessageArray> arrListServices = new ArrayList<>();
    /**
     * discountPrice starts at 0 and discountPercent starts at null. Each keeps its value unless
     * the offer carries that field. A non-zero discountPrice takes precedence over discountPercent
     * in applyOffer.
     */
    private Double discountPrice = 0.0, discountPercent;
    /**
     * Running sums that the calculate methods add into. initData zeroes them first so that a
     * second setUpData run does not add the same items twice.
     */
    private Double totalDiscountPrice = 0.0;
    private Double totalItemsPrice = 0.0;
    private Double totalCost = 0.0;
    /**
     * Gear lines built by calculateGearTotalCostWithOffersServices, one per gear entry. They are
     * sent as the rentals list in the gear booking payloads.
     */
    private ArrayList<Rentals> arrListRentals = new ArrayList<>();
    /**
     * Realm record of the booking being extended after check-in. It is loaded only when
     * from_checkIn is true, and callBookServiceAfterCheckIn reads its property id and order date.
     */
    private ROUserOrderBookings currentProperty;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A confirmation number in the bundle means an order already exists on the server,
                // so it is cancelled there first. No progress dialog is shown because the screen
                // is closed right away.
                case R.id.tv_cancel_booking:
                    if (getBundle().containsKey("confirmationNumber")) {
                        callCancelOrder(false);
                    }
                    // The keys of this booking are removed so that a later booking does not
                    // inherit orders, prices, card data or the chosen payment category.
                    getBundle().remove("waterSportsOrderList");
                    getBundle().remove("waterSportActivityPrice");
                    getBundle().remove("bookingList");
                    getBundle().remove("cardNumber");
                    getBundle().remove("cardHolderName");
                    getBundle().remove("cardCVC");
                    getBundle().remove("paymentCategory");
                    getPeldeVanHostActivity().clearPreviousFragment();
                    break;
                case R.id.tv_apply_order:
                    Log.d("devlog", "payment::"+getBundle().getInt("paymentCategory"));
                    // The order is submitted only when a user name is stored. An empty name sends
                    // the user to the profile editor, with a toast asking them to update it.
                    if (!tvUsername.getText().toString().equals("")) {
                        callAddWaterSportBookingWithTransaction();
                    } else {
                        getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDITPROFILE);
                        Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_profile"));
                    }
                    break;
                case R.id.tv_creditcard_info:
                    openSelectPaymentDialog();
                    break;
            }
        }
    };
    /**
     * Chosen payment type: 0 until the user picks one, then 1, 2 or 3. getPaymentType maps these
     * to "Paypal", "Credit Card" and "Cash". onResponse and callPayment branch on this value.
     */
    private int paymentType = 0;

    public static FragmentWatersportsCompletePayment newInstance() {
        return new FragmentWatersportsCompletePayment();
    }

    /**
     * from_checkIn is read before initViews because both the view visibility and setUpData branch
     * on it. currentProperty is looked up by the confirmation number only for check-in mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_payment, container, false);
        Log.d("devlog","fragment complement payment");
        from_checkIn = getPeldeVanHostActivity().getBundle().getBoolean("is_checked", false);
        if (from_checkIn) {
            currentProperty = getRealmHelper().getUserOrderBookingByConfirmationNumber(getBundle().getString("confirmationNumber"));
        }
        initViews(view);
        return view;
    }

    /**
     * Binds the views, sets localized labels and visibility, then runs applyFonts and setUpData.
     * The PayPal service is started first so that the PayPal path can be used from this screen.
     */
    private void initViews(View view) {
        getPeldeVanHostActivity().initPayPalService();
        tvTitleReceipt = (TextView) view.findViewById(R.id.tv_title_receipt);
        tvTitleDate = (TextView) view.findViewById(R.id.tv_title_date);
        tvTitleTime = (TextView) view.findViewById(R.id.tv_title_time);
        tvTitleSunbeds = (TextView) view.findViewById(R.id.tv_title_sunbeds);
        tvTitleServices = (TextView) view.findViewById(R.id.tv_title_services);
        tvTitlePaymentby = (TextView) view.findViewById(R.id.tv_title_paymentby);
        tvTitleTotal = (TextView) view.findViewById(R.id.tv_title_total);
        tvTitleActivities = (TextView) view.findViewById(R.id.tv_title_activities);
        tvTitlePeople = (TextView) view.findViewById(R.id.tv_title_people);
        tvTitleActivityName = (TextView) view.findViewById(R.id.tv_title_activity_name);
        tvTitleUsername = (TextView) view.findViewById(R.id.tv_title_username);
        tvNoServices = (TextView) view.findViewById(R.id.tv_no_services);
        tvTitleDiscount = (TextView) view.findViewById(R.id.tv_title_discount);
        tvTotalDiscount = (TextView) view.findViewById(R.id.tv_total_discount);
        tvTitlePayable = (TextView) view.findViewById(R.id.tv_title_payable);
        tvTotalPayable = (TextView) view.findViewById(R.id.tv_total_payable);

        tvCancelBooking = (TextView) view.findViewById(R.id.tv_cancel_booking);
        tvApplyOrder = (TextView) view.findViewById(R.id.tv_apply_order);
        tvCreditcardInfo = (TextView) view.findViewById(R.id.tv_creditcard_info);

        tvActivityName = (TextView) view.findViewById(R.id.tv_activity_name);

        tvBookingDate = (TextView) view.findViewById(R.id.tv_booking_date);
        tvBookingTime = (TextView) view.findViewById(R.id.tv_booking_time);
        tvBookedSunbeds = (TextView) view.findViewById(R.id.tv_booked_sunbeds);
        tvTotalAmount = (TextView) view.findViewById(R.id.tv_total_amount);
        tvNoOfActivities = (TextView) view.findViewById(R.id.tv_no_of_activities);
        tvNoOfPeople = (TextView) view.findViewById(R.id.tv_noOfPeople);
        tvUsername = (TextView) view.findViewById(R.id.tv_username);

        llServices = (LinearLayout) view.findViewById(R.id.ll_services);
        ll_item_container = (LinearLayout) view.findViewById(R.id.ll_item_container);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        llItems = (LinearLayout) view.findViewById(R.id.ll_items);
        llActivities = (LinearLayout) view.findViewById(R.id.ll_activities);
        llNoOfPeople = (LinearLayout) view.findViewById(R.id.ll_noOfPeople);
        llActivityname = (LinearLayout) view.findViewById(R.id.ll_activityname);
        l_discount = (LinearLayout) view.findViewById(R.id.l_discount);
        l_payable = (LinearLayout) view.findViewById(R.id.l_payable);

        layoutTotal = (LinearLayout) view.findViewById(R.id.layoutTotal);

        sepTime = (ImageView) view.findViewById(R.id.sep_time);
        sepItems = (ImageView) view.findViewById(R.id.sep_items);
        sepActivity = (ImageView) view.findViewById(R.id.sep_activity);
        sepPeople = (ImageView) view.findViewById(R.id.sep_people);
        sepName = (ImageView) view.findViewById(R.id.sep_name);
        sepServices = (ImageView) view.findViewById(R.id.sep_services);

        // Every label text is fetched by key through LanguageFetcher rather than from Android
        // string resources.
        tvTitleReceipt.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_receipt"));
        tvTitleDate.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_date"));
        tvTitleTime.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_time"));
        tvTitleSunbeds.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_items"));
        tvTitleServices.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_services"));
        tvCreditcardInfo.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_payment_option"));
        tvTitlePaymentby.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_by"));
        tvTitleTotal.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total"));
        tvTitleActivities.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_activities"));
        tvTitlePeople.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_people"));
        tvTitleUsername.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_name"));
        tvTitleActivityName.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_watersport"));
        tvActivityName.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_test"));
        tvTitleDiscount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total_discount"));
        tvTitlePayable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payable"));
        tvCancelBooking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_order"));
        tvApplyOrder.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_complete_order"));

        // Default layout for an activity booking: the time, activity count, people and activity
        // name rows are visible and the gear items row is hidden. setUpData hides more rows for
        // gear bookings.
        llTime.setVisibility(View.VISIBLE);
        llActivities.setVisibility(View.VISIBLE);
        llNoOfPeople.setVisibility(View.VISIBLE);
        llActivityname.setVisibility(View.VISIBLE);
        llItems.setVisibility(View.GONE);

        sepTime.setVisibility(View.VISIBLE);
        sepActivity.setVisibility(View.VISIBLE);
        sepPeople.setVisibility(View.VISIBLE);
        sepName.setVisibility(View.VISIBLE);
        sepItems.setVisibility(View.GONE);

        // In check-in mode only services are added to an existing booking, so the per-booking rows
        // are hidden. The cancel button is hidden too, since there is no new order to cancel.
        if (from_checkIn) {
            sepItems.setVisibility(View.GONE);
            sepActivity.setVisibility(View.GONE);
            sepPeople.setVisibility(View.GONE);
            ll_item_container.setVisibility(View.GONE);
            llActivities.setVisibility(View.GONE);
            llNoOfPeople.setVisibility(View.GONE);

            tvCancelBooking.setVisibility(View.GONE);
        }


        // setUpData writes into the views bound above, so it must run after the findViewById
        // calls.
        applyFonts();
        setUpData();
    }

    /**
     * Also attaches the click listener to cancel, apply and payment info, so these three views
     * respond only after this method has run.
     */
    private void applyFonts() {
        tvTitleReceipt.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleTime.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleSunbeds.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleServices.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePaymentby.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleTotal.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleActivities.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePeople.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleActivityName.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleUsername.setTypeface(getTypeface().getSFUIText_Regular());
        tvNoServices.setTypeface(getTypeface().getSFUIText_Regular());

        tvBookingDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingTime.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookedSunbeds.setTypeface(getTypeface().getSFUIText_Regular());
        tvCreditcardInfo.setTypeface(getTypeface().getSFUIText_Regular());
        tvTotalAmount.setTypeface(getTypeface().getSFUIText_Regular());
        tvCancelBooking.setTypeface(getTypeface().getSFUIText_Regular());
        tvApplyOrder.setTypeface(getTypeface().getSFUIText_Regular());
        tvNoOfActivities.setTypeface(getTypeface().getSFUIText_Regular());
        tvNoOfPeople.setTypeface(getTypeface().getSFUIText_Regular());
        tvActivityName.setTypeface(getTypeface().getSFUIText_Regular());
        tvUsername.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleDiscount.setTypeface(getTypeface().getSFUIText_Regular());
        tvTotalDiscount.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePayable.setTypeface(getTypeface().getSFUIText_Regular());
        tvTotalPayable.setTypeface(getTypeface().getSFUIText_Regular());

        tvCancelBooking.setOnClickListener(onClickListener);
        tvApplyOrder.setOnClickListener(onClickListener);
        tvCreditcardInfo.setOnClickListener(onClickListener);
    }

    /**
     * Fills the receipt from the bundle and computes the totals. Any exception is only logged, so
     * a failure leaves the screen partly filled with the totals it reached.
     */
    public void setUpData() {
        try {
            if (!from_checkIn) {
                tvUsername.setText(PreferenceData.getStringPrefs("prefUserName", getPeldeVanHostActivity(), ""));
                // The bundle date is converted from the full-month format to the display format.
                // isTimeSlotIsValid later parses this displayed text back into a Date.
                tvBookingDate.setText(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_DISPLAY));

                // Restores the payment label when the user returns to this screen, for example
                // from card entry, using the category that PaymentType stored.
                if (getBundle().containsKey("paymentCategory")) {
                    switch (getBundle().getInt("paymentCategory")) {
                        case 1:
                            tvCreditcardInfo.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paypal"));
                            break;

                        case 2:
                            if (getBundle().containsKey("cardNumber")) {
                                String cardNumber = getBundle().getString("cardNumber");
                                if (cardNumber != null) {
                                    // Only the tail of the card number is shown. For
                                    // "1234-5678-9012-3456" (19 chars), substring(15,19) gives
                                    // "3456". For 18 chars such as "1234-5678-9012-345",
                                    // substring(13,18) gives "2-345", and removing the dash shows
                                    // "2345". Any other length is shown in full.
                                    if (cardNumber.length() == 19) {
                                        cardNumber = cardNumber.substring(15, 19);
                                    } else if (cardNumber.length() == 18) {
                                        cardNumber = cardNumber.substring(13, 18).replace("-", "");
                                    }
                                    tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_credit_card_info") + cardNumber);
                                }
                            } else {
                                tvCreditcardInfo.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_payment_option"));
                            }
                            break;

                        case 3:
                            // "cash_payment" is removed once it has been read, so the cash label
                            // is set from it only on the first setUpData after the key was put.
                            if (getBundle().containsKey("cash_payment")) {
                                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cash_on_delivery"));
                                getBundle().remove("cash_payment");
                            }
                            break;
                    }
                }

                if (getBundle().getBoolean("isBookActivity")) {
                    tvActivityName.setText(getBundle().getString("waterSportActivityName"));
                    if (getBundle().containsKey("waterSportsOrderList")) {
                        arrListOrders = getBundle().getParcelableArrayList("waterSportsOrderList");
                        activityPrice = getBundle().getString("waterSportActivityPrice");
                        // An activity booking covers one activity, so the count is fixed at 1. The
                        // people count is the number of order entries.
                        tvNoOfActivities.setText("1");
                        tvNoOfPeople.setText(String.valueOf(arrListOrders.size()));
                        Log.d("devlog", "getStartTime::"+arrListOrders.get(0).getStartTime());
                        Log.d("devlog", "getOrderEndTime::"+arrListOrders.get(0).getOrderEndTime());
                        // The shown time range is taken from the first order, which reads index 0
                        // of arrListOrders.
                        tvBookingTime.setText(arrListOrders.get(0).getStartTime() + " - " + arrListOrders.get(0).getOrderEndTime());
                    }

                    // Totals are reset before they are recomputed, because the total fields keep
                    // their values between setUpData runs.
                    initData();
                    calculateActivityTotalCostWithOffersServices();
                } else {
                    Log.d("devlog", "else::");
                    // Gear rentals have no activity name, time or people count, so those rows are
                    // hidden. The activity count row is relabelled to show how many gear entries
                    // were chosen.
                    llActivityname.setVisibility(View.GONE);
                    sepName.setVisibility(View.GONE);
                    llTime.setVisibility(View.GONE);
                    sepTime.setVisibility(View.GONE);
                    llNoOfPeople.setVisibility(View.GONE);
                    sepPeople.setVisibility(View.GONE);
                    tvTitleActivities.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_gear_rentals"));
                    arrListGears = getBundle().getParcelableArrayList("watersportGearsList");
                    Log.d("devlog", "arrListGears::"+arrListGears.size());
                    tvNoOfActivities.setText(String.valueOf(arrListGears.size()));

                    initData();
                    calculateGearTotalCostWithOffersServices();
                }
            } else {
                // Check-in mode: the date is today, the name and time are placeholders, and
                // payment is forced to cash (type 3). The total comes from the activity
                // calculation, which here covers only the services in the bundle.
                tvUsername.setText(PreferenceData.getStringPrefs("prefUserName", getPeldeVanHostActivity(), ""));
                tvBookingDate.setText(Utility.getDayFromCurrentDate1(Utility.DATE_FORMAT_DISPLAY));
                tvActivityName.setText(" - ");
                paymentType = 3;
                tvBookingTime.setText(" - ");
                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cash_on_delivery"));
                initData();
                calculateActivityTotalCostWithOffersServices();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    /**
     * Resets only the three totals. offer, discountPrice, discountPercent and arrListServices keep
     * their previous values.
     */
    private void initData() {
        totalDiscountPrice = 0.0;
        totalItemsPrice = 0.0;
        totalCost = 0.0;
    }

    /**
     * Order matters: applyOffer adds the activity cost only when an offer exists, and
     * calculateServiceCost adds it only when no offer exists. Example with no offer: 3 orders at
     * "20.00" and one service at "5.50" x 2 gives 11.00 + 60.00 = 71.00 with a discount of 0.
     */
    private void calculateActivityTotalCostWithOffersServices() {
        applyOffer();
        calculateServiceCost();

        // When there is no offer and no service, neither helper added the activity cost, so it is
        // computed here. For example, 2 orders at "15.00" give 30.00.
        if (offer == null && arrListServices.size() == 0) {
            totalItemsPrice = arrListOrders.size() * Double.parseDouble(activityPrice);
        }
        Log.d("devlog", "totalItemsPrice::"+totalItemsPrice);
        // A zero item total hides the whole totals block. The total, discount and payable texts
        // are then left unset, and totalCost stays 0.
        if (totalItemsPrice == 0) {
            layoutTotal.setVisibility(View.GONE);
        } else {
            tvTotalAmount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalItemsPrice));
            tvTotalDiscount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalDiscountPrice));
            // Example: 10.10 - 3.03 = 7.07 after rounding. Rounding removes binary fraction noise
            // such as 7.069999... before the value is shown and sent.
            totalCost = totalItemsPrice - totalDiscountPrice;
            // round to two decimals
            totalCost = (double) Math.round(totalCost * 100);
            totalCost = totalCost / 100;
            tvTotalPayable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalCost));
        }
    }

    /**
     * Adds the activity cost and the offer discount, but only when the bundle has "offer". If the
     * offer parcel is null, the discount and payable rows are hidden while totalDiscountPrice is
     * still 0, which it is right after initData on this path.
     */
    private void applyOffer() {
        if (getBundle().containsKey("offer")) {
            offer = getBundle().getParcelable("offer");
            if (offer != null) {
                if (offer.getDiscountPrice() != null) {
                    discountPrice = Double.parseDouble(offer.getDiscountPrice());
                }
                if (offer.getDiscountPercent() != null) {
                    discountPercent = Double.parseDouble(offer.getDiscountPercent());
                }
                // With no minimum quantity, minQty stays 0 and any number of orders qualifies for
                // the discount.
                int minQty = 0;
                if (offer.getMinQuantity() != null) {
                    minQty = Integer.parseInt(offer.getMinQuantity());
                }

                // Each order adds the full activity price, plus a discount when the order count
                // reaches minQty. Example: 4 orders at 25.00 with minQty 3, discountPrice 0 and
                // discountPercent 10 give 2.50 each, so the discount is 10.00 and the items total
                // 100.00. With discountPrice 5 instead, the discount is 20.00.
                for (int i = 0; i < arrListOrders.size(); i++) {
                    Double price = Double.parseDouble(activityPrice);
                    totalItemsPrice = totalItemsPrice + price;

                    // The whole order count is compared, not the loop index, so either every order
                    // gets the discount or none does.
                    if (arrListOrders.size() >= minQty) {

                        if (discountPrice != 0) {
                            totalDiscountPrice = totalDiscountPrice + discountPrice;
                        } else if (discountPercent != null && discountPercent != 0) {
                            price = price * discountPercent / 100;
                            totalDiscountPrice = totalDiscountPrice + price;
                        }
                    }
                    // Both sums are rounded to two decimals on each pass, so rounding noise does
                    // not build up over many orders.
                    totalDiscountPrice = (double) Math.round(totalDiscountPrice * 100);
                    totalDiscountPrice = totalDiscountPrice / 100;
                    totalItemsPrice = (double) Math.round(totalItemsPrice * 100);
                    totalItemsPrice = totalItemsPrice / 100;
                }
            } else {
                if (totalDiscountPrice == 0) {
                    l_discount.setVisibility(View.GONE);
                    l_payable.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds price x count for each service in the bundle key "services". It also adds the activity
     * cost when no offer has already done so. With no services, or no "services" key, the services
     * row is hidden.
     */
    private void calculateServiceCost() {
        if (getBundle().containsKey("services")) {
            arrListServices = getBundle().getParcelableArrayList("services");
            if (arrListServices.size() > 0) {
                // Shows the number of distinct service entries, not the sum of their counts.
                tvNoServices.setText(String.valueOf(arrListServices.size()));

                for (int i = 0; i < arrListServices.size(); i++) {
                    // Example: a service with price "4.25" and count 3 adds 12.75. Both sums are
                    // then rounded to two decimals.
                    totalItemsPrice = totalItemsPrice + Double.parseDouble(arrListServices.get(i).getPrice()) * arrListServices.get(i).getNoOfServices();
                    totalDiscountPrice = (double) Math.round(totalDiscountPrice * 100);
                    totalDiscountPrice = totalDiscountPrice / 100;

                    totalItemsPrice = (double) Math.round(totalItemsPrice * 100);
                    totalItemsPrice = totalItemsPrice / 100;
                }
            } else {
                llServices.setVisibility(View.GONE);
                sepServices.setVisibility(View.GONE);
            }

            // Adds the activity cost only without an offer, because applyOffer already added it
            // per order when an offer exists. On the gear path arrListOrders is empty, so nothing
            // is added here.
            if (offer == null && arrListOrders.size() > 0) {
                totalItemsPrice = totalItemsPrice + (arrListOrders.size() * Double.parseDouble(activityPrice));
            }

        } else {
            llServices.setVisibility(View.GONE);
            sepServices.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one Rentals entry per gear line and sums the gear cost, then adds services. No offer
     * is applied on this path, so totalDiscountPrice stays at the 0 set by initData and payable
     * equals the items total. Unlike the activity path, the totals block is not hidden when the
     * total is zero.
     */
    private void calculateGearTotalCostWithOffersServices() {
        // Cleared first because this method rebuilds the list from arrListGears each time it runs.
        arrListRentals.clear();
        if (arrListGears.size() > 0) {
            for (int i = 0; i < arrListGears.size(); i++) {
                Rentals rentals = new Rentals();
                // Example: price "12.5" with 3 gears gives cost 37.5. The rental then carries
                // price "37.5" and quantity "3", so its price is the line total, not the unit
                // price.
                Double cost = Double.parseDouble(arrListGears.get(i).getPrice()) * arrListGears.get(i).getNoOfGears();
                rentals.setPrice(String.valueOf(cost));
                rentals.setQuantity(String.valueOf(arrListGears.get(i).getNoOfGears()));
                rentals.setRental_id(arrListGears.get(i).getRentalId());

                // contains compares entries with Rentals.equals, so an entry is skipped only when
                // it equals one already in the list.
                if (!arrListRentals.contains(rentals)) {
                    arrListRentals.add(rentals);
                }
                totalItemsPrice = totalItemsPrice + cost;
            }
        }
        calculateServiceCost();
        tvTotalAmount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalItemsPrice));
        tvTotalDiscount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalDiscountPrice));
        totalCost = totalItemsPrice - totalDiscountPrice;
        totalCost = (double) Math.round(totalCost * 100);
        totalCost = totalCost / 100;
        tvTotalPayable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalCost));
    }

    /**
     * Passes this fragment as the callback target, so the user's choice comes back through
     * PaymentType. from_checkIn is passed on to the dialog.
     */
    public void openSelectPaymentDialog() {
        (new SelectPaymentTypeDialog(getActivity(), this, from_checkIn)).show();
    }

    /**
     * Stores the type before acting on it, so getPaymentType and onResponse see the new value.
     * PayPal starts the PayPal booking at once. Card opens the card entry screen, whose data
     * returns through bundle keys that setUpData reads. Cash is accepted only when the
     * "is_verified" preference is "1"; otherwise the OTP screen opens.
     */
    @Override
    public void PaymentType(int paymentType) {
        this.paymentType = paymentType;
        switch (paymentType) {
            case 1:
                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paypal"));
                callAddBookingPayPal();
                break;
            case 2:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDIT_CARD);
                break;
            case 3:
                if (PreferenceData.getStringPrefs("is_verified", getActivity(), "0").equalsIgnoreCase("1")) {
                    tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cash_on_delivery"));
                } else {
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_OTP);
                }
                break;
        }
        // The category is stored in every case, including the card and OTP redirects, so setUpData
        // can restore the payment label when this screen is shown again.
        getBundle().putInt("paymentCategory", paymentType);
    }

    /**
     * Creates the booking on the server before PayPal checkout. onResponseAddPaypal stores the
     * confirmation number and order ids, then opens PayPal. The payload carries the formatted
     * totalCost, the payment type text and the offer id if any. Activity bookings send the orders
     * and gear bookings send the rentals.
     */
    private void callAddBookingPayPal() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setOrderDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API));
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setPaymentType(getPaymentType());
                if (offer != null) {
                    attribute.setOfferId(offer.getOfferId());
                }
                if (getBundle().getBoolean("isBookActivity")) {
                    attribute.setActivity_id(getBundle().getString("waterSportActivityId"));
                    attribute.setPrice(String.valueOf(activityPrice));
                    attribute.setOrders(arrListOrders);
                    if (offer != null) {
                        attribute.setOfferId(offer.getOfferId());
                    }
                } else {
                    attribute.setOrderRentals(arrListRentals);
                }
                if (arrListServices.size() > 0) {
                    // Each chosen service is copied into a PeldeVanServices entry with its id,
                    // unit price and count as text. The same conversion is used in every booking
                    // payload in this class.
                    ArrayList<PeldeVanServices> peldeVanServices = new ArrayList<>();
                    for (int i = 0; i < arrListServices.size(); i++) {
                        PeldeVanServices peldeVanService = new PeldeVanServices();
                        peldeVanService.setServiceId(arrListServices.get(i).getServiceId());
                        peldeVanService.setPrice(arrListServices.get(i).getPrice());
                        peldeVanService.setQuantity(String.valueOf(arrListServices.get(i).getNoOfServices()));
                        peldeVanServices.add(peldeVanService);
                    }
                    attribute.setOrderServices(peldeVanServices);
                }
                attribute.setIs_from_customer_app("1");

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ADD_WATERSPORTBOOKING_PAYPAL);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Checks a slot only when the displayed booking date is today; any other date returns true.
     * Both times are parsed as hours and minutes only. With the time now 14:00, a 13:50 slot is
     * rejected because it has already started. A parse error is only logged and leaves the result
     * true.
     */
    private Boolean isTimeSlotIsValid(String startTime) {
        Boolean isTimeSlotValid = true;
        Date currentDate = Utility.getDateFromString(tvBookingDate.getText().toString(), Utility.DATE_FORMAT_DISPLAY);
        if (DateUtils.isToday(currentDate.getTime())) {

            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                Date previousTime = Utility.getDateFromString(dateFormat.format(new Date()), Utility.DATE_FORMAT_TIMESLOT);
                Date dateCompareOne = dateFormat.parse(startTime);
                if (dateCompareOne.compareTo(previousTime) < 0) {
                    isTimeSlotValid = false;
                } else {
                    // slots starting within the next 25 minutes are not accepted
                    long diff = Utility.getDifferenceInMinutes(previousTime, dateCompareOne);
                    if (diff <= 25) {
                        isTimeSlotValid = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(TAG, "isTimeSlotValidException" + e.toString());
            }
        } else {
            Debug.e(TAG, "The date is not todays date::" + currentDate);
        }
        return isTimeSlotValid;
    }

    String inValidTimeSlotMessage = "";

    /**
     * Returns false if any order's slot fails isTimeSlotIsValid. For each failing order it appends
     * a "start - end" line to inValidTimeSlotMessage, after the localized heading that is reset on
     * every call.
     */
    private Boolean checkValidTimeSlots() {
        inValidTimeSlotMessage = LanguageFetcher.getStringFromNetwork(getActivity(), "str_timeslot_not_valid");
        Boolean isValid = true;
        for (int i = 0; i < arrListOrders.size(); i++) {
            if (!isTimeSlotIsValid(arrListOrders.get(i).getStartTime())) {
                inValidTimeSlotMessage = inValidTimeSlotMessage + arrListOrders.get(i).getOrderStratTime() + " - " + arrListOrders.get(i).getOrderEndTime() + "\n";
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Creates the order on the server. onResponseAddOrder stores "confirmationNumber" and
     * "bookingIdList" in the bundle, then callPayment continues according to paymentType.
     */
    private void callAddOrder() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setOrderDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API));
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setPaymentType(getPaymentType());

                if (getBundle().getBoolean("isBookActivity")) {
                    attribute.setActivity_id(getBundle().getString("waterSportActivityId"));
                    attribute.setPrice(String.valueOf(activityPrice));
                    attribute.setOrders(arrListOrders);
                    if (offer != null) {
                        attribute.setOfferId(offer.getOfferId());
                    }
                } else {
                    attribute.setOrderRentals(arrListRentals);
                }
                if (arrListServices.size() > 0) {
                    ArrayList<PeldeVanServices> peldeVanServices = new ArrayList<>();
                    for (int i = 0; i < arrListServices.size(); i++) {
                        PeldeVanServices peldeVanService = new PeldeVanServices();
                        peldeVanService.setServiceId(arrListServices.get(i).getServiceId());
                        peldeVanService.setPrice(arrListServices.get(i).getPrice());
                        peldeVanService.setQuantity(String.valueOf(arrListServices.get(i).getNoOfServices()));
                        peldeVanServices.add(peldeVanService);
                    }
                    attribute.setOrderServices(peldeVanServices);
                }

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ADDOREDR);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * First step of the card chain. The amount is totalCost scaled by 100, so 63.50 is sent as
     * 6350.0. The reply's OrderCode is stored as "paymentOrderCode" before tokenization starts.
     */
    private void callPaymentOrderCreation() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAmount(totalCost * 100);
                attribute.setSourceCode(getBundle().getString("vivaSourceCode"));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ORDERCREATION);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Sends the card data held in the bundle. The dashes are removed from the number, so
     * "1234-5678-9012-3456" is sent as "1234567890123456". The reply's Token is stored as
     * "paymentToken" for the booking request.
     */
    private void callPaymentCodeTokenization() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setNumber(getBundle().getString("cardNumber").replaceAll("-", ""));
                attribute.setCVC(getBundle().getString("cardCVC"));
                attribute.setExpirationDate(getBundle().getString("cardExpirationDate"));
                attribute.setCardHolderName(getBundle().getString("cardHolderName"));

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CODETOKENIZATION);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Needs "paymentOrderCode" from order creation and "paymentToken" from tokenization. It is
     * sent with 0 installments, and a successful reply leads to callConfirmBooking.
     */
    private void callPaymentExecution() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setOrderCode(getBundle().getString("paymentOrderCode"));
                attribute.setSourceCode(getBundle().getString("vivaSourceCode"));
                attribute.setInstallments(0);
                CreditCard creditCard = new CreditCard();
                creditCard.setToken(getBundle().getString("paymentToken"));
                attribute.setCreditCard(creditCard);

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_PAYMENTEXECUTION);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Maps paymentType to the text sent to the server. 0, or any other unmapped value, gives an
     * empty string.
     */
    private String getPaymentType() {
        String paymentType = "";
        switch (this.paymentType) {
            case 1:
                paymentType = "Paypal";
                break;
            case 2:
                paymentType = "Credit Card";
                break;
            case 3:
                paymentType = "Cash";
                break;
        }
        return paymentType;
    }

    /**
     * Confirms the card order using the transaction id stored by onResponsePaymentExecution and
     * the order ids stored by onResponseAddOrder under "bookingIdList".
     */
    private void callConfirmBooking() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setTransactionId(getBundle().getString("paymentTransactionID"));
                attribute.setOrderId(getBundle().getIntegerArrayList("bookingIdList"));
                attribute.setPaymentType(getPaymentType());
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CONFIRMORDERBOOKING);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Cancels the orders named by "confirmationNumber" and "bookingIdList". The cancel button
     * passes false because it leaves the screen at once. The error dialog passes true and waits
     * for onResponseCancelOrder.
     */
    public void callCancelOrder(Boolean isProgressShow) {
        if (Utility.isConnected(getActivity())) {
            try {
                if (isProgressShow) {
                    getPeldeVanHostActivity().showProgressDialog();
                }
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setOrderId(getBundle().getIntegerArrayList("bookingIdList"));
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CANCELLEDSTATUSOFORDERS);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Books the order and runs the card transaction in one request. The apply button and a
     * successful tokenization both call it. The payment type in the payload is "Cash" whatever
     * paymentType holds. The Viva credentials, source code and card token come from the bundle,
     * and Bundle.getString gives null for any key not yet put.
     */
    private void callAddWaterSportBookingWithTransaction() {
        Log.d("devlog", "callAddWaterSportBookingWithTransaction::");
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setOrderDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API));
                attribute.setTotalCost(Utility.formatPrice(totalCost));

                if (getBundle().getBoolean("isBookActivity")) {
                    attribute.setActivity_id(getBundle().getString("waterSportActivityId"));
                    attribute.setPrice(String.valueOf(activityPrice));
                    attribute.setOrders(arrListOrders);
                    if (offer != null) {
                        attribute.setOfferId(offer.getOfferId());
                    }
                } else {
                    attribute.setOrderRentals(arrListRentals);
                }
                attribute.setPaymentType("Cash");
                if (arrListServices.size() > 0) {
                    ArrayList<PeldeVanServices> peldeVanServices = new ArrayList<>();
                    for (int i = 0; i < arrListServices.size(); i++) {
                        PeldeVanServices peldeVanService = new PeldeVanServices();
                        peldeVanService.setServiceId(arrListServices.get(i).getServiceId());
                        peldeVanService.setPrice(arrListServices.get(i).getPrice());
                        peldeVanService.setQuantity(String.valueOf(arrListServices.get(i).getNoOfServices()));
                        peldeVanServices.add(peldeVanService);
                    }
                    attribute.setOrderServices(peldeVanServices);
                }
                // These four values are read from the bundle at send time. A retry after a new
                // tokenization therefore picks up the fresh "paymentToken".
                attribute.setMerchant_id(getBundle().getString("vivaUserName"));
                attribute.setApi_key(getBundle().getString("vivaPassword"));
                attribute.setSource_code(getBundle().getString("vivaSourceCode"));
                attribute.setCard_token(getBundle().getString("paymentToken"));

                attribute.setIs_from_customer_app("1");

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ADDWATERSPORTBOOKINGWITHTRANSACTION);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Each handler below shows its own alerts. Any exception a handler throws past its own catch
     * is caught here and only logged.
     */
    @Override
    public void onResponse(int requestCode, Object response, Exception exception) {
        try {

            // with card payment the progress dialog stays up across tokenization
            if (paymentType == 2) {
                if (requestCode != 23) {
                    getPeldeVanHostActivity().dismissProgressDialog();
                }
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
            }

            // Request codes without a case here get only the progress-dialog handling above.
            switch (requestCode) {
                // Card order chain: add order, then order creation, tokenization and booking with
                // transaction. Execution and confirm are separate steps handled further down.
                case WebConstants.API_ADDOREDR:
                    onResponseAddOrder(response, exception);
                    break;

                case WebConstants.API_ORDERCREATION:
                    onResponsePaymentOrderCreation(response, exception);
                    break;

                case WebConstants.API_CODETOKENIZATION:
                    onResponsePaymentCodeTokenization(response, exception);
                    break;

                case WebConstants.API_ADDWATERSPORTBOOKINGWITHTRANSACTION:
                    onResponseAddWaterSportBookingWithTransaction(response, exception);
                    break;

                case WebConstants.API_PAYMENTEXECUTION:
                    onResponsePaymentExecution(response, exception);
                    break;

                case WebConstants.API_CONFIRMORDERBOOKING:
                    onResponseConfirmBooking(response, exception);
                    break;

                case WebConstants.API_CANCELLEDSTATUSOFORDERS:
                    onResponseCancelOrder(response, exception);
                    break;

                case WebConstants.API_ADD_WATERSPORTBOOKING_PAYPAL:
                    onResponseAddPaypal(response, exception);
                    break;
                // PayPal confirm shares the confirm handler with the card confirm, since both
                // replies are checked the same way.
                case WebConstants.API_CONFIRM_WATERSPORTBOOKING_PAYPAL:
                    onResponseConfirmBooking(response, exception);
                    break;
                case WebConstants.API_ADD_WS_ORDER_AFTER_CHECKIN:
                    onResponseOfWsBookingAfterCheckIn(response, exception);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    /**
     * Success means both error strings are empty. The order references are then stored for the
     * payment and cancel calls, and payment continues. A null response, or an exception such as a
     * missing booking map, shows the localized booking error.
     */
    private void onResponseAddOrder(Object response, Exception exception) {
        try {
            if (response != null) {
                final MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (responseHandler.getUsr_error().equals("") && responseHandler.getDev_error().equals("")) {
                    getBundle().putString("confirmationNumber", responseHandler.getBookingMapMessage().getConfimationNumber());
                    getBundle().putIntegerArrayList("bookingIdList", responseHandler.getBookingMapMessage().getOrderId());
                    callPayment();
                } else {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseAddOrder api Exception : " + exception.toString());
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseAddOrder Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
        }
    }

    /**
     * On success, stores the confirmation number and PayPal's "order_ids", which is a different
     * key from the card path's "bookingIdList". It then opens PayPal checkout in EUR for
     * totalCost. callConfirmBookingAfterPaypalPayment later reads "order_ids".
     */
    private void onResponseAddPaypal(Object response, Exception exception) {
        try {
            if (response != null) {
                final MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (responseHandler.getUsr_error().equals("") && responseHandler.getDev_error().equals("")) {
                    getBundle().putString("confirmationNumber", responseHandler.getBookingMapMessage().getConfirmation_number());
                    getBundle().putIntegerArrayList("order_ids", responseHandler.getBookingMapMessage().getOrder_ids());
                    getPeldeVanHostActivity().payWithPayPal(Utility.formatPrice(totalCost), "EUR", getBundle().getString("watersportsName"));
                } else {
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseAddPaypal api Exception : " + exception);
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(TAG, "onResponseAddPaypal Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
        }
    }

    /**
     * Continues after an order is created. PayPal opens checkout and card starts Viva order
     * creation. Cash, or any other value, has no further payment step.
     */
    private void callPayment() {
        switch (paymentType) {
            case 1:
                getPeldeVanHostActivity().payWithPayPal(Utility.formatPrice(totalCost), "EUR", getBundle().getString("watersportsName"));
                break;
            case 2:
                callPaymentOrderCreation();
                break;
        }
    }

    /**
     * Reopens the payment step for the current type. Unlike callPayment, card goes back to the
     * card entry screen instead of starting order creation.
     */
    public void openPayment() {
        switch (paymentType) {
            case 1:
                getPeldeVanHostActivity().payWithPayPal(Utility.formatPrice(totalCost), "EUR", getBundle().getString("watersportsName"));
                break;
            case 2:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDIT_CARD);
                break;
        }
    }

    /**
     * ErrorCode 0 stores OrderCode and moves on to tokenization. Any other code shows the code and
     * text in the dialog that lets the user retry payment or cancel the order.
     */
    private void onResponsePaymentOrderCreation(Object response, Exception exception) {
        try {
            if (response != null) {
                JSONObject jsonObjResponse = new JSONObject(response.toString());
                if (jsonObjResponse.getInt("ErrorCode") == 0) {
                    getBundle().putString("paymentOrderCode", jsonObjResponse.getString("OrderCode"));
                    callPaymentCodeTokenization();
                } else {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "str_errorcode") + " - " + jsonObjResponse.getString("ErrorCode") + "\n"
                            + LanguageFetcher.getStringFromNetwork(getActivity(), "str_errortext") + " - " + jsonObjResponse.getString("ErrorText"));
                }
            } else {
                Debug.e(TAG, "onResponsePaymentOrderCreation api Exception : " + exception.toString());
                getPeldeVanHostActivity().dismissProgressDialog();
                openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(TAG, "onResponsePaymentOrderCreation Exception : " + e.toString());
            getPeldeVanHostActivity().dismissProgressDialog();
            openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
        }
    }

    /**
     * No ErrorCode is checked here. A reply without a Token throws a JSONException, lands in the
     * catch and shows the invalid card message.
     */
    private void onResponsePaymentCodeTokenization(Object response, Exception exception) {
        try {
            if (response != null) {
                JSONObject jsonObjResponse = new JSONObject(response.toString());
                getBundle().putString("paymentToken", jsonObjResponse.getString("Token"));

                callAddWaterSportBookingWithTransaction();
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponsePaymentCodeTokenization api Exception : " + exception.toString());
                Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_card_details"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponsePaymentCodeTokenization Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_card_details"));
        }
    }

    /**
     * On success, all bundle data is cleared before the success screen loads, so no card or order
     * keys remain. On failure with a booking map, the transaction's error code decides between a
     * retry with a new token and an alert showing the code and text.
     */
    private void onResponseAddWaterSportBookingWithTransaction(Object response, Exception exception) {
        Log.d("devlog", "onResponseAddWaterSportBookingWithTransaction::");
        try {
            if (response != null) {
                getPeldeVanHostActivity().dismissProgressDialog();
                final MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (responseHandler.getDev_error().equals("") && responseHandler.getUsr_error().equals("")) {
                    getPeldeVanHostActivity().clearAllBundleData();
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);
                } else {
                    Log.d("devlog", "if first else::");
                    if (responseHandler.getBookingMapMessage() != null) {
                        // error code 410: request a new card token and retry
                        if (responseHandler.getBookingMapMessage().getTransaction().getErrorCode().equalsIgnoreCase("410")) {
                            callPaymentCodeTokenization();
                        } else {
                            Log.d("devlog", "if second else::");
                            Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "str_errorcode") + " - " + responseHandler.getBookingMapMessage().getTransaction().getErrorCode() + "\n"
                                    + LanguageFetcher.getStringFromNetwork(getActivity(), "str_errortext") + " - " + responseHandler.getBookingMapMessage().getTransaction().getErrorText());
                        }
                    } else {
                        Log.d("devlog", "last elase::");
                        getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                    }
                }
            } else {
                Log.d("devlog", "last elase::");
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseAddWaterSportBookingWithTransaction api Exception : " + exception.toString());
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_payment_error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseAddWaterSportBookingWithTransaction Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_payment_error"));
        }
    }

    /**
     * ErrorCode 0 clears the error flag, stores TransactionId as "paymentTransactionID" and
     * confirms the booking. Every failure goes to openPaymentErrorDialog, which sets the flag
     * again.
     */
    private void onResponsePaymentExecution(Object response, Exception exception) {
        try {
            if (response != null) {
                JSONObject jsonObjResponse = new JSONObject(response.toString());
                if (jsonObjResponse.getInt("ErrorCode") == 0) {
                    isErrorInPaymentExecution = false;
                    getBundle().putString("paymentTransactionID", jsonObjResponse.getString("TransactionId"));
                    callConfirmBooking();
                } else {
                    openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "str_errorcode") + " - " + jsonObjResponse.getString("ErrorCode") + "\n"
                            + LanguageFetcher.getStringFromNetwork(getActivity(), "str_errortext") + " - " + jsonObjResponse.getString("ErrorText"));
                }
            } else {
                Debug.e(TAG, "onResponsePaymentExecution api Exception : " + exception.toString());
                openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(TAG, "onResponsePaymentExecution Exception : " + e.toString());
            openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
        }
    }

    /**
     * Dismisses progress and shows the host activity's cancel-order alert, with its localized
     * cancel booking message.
     */
    public void paymentExecutionError() {
        getPeldeVanHostActivity().dismissProgressDialog();
        getPeldeVanHostActivity().alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "cancel_booking_message"));
    }

    /**
     * Set to true by openPaymentErrorDialog and back to false by a successful payment execution
     * reply.
     */
    public Boolean isErrorInPaymentExecution = false;

    public void openPaymentErrorDialog(String message) {
        isErrorInPaymentExecution = true;
        getPeldeVanHostActivity().dismissProgressDialog();
        alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), message);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the user must choose one of its
     * two buttons. "Payment" reopens the payment type dialog. "Cancel order" cancels the server
     * order with a progress dialog, using the ids already in the bundle.
     */
    public AlertDialog alertCancelOrder(Context context, String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.setCancelable(false);

        dialog.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openSelectPaymentDialog();
            }
        }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_order"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callCancelOrder(true);
            }
        });
        final AlertDialog alert1 = dialog.create();
        alert1.setCancelable(false);
        alert1.show();
        return alert1;
    }

    /**
     * Handles replies for both the card confirm and the PayPal confirm. Success clears all bundle
     * data and loads the success screen. Errors dismiss progress and show the server's error or a
     * localized payment error.
     */
    private void onResponseConfirmBooking(Object response, Exception exception) {
        try {
            if (response != null) {
                final MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (responseHandler.getDev_error().equals("") && responseHandler.getUsr_error().equals("")) {
                    getPeldeVanHostActivity().clearAllBundleData();
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);
                } else {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseConfirmBooking api Exception : " + exception.toString());
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseConfirmBooking Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_error"));
        }
    }

    /**
     * Progress is dismissed first because callCancelOrder may have shown it. On success, the
     * server's message is shown and this screen is closed.
     */
    private void onResponseCancelOrder(Object response, Exception exception) {
        try {
            getPeldeVanHostActivity().dismissProgressDialog();
            if (response != null) {
                MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (responseHandler.getUsr_error().equals("") && responseHandler.getDev_error().equals("")) {
                    Utility.alert(getPeldeVanHostActivity(), "", responseHandler.getUsrMsg());
                    getPeldeVanHostActivity().clearPreviousFragment();
                } else {
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseCancelOrder api Exception : " + exception.toString());
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseCancelOrder Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
        }
    }

    /**
     * Confirms a PayPal booking after checkout. It sends the confirmation number and "order_ids"
     * from onResponseAddPaypal, the "paymentTransactionID" from the bundle, and the same order,
     * rental and service data as the add request. Here the payload uses the
     * setConfirmation_number, setRentals and setPeldeVanServices setters.
     */
    public void callConfirmBookingAfterPaypalPayment() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setConfirmation_number(getBundle().getString("confirmationNumber"));
                attribute.setOrderDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API));
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setIs_from_customer_app("1");
                attribute.setTransactionId(getBundle().getString("paymentTransactionID"));
                attribute.setOrder_ids(getBundle().getIntegerArrayList("order_ids"));
                if (getBundle().getBoolean("isBookActivity")) {
                    attribute.setActivity_id(getBundle().getString("waterSportActivityId"));
                    attribute.setPrice(String.valueOf(activityPrice));
                    attribute.setOrders(arrListOrders);
                    if (offer != null) {
                        attribute.setOfferId(offer.getOfferId());
                    }
                } else {
                    attribute.setRentals(arrListRentals);
                }
                if (arrListServices.size() > 0) {
                    ArrayList<PeldeVanServices> peldeVanServices = new ArrayList<>();
                    for (int i = 0; i < arrListServices.size(); i++) {
                        PeldeVanServices peldeVanService = new PeldeVanServices();
                        peldeVanService.setServiceId(arrListServices.get(i).getServiceId());
                        peldeVanService.setPrice(arrListServices.get(i).getPrice());
                        peldeVanService.setQuantity(String.valueOf(arrListServices.get(i).getNoOfServices()));
                        peldeVanServices.add(peldeVanService);
                    }
                    attribute.setPeldeVanServices(peldeVanServices);
                }
                attribute.setIs_from_customer_app("1");
                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_CONFIRM_WATERSPORTBOOKING_PAYPAL);

            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Adds services to the existing checked-in booking as a cash order. currentProperty supplies
     * the property id and order date, and it is set only when from_checkIn is true. No orders or
     * rentals are sent, only the services.
     */
    public void callBookServiceAfterCheckIn() {
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(currentProperty.getProperty_id());
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setOrderDate(currentProperty.getOrder_date());
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setPaymentType("Cash");
                attribute.setIs_from_customer_app("1");
                if (arrListServices.size() > 0) {
                    ArrayList<PeldeVanServices> peldeVanServices = new ArrayList<>();
                    for (int i = 0; i < arrListServices.size(); i++) {
                        PeldeVanServices peldeVanService = new PeldeVanServices();
                        peldeVanService.setServiceId(arrListServices.get(i).getServiceId());
                        peldeVanService.setPrice(arrListServices.get(i).getPrice());
                        peldeVanService.setQuantity(String.valueOf(arrListServices.get(i).getNoOfServices()));
                        peldeVanServices.add(peldeVanService);
                    }
                    attribute.setOrderServices(peldeVanServices);
                }

                new WebserviceWrapper(getActivity(), attribute, this).new WebserviceCaller().execute(WebConstants.API_ADD_WS_ORDER_AFTER_CHECKIN);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * On success, "refresh_booking" is put into the host bundle after clearAllBundleData, so the
     * flag survives the clear and reaches later screens.
     */
    private void onResponseOfWsBookingAfterCheckIn(Object response, Exception exception) {
        try {

            if (response != null) {
                getPeldeVanHostActivity().dismissProgressDialog();
                final MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                if (responseHandler.getDev_error().equals("") && responseHandler.getUsr_error().equals("")) {
                    getPeldeVanHostActivity().clearAllBundleData();
                    getPeldeVanHostActivity().getBundle().putBoolean("refresh_booking", true);
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);
                } else {
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseAddWaterSportBookingWithTransaction api Exception : " + exception.toString());
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_payment_error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseAddWaterSportBookingWithTransaction Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_payment_error"));
        }
    }

    /**
     * Formats the current time as 12-hour text with an AM/PM marker in the US locale, for example
     * "02:05 PM".
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
        return sdf.format(new Date());
    }
}
