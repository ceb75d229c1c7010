/*
 * Stand-in for the sign-in and billing SDK's listener (com.bzsuper.sdk): the callbacks that the
 * game overrides.
 */
package com.bzsuper.sdk;

import com.bzsuper.sdk.verify.UToken;

public interface IBzSDKListener {
    void onInitResult(InitResult initResult);

    void onAuthResult(UToken uToken);

    void onSwitchAccount(String uid);

    void onLoginResult(String result);

    void onPayResult(PayResult payResult);

    void onLogout();

    void onResult(int code, String msg);

    void onSwitchAccount();
}
