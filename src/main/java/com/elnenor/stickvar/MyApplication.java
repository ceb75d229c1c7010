/*
 * Application class that extends MultiDexApplication for multidex support; onCreate calls an empty
 * init hook and logs a line, and the other overrides only defer to the superclass.
 */
package com.elnenor.stickvar;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

public class MyApplication extends MultiDexApplication {

    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        initTinkerPatch();
        Log.d(TAG, "穿山甲初始化");
    }

    private void useSample() {
    }

    private void complexSample() {
    }

    private void initTinkerPatch() {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
