/*
 * Receives native ad state events, with the same methods and parameters as ModelListener; NativeAd
 * reports here alongside its NativeAdListener2 callbacks.
 */
package com.bravonor.adsdk.Interface;

// 信息流状态上报：展示、点击、错误
public interface NativeListener {
    void show(String union, int adIndex, String appId, String slot, String posId, String adType, String adUuid);

    void click(String union, int adIndex, String appId, String slot, String posId, String adType, String adUuid);

    void error(String union, String msg, String failKey, String posId, String requestId, int adIndex);
}
