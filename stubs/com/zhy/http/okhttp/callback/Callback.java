/*
 * Stand-in for okhttputils' callback type (com.zhy.http.okhttp), written from its one caller,
 * com.game.realname.sdk.util.BaseCallback: the reply's text or the failure, on the main thread.
 */
package com.zhy.http.okhttp.callback;

public abstract class Callback {
	public abstract void onError(Exception e);

	public abstract void onResponse(String response);
}
