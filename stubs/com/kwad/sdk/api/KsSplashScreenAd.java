/*
 * Stand-in for one Kuaishou splash ad (com.kwad.sdk.api): a blank view that reports its show once
 * it is attached to a window, and a click when tapped.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    /**
     * Gives an empty FrameLayout, not an ad; only onAdShowStart and onAdClicked fire, so unlike
     * Kuaishou's splash it never ends or skips by itself.
     */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                listener.onAdShowStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
