package com.game.realname.sdk.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Reads the reply {"<dataKey>": {"code": 200, "msg": "...", "data": {...}}}: code 200 hands data,
 * parsed as T, to onSuccess; any other code goes to onFaild with msg. A network failure or an
 * HTTP error is code -1, a reply that can't be read is code -2.
 */
public abstract class TCallback<T> extends BaseCallback {
	private static final int CODE_SUCCESS = 200;
	private static final int CODE_NETWORK = -1;
	private static final int CODE_PARSE = -2;

	private Class<T> clazz;

	public TCallback(Context context, Class<T> clazz) {
		this.clazz = clazz;
	}

	public abstract void onSuccess(T bean, int code);

	public abstract void onFaild(int code, String msg);

	@Override
	public void onError(Exception e) {
		Log.e("RNSDK", dataKeyDesc + ": " + e);
		onFaild(CODE_NETWORK, "网络连接失败");
	}

	@Override
	public void onResponse(String response) {
		String body = GsonUtil.getJsonListFromKeys(response, new String[] { dataKey }).get(dataKey);
		Map<String, String> reply = GsonUtil.getJsonListFromKeys(body, new String[] { "code", "msg", "data" });
		int code;
		try {
			code = Integer.parseInt(reply.get("code"));
		} catch (NumberFormatException e) {
			onFaild(CODE_PARSE, "数据解析失败");
			return;
		}
		if (code != CODE_SUCCESS) {
			onFaild(code, reply.get("msg"));
			return;
		}
		T bean = GsonUtil.getObjectFromGson(reply.get("data"), clazz);
		if (bean == null) {
			onFaild(CODE_PARSE, "数据解析失败");
		} else {
			onSuccess(bean, code);
		}
	}
}
