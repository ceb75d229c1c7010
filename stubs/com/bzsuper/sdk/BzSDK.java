/*
 * Stand-in for the channel's sign-in and billing SDK (com.bzsuper.sdk). No account or billing
 * service is here: init reports success (onResult 1), nobody is ever signed in (getUToken stays
 * null), and the plug-ins answer as their own files say.
 */
package com.bzsuper.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bzsuper.sdk.verify.UToken;

public class BzSDK {
    private static final String TAG = "BzSDK";
    private static BzSDK instance;

    private Activity context;
    private String appKey;
    private IBzSDKListener listener;
    private UToken uToken;

    public static synchronized BzSDK getInstance() {
        if (instance == null) {
            instance = new BzSDK();
        }
        return instance;
    }

    public void init(Activity context, int appId, String appKey) {
        this.context = context;
        this.appKey = appKey;
        Log.i(TAG, "init appId=" + appId + " in " + context.getPackageName());
        onResult(1, "init success");
    }

    public void onCreate() {
        Log.i(TAG, "onCreate " + context.getClass().getSimpleName());
    }

    public void setSDKListener(IBzSDKListener listener) {
        this.listener = listener;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public UToken getUToken() {
        return uToken;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Hands a result code to the listener that the game set, as the plug-ins report. */
    public void onResult(int code, String msg) {
        Log.i(TAG, "onResult " + code + " " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }
}
