package com.bravonor.adsdk.Tools;

import android.app.Activity;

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
        bannerAd = new BannerAd(activity, slot.getAdZoneId(), listener, EventTracker.recorder(activity, "banner"), "", 0);
    }

    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
