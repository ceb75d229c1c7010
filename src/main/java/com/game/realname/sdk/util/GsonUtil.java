/*
 * Wraps JSON parsing so that callers get an empty or null result instead of an exception. One
 * method uses org.json to pick out named keys; the others hand the text to a new Gson instance.
 */
package com.game.realname.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GsonUtil {
	private GsonUtil() {

	}

	public static Map<String, String> getJsonListFromKeys(String inputJson, String[] keys) {
		Map<String, String> resultsMap = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(inputJson);
			for (String key : keys) {
				if (json.has(key)) {
					// Each value is converted to a string and trimmed; keys absent from the JSON
					// are left out rather than mapped to an empty string.
					resultsMap.put(key, json.get(key).toString().trim());
				}
			}
		} catch (Exception e) {
			// On any parse error the entries gathered so far are returned, which is an empty map
			// when the input cannot be parsed at all.
			return resultsMap;
		}
		return resultsMap;
	}

	public static <T> List<T> getListFromGson(String inputJson, Type type) {
		List<T> list = new ArrayList<T>();
		Gson gson = new Gson();
		try {
			if (!TextUtils.isEmpty(inputJson))
				list = gson.fromJson(inputJson, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty input or a failed parse leaves the initial empty list.
		return list;
	}

	public static <T> T getObjectFromGson(String inputJson, Class<T> type) {
		Gson gson = new Gson();
		try {
			if (!TextUtils.isEmpty(inputJson))
				return gson.fromJson(inputJson, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T> T getObjectOrListFromGson(String inputJson, Type type) {
		Gson gson = new Gson();
		try {
			if (!TextUtils.isEmpty(inputJson))
				return gson.fromJson(inputJson, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
