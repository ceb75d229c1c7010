package com.umeng.commsdk.srtx.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers.
 */
public class Udate {
    /**
     * Whole days from today to date (yyyyMMdd); negative once the date has passed, 0 if it can't be
     * read.
     */
    public static int BetweenTimeOfDD(String date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        try {
            long target = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date).getTime();
            return (int) Math.round((target - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            Log.w("Udate", "BetweenTimeOfDD: " + e.getMessage());
            return 0;
        }
    }
}
