/*
 * Lets the user pick a booking date and an expected arrival time for a beach property, then hands
 * both to the cancellation policy screen. onCreateView binds the views and starts a validation web
 * request, and onResponse later uses its result to set the default date. onActivityCreated loads
 * the property, builds the list of non-bookable dates and seeds the time from the opening hour.
 * myCalendar is shared state: the date picker, time picker and onResponse write it, and callNext
 * formats it into the bundle. Tapping next checks the date text, the non-bookable list and the
 * optional offer's start and end dates before callNext runs.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROGetPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageObjectResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * <h1>FragmentSelectTimeBB</h1>
 * <p>
 * Select time fragment of the application
 *
 */

public class FragmentSelectTimeBB extends BaseFragment implements WebserviceWrapper.WebserviceResponse {
    /**
     * TAG For Get Class Name
     */
    public String TAG = FragmentSelectTime.class.getSimpleName();
    /**
     * reference to container view
     */
    private View view;

    private TextView tvTitleBookingdate, tvBookingdate, tvTitlebookingtime, tvBookingtime, tvNext, tvPreviousDate, tvNextDate;
    private LinearLayout ll_select_time;
    private DatePickerDialog datePicker;
    private TimePickerDialog tpd;
    /**
     * Set from the validation response. When true, the earliest selectable date is today plus
     * canBookFromDate; when false it is one day later.
     */
    private boolean isTimeValidated = false;
    /**
     * Read from the bundle key "offer" in initGlobal. When null, isOfferValid skips every offer
     * check and goes straight to callNext.
     */
    private MessageArray offer = null;

    /**
     * Loaded by getProperty during onActivityCreated. The pickers, formatTimeSlot, isInputsValid
     * and callNext all dereference it, so they rely on that load having happened first.
     */
    private ROGetPropertyMessage property = null;
    /**
     * Holds the selected date and time. The date picker sets year, month and day, the time picker
     * sets hour and minute, and onResponse resets the date part while keeping the time.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Click Listener
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Next is handled in stages: placeholder texts, then the non-bookable list, then the
            // offer checks, which may end in callNext.
            if (v.getId() == R.id.tv_next) {

                // The displayed texts are compared with the localized placeholder strings. If
                // either still shows its placeholder, one alert is shown, and a missing date is
                // reported before a missing time.
                if (tvBookingdate.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_arrival_date")) || tvBookingtime.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_arrival_time")))    // if date or time not selected
                {
                    if (tvBookingdate.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_arrival_date")))
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "plz_select_arrival_date"));
                    else
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "plz_select_arrival_time"));
                } else   // if date and time is selected
                {
                    // The display-format date is converted to the API format, because
                    // nonBookableDateList stores its entries in DATE_FORMAT_API and
                    // CanBookFromDate matches strings exactly.
                    if (CanBookFromDate(Utility.convertOneDateFormatToAnother(tvBookingdate.getText().toString(), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API))) {

                        isOfferValid();
                    } else {
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_non_bookable"));

                    }
                }
            } else if (v.getId() == R.id.tv_bookingtime) {
                openTimePickerDialog();
            }
        }
    };


    //----------------------------------time picker dialog----------------------------------
    int minHours = 9;
    /**
     * Together with minHours, these fields bound the times the listener accepts, 9:00 to 18:60 by
     * default. openTimePickerDialog overwrites them from the property's hours each time the picker
     * opens.
     */
    int maxHours = 18;
    int minMins = 00;
    int maxMins = 60;

    /**
     * A time is accepted when its hour lies strictly between the bounds, or equals the opening
     * hour with minutes at or after minMins, or equals the closing hour with minutes at or before
     * maxMins. Because && binds tighter than ||, each clause is tested on its own. Example: with
     * opens 09:30:00 and closes 17:45:00, 9:15 is rejected, while 9:30 and 17:45 are accepted and
     * 17:50 is rejected.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener =
            (view, selectedHours, selectedMinutes) -> {
                Log.i("?//", "selectedHours: " + selectedHours + "\n" + "selectedMinutes: " + selectedMinutes);

                if (selectedHours > minHours && selectedHours < maxHours || (selectedHours == minHours && selectedMinutes >= minMins) ||
                        (selectedHours == maxHours && selectedMinutes <= maxMins)) {
                    myCalendar.set(Calendar.HOUR_OF_DAY, selectedHours);
                    myCalendar.set(Calendar.MINUTE, selectedMinutes);

                    // The field shows a range built from the chosen start, not a single time, as
                    // formatTimeSlot computes it.
                    tvBookingtime.setText(formatTimeSlot(String.valueOf(DateFormat.format("HH:mm:ss", myCalendar))));
                    // Dismissal is done here by hand because the positive button is rewired in
                    // openTimePickerDialog. As a result the dialog closes only on a valid time and
                    // stays open after the rejection toast.
                    tpd.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please select time in between " +
                            property.getOpens_at() + " to " + property.getCloses_at(), Toast.LENGTH_SHORT).show();
                }
            };
    /**
     * -100 is the marker for "the property gave no can-book-from value". Every date calculation
     * checks for it before adding canBookFromDate.
     */
    private int canBookFromDate = -100;
    /**
     * Holds API-format dates, starting with today, that cannot be booked. It is filled by
     * calculateNonBookableDateList and read by CanBookFromDate.
     */
    private ArrayList<String> nonBookableDateList = new ArrayList<>();
    //-------------------------------------------------------------------------------------

