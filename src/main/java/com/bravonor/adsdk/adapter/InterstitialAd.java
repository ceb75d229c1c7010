/*
 * Creates a Mintegral interstitial handler from a two-part position id and starts loading it
 * during construction; show plays the loaded ad and destroy clears the handler's video cache. SDK
 * callbacks go to KjInterstitialFullScreenVideoADListener for the caller and to AdStateListener as
 * "mb" reports of type "inScreen". A resource load failure reaches the caller only when
 * failureSlot is an empty string, while every load or show failure is reported to the state
 * listener.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

// Mintegral 插屏广告
public class InterstitialAd {

    // 广告变量
    private MBNewInterstitialHandler interstitialHandler;
    private String[] unitIds;
    // 依赖注入
    private Activity activity;
    private String posId;
    private String failureSlot;
    private KjInterstitialFullScreenVideoADListener interstitialListener;
    private AdStateListener stateListener;
    private int adIndex;

    // 广告本体初始化
    public InterstitialAd(Activity activity, KjInterstitialFullScreenVideoADListener interstitialListener, String posId, String failureSlot, AdStateListener stateListener, int adIndex) {
        this.activity = activity;
        this.interstitialListener = interstitialListener;
        this.posId = posId;
        this.failureSlot = failureSlot;
        this.stateListener = stateListener;
        this.adIndex = adIndex;
        loadInterstitial();
    }

    // 广告加载
    private void loadInterstitial() {
        // posId must contain ';'. For example, "111;222" splits into "111" and "222", the two ids
        // the handler is built with.
        unitIds = posId.split(";");
        interstitialHandler = new MBNewInterstitialHandler(activity, unitIds[0], unitIds[1]);
        // 回调处理
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onAdClicked(MBridgeIds ids) {
                interstitialListener.onAdClick();
                stateListener.click("mb", posId, "inScreen", 0);
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                interstitialListener.onAdDismiss();
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {

            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                interstitialListener.onAdShow();
                // Show and error reports use unitIds[0], while the click report above uses the
                // whole posId.
                stateListener.show("mb", unitIds[0], "inScreen", 0);
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {

            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {

            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String s) {
                if ("".equals(failureSlot)){
                    interstitialListener.onFailed(s);
                }
                stateListener.error("mb", s, failureSlot, unitIds[0], interstitialHandler.getRequestId(), adIndex);
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                // The caller is told the ad is loaded on resource load success; campaign success
                // alone sends nothing.
                interstitialListener.onAdLoadComplete();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String s) {
                // A show failure is reported with an empty slot and never reaches
                // interstitialListener.
                stateListener.error("mb", s, "", unitIds[0], interstitialHandler.getRequestId(), adIndex);
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                interstitialListener.onVideoComplete();
            }
        });
        interstitialHandler.load();
    }

    // 销毁
    public void destroy(){
        if (interstitialHandler != null) {
            interstitialHandler.clearVideoCache();
            // After this, show does nothing because it checks the field for null, and nothing here
            // reloads the ad.
            interstitialHandler = null;
        }
    }

    // 展示
    public void show() {
        if (interstitialHandler != null) {
            interstitialHandler.show();
        }
    }
}
