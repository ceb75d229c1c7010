/*
 * Stand-in for Mintegral's banner view (com.mbridge.msdk.out). No ad is fetched: a load with both
 * ids succeeds and the banner counts as shown, an empty id fails; a tap is a click and the close
 * button, shown where allowed, closes it. Callbacks are posted to the main thread.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.UUID;

public class MBBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView closeButton;
    private BannerAdListener listener;
    private MBridgeIds ids;
    private String placementId, unitId, requestId;

    public MBBannerView(Context context) {
        super(context);
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCloseBanner(ids);
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(ids);
            }
        });
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        closeButton.setVisibility(allow ? VISIBLE : GONE);
    }

    // The stand-in shows one banner and never refreshes it.
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        requestId = UUID.randomUUID().toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                    listener.onLoadFailed(ids, "placementId and unitId must not be empty");
                    return;
                }
                listener.onLoadSuccessed(ids);
                listener.onLogImpression(ids);
            }
        });
    }

    public String getRequestId() {
        return requestId;
    }

    public void release() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
