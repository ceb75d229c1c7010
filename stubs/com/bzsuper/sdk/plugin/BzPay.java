/*
 * Stand-in for the billing plug-in (com.bzsuper.sdk.plugin). No billing service is here: every
 * order answers unpaid (onResult 11).
 */
package com.bzsuper.sdk.plugin;

import android.util.Log;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;

public class BzPay {
    private static BzPay instance;

    public static synchronized BzPay getInstance() {
        if (instance == null) {
            instance = new BzPay();
        }
        return instance;
    }

    public void pay(PayParams params) {
        Log.i("BzPay", "pay " + params);
        BzSDK.getInstance().onResult(11, "pay failed: no billing service, order " + params.getOrderID() + " price " + params.getPrice());
    }
}
