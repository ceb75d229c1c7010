/*
 * Stand-in for Mintegral's template native ads (com.mbridge.msdk.out). No ad is fetched: a load
 * with both ids succeeds with a blank view of the size set, an empty id fails; the view counts as
 * shown once attached to a window, a tap is a click, and its close button, shown where set,
 * closes it. Callbacks are posted to the main thread.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.UUID;

public class MBNativeAdvancedHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId, unitId;
    private final MBridgeIds ids;
    private final FrameLayout adView;
    private final TextView closeButton;
    private NativeAdvancedAdListener listener;
    private String requestId;
    private boolean loaded;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
        ids = new MBridgeIds(placementId, unitId);
        adView = new FrameLayout(activity);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ids);
            }
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (loaded) listener.onLogImpression(ids);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        closeButton = new TextView(activity);
        closeButton.setText("×");
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose(ids);
            }
        });
        adView.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public void setNativeViewSize(int width, int height) {
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    // Nothing plays sound here.
    public void setPlayMuteState(int muteState) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
        closeButton.setVisibility(state == MBMultiStateEnum.positive ? View.VISIBLE : View.GONE);
    }

    // Nothing plays video here.
    public void autoLoopPlay(int loopState) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        requestId = UUID.randomUUID().toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                    listener.onLoadFailed(ids, "placementId and unitId must not be empty");
                    return;
                }
                loaded = true;
                listener.onLoadSuccessed(ids);
            }
        });
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    public String getRequestId() {
        return requestId;
    }
}
