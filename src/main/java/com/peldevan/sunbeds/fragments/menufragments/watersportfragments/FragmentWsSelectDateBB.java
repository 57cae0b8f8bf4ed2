/*
 * Lets the user pick a booking date and a number of people for one water-sport activity, and
 * stores the choices in the host's shared bundle for the next screen. onViewCreated wires the
 * views, writes today's date into the bundle as a default, and loads the activity record by the id
 * the previous screen put in the bundle. The minus and plus icons change the count shown in
 * tvTotalPerson, and the date label opens a picker limited to the coming days. Next copies the
 * count and the activity's weekday price into the bundle, then loads the time screen.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevan.R;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;

import java.util.Calendar;
import java.util.Date;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentWsSelectDateBB extends BaseFragment implements View.OnClickListener{
    private TextView tvTitleBooking, tvTitleDate, tvBookingDate, tvTitlePeople, tvTotalPerson, tvNext;
    private ImageView imgDecreasePerson, imgIncreasePerson;
    private Calendar myCalendar;
    private DatePickerDialog datePicker;
    private LinearLayout llSelectPeople;
    /**
     * Looked up in onViewCreated and read only when Next is tapped, to take its weekday price.
     */
    private ROWaterSportActivities roWaterSportActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_ws_select_date_bb, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The id comes from the bundle, so the previous screen must have stored
        // waterSportActivityId there.
        roWaterSportActivity = getRealmHelper().getWaterSportsActivitiy(getBundle().getString("waterSportActivityId"));
    }
    private void initViews(View view){
        tvTitleBooking = (TextView)view.findViewById(R.id.tv_title_booking);
        tvTitleDate=(TextView)view.findViewById(R.id.tv_title_date);
        tvBookingDate=(TextView)view.findViewById(R.id.tv_booking_date);
        tvTitlePeople=(TextView)view.findViewById(R.id.tv_title_people);
        tvTotalPerson=(TextView)view.findViewById(R.id.tv_total_person);
        tvNext=(TextView)view.findViewById(R.id.tv_next);
        imgDecreasePerson=(ImageView)view.findViewById(R.id.img_decrease_person);
        imgIncreasePerson=(ImageView)view.findViewById(R.id.img_increase_person);
        llSelectPeople = (LinearLayout)view.findViewById(R.id.llSelectPeople);

        tvTitleBooking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_booking"));
        tvTitleDate.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_date"));
        tvTitlePeople.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_people"));
        tvNext.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_next"));
        tvBookingDate.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        imgDecreasePerson.setOnClickListener(this);
        imgIncreasePerson.setOnClickListener(this);
        applyFonts();
        // Today's date is shown and also stored under "date", so the next screen has a date even
        // if the picker is never opened.
        tvBookingDate.setText(Utility.getCurrentDate(Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
        getBundle().putString("date", tvBookingDate.getText().toString());

    }
    private void applyFonts(){
        tvTitleBooking.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitleDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvBookingDate.setTypeface(getTypeface().getSFUIText_Regular());
        tvTitlePeople.setTypeface(getTypeface().getSFUIText_Regular());
        tvTotalPerson.setTypeface(getTypeface().getSFUIText_Regular());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_decrease_person:
                // The count lives only in the label text. This check stops it going below 1, while
                // the increase branch has no upper limit.
                if(Integer.parseInt(tvTotalPerson.getText().toString())>1) {
                    tvTotalPerson.setText(String.valueOf(Integer.parseInt(tvTotalPerson.getText().toString()) - 1));
                }
                break;
            case R.id.img_increase_person:
                tvTotalPerson.setText(String.valueOf(Integer.parseInt(tvTotalPerson.getText().toString())+1));
                break;
            case R.id.tv_booking_date:
                showDatePickerDob(getActivity(),tvBookingDate);
                break;
            case R.id.tv_next:
                Log.d("wsdate","tv_next::");
                // Both values go into the bundle as strings, and the time screen parses them to
                // compute the total. For example, 3 people at 20.0 gives 60.0.
                getBundle().putString("watersportNoOfPeopleSelected",tvTotalPerson.getText().toString());
                // The weekday price is sent whatever date was picked.
                getBundle().putString("waterSportActivityPrice",roWaterSportActivity.getWeekday_price());
                getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_WS_SELECT_TIME_BB);
                break;
        }

    }
    public void showDatePickerDob(Context context, final TextView mTextview) {
        try {
            // myCalendar is created once and kept, so a reopened picker starts on the last date
            // chosen.
            if (myCalendar == null)
                myCalendar = Calendar.getInstance();

            datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // myCalendar is updated before the checks below, so even a rejected date
                    // becomes the picker's starting date next time.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The date is checked and applied only when the bundle flag isBookActivity is
                    // true. Otherwise the label and the stored "date" stay as they were.
                    if(getBundle().getBoolean("isBookActivity")) {
                        // The calendar is formatted and parsed back with the same pattern, so the
                        // Date being compared holds only what that pattern keeps.
                        Date date = Utility.getDateFromString(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR);
                        if (Utility.isDateInPast(date))
                            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(),"msg_past_date"));
                        else if (Utility.isFutureDate(date))
                            Utility.alert(getPeldeVanHostActivity(), "", LanguageFetcher.getStringFromNetwork(getActivity(),"msg_future_date"));
                        else {
                            mTextview.setText(Utility.formatDateDisplay(myCalendar.getTime(), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR));
                            getBundle().putString("date", tvBookingDate.getText().toString());
                        }
                    }
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // Selectable range: from today up to 25 days ahead
            Calendar calendar=Calendar.getInstance();
            // The lower bound is one second before now, so the current day stays inside the
            // selectable range.
            datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
            calendar.add(Calendar.DATE, 25);
            datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            datePicker.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and the label is
            // left unchanged.
            Debug.e(TAG, "showDatePickerDob Exception : " + e.toString());
        }
    }

}
