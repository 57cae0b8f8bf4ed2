/*
 * Lets the user pick start and end times for the water-sport booking, shows the total cost and
 * sends the order to the server. onViewCreated reads the date, people count and price that earlier
 * screens left in the shared bundle, shows the current time in both time labels and computes the
 * total once. Each time label opens a picker that sets the hour and minute of cal_start or
 * cal_end. The request button builds the JSON order from those calendars and the bundle, and posts
 * it with request code 57. The reply arrives in onDelieverResponse, which on success clears the
 * bundle and opens the payment success screen, and otherwise shows the server's error text.
 */
package com.peldevan.sunbeds.fragments.menufragments.watersportfragments;

import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.peldevan.R;
import com.peldevan.sunbeds.constants.WebConstants;
import com.peldevan.sunbeds.fragments.BaseFragment;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;
import com.peldevan.sunbeds.utility.Utility;
import com.peldevan.sunbeds.webservice.AsyncWebServiceCall;
import com.peldevan.sunbeds.webservice.DelieverResponse;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;

public class FragmentWsSelectTime extends BaseFragment implements View.OnClickListener, DelieverResponse {
    Calendar myCalendar,cal_start,cal_end;
    TextView txt_time,txt_end_time,txt_total;
    Button btn_request;
    /**
     * START_TIME and END_TIME are the selectors passed to showTimePicker; they choose which
     * calendar and label a pick updates.
     */
    int START_TIME=0,END_TIME=1,no_of_person;
    /**
     * totalcost is set once in onViewCreated and sent as both total_cost and price.
     */
    double activity_price=0,totalcost=0;
    String order_date;
    JSONObject requestObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_ws_select_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
        // All three calendars start at the current moment. The pickers change only hour, minute
        // and second, so cal_start and cal_end keep the device's current date, not order_date.
        myCalendar = Calendar.getInstance();
        cal_start = Calendar.getInstance();
        cal_end = Calendar.getInstance();

        // order_date is the date chosen on the previous screen, sent in DATE_FORMAT_API.
        order_date = Utility.convertOneDateFormatToAnother(getBundle().getString("date"), Utility.DATE_FORMAT_DD_FULLMONTH_YEAR, Utility.DATE_FORMAT_API);

        String str_minute, str_t;
        int int_minute = myCalendar.get(Calendar.MINUTE);

        // Pads single-digit minutes, so 5 becomes "05".
        if (int_minute >= 10) {
            str_minute = String.valueOf(int_minute);
        } else {
            str_minute = "0" + int_minute;
        }
        int int_hour;
        // Converts the 24-hour clock to 12-hour form: 0:05 shows as "12:05 AM", 12:30 as "12:30
        // PM" and 13:07 as "1:07 PM".
        if (myCalendar.get(Calendar.HOUR_OF_DAY) < 12) {
            int_hour = myCalendar.get(Calendar.HOUR_OF_DAY) == 0 ? 12 : myCalendar.get(Calendar.HOUR_OF_DAY);
            str_t = "AM";
        } else {
            int_hour = myCalendar.get(Calendar.HOUR_OF_DAY) == 12 ? 12 : myCalendar.get(Calendar.HOUR_OF_DAY) - 12;
            str_t = "PM";
        }

        // Both labels start at the same current time. If the user never picks, the request still
        // sends cal_start and cal_end at this moment, seconds included.
        txt_time.setText(int_hour + ":" + str_minute + " " + str_t);
        txt_end_time.setText(int_hour + ":" + str_minute + " " + str_t);

