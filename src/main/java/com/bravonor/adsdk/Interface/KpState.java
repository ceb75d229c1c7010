package com.bravonor.adsdk.Interface;

// 开屏加载结果："success" 或 "error"，带上加载器的标签
public interface KpState {
    void onAdLoaded(String state, String tag, String msg);
}
