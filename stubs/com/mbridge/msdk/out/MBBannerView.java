/*
 * Stand-in for Mintegral's banner view (com.mbridge.msdk.out). No ad is fetched: a load with both
 * ids succeeds and the banner counts as shown, an empty id fails; a tap is a click and the close
 * button, shown where allowed, closes it. Callbacks are posted to the main thread. The banner is a
 * placeholder: a solid blue strip with a word, 320 dp wide and as high as its BannerSize where
 * the parent leaves the size to it.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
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
    private int heightDp = 50;

    public MBBannerView(Context context) {
        super(context);
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        word.setBackgroundColor(Color.rgb(21, 101, 192));
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(20);
        closeButton.setPadding(12, 0, 12, 0);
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
        heightDp = size.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (320 * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (heightDp * density + 0.5f), heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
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
