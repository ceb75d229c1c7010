/*
 * Stand-in for Mintegral's native ads (com.mbridge.msdk.out). No ad is fetched: a load with both
 * ids answers "ad_num" campaigns (1 when unset), each id made from the unit id and its index; an
 * empty id fails. Callbacks are posted to the main thread. A view registered for a campaign
 * counts as that campaign's impression once it is on a window, and a tap on it is a click.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MBNativeHandler {
    private static final String PLACEMENT_ID = "placement_id";
    private static final String UNIT_ID = "unit_id";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> properties;
    private final List<Campaign> campaigns = new ArrayList<>();
    private NativeListener.NativeAdListener listener;
    private String requestId;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(PLACEMENT_ID, placementId);
        properties.put(UNIT_ID, unitId);
        return properties;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        requestId = UUID.randomUUID().toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                String unitId = (String) properties.get(UNIT_ID);
                if (TextUtils.isEmpty((String) properties.get(PLACEMENT_ID)) || TextUtils.isEmpty(unitId)) {
                    listener.onAdLoadError("placementId and unitId must not be empty");
                    return;
                }
                Object adNum = properties.get("ad_num");
                int count = adNum == null ? 1 : (Integer) adNum;
                campaigns.clear();
                for (int i = 0; i < count; i++) {
                    campaigns.add(new Campaign(unitId + "_" + i));
                }
                listener.onAdLoaded(new ArrayList<>(campaigns), 0);
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClick(campaign);
            }
        });
        if (view.isAttachedToWindow()) {
            logImpression(campaign);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                logImpression(campaign);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void logImpression(Campaign campaign) {
        if (listener != null) listener.onLoggingImpression(campaigns.indexOf(campaign));
    }

    public String getRequestId() {
        return requestId;
    }

    public void release() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
