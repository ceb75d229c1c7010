package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.util.Log;

// 广告事件记录
public class EventTracker {
    public static final String TAG = "AdEvent";

    public static void record(Activity activity, String event, String detail) {
        Log.i(TAG, activity.getClass().getSimpleName() + " " + event + ": " + detail);
    }
}
