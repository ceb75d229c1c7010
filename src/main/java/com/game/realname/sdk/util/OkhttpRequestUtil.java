/*
 * Builds signed HTTP calls for a ServiceInterface. addHeaders fills the protocol headers,
 * ParamUtil signs headers and business parameters together, and the sign is then moved from the
 * parameter map into the headers before OkHttpUtils runs the call asynchronously. The callback
 * receives a response key derived from module and action. Each call is tagged with the passed
 * context, so cancelPost with that same context cancels its pending requests.
 */
package com.game.realname.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.game.realname.sdk.RealNameSDKManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class OkhttpRequestUtil {

	private OkhttpRequestUtil() {

	}

	/**
	 * 添加请求头信息
	 * 
	 * @param params
	 * @param serviceInterface
	 */
	private static void addHeaders(Map<String, String> params, ServiceInterface serviceInterface) {
		// All of these headers must be in place before ParamUtil.getParamsMap runs, because every
		// header except vers-code goes into the sign.
		params.put("app-id", "YOUR_APP_ID");// 应用编号
		params.put("did", CommentParamsUtil.PHONE_DEVICEID + "");// 手机唯一标示
		params.put("version", serviceInterface.getVersion());// 接口版本
		// The random nonce and the time in whole seconds make each signed request differ from the
		// last.
		params.put("nonce-str", getRandomString(32));// 随机字符串
		params.put("time-stamp", System.currentTimeMillis() / 1000 + "");// 时间戳
		params.put("format", "json");// 响应数据格式
		params.put("enable-base64", "1");// 是否Base64编码
		params.put("sign-type", "md5");// 签名类型
		params.put("charset", "utf8");// 编码格式
		// For getGameRealName this is "deviceauth.ca".
		params.put("method", serviceInterface.getModel() + "." + serviceInterface.getAction());// 当前方法：模块.方法
		params.put("vers-code", RealNameSDKManager.sdkVersion + "");// sdk版本号
	}

	/**
	 * Matches the tag that get and post set, which is the context passed to them.
	 */
	public static void cancelPost(Object tag){
		OkHttpUtils.getInstance().cancelTag(tag);
	}
	
	/**
	 * @param context
	 * @param serviceInterface
	 * @param mapParams
	 * @param baseCallback
	 * @return RequestCall
	 */
	public static RequestCall get(Context context, ServiceInterface serviceInterface, Map<String, Object> mapParams, BaseCallback baseCallback) {
		Map<String, String> headers = new HashMap<String, String>();
		addHeaders(headers, serviceInterface);

		// The callback gets the key under which the response data is expected, e.g.
		// "deviceauth_ca_response" for getGameRealName.
		baseCallback.dataKey = getDatakey(serviceInterface);
		baseCallback.dataKeyDesc = getDatakeyDesc(serviceInterface);

		Map<String, String> params = ParamUtil.getParamsMap(mapParams, headers);// 装入业务请求参数和防伪请求参数
		// 添加签名到请求头参数中
		headers.put("sign", params.remove("sign"));

		RequestCall call = OkHttpUtils.get().headers(headers).url(getAbsoluteUrl(serviceInterface, params)).tag(context).build();
		call.execute(baseCallback);
		return call;
	}

	/**
	 * 访问网络业务请求地址拼接：BaseUrl + 模块 + / + 方法
	 * 
	 * @param serviceInterface
	 * @return String
	 */
	private static String getAbsoluteUrl(ServiceInterface serviceInterface) {
		return Constants.BASE_URL + serviceInterface.getModel() + "/" + serviceInterface.getAction();
	}

	/**
	 * 访问网络业务请求地址拼接：BaseUrl + 模块 + / + 方法，再追加 /键/值 形式的GET参数
	 * (each value URL-encoded; the sign is taken over the plain values)
	 * 
	 * @param serviceInterface
	 * @param params
	 * @return String
	 */
	private static String getAbsoluteUrl(ServiceInterface serviceInterface, Map<String, String> params) {
		String url = Constants.BASE_URL + serviceInterface.getModel() + "/" + serviceInterface.getAction();
		// Segments follow HashMap iteration order, so their order is not fixed, and empty values
		// are skipped; e.g. {uid=7} gives BASE_URL + "deviceauth/ca/uid/7".
		if (!params.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			for (String key : params.keySet()) {
				String value = String.valueOf(params.get(key));
				if (!TextUtils.isEmpty(value)) {
					buffer.append("/" + key + "/" + Uri.encode(value));
				}
			}
			url += buffer.toString();
		}
		return url;
	}

	/**
	 * getDatakey
	 * 
	 * @param serviceInterface
	 * @return String
	 */
	private static String getDatakey(ServiceInterface serviceInterface) {
		return serviceInterface.getModel() + "_" + serviceInterface.getAction() + "_response";
	}

	/**
	 * getDatakeyDesc
	 * 
	 * @param serviceInterface
	 * @return String
	 */
	private static String getDatakeyDesc(ServiceInterface serviceInterface) {
		return serviceInterface.getDesc();
	}

	public static String getRandomString(int length) {// 随机字符串
		String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// nextInt(62) yields 0 to 61, which covers every index of the 62-character alphabet.
			int number = random.nextInt(62);
			buffer.append(str.charAt(number));
		}
		return buffer.toString();
	}

	public static RequestCall post(Context context, ServiceInterface serviceInterface, Map<String, Object> mapParams, BaseCallback baseCallback) {
		// Delegates with no file parts.
		return post(context, serviceInterface, mapParams, null, baseCallback);
	}

	/**
	 * @param context
	 * @param serviceInterface
	 * @param mapParams
	 * @param fileMap
	 * @param baseCallback
	 * @return RequestCall
	 */
	public static RequestCall post(Context context, ServiceInterface serviceInterface, Map<String, Object> mapParams, Map<String, File> fileMap, BaseCallback baseCallback) {
		Map<String, String> headers = new HashMap<String, String>();
		addHeaders(headers, serviceInterface);

		baseCallback.dataKey = getDatakey(serviceInterface);
		baseCallback.dataKeyDesc = getDatakeyDesc(serviceInterface);

		Map<String, String> params = ParamUtil.getParamsMap(mapParams, headers);// 装入业务请求参数和防伪请求参数
		// 添加签名到请求头参数中
		headers.put("sign", params.remove("sign"));

		// Unlike get, the parameters go out as form fields, and the URL carries no parameter
		// segments.
		PostFormBuilder builder = OkHttpUtils.post().headers(headers).url(getAbsoluteUrl(serviceInterface)).params(params);
		if (fileMap != null && fileMap.size() > 0) {
			for (Map.Entry<String, File> entry : fileMap.entrySet()) {
				// Null files are skipped; each part is named after the file's own name.
				if (entry.getValue() != null) {
					builder.addFile(entry.getKey(), entry.getValue().getName(), entry.getValue());
				}
			}
		}
		RequestCall call = builder.tag(context).build();
		call.execute(baseCallback);
		return call;
	}

}
