/*
 * Stand-in for Mintegral's reward video (com.mbridge.msdk.out). No video is fetched or played: a
 * load with both ids succeeds, an empty id fails; show() after a load plays to the end at once
 * (shown, complete, closed), before a load it fails. Callbacks are posted to the main thread.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class MBRewardVideoHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId, unitId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private String requestId;
    private boolean loaded;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    // Nothing plays sound here.
    public void playVideoMute(int muteState) {
    }

    // Nothing grants extra rewards here.
    public void setRewardPlus(boolean rewardPlus) {
    }

    public void load() {
        requestId = UUID.randomUUID().toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                    listener.onVideoLoadFail(ids, "placementId and unitId must not be empty");
                    return;
                }
                loaded = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public void show() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onShowFail(ids, "no video loaded");
                    return;
                }
                loaded = false;
                listener.onAdShow(ids);
                listener.onVideoComplete(ids);
                listener.onAdClose(ids, new RewardInfo());
            }
        });
    }

    public String getRequestId() {
        return requestId;
    }
}
