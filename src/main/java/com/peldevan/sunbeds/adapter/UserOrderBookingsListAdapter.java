/*
 * Binds a user's order bookings into swipeable RecyclerView rows, one booking per row, reading
 * each ROUserOrderBookings by adapter position on every bind. Each bind fills in the date, the
 * completed status, the property, the booked activity and the total. It then wires the QR-code and
 * delete actions, which write values into the host activity's shared bundle and then ask the host
 * to load a fragment, so the values are in place before that fragment starts. The inner ViewHolder
 * shares the adapter's context and reads fonts through it when it is created, so the adapter only
 * works inside a PeldevanHostActivity.
 */
package com.peldevan.sunbeds.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/*
 * used to inflate view for user order bookings list
 */
public class UserOrderBookingsListAdapter extends RecyclerSwipeAdapter<UserOrderBookingsListAdapter.ViewHolder> {
    /**
     * Log tag used by the catch in onBindViewHolder; it is taken from UserBookingsListAdapter's
     * simple name, so this adapter's messages appear under that class name.
     */
    public String TAG = UserBookingsListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Bookings shown by the rows, indexed by adapter position; only the two-argument constructor
     * sets it, and getItemCount and every bind read it directly.
     */
    private ArrayList<ROUserOrderBookings> realmResultRoUserOrderBookings;
    public String imageurl = null;

    /**
     * Sets only the context; the booking list stays null with this constructor.
     */
    public UserOrderBookingsListAdapter(Context context) {
        this.context = context;
    }

    public UserOrderBookingsListAdapter(Context context, ArrayList<ROUserOrderBookings> realmResultRoUserOrderBookings) {
        this.context = context;
        this.realmResultRoUserOrderBookings = realmResultRoUserOrderBookings;
    }

    /**
     * The context must be a PeldevanHostActivity. Fonts, the shared bundle and fragment loading all
     * go through this cast, so any other context throws ClassCastException.
     */
    public PeldevanHostActivity getPeldevanHostActivity() {
        return (PeldevanHostActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates row_order_bookings without attaching it; the RecyclerView adds the row itself,
        // and passing the parent gives the row its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_bookings, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Any exception while binding is caught and logged below, which leaves the row with
        // whatever was set before the failure; the code inside the click listeners runs later and
        // is outside this try.
        try {
			/*
			 * click listeners for the edit and delete buttons of the swipe layout
			 */
            viewHolder.llDeleteBooking.setActivated(true);
            viewHolder.llEditBooking.setActivated(true);
            viewHolder.llEditBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.alert(context, "", LanguageFetcher.getStringFromNetwork(context, "str_feature_in_progress"));
                }
            });
            // Swiping is turned off on every bind, so the edit and delete panels behind the
            // surface are not revealed by a swipe gesture.
            viewHolder.swipeLayout.setSwipeEnabled(false);

            /*
             * setting the booking date.
             */
            if (realmResultRoUserOrderBookings.get(position).getOrder_date() != null && !realmResultRoUserOrderBookings.get(position).getOrder_date().equals("")) {
                // The stored date is parsed as yyyy-MM-dd and shown in the list's display format;
                // a null or empty date clears the text so a recycled row does not keep an old
                // date.
                viewHolder.tvBookedDate.setText(Utility.getDateInCustomFormatFromString(realmResultRoUserOrderBookings.get(position).getOrder_date(), "yyyy-MM-dd", Utility.DATE_FORMAT_BOOKING_LIST));
            } else {
                viewHolder.tvBookedDate.setText("");
            }

