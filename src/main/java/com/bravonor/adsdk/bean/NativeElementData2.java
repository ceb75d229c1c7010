/*
 * Holds one Mintegral native ad: its Campaign, the union name given at construction, and the
 * handler, listeners and ids set afterwards through setters. registerView passes the caller's view
 * together with this campaign to the MBNativeHandler, so that the handler can follow that view's
 * exposure and clicks.
 */
package com.bravonor.adsdk.bean;

import android.content.Context;
import android.view.View;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

// 一条 Mintegral 信息流广告的素材与回调
public class NativeElementData2 implements NativeAdResponse2 {
    private Context context;
    private Campaign campaign;
    private String union;
    private NativeAdListener2 nativeAdListener2;
    private NativeListener nativeElementListener;
    private String unionAdZoneId;
    private String native_uuid;
    private MBNativeHandler nativeMBHandler;

    public NativeElementData2(Context context, Campaign campaign, String union) {
        this.context = context;
        this.campaign = campaign;
        this.union = union;
    }

    public void setNativeAdListener2(NativeAdListener2 nativeAdListener2) {
        this.nativeAdListener2 = nativeAdListener2;
    }

    public void setNativeElementListener(NativeListener nativeElementListener) {
        this.nativeElementListener = nativeElementListener;
    }

    public void setUnionAdZoneId(String unionAdZoneId) {
        this.unionAdZoneId = unionAdZoneId;
    }

    public void setNative_uuid(String native_uuid) {
        this.native_uuid = native_uuid;
    }

    public void setNativeMBHandler(MBNativeHandler nativeMBHandler) {
        this.nativeMBHandler = nativeMBHandler;
    }

    @Override
    public void registerView(View view) {
        // setNativeMBHandler must be called first, because the handler field stays null until
        // then.
        nativeMBHandler.registerView(view, campaign);
    }
}
