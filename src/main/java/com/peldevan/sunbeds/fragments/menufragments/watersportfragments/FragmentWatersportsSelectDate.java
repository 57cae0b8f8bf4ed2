/*
 * Lets the user pick a water sports booking date and, when the bundle flag isBookActivity is set,
 * a head count. The date is then checked against lead-time days, the activity's date range and
 * weekdays, any offer, services and rentals. Pressing Next runs a chain of checks in which each
 * dialog's positive button resumes the chain at the following step. For activities, time slots are
 * built from start and end times, round and idle minutes and per-date exclusions, and bookings
 * from an order-count web call remove full or overlapping slots. Results pass to later fragments
 * through getBundle(), which this fragment both reads and writes.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.realm.model.ROWaterSportsPropertyMessage;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.helper.Attribute;
import com.peldevan.sunbeds.webservice.helper.WebserviceWrapper;
import com.peldevan.sunbeds.webservice.model.MessageArray;
import com.peldevan.sunbeds.webservice.model.MessageArrayResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

/**
 * Receives web call results through onResponse; the order-count request is the only call started
 * here, so it is the only response handled.
 */
public class FragmentWatersportsSelectDate extends BaseFragment implements WebserviceWrapper.WebserviceResponse {
    /**
     * Tag passed to Debug for this class's error logs.
     */
    public final String TAG = FragmentWatersportsSelectDate.class.getSimpleName();

    private TextView tvTitleBooking;
    private TextView tvTitleDate;
    private TextView tvBookingDate;
    private TextView tvTitlePeople;
    private TextView tvTotalPerson;
    private TextView tvNext;

    private ImageView imgDecreasePerson;
    private ImageView imgIncreasePerson;

    /**
     * Row holding the head-count controls; setUpData hides it when the booking is for rentals
     * rather than an activity.
     */
    private LinearLayout llSelectPeople;
    //calender
    private DatePickerDialog datePicker;
    /**
     * Created the first time the picker opens and kept afterwards, so the picker reopens on the
     * last date chosen, even one that the checks then rejected.
     */
    private Calendar myCalendar;

    /**
     * Selected date in API format, set by callNext and handed on as "dateNew" when slots are
     * found.
     */
    String strDatePass = "";
    /**
     * Property loaded by getProperty; only its lead-time field is read in this class.
     */
    private ROWaterSportsPropertyMessage property;

    /**
     * Takes no arguments; every input the screen needs, such as ids and lists, is read from
     * getBundle().
     */
    public static FragmentWatersportsSelectDate newInstance() {
        return new FragmentWatersportsSelectDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_watersports_activity,
                container, false);
        Log.d("marlo", "FragmentWatersportsSelectDate::");
        // initViews binds views, fills labels and runs setUpData, so the default date and the
        // first slot list exist before the view is returned.
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        tvTitleBooking = (TextView) view.findViewById(R.id.tv_title_booking);
        tvTitleDate = (TextView) view.findViewById(R.id.tv_title_date);
        tvBookingDate = (TextView) view.findViewById(R.id.tv_booking_date);
        tvTitlePeople = (TextView) view.findViewById(R.id.tv_title_people);
        tvTotalPerson = (TextView) view.findViewById(R.id.tv_total_person);
        tvNext = (TextView) view.findViewById(R.id.tv_next);

        imgDecreasePerson = (ImageView) view.findViewById(R.id.img_decrease_person);
        imgIncreasePerson = (ImageView) view.findViewById(R.id.img_increase_person);
        llSelectPeople = (LinearLayout)view.findViewById(R.id.llSelectPeople);


        // Labels come from LanguageFetcher by key instead of string resources; the same lookup
        // supplies every dialog text below.
        tvTitleBooking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking"));
        tvTitleDate.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_date"));
        tvTitlePeople.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_people"));
        tvNext.setText(LanguageFetcher.getStringFromNetwork(getActivity(),"str_next"));

        // One shared listener serves the date field, Next and both counter buttons, and switches
        // on the view id.
        tvBookingDate.setOnClickListener(onClickListener);
        tvNext.setOnClickListener(onClickListener);
        imgDecreasePerson.setOnClickListener(onClickListener);
        imgIncreasePerson.setOnClickListener(onClickListener);

