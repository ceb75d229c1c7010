/*
 * Stand-in for the sign-in plug-in (com.bzsuper.sdk.plugin). No account service is here: login
 * reports failure (onResult 5), logout reports onLogout, and no channel feature is supported.
 */
package com.bzsuper.sdk.plugin;

import android.util.Log;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.UserExtraData;

public class BzUser {
    private static final String TAG = "BzUser";
    private static BzUser instance;

    public static synchronized BzUser getInstance() {
        if (instance == null) {
            instance = new BzUser();
        }
        return instance;
    }

    public boolean isSupport(String method) {
        return false;
    }

    public void exit() {
        Log.i(TAG, "exit is not supported");
    }

    public void login() {
        BzSDK.getInstance().onResult(5, "login failed: no account service");
    }

    public void logout() {
        BzSDK.getInstance().onLogout();
    }

    public void submitExtraData(UserExtraData data) {
        Log.i(TAG, "submitExtraData " + data);
    }
}
