/*
 * Reward video lifecycle: loaded, cached, failed, shown, clicked, finished playing, reward
 * verified and closed.
 */
package com.bravonor.adsdk.Interface;

// 激励视频回调
public interface RewardVideoADListener {
    void videoLoadSuccess();

    void videoCached();

    void videoAdFailed(String error);

    void videoADShow();

    void videoADClick();

    void videoPlayComplete();

    void videoRewardVerify();

    void videoAdClose();
}
