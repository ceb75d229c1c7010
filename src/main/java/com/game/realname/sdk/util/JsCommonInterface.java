/*
 * Bridge object whose annotated methods a WebView page calls from script; the activity field must
 * be set before the page calls in, since most methods just finish it. closeAuth handles a
 * completed verification. It then either shows the anti-addiction play-time dialog or creates the
 * floating view, deciding from the returned age and from values stored under fixed keys.
 */
package com.game.realname.sdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.game.realname.sdk.RealNameSDKManager;
import com.game.realname.sdk.ui.HintMsgDialog;
import com.google.gson.Gson;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JsCommonInterface {
	public WebView wv;
	public String flag;
	public String title;
	public Activity context;

	@JavascriptInterface
	public void onResult(String str) {
	}

	@JavascriptInterface
	public void goToGame() {
		context.finish();
	}

	@JavascriptInterface
	public void continuePay() {
		context.finish();
	}

	@JavascriptInterface
	public void closeActivity() {
		context.finish();
	}

	@JavascriptInterface
	public void closeAuth(String jsonStr) {
		Gson gson = new Gson();
		GameRealName realName = gson.fromJson(jsonStr, GameRealName.class);
		// If the page sends no age, Gson leaves it 0, which counts as under 18 below.
		Log.e("RNSDK_age", realName.getAge() + "");

		Util.putString(context, "is_realname", "false");

		Util.toastText(context, "实名认证成功");

		// The activity is finished first; the dialog and the float view are built on
		// RealNameSDKManager.mContext, not on this activity.
		context.finish();
		int age = realName.getAge();
		String is_anti_addiction = Util.getString(context, "is_anti_addiction", "0");
		String play_text = Util.getString(context, "play_text", "");
		String not_play_text = Util.getString(context, "not_play_text", "");
		String play_time_start = Util.getString(context, "play_time_start", "");
		String play_time_end = Util.getString(context, "play_time_end", "");
		// The page calls this on the script bridge's thread; the dialog and the ball are built on
		// the main thread.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example: with anti-addiction stored as "1" and age 16, the dialog is shown; with
				// age 18, or with any stored value other than "1", the floating view is created
				// instead.
				if ("1".equals(is_anti_addiction) && age < 18) {
					SimpleDateFormat 	df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						// Formatting and then parsing drops the milliseconds, so the current time
						// has the same one-second precision as the bounds.
						Date date = df.parse(df.format(new Date()));
						// A bound that can't be read is null and counts as outside the play time.
						Date beginTime = df.parse(play_time_start, new ParsePosition(0));
						Date endTime = df.parse(play_time_end, new ParsePosition(0));
						// The dialog style is looked up by name in the host app's resources;
						// getIdentifier returns 0 when no such style exists.
						int id = RealNameSDKManager.mContext.getResources().getIdentifier("RnsdkCustomDialog", "style", RealNameSDKManager.mContext.getPackageName());
						HintMsgDialog dialog = new HintMsgDialog(RealNameSDKManager.mContext, id);
						if (beginTime != null && endTime != null && Util.belongCalendar(date, beginTime, endTime)) {
							dialog.setIsPlay(true);
							dialog.setTextStr(play_text);
						} else {
							dialog.setIsPlay(false);
							dialog.setTextStr(not_play_text);
						}
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					RealNameSDKManager.getInstance(RealNameSDKManager.mContext, Util.getString(context, "game_id", ""), null).createFloatView();
				}
			}
		});
	}

	@JavascriptInterface
	public void toLoginDialog() {
		context.finish();
	}

	public void goToGift(String str) {
		// Above Honeycomb the ClipData clipboard API is used; otherwise the older text clipboard
		// takes the string.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clip = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setPrimaryClip(ClipData.newPlainText("simple text", str));
			if (context != null) {
				Util.toastText(context, "复制成功，请尽快使用");
			}
		} else {
			android.text.ClipboardManager clip = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(str);
			if (context != null) {
				Util.toastText(context, "复制成功，请尽快使用");
			}
		}
	}
}
