package com.bravonor.adsdk.bean;

import android.view.View;

// 一条信息流广告，NativeAdListener2.reqSuccess 给出的列表项
public interface NativeAdResponse2 {
    // 把调用方展示这条广告的视图交给 SDK：展示与点击由它上报
    void registerView(View view);
}
