package com.bravonor.adsdk.bean;

// 一条信息流广告，NativeAdListener2.reqSuccess 给出的列表项
public interface NativeAdResponse2 {
}
