package com.peldevan.common.utility;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.peldevan.sunbeds.utility.Utility;

/**
 * Static helpers of the restaurant screens: text checks, date and time formatting, ratings,
 * distances and the soft keyboard.
 */
public class Utils {

    private static final double MILES_PER_KM = 0.621371;

    /**
     * True for null and for text that is empty once trimmed.
     */
    public static boolean isEmptyOrNull(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Re-formats a date or time string from inPattern to outPattern. A value that does not match
     * inPattern is returned as it was.
     */
    public static String convertTimeIntoSpecificFormat(String value, String inPattern, String outPattern) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.US).parse(value);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    /**
     * Age of a date as relative text ("5 minutes ago", "2 days ago"). A value that does not match
     * the pattern is returned as it was.
     */
    public static String getDaysAgo(String date, String pattern) {
        try {
            long time = new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Plain mean of the four review scores.
     */
    public static Float calculateAverageRating(Float food, Float environment, Float service, Float cost) {
        return (food + environment + service + cost) / 4f;
    }

    /**
     * True when the reservation moment ("yyyy-MM-dd'T'HH:mm:ss") is already past, or when it
     * cannot be read (no time chosen yet); the caller then asks for another time.
     */
    public static boolean checktimingsToday(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime);
            return date.before(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Kilometres to miles with two decimals. A value that is not a number is returned as it was.
     */
    public static String convertKmToMile(String km) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(km.trim()) * MILES_PER_KM);
        } catch (NumberFormatException e) {
            return km;
        }
    }

    /**
     * Price level label of a price: one "$" per digit of its whole part, as the price filter
     * labels read ("$", "$$", ...).
     */
    public static String countNumberOfDigit(String price) {
        String whole = price.trim();
        int dot = whole.indexOf('.');
        if (dot >= 0) {
            whole = whole.substring(0, dot);
        }
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (Character.isDigit(whole.charAt(i))) {
                label.append('$');
            }
        }
        return label.toString();
    }

    public static void hideKeyboardIfOpen(Activity activity) {
        View view = activity.getCurrentFocus();
        Utility.hideKeyboardFrom(activity, view != null ? view : activity.getWindow().getDecorView());
    }
}