            /*
             * getting booking passed date
             */
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault());
            // Defaults to the current time: if the order date is null or fails to parse, date
            // stays at now, DateUtils.isToday is true, and the row takes the not-completed branch
            // below.
            Date date = new Date();
            try {
                if (realmResultRoUserOrderBookings.get(position).getOrder_date() != null) {
                    date = simpleDateformat.parse(realmResultRoUserOrderBookings.get(position).getOrder_date());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A booking counts as completed only when its date has passed and is not today, so a
            // booking dated today keeps the normal style whatever isDatePassed returns.
            if (Utility.isDatePassed(date) == true && !DateUtils.isToday(date.getTime())) {
                viewHolder.tvBookedDate.setBackgroundResource(R.drawable.bg_button_gray_date_booking_list);
                // Completed rows drop any click handler on the swipe surface.
                viewHolder.swipeLayout.getSurfaceView().setOnClickListener(null);
                viewHolder.tvBookingStatus.setText(LanguageFetcher.getStringFromNetwork(context, "str_completed"));
                viewHolder.tvBookingStatus.setVisibility(View.VISIBLE);
            } else {
                // Restores the background saved when the holder was created; without this a
                // recycled holder would keep the gray completed background from an earlier
                // booking. INVISIBLE keeps the status view's space so the row does not shift.
                viewHolder.tvBookedDate.setBackgroundDrawable(viewHolder.dateBackground);
                viewHolder.tvBookingStatus.setVisibility(View.INVISIBLE);
            }

            /*
             * setting data/details to variables
             */
            viewHolder.tvPropertyname.setText(realmResultRoUserOrderBookings.get(position).getProperty_name());
            // Visibility is set only in this branch; the null branch clears the text but leaves
            // visibility as it was.
            if(realmResultRoUserOrderBookings.get(position).getProperty_address() != null){
                viewHolder.tvPropertyAddress.setVisibility(View.VISIBLE);
                viewHolder.tvPropertyAddress.setText(realmResultRoUserOrderBookings.get(position).getProperty_address());
            } else {
                viewHolder.tvPropertyAddress.setText("");
            }
            // More than one order detail shows the localized str_multiple word, exactly one shows
            // that detail's activity name, and none falls back to the first rental detail's name.
            // Html.fromHtml renders the font tag, so only the part after the label takes the teal
            // color.
            if (realmResultRoUserOrderBookings.get(position).getOrders_details().size() > 1) {
                Log.d("devlog", "getOrders_details().size() > 1");
                viewHolder.tvBookedActivity.setText(Html.fromHtml(LanguageFetcher.getStringFromNetwork(context, "str_booked") + " : " + " <font color='#0097A2'>" + LanguageFetcher.getStringFromNetwork(context, "str_multiple") + "</font>"));
            } else if (realmResultRoUserOrderBookings.get(position).getOrders_details().size() == 1) {
                Log.d("devlog", "getOrders_details().size() == 1");
                viewHolder.tvBookedActivity.setText(Html.fromHtml(LanguageFetcher.getStringFromNetwork(context, "str_booked") + " : " + " <font color='#0097A2'>" + realmResultRoUserOrderBookings.get(position).getOrders_details().get(0).getActivity_name() + "</font>"));
            } else {
                Log.d("devlog", "else");
                viewHolder.tvBookedActivity.setText(Html.fromHtml(LanguageFetcher.getStringFromNetwork(context, "str_booked") + " : " + " <font color='#0097A2'>" + realmResultRoUserOrderBookings.get(position).getRental_details().get(0).getName() + "</font>"));
            }

            // The total is the str_total label, a colon, the payment sign and the raw price string
            // with no formatting; a null or empty price clears the text for recycled rows.
            if (realmResultRoUserOrderBookings.get(position).getTotal_price() != null && !realmResultRoUserOrderBookings.get(position).getTotal_price().equals("")) {
                viewHolder.tvTotalBill.setText(LanguageFetcher.getStringFromNetwork(context, "str_total") + ": " + " " + LanguageFetcher.getStringFromNetwork(context, "str_paymentsign") + (realmResultRoUserOrderBookings.get(position).getTotal_price()));
            } else {
                viewHolder.tvTotalBill.setText("");
            }

            /*
             * click listeners
             */
            viewHolder.tvShowQRcode.setOnClickListener(new View.OnClickListener() {
                // position is captured when the row is bound, so the click reads whichever booking
                // was at that index at bind time.
                @Override
                public void onClick(View v) {
                    /*
                     * shows the QR code of bookings
                     */
                    getPeldevanHostActivity().getBundle().putString("confirmationNumber", realmResultRoUserOrderBookings.get(position).getConfirmation_number());
                    // The bundle write comes first so that the QR-code fragment can find
                    // confirmationNumber when it loads.
                    getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_SHOW_QRCODE);
                }
            });
            viewHolder.llDeleteBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                     * pass the booking details on for deletion
                     */
                    getPeldevanHostActivity().getBundle().putString("deleteConfirmationId", realmResultRoUserOrderBookings.get(position).getConfirmation_number());
                    // The confirmation number, property id and transaction id go in under the keys
                    // deleteConfirmationId, watersportsId and vivaTransactionId; with vivaAmount
                    // below, all four are in the shared bundle before the delete fragment is
                    // loaded.
                    getPeldevanHostActivity().getBundle().putString("watersportsId", realmResultRoUserOrderBookings.get(position).getProperty_id());
                    getPeldevanHostActivity().getBundle().putString("vivaTransactionId", realmResultRoUserOrderBookings.get(position).getTransaction_id());

                    /*
                     * amount in cents
                     */
                    String price = realmResultRoUserOrderBookings.get(position).getTotal_price();
                    // Any fraction beyond whole cents is dropped.
                    int temp = (price == null || price.trim().isEmpty()) ? 0 : new BigDecimal(price.trim()).movePointRight(2).intValue();
                    // The amount is sent as whole cents in a string: 12.50 becomes 1250, and
                    // 12.345 moves to 1234.5 and becomes 1234. A null or blank price sends 0, and
                    // a non-numeric price makes BigDecimal throw NumberFormatException from this
                    // click.
                    getPeldevanHostActivity().getBundle().putString("vivaAmount", String.valueOf(temp));

                    /*
                    openning the deletation fragment
                     */
                    getPeldevanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_DELETE_BOOKING);
                }
            });
            // Hands the row to the swipe library's item manager, which tracks each position's open
            // or closed swipe state across recycling.
            mItemManger.bindView(viewHolder.itemView, position);
        } catch (Exception ex) {
            Debug.e(TAG, "OnBind View Holder Exception" + ex.toString());
        }
    }

    @Override
    public int getItemCount() {
        return realmResultRoUserOrderBookings.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe library finds the SwipeLayout in each row by this id, the same id the
        // ViewHolder looks up.
        return R.id.swipeLayout;
    }

    /**
     * Inner rather than static, so it can reach the adapter's context for network strings and the
     * host activity's fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        LinearLayout llEditBooking, llDeleteBooking;
        TextView tvPropertyAddress,tvBookedDate, tvBookingStatus, tvPropertyname, tvTotalBill, tvDeleteBooking, tvEditBooking,
                tvShowQRcode, tvBookedActivity;
        Boolean isOpen = false;
        /**
         * The date view's background as inflated, saved before any bind changes it so that
         * onBindViewHolder can restore it on recycled rows.
         */
        Drawable dateBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder; the QR button label and all fonts are set here
            // as well because they do not depend on the booking, which keeps that work out of
            // every bind.
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            llEditBooking = (LinearLayout) itemView.findViewById(R.id.ll_edit_booking);
            llDeleteBooking = (LinearLayout) itemView.findViewById(R.id.ll_delete_booking);
            tvPropertyAddress = (TextView) itemView.findViewById(R.id.tv_property_address);
            tvBookedDate = (TextView) itemView.findViewById(R.id.tv_booked_date);
            dateBackground = tvBookedDate.getBackground();
            tvBookingStatus = (TextView) itemView.findViewById(R.id.tv_booking_status);
            tvPropertyname = (TextView) itemView.findViewById(R.id.tv_propertyname);
            tvTotalBill = (TextView) itemView.findViewById(R.id.tv_total_bill);
            tvDeleteBooking = (TextView) itemView.findViewById(R.id.tv_delete_booking);
            tvEditBooking = (TextView) itemView.findViewById(R.id.tv_edit_booking);
            tvShowQRcode = (TextView) itemView.findViewById(R.id.tv_show_QRcode);
            tvBookedActivity = (TextView) itemView.findViewById(R.id.tv_booked_activity);

            /*
             * setting texts
             */
            tvShowQRcode.setText(LanguageFetcher.getStringFromNetwork(context,"str_details"));
            /*
             *  setting up the font type
             */
            tvPropertyAddress.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookedDate.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookingStatus.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvPropertyname.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Bold());
            tvTotalBill.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvDeleteBooking.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvEditBooking.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvShowQRcode.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
            tvBookedActivity.setTypeface(getPeldevanHostActivity().myTypeFace.getSFUIText_Regular());
        }
    }
}
