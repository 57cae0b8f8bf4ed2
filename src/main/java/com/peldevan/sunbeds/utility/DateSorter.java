/*
 * Orders booking records by their date text, for use with a sort call: the expected date for
 * ROGetUserBookings and the order date for ROUserOrderBookings. compare pulls each date string and
 * strips its dots. It parses each string first with the full date-time pattern and, if that fails,
 * with the date-only pattern. It then compares the two Dates in the direction fixed at
 * construction.
 */
package com.peldevan.sunbeds.utility;

import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.realm.model.ROUserOrderBookings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DateSorter implements Comparator<Object> {

    /**
     * Tried first. A string that holds only a day part fails here and falls through to dateStyle1,
     * which parses it as midnight of that day.
     */
    private final String dateStyle0;
    private final String dateStyle1;
    private final boolean isAscending;

    public DateSorter(boolean isAscending) {
        this.dateStyle0 = "yyyy-MM-dd HH:mm:ss";
        this.dateStyle1 = "yyyy-MM-dd";

        this.isAscending = isAscending;
    }

    @Override
    public int compare(Object object1, Object object2) {

        // Any other object type leaves its date empty, which neither pattern parses, so such a
        // pair ends up returned as equal (0).
        String date1 = "";
        String date2 = "";

        if (object1 instanceof ROGetUserBookings)
            date1 = ((ROGetUserBookings) object1).getExpected_date();
        if (object1 instanceof ROUserOrderBookings)
            date1 = ((ROUserOrderBookings) object1).getOrder_date();

        if (object2 instanceof ROGetUserBookings)
            date2 = ((ROGetUserBookings) object2).getExpected_date();
        if (object2 instanceof ROUserOrderBookings)
            date2 = ((ROUserOrderBookings) object2).getOrder_date();

        if (date1.contains(".")) date1 = date1.replace(".", "");
        if (date2.contains(".")) date2 = date2.replace(".", "");

        SimpleDateFormat sdf0 = new SimpleDateFormat(dateStyle0, Locale.US);
        SimpleDateFormat sdf1 = new SimpleDateFormat(dateStyle1, Locale.US);

        try {
            Date first = sdf0.parse(date1);
            Date second;
            try {
                second = sdf0.parse(date2);
            } catch (ParseException e) {
                second = sdf1.parse(date2);
            }

            // Descending order comes from swapping the operands rather than negating the result.
            if (isAscending)
                return first.compareTo(second);
            else
                return second.compareTo(first);
        } catch (ParseException e) {
            try {
                Date first = sdf1.parse(date1);

                Date second;
                try {
                    second = sdf0.parse(date2);
                } catch (ParseException e1) {
                    second = sdf1.parse(date2);
                }

                if (isAscending)
                    return first.compareTo(second);
                else
                    return second.compareTo(first);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        return 0;
    }
}
