package com.game.realname.sdk.util;

import com.zhy.http.okhttp.callback.Callback;

/**
 * What OkhttpRequestUtil hands to RequestCall.execute. dataKey names the reply's member for the
 * request ("<model>_<action>_response"), dataKeyDesc is the request's description.
 */
public abstract class BaseCallback extends Callback {
	public String dataKey;
	public String dataKeyDesc;
}