        // Expects the strings the date screen stored. For example, "3" people at "20.0" gives
        // 60.0, shown in Double's string form as "60.0".
        no_of_person = Integer.parseInt(getBundle().getString("watersportNoOfPeopleSelected"));
        activity_price = Double.parseDouble(getBundle().getString("waterSportActivityPrice"));
        totalcost = no_of_person * activity_price;
        txt_total.setText(totalcost+"");
    }

    void initview(View view) {
        TextView tv_title_booking = (TextView) view.findViewById(R.id.tv_title_booking);
        txt_time = (TextView) view.findViewById(R.id.txt_time);
        txt_end_time = (TextView) view.findViewById(R.id.txt_end_time);
        TextView tv_title_total_amount = (TextView) view.findViewById(R.id.tv_title_total_amount);
        txt_total = (TextView) view.findViewById(R.id.txt_total);
        TextView txt_note = (TextView) view.findViewById(R.id.txt_note);
        btn_request = (Button) view.findViewById(R.id.btn_request);

        tv_title_booking.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_time_of_booking"));
        tv_title_total_amount.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_total_amount"));
        txt_note.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_note_booking"));
        btn_request.setText(LanguageFetcher.getStringFromNetwork(getActivity(), "str_sendrequest"));

        txt_time.setOnClickListener(this);
        txt_end_time.setOnClickListener(this);
        btn_request.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_time:
                showTimePicker(START_TIME);
                break;
            case R.id.txt_end_time:
                showTimePicker(END_TIME);
                break;
            case R.id.btn_request:
                callOrderApi();
                break;
        }
    }
    /**
     * time is START_TIME or END_TIME; it is final so the anonymous listener can read it when the
     * user confirms.
     */
    public void showTimePicker(final int time) {

        TimePickerDialog mTimePicker;

        // Both branches build the same dialog and listener, whatever the SDK version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The dialog opens at myCalendar's hour and minute, which is the time this screen was
            // created, not the last picked time. The false argument asks for a 12-hour picker.
            mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hr, int min) {

                    String minn;
                    String str_t;

                    if (min < 10) {
                        minn = "0" + min;
                    } else {
                        minn = String.valueOf(min);
                    }

                    // The calendar is set from the 24-hour hr before hr is reused for display.
                    // Seconds are zeroed, so the sent time is a whole minute.
                    if(time==START_TIME) {
                        cal_start.set(Calendar.HOUR_OF_DAY,hr);
                        cal_start.set(Calendar.MINUTE,min);
                        cal_start.set(Calendar.SECOND,0);

                        // For example, 15 becomes 3 PM, 12 becomes 0 and is shown as 12 PM, and 0
                        // stays 0 and is shown as 12 AM.
                        if (hr >= 12) {
                            hr = hr - 12;
                            str_t = "PM";
                        } else {
                            str_t = "AM";
                        }
                        txt_time.setText((hr == 0 ? 12 : hr) + ":" + minn + " " + str_t);
                    } else {
                        cal_end.set(Calendar.HOUR_OF_DAY,hr);
                        cal_end.set(Calendar.MINUTE,min);
                        cal_end.set(Calendar.SECOND,0);

                        if (hr >= 12) {
                            hr = hr - 12;
                            str_t = "PM";
                        } else {
                            str_t = "AM";
                        }
                        txt_end_time.setText((hr == 0 ? 12 : hr) + ":" + minn + " " + str_t);
                    }

                }
            }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);

        } else {
            mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hr, int min) {

                    String minn;
                    String str_t;

                    if (min < 10) {
                        minn = "0" + min;
                    } else {
                        minn = String.valueOf(min);
                    }
                    // Same steps as the START_TIME branch in the other listener.
                    if(time==START_TIME) {
                        cal_start.set(Calendar.HOUR_OF_DAY,hr);
                        cal_start.set(Calendar.MINUTE,min);
                        cal_start.set(Calendar.SECOND,0);

                        if (hr >= 12) {
                            hr = hr - 12;
                            str_t = "PM";
                        } else {
                            str_t = "AM";
                        }
                        txt_time.setText((hr == 0 ? 12 : hr) + ":" + minn + " " + str_t);
                    } else {
                        cal_end.set(Calendar.HOUR_OF_DAY,hr);
                        cal_end.set(Calendar.MINUTE,min);
                        cal_end.set(Calendar.SECOND,0);

                        if (hr >= 12) {
                            hr = hr - 12;
                            str_t = "PM";
                        } else {
                            str_t = "AM";
                        }
                        txt_end_time.setText((hr == 0 ? 12 : hr) + ":" + minn + " " + str_t);
                    }

                }
            }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);
        }
        mTimePicker.show();

    }

    void prepareRequest(){
        // A new object is built on each call, so a repeated tap sends the current values.
        requestObj=new JSONObject();
        try {
            requestObj.put("auth_token",PreferenceData.getStringPrefs("prefAuthenticationToken",getPeldeVanHostActivity()));
            requestObj.put("activity_id",getBundle().getString("waterSportActivityId"));
            requestObj.put("property_id",getBundle().getString("watersportsId"));
            requestObj.put("order_date",order_date);
            requestObj.put("total_cost",totalcost);
            // Cost and price carry the same number, the total for all people.
            requestObj.put("price",totalcost);
            requestObj.put("payment_type","Cash");
            requestObj.put("is_from_customer_app","1");
            JSONArray orders=new JSONArray();
            JSONObject itemobj=new JSONObject();
            // The start and end times are cal_start and cal_end formatted with FILTER_DATE_FORMAT.
            // level, age and weight are fixed values.
            itemobj.put("start_time",Utility.FILTER_DATE_FORMAT.format(cal_start.getTime()));
            itemobj.put("end_time",Utility.FILTER_DATE_FORMAT.format(cal_end.getTime()));
            itemobj.put("level","Beginner");
            // The count is sent as the bundle's string, while age and weight go as numbers.
            itemobj.put("total_people_count",getBundle().getString("watersportNoOfPeopleSelected"));
            itemobj.put("age", 0);
            itemobj.put("weight", 0);
            orders.put(itemobj);
            requestObj.put("orders",orders);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed, and callOrderApi still sends whatever
            // keys were added before the error.
            e.printStackTrace();
        }
    }
    void callOrderApi(){
        prepareRequest();
        Debug.e("requestObj", requestObj.toString());
        // Passes this fragment as the receiver and request code 57, the code onDelieverResponse
        // matches to handle this reply.
        AsyncWebServiceCall webServiceCall=new AsyncWebServiceCall(FragmentWsSelectTime.this, WebConstants.URL_BOOK_BB_WATERSPORTS, 57, requestObj, true, LanguageFetcher.getStringFromNetwork(getActivity(), "msg_loading"));
        webServiceCall.execute();
    }

    @Override
    public void onDelieverResponse(int requestCode, int responseCode, Object responseObj, String message, Bundle data) {
        // Only code 57 is handled. A null responseObj leaves the screen unchanged with no message.
        switch (requestCode) {
            case 57:
                if (responseObj != null) {
                    JSONObject response;
                    Debug.e("response obj", responseObj.toString());
                    try {
                        response = new JSONObject(responseObj.toString());
                        // optString gives "" for a missing key, so success means both error fields
                        // are absent or empty. When both are set, usr_error is shown instead of
                        // dev_error.
                        if (response.optString("usr_error").equalsIgnoreCase("") && response.optString("dev_error").equalsIgnoreCase("")) {
                            // The shared bundle is cleared before leaving, so a new booking starts
                            // without the old date, count or ids.
                            getPeldeVanHostActivity().clearAllBundleData();
                            getPeldeVanHostActivity().loadFragmentInContainer(PeldevanHostActivity.FRAGMENT_PAYMENT_SUCCESS);

                        } else if (!response.optString("usr_error").equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), response.optString("usr_error"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.optString("dev_error"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed, and the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }
                break;
        }

    }
}