        applyFonts();
        // setUpData writes into the bound views, so it must run after the lookups above.
        setUpData();
    }

    private void applyFonts() {
        tvTitleBooking.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePeople.setTypeface(getTypeface().getSFUIText_Regular());
        tvTotalPerson.setTypeface(getTypeface().getSFUIText_Regular());
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_next:
                    Log.d("marlo", "in next click");
                    Log.d("marlo", "tvBookingDate.getText().toString()::" + tvBookingDate.getText().toString());
                    // The shown date is in the full-month display format while nonBookableDateList
                    // holds API-format strings, so it is converted before the string lookup; a
                    // date inside the lead-time window fails here and shows msg_non_bookable.
                    if(CanBookFromDate(Utility.convertOneDateFormatToAnother(tvBookingDate.getText().toString(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API))){
                        // Activity bookings first need the activity to run on that date and then
                        // pass the offer check; rental bookings go straight to callValidation.
                        if (getBundle().getBoolean("isBookActivity")) {
                            Log.d("marlo", "iAppConstants.BUNDLE_ISBOOKACTIVITY");
                            if (isActivityIsAvailable()) {

                                // isOfferValid either calls callValidation itself or shows a
                                // dialog whose continue button does, so nothing follows it here.
                                isOfferValid();
                            } else {
                                Log.d("marlo", "isOfferValid else");
                                Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_activity_not_available"));
                            }
                        } else {
                            Log.d("marlo", "icallValidation not activity");
                            callValidation();
                        }
                    }else {
                        Log.d("marlo", "in final esle");
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_non_bookable"));
                    }

                    break;
                case R.id.img_decrease_person:
                    // The count never drops below 1; the text is parsed each time because the view
                    // is the only store of the count.
                    if (Integer.parseInt(tvTotalPerson.getText().toString()) > 1) {
                        tvTotalPerson.setText(String.valueOf(Integer.parseInt(tvTotalPerson.getText().toString())-1));
                    }
                    break;
                case R.id.img_increase_person:
                    // The upper bound is the activity's maximum head count from the bundle, so
                    // increments stop at that value.
                    if (Integer.parseInt(tvTotalPerson.getText().toString()) < getBundle().getInt("waterSportSelectedActivityMaxPeople")) {
                        tvTotalPerson.setText(String.valueOf(Integer.parseInt(tvTotalPerson.getText().toString())+1));
                    }
                    break;
                case R.id.tv_booking_date:
                    // Opens the picker bound to the booking date view; the picker's listener
                    // updates the view only after its own checks pass.
                    showDatePickerDob(getActivity(),tvBookingDate);
                    break;
            }

        }
    };

    private void getProperty() {
        // Loads the property record by watersportsId. This runs inside setUpData's try block, so a
        // null record or a non-numeric lead time throws there and the rest of setUpData is
        // skipped.
        property = getRealmHelper().getWaterSport(getBundle().getString("watersportsId"));
        if(property.getCan_book_from_date() != null && !property.getCan_book_from_date().equals("")) {
            // The lead time counts days from today that cannot be booked; for example 2 blocks
            // today and tomorrow through calculateNonBookableDateList.
            canBookFromDate = Integer.valueOf(property.getCan_book_from_date());
            calculateNonBookableDateList();
        }
    }

    private void setUpData() {
        try {
            getProperty();
            // -100 marks that the property gave no lead time. With a lead time of 2 the default
            // shown date is two days from today; without one it is today.
            if(canBookFromDate != -100) {
                Log.d("marlo","canBookFromDate != -100");
                tvBookingDate.setText(Utility.getDayFromCurrentDate(canBookFromDate, Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
                // The bundle "date" entry is the display-format date that calculateTimeSlots and
                // callNext read, so it must be written before callCalculateTimeSlots below.
                getBundle().putString("date", tvBookingDate.getText().toString());
                Log.d("marlo", "tvBookingDate.getText().toString() set date::" + tvBookingDate.getText().toString());
            }else {
                Log.d("marlo","else");
                tvBookingDate.setText(Utility.getCurrentDate(Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
                getBundle().putString("date", tvBookingDate.getText().toString());
            }
            if (getBundle().getBoolean("isBookActivity")) {
                // The activity must be loaded before slots are computed, since calculateTimeSlots
                // and its helpers read round time, idle time, hours and exclusions from it.
                getActivityDetails();
                callCalculateTimeSlots();
                // The head count restarts at 1, matching the floor kept by the decrement button.
                tvTotalPerson.setText("1");
            } else {
                llSelectPeople.setVisibility(View.GONE);
            }
            // Services, rentals and the offer are optional; when a key is absent the field keeps
            // its empty list or null, and the later checks then have nothing to filter.
            if (getBundle().containsKey("services")) {
                arrListServices = getBundle().getParcelableArrayList("services");
            }
            if (getBundle().containsKey("watersportGearsList")) {
                arrListRentals = getBundle().getParcelableArrayList("watersportGearsList");
            }

            if (getBundle().containsKey("offer")) {
                offer = getBundle().getParcelable("offer");
            }
        } catch (Exception e) {
            // Any failure during setup is only logged; the steps after the failing one do not run.
            Debug.e(TAG, "SetUpDataException:::" + e.toString());
        }
    }

    /**
     * Below method is for checking activity is available or not on selected date.
     */
    private Boolean isActivityIsAvailable() {
        // Available means the date lies in the activity's start to end dates, both inclusive, and,
        // when the date is today, the current time falls inside the activity's hours. Example: an
        // activity from 09:00 to 17:00 checked today at 17:30 is unavailable.
        Boolean isActivityAvailable = true;
        // The display date is converted to API format and parsed with the same format as the
        // activity dates, so both sides of each comparison are parsed the same way.
        Date userDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(tvBookingDate.getText().toString().trim(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
        Date actiivityStartDate = Utility.getDateFromString(roWaterSportActivity.getStart_date(), Utility.DATE_FORMAT_API);
        Date activityEndDate = Utility.getDateFromString(roWaterSportActivity.getEnd_date(), Utility.DATE_FORMAT_API);
        if (userDate.before(actiivityStartDate) || userDate.after(activityEndDate)) {
            isActivityAvailable = false;
        } else if (DateUtils.isToday(userDate.getTime())) {
            if (!isTodayTimeIsValid(roWaterSportActivity.getStart_time(), roWaterSportActivity.getEnd_time())) {
                isActivityAvailable = false;
            }
        }
        return isActivityAvailable;
    }

    /*
     * Below method is used for checking offer is valid or not
     */
    private void isOfferValid() {
        // No offer means nothing to check. Branch order matters: dates before the offer start or
        // after its end alert; dates strictly between pass; only on the end date or the start date
        // is the clock time compared. If the offer starts and ends on the same day, the end-date
        // branch is taken.
        if (offer != null) {
            Date userDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(tvBookingDate.getText().toString().trim(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);
            Date offerStartDate = Utility.getDateFromString(offer.getStartDate(), Utility.DATE_FORMAT_API);
            Date offerEndDate = Utility.getDateFromString(offer.getEndDate(), Utility.DATE_FORMAT_API);
            if (userDate.before(offerStartDate)) {
                alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_offer_not_start"));
            } else if (userDate.after(offerEndDate)) {
                alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_no_offer_available"));
            } else if (userDate.after(offerStartDate) && userDate.before(offerEndDate)) {
                callValidation();
            } else if (userDate.equals(offerEndDate)) {
                // On the end date the current clock time is compared with the offer end time; for
                // an offer ending at 18:00, a check at 19:00 alerts and one at 17:00 passes.
                Date offerValidityTime = Utility.getDateFromString(offer.getEndTime(), Utility.FILTER_DATE_FORMAT);
                Date currentTime = Utility.getDateFromString(Utility.getCurrentTime(Utility.FILTER_DATE_FORMAT), Utility.FILTER_DATE_FORMAT);
                if (currentTime.compareTo(offerValidityTime) > 0) {
                    alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_no_offer_available"));
                } else {
                    callValidation();
                }
            } else if (userDate.equals(offerStartDate)) {
                Date offerValidityTime = Utility.getDateFromString(offer.getStartTime(), Utility.FILTER_DATE_FORMAT);
                Date currentTime = Utility.getDateFromString(Utility.getCurrentTime(Utility.FILTER_DATE_FORMAT), Utility.FILTER_DATE_FORMAT);
                // On the start date the offer start time only blocks when that start date is today
                // and the current time is still before it.
                if (DateUtils.isToday(offerStartDate.getTime()) && currentTime.compareTo(offerValidityTime) < 0) {
                    alertOfferNotValid(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"invalid_offer"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_no_offer_available"));
                } else {
                    callValidation();
                }
            }

        } else {
            callValidation();
        }
    }

    /**
     * Continue drops the offer from the bundle and resumes with callValidation; Cancel leaves the
     * user on this screen. Only the bundle entry is removed; the offer field keeps its value.
     */
    public AlertDialog alertOfferNotValid(Context context, String strTitle, String strMessage) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        if (null != strTitle) {
            builder.setTitle(strTitle);
        }

        if (null != strMessage) {
            builder.setMessage(strMessage);
        }
        android.app.AlertDialog alertDialog = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_continue"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getBundle().remove("offer");
                        callValidation();
                        dialog.dismiss();
                    }

                }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        ).create();
        alertDialog.show();

        return alertDialog;
    }

    private void callValidation() {
        Log.d("marlo", "callValidation");
        // Both filter lists are rebuilt on each validation pass; filterRentalList is filled later
        // by isRentalAvailable, which is only reached through this method.
        filterServicesList.clear();
        filterRentalList.clear();
        String selectedDateString = Utility.convertOneDateFormatToAnother(tvBookingDate.getText().toString().trim(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API);
        Date selectedDate = Utility.getDateFromString(selectedDateString, Utility.DATE_FORMAT_API);
        Log.d("marlo", "userSelectedDate::" + selectedDateString);
        Log.d("marlo", "userDate::" + selectedDate);
        // With no services the check is skipped and the flow moves on to callNext.
        if (arrListServices.size() > 0) {
            Log.d("marlo", "in if::");
            checkForValidServices(arrListServices, selectedDate);
        } else {
            Log.d("marlo", "in else::");
            callNext();
        }
    }

    /**
     * Below are for checking services are available or not.
     *
     * @param arrListServices - Get all the services whatever still not filter
     */
    private void checkForValidServices(ArrayList<MessageArray> arrListServices, Date userDate) {
        // A service is kept when the date lies in its start to end dates, both inclusive, and, for
        // today, the current time is within its hours. Every other service is appended to the
        // message as its 1-based position and name. Example: with three services where the second
        // ended yesterday, the message lists "2) name" and two services are kept.
        String message = LanguageFetcher.getStringFromNetwork(getActivity(),"msg_service_exclude") + "\n\n";
        for (int i = 0; i < arrListServices.size(); i++) {
            Date serviceStartDate = Utility.getDateFromString(arrListServices.get(i).getStartDate(), Utility.DATE_FORMAT_API);
            Date serviceEndDate = Utility.getDateFromString(arrListServices.get(i).getEndDate(), Utility.DATE_FORMAT_API);

            if (!userDate.before(serviceStartDate) && !userDate.after(serviceEndDate)) {
                if (DateUtils.isToday(userDate.getTime())) {
                    if (isTodayTimeIsValid(arrListServices.get(i).getStartTime(), arrListServices.get(i).getEndTime())) {
                        filterServicesList.add(arrListServices.get(i));
                    } else {
                        message = message + (i + 1) + ") " + arrListServices.get(i).getName() + "\n";
                    }
                } else {
                    filterServicesList.add(arrListServices.get(i));
                }
            } else if (userDate.before(serviceStartDate) || userDate.after(serviceEndDate)) {
                message = message + (i + 1) + ") " + arrListServices.get(i).getName() + "\n";
            }

        }
        // The filtered list replaces "services" in the bundle for later screens, while
        // arrListServices keeps the full list, so a new validation pass starts from all services.
        getBundle().putParcelableArrayList("services", filterServicesList);
        // Any exclusion asks the user before continuing; with none, the flow goes straight to
        // callNext.
        if (filterServicesList.size() < arrListServices.size()) {
            message = message + "\n" + LanguageFetcher.getStringFromNetwork(getActivity(),"proceed_order");
            alertExcludeServices(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"), message);
        } else {
            callNext();
        }
    }

    /**
     * Below method is used for checking activity and rental is valid or not for todays only for time.
     */
    private Boolean isTodayTimeIsValid(String strStartTime, String strEndTime) {
        // Valid only when start <= now < end. Example for 09:00 to 17:00: 08:30 and 17:00 are
        // invalid, 12:00 is valid. A parse failure is logged and leaves the result true.
        Boolean isTimeSlotValid = true;
        try {
            Date date = new Date();
            // The current time is formatted to HH:mm and parsed back so it carries the same date
            // as the parsed start and end times, making the comparison by time of day only.
            Date currentTime = getDateFromString(TIMESLOTFORMAT.format(date));
            Date startTime = TIMESLOTFORMAT.parse(strStartTime);
            Date endTime = TIMESLOTFORMAT.parse(strEndTime);
            if (currentTime.compareTo(startTime) >= 0 && currentTime.compareTo(endTime) >= 0) {
                isTimeSlotValid = false;
            } else if (currentTime.compareTo(startTime) < 0) {
                isTimeSlotValid = false;
            }
        } catch (Exception e) {
            Debug.e(TAG, "isTimeSlotValidException" + e.toString());
        }
        return isTimeSlotValid;
    }

    /**
     * When booking for today, checks that the property is open right now.
     */
    private Boolean isInputsValid() {
        Log.d("marlo","isInputsValid::");
        boolean isInputsValid = true;
        // This display-format date is parsed directly, without the API-format conversion used
        // elsewhere.
        Date userSelectedDate = Utility.getDateFromString(tvBookingDate.getText().toString(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR);
        // Only same-day bookings are limited by opening hours; other dates pass. Both bounds are
        // exclusive at minute precision: with opens 08:00 and closes 20:00, a current time of
        // exactly 08:00 or 20:00 counts as closed.
        if (DateUtils.isToday(userSelectedDate.getTime())) {
            Log.d("marlo","isInputsValid if::");
            Date startTime = null, endTime = null, currentTime = null;
            // The property record is reloaded by watersportsId each time rather than taken from
            // the property field.
            roWaterSportsPropertyMessage = getRealmHelper().getWaterSport(getBundle().getString("watersportsId"));
            try {
                startTime = TIMESLOTFORMAT.parse(roWaterSportsPropertyMessage.getOpens_at());
                endTime = TIMESLOTFORMAT.parse(roWaterSportsPropertyMessage.getCloses_at());
                currentTime = TIMESLOTFORMAT.parse(TIMESLOTFORMAT.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (currentTime.after(startTime) && currentTime.before(endTime)) {

            } else {
                Log.d("marlo","aletr if::");
                isInputsValid = false;
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(),"msg_actiivty_close"));
            }
        }

        return isInputsValid;
    }

    /**
     * Checks whether the selected date lies within the activity's date range.
     */
    private Boolean isActivityDateValid(Date userSelectedDate) {
        // Today always passes, as do the activity's start and end dates and any date strictly
        // between them; every other date fails. Weekday exclusions are applied in
        // showDatePickerDob, not here.
        Date actiivityStartDate = Utility.getDateFromString(roWaterSportActivity.getStart_date(), Utility.DATE_FORMAT_API);
        Date activityEndDate = Utility.getDateFromString(roWaterSportActivity.getEnd_date(), Utility.DATE_FORMAT_API);
        Log.d("marlo","actiivityStartDate::"+actiivityStartDate);
        Log.d("marlo","activityEndDate::"+activityEndDate);
        Log.d("marlo","userSelectedDate::"+userSelectedDate);

        boolean isActivityDateValid = true;
        if (DateUtils.isToday(userSelectedDate.getTime())) {
            Log.d("marlo","in first if::");

            return isActivityDateValid;
        } else if (userSelectedDate.equals(actiivityStartDate) || userSelectedDate.equals(activityEndDate)) {
            Log.d("marlo","in second if::");

            return isActivityDateValid;
        } else {
            Log.d("marlo","exclude::"+roWaterSportActivity.getExcluded_week_day().contains(String.valueOf(getDay(userSelectedDate))));
            if (userSelectedDate.after(actiivityStartDate) && userSelectedDate.before(activityEndDate)) {
                Log.d("marlo","in third if::");
                isActivityDateValid = true;
                return isActivityDateValid;
            }
            isActivityDateValid = false;
        }
        return isActivityDateValid;
    }

    private void callNext() {
        // Final gate before leaving the screen. For activities the date must pass
        // isActivityDateValid and, for today, the property's opening hours; then the head count
        // and date go into the bundle and the order-count request starts. For rentals,
        // isRentalAvailable filters rentals for today and navigates.
        Log.d("marlo", "callNext");
        Log.d("marlo", "tvBookingDate.getText().toString()::" + tvBookingDate.getText().toString());
        Log.d("marlo", "date click::" + getBundle().getString("date"));
        String userSelectedDateString = Utility.convertOneDateFormatToAnother(tvBookingDate.getText().toString().trim(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API);
        Date userSelectedDate = Utility.getDateFromString(userSelectedDateString, Utility.DATE_FORMAT_API);
        // Saved for onResponseGetOrderCountsByDate, which passes it on as "dateNew"; it must be
        // set before the request starts.
        strDatePass = userSelectedDateString;
        Log.d("marlo", "iuserSelectedDate::" + userSelectedDateString);
        Log.d("marlo", "userDate::" + userSelectedDate);
        if (getBundle().getBoolean("isBookActivity")) {
            Log.d("marlo", "if::");
            if (isActivityDateValid(userSelectedDate)) {
                Log.d("marlo", "isActivityDateValid::");
                // The weekday test reads the bundle "date", which setUpData and the picker keep
                // equal to the shown text.
                if (Utility.checkIfDateInWeekDays(Utility.getDateFromString(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR))) {
                    Log.d("marlo", "in if days::");
                    roWaterSportActivity.getWeekday_price();
                } else {
                    Log.d("marlo", "in else days::");
                    roWaterSportActivity.getWeekend_price();
                }
                if (isInputsValid()) {
                    Log.d("marlo", "isInputsValid::");
                    Log.d("marlo", "tvBookingDate.getText().toString() isInputsValid::" + tvBookingDate.getText().toString());
                    // Stored before the request so the next fragment finds the chosen head count
                    // and date once the response navigates there.
                    getBundle().putString("watersportNoOfPeopleSelected", tvTotalPerson.getText().toString());
                    getBundle().putString("date", tvBookingDate.getText().toString());
                    callGetOredrCountByDate();
				}
            } else {
                Log.d("marlo", "else of activity::");
                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(),"str_no_bboking_on_date"));
            }
        } else {
            Log.d("marlo", "final esle::");
            isRentalAvailable(userSelectedDate);
        }

    }

    private void isRentalAvailable(Date selectDate) {
        // Rental hours only matter for today; any other date goes straight to the cancel policy
        // screen with the rental list left as it is in the bundle.
        if (DateUtils.isToday(selectDate.getTime())) {
            String message = LanguageFetcher.getStringFromNetwork(getActivity(),"msg_rental_invalid") + "\n\n";
            // Each rental outside its hours right now is named in the message and the rest are
            // kept. With an empty rental list both sizes are 0, so the flow goes straight to the
            // cancel policy screen.
            for (int i = 0; i < arrListRentals.size(); i++) {
                if (!isTodayRentalIsValid(arrListRentals.get(i).getStartTime(), arrListRentals.get(i).getEndTime())) {
                    message = message + arrListRentals.get(i).getRentalName() + "\n";
                } else {
                    filterRentalList.add(arrListRentals.get(i));
                }
            }
            // The kept rentals replace "watersportGearsList" in the bundle before either branch
            // runs.
            getBundle().putParcelableArrayList("watersportGearsList", filterRentalList);
            if (filterRentalList.size() < arrListRentals.size()) {
                message = message + "\n" + LanguageFetcher.getStringFromNetwork(getActivity(),"msg_continue");
                alertExcludeRentals(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"), message);
            } else if (filterRentalList.size() == arrListRentals.size()) {
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
            }
        } else {
            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
        }
    }

    /**
     * Below method is used for checking activity and rental is valid or not for todays only for time.
     */
    private Boolean isTodayRentalIsValid(String strStartTime, String strEndTime) {
        // Same test as isTodayTimeIsValid: valid only when start <= now < end, and valid when a
        // time cannot be parsed.
        Boolean isTimeSlotValid = true;
        try {
            Date date = new Date();
            Date currentTime = getDateFromString(TIMESLOTFORMAT.format(date));
            Date startTime = TIMESLOTFORMAT.parse(strStartTime);
            Date endTime = TIMESLOTFORMAT.parse(strEndTime);
            if (currentTime.compareTo(startTime) >= 0 && currentTime.compareTo(endTime) >= 0) {
                isTimeSlotValid = false;
            } else if (currentTime.compareTo(startTime) < 0) {
                isTimeSlotValid = false;
            }
        } catch (Exception e) {
            Debug.e(TAG, "isTimeSlotValidException" + e.toString());
        }
        return isTimeSlotValid;
    }

    /**
     * Yes resumes with callNext using the filtered services already stored in the bundle; No
     * closes the dialog and keeps the user here. setCancelable(false) means back press or an
     * outside tap cannot close it.
     */
    public AlertDialog alertExcludeServices(Context context, String strTitle, String strMessage) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        if (null != strTitle) {
            builder.setTitle(strTitle);
        }

        if (null != strMessage) {
            builder.setMessage(strMessage);
        }
        android.app.AlertDialog alertDialog = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callNext();
                        dialog.dismiss();
                    }

                }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        ).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

	/**
	 * Yes proceeds to the cancel policy screen only when at least one rental is still usable; with
	 * none it asks the user to pick another rental. No closes the dialog. Neither back press nor
	 * an outside tap can close it.
	 */
	public AlertDialog alertExcludeRentals(Context context, String strTitle, String strMessage) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        if (null != strTitle) {
            builder.setTitle(strTitle);
        }

        if (null != strMessage) {
            builder.setMessage(strMessage);
        }
        android.app.AlertDialog alertDialog = builder.setPositiveButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (filterRentalList.size() > 0) {
                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_CANCELPOLICY);
                        } else {
                            dialog.dismiss();
                            Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_select_another_rental"));
                        }

                    }

                }).setNegativeButton(LanguageFetcher.getStringFromNetwork(getActivity(), "str_no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        ).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Loads the selected water sport activity from the local database.
     */
    private void getActivityDetails() {
        // Loads the activity by waterSportActivityId. A null result is only logged; the
        // callCalculateTimeSlots call that follows in setUpData then throws and is caught by
        // setUpData.
        roWaterSportActivity = getRealmHelper().getWaterSportsActivitiy(getBundle().getString("waterSportActivityId"));
        if (roWaterSportActivity == null) {
            Debug.e(TAG, "WaterSport Activity is NULL");
        }
    }

    /**
     * Offer passed in through the bundle; null means no offer, and isOfferValid goes straight to
     * callValidation.
     */
    private MessageArray offer = null;
    /**
     * Full service list from the bundle; filterServicesList is the subset valid on the chosen
     * date.
     */
    ArrayList<MessageArray> arrListServices = new ArrayList<MessageArray>();
    ArrayList<MessageArray> filterServicesList = new ArrayList<MessageArray>();
    ROWaterSportsPropertyMessage roWaterSportsPropertyMessage = null;
    /**
     * Full rental list from the bundle; filterRentalList is the subset usable right now when
     * booking for today.
     */
    ArrayList<MessageArray> arrListRentals = new ArrayList<MessageArray>();
    ArrayList<MessageArray> filterRentalList = new ArrayList<MessageArray>();

    //For time
    private SimpleDateFormat TIMESLOTFORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Every generated slot, formatted "HH:mm - HH:mm" so entries can be matched as strings against
     * booking times.
     */
    ArrayList<String> arrListTimings = new ArrayList<>();
    /**
     * Raw exclusions for the chosen date, then their start times sorted, the exclusions in that
     * order, and finally those overlapping the activity hours.
     */
    private ArrayList<String> arrayListExcludeTimeSlot = new ArrayList<String>();
    private ArrayList<Date> arrayListSortDate = new ArrayList<Date>();
    private ArrayList<String> arrayListSortedExcludeTimeSlot = new ArrayList<String>();
    private ArrayList<String> finalExcludeTimeSlotList = new ArrayList<String>();
    /**
     * Free intervals between exclusions, built by calculateTimeInterval.
     */
    private ArrayList<String> arrListTimeInterval = new ArrayList<String>();
    private ROWaterSportActivities roWaterSportActivity = null;
    /**
     * Cursors for calculateTimeSlotsWithoutExcludeTimeSlots; TimeSlotStartTime and TimeSlotEndTime
     * serve calculateAvailableTimeSlots the same way.
     */
    Date startTime = null;
    Date endTime = null;
    Date TimeSlotStartTime = null;
    Date TimeSlotEndTime = null;
    /**
     * Existing bookings for the chosen date from the order-count response.
     */
    private ArrayList<MessageArray> bookingsArrayList = new ArrayList<MessageArray>();
    /**
     * Slot filtering stages: slots left after exact-match capacity removal, a working copy of the
     * final list, the final list handed to the next screen, and slots marked for removal by
     * overlap.
     */
    private ArrayList<String> arrayListFinalTimeSlots = new ArrayList<>();
    private ArrayList<String> arrayListUserTimeSlots = new ArrayList<>();
    private ArrayList<String> arrayListRoundTimeFilterTimeSlots = new ArrayList<>();
    private ArrayList<String> arrayListSlotToToRemove = new ArrayList<String>();
    /**
     * Days from today that cannot be booked; -100 means the property set none.
     */
    private int canBookFromDate = -100;
    /**
     * API-format dates inside the lead-time window, tested by CanBookFromDate.
     */
    private ArrayList<String> nonBookableDateList = new ArrayList<>();

    
    /**
     * Below is for getting the day of week (0 = Sunday)
     */
    public int getDay(Date date) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
        // to 6; a Wednesday yields 3. The result is matched as a string against the activity's
        // excluded weekdays.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day;
    }

    /**
     * Opens a date picker limited to the bookable window. A picked date is first checked against
     * the lead-time list. Activity bookings then reject excluded weekdays and dates Utility treats
     * as past or future, and on success update the shown date, the bundle "date" and the slot
     * list. Rental bookings only update the date.
     */
    public void showDatePickerDob(final Context context, final TextView mTextview) {
        try {
            if (myCalendar == null) {
                myCalendar = Calendar.getInstance();
            }

            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The calendar is updated before any check, so a rejected date still becomes
                    // the picker's starting date next time.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    if(CanBookFromDate(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_API))) {
                        if (getBundle().getBoolean("isBookActivity")) {
                            Date myDate = Utility.getDateFromString(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR);
                            Log.d("marlo", "myDate" + myDate);
                            Log.d("marlo", "oWaterSportActivity.getExcluded_week_day()" + roWaterSportActivity.getExcluded_week_day());
                            Log.d("marlo", "String.valueOf(getDay(myDate))" + String.valueOf(getDay(myDate)));
                            // Excluded weekdays are checked before past and future dates, so a
                            // past date on an excluded weekday shows the weekday message.
                            if (roWaterSportActivity.getExcluded_week_day().contains(String.valueOf(getDay(myDate)))) {
                                Log.d("marlo", "getExcluded_week_day");
                                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "str_no_bboking_on_date"));
                            } else if (Utility.isDateInPast(myDate)) {
                                Log.d("marlo", "isDateInPast");
                                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_past_date"));
                            } else if (Utility.isFutureDate(myDate)) {
                                Log.d("marlo", "isFutureDate");
                                Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(), "msg_future_date"));
                            } else {
                                Log.d("marlo", "final else");
                                mTextview.setText(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
                                // The bundle date is read back from the view just set, keeping it
                                // in the display format that calculateTimeSlots expects.
                                getBundle().putString("date", tvBookingDate.getText().toString());
                                // Exclusions are per date, so the slot list is rebuilt for the new
                                // date.
                                callCalculateTimeSlots();
                            }
                        } else {
                            mTextview.setText(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
                            getBundle().putString("date", tvBookingDate.getText().toString());
                        }
                    }else {
                        Log.d("marlo", "last else");
                        Utility.alert(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(),"app_name_summerize"), LanguageFetcher.getStringFromNetwork(getActivity(),"msg_non_bookable"));
                    }

                }

            };

            datePicker = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            Calendar curr = Calendar.getInstance();
            // With a lead time the minimum is that many days ahead and the maximum is 25 days from
            // today in total; a lead time of 2 adds 2 days, then 23 more. Without one the window
            // runs from today to 25 days ahead. The minimum is set one second before the computed
            // instant.
            if(canBookFromDate != -100) {
                curr.add(Calendar.DATE, canBookFromDate);
                datePicker.getDatePicker().setMinDate(curr.getTimeInMillis() - 1000);
                curr.add(Calendar.DATE, 25-canBookFromDate);
                datePicker.getDatePicker().setMaxDate(curr.getTimeInMillis());
            }else {
                datePicker.getDatePicker().setMinDate(curr.getTimeInMillis() - 1000);
                curr.add(Calendar.DATE, 25);
                datePicker.getDatePicker().setMaxDate(curr.getTimeInMillis());
            }
            datePicker.show();
        } catch (Exception ex) {
            Debug.e(TAG, "showDatePickerDob Exception : " + ex.toString());
        }
    }

    private void callCalculateTimeSlots() {
        // Every calculation step appends to these lists, and bookings from an earlier date must
        // not filter the new one, so all of them are emptied before recomputing.
        arrListTimings.clear();
        this.arrayListExcludeTimeSlot.clear();
        this.arrayListSortDate.clear();
        this.arrayListSortedExcludeTimeSlot.clear();
        this.finalExcludeTimeSlotList.clear();
        this.arrListTimeInterval.clear();
        arrayListUserTimeSlots.clear();
        arrayListRoundTimeFilterTimeSlots.clear();
        arrayListFinalTimeSlots.clear();
        this.bookingsArrayList.clear();
        calculateTimeSlots();
    }

    /**
     * Below method is used for checking if we have the timeslot list then
     * sort the exclude time slot list else calculate the time slots according to
     * the round time and ideal time.
     */

    private void calculateTimeSlots() {
        // Reads the chosen date from the bundle, so the bundle "date" must already hold the new
        // date in display format.
        Date userSelectedDate = Utility.getDateFromString(Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API), Utility.DATE_FORMAT_API);

        // The activity's exclusions are read as a JSON array of objects with a "date" and a "time"
        // array; the times of the first object whose date equals the chosen date are collected.
        String jsonString_timeslot = roWaterSportActivity.getActivity_exclude_time_slot().toString();
        try {
            JSONArray jsonarrayTimeSlote = new JSONArray(jsonString_timeslot);
            if (jsonarrayTimeSlote.length() > 0) {
                for (int i = 0; i < jsonarrayTimeSlote.length(); i++) {
                    JSONObject jsonObject = jsonarrayTimeSlote.getJSONObject(i);
                    Date userDate = Utility.getDateFromString(jsonObject.getString("date"), Utility.DATE_FORMAT_API);
                    if (userSelectedDate.equals(userDate)) {
                        if (jsonObject.getJSONArray("time") != null && jsonObject.getJSONArray("time").length() > 0) {
                            for (int j = 0; j < jsonObject.getJSONArray("time").length(); j++) {
                                this.arrayListExcludeTimeSlot.add(jsonObject.getJSONArray("time").get(j).toString());
                            }
                        }
                        // Only the first entry for a given date is used.
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error keeps whatever times were collected before it.
            Debug.e(TAG, "calculateTimeSlots Exception" + e.toString());
        }

        for (int i = 0; i < this.arrayListExcludeTimeSlot.size(); i++) {
            Debug.e(TAG, "THE TIMESLOT TO EXCLUDE IS::" + this.arrayListExcludeTimeSlot.get(i));
        }
        // With exclusions, slots are built around them; without any, the full activity hours are
        // split into slots.
        if (this.arrayListExcludeTimeSlot.size() > 0) {
            sortTimeSlots();
        } else {
            calculateTimeSlotsWithoutExcludeTimeSlots();
        }
    }

    /**
     * Builds consecutive slots of round time, separated by idle time,
     * between the activity start time and end time.
     */
    private void calculateTimeSlotsWithoutExcludeTimeSlots() {
        // Example: hours 09:00 to 12:00, round 60, idle 30. 09:00 - 10:00 is added, the cursor
        // moves to 10:30, 10:30 - 11:30 is added, the cursor reaches 12:00 and the loop ends. A
        // slot is added only if it ends at or before the end time.
        startTime = getActivityStartTIme();
        endTime = getActivityEndTime();
        try {
            while (startTime.compareTo(endTime) < 0) {
                if (addMinutesToDate(getActivityRoundTime(), startTime).compareTo(endTime) <= 0) {
                    this.arrListTimings.add(getTimeFromDate(startTime) + " - " + getTimeFromDate(addMinutesToDate(getActivityRoundTime(), startTime)));
                    startTime = addMinutesToDate(getActivityRoundTime() + getActivityIdealTime(), startTime);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // An unparsable start time, end time or round time ends generation here, keeping the
            // slots added so far.
            Debug.e(TAG, "calculateTimeSlotsWithoutExcludeTimeSlots Exception" + e.toString());
        }
        for (int i = 0; i < this.arrListTimings.size(); i++) {
            Debug.e(TAG, "Timings are ------>" + this.arrListTimings.get(i));
        }
    }

    /**
     * Sorts the exclude time slots by their start time, then builds the
     * available time slots around them.
     */
    private void sortTimeSlots() {
        // Only the start of each exclusion is kept for sorting; the list ends sorted because
        // Collections.sort runs after each add.
        for (int i = 0; i < this.arrayListExcludeTimeSlot.size(); i++) {
            StringTokenizer stringTokenizerForSortDate = new StringTokenizer(this.arrayListExcludeTimeSlot.get(i), "-");
            this.arrayListSortDate.add(getDateFromString(stringTokenizerForSortDate.nextToken()));
            Collections.sort(this.arrayListSortDate);
        }
        for (int i = 0; i < this.arrayListSortDate.size(); i++) {
            Debug.e(TAG, "THE SORTED VALUE OF DATE IS:::" + String.valueOf(this.arrayListSortDate.get(i)));

        }
        // Rebuilds the exclusion strings in sorted order by matching each sorted start time back
        // to its original entry.
        for (int j = 0; j < this.arrayListSortDate.size(); j++) {
            for (int k = 0; k < this.arrayListExcludeTimeSlot.size(); k++) {
                StringTokenizer stringTokenizerForSortDate1 = new StringTokenizer(this.arrayListExcludeTimeSlot.get(k), "-");
                if (this.arrayListSortDate.get(j).equals(getDateFromString(stringTokenizerForSortDate1.nextToken()))) {
                    this.arrayListSortedExcludeTimeSlot.add(this.arrayListExcludeTimeSlot.get(k));
                }
            }
        }
        for (int i = 0; i < this.arrayListSortedExcludeTimeSlot.size(); i++) {
            Debug.e(TAG, "THE SORTED VALUE OF EXCLUDE TIMESLOT IS:::" + this.arrayListSortedExcludeTimeSlot.get(i));

        }
        filterExcludeTimeWithinActivityTime();
        // If no exclusion overlaps the activity hours, slots are generated as if there were none.
        if (this.finalExcludeTimeSlotList.size() > 0) {
            calculateTimeInterval();
            calculateAvailableTimeSlots();
        } else {
            calculateTimeSlotsWithoutExcludeTimeSlots();
        }

    }

    /**
     * Below method is used for adding minutes to date
     *
     * @param min
     * @param date1
     * @return date
     */
    private Date addMinutesToDate(int min, Date date1) {
        long curTimeInMs = date1.getTime();
        // The minutes are multiplied by a long so large values do not overflow int; 90 minutes
        // adds 5,400,000 ms.
        Date afterAddingMins = new Date(curTimeInMs + (min * 60000L));
        return afterAddingMins;
    }

    /**
     * Below method is used for getting time from date string
     *
     * @param date
     * @return date string
     */
    private String getTimeFromDate(Date date) {
        // Date.toString uses the pattern "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11 to 15
        // hold HH:mm; "Thu Jan 01 09:30:00 GMT 1970" gives "09:30".
        String dateString = date.toString();
        String time = dateString.substring(11, 16);
        return time;

    }

    /**
     * getting the activity round time
     *
     * @return round time
     */
    private Integer getActivityRoundTime() {
        // Round time is the length of one slot in minutes; a non-numeric value throws
        // NumberFormatException, which the slot loops catch and log.
        return Integer.parseInt(roWaterSportActivity.getRound_time());
    }

    /**
     * getting the activity ideal time
     *
     * @return activity ideal time
     */
    private Integer getActivityIdealTime() {
        // Idle time is the gap in minutes added after each slot before the next one starts.
        return Integer.parseInt(roWaterSportActivity.getIdle_time());
    }

    /**
     * Activity start time parsed as HH:mm, or null if it can't be parsed.
     */
    private Date getActivityStartTIme() {
        Date date = null;
        try {
            date = TIMESLOTFORMAT.parse(roWaterSportActivity.getStart_time());
        } catch (ParseException e) {
            Debug.e(TAG, "DateParse Exception" + e.toString());
        }
        return date;
    }

    /**
     * Activity end time parsed as HH:mm, or null if it can't be parsed.
     */
    private Date getActivityEndTime() {
        Date date = null;
        try {
            date = TIMESLOTFORMAT.parse(roWaterSportActivity.getEnd_time());
        } catch (ParseException e) {
            Debug.e(TAG, "DateParse Exception" + e.toString());
        }
        return date;
    }

    /**
     * Below method is used for getting date from string
     *
     * @param time
     * @return date
     */
    private Date getDateFromString(String time) {
        Date date = null;
        try {
            // DateFormat.parse(String) reads only as much of the text as the pattern needs, so
            // "10:30:00" also parses to 10:30. All times parsed with TIMESLOTFORMAT share the same
            // date, so they compare by time of day only.
            date = TIMESLOTFORMAT.parse(time);

        } catch (ParseException e) {
            Debug.e(TAG, "DateParse Exception" + e.toString());
        }
        return date;
    }

    /*
    This method is used for filtering the exclude time as per the activity start time
    and activity end time.
    */
    private void filterExcludeTimeWithinActivityTime() {
        // An exclusion is kept only if it overlaps the activity hours. For example, with hours
        // 09:00 to 18:00, both 17:00-18:00 and 08:00-10:00 are kept, while 06:00-07:00 is dropped.
        if (this.arrayListSortedExcludeTimeSlot.size() > 0) {
            for (int i = 0; i < this.arrayListSortedExcludeTimeSlot.size(); i++) {
                StringTokenizer stringTokenizerForFilterTime = new StringTokenizer(this.arrayListSortedExcludeTimeSlot.get(i), "-");
                // Each exclusion is split on '-' into its start and end; the activity hours are
                // parsed again for every entry.
                Date startExcludeTime = getDateFromString(stringTokenizerForFilterTime.nextToken().toString());
                Date endExcludeTime = getDateFromString(stringTokenizerForFilterTime.nextToken().toString());
                if (startExcludeTime.compareTo(getActivityEndTime()) < 0 && endExcludeTime.compareTo(getActivityStartTIme()) > 0) {
                    this.finalExcludeTimeSlotList.add(this.arrayListSortedExcludeTimeSlot.get(i));
                }
            }
            for (int i = 0; i < this.finalExcludeTimeSlotList.size(); i++) {
                Debug.e(TAG, "THE FINAL VALUE OF EXCLUDE TIMESLOT IS:::" + this.finalExcludeTimeSlotList.get(i));
            }
        }
    }

    /**
     * Below method is for adding time interval.
     * We will add time interval only if it is not exist in the list.
     */
    private void addTimeInterval(String timeInterval) {
        // Adjacent exclusions each produce the gap between them, so duplicates are dropped here.
        if (!this.arrListTimeInterval.contains(timeInterval)) {
            arrListTimeInterval.add(timeInterval);
        }

    }

    /**
     * The basic of below logic is if there will be an exclude time slot needs to be avoided
     * lets say 16:00 to to 17:00 and activity start time is 14:00 and end time is 18:00 then there
     * are two time intervals can be taken lets say 14:00 to 16:00 and 17:00 to 18:00.
     */
    private void calculateTimeInterval() {

        // The first exclusion adds activity start to its start, and its end to the next
        // exclusion's start, or to activity end if it is alone. The last adds previous end to its
        // start and its end to activity end; a middle one adds the gaps on both sides. Example,
        // hours 09:00 to 18:00, exclusions 11:00-12:00 and 14:00-15:00: 09:00-11:00, 12:00-14:00
        // (added twice, kept once), 15:00-18:00.
        for (int i = 0; i < this.finalExcludeTimeSlotList.size(); i++) {
            StringTokenizer stringTokenizerForExcludetime = new StringTokenizer(this.finalExcludeTimeSlotList.get(i), "-");
            if (i == 0) {
                // An exclusion that begins before the activity start yields an interval whose
                // start is after its end: hours from 09:00 with an exclusion of 08:00-10:00 give
                // 09:00-08:00, for which calculateAvailableTimeSlots adds no slots.
                addTimeInterval(getTimeFromDate(getActivityStartTIme()) + "-" + stringTokenizerForExcludetime.nextToken());
                if (this.finalExcludeTimeSlotList.size() > 1) {
                    StringTokenizer stringTokenizerForInterval = new StringTokenizer(this.finalExcludeTimeSlotList.get(i + 1), "-");
                    addTimeInterval(stringTokenizerForExcludetime.nextToken() + "-" + stringTokenizerForInterval.nextToken());
                } else {
                    addTimeInterval(stringTokenizerForExcludetime.nextToken() + "-" + getTimeFromDate(getActivityEndTime()));
                }
            } else if (i == this.finalExcludeTimeSlotList.size() - 1) {
                StringTokenizer stringTokenizerForInterval = new StringTokenizer(this.finalExcludeTimeSlotList.get(i - 1), "-");
                stringTokenizerForInterval.nextToken();
                addTimeInterval(stringTokenizerForInterval.nextToken() + "-" + stringTokenizerForExcludetime.nextToken());
                addTimeInterval(stringTokenizerForExcludetime.nextToken() + "-" + getTimeFromDate(getActivityEndTime()));
            } else {
                StringTokenizer stringTokenizerForIntervalStartTime = new StringTokenizer(this.finalExcludeTimeSlotList.get(i - 1), "-");
                stringTokenizerForIntervalStartTime.nextToken();
                addTimeInterval(stringTokenizerForIntervalStartTime.nextToken() + "-" + stringTokenizerForExcludetime.nextToken());
                StringTokenizer stringTokenizerForIntervalEndTime = new StringTokenizer(this.finalExcludeTimeSlotList.get(i + 1), "-");
                addTimeInterval(stringTokenizerForExcludetime.nextToken() + "-" + stringTokenizerForIntervalEndTime.nextToken());
            }
        }
        for (int i = 0; i < this.arrListTimeInterval.size(); i++) {
            Debug.e(TAG, "THE VALUE OF TIME INTERVAL IS" + this.arrListTimeInterval.get(i));
        }

    }


    /**
     * Basically this method is used for calculating the time slots.
     * We first check the total size of array list of time interval.
     * We will Calculate the time slots acc to the round and ideal time between
     * the each activity start time and activity end time.
     */
    
    private void calculateAvailableTimeSlots() {
        try {
            // Intervals are walked in insertion order, and a slot already present in
            // arrListTimings is not added twice. A parse error in any interval ends the whole
            // walk, since the catch is outside the loop.
            if (this.arrListTimeInterval.size() > 0) {
                for (int j = 0; j < this.arrListTimeInterval.size(); j++) {
                    StringTokenizer stringTokenizerForCalculation = new StringTokenizer(this.arrListTimeInterval.get(j), "-");
                    TimeSlotStartTime = TIMESLOTFORMAT.parse(stringTokenizerForCalculation.nextToken());
                    TimeSlotEndTime = TIMESLOTFORMAT.parse(stringTokenizerForCalculation.nextToken());

                    // Example: the interval 12:00-15:00 with round 45 and idle 15 gives 12:00 -
                    // 12:45, 13:00 - 13:45 and 14:00 - 14:45. After moving to 15:00, 15:00 plus 45
                    // minutes passes the interval end and the loop stops.
                    while (TimeSlotStartTime.compareTo(TimeSlotEndTime) < 0) {
                        if (addMinutesToDate(getActivityRoundTime(), this.TimeSlotStartTime).compareTo(this.TimeSlotEndTime) > 0) {
                            break;
                        }
                        String time = getTimeFromDate(this.TimeSlotStartTime) + " - " + getTimeFromDate(addMinutesToDate(getActivityRoundTime(), this.TimeSlotStartTime));
                        if (!arrListTimings.contains(time)) {
                            this.arrListTimings.add(getTimeFromDate(this.TimeSlotStartTime) + " - " + getTimeFromDate(addMinutesToDate(getActivityRoundTime(), this.TimeSlotStartTime)));
                        }
                        // After each slot the cursor moves by round plus idle minutes; the check
                        // below stops once the next slot would end past the interval.
                        this.TimeSlotStartTime = addMinutesToDate(getActivityRoundTime() + getActivityIdealTime(), this.TimeSlotStartTime);
                        if (addMinutesToDate(getActivityRoundTime(), this.TimeSlotStartTime).compareTo(this.TimeSlotEndTime) > 0) {
                            break;
                        }
                    }
                }
                Debug.e(TAG, "THE SIZE OF TIMING IS----->::" + this.arrListTimings.size());
            }
        } catch (Exception e) {
            Debug.e(TAG, "calculateAvailableTimeSlots Exception" + e.toString());
        }
    }

    /**
     * Below method is deciding removing timeslot or list item  based on order count of selected date.
     */
    private void filterTimeSlotDateWise() {
        // All stage lists are cleared first, so each call starts again from arrListTimings and
        // bookingsArrayList.
        arrayListFinalTimeSlots.clear();
        arrayListUserTimeSlots.clear();
        arrayListRoundTimeFilterTimeSlots.clear();
        arrayListSlotToToRemove.clear();
        Log.d("marlo", "arrListTimings::" + arrListTimings);
        arrayListFinalTimeSlots.addAll(arrListTimings);
        Log.d("marlo", "arrayListFinalTimeSlots before::" + arrayListFinalTimeSlots);
        // A booking blocks its slot when the chosen head count exceeds the maximum minus that
        // booking's people. Example: maximum 8, a booking of 6 and a head count of 3 give 3 > 2,
        // so that booking's slot is removed. Each booking is tested on its own.
        for (int i = 0; i < bookingsArrayList.size(); i++) {
            int availableSlot = getBundle().getInt("waterSportSelectedActivityMaxPeople") - Integer.parseInt(bookingsArrayList.get(i).getTotalPeople());
            if (Integer.parseInt(tvTotalPerson.getText().toString()) > availableSlot) {
                // Booking times are cut to HH:mm and joined with " - " so the key has the same
                // form as generated slots. Only a slot with identical bounds is removed here;
                // overlapping slots with other bounds are handled by filterTimeSlotsForRoundTime.
                String slotToRemvove = bookingsArrayList.get(i).getStartTime().substring(0, 5) + " - " + bookingsArrayList.get(i).getEndTime().substring(0, 5);
                Debug.e(TAG, "THE TIMESLOT TO REMOVE IS" + slotToRemvove);
                arrayListFinalTimeSlots.remove(slotToRemvove);
            }
        }
        Log.d("marlo", "arrayListFinalTimeSlots after::" + arrayListFinalTimeSlots);
        // Overlap filtering runs only when there are bookings; otherwise every remaining slot
        // passes to the next stage.
        if (bookingsArrayList.size() > 0) {
            filterTimeSlotsForRoundTime();
        } else {
            arrayListRoundTimeFilterTimeSlots.addAll(arrayListFinalTimeSlots);
        }
        // The loop walks a copy so that removing from arrayListRoundTimeFilterTimeSlots does not
        // shift the indexes being read; for today this drops slots that start too soon.
        arrayListUserTimeSlots.addAll(arrayListRoundTimeFilterTimeSlots);
        for (int i = 0; i < arrayListUserTimeSlots.size(); i++) {
            if (!isTimeSlotIsValid(arrayListUserTimeSlots.get(i))) {
                arrayListRoundTimeFilterTimeSlots.remove(arrayListUserTimeSlots.get(i));
            }
        }


    }

    /*
     * Returns true when the booking time is equal to or after the slot start time.
     */
    public Boolean isBookingTimeIsGreaterStartTimeSlot(Date orderBookingTime,Date startTime) {
        Boolean result = true;

        if(orderBookingTime.compareTo(startTime) == 0){

        }else if(orderBookingTime.compareTo(startTime) > 0){

        }else {
            result = false;
        }
        return result;
    }

    /*
    * Returns true when the booking time is equal to or before the slot end time.
    * */
    public Boolean isBookingTimeIsLessEndTimeSlot(Date orderBookingTime,Date endTimeSlot){
        Boolean result = true;

        if(orderBookingTime.compareTo(endTimeSlot) == 0){

        }else if(orderBookingTime.compareTo(endTimeSlot) < 0){

        }else {
            result = false;
        }
        return result;
    }

    /*Below method is for filtering the timeslots if round time changes any time.
    * So we have to compare if old booking is between the time slot list then we have to
    * check if new timeslot is there which is greater than old booking and less than equal
    * to old booking we need to remove that time slot as it is utilized by the old booking.
    * */
    private void filterTimeSlotsForRoundTime() {
        for (int i = 0; i < bookingsArrayList.size(); i++) {
            // Capacity is worked out per booking as in filterTimeSlotDateWise; bookings that still
            // leave room for the head count block nothing.
            int availableSlot = getBundle().getInt("waterSportSelectedActivityMaxPeople") - Integer.parseInt(bookingsArrayList.get(i).getTotalPeople());
            // getDateFromString reads only the leading hours and minutes of the booking times.
            Date bookingStartTime = getDateFromString(bookingsArrayList.get(i).getStartTime());
            Date bookingEndTime = getDateFromString(bookingsArrayList.get(i).getEndTime());
            for (int j = 0; j < arrayListFinalTimeSlots.size(); j++) {
                if (Integer.parseInt(tvTotalPerson.getText().toString()) > availableSlot) {
                    StringTokenizer stringTokenizer = new StringTokenizer(arrayListFinalTimeSlots.get(j), "-");
                    Date startTime = getDateFromString(stringTokenizer.nextToken());
                    Date endTime = getDateFromString(stringTokenizer.nextToken());
                    // A slot is removed when a blocking booking starts in [slot start, slot end),
                    // ends in (slot start, slot end], or covers the whole slot. Example: a booking of 10:30-11:15 removes
                    // 10:00 - 10:45 (its start is inside) and 11:00 - 11:45 (its end is inside).
                    // It keeps 11:15 - 12:00, since an end equal to a slot start does not count.
                    if (isBookingTimeIsGreaterStartTimeSlot(bookingStartTime, startTime) && isBookingTimeIsLessEndTimeSlot(bookingStartTime, endTime) && bookingStartTime.compareTo(endTime) != 0) {
                        arrayListSlotToToRemove.add(arrayListFinalTimeSlots.get(j));
                        Debug.e(TAG, "THE TIMESLOT TO REMOVE IF ROUND TIME CHANGE FOR START TIME IS" + arrayListFinalTimeSlots.get(j) + ":::::" + "THE BOOKED TIME SLOT IS:::" + bookingStartTime);
                    }
                    // A booking that starts before the slot and ends after it covers the slot
                    // completely and removes it as well.
                    if (bookingStartTime.compareTo(startTime) < 0 && bookingEndTime.compareTo(endTime) > 0) {
                        if (!arrayListSlotToToRemove.contains(arrayListFinalTimeSlots.get(j))) {
                            arrayListSlotToToRemove.add(arrayListFinalTimeSlots.get(j));
                        }
                    }
                    if (isBookingTimeIsGreaterStartTimeSlot(bookingEndTime, startTime) && isBookingTimeIsLessEndTimeSlot(bookingEndTime, endTime)) {
                        if (bookingEndTime.compareTo(startTime) != 0) {
                            if (!arrayListSlotToToRemove.contains(arrayListFinalTimeSlots.get(j))) {
                                arrayListSlotToToRemove.add(arrayListFinalTimeSlots.get(j));
                            }
                        }
                        Debug.e(TAG, "THE TIMESLOT TO REMOVE IF ROUND TIME CHANGE FOR END TIME IS" + arrayListFinalTimeSlots.get(j) + ":::::" + "THE BOOKED TIME SLOT IS:::" + bookingEndTime);
                    }
                }
            }
        }
        Debug.e(TAG, "THE SIZE OF TIMESLOT TOREMOVE IF ROUND TIME CHNAGE IS::" + arrayListSlotToToRemove.size());
        // Slots not marked are copied in their original order.
        for (int i = 0; i < arrayListFinalTimeSlots.size(); i++) {
            if (!arrayListSlotToToRemove.contains(arrayListFinalTimeSlots.get(i))) {
                arrayListRoundTimeFilterTimeSlots.add(arrayListFinalTimeSlots.get(i));
            }
        }
        Debug.e(TAG, "THE NO OF TIME SLOTS AFTER FULL FILTERATION IS:::" + arrayListRoundTimeFilterTimeSlots.size());
        for (int i = 0; i < arrayListRoundTimeFilterTimeSlots.size(); i++) {
            Debug.e(TAG, "THE FINAL TIMESLOT IS" + arrayListRoundTimeFilterTimeSlots.get(i));
        }

    }

    /**
     * For today's date, a time slot is valid only if it starts more than 25 minutes from now.
     */
    private Boolean isTimeSlotIsValid(String timeSlots) {
        Boolean isTimeSlotValid = true;
        Date userSelectedDate = Utility.getDateFromString(tvBookingDate.getText().toString(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR);
        // Only today's slots are time-checked; on other dates every slot is kept. A parse failure
        // is logged and keeps the slot.
        if (DateUtils.isToday(userSelectedDate.getTime())) {
            try {

                StringTokenizer stringTokenizerForIsValid = new StringTokenizer(timeSlots, "-");
                Date date = new Date();
                Date currentTime = getDateFromString(TIMESLOTFORMAT.format(date));
                Date startTime = TIMESLOTFORMAT.parse(stringTokenizerForIsValid.nextToken());
                // A slot that has already started is dropped, and so is one starting within 25
                // minutes. Example at 10:00: 10:20 is dropped, 10:30 is kept.
                if (startTime.compareTo(currentTime) < 0) {
                    isTimeSlotValid = false;
                } else if (Utility.getDifferenceInMinutes(currentTime, startTime) <= 25) {
                    isTimeSlotValid = false;
                }

            } catch (Exception e) {
                Debug.e(TAG, "isTimeSlotValidException" + e.toString());
            }
        } else {
            Debug.e(TAG, "The date is not todays date::" + userSelectedDate);
        }
        return isTimeSlotValid;
    }

    @Override
    public void onResponse(int responseCode, Object result, Exception error) {
        try {
            // The progress dialog opened by callGetOredrCountByDate is closed before dispatch,
            // whatever the response code; only code 15 is routed further.
            getPeldeVanHostActivity().dismissProgressDialog();
            switch (responseCode) {
                case 15:
                    onResponseGetOrderCountsByDate(result, error);
                    break;
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponse Exception : " + ex.toString());
        }
    }

    /**
     * Below start logic for booking count by date
     */
    private void callGetOredrCountByDate() {
        Log.d("marlo","callGetOredrCountByDate::");
		// Offline, the user gets the offline alert and neither the request nor the progress dialog
		// starts.
		if (Utility.isConnected(getActivity())) {
            try {
                getPeldeVanHostActivity().showProgressDialog();
                Attribute attribute = new Attribute();
                attribute.setProperty_id(getBundle().getString("watersportsId"));
                attribute.setActivity_id(getBundle().getString("waterSportActivityId"));
                attribute.setAuth_token(PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                // The request carries the property id, the activity id, the stored auth token and
                // the chosen date in API format.
                attribute.setDate(Utility.convertOneDateFormatToAnother(tvBookingDate.getText().toString(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API));
                WebserviceWrapper webserviceWrapper = new WebserviceWrapper(getActivity(), attribute, this);
                // The result comes back through onResponse, since this fragment is passed in as
                // the listener.
                webserviceWrapper.new WebserviceCaller().execute(new Integer[]{WebConstants.API_GETORDERCOUNTBYDATE});
            } catch (Exception ex) {
                Debug.i(TAG + "Error:::", ex.getLocalizedMessage());
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }

    /**
     * @param result - api response
     * @param e      - error response
     */
    private void onResponseGetOrderCountsByDate(final Object result, Exception e) {
        try {
            // A response carrying a user or developer error adds no bookings, yet slot filtering
            // still runs, so the slots are filtered as if the date had no bookings.
            if (result != null) {
                MessageArrayResponseHandler responseHandler = (MessageArrayResponseHandler) result;
                if (!responseHandler.getUsrError().equals("") || !responseHandler.getDev_error().equals("")) {

                } else {
                    bookingsArrayList.addAll(responseHandler.getMessage());
                }
                filterTimeSlotDateWise();
                // At least one slot must survive; then the slots, the date, the ids and the token
                // go into the bundle for the person-details screen. With none, a toast reports
                // that no slots are left.
                if (arrayListRoundTimeFilterTimeSlots.size() > 0) {
                    getBundle().putStringArrayList("waterSportsFilterTimeSlots", arrayListRoundTimeFilterTimeSlots);
                    getBundle().putString("dateNew", strDatePass);
                    getBundle().putString("activityId", getBundle().getString("waterSportActivityId"));
                    getBundle().putString("auth", PreferenceData.getStringPrefs("prefAuthenticationToken", getPeldeVanHostActivity()));
                    getBundle().putString("propertyId", getBundle().getString("watersportsId"));
                    getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_ADDPERSON_DETAILS);
                } else {
                    Utility.showToast(getPeldeVanHostActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "msg_no_timeslots"));
                }
            } else {
                // A null result means the call failed; the error is logged and a generic message
                // is shown.
                Debug.e(TAG, "onResponseGetOrderCountsByDate api Exception : " + e.toString());
                Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Debug.e(TAG, "onResponseGetOrderCountsByDate Exception : " + ex.toString());
            Toast.makeText(getActivity(), LanguageFetcher.getStringFromNetwork(getActivity(), "str_api_error_message"), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateNonBookableDateList() {
        // Adds one API-format date per blocked day, starting with today. A lead time of 3 gives
        // today, tomorrow and the day after; 0 or less adds nothing.
        for (int i = 0; i < canBookFromDate; i++){
            if (i == 0) {
                nonBookableDateList.add(Utility.getCurrentDate(Utility.DATE_FORMAT_API));
            } else {
                nonBookableDateList.add(Utility.getDayFromCurrentDate(i, Utility.DATE_FORMAT_API));
            }
        }
    }

    private Boolean CanBookFromDate(String selectedDate) {
        Log.d("marlo","CanBookFromDate");
        Boolean result = true;
        // An empty list accepts every date. The check is exact string equality, so the caller must
        // pass the date in API format.
        if(nonBookableDateList.size() > 0){
            if(nonBookableDateList.contains(selectedDate)){
                result = false;
            }
        }
        return result;
    }
}
