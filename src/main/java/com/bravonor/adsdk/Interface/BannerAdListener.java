package com.bravonor.adsdk.Interface;

import android.view.View;

// Banner 广告回调
public interface BannerAdListener {
    // The banner view, handed over before it loads so that the caller can place it.
    void AdView(View view);

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onFailed(String error);
}
