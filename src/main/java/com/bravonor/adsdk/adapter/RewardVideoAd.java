/*
 * Loads a Mintegral rewarded video for a two-part position id at construction and plays it when
 * showRewardVideo is called. SDK callbacks become RewardVideoADListener events for the caller and
 * "mb" reports of type "rewardVideo" for RewardStateListener. A load failure reaches the caller
 * only when failKey is an empty string, and every load failure goes to the state listener.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;

import com.bravonor.adsdk.Interface.RewardStateListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

// Mintegral 激励视频广告
public class RewardVideoAd {

    // 广告变量
    private MBRewardVideoHandler rewardHandler;
    private String[] unitIds;
    // 依赖注入
    private Activity activity;
    private RewardVideoADListener listener;
    private RewardStateListener stateListener;
    private String posId, failKey;
    private boolean muted;
    private int adIndex;

    // 广告本体初始化
    public RewardVideoAd(Activity activity, RewardVideoADListener listener, String posId, String failKey, RewardStateListener stateListener, int adIndex, boolean muted) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.failKey = failKey;
        this.stateListener = stateListener;
        this.adIndex = adIndex;
        this.muted = muted;
        loadRewardVideo();
    }

    // 广告加载
    private void loadRewardVideo() {
        // posId must contain ';'. For example, "111;222" gives the two ids "111" and "222" for the
        // handler.
        unitIds = posId.split(";");
        rewardHandler = new MBRewardVideoHandler(activity, unitIds[0], unitIds[1]);
        // 回调处理
        rewardHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                listener.videoAdClose();
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                listener.videoADShow();
                stateListener.show("mb", unitIds[0], "rewardVideo", 0);
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onLoadSuccess(MBridgeIds ids) {

            }

            @Override
            public void onShowFail(MBridgeIds ids, String s) {

            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                listener.videoADClick();
                stateListener.click("mb", unitIds[0], "rewardVideo", 0);
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                listener.videoPlayComplete();
                // Reward verification is sent on every video completion, right after the
                // play-complete event, without reading RewardInfo.
                listener.videoRewardVerify();
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String s) {
                if ("".equals(failKey)){
                    listener.videoAdFailed(s);
                }
                stateListener.error("mb", s, failKey, unitIds[0], rewardHandler.getRequestId(), adIndex);
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                // Both caller events fire together, so videoCached always follows videoLoadSuccess
                // at once.
                listener.videoLoadSuccess();
                listener.videoCached();
            }
        });
        // Mute mode and reward-plus are set before load so they apply to the requested ad. The
        // muted flag only selects which of two mode values is passed.
        rewardHandler.playVideoMute(muted ? 2 : 1);
        rewardHandler.setRewardPlus(true);
        rewardHandler.load();
    }

    // 视频播放
    public void showRewardVideo() {
        if (rewardHandler != null) rewardHandler.show();
    }
}
