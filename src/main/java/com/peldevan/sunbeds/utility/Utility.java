/*
 * Static helpers for an Android app: alert dialogs and toasts, connectivity checks, hiding the
 * soft keyboard, screen metrics and resource lookups, date parsing, formatting and comparison, and
 * turning org.json trees into plain Maps and Lists. Many date helpers share the static
 * SimpleDateFormat constants declared at the top, so a pattern change there affects every caller.
 * Dialog and "time ago" text comes from LanguageFetcher.getStringFromNetwork by key. Two static
 * dialog references are shared by alertOffline and alertServerNotConnected so that repeated calls
 * do not stack identical dialogs.
 */
package com.peldevan.sunbeds.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    public static final String TAG = "Utility";
    /**
     * Each reference holds the last dialog shown by its alert method; a new dialog is built only
     * when the reference is null or that dialog is no longer showing.
     */
    private static AlertDialog dialogServerAlert, dialogOffline;
    /**
     * Every format uses the device default locale, so month and weekday names (MMMM, EEEE) and
     * digits follow the user's language, while each formatter's time zone is the default zone when
     * the class is loaded.
     */
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_DISPLAY2 = new SimpleDateFormat("dd MM yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_API = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_DD_FULLMONTH_YEAR = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    /**
     * Mixes the 24-hour HH field with the AM/PM marker, so 14:05 formats as "14:05:PM" in an
     * English locale.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:a", Locale.getDefault());
    public static final SimpleDateFormat FILTER_DATE_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_BOOKING_LIST = new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault());
    /**
     * Formats only the year followed by a trailing space.
     */
    public static final SimpleDateFormat DATE_FORMAT_TIME_DIFFERENCE = new SimpleDateFormat("yyyy ", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_BOOKING_EXPIRE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Uses the 12-hour hh field with no AM/PM marker, so 14:05:09 and 02:05:09 format the same.
     */
    public static final SimpleDateFormat DATE_FORMAT_TIME = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_TIMESLOT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT_NOTIFICATION = new SimpleDateFormat("hh:mm:a, dd MMMM yyyy", Locale.getDefault());


    public static void alertOffline(Context context) {
        // alert returns null when it fails, which leaves the reference null and lets the next call
        // try again.
        if (dialogOffline == null || !dialogOffline.isShowing())
            dialogOffline = Utility.alert(context,
                    LanguageFetcher.getStringFromNetwork(context, "connectivity_problem"),
                    LanguageFetcher.getStringFromNetwork(context, "msg_offline"));
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * AlertDialog - shows a simple dialog with an OK button.
     */
    public static AlertDialog alert(Context context, String title, String msg) {
        // Any exception while building or showing the dialog is swallowed and null is returned, so
        // callers that keep the result must allow for null.
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            if (title != null)
                alert.setTitle(title);
            if (msg != null)
                alert.setMessage(msg);
            // The single button label is fetched by the key "ok"; clicking it only dismisses the
            // dialog.
            alert.setPositiveButton(LanguageFetcher.getStringFromNetwork(context, "ok"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog finalAlert = alert.create();
            finalAlert.show();
            return finalAlert;
        } catch (Exception e) {
            return null;
        }
    }

    public static void showToast(Context context, String messsage) {
        // Failures are logged through Debug.e and never reach the caller.
        try {
            Toast toast = Toast.makeText(context, messsage, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            Debug.e(TAG, "showToast Exception : " + e.toString());
        }
    }

    /**
     * return the unique android device id
     *
     * @param context - Context class.
     */
    public static String getDeviceTokenId(Context context) {
        // Reads the ANDROID_ID value from secure settings through the context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public static String formatDateApi(Date date) {
        return DATE_FORMAT_API.format(date);
    }

    public static String convertOneDateFormatToAnother(String dateString, SimpleDateFormat currentFormat, SimpleDateFormat requiredFormat) {
        Date date = null;
        // A parse failure is printed and not rethrown, so date keeps its initial value before
        // requiredFormat formats it.
        try {
            date = currentFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedTime = requiredFormat.format(date);
        return formattedTime;
    }

    public static String formatDateDisplay(Date date) {
        return DATE_FORMAT_DISPLAY.format(date);
    }

    public static String formatDateDisplay(Date date, SimpleDateFormat requiredFormat) {
        return requiredFormat.format(date);
    }


    public static String getCurrentDate(SimpleDateFormat format) {
        // Formats the current instant with the caller's pattern, e.g. DATE_FORMAT_API gives the
        // year-month-day form.
        String current_date = format.format(Calendar.getInstance().getTime());
        return current_date;
    }

    public static String getCurrentTime(SimpleDateFormat format) {
        String current_date = "";
        // Unlike getCurrentDate, formatting errors are logged and an empty string is returned.
        try {
            Date date = new Date();
            current_date = format.format(date);
        } catch (Exception e) {
            Debug.e(TAG, "current date exception : " + e.toString());
        }
        return current_date;
    }

    public static void alertServerNotConnected(Context context) {
        // Uses its own reference, separate from the offline dialog, so the two kinds of alert are
        // tracked independently.
        if (dialogServerAlert == null || !dialogServerAlert.isShowing())
            dialogServerAlert = Utility.alert(context,
                    LanguageFetcher.getStringFromNetwork(context, "connectivity_problem"),
                    LanguageFetcher.getStringFromNetwork(context, "msg_server_connection"));
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so the method
        // returns without doing anything.
        if (currentFocusedView == null) return;
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        // A null view is ignored; errors from the input method service are printed, not thrown.
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        // API 23 and above go through ContextCompat; older versions read the colour directly from
        // Resources.
        if (version >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        // Same version split as getColor, applied to drawables.
        if (version >= 23) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    public static int getDeviceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height come from the current resource display metrics in pixels, so they swap
        // when the device rotates.
        int width = metrics.widthPixels;
        return width;
    }

    public static int getDeviceHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        return height;
    }


    public static String validateString(String string) {
        // Null, the literal text "null" in any letter case, and the empty string all become "";
        // for example "NULL" returns "" while "  " is returned unchanged.
        if (string == null)
            return "";

        if (string.equalsIgnoreCase("null"))
            return "";

        if (string.equalsIgnoreCase(""))
            return "";

        return string;
    }


    public static String getDateInCustomFormatFromString(String currentFormatDate, String currentFormat, SimpleDateFormat finalDateFormat) {
        // Starts as the current instant; if parsing fails, the output is today's date in
        // finalDateFormat rather than an error.
        Date date = new Date();

        // The source pattern is parsed with Locale.US, so English month and weekday names are
        // expected in the input whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(currentFormat, Locale.US);
        try {
            date = format.parse(currentFormatDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String finalDateStr = finalDateFormat.format(date);
        return finalDateStr;

    }

    public static Date getDateFromString(String dateString, SimpleDateFormat DATE_INPUT_FORMAT) {
        Date convertedDate = null;
        // Null or empty input returns null before any parsing; a parse failure is logged and also
        // yields null.
        if (dateString == null || dateString.equals("")) {
            return null;
        }

        try {
            convertedDate = DATE_INPUT_FORMAT.parse(dateString);
        } catch (Exception e) {
            Debug.e("getDateFromString", "Date exception");
        }

        return convertedDate;
    }

    public static Boolean isDatePassed(Date dateTocheck) {
        Date NOWDATE = new Date(System.currentTimeMillis());
        // Compares to the millisecond: an exactly equal instant gives false, an earlier one true
        // and a later one false.
        if (dateTocheck.compareTo(NOWDATE) == 0) {
            Debug.d(TAG, "current date is today ");
            return false;
        } else if (dateTocheck.compareTo(NOWDATE) < 0) {
            Debug.d(TAG, "current date is true ");
            return true;
        }
        Debug.d(TAG, "current date is false ");
        return false;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi / 160; for example 16 dp on a 480 dpi screen gives 16 × 3 = 48 px.
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static Boolean isDateInPast(Date dateTocheck) {
        Date NOWDATE = new Date(System.currentTimeMillis());
        // Truncates now to midnight at the start of today in the default zone, so any time earlier
        // today is not past and any time yesterday is.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(NOWDATE);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        NOWDATE = calendar.getTime();
        return (dateTocheck.compareTo(NOWDATE) < 0);

    }

    public static Boolean isFutureDate(Date dateTocheck) {
        Calendar c = Calendar.getInstance();
        // The limit is 25 days after the current instant, time of day included; only dates
        // strictly after that give true.
        c.add(Calendar.DAY_OF_YEAR, 25);
        Date date25days = c.getTime();
        Debug.e(TAG, "The future date is::" + date25days.toString());
        if (dateTocheck.compareTo(date25days) > 0) {
            Debug.d(TAG, "current date is true ");
            return true;
        }
        Debug.d(TAG, "current date is false ");
        return false;
    }

    public static String getTimeFormat(String time) {
        // Expects whitespace-separated date and time, such as a date followed by "09:15:00"; the
        // second token is kept and gives "09:15 AM". Input with fewer than two tokens makes
        // StringTokenizer throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(time);

        // skip the date part
        st.nextToken();
        String timeStr = st.nextToken();

        // These two formats use the default locale, so the AM/PM text follows the device language;
        // an unparseable time returns "".
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        Date date = null;
        try {
            date = inputFormat.parse(timeStr);
            Debug.e(TAG, "Time Display: " + outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String str = outputFormat.format(date);
        return str;
    }

    public static String getTimeDifference(Date date1, Date date2) {
        // date1 minus date2, split into whole hours and the remaining minutes, with no zero
        // padding.
        long diff = date1.getTime() - date2.getTime();
        int hour = (int) TimeUnit.MILLISECONDS.toHours(diff);
        int mint = (int) TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.HOURS.toMillis(hour));

        // Removing ":0" hides zero minutes: 120 minutes gives "2:0" and then "2", 150 minutes
        // gives "2:30", and 125 minutes gives "2:5".
        String time = hour + ":" + mint;
        String toBeReplaced = ":0";
        time = time.replace(toBeReplaced, "");
        time = time.replace(":00", "");
        return time;
    }

    public static Boolean checkIfDateInWeekDays(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Uses the default Calendar, so the weekday depends on the device time zone; only Saturday
        // and Sunday return false.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SATURDAY == dayOfWeek) {
            return false;
        }
        if (Calendar.SUNDAY == dayOfWeek) {
            return false;
        }
        return true;

    }

    public static String getLastSeen(Context context, Date serverDate) {


        TimeZone src = TimeZone.getDefault();
        TimeZone dest = TimeZone.getTimeZone("Europe/Athens");

        final Calendar srcCal = Calendar.getInstance();
        // The server value is treated as Athens wall-clock time and moved by the difference
        // between Athens and device offsets at that instant; with a device at UTC and Athens at +2
        // h, destMillis is two hours earlier.
        srcCal.setTime(serverDate);
        long srcMillis = srcCal.getTimeInMillis();
        // shift the server time (Athens) into the device time zone
        long srcOffset = src.getOffset(srcMillis);
        long destOffset = dest.getOffset(srcMillis);
        long destMillis = srcMillis - (destOffset - srcOffset);
        final Calendar destCal = Calendar.getInstance();
        destCal.setTimeInMillis(destMillis);
        Date finalServerDate = destCal.getTime();
        long diff = Calendar.getInstance().getTime().getTime() - finalServerDate.getTime();
        // Elapsed seconds since that adjusted time; a future time gives a negative count and falls
        // into the "just now" branch.
        int seconds = (int) (diff / (1000));

        // The divisors below are plain minute counts: 60 per hour, 1440 per day, 10080 per 7 days,
        // 43200 per 30 days and 525600 per 365 days. For example, 3000 minutes falls in the day
        // bucket and gives 3000 / 1440 = 2 days.
        double minutes = seconds / 60.0f;

        String timeAgo = "";

        if (seconds < 5) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_just_now");
        } else if (seconds < 60) {
            timeAgo = seconds + " " + LanguageFetcher.getStringFromNetwork(context, "str_sec_ago");
        } else if (seconds < 120) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_a_min_ago");
        } else if (minutes < 60) {
            timeAgo = ((int) minutes) + " " + LanguageFetcher.getStringFromNetwork(context, "str_min_ago");
        } else if (minutes < 120) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_an_hour_ago");
        } else if (minutes < 1440) {
            timeAgo = ((int) (minutes / 60)) + " " + LanguageFetcher.getStringFromNetwork(context, "str_hours_ago");
        } else if (minutes < 2880) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_yesterday");
        } else if (minutes < 10080) {
            timeAgo = ((int) (minutes / 1440)) + " " + LanguageFetcher.getStringFromNetwork(context, "str_days_ago");
        } else if (minutes < 20160) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_a_week_ago");
        } else if (minutes < 44640) {
            timeAgo = ((int) (minutes / 10080)) + " " + LanguageFetcher.getStringFromNetwork(context, "str_weeks_ago");
        } else if (minutes < 87840) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_last_month");
        } else if (minutes < 525960) {
            timeAgo = ((int) (minutes / 43200)) + " " + LanguageFetcher.getStringFromNetwork(context, "str_months_ago");
        } else if (minutes < 1052640) {
            timeAgo = LanguageFetcher.getStringFromNetwork(context, "str_last_year");
        } else {
            timeAgo = ((int) (minutes / 525600)) + " " + LanguageFetcher.getStringFromNetwork(context, "str_years_ago");
        }
        return timeAgo;
    }

    public static Date getCurrentDateinLocal() {
        Date serverDateAthen = null;
        // The JVM-wide default zone is switched to Athens for the duration of this call, so any
        // other thread reading the default meanwhile sees Athens.
        TimeZone defaultTimeZone = TimeZone.getDefault();
        try {
            TimeZone timeZoneAthens = TimeZone.getTimeZone("Europe/Athens");
            TimeZone.setDefault(timeZoneAthens);
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();
            try {
                // The instant is formatted as Athens wall-clock time, then parsed with the shared
                // formatter in its own zone, dropping its milliseconds.
                SimpleDateFormat athensFormat = (SimpleDateFormat) DATE_FORMAT_BOOKING_EXPIRE.clone();
                athensFormat.setTimeZone(timeZoneAthens);
                String todayString = athensFormat.format(today);
                serverDateAthen = DATE_FORMAT_BOOKING_EXPIRE.parse(todayString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The original default zone is restored after both try blocks, which catch everything, so
        // it is put back even when formatting or parsing fails; on failure null is returned.
        TimeZone.setDefault(defaultTimeZone);
        return serverDateAthen;
    }

    public static String formatPrice(Double price) {
        // Always two decimals, rounded by DecimalFormat's default half-even mode: 5 gives "5.00"
        // and 3.456 gives "3.46"; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        String formate = df.format(price);
        return formate;
    }

    public static long getDifferenceInMinutes(Date date1, Date date2) {
        //milliseconds
        long different = date2.getTime() - date1.getTime();
        // Argument order is reversed from getTimeDifference: the result is date2 minus date1,
        // truncated toward zero, so 90 seconds gives 1 and an earlier date2 gives a negative
        // value.
        return TimeUnit.MILLISECONDS.toMinutes(different);
    }

    public static String decodeBase64(String data) {
        // The input string is turned into bytes with the platform charset and the decoded bytes
        // are read as UTF-8; malformed Base64 makes android.util.Base64 throw
        // IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
        String decodedString = null;
        try {
            decodedString = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    public static String getDayFromCurrentDate(int nextDay, DateFormat currentTimeFormat) {
        Date date;
        String dayOfTheWeek;
        Calendar cal = Calendar.getInstance();
        // nextDay is added as calendar days to now, so 1 is tomorrow and -1 yesterday, then
        // formatted with the caller's format (e.g. "EEEE" for a weekday name).
        cal.add(Calendar.DATE, nextDay);
        date = cal.getTime();
        dayOfTheWeek = currentTimeFormat.format(date);
        return dayOfTheWeek;
    }

    public static String getDayFromCurrentDate1(DateFormat currentTimeFormat) {
        Date date;
        String dayOfTheWeek;
        Calendar cal = Calendar.getInstance();
        // Same as getDayFromCurrentDate with an offset of zero.
        date = cal.getTime();
        dayOfTheWeek = currentTimeFormat.format(date);
        return dayOfTheWeek;
    }

    public static String getTimeFromTwoDates(String fromTime, String toTime) {
        // Both inputs must match the "yyyy-MM-dd HH:mm:ss" pattern; only their times are kept,
        // giving output such as "09:00:00-10:30:00".
        String fromTime1 = Utility.convertOneDateFormatToAnother(fromTime, DATE_FORMAT_BOOKING_EXPIRE,
                FILTER_DATE_FORMAT);
        String toTime1 = Utility.convertOneDateFormatToAnother(toTime, DATE_FORMAT_BOOKING_EXPIRE, FILTER_DATE_FORMAT);
        return fromTime1 + "-" + toTime1;
    }


    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        // A JSONObject.NULL sentinel yields an empty map instead of being walked.
        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        // Walks every key and recursively replaces nested JSONObject and JSONArray values with
        // Maps and Lists, so the result holds no org.json containers; JSONObject.NULL values are
        // stored as they are, and HashMap does not keep key order.
        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        // Mirrors toMap for arrays, keeping element order and converting nested containers through
        // the same pair of methods.
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
