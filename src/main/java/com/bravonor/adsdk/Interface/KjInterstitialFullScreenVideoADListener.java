/*
 * Adds a video-finished callback to the interstitial callbacks, for video interstitials.
 */
package com.bravonor.adsdk.Interface;

// 插屏广告回调，加上视频播完
public interface KjInterstitialFullScreenVideoADListener extends KjInterstitialADListener {
    void onVideoComplete();
}
