/*
 * Stand-in for the sign-in SDK's token (com.bzsuper.sdk.verify). No account service is here, so
 * none is ever issued: BzSDK.getUToken() answers null.
 */
package com.bzsuper.sdk.verify;

public class UToken {
    private boolean suc;
    private int userID;

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }
}
