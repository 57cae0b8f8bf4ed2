/*
 * Shows the receipt for a watersport booking, computes its totals and takes the user through
 * ordering and payment. A booking is either an activity booked per person or a set of gear
 * rentals, with optional services in both cases. Data moves through the shared bundle from
 * getBundle(): setUpData reads the date, lists, offer and payment choice from it, and the request
 * chain writes back the confirmation number, booking ids, payment order code, token and
 * transaction id. The order button first calls the add-order service unless a confirmation number
 * is already stored. It then pays either through the host's PayPal call or through a card chain of
 * order creation, tokenization and execution, each step started from the previous response that
 * onResponse routes. Both routes end in the confirm-booking call, and a failed card step offers to
 * retry payment or cancel the server order.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.dialog.SelectPaymentTypeDialog;
import com.peldevan.sunbeds.fragments.BaseFragment;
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

import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentWatersportsCompletePaymentNew extends BaseFragment implements SelectPaymentTypeDialog.SelectPaymentType, WebserviceWrapper.WebserviceResponse {

    public final String TAG = FragmentWatersportsCompletePayment.class.getSimpleName();
    /**
     * Label views that initViews fills with localized strings; setUpData also retitles
     * tvTitleActivities for gear rentals.
     */
    private TextView tvTitleReceipt, tvTitleDate, tvTitleTime, tvTitleSunbeds, tvTitleServices, tvTitlePaymentby,
            tvTitleTotal, tvTitleActivities, tvTitlePeople, tvTitleActivityName, tvTitleUsername;
    /**
     * Value views filled by setUpData and the cost methods. The order button checks the text of
     * tvUsername and tvCreditcardInfo, and isTimeSlotIsValid parses tvBookingDate back into a
     * date, so these texts also act as state.
     */
    private TextView tvNoServices, tvBookingDate, tvBookingTime, tvBookedSunbeds, tvCreditcardInfo, tvTotalAmount,
            tvCancelBooking, tvApplyOrder, tvNoOfActivities, tvNoOfPeople, tvActivityName, tvUsername, tvTitleDiscount,
            tvTotalDiscount, tvTitlePayable, tvTotalPayable;
    /**
     * Rows and their separators are shown or hidden in pairs. initViews sets the activity-booking
     * layout, and setUpData and calculateServiceCost hide the rows that do not apply.
     */
    private ImageView sepServices, sepTime, sepItems, sepActivity, sepPeople, sepName;
    private LinearLayout llServices, llTime, llItems, llActivities, llNoOfPeople, llActivityname;
    /**
     * Per-person price of the booked activity as received in the bundle. It is parsed with
     * Double.parseDouble whenever a total is built, and it is also sent unparsed as the order
     * price.
     */
    private String activityPrice = "";
    /**
     * One entry per person booked, so its size is shown as the number of people and multiplies
     * activityPrice. It stays empty for gear rentals.
     */
    private ArrayList<Orders> arrListOrders = new ArrayList<>();
    /**
     * Gear rental lines, each with a unit price and a count; they are read only when the booking
     * is not an activity.
     */
    private ArrayList<MessageArray> arrListGears = new ArrayList<>();
    /**
     * Offer read from the bundle in applyOffer; null means no offer. This also decides which
     * method adds the per-person price to the item total.
     */
    private MessageArray offer = null;
    private ArrayList<MessageArray> arrListServices = new ArrayList<>();
    /**
     * Running totals in currency units. initData zeroes them, and the calculation methods add to
     * them. totalCost, the rounded difference of items and discount, is the amount charged and
     * sent to the server.
     */
    private Double totalDiscountPrice = 0.0, totalItemsPrice = 0.0, totalCost = 0.0;
    /**
     * Flat amount taken off each order when the offer applies; when it is zero, discountPercent of
     * the unit price is used instead.
     */
    private Double discountPrice;
    private Double discountPercent;
    /**
     * Rental rows rebuilt from arrListGears for the add-order request; the list is cleared before
     * each rebuild so entries do not repeat.
     */
    private ArrayList<Rentals> arrListRentals = new ArrayList<>();
    /**
     * Handles the three clickable views: cancel, complete order and the payment selector.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel_booking:
                    // A stored confirmation number means the order already exists on the server,
                    // so it is cancelled there without a progress dialog. callCancelOrder copies
                    // the confirmation number and booking ids into its request before returning.
                    // That is why this call must run before the keys below are removed.
                    if (getBundle().containsKey("confirmationNumber")) {
                        callCancelOrder(false);
                    }
                    // The booking and payment keys are dropped whether or not a server cancel was
                    // sent, so a later visit starts without this order's card data or confirmation
                    // number.
                    getBundle().remove("waterSportsOrderList");
                    getBundle().remove("waterSportActivityPrice");
                    getBundle().remove("bookingList");
                    getBundle().remove("cardNumber");
                    getBundle().remove("cardHolderName");
                    getBundle().remove("cardCVC");
                    getBundle().remove("paymentCategory");
                    getBundle().remove("confirmationNumber");
                    getBundle().remove("bookingIdList");
                    getPeldeVanHostActivity().clearPreviousFragment();
                    break;
                case R.id.tv_apply_order:
                    // onResponseAddOrder stores the confirmation number after a successful
                    // add-order call, so its presence here means only payment is left. Otherwise
                    // the order is added first, and payment follows from that response.
                    if (getBundle().containsKey("confirmationNumber")) {
                        // An empty user name sends the user to profile editing instead of
                        // ordering.
                        if (!tvUsername.getText().toString().equals("")) {
                            // This checks the text, not the hint. setUpData shows a stored PayPal
                            // choice only as a hint, so PayPal must be picked again through the
                            // dialog, whose callback sets the text.
                            if (!tvCreditcardInfo.getText().toString().equals("")) {
                                // Copied from the bundle before callPayment reads the paymentType
                                // field. getInt returns 0 when the key is absent, which makes
                                // callPayment do nothing and getPaymentType return an empty
                                // string.
                                paymentType = getBundle().getInt("paymentCategory");
                                callPayment();
                            } else {
                                Utility.alert(getPeldeVanHostActivity(), "",
                                        LanguageFetcher.getStringFromNetwork(getActivity(), "msg_select_payment"));
                            }
                        } else {
                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDITPROFILE);

                            Utility.showToast(getPeldeVanHostActivity(),
                                    LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_profile"));
                        }
                    } else {
                        if (!tvUsername.getText().toString().equals("")) {
                            if (!tvCreditcardInfo.getText().toString().equals("")) {
                                // Copied from the bundle before callApiAddOrder reads the
                                // paymentType field, as in the branch above.
                                paymentType = getBundle().getInt("paymentCategory");
                                callApiAddOrder();
                            } else {
                                Utility.alert(getPeldeVanHostActivity(), "",
                                        LanguageFetcher.getStringFromNetwork(getActivity(), "msg_select_payment"));
                            }
                        } else {

                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDITPROFILE);
                            Utility.showToast(getPeldeVanHostActivity(),
                                    LanguageFetcher.getStringFromNetwork(getActivity(), "msg_update_profile"));
                        }
                    }
                    break;
                case R.id.tv_creditcard_info:
                    openSelectPaymentDialog();
                    break;
            }
        }
    };
    /**
     * 1 means PayPal and 2 means card, as getPaymentType maps them; 0 selects neither payment
     * route. The value also decides when onResponse dismisses the progress dialog.
     */
    private int paymentType = 0;
    /**
     * Alert text for expired slots; checkValidTimeSlots rebuilds it on each check and
     * callApiAddOrder extends it.
     */
    String inValidTimeSlotMessage = "";
    /**
     * Set to true whenever a payment error dialog opens, and back to false once payment execution
     * succeeds.
     */
    public Boolean isErrorInPaymentExecution = false;

    public FragmentWatersportsCompletePaymentNew() {
    }

    public static FragmentWatersportsCompletePaymentNew newInstance() {
        return new FragmentWatersportsCompletePaymentNew();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setUpData runs inside initViews, so the bundle must hold the booking data before the
        // view is created. A recreated view reads the bundle again and recomputes the totals.
        View root = inflater.inflate(R.layout.fragment_complete_payment, container, false);
        initViews(root);
        return root;
    }

    /**
     * Binds the views, sets localized labels and the activity-booking layout, then styles and
     * wires them in applyFonts and fills values in setUpData. The visibility defaults must come
     * first, because setUpData and calculateServiceCost hide rows for gear rentals and for missing
     * services.
     */
    private void initViews(View view) {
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
        tvBookingDate = (TextView) view.findViewById(R.id.tv_booking_date);
        tvBookingTime = (TextView) view.findViewById(R.id.tv_booking_time);
        tvBookedSunbeds = (TextView) view.findViewById(R.id.tv_booked_sunbeds);
        tvCreditcardInfo = (TextView) view.findViewById(R.id.tv_creditcard_info);
        tvTotalAmount = (TextView) view.findViewById(R.id.tv_total_amount);
        tvCancelBooking = (TextView) view.findViewById(R.id.tv_cancel_booking);
        tvApplyOrder = (TextView) view.findViewById(R.id.tv_apply_order);
        tvNoOfActivities = (TextView) view.findViewById(R.id.tv_no_of_activities);
        tvNoOfPeople = (TextView) view.findViewById(R.id.tv_noOfPeople);
        tvActivityName = (TextView) view.findViewById(R.id.tv_activity_name);
        tvUsername = (TextView) view.findViewById(R.id.tv_username);
        tvTitleDiscount = (TextView) view.findViewById(R.id.tv_title_discount);
        tvTotalDiscount = (TextView) view.findViewById(R.id.tv_total_discount);
        tvTitlePayable = (TextView) view.findViewById(R.id.tv_title_payable);
        tvTotalPayable = (TextView) view.findViewById(R.id.tv_total_payable);

        llServices = (LinearLayout) view.findViewById(R.id.ll_services);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        llItems = (LinearLayout) view.findViewById(R.id.ll_items);
        llActivities = (LinearLayout) view.findViewById(R.id.ll_activities);
        llNoOfPeople = (LinearLayout) view.findViewById(R.id.ll_noOfPeople);
        llActivityname = (LinearLayout) view.findViewById(R.id.ll_activityname);

        sepTime = (ImageView) view.findViewById(R.id.sep_time);
        sepItems = (ImageView) view.findViewById(R.id.sep_items);
        sepActivity = (ImageView) view.findViewById(R.id.sep_activity);
        sepPeople = (ImageView) view.findViewById(R.id.sep_people);
        sepName = (ImageView) view.findViewById(R.id.sep_name);
        sepServices = (ImageView) view.findViewById(R.id.sep_services);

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
        tvTitleDiscount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total_discount"));
        tvTitlePayable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payable"));
        tvCancelBooking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_order"));
        tvApplyOrder.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_complete_order"));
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
        applyFonts();
        setUpData();

    }

    /**
     * Besides setting the typeface, this attaches the shared click listener to the cancel,
     * complete-order and payment-selector views.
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
     * Fills the receipt from the bundle and computes the totals. Any exception, such as a missing
     * list or a price that does not parse, is only logged. The fields after the failing step stay
     * unfilled.
     */
    public void setUpData() {
        try {
            tvUsername.setText(PreferenceData.getStringPrefs("prefUserName", getPeldeVanHostActivity(), ""));
            // The date key holds the full-month format. The display form written here is parsed
            // back later by isTimeSlotIsValid.
            tvBookingDate.setText(Utility.convertOneDateFormatToAnother(getBundle().getString("date"),
                    Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_DISPLAY));

            // Restores an earlier payment choice: 1 shows PayPal as a hint only, and 2 shows the
            // card's last digits when a card number is stored.
            if (getBundle().containsKey("paymentCategory")) {
                switch (getBundle().getInt("paymentCategory")) {
                    case 1:
                        tvCreditcardInfo.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paypal"));
                        break;
                    case 2:
                        if (getBundle().containsKey("cardNumber")) {
                            String tailCardNumber = getBundle().getString("cardNumber");
                            if (tailCardNumber != null) {
                                // Characters 15 to 18 of a dash-grouped number such as
                                // 1111-2222-3333-4444 give 4444. A stored number shorter than 19
                                // characters throws, which ends setUpData in its catch block.
                                tailCardNumber = tailCardNumber.substring(15, 19);
                                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_credit_card_info") + tailCardNumber);
                            }
                        } else {
                            tvCreditcardInfo.setHint(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_payment_option"));
                        }

                        break;
                }
            }
            // A missing flag reads as false, so the gear-rental branch is the default.
            if (getBundle().getBoolean("isBookActivity")) {
                tvActivityName.setText(getBundle().getString("waterSportActivityName"));

                if (getBundle().containsKey("waterSportsOrderList")) {
                    arrListOrders = getBundle().getParcelableArrayList("waterSportsOrderList");
                    activityPrice = getBundle().getString("waterSportActivityPrice");
                    // An activity booking always counts as one activity, and the people count is
                    // the order count. Several orders show the multiple-times label, and one order
                    // shows its own start and end. An empty list throws on get(0) and stops
                    // setUpData in its catch block.
                    tvNoOfActivities.setText("1");
                    tvNoOfPeople.setText(String.valueOf(arrListOrders.size()));
                    if (arrListOrders.size() > 1)
                        tvBookingTime.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_multiple"));
                    else
                        tvBookingTime.setText(arrListOrders.get(0).getOrderStratTime() + " - " + arrListOrders.get(0).getOrderEndTime());
                }
                // initData zeroes the totals so that a repeated setUpData on the same fragment
                // does not add onto earlier sums.
                initData();
                calculateActivityTotalCostWithOffersServices();
            } else {
                // Gear rentals have no activity name, time or people count, so those rows and
                // separators are hidden and the activities row is retitled for rentals.
                llActivityname.setVisibility(View.GONE);
                sepName.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                sepTime.setVisibility(View.GONE);
                llNoOfPeople.setVisibility(View.GONE);
                sepPeople.setVisibility(View.GONE);
                tvTitleActivities.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_gear_rentals"));

                // A missing gear list gives null and throws on size(), which setUpData catches.
                arrListGears = getBundle().getParcelableArrayList("watersportGearsList");
                // This counts gear lines, not pieces: two lines with three and one pieces show 2.
                tvNoOfActivities.setText(String.valueOf(arrListGears.size()));

                initData();
                calculateGearTotalCostWithOffersServices();
            }

        } catch (Exception e) {
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    private void initData() {
        totalDiscountPrice = 0.0;
        totalItemsPrice = 0.0;
        totalCost = 0.0;
    }

    /**
     * Sums an activity booking, adding the per-person price through one of three routes.
     * applyOffer adds it when an offer is present. calculateServiceCost adds it when a services
     * key exists without an offer. The assignment below sets it when there is neither an offer nor
     * any service. Example without an offer: 3 people at 20 and a service at 5 with count 2 give
     * 10 + 60 = 70 items, 0 discount and 70.00 payable.
     */
    private void calculateActivityTotalCostWithOffersServices() {
        applyOffer();
        calculateServiceCost();
        if (offer == null && arrListServices.size() == 0)
            totalItemsPrice = (double) arrListOrders.size() * Double.parseDouble(activityPrice);

        tvTotalAmount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalItemsPrice));
        tvTotalDiscount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalDiscountPrice));
        totalCost = totalItemsPrice - totalDiscountPrice;
        // Rounds to cents by scaling by 100 and calling Math.round: 12.3456 becomes 1234.56,
        // rounds to 1235 and gives 12.35.
        totalCost = (double) Math.round(totalCost * 100D) / 100D;
        tvTotalPayable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalCost));
    }

    /**
     * Adds the per-person price for every order and, when the order count reaches the offer's
     * minimum quantity, a discount for every order. Example: minimum 2, flat 0, percent 10 and
     * three orders at 20 give 60 items and 3 × 2 = 6 discount, so 54.00 payable. With fewer orders
     * than the minimum, the items are added and the discount stays 0.
     */
    private void applyOffer() {
        // A present key holding null still sets offer to null, so the per-person price is then
        // added by the other routes.
        if (getBundle().containsKey("offer")) {
            offer = getBundle().getParcelable("offer");
            if (offer != null) {
                // Offer fields arrive as strings. A field that is not a number throws
                // NumberFormatException, which setUpData catches, and the total views are left
                // unset.
                discountPrice = Double.parseDouble(offer.getDiscountPrice());
                discountPercent = Double.parseDouble(offer.getDiscountPercent());
                int minQty = Integer.parseInt(offer.getMinQuantity());

                for (int i = 0; i < arrListOrders.size(); i++) {
                    Double price = Double.parseDouble(activityPrice);
                    totalItemsPrice = totalItemsPrice + price;
                    // The minimum is compared with the whole order count, not the loop index, so
                    // either every order is discounted or none is. A nonzero flat amount takes
                    // precedence over the percentage.
                    if (arrListOrders.size() >= minQty) {
                        if (discountPrice != 0) {
                            totalDiscountPrice = totalDiscountPrice + discountPrice;
                        } else if (discountPercent != 0) {
                            totalDiscountPrice = totalDiscountPrice + (price * discountPercent / 100);
                        }
                    }
                    // Both totals are rounded to cents after each order, so rounding happens at
                    // every step rather than once at the end.
                    totalDiscountPrice = (double) Math.round(totalDiscountPrice * 100D) / 100D;
                    totalItemsPrice = (double) Math.round(totalItemsPrice * 100D) / 100D;
                }
            }
        }
    }

    /**
     * Adds each service's unit price times its count and shows how many service lines there are.
     * With no services key, or an empty list, the services row is hidden. Both booking types use
     * this method.
     */
    private void calculateServiceCost() {
        if (getBundle().containsKey("services")) {
            arrListServices = getBundle().getParcelableArrayList("services");
            if (arrListServices.size() > 0) {
                tvNoServices.setText(String.valueOf(arrListServices.size()));
                for (int i = 0; i < arrListServices.size(); i++) {
                    totalItemsPrice = totalItemsPrice + Double.parseDouble(arrListServices.get(i).getPrice())
                            * arrListServices.get(i).getNoOfServices();

                    totalDiscountPrice = (double) Math.round(totalDiscountPrice * 100D) / 100D;
                    totalItemsPrice = (double) Math.round(totalItemsPrice * 100D) / 100D;
                }
            } else {
                llServices.setVisibility(View.GONE);
                sepServices.setVisibility(View.GONE);
            }
            // This runs only without an offer, because applyOffer has already added the per-person
            // price otherwise. Gear rentals have no orders and add nothing here.
            if (offer == null && arrListOrders.size() > 0)
                totalItemsPrice = totalItemsPrice + ((double) arrListOrders.size() * Double.parseDouble(activityPrice));
        } else {
            llServices.setVisibility(View.GONE);
            sepServices.setVisibility(View.GONE);
        }
    }

    /**
     * Sums a gear rental. Each line total goes into the items, and calculateServiceCost adds the
     * services. No offer applies, so the discount stays at the 0 set by initData. Example: gear
     * lines of 31.0 and 12.0 plus one service at 4 with count 1 give 47.00 payable.
     */
    private void calculateGearTotalCostWithOffersServices() {

        arrListRentals.clear();
        if (arrListGears.size() > 0) {
            for (int i = 0; i < arrListGears.size(); i++) {
                Rentals rentals = new Rentals();
                // Unlike services, the rental entry carries the line total (unit price × count),
                // so "15.5" with 2 gears is stored as "31.0". arrListRentals is refilled here and
                // is sent whole with the add-order request.
                Double price = Double.parseDouble(arrListGears.get(i).getPrice()) * arrListGears.get(i).getNoOfGears();
                rentals.setPrice(String.valueOf(price));
                rentals.setQuantity(String.valueOf(arrListGears.get(i).getNoOfGears()));
                rentals.setRental_id(arrListGears.get(i).getRentalId());
                arrListRentals.add(rentals);
                totalItemsPrice = totalItemsPrice + price;
            }
        }
        calculateServiceCost();

        tvTotalAmount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalItemsPrice));
        tvTotalDiscount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalDiscountPrice));
        totalCost = totalItemsPrice - totalDiscountPrice;
        totalCost = (double) Math.round(totalCost * 100D) / 100D;
        tvTotalPayable.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paymentsign") + Utility.formatPrice(totalCost));
    }

    /**
     * Utility Method to open Select payment type dialog.
     */
    public void openSelectPaymentDialog() {

        // The dialog reports the user's choice back through PaymentType on this fragment.
        SelectPaymentTypeDialog selectPaymentTypeDialog = new SelectPaymentTypeDialog(getActivity(),
                this, false);
        selectPaymentTypeDialog.show();
    }

    /**
     * Callback from SelectPaymentTypeDialog. PayPal puts its label into the payment field, which
     * satisfies the order button's check; card opens the card-entry screen instead. The choice is
     * also stored in the bundle, because the order button and setUpData read paymentCategory from
     * there, not from the field.
     */
    @Override
    public void PaymentType(int paymentCategory) {

        paymentType = paymentCategory;
        switch (paymentCategory) {
            case 1:
                tvCreditcardInfo.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_paypal"));
                break;
            case 2:
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_EDIT_CARD);

                break;
        }
        getBundle().putInt("paymentCategory", paymentCategory);
    }

    /**
     * Returns false when the booking date is today and the slot has already started or starts too
     * soon. Any other date, or a time that does not parse, counts as valid.
     */
    private Boolean isTimeSlotIsValid(String checkingTime) {
        Boolean isTimeSlotValid = true;

        Date currentDate = Utility.getDateFromString(tvBookingDate.getText().toString(), Utility.DATE_FORMAT_DISPLAY);

        if (DateUtils.isToday(currentDate.getTime())) {
            try {
                // The current time is formatted as HH:mm and parsed back, dropping its date part,
                // so it can be compared with the slot time parsed from HH:mm.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(new Date());
                Date now = Utility.getDateFromString(time, Utility.DATE_FORMAT_TIMESLOT);
                Date checkingDateTime = sdf.parse(checkingTime);

                if (checkingDateTime.compareTo(now) < 0) {
                    isTimeSlotValid = false;
                } else {
                    long diffInMinutes = Utility.getDifferenceInMinutes(now, checkingDateTime);
                    // A slot whose difference from now, as Utility.getDifferenceInMinutes reports
                    // it, is 25 or less is rejected, the same as a slot already past.
                    if (diffInMinutes <= 25) {
                        isTimeSlotValid = false;
                    }
                }
            } catch (Exception ex) {
                Debug.e(TAG, "isTimeSlotValidException" + ex.toString());

            }
        } else
            Debug.e(TAG, "The date is not todays date::" + currentDate);

        return isTimeSlotValid;
    }

    /**
     * Utility Method to check Selected Time slots are expired or not.
     */
    private Boolean checkValidTimeSlots() {
        // Checks every order rather than stopping at the first bad one, so the message lists each
        // rejected slot on its own line under the localized heading. The check uses getStartTime,
        // but the message prints getOrderStratTime and getOrderEndTime.
        inValidTimeSlotMessage = LanguageFetcher.getStringFromNetwork(getActivity(), "str_timeslot_not_valid");
        Boolean isTimeSlotValid = true;
        for (int i = 0; i < arrListOrders.size(); i++) {
            if (!isTimeSlotIsValid(arrListOrders.get(i).getStartTime())) {
                isTimeSlotValid = false;
                inValidTimeSlotMessage = inValidTimeSlotMessage
                        + arrListOrders.get(i).getOrderStratTime() + " - "
                        + arrListOrders.get(i).getOrderEndTime() + "\n";
            }

        }
        return isTimeSlotValid;
    }

    /**
     * Only activity bookings with orders are time-checked; gear rentals and empty order lists go
     * straight to the add-order call. When a slot is rejected, no request is sent, and the user
     * sees the bad slots with a prompt to pick another.
     */
    private void callApiAddOrder() {
        if (getBundle().getBoolean("isBookActivity") && arrListOrders.size() > 0) {
            if (checkValidTimeSlots()) {
                callAddOrder();
            } else {
                inValidTimeSlotMessage = inValidTimeSlotMessage
                        + LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_another_time_slot");
                Utility.alert(getPeldeVanHostActivity(),
                        LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                        inValidTimeSlotMessage);
            }
        } else {
            callAddOrder();
        }
    }

    /**
     * Method to call the Add Order web service.
     */
    private void callAddOrder() {
        // Builds the add-order request and sends it asynchronously; the result returns to
        // onResponse under API_ADDOREDR. The progress dialog shown here is dismissed by the
        // response handlers.
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();

                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setAuth_token(
                        PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setOrderDate(Utility.convertOneDateFormatToAnother(getBundle().getString("date"),
                        Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API));
                // setUpData must already have computed totalCost. PayPal later charges the same
                // value, and the card order receives it times 100.
                attribute.setTotalCost(Utility.formatPrice(totalCost));
                attribute.setPaymentType(getPaymentType());

                // Activity bookings send the activity id, the per-person price, each order and, if
                // an offer applied, the offer id. Gear rentals send only the rental rows built in
                // calculateGearTotalCostWithOffersServices.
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
                // Services are sent with their unit price and count, unlike rentals, which carry
                // the line total.
                if (arrListServices.size() > 0) {
                    ArrayList<PeldeVanServices> arrList = new ArrayList<>();
                    for (int i = 0; i < arrListServices.size(); i++) {
                        PeldeVanServices peldeVanServices = new PeldeVanServices();
                        peldeVanServices.setServiceId(arrListServices.get(i).getServiceId());
                        peldeVanServices.setPrice(arrListServices.get(i).getPrice());
                        peldeVanServices.setQuantity(String.valueOf(arrListServices.get(i).getNoOfServices()));
                        arrList.add(peldeVanServices);
                    }
                    attribute.setOrderServices(arrList);
                }
                WebserviceWrapper wrapper = new WebserviceWrapper(getActivity(), attribute, this);
                wrapper.new WebserviceCaller().execute(WebConstants.API_ADDOREDR);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Method to call Create Order Payment api to get order code.
     */
    private void callPaymentOrderCreation() {
        // First card step: requests an order code for the payable amount.
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                // The amount is sent scaled by 100, so a payable of 54.00 is sent as 5400.0.
                attribute.setAmount(totalCost * 100);
                attribute.setSourceCode(getBundle().getString("vivaSourceCode"));
                WebserviceWrapper wrapper = new WebserviceWrapper(getActivity(), attribute, this);
                wrapper.new WebserviceCaller().execute(WebConstants.API_ORDERCREATION);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Method to call Card Code Tokenization api.
     */
    private void callPaymentCodeTokenization() {
        // Second card step: sends the card details from the bundle to get a token. It runs only
        // after order creation has succeeded and stored paymentOrderCode.
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                // Dashes are stripped from the card number before it is sent. A missing
                // "cardNumber" throws here, and the payment error dialog is shown.
                String cardNumber = (getBundle().getString("cardNumber")).replaceAll("-", "");
                attribute.setNumber(cardNumber);
                attribute.setCVC(getBundle().getString("cardCVC"));
                attribute.setExpirationDate(getBundle().getString("cardExpirationDate"));
                attribute.setCardHolderName(getBundle().getString("cardHolderName"));
                WebserviceWrapper wrapper = new WebserviceWrapper(getActivity(), attribute, this);
                wrapper.new WebserviceCaller().execute(WebConstants.API_CODETOKENIZATION);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
                openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_card_details"));
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Method to call Payment Execution api.
     */
    private void callPaymentExecution() {
        // Third card step: charges the stored order code with the token from tokenization, with
        // installments set to 0.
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
                WebserviceWrapper wrapper = new WebserviceWrapper(getActivity(), attribute, this);
                wrapper.new WebserviceCaller().execute(WebConstants.API_PAYMENTEXECUTION);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * @return : Returns the Payment type according to user.
     */
    private String getPaymentType() {
        // Maps paymentType to the string sent to the server; any value other than 1 or 2 gives an
        // empty string.
        switch (paymentType) {
            case 1:
                return "PAYPAL";
            case 2:
                return "CREDIT CARD";
        }
        return "";
    }

    /**
     * Method to call Confirm Order API.
     */
    private void callConfirmBooking() {
        // Final step of both payment routes. It confirms the booking with the confirmation number
        // and booking ids stored by onResponseAddOrder and the transaction id stored under
        // paymentTransactionID.
        if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setAuth_token(
                        PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setTransactionId(getBundle().getString("paymentTransactionID"));
                attribute.setOrderId(getBundle().getIntegerArrayList("bookingIdList"));
                attribute.setPaymentType(getPaymentType());

                WebserviceWrapper wrapper = new WebserviceWrapper(getActivity(), attribute, this);
                wrapper.new WebserviceCaller().execute(WebConstants.API_CONFIRMORDERBOOKING);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * Method to call Cancel Order API.
     */
    public void callCancelOrder(Boolean showProgressBar) {
        // Cancels the server order named by the stored confirmation number and booking ids. The
        // cancel button passes false because it leaves the screen at once. The error dialog passes
        // true and waits for the response.
        if (Utility.isConnected(getActivity())) {
            try {
                if (showProgressBar) {
                    getPeldeVanHostActivity().showProgressDialog();
                }
                Attribute attribute = new Attribute();
                attribute.setAuth_token(
                        PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                attribute.setConfirmationNo(getBundle().getString("confirmationNumber"));
                attribute.setOrderId(getBundle().getIntegerArrayList("bookingIdList"));

                WebserviceWrapper wrapper = new WebserviceWrapper(getActivity(), attribute, this);
                wrapper.new WebserviceCaller().execute(WebConstants.API_CANCELLEDSTATUSOFORDERS);
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }


    /**
     * Single callback for every request this fragment sends. requestCode is the constant passed to
     * execute, and each handler receives either a response or an error.
     */
    @Override
    public void onResponse(int requestCode, Object response, Exception error) {
        try {
            // For card payments, the progress dialog is dismissed here only for request code 18,
            // so it stays up while one card step hands over to the next. Every failure branch in
            // the handlers dismisses it itself. For other payment types, it is dismissed on every
            // response.
            if (paymentType == 2) {
                if (requestCode == 18)
                    getPeldeVanHostActivity().dismissProgressDialog();
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
            }
            switch (requestCode) {
                case WebConstants.API_ADDOREDR:
                    onResponseAddOrder(response, error);
                    break;
                case WebConstants.API_ORDERCREATION:
                    onResponsePaymentOrderCreation(response, error);
                    break;
                case WebConstants.API_CODETOKENIZATION:
                    onResponsePaymentCodeTokenization(response, error);
                    break;
                case WebConstants.API_PAYMENTEXECUTION:
                    onResponsePaymentExecution(response, error);
                    break;
                case WebConstants.API_CONFIRMORDERBOOKING:
                    onResponseConfirmBooking(response, error);
                    break;
                case WebConstants.API_CANCELLEDSTATUSOFORDERS:
                    onResponseCancelOrder(response, error);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    /**
     * Method to handle Add Order Response.
     */
    private void onResponseAddOrder(Object response, Exception error) {
        try {
            if (response != null) {
                MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                // Empty user and developer error strings mean success. The stored confirmation
                // number and booking ids let a later order-button press go straight to payment and
                // let cancel reach the server order.
                if (responseHandler.getUsr_error().equals("") && responseHandler.getDev_error().equals("")) {
                    getBundle().putString("confirmationNumber", responseHandler.getBookingMapMessage().getConfimationNumber());
                    getBundle().putIntegerArrayList("bookingIdList", responseHandler.getBookingMapMessage().getOrderId());

                    callPayment();
                } else {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }

            } else {
                // A null error makes the log call throw, and the catch block then shows the same
                // booking error.
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseAddOrder api Exception : " + error.toString());
                Utility.alert(getPeldeVanHostActivity(), "",
                        LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
            }
        } catch (Exception e) {
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseAddOrder Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "",
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking_error"));
        }
    }

    /**
     * Utility Method to check payment type and call respective payment.
     */
    private void callPayment() {
        // Starts payment for an order that already exists. PayPal goes through the host activity
        // in EUR for the rounded payable, and card starts the order-creation step. A paymentType
        // of 0 does nothing.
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
     * Method to call Payment Method.
     */
    public void openPayment() {
        // Differs from callPayment only for card, where it opens the card-entry screen instead of
        // starting the card requests.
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
     * Method to handle Payment Creation API Response.
     */
    private void onResponsePaymentOrderCreation(Object response, Exception error) {
        try {
            if (response != null) {
                JSONObject responseHandler = new JSONObject(response.toString());
                // ErrorCode 0 means success: the order code is stored for the execution step, and
                // tokenization starts next. A nonzero code is shown with its text in the
                // retry-or-cancel dialog.
                if (responseHandler.getInt("ErrorCode") == 0) {
                    getBundle().putString("paymentOrderCode", responseHandler.getString("OrderCode"));
                    callPaymentCodeTokenization();
                } else {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "str_errorcode") + " - " + responseHandler.getString("ErrorCode") + "\n" +
                            LanguageFetcher.getStringFromNetwork(getActivity(), "str_errortext") + " - " + responseHandler.getString("ErrorText"));
                }
            } else {
                Debug.e(TAG, "onResponsePaymentOrderCreation api Exception : " + error.toString());
                getPeldeVanHostActivity().dismissProgressDialog();
                openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponsePaymentOrderCreation Exception : " + e.toString());
            getPeldeVanHostActivity().dismissProgressDialog();
            openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
        }
    }

    /**
     * Method to handle Payment Code Tokenization Response.
     */
    private void onResponsePaymentCodeTokenization(Object response, Exception error) {
        // No ErrorCode is checked here. A response without Token or TransactionId makes getString
        // throw, and the catch shows the invalid-card dialog. The execution response later
        // replaces the transaction id stored here.
        try {
            if (response != null) {
                JSONObject responseHandler = new JSONObject(response.toString());
                getBundle().putString("paymentToken", responseHandler.getString("Token"));
                getBundle().putString("paymentTransactionID", responseHandler.getString("TransactionId"));
                callPaymentExecution();
            } else {
                Debug.e(TAG, "onResponsePaymentCodeTokenization api Exception : " + error.toString());
                getPeldeVanHostActivity().dismissProgressDialog();
                openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_card_details"));
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponsePaymentCodeTokenization Exception : " + e.toString());
            getPeldeVanHostActivity().dismissProgressDialog();
            openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "msg_invalid_card_details"));
        }
    }

    /**
     * Method to handle Payment Execution API Response.
     */
    private void onResponsePaymentExecution(Object response, Exception error) {
        // On success, the transaction id from execution overwrites the one from tokenization, and
        // the booking is confirmed. The failure paths dismiss the progress dialog through
        // openPaymentErrorDialog.
        try {
            if (response != null) {

                JSONObject responseHandler = new JSONObject(response.toString());
                if (responseHandler.getInt("ErrorCode") == 0) {
                    isErrorInPaymentExecution = false;
                    getBundle().putString("paymentTransactionID", responseHandler.getString("TransactionId"));

                    callConfirmBooking();
                } else {
                    openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "str_errorcode") + " - " + responseHandler.getString("ErrorCode") + "\n" +
                            LanguageFetcher.getStringFromNetwork(getActivity(), "str_errortext") + " - " + responseHandler.getString("ErrorText"));
                }
            } else {
                Debug.e(TAG, "onResponsePaymentExecution api Exception : " + error.toString());
                openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponsePaymentExecution Exception : " + e.toString());
            openPaymentErrorDialog(LanguageFetcher.getStringFromNetwork(getActivity(), "payment_execution_error_message"));
        }
    }

    /**
     * Method to handle Payment Error Code Response.
     */
    public void paymentExecutionError() {
        // Uses the host activity's own cancel dialog rather than alertCancelOrder in this
        // fragment.
        getPeldeVanHostActivity().dismissProgressDialog();
        getPeldeVanHostActivity().alertCancelOrder(getActivity(),
                LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"),
                LanguageFetcher.getStringFromNetwork(getActivity(), "cancel_booking_message"));
    }

    /**
     * Method to display an Alert Dialog to show error reason and options to select
     * Payment again and cancel order.
     */
    public void openPaymentErrorDialog(String ErrorMessage) {
        // Marks the payment as failed, dismisses the progress dialog and offers the choice to
        // retry or cancel.
        isErrorInPaymentExecution = true;
        getPeldeVanHostActivity().dismissProgressDialog();
        alertCancelOrder(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), ErrorMessage);
    }

    /**
     * Method to create dialog specifying Payment Again and Cancel Order.
     */
    public AlertDialog alertCancelOrder(Context context, String dialogTitle,
                                        String dialogMessage) {

        // Builds a dialog that back presses and outside touches cannot dismiss, so the user must
        // choose. Retry reopens the payment type dialog, and the stored confirmation number then
        // sends the next order-button press straight to payment. Cancel calls the cancel service
        // with a progress dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null title or message is left unset rather than passed to the builder.
        if (dialogTitle != null) {
            builder.setTitle(dialogTitle);
        }
        if (dialogMessage != null) {
            builder.setMessage(dialogMessage);
        }
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openSelectPaymentDialog();
                    }
                })
                .setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel_order"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callCancelOrder(true);
                            }
                        }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;

    }

    /**
     * Method to handle Confirm Order Response.
     */
    private void onResponseConfirmBooking(Object response, Exception error) {
        try {
            if (response != null) {
                MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                // On success, all bundle data is cleared through the host before the success
                // screen loads, so no card or order data carries over to the next booking.
                if (responseHandler.getDev_error().equals("") && responseHandler.getUsr_error().equals("")) {
                    getPeldeVanHostActivity().clearAllBundleData();
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);
                } else {
                    getPeldeVanHostActivity().dismissProgressDialog();
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                getPeldeVanHostActivity().dismissProgressDialog();
                Debug.e(TAG, "onResponseConfirmBooking api Exception : " + error.toString());
                Utility.alert(getPeldeVanHostActivity(), "",
                        LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_error"));
            }
        } catch (Exception e) {
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseConfirmBooking Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "",
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_payment_error"));
        }
    }

    /**
     * Method to handle Cancel Order Response.
     */
    private void onResponseCancelOrder(Object response, Exception error) {
        try {
            // Dismissed first because a cancel started from the error dialog shows a progress
            // dialog. On success, the server's message is shown and the screen returns to the
            // previous fragment.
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
                Debug.e(TAG, "onResponseCancelOrder api Exception : " + error.toString());
                Utility.alert(getPeldeVanHostActivity(), "",
                        LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
            }
        } catch (Exception e) {
            getPeldeVanHostActivity().dismissProgressDialog();
            Debug.e(TAG, "onResponseCancelOrder Exception : " + e.toString());
            Utility.alert(getPeldeVanHostActivity(), "",
                    LanguageFetcher.getStringFromNetwork(getActivity(), "str_error_cancel_order"));
        }
    }

    /**
     * Starts the confirm step directly, without the card requests. The confirmation number and
     * booking ids must already be in the bundle from the add-order response.
     */
    public void callConfirmBookingAfterPaypalPayment() {
        callConfirmBooking();
    }
}