    public static FragmentSelectTime newInstance() {
        return new FragmentSelectTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is bound before the web call, because onResponse writes into tvBookingdate.
        view = inflater.inflate(R.layout.fragment_select_time, container, false);
        initGlobal(view);
        // The request is started here; onResponse later overwrites the date that onActivityCreated
        // sets.
        callValidatePropertyBookingTime();
        return view;
    }

    /**
     * Bind the views and set their texts and listeners
     *
     * @param view inflated layout
     */
    private void initGlobal(View view) {

        tvTitleBookingdate = (TextView) view.findViewById(R.id.tv_title_sortby);
        tvBookingdate = (TextView) view.findViewById(R.id.tv_bookingdate);
        tvTitlebookingtime = (TextView) view.findViewById(R.id.tv_titlebookingtime);

        ll_select_time = (LinearLayout) view.findViewById(R.id.ll_select_time);
        tvPreviousDate = (TextView) view.findViewById(R.id.tv_previous_date);
        tvBookingtime = (TextView) view.findViewById(R.id.tv_bookingtime);
        tvNextDate = (TextView) view.findViewById(R.id.tv_next_date);
        tvNext = (TextView) view.findViewById(R.id.tv_next);

        tvTitleBookingdate.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_bookingdate"));
        tvBookingdate.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_tempdate"));
        tvTitlebookingtime.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "expected_time"));
        tvNext.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));

        applyFonts();

        // The view opens the date picker on ACTION_UP and returns true, so it consumes every touch
        // event and never receives normal click handling.
        tvBookingdate.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDatePickerDob(getActivity(), tvBookingdate);
            }
            return true;
        });
        tvNext.setOnClickListener(onClickListener);
        tvBookingtime.setOnClickListener(onClickListener);
        // The offer is optional and is taken from the shared bundle. alertOfferNotValid may later
        // remove this key.
        if (getBundle().containsKey("offer")) {
            offer = getBundle().getParcelable("offer");
        }

    }

    /**
     * Apply fonts to controls
     */
    private void applyFonts() {

        tvTitleBookingdate.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingdate.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlebookingtime.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingtime.setTypeface(getTypeface().getSFUIText_Regular());
        tvNext.setTypeface(getTypeface().getSFUIText_Regular());
    }

    /**
     * get the property details from database
     */
    private void getProperty() {
        // The property is looked up by the bundle's "beachId". can_book_from_date is a string, and
        // a null or empty value leaves canBookFromDate at -100.
        property = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
        if (property.getCan_book_from_date() != null && !property.getCan_book_from_date().equals("")) {
            // Integer.valueOf throws on non-numeric text. onActivityCreated's outer catch then
            // logs the error and skips the rest of its setup.
            canBookFromDate = Integer.valueOf(property.getCan_book_from_date());
            // Entries are appended to the list without clearing it first, so each call to
            // getProperty adds to whatever is already there.
            calculateNonBookableDateList();
        }
    }

    /**
     * Activity Created
     *
     * @param savedInstanceState
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            getProperty();

            // The shift is 0 days when the booking time was validated and 1 day otherwise.
            // onResponse applies the same formula again when it runs.
            int dayFromCurrentDate = isTimeValidated ? 0 : 1;
            if (canBookFromDate != -100) {

                // Example: with canBookFromDate 2 and isTimeValidated false, the text shows the
                // date 3 days from today.
                tvBookingdate.setText(Utility.getDayFromCurrentDate(canBookFromDate + dayFromCurrentDate, Utility.DATE_FORMAT_DISPLAY));
            } else {
                tvBookingdate.setText(Utility.getCurrentDate(Utility.DATE_FORMAT_DISPLAY));
            }
            try {
                String originalTimeString = property.getOpens_at(); // getting us format time

                // opens_at is expected as HH:mm:ss. Only its hour and minute are copied into
                // myCalendar, and seconds are zeroed. If parsing fails or the value is null, the
                // catch falls back to 9:00.
                Date date = new SimpleDateFormat("HH:mm:ss", Locale.US).parse(originalTimeString);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                myCalendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                myCalendar.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
                myCalendar.set(Calendar.SECOND, 0);
            } catch (Exception e) {
                e.printStackTrace();
                myCalendar.set(Calendar.HOUR_OF_DAY, 9);
                myCalendar.set(Calendar.MINUTE, 00);
                myCalendar.set(Calendar.SECOND, 0);
            }
            // The time field starts as a slot beginning at the opening time.
            tvBookingtime.setText(formatTimeSlot(property.getOpens_at()));
            // Only package "1" shows the time row and hides the previous/next date arrows.
            // callNext likewise navigates only for package "1".
            if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1")) {
                ll_select_time.setVisibility(View.VISIBLE);
                tvPreviousDate.setVisibility(View.GONE);
                tvNextDate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure in the steps above is logged, and the remaining setup is skipped.
            Debug.e(TAG, "onActivityCreated:::" + e.toString());
        }
    }


    /**
     * show Date Dialog for booking date
     *
     * @param mContext context for the dialog
     * @param textView view that receives the selected date
     */
    public void showDatePickerDob(Context mContext, TextView textView) {
        Log.d("jordan", "showDatePickerDob::");
        try {
            // The picker opens on myCalendar's current date. Its callback writes the picked day
            // into myCalendar before any check, so a rejected day still remains in myCalendar.
            datePicker = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // myDate is built by formatting myCalendar in the display format and parsing it
                // back. It drives the today, past and future checks below.
                Date myDate = Utility.getDateFromString(Utility.formatDateDisplay(myCalendar.getTime()), Utility.DATE_FORMAT_DISPLAY);
                Debug.e(TAG, "The Selected date is::" + myDate.toString());
                Log.d("jordan", "myDate::" + myDate);
                // Non-bookable days are rejected first, with the same message that Next uses.
                if (CanBookFromDate(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_API))) {
                    // Today is accepted directly. Past dates and dates that Utility.isFutureDate
                    // flags get an alert, and any other date is accepted.
                    if (DateUtils.isToday(myDate.getTime())) {
                        textView.setText(Utility.formatDateDisplay(myCalendar.getTime()));

                        Log.d("jordan", "myCalendar.getTime() today::" + myCalendar.getTime());
                        if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1"))
                            ll_select_time.setVisibility(View.VISIBLE);
                    } else if (Utility.isDateInPast(myDate)) {

                        Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_past_date"));
                    } else if (Utility.isFutureDate(myDate)) {

                        Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_future_date"));
                    } else {
                        Log.d("jordan", "myCalendar.getTime() else::" + myCalendar.getTime());
                        textView.setText(Utility.formatDateDisplay(myCalendar.getTime()));
                        if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1"))
                            ll_select_time.setVisibility(View.VISIBLE);

                    }
                } else {

                    Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_non_bookable"));
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));


            // The limits are set relative to now. Example: with canBookFromDate 2 and not
            // validated, the minimum is now plus 3 days minus one second, and the maximum is that
            // plus 22 more days plus one hour, so the maximum is always now plus 25 days. Without
            // a can-book-from value, the range runs from now plus the shift to 25 days after that.
            Calendar calendar = Calendar.getInstance();
            int dayFromCurrentDate = isTimeValidated ? 0 : 1;
            if (canBookFromDate != -100) {
                calendar.add(Calendar.DAY_OF_MONTH, (canBookFromDate + dayFromCurrentDate));
                datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000); // setting minimum date
                calendar.add(Calendar.DAY_OF_MONTH, (25 - (canBookFromDate + dayFromCurrentDate)));
                datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 3600000); // setting maximum date
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, (dayFromCurrentDate));
                datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000); // setting minimum date
                calendar.add(Calendar.DAY_OF_MONTH, (25));
                datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 3600000); // setting maximum date
            }



            datePicker.show();
        } catch (Exception ex) {
            Debug.e(TAG, "showDatePickerDob Exception : " + ex.toString());
        }

    }

    /**
     * call Validate Property Booking time
     */

    private void callValidatePropertyBookingTime() {

        // When offline, only the offline alert appears. No request is made, so onResponse never
        // runs and isTimeValidated stays false.
        if (Utility.isConnected(getActivity())) {

            try {
                // The progress dialog shown here is closed at the start of onResponse.
                getPeldeVanHostActivity().showProgressDialog();

                //get the token from shared preferences
                Attribute attribute = new Attribute();
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));

                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
                // The request is executed asynchronously, and its result comes back to this
                // fragment's onResponse.
                webserviceWrapper.new WebserviceCaller().execute(WebConstants.API_VALIDATE_BB_BOOKING_TIME);

            } catch (Exception ex) {
                Debug.i(TAG + "Error:::", ex.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());    //show error when no Internet
        }
    }

    private void openTimePickerDialog() {

        // The bounds are re-read from the property before every dialog. A value of 0 means the
        // hour was midnight or the time failed to parse, and both cases are replaced by 9 and 18
        // below.
        minHours = getHour(property.getOpens_at());
        maxHours = getHour(property.getCloses_at());

        minMins = getMinutes(property.getOpens_at());
        maxMins = getMinutes(property.getCloses_at());

        minHours = minHours == 0 ? 9 : minHours;
        maxHours = maxHours == 0 ? 18 : maxHours;
        // When closes_at gives hour 0 and minute 0, maxMins becomes 60. Combined with the default
        // maxHours of 18, this accepts every minute of hour 18.
        maxMins = getHour(property.getCloses_at()) == 0 && maxMins == 0 ? 60 : maxMins;

        // The dialog uses 12-hour mode and starts at myCalendar's time, which is the opening time
        // or the last accepted pick.
        tpd = new TimePickerDialog(getActivity(), timePickerListener, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);
        // The positive button is replaced once the dialog shows. tpd.onClick still delivers the
        // time to timePickerListener, but skips the dialog's own closing, so invalid picks keep it
        // open.
        tpd.setOnShowListener(dialog -> tpd.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            tpd.onClick(tpd, DialogInterface.BUTTON_POSITIVE);
        }));

        tpd.show();

    }

    /**
     * An HH:mm:ss string is parsed and re-formatted as "HH", so "17:45:00" gives 17. A
     * ParseException returns 0, which openTimePickerDialog treats as "use the default".
     */
    private int getHour(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH", Locale.US);
        int numHr = 0;
        try {
            numHr = Integer.parseInt(sdf2.format(sdf.parse(time)));
        } catch (ParseException e) {
            Debug.e(TAG, "getHours Parse Exception" + e.toString());
        }

        return numHr;
    }

    /**
     * This works the same way as getHour but with the minute field, so "17:45:00" gives 45, and
     * unparseable text gives 0.
     */
    private int getMinutes(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("mm", Locale.US);
        int numHr = 0;
        try {
            numHr = Integer.parseInt(sdf2.format(sdf.parse(time)));
        } catch (ParseException e) {
            Debug.e(TAG, "getHours Parse Exception" + e.toString());
        }

        return numHr;
    }

    /**
     * Check Inputs valid or not
     *
     * @return true if the inputs are valid
     */
    private Boolean isInputsValid() {

        // An empty date blocks navigation with an alert. The time checks apply only to package
        // "4": an empty time alerts, while the no-time-slots text returns false without any
        // message.
        if (tvBookingdate.getText().toString().equals("")) {
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_date"));
            return false;
        } else if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("4") && tvBookingtime.getText().toString().equals("")) {
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_time"));
            return false;
        } else if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("4") && tvBookingtime.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_notimeslots"))) {
            return false;
        }

        return true;
    }

    /**
     * Store the selected date and open the next screen
     */
    private void callNext() {
        // Only package "1" moves on. For other packages a valid input does nothing here.
        if (isInputsValid()) {
            if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1")) {
                // Seconds are zeroed so the bundle value ends in ":00", for example "dd/MM/yyyy
                // 10:30:00" in the pattern shown.
                myCalendar.set(Calendar.SECOND, 0);
                CharSequence dateString = DateFormat.format("dd/MM/yyyy HH:mm:ss", myCalendar.getTime());
                Log.i(TAG, "callNext: selected expected time " + dateString.toString());
                // The next fragment reads "beachId" and "date" from the shared bundle, then the
                // host activity swaps in the cancellation policy screen.
                getBundle().putString("beachId", property.getProperty_id());
                getBundle().putString("date", dateString.toString());
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
            }
        }
    }

    /**
     * @param time in HH:mm:ss format
     * @return formated time string
     */
    private String formatTimeSlot(String time) {
        // The start time is turned into a "hh:mm a - hh:mm a" range. The end time depends on which
        // text policy_label contains: two hours or thirty minutes after the start, capped at
        // closes_at, or otherwise closes_at itself.
        String timeRange = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.US);
        Date date = null;
        try {
            date = sdf1.parse(time);
            timeRange = sdf2.format(date);
            timeRange = timeRange.concat(" - ");

            long endTime;

            // Both times are parsed from time-only strings onto the same day, so their millisecond
            // values compare directly. Example: a start of 10:00:00 with close 18:00:00 gives
            // "10:00 AM - 12:00 PM", while a start of 17:00:00 is capped to "05:00 PM - 06:00 PM".
            if (property.getPolicy_label().contains("Check-in 2 Hours")) {
                long closeTime = sdf1.parse(property.getCloses_at()).getTime();
                endTime = date.getTime() + 2 * 60 * 60 * 1000;

                if (endTime < closeTime) {
                    date.setTime(endTime);
                } else {
                    date.setTime(closeTime);
                }
            } else if (property.getPolicy_label().contains("Medium 2 Hours")) {
                long closeTime = sdf1.parse(property.getCloses_at()).getTime();
                endTime = date.getTime() + 2 * 60 * 60 * 1000;

                if (endTime < closeTime) {
                    date.setTime(endTime);
                } else {
                    date.setTime(closeTime);
                }
            } else if (property.getPolicy_label().contains("Strict 30 minutes")) {
                long closeTime = sdf1.parse(property.getCloses_at()).getTime();
                endTime = date.getTime() + 1 * 30 * 60 * 1000;

                if (endTime < closeTime) {
                    date.setTime(endTime);
                } else {
                    date.setTime(closeTime);
                }
            } else {
                date.setTime(sdf1.parse(property.getCloses_at()).getTime());
            }

            timeRange = timeRange.concat(sdf2.format(date));
        } catch (ParseException e) {
            Debug.e(TAG, "DateParse Exception" + e.toString());
        }

        return timeRange;
    }

    /**
     * The result arrives through side effects. A booking day after the offer end alerts, the end
     * day itself defers to checkForOfferEndTime, and an earlier day calls callNext. The today and
     * other-day branches apply the same rules.
     */
    private void isOfferValid() {
        if (offer != null) {
            try {
                // When isOfferStarted returns false it has already shown its alert, and nothing
                // else happens here.
                if (isOfferStarted()) {
                    Date bookingDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(tvBookingdate.getText().toString().trim(), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
                    Date expireDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(offer.getOfferEnds(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);

                    if (DateUtils.isToday(Utility.DATE_FORMAT_DISPLAY.parse(tvBookingdate.getText().toString().trim()).getTime())) {
                        if (bookingDate.after(expireDate)) {
                            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_available"));
                        } else if (bookingDate.compareTo(expireDate) == 0) {
                            checkForOfferEndTime();
                        } else {
                            callNext();
                        }
                    } else {
                        if (bookingDate.after(expireDate)) {
                            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_available"));
                        } else if (bookingDate.compareTo(expireDate) == 0) {
                            checkForOfferEndTime();
                        } else {
                            callNext();
                        }
                    }
                }
            } catch (ParseException e) {
                // A parse failure of the displayed date is only logged, and no navigation follows.
                Debug.e(TAG, "isOfferValid Exception");
            }
        } else
            callNext();
    }

    private void checkForOfferEndTime() {
        // The current moment and the offer end are compared at the precision of
        // FILTER_DATE_FORMAT. The offer is still accepted when the two are equal.
        Date todayDate = Utility.getDateFromString(Utility.getCurrentDate(Utility.FILTER_DATE_FORMAT), Utility.FILTER_DATE_FORMAT);
        Date offerEnds = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(offer.getOfferEnds(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.FILTER_DATE_FORMAT), Utility.FILTER_DATE_FORMAT);
        if (todayDate.compareTo(offerEnds) > 0)
            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_available"));
        else
            callNext();
    }

    private Boolean isOfferStarted() {
        Boolean isStarted = true;
        // A booking day before the offer's start day is rejected. When the booking day is today,
        // the current moment is also compared with the offer start, both in
        // DATE_FORMAT_BOOKING_EXPIRE, so an offer starting later today is rejected too.
        Date offerStarted = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(offer.getOfferStarts(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
        Date bookingDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(tvBookingdate.getText().toString().trim(), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);

        if (bookingDate.before(offerStarted)) {
            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_offer_not_start"));
            isStarted = false;
        } else if (DateUtils.isToday(bookingDate.getTime())) {
            Date offer_start_date = Utility.getDateFromString(offer.getOfferStarts(), Utility.DATE_FORMAT_BOOKING_EXPIRE);
            Date currentDate = Utility.getDateFromString(Utility.getCurrentDate(Utility.DATE_FORMAT_BOOKING_EXPIRE), Utility.DATE_FORMAT_BOOKING_EXPIRE);
            if (currentDate.before(offer_start_date)) {
                alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_offer_not_start"));
                isStarted = false;
            }
        }
        return isStarted;
    }

    /**
     * Continue drops the "offer" key from the bundle and proceeds with callNext, so the booking
     * goes on without the offer. Cancel only closes the dialog, and the user stays on this screen.
     */
    public AlertDialog alertOfferNotValid(Context mContext, String textTitle, String textMessage) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        if (textTitle != null) {
            alertBuilder.setTitle(textTitle);
        }
        if (textMessage != null) {
            alertBuilder.setMessage(textMessage);
        }

        alertBuilder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_continue"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Only the bundle key is removed. The offer field keeps its value, so another tap
                // on Next runs the offer checks again.
                getBundle().remove("offer");
                callNext();
                dialog.dismiss();

            }
        });
        alertBuilder.setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alrtDialog = alertBuilder.create();
        alrtDialog.show();
        return alrtDialog;
    }


    @Override
    public void onResponse(int request_code, Object result, Exception e) {
        try {
            getPeldeVanHostActivity().dismissProgressDialog();    //close the progress dialog
            // Request code 69 carries the validation result. Any failure to read or cast it counts
            // as not validated.
            if (request_code == 69) {
                try {
                    isTimeValidated = ((MessageObjectResponseHandler) result).getBookingMapMessage().isValid();
                } catch (Exception ex) {
                    isTimeValidated = false;
                }
            }

            // Example: when validated with no can-book-from value, myCalendar and the text both
            // move to today; when not validated, both move to tomorrow.
            int dayFromCurrentDate = isTimeValidated ? 0 : 1;
            // myCalendar's date is reset to today here, so the shift below makes its date match
            // the text that is set, and the date picker opens on that day.
            Calendar today = Calendar.getInstance();
            myCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            if (canBookFromDate != -100) {

                myCalendar.add(Calendar.DAY_OF_MONTH, (canBookFromDate + dayFromCurrentDate));
                tvBookingdate.setText(Utility.getDayFromCurrentDate(canBookFromDate + dayFromCurrentDate, Utility.DATE_FORMAT_DISPLAY));
            } else {
                myCalendar.add(Calendar.DAY_OF_MONTH, dayFromCurrentDate);
                tvBookingdate.setText(Utility.getDayFromCurrentDate(dayFromCurrentDate, Utility.DATE_FORMAT_DISPLAY));
            }
        } catch (Exception ex) {
            // Any failure leaves isTimeValidated false, so later date calculations add the extra
            // day.
            isTimeValidated = false;
            Debug.e(TAG, "onResponse Exception : " + ex.toString());
        }
    }

    /**
     * An "HH:mm" string is parsed into a Date on the epoch day. null is returned when parsing
     * fails.
     */
    private Date getDateFromString(String time) {
        SimpleDateFormat date_sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Date d = null;

        try {
            d = date_sdf.parse(time);
        } catch (ParseException e) {
            Debug.e(TAG, "DateParse Exception" + e.toString());
        }

        return d;
    }

    /**
     * Example: with canBookFromDate 3, the list gets today, today plus 1 and today plus 2, all in
     * API format. A value of zero or less adds nothing.
     */
    private void calculateNonBookableDateList() {

        if (canBookFromDate > 0) {
            for (int i = 0; i <= canBookFromDate - 1; i++) {
                if (i == 0)
                    nonBookableDateList.add(Utility.getCurrentDate(Utility.DATE_FORMAT_API));
                else
                    nonBookableDateList.add(Utility.getDayFromCurrentDate(i, Utility.DATE_FORMAT_API));
            }
        }
    }

    /**
     * An exact string match is done against API-format dates, so the argument must be in
     * DATE_FORMAT_API. An empty list allows every date.
     */
    private Boolean CanBookFromDate(String date) {
        Boolean canBook = true;
        if (nonBookableDateList.size() > 0 && nonBookableDateList.contains(date))
            return false;
        else
            return canBook;
    }
}
