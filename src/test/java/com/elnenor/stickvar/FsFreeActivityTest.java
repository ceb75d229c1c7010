/*
 * Checks the free screen under Robolectric: its summary and task-2 score text, that a first tap on
 * task 2 closes it, that a second screen tapped again stays open and shows a wait toast, and that
 * the close button finishes it.
 */
package com.elnenor.stickvar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FsFreeActivityTest {
    @Test
    public void showsThePointsMakesACooledTaskWaitAndCloses() {
        // The game activity is launched first, as at app start, before the free screen is built.
        Robolectric.buildActivity(shootAndroid.class).setup();
        FsFreeActivity screen = Robolectric.buildActivity(FsFreeActivity.class).setup().get();
        assertEquals("只要100积分,已积0积分", ((TextView) screen.findViewById(R.id.fsfree_summary)).getText().toString());
        assertEquals("20积分", ((TextView) screen.findViewById(R.id.fsfree_task2_score)).getText().toString());

        screen.findViewById(R.id.fsfree_task2_button).performClick();
        assertTrue(screen.isFinishing());

        // A fresh screen, so the tap below happens while the wait started by the first tap is
        // still running.
        FsFreeActivity again = Robolectric.buildActivity(FsFreeActivity.class).setup().get();
        again.findViewById(R.id.fsfree_task2_button).performClick();
        // Lets the posted toast reach ShadowToast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        // The regex takes 85 to 89 seconds, so time passing between the two taps does not fail the
        // check.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("请等待 8[5-9] 秒即可使用..."));

        again.findViewById(R.id.fsfree_close).performClick();
        assertTrue(again.isFinishing());
    }
}
