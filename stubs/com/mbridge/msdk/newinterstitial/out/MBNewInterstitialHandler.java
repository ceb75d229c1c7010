/*
 * Stand-in for Mintegral's interstitial (com.mbridge.msdk.newinterstitial.out). No ad is fetched:
 * a load with both ids succeeds, an empty id fails; show() after a load shows and closes at once,
 * before a load (or after clearVideoCache) it fails. Callbacks are posted to the main thread.
 */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.UUID;

public class MBNewInterstitialHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId, unitId;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private String requestId;
    private boolean loaded;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        requestId = UUID.randomUUID().toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                    listener.onResourceLoadFail(ids, "placementId and unitId must not be empty");
                    return;
                }
                loaded = true;
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    public void show() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onShowFail(ids, "no ad loaded");
                    return;
                }
                loaded = false;
                listener.onAdShow(ids);
                listener.onAdClose(ids, new RewardInfo());
            }
        });
    }

    public void clearVideoCache() {
        loaded = false;
    }

    public String getRequestId() {
        return requestId;
    }
}
