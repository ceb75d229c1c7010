/*
 * Circular skip button for the splash: a TextView with a half-transparent black oval background
 * and centred white text.
 */
package com.bravonor.adsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

// 开屏的圆形跳过按钮
public class roundView extends TextView {

    public roundView(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Alpha 128 out of 255 makes the circle about half transparent.
        circle.setColor(Color.argb(128, 0, 0, 0));
        setBackground(circle);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
