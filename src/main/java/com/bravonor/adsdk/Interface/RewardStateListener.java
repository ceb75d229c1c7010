package com.bravonor.adsdk.Interface;

// 激励视频状态上报：展示、点击、错误
public interface RewardStateListener extends AdStateListener {
}
