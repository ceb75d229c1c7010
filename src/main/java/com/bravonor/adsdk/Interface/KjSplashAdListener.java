/*
 * Splash callbacks: loaded, shown, exposed, clicked, dismissed, or failed with an error text.
 */
package com.bravonor.adsdk.Interface;

// 开屏广告回调
public interface KjSplashAdListener {
    void onADLoaded();

    void onAdShow();

    void onADExposure();

    void onAdClick();

    void onAdDismiss();

    void onFailed(String error);
}
