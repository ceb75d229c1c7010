package com.bravonor.adsdk.Tools;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Utils.EventTracker;
import com.bravonor.adsdk.adapter.BannerAd;
import com.bravonor.adsdk.bean.DrawSlot;

// Banner 广告
public class Banner {
    private Activity activity;
    private DrawSlot slot;
    private BannerAdListener listener;
    private BannerAd bannerAd;

    public Banner(Activity activity, DrawSlot slot, BannerAdListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    // The adapter loads as it is made. An empty failure slot lets failures reach the listener.
    public void loadAd() {
        bannerAd = new BannerAd(activity, slot.getAdZoneId(), listener, new AdStateListener() {
            @Override
            public void show(String union, String posId, String adType, int adIndex) {
                EventTracker.record(activity, "show", union + " " + adType + " " + posId);
            }

            @Override
            public void click(String union, String posId, String adType, int adIndex) {
                EventTracker.record(activity, "click", union + " " + adType + " " + posId);
            }

            @Override
            public void error(String union, String msg, String failureSlot, String posId, String requestId, int adIndex) {
                EventTracker.record(activity, "error", union + " banner " + posId + " " + msg);
            }
        }, "", 0);
    }

    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
