/*
 * Stand-in for Mintegral's native callbacks (com.mbridge.msdk.out).
 */
package com.mbridge.msdk.out;

import java.util.List;

public interface NativeListener {

    interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String msg);

        void onAdFramesLoaded(List<Frame> frames);

        void onLoggingImpression(int adIndex);

        void onAdClick(Campaign campaign);
    }
}
