/*
 * Lists the user's bookings in swipe-capable rows and derives the display from each record. The
 * booking date sets the date text. The expired date picks a completed or active state. Payment
 * type, check-in and status decide whether cancelling is offered. The booked items and total cost
 * are summarised as text. Taps on details or delete put booking values into the host activity's
 * shared bundle before loading the QR-code or delete fragment. A cancel tap instead sends a local
 * "CANCEL_BOOKING" broadcast for a receiver elsewhere. The list can arrive through the constructor
 * or through the setter, but it must be set before the RecyclerView asks for the item count.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.model.ROBookedItemModel;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class UserBookingsListAdapter extends RecyclerSwipeAdapter<UserBookingsListAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays null after the one-argument constructor until the setter runs; getItemCount and every
     * bind dereference it.
     */
    private ArrayList<ROGetUserBookings> realmResultGetUserBooking;
    public String TAG = UserBookingsListAdapter.class.getSimpleName();
    public String imageurl = null;


    /**
     * Only sets the context. setRealmResultGetUserBooking must follow before the adapter is
     * attached, or getItemCount fails on the null list.
     */
    public UserBookingsListAdapter(Context context) {
        this.context = context;
    }

    public UserBookingsListAdapter(Context context, ArrayList<ROGetUserBookings> realmResultGetUserBooking) {
        this.context = context;
        this.realmResultGetUserBooking = realmResultGetUserBooking;
    }

    /**
     * Only swaps the reference. The caller has to notify the adapter for the visible rows to pick
     * up the new list.
     */
    public void setRealmResultGetUserBooking(ArrayList<ROGetUserBookings> realmResultGetUserBooking) {
        this.realmResultGetUserBooking = realmResultGetUserBooking;
    }

    /**
     * The context must be a PeldevanHostActivity. The ViewHolder constructor uses this cast too, so
     * no row can be created otherwise.
     */
    public PeldevanHostActivity getPeldevanHostActivity() {
        return (PeldevanHostActivity) this.context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_bookings, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Log.d("jordan", "realmResultGetUserBooking.get(position).getPolicyStr()::" + realmResultGetUserBooking.get(position).getPolicyStr());
        // Re-activated on every bind so a recycled row never keeps an earlier state.
        holder.llDeleteBooking.setActivated(true);
        holder.llEditBooking.setActivated(true);
        // Editing shows a localized alert and nothing more.
        holder.llEditBooking.setOnClickListener(view -> Utility.alert(context, "", LanguageFetcher.getStringFromNetwork(context, "str_feature_in_progress")));
        // With swipe disabled, the swipe layout cannot be opened by a user gesture.
        holder.swipeLayout.setSwipeEnabled(false);
        //checking and converting date in respective format
        if (realmResultGetUserBooking.get(position).getExpected_date() != null) {
            // An empty date clears the text, and so does a null date below.
            if (!realmResultGetUserBooking.get(position).getExpected_date().equals("")) {
                // Reformats the stored yyyy-MM-dd string into the booking list format from
                // Utility.
                holder.tvBookedDate.setText(Utility.getDateInCustomFormatFromString(realmResultGetUserBooking.get(position).getExpected_date(), "yyyy-MM-dd", Utility.DATE_FORMAT_BOOKING_LIST));
            } else {
                holder.tvBookedDate.setText("");
            }
        } else {
            holder.tvBookedDate.setText("");
        }

        //checking for status of property
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Defaults to now. If the expired date is null or fails to parse, the row counts as today
        // and therefore as active.
        Date myDate = new Date();
        try {

            if (realmResultGetUserBooking.get(position).getExpired_date() != null) {
                // parse reads from the start of the string and ignores trailing text, so
                // "2024-06-01 18:00:00" gives midnight on 2024-06-01.
                myDate = simpleDateFormat.parse(realmResultGetUserBooking.get(position).getExpired_date());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A booking is completed only when its date has passed and it is not today. A booking
        // expiring today still shows as active and may offer cancelling.
        if (Utility.isDatePassed(myDate) && !DateUtils.isToday(myDate.getTime())) {
            //the string date is older than today's date.
            holder.tvBookedDate.setBackgroundResource(R.drawable.bg_button_gray_date_booking_list);
            // Completed rows drop any click listener left on the swipe surface by an earlier bind.
            holder.swipeLayout.getSurfaceView().setOnClickListener(null);
            holder.tvBookingStatus.setText(LanguageFetcher.getStringFromNetwork(context, "str_completed"));
            holder.tvBookingStatus.setVisibility(View.VISIBLE);
            holder.txt_cancel_booking.setVisibility(View.INVISIBLE);
        } else {
            // Resource 0 removes the gray background a recycled completed row may still carry.
            holder.tvBookedDate.setBackgroundResource(0);
            holder.tvBookingStatus.setVisibility(View.INVISIBLE);
            //Check for payment type...
            if (realmResultGetUserBooking.get(position).getPayment_type().equalsIgnoreCase("CASH")) {
                //check here for checked_in status
                if (realmResultGetUserBooking.get(position).getChecked_in().equalsIgnoreCase("1")) {
                    //if checked In status = 1 the>>
                    //hide the cancel button
                    holder.txt_cancel_booking.setVisibility(View.INVISIBLE);
                } else {
                    //when Checked in status!= 1 then
                    holder.txt_cancel_booking.setVisibility(View.VISIBLE);
                }
                // Cancelling shows only for a CASH booking (any letter case) that is not checked
                // in ("1") and not "CANCELLED". This status check runs after the check-in one, so
                // a cancelled booking hides the button either way.
                if (realmResultGetUserBooking.get(position).getBooking_status().equals("CANCELLED")) {
                    //hide CancelButton
                    holder.txt_cancel_booking.setVisibility(View.INVISIBLE);
                }

            } else {
                //Hide for other payment type
                holder.txt_cancel_booking.setVisibility(View.INVISIBLE);
            }
        }

        //setting property name
        holder.tvPropertyname.setText(realmResultGetUserBooking.get(position).getProperty_name());

        //settings property address
        holder.tvPropertyAddress.setText(realmResultGetUserBooking.get(position).getProperty_address());

        //setting property desciption
        holder.tvPropertyDescription.setText(realmResultGetUserBooking.get(position).getProperty_description());
        //setting time  as timeslot

        if (realmResultGetUserBooking.get(position).getPackage_id() != null && realmResultGetUserBooking.get(position).getPackage_id().equals("1")) {
            // Package "1" hides the time slot. Any other package id, or a null one, shows it.
            holder.tvBookedTimeslot.setVisibility(View.GONE);
        } else {
            holder.tvBookedTimeslot.setVisibility(View.VISIBLE);
            // The text set here is replaced further down for every row by the policy-string text,
            // so only the visibility chosen here lasts.
            holder.tvBookedTimeslot.setText(Html.fromHtml(LanguageFetcher.getStringFromNetwork(context, "str_time") + " :  <font color='#ffffff'>" + LanguageFetcher.getStringFromNetwork(context, "str_test") + "</font>"));
        }


        /*Display the no of items and item name as ex:2 Sun loungers*/
        holder.tvBookedItemcount.setText(Html.fromHtml(LanguageFetcher.getStringFromNetwork(context, "str_booked") + " :  <font color='#ffffff'>" + calculateBookedItemsForProperty(position) + "</font>"));

        //setting total cost
        if (realmResultGetUserBooking.get(position).getTotal_cost() != null && !realmResultGetUserBooking.get(position).getTotal_cost().equals("")) {
            // For a cost of "12.50", this reads the localized total label, a colon, two spaces,
            // the payment sign and 12.50. A null or empty cost clears the text.
            holder.tvTotalBill.setText((LanguageFetcher.getStringFromNetwork(context, "str_total") + ":  " + LanguageFetcher.getStringFromNetwork(context, "str_paymentsign") + realmResultGetUserBooking.get(position).getTotal_cost()));
        } else {
            holder.tvTotalBill.setText("");
        }
        //first token (the date part) of the start and end dates

        StringTokenizer stringTokenizerStart = new StringTokenizer(realmResultGetUserBooking.get(position).getExpected_date() != null ? realmResultGetUserBooking.get(position).getExpected_date() : "");
        // Tokens split on whitespace, so "2024-06-01 10:00:00" yields "2024-06-01". A null or
        // blank date has no first token and yields "".
        String dateStartst = stringTokenizerStart.hasMoreTokens() ? stringTokenizerStart.nextToken() : "";

        // Takes the first whitespace token of the expired date in the same way, or "" when none
        // exists.
        StringTokenizer stringTokenizerEnd = new StringTokenizer(realmResultGetUserBooking.get(position).getExpired_date() != null ? realmResultGetUserBooking.get(position).getExpired_date() : "");
        String dateEndst = stringTokenizerEnd.hasMoreTokens() ? stringTokenizerEnd.nextToken() : "";


        /*Setting Booking time as time*/
        holder.tvBookedTimeslot.setText(Html.fromHtml(LanguageFetcher.getStringFromNetwork(context, "str_time") + " :  <font color='#ffffff'>" + realmResultGetUserBooking.get(position).getPolicyStr()));
        // The services-count view is hidden on every bind.
        holder.tvNoOfServices.setVisibility(View.GONE);

        //on click of details
        holder.tvShowQRcode.setOnClickListener(view -> {
            // Stores the confirmation number under the key the QR-code fragment reads, before that
            // fragment is loaded.
            getPeldevanHostActivity().getBundle().putString("confirmationNumber", realmResultGetUserBooking.get(position).getConfirmation_number());
            getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SHOW_QRCODE);
        });

        //on Delete_booking Click
        holder.llDeleteBooking.setOnClickListener(view -> {
            // Fills every delete-related key before the delete fragment loads: the confirmation
            // number, property id, transaction id and amount.
            getPeldevanHostActivity().getBundle().putString("deleteConfirmationId", realmResultGetUserBooking.get(position).getConfirmation_number());
            getPeldevanHostActivity().getBundle().putString("beachId", realmResultGetUserBooking.get(position).getProperty_id());
            getPeldevanHostActivity().getBundle().putString("vivaTransactionId", realmResultGetUserBooking.get(position).getTransaction_id());
            String cost = realmResultGetUserBooking.get(position).getTotal_cost();
            // Converts the cost to hundredths, so "12.50" gives 1250. "12.345" gives 1234.5, which
            // intValue truncates to 1234. A null or blank cost gives 0, and non-numeric text makes
            // the BigDecimal constructor throw.
            int amount = (cost == null || cost.trim().isEmpty()) ? 0 : new BigDecimal(cost.trim()).movePointRight(2).intValue();
            getPeldevanHostActivity().getBundle().putString("vivaAmount", String.valueOf(amount));
            getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_DELETE_BOOKING);
        });
        // Lets the swipe library's item manager bind the open or closed state for this position.
        // It runs after the row's own setup.
        mItemManger.bindView(holder.itemView, position);
    }

    //count the booked items for properties
    private String calculateBookedItemsForProperty(int position) {
        // Builds ", <count> <type>" for each booked item and then drops only the first comma. For
        // (2, "Sun lounger") and (1, "Umbrella"), the result is " 2 Sun lounger" plus the plural
        // suffix, followed by ", 1 Umbrella", keeping a leading space. An empty list gives "".
        String retVal = "";
        StringBuilder stringBuilder = new StringBuilder();
        List<ROBookedItemModel> roBookedItemModels = realmResultGetUserBooking.get(position).getBooked_items();
        for (int i = 0; i < roBookedItemModels.size(); i++) {
            ROBookedItemModel roBookedItemModel = roBookedItemModels.get(i);
            int itemCount = roBookedItemModel.getItem_count();
            stringBuilder.append(", ");
            stringBuilder.append(roBookedItemModel.getItem_count());
            stringBuilder.append(" ");
            stringBuilder.append(roBookedItemModel.getItem_type());
            // The localized plural suffix is appended only for counts above 1, so a count of 1 or
            // 0 stays singular.
            if (roBookedItemModel.getItem_count() > 1)
                stringBuilder.append(LanguageFetcher.getStringFromNetwork(context, "str_s"));
        }
        retVal = String.valueOf(stringBuilder);
        if (!retVal.equals("")) {
            // The check sits under the emptiness guard, so an empty result is returned as is.
            if (retVal.indexOf(",") == 0) {
                return retVal.substring(1);
            }
        }

        return retVal;
    }

    @Override
    public int getItemCount() {
        return realmResultGetUserBooking.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe library which view id in row_my_bookings is the swipe layout for every
        // position.
        return R.id.swipeLayout;
    }

    /**
     * Runs once per inflated row. Labels, typefaces and the cancel listener set here stay with the
     * view across rebinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llEditBooking, llDeleteBooking;
        SwipeLayout swipeLayout;
        TextView txt_cancel_booking;

        TextView tvPropertyname, tvPropertyDescription, tvBookedTimeslot, tvBookedItemcount, tvBookedDate, tvBookingStatus, tvTotalBill, tvDeleteBooking, tvEditBooking, tvNoOfServices, tvPropertyAddress, tvShowQRcode;

        Boolean isOpen = false;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
            llEditBooking = itemView.findViewById(R.id.ll_edit_booking);
            llDeleteBooking = itemView.findViewById(R.id.ll_delete_booking);
            tvPropertyAddress = itemView.findViewById(R.id.tv_property_address);
            tvBookedDate = itemView.findViewById(R.id.tv_booked_date);
            tvBookingStatus = itemView.findViewById(R.id.tv_booking_status);
            tvPropertyname = itemView.findViewById(R.id.tv_propertyname);
            tvPropertyDescription = itemView.findViewById(R.id.tv_property_description);
            tvBookedTimeslot = itemView.findViewById(R.id.tv_booked_timeslot);
            tvBookedItemcount = itemView.findViewById(R.id.tv_booked_itemcount);
            tvTotalBill = itemView.findViewById(R.id.tv_total_bill);
            tvDeleteBooking = itemView.findViewById(R.id.tv_delete_booking);
            tvEditBooking = itemView.findViewById(R.id.tv_edit_booking);
            tvShowQRcode = itemView.findViewById(R.id.tv_show_QRcode);
            tvNoOfServices = itemView.findViewById(R.id.tv_noOfServices);
            txt_cancel_booking = itemView.findViewById(R.id.txt_cancel_booking);

            tvShowQRcode.setText(LanguageFetcher.getStringFromNetwork(context, "str_details"));
            // Each typeface call casts the context, so no row can be built unless the adapter
            // holds a PeldevanHostActivity.
            tvPropertyAddress.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookedDate.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookingStatus.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvPropertyname.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Bold());
            tvPropertyDescription.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookedTimeslot.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookedItemcount.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvTotalBill.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvDeleteBooking.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvEditBooking.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvShowQRcode.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvNoOfServices.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            txt_cancel_booking.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());

            // Unlike the bind-time listeners, this one reads the holder's adapter position at tap
            // time. It sends the property id and confirmation number of the booking that currently
            // occupies the row.
            txt_cancel_booking.setOnClickListener(view -> {
                Intent intent = new Intent("CANCEL_BOOKING");
                intent.putExtra("property_id", realmResultGetUserBooking.get(getAdapterPosition()).getProperty_id());
                intent.putExtra("confirmation_number", realmResultGetUserBooking.get(getAdapterPosition()).getConfirmation_number());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            });
        }


    }
}
