package com.bravonor.adsdk.Utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bravonor.adsdk.Interface.KjSplashAdListener;

// 开屏跳过倒计时，同一时间只有一个
public class AdUtils {
    private static Handler handler;

    // The skip view shows the seconds left, once a second. At 0, or on a tap of the skip view, the
    // listener gets onAdDismiss.
    public static void startCountdown(final int seconds, final KjSplashAdListener listener, Activity activity, final TextView skipView) {
        stopCountdown();
        final Handler countdown = new Handler(activity.getMainLooper());
        handler = countdown;
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only while this countdown runs, so a skip dismisses once.
                if (handler != countdown) return;
                stopCountdown();
                listener.onAdDismiss();
            }
        });
        countdown.post(new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                if (left <= 0) {
                    stopCountdown();
                    listener.onAdDismiss();
                    return;
                }
                skipView.setText("跳过 " + left);
                left--;
                countdown.postDelayed(this, 1000);
            }
        });
    }

    public static void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
