/*
 * Lets the user choose a booking date and step through the property's available time slots, then
 * checks any attached offer before opening the property booking screen. onCreateView builds the
 * controls, and onActivityCreated loads the property by the bundle's "beachId", works out the
 * first bookable day and requests slots. The web service answer comes back through onResponse,
 * which fills listOfDates, hashmapDates and hashmapTimeDetails; the arrow buttons then move
 * currentPosition through that list. Pressing Next runs the non-bookable-day check, then the offer
 * start and end checks, and finally callNext, which writes the date, slot and slot ids into the
 * shared bundle for the next fragment.
 */
package com.peldevan.sunbeds.fragments.menufragments.sunbedfragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.peldevan.sunbeds.webservice.model.TimeDetails;
import com.peldevan.sunbeds.webservice.model.TimeSlot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Implements WebserviceWrapper.WebserviceResponse so the slot request started in
 * callGetAvailableTimeSlots reports back through onResponse on this same object.
 */
public class FragmentSelectTime extends BaseFragment implements WebserviceWrapper.WebserviceResponse {
    public String TAG = FragmentSelectTime.class.getSimpleName();
    private View view;

    private TextView tvTitleBookingdate;
    private TextView tvBookingdate;
    private LinearLayout ll_select_time;
    private TextView tvTitlebookingtime;
    private TextView tvPreviousDate;
    private TextView tvBookingtime;
    private TextView tvNextDate;
    private TextView tvNext;

    /**
     * Index into listOfDates of the slot shown in tvBookingtime. Being static, it is shared by
     * every instance of this class, which is why onActivityCreated and each successful slot
     * response set it back to 0.
     */
    private static int  currentPosition = 0;
    /**
     * Holds each distinct slot time string once, in the order the server first returns it; the
     * arrow buttons walk this list.
     */
    public ArrayList<String> listOfDates = new ArrayList<String>(); // this list is used store booking/Time slots etc
    /**
     * Maps a slot time string to its availability ids joined by commas, e.g. two slots with the
     * same time and availabilities 11 and 12 give "11,12".
     */
    public HashMap<String, String> hashmapDates = new HashMap<String, String>(); // This is used to store TimeSlot=>Timslot ids
    /**
     * Maps a slot time string to one TimeDetails per server slot with that time, keeping each
     * availability id paired with its slot id.
     */
    public HashMap<String, ArrayList<TimeDetails>> hashmapTimeDetails= new HashMap<String, ArrayList<TimeDetails>>();
    private ROGetPropertyMessage property = null;
    /**
     * Booking date in yyyy-MM-dd form; it is what callGetAvailableTimeSlots sends, while
     * tvBookingdate holds the display form.
     */
    String strBookingDate;

    /**
     * Offer passed in under the bundle key "offer"; when it stays null, Next skips every offer
     * check.
     */
    private MessageArray offer = null;

    private DatePickerDialog datePicker;
    private Calendar myCalendar;

    Calendar selectedCalendarDate;
    Calendar c;
    int mHour, mMinute;
    DatePickerDialog datePickerFrom,datePickerTo;
    SimpleDateFormat dateFormatter;
    Date selectedDate, time1, currentDate, date;


    /**
     * Builds the fragment with no arguments; everything it reads arrives later through
     * getBundle().
     */
    public static FragmentSelectTime newInstance() {
        FragmentSelectTime fragmentSelectTime = new FragmentSelectTime();
        return fragmentSelectTime;
    }

