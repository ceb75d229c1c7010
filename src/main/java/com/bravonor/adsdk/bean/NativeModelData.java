/*
 * Pairs one template native ad's view with the MBNativeAdvancedHandler behind it and the union
 * name; only the view is exposed, for the caller to place.
 */
package com.bravonor.adsdk.bean;

import android.view.ViewGroup;

import com.mbridge.msdk.out.MBNativeAdvancedHandler;

// 一条模板信息流广告：视图与它的 handler
public class NativeModelData {
    private ViewGroup adView;
    private MBNativeAdvancedHandler handler;
    private String union;

    public NativeModelData(ViewGroup adView, MBNativeAdvancedHandler handler, String union) {
        this.adView = adView;
        this.handler = handler;
        this.union = union;
    }

    public ViewGroup getAdView() {
        return adView;
    }
}
