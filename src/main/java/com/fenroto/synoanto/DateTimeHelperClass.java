package com.fenroto.synoanto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeHelperClass
{
    /**
     * The date with the month's name, e.g. "17 December 2026".
     */
    static String getDateWithMonthName(long millis)
    {
        return new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Today's day of the year counted from 0: 1 January is 0.
     */
    static int getTodayIndex()
    {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
    }
}
