/*
 * Script bridge that gives the page a JSON string holding the stored game id, token and skip flag,
 * plus the app signature digest and a hashed device id; hideFloatView finishes the activity.
 */
package com.game.realname.sdk.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSDKInterface {
	public WebView wv;
	public String flag;
	public String title;
	public Activity context;

	@JavascriptInterface
	public String getInfo() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("game_id", Util.getString(context, "game_id", ""));
		obj.put("game_sign", Util.getAppSignMd5(context));
		obj.put("token", Util.getString(context, "token", ""));
		obj.put("is_skip", Util.getString(context, "is_skip", ""));
		// Only the MD5 of "device_id=<id>&package_name=<package>" is sent, never the raw device
		// id.
		String deviceId = "device_id=" + Util.getDeviceId(context) + "&package_name=" + context.getPackageName();
		obj.put("deviceId", Md5Util.md5(deviceId));
		return obj.toString();
	}

	@JavascriptInterface
	public void showFloatView() {
	}

	@JavascriptInterface
	public void hideFloatView() {
		context.finish();
	}

	@JavascriptInterface
	public void restartGame() {
	}
}
