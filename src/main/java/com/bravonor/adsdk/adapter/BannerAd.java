/*
 * Builds a Mintegral banner view from a two-part position id, hands the view to the caller through
 * BannerAdListener.AdView, sizes its height and starts the load, all from the constructor. SDK
 * callbacks go two ways: BannerAdListener gets the caller-facing events, and AdStateListener gets
 * click, show and error reports tagged "mb" with type "banner". A load failure reaches the caller
 * only when slot is an empty string, but the state listener hears about every failure. destroy
 * releases the view.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

// Mintegral banner 组件
public class BannerAd {
    // 广告变量
    private String[] unitIds;
    private MBBannerView bannerView;
    /**
     * Kept in a field because fitLayoutHeight reads its height after loadBanner has created it.
     */
    private BannerSize bannerSize;
    // 广告尺寸
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    //施加依赖
    private Activity activity;
    private String posId, slot;
    private BannerAdListener bannerListener;
    private AdStateListener stateListener;
    private int adIndex;

    // 广告本体初始化
    public BannerAd(Activity activity, String posId, BannerAdListener bannerListener, AdStateListener stateListener, String slot, int adIndex) {
        this.activity = activity;
        this.posId = posId;
        this.bannerListener = bannerListener;
        this.stateListener = stateListener;
        this.slot = slot;
        this.adIndex = adIndex;
        loadBanner();
    }

    // 广告加载
    private void loadBanner() {
        // posId must hold two ids split by ';'. For example, "111;222" gives unitIds
        // ["111","222"], which become init's two id arguments. A posId without ';' makes
        // unitIds[1] throw ArrayIndexOutOfBoundsException.
        unitIds = posId.split(";");
        bannerView = new MBBannerView(activity);
        bannerSize = new BannerSize(4, 0, 0);
        bannerView.init(bannerSize, unitIds[0], unitIds[1]);
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setRefreshTime(30);
        // The caller receives the view before its height is set, so if it attaches the view to a
        // layout here, fitLayoutHeight keeps those params.
        bannerListener.AdView(bannerView);
        fitLayoutHeight(bannerView);
        // 回调处理
        bannerView.setBannerAdListener(new com.mbridge.msdk.out.BannerAdListener() {
            @Override
            public void closeFullScreen(MBridgeIds ids) {

            }

            @Override
            public void onClick(MBridgeIds ids) {
                bannerListener.onAdClick();
                stateListener.click("mb", posId, "banner", 0);
            }

            @Override
            public void onCloseBanner(MBridgeIds ids) {
                bannerListener.onAdClose();
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {

            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String s) {
                // "".equals also lets a null slot skip onFailed without a NullPointerException.
                if ("".equals(slot)){
                    bannerListener.onFailed(s);
                }
                stateListener.error("mb", s, slot, posId, bannerView.getRequestId(), adIndex);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                bannerListener.onAdReady();
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                bannerListener.onAdShow();
                stateListener.show("mb", posId, "banner", 0);
            }

            @Override
            public void showFullScreen(MBridgeIds ids) {

            }
        });
        bannerView.load();
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 2.75 and 50 dp give 137.5 + 0.5 = 138.0, which is
        // cast to 138.
        return (int) (dp * density + 0.5f);
    }

    // 销毁
    public void destroy(){
        if (bannerView != null){
            bannerView.release();
            // Clearing the field makes a second destroy call do nothing.
            bannerView = null;
        }
    }

    // 广告尺寸改变
    public void fitLayoutHeight(MBBannerView bannerView) {
                // The banner height in dp is converted to px. A view that the caller has already
                // placed keeps its parent's layout params and their width; otherwise the width is
                // MATCH_PARENT.
                ViewGroup.LayoutParams params = this.bannerView.getLayoutParams() != null ? this.bannerView.getLayoutParams() : layoutParams;
                // Works on the field rather than the parameter; loadBanner passes that same
                // object, so both name one view.
                params.height = dpToPx(activity, bannerSize.getHeight());
                this.bannerView.setLayoutParams(params);
    }
}
