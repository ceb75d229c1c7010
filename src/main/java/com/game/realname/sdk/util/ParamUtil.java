/*
 * Computes the MD5 request sign. Header and business values are flattened to key=value pairs,
 * sorted, joined with & and followed by an app secret, which depends on whether
 * RealNameSDKManager.sdkVersion is 440 or above.
 */
package com.game.realname.sdk.util;

import android.text.TextUtils;

import com.game.realname.sdk.RealNameSDKManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParamUtil {
	private ParamUtil() {
	}

	private static final String App_Secret = "YOUR_APP_SECRET";
	private static final String New_App_Secret= "YOUR_NEW_APP_SECRET";

	private static final String SIGN = "sign";

	/**
	 * 按自然序排列后用&拼接
	 * 
	 * @param list
	 * @return String
	 */
	private static String compare(List<String> list) {
		// Sorts the caller's list in place; e.g. ["b=2","a=1"] gives "a=1&b=2", and an empty list
		// gives an empty string.
		Collections.sort(list);
		Iterator<String> it = list.iterator();
		StringBuffer buffer = new StringBuffer();
		while (it.hasNext()) {
			buffer.append(it.next());
			if (it.hasNext())
				buffer.append("&");
		}
		return buffer.toString();
	}

	/**
	 * @param mapParams
	 * @param headers
	 * @return Map<String,String>
	 */
	public static Map<String, String> getParamsMap(Map<String, Object> mapParams, Map<String, String> headers) {
		Map<String, String> params = new HashMap<String, String>();
		for (String key : mapParams.keySet()) {
			// String.valueOf turns a null value into "null", which is kept; only empty strings are
			// dropped. Headers are signed but not copied into the result.
			String value = String.valueOf(mapParams.get(key));
			if (!TextUtils.isEmpty(value)) {
				params.put(key, value);
			}
		}
		params.put(SIGN, getSign(mapParams, headers));
		return params;
	}
	
	/**
	 * 获取签名
	 * @param value
	 * @return
	 */
	public static String getSign(String value) {
		// Signs a ready-made string, choosing the secret by the same version test as the map-based
		// sign.
		String sign = Md5Util.MD5(value + (RealNameSDKManager.sdkVersion >= 440 ? New_App_Secret : App_Secret));
		return sign;
	}

	/**
	 * @param mapParams
	 * @param headers
	 * @return String
	 */
	private static String getSign(Map<String, Object> mapParams, Map<String, String> headers) {
		List<String> list = new ArrayList<String>();

		Map<String, Object> signParamMap = new HashMap<String, Object>();

		// "vers-code" 不参与签名的生成
		for (String key : headers.keySet()) {
			if ("vers-code".equals(key)) {
				continue;
			}
			signParamMap.put(key, headers.get(key));
		}

		// Business parameters are added last, so they replace any header of the same name in the
		// sign.
		signParamMap.putAll(mapParams);

		// 遍历参数列表
		for (String key : signParamMap.keySet()) {
			String value = String.valueOf(signParamMap.get(key));
			if (!TextUtils.isEmpty(value)) {
				list.add(key + "=" + value);
			}
		}

		String sign = Md5Util.MD5(compare(list) + (RealNameSDKManager.sdkVersion >= 440 ? New_App_Secret : App_Secret));

		return sign;
	}

}
