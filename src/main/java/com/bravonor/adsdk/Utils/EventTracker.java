/*
 * Writes ad events to the Android log at info level under the "AdEvent" tag. recorder builds the
 * state listener that turns each show, click and error into one such line.
 */
package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.util.Log;

import com.bravonor.adsdk.Interface.RewardStateListener;

// 广告事件记录
public class EventTracker {
    public static final String TAG = "AdEvent";

    public static void record(Activity activity, String event, String detail) {
        // For an activity class MainActivity, a click logs "MainActivity click: <union> <type>
        // <posId>".
        Log.i(TAG, activity.getClass().getSimpleName() + " " + event + ": " + detail);
    }

    // The state listener that the Tools hand to their adapters: it records each show, click and
    // error of that ad type.
    public static RewardStateListener recorder(final Activity activity, final String adType) {
        return new RewardStateListener() {
            @Override
            public void show(String union, String posId, String type, int adIndex) {
                record(activity, "show", union + " " + type + " " + posId);
            }

            @Override
            public void click(String union, String posId, String type, int adIndex) {
                record(activity, "click", union + " " + type + " " + posId);
            }

            @Override
            public void error(String union, String msg, String failureSlot, String posId, String requestId, int adIndex) {
                // Errors log the adType given to recorder, while show and click log the type that
                // the adapter passes in.
                record(activity, "error", union + " " + adType + " " + posId + " " + msg);
            }
        };
    }
}
