/*
 * SDK entry point: a lazily created singleton that keeps the app id, the privacy controller and
 * the OAID setting. init also stores the screen width in pixels in GlobalConstants.Width.
 */
package com.bravonor.adsdk.center;

import android.content.Context;

import com.bravonor.adsdk.AdCustomController;
import com.bravonor.adsdk.global.GlobalConstants;

// SDK 入口：初始化与隐私设置
public class AdCenter {
    private static AdCenter instance;
    private String appId;
    private AdCustomController controller;
    private boolean oaidEnabled;
    private String oaid;

    /**
     * The context is not read here; only init uses a Context.
     */
    public static AdCenter getInstance(Context context) {
        if (instance == null) {
            instance = new AdCenter();
        }
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        GlobalConstants.Width = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Runs the two-argument init first, so the width and app id are set in both forms.
     */
    public void init(Context context, String appId, AdCustomController controller) {
        init(context, appId);
        this.controller = controller;
    }

    public void setOaid(boolean oaidEnabled, String oaid) {
        this.oaidEnabled = oaidEnabled;
        this.oaid = oaid;
    }
}
