/*
 * Drives ads for a game hosted in EgretNativeAndroid: getAdCode copies this channel's zone IDs
 * into AdConfig, and the other methods build a DrawSlot from one of those IDs, create the SDK ad
 * object and start loading it. Results arrive through listener callbacks: a reward video shows
 * itself once cached and reports success or fail to the game through
 * callExternalInterface("rewardResult"), a banner view is placed at the bottom centre of the root
 * layout, and an interstitial shows once loaded. The static videoFlag and newView fields gate
 * repeat requests, and getAdCode has to run first for the channel's IDs to be used.
 */
package com.elnenor.stickvar.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.Tools.Banner;
import com.bravonor.adsdk.Tools.KjInterstitialAd;
import com.bravonor.adsdk.Tools.KjRewardVideoAD;
import com.bravonor.adsdk.bean.DrawSlot;
import com.elnenor.stickvar.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class AdManger {

    /**
     * Banner from the latest load that was started; onAdClose destroys whatever this field holds
     * at that moment.
     */
    public Banner banner;
    /**
     * The banner view this instance last put in the root layout, removed before a newer one is
     * added.
     */
    public View adAView = null;
    /**
     * Static, so shared by all instances; non-null while a banner view is shown, which makes
     * showBanner skip loading.
     */
    public static View newView;
    public KjInterstitialAd interstitialAd;
    /**
     * Shared by all instances, so while one video request is pending, createVideo on any instance
     * does nothing; every callback of that video sets it back.
     */
    public static boolean videoFlag = true; //true 时可以请求新的激励视频，请求进行中为 false
    /**
     * Latest reward video created; each createVideo call that passes the flag check replaces it.
     */
    public KjRewardVideoAD kjRewardVideoAD;


    /**
     * 得到不同版本的渠道广告id
     */
    public static void getAdCode(Activity activity) {
        // The channel name comes from a string resource and is compared with the first field of
        // each ad_id entry.
        String currentchannel = activity.getString(R.string.current_channel);
        String[] ids = activity.getResources().getStringArray(R.array.ad_id);
        Log.d("csad", "getAdCode: 长度:" + ids.length);
        // Each entry is split as channel-insert-banner-reward and must hold at least four
        // dash-separated fields or the indexing throws; with no match AdConfig keeps its values,
        // and if several entries match, the last one wins.
        for (int i = 0; i < ids.length; i++) {
            String[] arrayId = ids[i].split("-");
            Log.d("csad", "getAdCode: " + arrayId[0]);
            if (arrayId[0].equals(currentchannel)) {
                Log.d("csad", "getAdCode: " + arrayId[1]);
                Log.d("csad", "getAdCode: " + arrayId[2]);
                Log.d("csad", "getAdCode: " + arrayId[3]);
                AdConfig.insertId = arrayId[1];
                AdConfig.bannerId = arrayId[2];
                AdConfig.rewardVideoId = arrayId[3];

            }
        }
    }

    /**
     * 激励视频
     */
    public void createVideo(final Activity activity, final EgretNativeAndroid nativeAndroid) {

        // While a request is pending the call returns without doing anything, so repeated taps
        // don't start several loads.
        if (videoFlag) {
            videoFlag = false;
            // A one-element array lets the listener, which is built before the ad, reach the ad
            // object assigned below.
            final KjRewardVideoAD[] thisVideo = new KjRewardVideoAD[1];
            // 激励视频监听广告
            RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

                @Override
                public void videoLoadSuccess() {
                    Log.d("TAG", "videoAdFailed: 激励视频加载成功");
                    videoFlag = true;
                }

                @Override
                public void videoCached() {
                    Log.d("TAG", "videoAdFailed: 激励视频缓存完成");
                    videoFlag = true;

                    // Showing as soon as the video is cached lets one createVideo call go from
                    // load to playback with no further call from the game.
                    thisVideo[0].show();
                }

                @Override
                public void videoAdFailed(String error) {
                    videoFlag = true;
                    Log.d("TAG", "videoAdFailed: 激励视频错误"+error);
                    // Reports failure under the same rewardResult name that the success path uses.
                    nativeAndroid.callExternalInterface("rewardResult", "fail");
                }

                @Override
                public void videoADShow() {
                    videoFlag = true;
                    Log.d("TAG", "videoAdFailed: 激励视频展示");
                }

                @Override
                public void videoADClick() {
                    videoFlag = true;
                    Log.d("TAG", "videoAdFailed: 激励视频点击");
                }

                @Override
                public void videoRewardVerify() {
                    // Only this callback reports success to the game; closing or finishing
                    // playback without it sends nothing.
                    videoFlag = true;
                    Log.d("TAG", "videoAdFailed: 激励视频奖励发放");
                    //激励视频奖励发放
                    nativeAndroid.callExternalInterface("rewardResult", "success");
                }

                @Override
                public void videoPlayComplete() {
                    videoFlag = true;
                    Log.d("TAG", "videoAdFailed: 激励视频播放完成");
                }

                @Override
                public void videoAdClose() {
                    videoFlag = true;
                    Log.d("TAG", "videoAdFailed: 激励视频关闭");
                }
            };

            // The zone ID is read at call time, so a getAdCode run before this call takes effect.
            DrawSlot params = new DrawSlot.Builder().setAdZoneId(AdConfig.rewardVideoId).build();
            // Both the field and the array slot get the new ad; the listener uses the slot, so it
            // shows the ad it was made for even if the field is replaced later.
            kjRewardVideoAD = thisVideo[0] = new KjRewardVideoAD(activity, params, rewardVideoADListener, true);
            kjRewardVideoAD.load();
        }
    }

    /**
     * false 有图
     */
    public boolean showBanner(final Activity activity, final EgretNativeAndroid nativeAndroid) {

        // A non-null newView means a banner view is still shown, so the method returns false
        // without loading; onAdClose clears it.
        if (newView == null) {
            Log.d("csad", "showBanner:使用的bannerid是: " + AdConfig.bannerId);
            // Banner监听广告
            BannerAdListener bannerAdListener = new BannerAdListener() {
                @Override
                public void AdView(View view) {
//            添加视图
                    Log.d("TAG", "AdView: 添加视图");
                    RelativeLayout.LayoutParams myParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Fixed size in pixels: 1000 wide and 150 high.
                    myParams.height = 150;
                    myParams.width = 1000;
                    Log.d("TAG", "AdView:" + myParams.height + "--" + myParams.width);

                    myParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    // With a root width of 1080 the left margin below is (1080 - 1000) / 2 = 40,
                    // centring the banner; with a root height of 1920 the top margin is 1920 - 150
                    // = 1770, putting it at the bottom edge.
                    myParams.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
                    // view 左右居中
                    myParams.leftMargin = (nativeAndroid.getRootFrameLayout().getWidth() - myParams.width) / 2;
                    // view 底部

                    myParams.topMargin = nativeAndroid.getRootFrameLayout().getHeight() - myParams.height;
                    Log.d("TAG", "AdView:19---21");
                    // 在总的layout中内添加上这个图片广告位的View

                    view.setBackgroundColor(Color.WHITE);
                    // Any earlier banner view is removed first so only one stays in the layout; a
                    // failed add is only logged, and the view is still recorded below.
                    try {
                        if (adAView == null) {
                            nativeAndroid.getRootFrameLayout().addView(view, myParams);
                        } else {

                            nativeAndroid.getRootFrameLayout().removeView(adAView);
                            nativeAndroid.getRootFrameLayout().addView(view, myParams);
                        }
                    } catch (Exception e) {
                        Log.d("TAG", "AdView: " + e);
                    }
                    // Recording the view in newView makes later showBanner calls return false
                    // until the banner closes.
                    adAView = view;
                    AdManger.newView = view;
                }


                @Override
                public void onAdShow() {
//            Banner广告展示成功
                    Log.i("ADstate", "show");
                    Log.d("TAG", "onAdShow: 广告展示");
                }

                @Override
                public void onAdClick() {
//            Banner广告被点击
                    Log.d("TAG", "onAdClick: 广告点击");
                }

                @Override
                public void onAdClose() {
                    banner.destroy();
                    Log.d("TAG", "onAdClose: 广澳关闭");
                    if (adAView != null) {
                        nativeAndroid.getRootFrameLayout().removeView(adAView);
                    }
                    // Clearing newView lets the next showBanner call load a fresh banner.
                    if (AdManger.newView != null) {
                        AdManger.newView = null;
                    }

//            Banner广告被关闭
                }

                @Override
                public void onAdReady() {
//            Banner广告准备好了
                }

                @Override
                public void onFailed(String error) {
                    Log.i("ADstate", "error：" + error);
                    Log.d("TAG", "onFailed: 广告错误");
//            Banner广告加载错误
                }
            };

            // Each load creates a new Banner and overwrites the field, which the listener's
            // onAdClose reads when it runs.
            DrawSlot params = new DrawSlot.Builder().setAdZoneId(AdConfig.bannerId).build();
            banner = new Banner(activity, params, bannerAdListener);
            banner.loadAd();
            return true;
        } else {
            return false;
        }


    }

    /**
     * 插屏广告
     */
    public void showInsert(Activity activity) {
        // As in createVideo, a one-element array gives the listener the ad that is built after it.
        final KjInterstitialAd[] thisAd = new KjInterstitialAd[1];
        // 插屏广告监听
        KjInterstitialADListener screenADLinstener = new KjInterstitialADListener() {

            @Override
            public void onAdLoadComplete() {
//            请求成功进行展示
                Log.i("ADstate", "onAdLoadComplete");
                Log.d("TAG", "onAdLoadComplete: 广告加载成功");
                // Showing as soon as the load completes lets one showInsert call cover both
                // loading and display.
                thisAd[0].showAd();
            }

            @Override
            public void onAdShow() {
//            插屏展示成功
                Log.i("ADstate", "show");
                Log.d("TAG", "onAdShow: 广告展示成功");
            }

            @Override
            public void onAdDismiss() {
//            插屏广告关闭
                Log.i("ADstate", "dismiss");
                Log.d("TAG", "onAdDismiss: 广告关闭");
                // The ad is destroyed once dismissed, so each showInsert call works with a fresh
                // interstitial.
                thisAd[0].destroy();
            }

            @Override
            public void onAdClick() {
//            插屏广告被点击
                Log.i("ADstate", "click");
            }

            // A failure is only logged; nothing is reported to the game and no retry is made.
            @Override
            public void onFailed(String error) {
//            插屏广告加载失败
                Log.i("ADstate", "插屏错误：" + error);
            }
        };
        DrawSlot params= new DrawSlot.Builder().setAdZoneId(AdConfig.insertId).build();
        // The field is overwritten on each call, while the listener works on its own ad through
        // the array slot.
        interstitialAd = thisAd[0] = new KjInterstitialAd(activity, params, screenADLinstener);
        interstitialAd.loadAd();
    }
}
