/*
 * Loads a splash ad through KsAdSDK for a numeric slot id, builds its view, and places it with an
 * optional skip countdown view inside the caller's container. Either constructor starts the load.
 * When the ad arrives it is shown at once or held for a later showAd call, depending on
 * GlobalConstants.IS_LOADSHOW_SPLIT and isSerialParallel. KjSplashAdListener gets caller-facing
 * events, AdStateListener gets "ks" reports, and KpState, if given, gets "success" or "error" with
 * extraTag.
 */
package com.bravonor.adsdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Interface.KpState;
import com.bravonor.adsdk.Utils.AdUtils;
import com.bravonor.adsdk.Utils.EventTracker;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.view.roundView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手 开屏加载器，负责开屏广告的加载，展示控制
 */
public class SplashAdLoader {
    // 上下文
    private Activity activity;
    // 广告位id
    private String slotId;
    // 广告状态监听器
    private KjSplashAdListener splashListener;
    private AdStateListener stateListener;

     // 广告容器
    private ViewGroup container;
    // 并行索引
    private int adIndex;
    // 跳过按钮视图
    private roundView skipView;
    // 广告状态回调
    private KpState stateCallback;
    // 广告标签
    private String extraTag;
     // 错误上报开关
    private boolean reportErrors = false;
    // 是否加载成功
    private boolean adLoaded = false;
    // 为空字符串时才向外回调失败
    private String adId;
    // 广告视图
    private View splashView;
    // 布局容器
    private RelativeLayout rootLayout;

    /**
     * 开屏加载器 详细参数构造
     */
    public SplashAdLoader(Activity activity, String slotId, KjSplashAdListener splashListener, AdStateListener stateListener, ViewGroup container, int adIndex, roundView skipView, KpState stateCallback, boolean reportErrors, String extraTag) {
        // This constructor never assigns adId, so it stays null and the "".equals(adId) checks
        // always fail. Failures then go to EventTracker when reportErrors is set, and otherwise
        // only to the state listener.
        this.activity = activity;
        this.slotId = slotId;
        this.splashListener = splashListener;
        this.stateListener = stateListener;
        this.container = container;
        this.adIndex = adIndex;
        this.skipView = skipView;
        this.stateCallback = stateCallback;
        this.reportErrors = reportErrors;
        this.extraTag = extraTag;
        loadAd();
    }

    /**
     * 开屏加载器 简单参数构造
     */
    public SplashAdLoader(Activity activity, String slotId, KjSplashAdListener splashListener, AdStateListener stateListener, ViewGroup container, String adId, int adIndex, roundView skipView) {
        // This constructor leaves reportErrors false and stateCallback null, so no KpState result
        // is ever sent.
        this.activity = activity;
        this.slotId = slotId;
        this.splashListener = splashListener;
        this.stateListener = stateListener;
        this.container = container;
        this.adId = adId;
        this.adIndex = adIndex;
        this.skipView = skipView;
        loadAd();
    }

    // Activity 是否已不可用
    private boolean isActivityUnavailable() {
        // Every early return through this check also stops a running countdown.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AdUtils.stopCountdown();
            return true;
        }
        return false;
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        rootLayout = new RelativeLayout(activity);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // slotId must be a decimal number; anything else throws NumberFormatException before any
        // callback is set.
        KsScene splashScene = new KsScene.Builder(Long.parseLong(slotId)).build();
        if (splashScene == null) {
            if ("".equals(adId)) {
                splashListener.onFailed("快手广告位id生成对象为空");
            }
            stateListener.error("ks", "快手广告位id生成对象为空", adId, slotId, "", adIndex);
            return;
        }

        KsAdSDK.getLoadManager().loadSplashScreenAd(splashScene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (container != null && !GlobalConstants.isSerialParallel) {
                    container.removeAllViews();
                }
                // collectionNum is a counter shared through GlobalConstants and is lowered once
                // per load error.
                GlobalConstants.collectionNum--;
                if (reportErrors) {
                    EventTracker.record(activity, "splashError", code + ":" + msg);
                } else if ("".equals(adId)) {
                    // The code and text are joined with no separator, so code 5 and "timeout" give
                    // "5timeout".
                    splashListener.onFailed(code + msg);
                }
                stateListener.error("ks", code + msg, adId, slotId, code + "", adIndex);
                if (stateCallback != null) {
                    stateCallback.onAdLoaded("error", extraTag, "");
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(final KsSplashScreenAd splashScreenAd) {
                // If the activity is gone, the ad is dropped: no view is built, adLoaded stays
                // false and KpState hears nothing.
                if (isActivityUnavailable()) return;

                splashView = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        splashListener.onAdClick();
                        // A click ends the splash: the caller gets dismiss right after click, and
                        // the countdown stops.
                        splashListener.onAdDismiss();
                        AdUtils.stopCountdown();
                        stateListener.click("ks", slotId, "splash", 0);
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        // Unlike onError, this clears the container even in serial-parallel mode.
                        if (container != null) container.removeAllViews();
                        if ("".equals(adId)) splashListener.onFailed(msg);
                        stateListener.error("ks", msg, adId, slotId, code + "", adIndex);
                    }

                    @Override
                    public void onAdShowStart() {
                        stateListener.show("ks_Present", slotId, "splash", 0);
                        splashListener.onAdShow();
                        // The no-argument Handler binds to the looper of the thread running this
                        // callback.
                        final Handler handler = new Handler() {};
                        // The "ks_Present" report fires at once; after a 400 ms delay, the "ks"
                        // show report and onADExposure follow.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stateListener.show("ks", slotId, "splash", 0);
                                splashListener.onADExposure();
                            }
                        }, 400);
                    }

                    @Override
                    public void onAdShowEnd() {
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }
                });

                // In serial-parallel mode, neither onADLoaded nor the automatic showAd runs, so
                // the ad appears only through an outside showAd call.
                if (!GlobalConstants.isSerialParallel) splashListener.onADLoaded();
                if (!GlobalConstants.IS_LOADSHOW_SPLIT && !GlobalConstants.isSerialParallel) showAd();

                adLoaded = true;
                if (stateCallback != null) {
                    stateCallback.onAdLoaded("success", extraTag, "");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void showAd() {
        if (isActivityUnavailable()) return;
        // A successful load must come first, because splashView is null until
        // onSplashScreenAdLoad, and container must be non-null.
        container.removeAllViews();
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clearing the previous parent detaches the view so addView does not fail on a view that
        // already has a parent; any siblings in that parent are removed too.
        if (splashView.getParent() != null) ((ViewGroup) splashView.getParent()).removeAllViews();
        rootLayout.addView(splashView);
        if (skipView != null) {
            if (skipView.getParent() != null) ((ViewGroup) skipView.getParent()).removeAllViews();
            rootLayout.addView(skipView);
            // The countdown starts at 5 and runs only when a skip view was supplied.
            AdUtils.startCountdown(5, splashListener, activity, skipView);
        }
        if (rootLayout.getParent() != null) {
            ((ViewGroup) rootLayout.getParent()).removeAllViews();
        }
        container.addView(rootLayout);
    }
}
