package com.bravonor.adsdk.Interface;

// 激励视频状态上报：展示、点击、错误
public interface RewardStateListener {
    void show(String union, String posId, String adType, int adIndex);

    void click(String union, String posId, String adType, int adIndex);

    void error(String union, String msg, String failKey, String posId, String requestId, int adIndex);
}
