/*
 * Static date helpers built on shared formatters that use the device's default locale. They
 * produce long-style date output, parse HH:mm:ss route point times and merge a day with a time of
 * day.
 */
package it.dev.novecolli.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Dates {

    private static final String TAG = Dates.class.getSimpleName();

    private static final DateFormat DEFAULT_LONG_DATE_FORMAT = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
    private static final SimpleDateFormat ROUTE_POINT_TIME_FORMATTER = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    
    public static String getDefaultLongFormat(Date date) {
        return DEFAULT_LONG_DATE_FORMAT.format(date);
    }

    public static Date parseRoutePointTime(String time) {
        try {
            return ROUTE_POINT_TIME_FORMATTER.parse(time);
        } catch (ParseException e) {
            Log.e(TAG, "Error occurred while parsing route point time!", e);
        }
        // A time that does not parse is logged and gives null, so callers must check for it.
        return null;
    }

    /**
     * Keeps year, month, day and milliseconds from date and takes hour, minute and second from
     * time, both read in the default time zone; a time parsed from 07:15:30 moves date to 07:15:30
     * on its own day.
     */
    public static Date combineDateWithTime(Date date, Date time) {
        Calendar calendarA = Calendar.getInstance();
        Calendar calendarB = Calendar.getInstance();

        calendarA.setTime(date);
        calendarB.setTime(time);

        calendarA.set(Calendar.HOUR_OF_DAY, calendarB.get(Calendar.HOUR_OF_DAY));
        calendarA.set(Calendar.MINUTE, calendarB.get(Calendar.MINUTE));
        calendarA.set(Calendar.SECOND, calendarB.get(Calendar.SECOND));
        return calendarA.getTime();
    }
}
