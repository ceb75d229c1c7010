/*
 * Holds request parameters in static fields shared by the whole process, filled by initAppParams
 * from the package manager and by initPhoneParams from Build and Util.getDeviceId.
 * OkhttpRequestUtil sends PHONE_DEVICEID as its "did" header, so initPhoneParams should run before
 * the first request; otherwise the header carries the text "null".
 */
package com.game.realname.sdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class CommentParamsUtil {
	private CommentParamsUtil() {
		
	}

	/*==========================================公共请求参数====================================================*/

	public static String APP_CHANNEL; // 渠道
	public static int APP_CODE; // app版本号
	public static String APP_CODENAME ;//app版本名：1.0.0
	public static String PHONE_MODEL; // 手机型号
	public static String PHONE_RELEASE; // 手机系统版本
	public static String PHONE_DEVICEID; // 手机唯一标示

	public static void initAppParams(Context context) {// 初始化app请求参数
		try {
			APP_CODE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			APP_CODENAME = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// The channel is set only if both package lookups above succeed; otherwise it stays
			// null.
			APP_CHANNEL = "web";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initPhoneParams(Context context) {// 初始化手机请求参数
		try {
			PHONE_MODEL = Build.MODEL;
			PHONE_RELEASE = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			PHONE_DEVICEID = Util.getDeviceId(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed or empty lookup falls back to a fixed non-empty value, so after this call the
		// device id is never empty.
		if(TextUtils.isEmpty(PHONE_DEVICEID)){
			PHONE_DEVICEID = "GT-9500";
		}
	}
}