    /**
     * use for onCreate implementation.
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return This returns View
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is returned to the framework, which
        // attaches it to the container itself.
        view = inflater.inflate(R.layout.fragment_select_time, container, false);
        initGlobal(view);
        return view;
    }

    /**
     * use to initialize the global controls.
     *
     * @param view inflater of xml layout.
     */
    private void initGlobal(View view) {
        tvTitleBookingdate = (TextView) view.findViewById(R.id.tv_title_sortby);
        tvBookingdate = (TextView) view.findViewById(R.id.tv_bookingdate);
        tvTitlebookingtime = (TextView) view.findViewById(R.id.tv_titlebookingtime);
        tvPreviousDate = (TextView) view.findViewById(R.id.tv_previous_date);
        ll_select_time = (LinearLayout) view.findViewById(R.id.ll_select_time);
        tvBookingtime = (TextView) view.findViewById(R.id.tv_bookingtime);
        tvNextDate = (TextView) view.findViewById(R.id.tv_next_date);
        tvNext = (TextView) view.findViewById(R.id.tv_next);

        // Label texts are looked up by key through LanguageFetcher rather than from string
        // resources.
        tvTitleBookingdate.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_bookingdate"));
        // This placeholder text is overwritten a few lines below with today's date.
        tvBookingdate.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_tempdate"));
        tvTitlebookingtime.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_bookingtime"));
 tvNext.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));

        applyFonts();

        // Today becomes the default booking date, both as the request value and as the first
        // display text; onActivityCreated later replaces the display text.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateFrom = new Date();
        strBookingDate = df.format(dateFrom);
        tvBookingdate.setText(strBookingDate);

        // Tapping the date opens a picker that starts on today's date, independent of any earlier
        // choice.
        tvBookingdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerFrom = new DatePickerDialog(getActivity(),4, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view_set, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // Today's year, month and day are read before the calendar is moved to the
                        // picked day. Both Date objects are then built the same way from day
                        // fields only, so before() compares calendar days and ignores time of day.
                        Calendar myCalendar = Calendar.getInstance();
                        int y = myCalendar.get(Calendar.YEAR);
                        int m = myCalendar.get(Calendar.MONTH);
                        int d = myCalendar.get(Calendar.DAY_OF_MONTH);

                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        selectedCalendarDate = myCalendar;
                        currentDate = new Date(y,m,d);
                        selectedDate = new Date(year,monthOfYear,dayOfMonth);

                        // Absolute day gap between today and the picked day, e.g. picking three
                        // days ahead gives 259200000 ms / 86400000 = 3.
                        String difference = Long.toString(Math.abs(currentDate.getTime() - selectedDate.getTime()) / (1000 * 60 * 60 * 24));

                        Integer valueOfDifference = Integer.parseInt(difference);
                        Log.d("DateDebug","dayDifference::"+difference);
                            // A past day shows a toast and leaves the date unchanged; otherwise
                            // the API form goes into strBookingDate and the slots for that day are
                            // fetched again.
                            if (selectedDate.before(currentDate)) {
                                Toast.makeText(getActivity(), "You cannot select previous date", Toast.LENGTH_LONG).show();
                            } else {
                                String strdate = dateFormatter.format(myCalendar.getTime());
                    tvBookingdate.setText(Utility.formatDateDisplay(myCalendar.getTime()));
                                strBookingDate = strdate;
                                callGetAvailableTimeSlots();
                            }
                        }
                }, mYear, mMonth, mDay);
                datePickerFrom.show();

            }
        });

        // One listener serves all three controls and tells them apart by view id.
        tvNext.setOnClickListener(onClickListener);
        tvPreviousDate.setOnClickListener(onClickListener);
        tvNextDate.setOnClickListener(onClickListener);

        // The offer is optional; without it offer stays null and isOfferValid goes straight to
        // callNext.
        if (getBundle().containsKey("offer")) {
            offer = getBundle().getParcelable("offer");
        }
    }

    /**
     * Gives every text control the same regular typeface from the base fragment's typeface helper.
     */
    private void applyFonts() {
        tvTitleBookingdate.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingdate.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlebookingtime.setTypeface(getTypeface().getSFUIText_Regular());
        tvPreviousDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingtime.setTypeface(getTypeface().getSFUIText_Regular());
        tvNextDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvNext.setTypeface(getTypeface().getSFUIText_Regular());
    }

    /**
     * Loads the property for the bundle's "beachId" from Realm. A non-empty can_book_from_date is
     * read as a whole number of days before which booking is refused. A missing property or a
     * non-numeric value throws, and onActivityCreated's catch block logs it.
     */
    private void getProperty() {
        property = getRealmHelper().getPropertyDetails(getBundle().getString("beachId"));
        if (property.getCan_book_from_date() != null && !property.getCan_book_from_date().equals("")) {
            canBookFromDate = Integer.valueOf(property.getCan_book_from_date());
            // Appends to nonBookableDateList; repeated entries would not change the result of
            // CanBookFromDate, which only uses contains().
            calculateNonBookableDateList();
        }

    }

    /**
     * Runs after the view exists, so the property lookup and first slot request can update the
     * controls built in initGlobal.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            getProperty();
            currentPosition = 0;
            // -100 means no lead time was set. With, say, canBookFromDate 2, both the request date
            // and the shown date move two days ahead of today.
            if (canBookFromDate != -100) {
                Calendar bookFromCalendar = Calendar.getInstance();
                bookFromCalendar.add(Calendar.DATE, canBookFromDate);
                strBookingDate = new SimpleDateFormat("yyyy-MM-dd").format(bookFromCalendar.getTime());
                tvBookingdate.setText(Utility.getDayFromCurrentDate(canBookFromDate, Utility.DATE_FORMAT_DISPLAY));
                // The shown date is also stored under "date" so it is present in the bundle even
                // if the user never presses Next.
                getBundle().putString("date", tvBookingdate.getText().toString());
            } else {
                tvBookingdate.setText(Utility.getCurrentDate(Utility.DATE_FORMAT_DISPLAY));
                getBundle().putString("date", tvBookingdate.getText().toString());
            }

            // A package_id of "1" hides the time selection row and skips the slot request; any
            // other value, or none, fetches slots.
            if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1")) {
                ll_select_time.setVisibility(View.GONE);
            } else
                callGetAvailableTimeSlots();
        } catch (Exception ex) {
            // Any failure here, including a missing property, is only logged, so the screen stays
            // with whatever was set before the exception.
            Debug.e(TAG, "onActivityCreated:::" + ex.toString());
        }
    }

    /***
     * Show DatePicker and set Date in mTextview
     *
     * @param mContext
     * @param mTextview
     */
    public void showDatePickerDob(final Context mContext, final TextView mTextview) {

        // Opens a date picker bounded by the bookable range and applies the chosen day to
        // mTextview, followed by a slot fetch when the checks pass.
        try {
            // myCalendar is created once and then keeps the last picked day, so the picker reopens
            // on that day.
            if (myCalendar == null) {
                myCalendar = Calendar.getInstance();
            }

            datePicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Formatting and reparsing with the display format drops the time of day, so
                    // isToday and the past or future checks work on the day alone.
                    Date myDate = Utility.getDateFromString(Utility.formatDateDisplay((myCalendar.getTime())), Utility.DATE_FORMAT_DISPLAY);
                    Debug.e(TAG, "The Selected date is::" + myDate.toString());
                    try {
                        // These parses are only logged; none of the results feeds the checks
                        // below.
                        Date myDateSelected = Utility.getDateFromString(Utility.formatDateDisplay((myCalendar.getTime())), Utility.DATE_FORMAT_API);
                        Log.d("DateDebug","myDateSelected::"+myDateSelected);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                       String currentDateandTimenew = df.format(new Date());
                        Log.d("DateDebug","currentDateandTime::"+currentDateandTimenew);
                        Date dateCurrent = new SimpleDateFormat("yyyy-MM-dd")
                                .parse(currentDateandTimenew);
                        Log.d("DateDebug","dateCurrent::"+dateCurrent);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Days in nonBookableDateList are refused first, with the non-bookable alert,
                    // before any other check.
                    if (CanBookFromDate(Utility.formatDateDisplay((myCalendar.getTime()), Utility.DATE_FORMAT_API))) {
                        // Today is accepted without the past and future checks. Other days get the
                        // past-date or future-date alert when the Utility checks report so, and
                        // are applied otherwise.
                        if (DateUtils.isToday(myDate.getTime())) {
                            Log.d("DateDebug","myDate.getTime() today::"+myDate.getTime());
                            mTextview.setText(Utility.formatDateDisplay((myCalendar.getTime())));
                            // The bundle stores tvBookingdate's text, so it matches the chosen day
                            // only when mTextview is tvBookingdate.
                            getBundle().putString("date", tvBookingdate.getText().toString());
                            if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1")) {
                                ll_select_time.setVisibility(View.GONE);
                            } else
                                callGetAvailableTimeSlots();
                        }

                        else {
                            if (Utility.isDateInPast(myDate)) {
                                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_past_date"));
                            } else if (Utility.isFutureDate(myDate)) {
                                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_future_date"));
                            } else {
                                Log.d("DateDebug","myDate.getTime() else::"+myDate.getTime());
                                mTextview.setText(Utility.formatDateDisplay((myCalendar.getTime())));
                                getBundle().putString("date", tvBookingdate.getText().toString());
                                if (property.getPackage_id() != null && property.getPackage_id().equalsIgnoreCase("1")) {
                                    ll_select_time.setVisibility(View.GONE);
                                } else
                                    callGetAvailableTimeSlots();
                            }
                        }
                    } else {
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),  "app_name_summerize"),LanguageFetcher.getStringFromNetwork(getActivity(), "msg_non_bookable"));
                    }
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // Min and max are each set one second early or one hour late so the computed instants
            // themselves stay inside the range. With canBookFromDate 3, min is today plus 3 days,
            // and adding 25 − 3 = 22 more days puts max at today plus 25 days. Without a lead
            // time, min is now and max is now plus 25 days.
            Calendar c = Calendar.getInstance();
            // Allowed range: from the first bookable day up to 25 days from today
            if (canBookFromDate != -100) {
                c.add(Calendar.DATE, canBookFromDate);
                datePicker.getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
                c.add(Calendar.DATE, 25 - canBookFromDate);
                datePicker.getDatePicker().setMaxDate(c.getTimeInMillis() + 3600000);
            } else {
                datePicker.getDatePicker().setMinDate(c.getTimeInMillis() - 1000);
                c.add(Calendar.DAY_OF_MONTH, 25);
                datePicker.getDatePicker().setMaxDate(c.getTimeInMillis() + 3600000);
            }
            datePicker.show();
        } catch (Exception ex) {
            // Failures while building or showing the picker are logged and no dialog appears.
            Debug.e(TAG, "showDatePickerDob Exception : " + ex.toString());
        }
    }

    /**
     * use to call api of Get Available TimeSlots
     */
    private void callGetAvailableTimeSlots() {
        // Offline, only the offline alert is shown and the current slot list stays as it was.
        if (Utility.isConnected(getActivity())) {
            try {
                // The progress dialog shown here is dismissed in onResponse, which runs first on
                // every answer for this request.
                getPeldeVanHostActivity().showProgressDialog();
                Attribute atributes = new Attribute();
                atributes.setProperty_id(getBundle().getString("beachId"));

                atributes.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                // The request uses strBookingDate in yyyy-MM-dd form, not the display text, so
                // every path that changes the day must update strBookingDate before calling this.
                atributes.setDate(strBookingDate);

                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), atributes, this);
                // onResponse routes only the literal request id 6 to the slot parser, so the
                // answer is handled only while WebConstants.API_GETPROPERTYTIMESLOTS equals 6.
                webserviceWrapper.new WebserviceCaller().execute(new Integer[]{WebConstants.API_GETPROPERTYTIMESLOTS});
            } catch (Exception e) {
                Debug.i(TAG + "Error:::", e.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }


    /**
     * use to handle clicks on next and on the previous/next time slot arrows
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        /***
         * use to Implementation OnClick
         * @param v view clicked
         */
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; ids other than the three registered ones do
            // nothing.
            switch (v.getId()) {

                case R.id.tv_next:
                    // The shown date is converted to API form so it can be matched against
                    // nonBookableDateList, whose entries use that format.
                    boolean anyBookableSlotFound = CanBookFromDate(Utility.convertOneDateFormatToAnother(tvBookingdate.getText().toString(), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API));
                    if (anyBookableSlotFound) {
                        // Passing the day check leads to the offer checks, which end in callNext
                        // when nothing blocks.
                        isOfferValid();
                    } else {
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),  "app_name_summerize"),LanguageFetcher.getStringFromNetwork(getActivity(), "msg_non_bookable"));
                    }
                    break;
                case R.id.tv_next_date:
                    // Moves forward one slot. The next arrow is hidden once the last index is
                    // reached, e.g. with 3 slots, going from 1 to 2 hides next and shows previous.
                    if (listOfDates.size() > 0) {
                        if (currentPosition < listOfDates.size() - 1) {
                            currentPosition++;
                            tvNextDate.setVisibility(View.VISIBLE);
                            tvPreviousDate.setVisibility(View.VISIBLE);
                            if (currentPosition == (listOfDates.size() - 1)) {
                                tvNextDate.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvNextDate.setVisibility(View.INVISIBLE);
                        }
                        setTimeSlotText(listOfDates.get(currentPosition));
                    }
                    break;
                case R.id.tv_previous_date:
                    // Moves back one slot, the mirror of the next arrow; reaching index 0 hides
                    // the previous arrow and shows next.
                    if (listOfDates.size() > 0) {
                        if (currentPosition >= 1) {
                            currentPosition--;
                            tvPreviousDate.setVisibility(View.VISIBLE);
                            tvNextDate.setVisibility(View.VISIBLE);
                            if (currentPosition == 0) {
                                tvPreviousDate.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tvPreviousDate.setVisibility(View.INVISIBLE);
                        }
                        setTimeSlotText(listOfDates.get(currentPosition));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * use to set time slot text
     *
     * @param timeSlot time slot
     */
    private void setTimeSlotText(String timeSlot) {
        // The argument only decides whether to update: empty strings or strings without "-" leave
        // the text unchanged. The shown text always comes from listOfDates at currentPosition,
        // e.g. "09:00:00-10:00:00" shows as "09:00-10:00".
        if (!timeSlot.equals("") && timeSlot.contains("-")) {
            tvBookingtime.setText(formatTimeSlot(listOfDates.get(currentPosition), TYPE_HH_MM));
        }
    }

    /**
     * use to Check inputs are valid or not
     *
     * @return true or false
     */
    private Boolean isInputsValid() {
        // Checks in order: a date must be shown, a time must be shown, and the time must not be
        // the "no time slots" placeholder. The placeholder case returns false without an alert.
        if (tvBookingdate.getText().toString().equals("")) {
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_date"));
            return false;
        } else if (tvBookingtime.getText().toString().equals("")) {
            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_select_time"));
            return false;
        } else if (tvBookingtime.getText().toString().equalsIgnoreCase(LanguageFetcher.getStringFromNetwork(getActivity(), "str_notimeslots"))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * use to init to Next
     */
    private void callNext() {
        // Nothing is stored or opened unless isInputsValid passes.
        if (isInputsValid()) {
            // Turns the shown "09:00-10:00" back into "09:00:00-10:00:00". The two map lookups
            // below find entries only when the server's slot strings have exactly that shape;
            // otherwise null is stored under those keys.
            String timeSlot = formatTimeSlot(tvBookingtime.getText().toString(), TYPE_HH_MM_SS);
            getBundle().putString("date", tvBookingdate.getText().toString());
            getBundle().putString("timeSlot", timeSlot);
            getBundle().putString("timeAvailability", hashmapDates.get(timeSlot));
            getBundle().putParcelableArrayList("timeDetails",hashmapTimeDetails.get(timeSlot));


            // The property booking fragment reads the values put into the shared bundle just
            // above.
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PROPERTYBOOKING);
        }
    }

    /**
     * Selectors for formatTimeSlot: TYPE_HH_MM trims each end of a slot to HH:mm, and
     * TYPE_HH_MM_SS appends ":00" to each.
     */
    int TYPE_HH_MM = 1;
    int TYPE_HH_MM_SS = 2;

    /**
     * change slot bearing to Format
     *
     * @param timeSlot time slot
     * @return formated value
     */
    private String formatTimeSlot(String timeSlot, int type) {
        // Splits on "-" and rebuilds the two ends. For example "09:00-10:00" with TYPE_HH_MM_SS
        // gives "09:00:00-10:00:00", and "09:00:00-10:00:00" with TYPE_HH_MM gives "09:00-10:00".
        // Fewer than two parts, or a part shorter than five characters, throws inside the try, so
        // "" is returned. Any other type also returns "".
        String timeToPassInRequest = "";
        try {
            StringTokenizer tempList = new StringTokenizer(timeSlot, "-");
            if (type == TYPE_HH_MM_SS)
                timeToPassInRequest = tempList.nextToken().concat(":00") + "-" + tempList.nextToken().concat(":00");
            else if (type == TYPE_HH_MM) {
                timeToPassInRequest = tempList.nextToken().substring(0, 5) + "-" + tempList.nextToken().substring(0, 5);
            }
        } catch (Exception e) {
            Debug.e(TAG, "formatTimeSlot Exception" + e.toString());
        }
        return timeToPassInRequest;
    }

    /**
     * Decides whether to continue to callNext when an offer is attached, comparing the booking day
     * with the offer's start and end.
     */
    private void isOfferValid() {
        // The flag starts false on each press; only the Continue button of alertOfferNotValid sets
        // it to true.
        getBundle().putBoolean("invalid_offer", false);
        try {
            if (offer != null) {
                // When isOfferStarted returns false it has already shown its alert, and that
                // alert's Continue button calls callNext itself.
                if (isOfferStarted()) {
                    Date bookingDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(tvBookingdate.getText().toString().trim(), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
                    Date offerExpireDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(offer.getOfferEnds(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
                    // The today and other-day branches run the same comparison. A booking day
                    // after the offer's end day raises the not-valid alert, the end day itself
                    // defers to checkForOfferEndTime, and an earlier day goes straight to
                    // callNext.
                    if (DateUtils.isToday(Utility.DATE_FORMAT_DISPLAY.parse(tvBookingdate.getText().toString().trim()).getTime())) {
                        if (bookingDate.after(offerExpireDate)) {
                            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_available"));
                        } else if (bookingDate.compareTo(offerExpireDate) == 0) {
                            checkForOfferEndTime();
                        } else {
                            callNext();
                        }
                    } else {
                        if (bookingDate.after(offerExpireDate)) {
                            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_available"));
                        } else if (bookingDate.compareTo(offerExpireDate) == 0) {
                            checkForOfferEndTime();
                        } else {
                            callNext();
                        }
                    }
                }
            } else {
                callNext();
            }
        } catch (ParseException e) {
            // A display date that DATE_FORMAT_DISPLAY cannot parse is only logged and nothing
            // opens.
            Debug.e(TAG, "isOfferValid Exception");
        }
    }

    private void checkForOfferEndTime() {
        // Compares the current moment with the offer's end, both cut to FILTER_DATE_FORMAT, so
        // only the fields that format keeps count. Used only when the booking falls on the offer's
        // last day.
        Date currentTime = Utility.getDateFromString(Utility.getCurrentDate(Utility.FILTER_DATE_FORMAT), Utility.FILTER_DATE_FORMAT);
        Date offerexpiretime = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(offer.getOfferEnds(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.FILTER_DATE_FORMAT), Utility.FILTER_DATE_FORMAT);
        if (currentTime.compareTo(offerexpiretime) > 0) {
            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_offer_available"));
        } else {
            callNext();
        }
    }

    /**
     * Returns false, after showing its own alert, when the booking day is before the offer's start
     * day. It also returns false when the booking is for today and the current moment is still
     * before the offer's start in DATE_FORMAT_BOOKING_EXPIRE; any other case returns true.
     */
    private Boolean isOfferStarted() {
        Date offerStartDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(offer.getOfferStarts(), Utility.DATE_FORMAT_BOOKING_EXPIRE, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
        Date bookingDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(tvBookingdate.getText().toString().trim(), Utility.DATE_FORMAT_DISPLAY, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);

        if (bookingDate.before(offerStartDate)) {
            alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_offer_not_start"));
            return false;
        } else {
            if (DateUtils.isToday(bookingDate.getTime())) {
                Date offerStartTime = Utility.getDateFromString(offer.getOfferStarts(), Utility.DATE_FORMAT_BOOKING_EXPIRE);
                Date currentTime = Utility.getDateFromString(Utility.getCurrentDate(Utility.DATE_FORMAT_BOOKING_EXPIRE), Utility.DATE_FORMAT_BOOKING_EXPIRE);
                if (currentTime.before(offerStartTime)) {
                    alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_offer_not_start"));
                    return false;
                } else {
                    return true;
                }
            } else
                return true;
        }
    }

    /**
     * use to Alert when OfferNotValid
     *
     * @param mcontext mcontext
     * @param title    title
     * @param message  message
     */
    public AlertDialog alertOfferNotValid(Context mcontext, String title, String message) {
        // A null title or message is simply left out of the dialog rather than passed to the
        // builder.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }
        if (message != null) {
            alertDialogBuilder.setMessage(message);
        }
        // Continue still books: it sets "invalid_offer" to true so the next screen can tell the
        // offer was not applicable, then runs callNext. Cancel only closes the dialog.
        alertDialogBuilder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_continue"), (arg0, arg1) -> {
            getBundle().putBoolean("invalid_offer", true);
            callNext();
            arg0.dismiss();
        }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"), (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onResponse(int requestId, Object response, Exception ex) {
        try {
            // The progress dialog is closed before dispatch, so it also closes for request ids
            // that are not handled here.
            getPeldeVanHostActivity().dismissProgressDialog();
            switch (requestId) {
                case 6:
                    onResponseGetPropertyTimeSlots(response, ex);
                    break;
            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponse Exception : " + e.toString());
        }
    }

    private void onResponseGetPropertyTimeSlots(Object response, Exception ex) {
        try {
            if (response != null) {
                MessageObjectResponseHandler responseHandler = (MessageObjectResponseHandler) response;
                // Empty user and developer error strings mean success; any other value goes to the
                // host activity's error handler and the current lists are kept.
                if (responseHandler.getUsr_error().equals("") && responseHandler.getDev_error().equals("")) {
                    // All three collections and the position are reset together so indexes in
                    // listOfDates stay in step with the maps.
                    listOfDates.clear();
                    hashmapDates.clear();
                    hashmapTimeDetails.clear();
                    currentPosition = 0;

                    if (responseHandler.getBookingMapMessage().getTimeSlot().size() > 0) {
                        for (int index = 0; index < responseHandler.getBookingMapMessage().getTimeSlot().size(); index++) {
                            TimeSlot slotItem = responseHandler.getBookingMapMessage().getTimeSlot().get(index);
                            // Slots already ended today are dropped before grouping, so they
                            // appear in none of the three collections.
                            boolean isValid = isTimeSlotIsValid(slotItem.getTime());
                            if (isValid) {
                                String strTime = "";
                                TimeDetails timeitem = new TimeDetails();
                                timeitem.setTimeAvailabilityId(slotItem.getTimeAvailability());
                                timeitem.setTimeSlotId(slotItem.getSlotId());

                                // Slots that share a time string are merged into one entry, e.g.
                                // two "09:00:00-10:00:00" slots with availabilities 11 and 12 give
                                // one list entry, "11,12" in hashmapDates and two TimeDetails.
                                if (!listOfDates.contains(slotItem.getTime())) {
                                    listOfDates.add(slotItem.getTime());
                                    strTime = slotItem.getTimeAvailability();
                                    hashmapDates.put(slotItem.getTime(), slotItem.getTimeAvailability());
                                    ArrayList<TimeDetails> timeDetails = new ArrayList<>();
                                    timeDetails.add(timeitem);
                                    hashmapTimeDetails.put(slotItem.getTime(), timeDetails);
                                } else {
                                    strTime = hashmapDates.get(slotItem.getTime()) + "," + slotItem.getTimeAvailability();
                                    hashmapDates.put(slotItem.getTime(), strTime);
                                    ArrayList<TimeDetails> timeDetails = hashmapTimeDetails.get((slotItem.getTime()));
                                    timeDetails.add(timeitem);
                                    hashmapTimeDetails.put(slotItem.getTime(), timeDetails);
                                }

                                // Called after each accepted slot, but since currentPosition stays
                                // 0 the first entry is what ends up shown.
                                setTimeSlotText(listOfDates.get(currentPosition));
                            }
                        }
                    } else {
                        tvBookingtime.setText("");
                    }

                    //displaying data in a log
                    for (Map.Entry obj : hashmapDates.entrySet()) {
                        Debug.e(TAG, "The TimeSlot is::" + obj.getKey() + "::The list of time slot id is::" + obj.getValue());
                    }


                    // A fresh list starts at index 0, so previous is hidden; next is shown only
                    // when there is more than one slot.
                    tvPreviousDate.setVisibility(View.INVISIBLE);
                    if (listOfDates.size() == 1) {
                        tvNextDate.setVisibility(View.INVISIBLE);
                    } else {
                        tvNextDate.setVisibility(View.VISIBLE);
                    }

                    // When every slot was filtered out or none came back, the placeholder text is
                    // shown, which isInputsValid later rejects without an alert.
                    if (listOfDates.size() == 0) {
                        tvBookingtime.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_notimeslots"));
                        tvNextDate.setVisibility(View.INVISIBLE);
                        tvPreviousDate.setVisibility(View.INVISIBLE);
                    }

                } else {
                    getPeldeVanHostActivity().handleErrorResponse(responseHandler.getUsr_error(), responseHandler.getDev_error());
                }
            } else {
                Debug.e(TAG, "onResponseGetPropertyTimeSlots api Exception : " + ex.toString());
                // A null response means the call failed; the user gets the generic API error toast
                // and the lists keep their old contents.
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Debug.e(TAG, "onResponseGetPropertyTimeSlots Exception : " + e.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decides whether a slot should be offered; only slots on today's date can be dropped.
     */
    private Boolean isTimeSlotIsValid(String time) {
        Date bookingDate = Utility.getDateFromString(tvBookingdate.getText().toString(), Utility.DATE_FORMAT_DISPLAY);
        if (DateUtils.isToday(bookingDate.getTime())) {
            try {
                Debug.e(TAG, "The date is  todays date::" + bookingDate);
                Debug.e(TAG, "The timeslot is:::" + time);

                // The second token of "start-end" is the slot's end time; the first is read only
                // to skip past it.
                StringTokenizer tempList = new StringTokenizer(time, "-");
                String timeEnd = tempList.nextToken();
                timeEnd = tempList.nextToken();

                // Both values are parsed with HH:mm only, so they share the same date and
                // compareTo compares time of day. For example, at 10:30 a slot ending 10:00 is
                // dropped and one ending 11:00 is kept; an end equal to now is kept. A trailing
                // ":00" after HH:mm is ignored by parse.
                SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
                Date currentTime = getDateFromString(outputFormat.format(new Date()));
                Date slotTime = outputFormat.parse(timeEnd);

                Debug.e(TAG, "The current time is::" + currentTime.toString());
                Debug.e(TAG, "the timeslot end time is::" + slotTime);
                if (slotTime.compareTo(currentTime) < 0) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                Debug.e(TAG, "isTimeSlotValidException" + e.toString());
                // Any parse or token error keeps the slot rather than hiding it.
                return true;
            }
        } else {
            Debug.e(TAG, "The date is not todays date::" + bookingDate);
            return true;
        }
    }

    /**
     * Parses an HH:mm string with Locale.US and returns null when parsing fails. A null here makes
     * the compareTo in isTimeSlotIsValid throw, and that slot is then kept.
     */
    private Date getDateFromString(String strDate) {
        SimpleDateFormat formatterEntry = new SimpleDateFormat("HH:mm", Locale.US);
        Date returnDate = null;
        try {
            returnDate = formatterEntry.parse(strDate);
        } catch (ParseException e) {
            Debug.e(TAG, "DateParse Exception" + e.toString());
        }
        return returnDate;
    }

    /**
     * Number of days from today before booking opens; -100 means the property gave no value. It is
     * declared here but read by getProperty, onActivityCreated and the date picker above.
     */
    private int canBookFromDate = -100;
    /**
     * API-format date strings that CanBookFromDate refuses.
     */
    private ArrayList<String> nonBookableDateList = new ArrayList<String>();

    /**
     * For a lead time of N greater than zero, adds today and the next N − 1 days, e.g. 3 adds
     * today, today + 1 and today + 2. Zero or negative values add nothing.
     */
    private void calculateNonBookableDateList() {
        if (canBookFromDate > 0) {
            for (int count = 0; count <= canBookFromDate - 1; count++) {
                if (count == 0) {
                    nonBookableDateList.add(Utility.getCurrentDate(Utility.DATE_FORMAT_API));
                } else {
                    nonBookableDateList.add(Utility.getDayFromCurrentDate(count, Utility.DATE_FORMAT_API));
                }
            }
        }
    }

    /**
     * Returns true unless the given API-format date string is in nonBookableDateList; the match is
     * plain string equality, so callers must pass exactly that format.
     */
    private Boolean CanBookFromDate(String date) {
        if (nonBookableDateList.size() > 0) {
            if (nonBookableDateList.contains(date))
                return false;
            else
                return true;
        } else
            return true;
    }
}
