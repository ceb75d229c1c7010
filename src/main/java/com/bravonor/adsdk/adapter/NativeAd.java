/*
 * Requests Mintegral native feed ads for a two-part position id as soon as the object is
 * constructed. Each returned campaign is wrapped in a NativeElementData2 that is given this
 * object's handler, both listeners and the first unit id. NativeAdListener2 gets the caller-facing
 * results and events, and NativeListener gets "mb" click, show and error reports of type "xxl". A
 * failure, including an empty result, reaches the caller only when failKey is an empty string.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Mintegral 信息流广告管理类
 */
public class NativeAd {

    // 广告变量
    private MBNativeHandler nativeHandler;
    private String[] unitIds;
    // 依赖注入
    private Activity activity;
    private NativeAdListener2 listener;
    private NativeListener elementListener;
    private String posId;
    private String failKey;
    private int adIndex;

    // 广告本体初始化
    public NativeAd(Activity activity, NativeAdListener2 listener, NativeListener elementListener, String posId, int size, String failKey, int adIndex) {
        this.activity = activity;
        this.listener = listener;
        this.elementListener = elementListener;
        this.posId = posId;
        this.failKey = failKey;
        this.adIndex = adIndex;
        loadAds();
    }

    // 广告加载
    private void loadAds() {
        unitIds = posId.split(";");
        // Starts from the SDK's property map for the two ids, then overrides ad count, video
        // support and video size before the handler is built from it.
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(unitIds[0], unitIds[1]);
        properties.put("ad_num", 5);
        properties.put("videoSupport", Boolean.FALSE);
        properties.put("native_video_width", 720);
        properties.put("native_video_height", 480);
        if (nativeHandler != null) nativeHandler.release();
        nativeHandler = new MBNativeHandler(properties, activity);
        nativeHandler.setAdListener(new com.mbridge.msdk.out.NativeListener.NativeAdListener() {

            @Override
            public void onAdClick(Campaign campaign) {
                // A click report carries the campaign id as its last value, while an impression
                // report carries the SDK's integer converted to a string.
                elementListener.click("mb",0,"","",unitIds[0],"xxl",campaign.getId());
                listener.onADClicked();
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
            }

            @Override
            public void onAdLoadError(String s) {
                if ("".equals(failKey)){
                    listener.reqError(s);
                }
                // This path reports an empty request id; the empty-list path below reports the
                // handler's request id.
                elementListener.error("mb", s, failKey, unitIds[0], "", adIndex);
            }

            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                // A null or empty list is handled like a load error and follows the same failKey
                // rule.
                if (list == null || list.isEmpty()) {
                    if ("".equals(failKey)){
                        listener.reqError("无广告返回");
                    }
                    elementListener.error("mb", "无广告返回", failKey, unitIds[0], nativeHandler.getRequestId(), adIndex);

                } else {
                    List<NativeAdResponse2> ads = new ArrayList<>();
                    // Three campaigns give three wrappers, delivered together in a single
                    // reqSuccess call.
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        Campaign campaign = list.get(i1);
                        NativeElementData2 data = new NativeElementData2(activity, campaign, "mb");
                        data.setNativeAdListener2(listener);
                        data.setNativeElementListener(elementListener);
                        data.setUnionAdZoneId(unitIds[0]);
                        // A random UUID with its dashes removed gives each wrapper its own
                        // 32-character hex string.
                        data.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
                        data.setNativeMBHandler(nativeHandler);
                        ads.add(data);
                    }
                    listener.reqSuccess(ads);
                }
            }

            @Override
            public void onLoggingImpression(int i) {
                elementListener.show("mb",0,"","",unitIds[0],"xxl",i+"");
                listener.onADExposed();
            }
        });
        nativeHandler.load();
    }

}
