/*
 * Wraps the interstitial adapter for callers. loadAd builds an InterstitialAd, which starts
 * loading at once, and wraps the caller's listener in a video-interstitial listener that forwards
 * every event except onVideoComplete. showAd asks that adapter to show the ad; destroy releases
 * the adapter. Show, click and error events also go to the EventTracker recorder for the
 * "inScreen" type.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;

import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.bravonor.adsdk.Utils.EventTracker;
import com.bravonor.adsdk.adapter.InterstitialAd;
import com.bravonor.adsdk.bean.DrawSlot;

// 插屏广告：loadAd 加载，showAd 展示
public class KjInterstitialAd {
    private Activity activity;
    private DrawSlot slot;
    private KjInterstitialADListener listener;
    /**
     * Null before loadAd and again after destroy, so showAd reports a failure until the next
     * loadAd.
     */
    private InterstitialAd interstitialAd;

    public KjInterstitialAd(Activity activity, DrawSlot slot, KjInterstitialADListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    // The adapter loads as it is made. An empty failure slot lets failures reach the listener.
    public void loadAd() {
        interstitialAd = new InterstitialAd(activity, new KjInterstitialFullScreenVideoADListener() {
            @Override
            public void onAdLoadComplete() {
                listener.onAdLoadComplete();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss();
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }

            // The caller's listener has no video-end callback, so this event stops here.
            @Override
            public void onVideoComplete() {
            }
        }, slot.getAdZoneId(), "", EventTracker.recorder(activity, "inScreen"), 0);
    }

    public void showAd() {
        // Covers both "never loaded" and "already destroyed"; the caller gets onFailed instead of
        // an exception.
        if (interstitialAd == null) {
            listener.onFailed("插屏广告未加载");
            return;
        }
        interstitialAd.show();
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
