/*
 * Wraps the reward video adapter for callers. load builds a RewardVideoAd, which starts loading at
 * once and reports straight to the caller's listener; show, click and error also go to the
 * EventTracker recorder for the "rewardVideo" type.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;

import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.Utils.EventTracker;
import com.bravonor.adsdk.adapter.RewardVideoAd;
import com.bravonor.adsdk.bean.DrawSlot;

// 激励视频：load 加载，show 播放
public class KjRewardVideoAD {
    private Activity activity;
    private DrawSlot slot;
    private RewardVideoADListener listener;
    private boolean muted;
    private RewardVideoAd rewardVideoAd;

    public KjRewardVideoAD(Activity activity, DrawSlot slot, RewardVideoADListener listener, boolean muted) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
        this.muted = muted;
    }

    // The adapter loads as it is made. An empty failure slot lets failures reach the listener.
    public void load() {
        rewardVideoAd = new RewardVideoAd(activity, listener, slot.getAdZoneId(), "", EventTracker.recorder(activity, "rewardVideo"), 0, muted);
    }

    public void show() {
        // Before load, show does nothing and the listener gets no callback.
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideo();
        }
    }
}
