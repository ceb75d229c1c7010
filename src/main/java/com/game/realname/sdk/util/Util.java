package com.game.realname.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowInsets;
import android.webkit.WebSettings;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	private static final String PREFS_NAME = "rnsdk";
	/** play_time_start and play_time_end come in this format too. */
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private Util() {

	}

	/**
	 * ANDROID_ID, which needs no permission.
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getUserUa(Context context) {
		return WebSettings.getDefaultUserAgent(context);
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	/**
	 * MD5 of the app's signing certificate, "" if it can't be read.
	 */
	public static String getAppSignMd5(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Md5Util.md5(info.signatures[0].toByteArray());
		} catch (Exception e) {
			return "";
		}
	}

	public static void toastText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Whether now lies in [begin, end): the first second counts, the end is already outside.
	 */
	public static boolean belongCalendar(Date now, Date begin, Date end) {
		return !now.before(begin) && now.before(end);
	}

	public static String getTimeString(long millis) {
		return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
	}

	/**
	 * The reverse of getTimeString, 0 if the text is not in that format.
	 */
	public static long getTimeMillis(String time) {
		try {
			return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static boolean isScreenPORTRAIT(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Whether the screen has a cutout, as the activity's window reports it (Android 9 and later).
	 */
	public static boolean hasNotchInScreen(Activity activity) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return false;
		}
		WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
		return insets != null && insets.getDisplayCutout() != null;
	}
}
