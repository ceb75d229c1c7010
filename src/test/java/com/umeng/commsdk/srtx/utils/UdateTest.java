/*
 * Checks, under Robolectric, that Udate.BetweenTimeOfDD counts whole days from today to a yyyyMMdd
 * date and gives 0 for text that is not one.
 */
package com.umeng.commsdk.srtx.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UdateTest {
    /**
     * Formats today shifted by the given days as yyyyMMdd; Calendar.add carries over month and
     * year ends.
     */
    private static String inDays(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date.getTime());
    }

    @Test
    public void countsWholeDaysFromTodayAndZeroForAnUnreadableDate() {
        assertEquals(45, Udate.BetweenTimeOfDD(inDays(45)));
        assertEquals(0, Udate.BetweenTimeOfDD("soon"));
    }
}
