/*
 * Runs a game's real-name verification at startup. Building the singleton starts and binds
 * RealNameSDKService, sets up the shared HTTP client and device data, then asks the server for the
 * game's real-name status. The reply is saved through Util.putString and picks one of three paths:
 * open RealNameWebActivity at the returned web address, show a HintMsgDialog to an under-age
 * player when anti-addiction is on, or create the floating view through the bound service. The
 * static onPause, onResume and onDestroy hooks reach the service through getInstance.
 * realNameSDKService is set only once the binding connects, so float-view calls made before that
 * change no view.
 */
package com.game.realname.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.game.realname.sdk.ui.HintMsgDialog;
import com.game.realname.sdk.ui.RealNameWebActivity;
import com.game.realname.sdk.util.CommentParamsUtil;
import com.game.realname.sdk.util.DeviceMsg;
import com.game.realname.sdk.util.GameRealName;
import com.game.realname.sdk.util.Md5Util;
import com.game.realname.sdk.util.OkhttpRequestUtil;
import com.game.realname.sdk.util.OnInitListener;
import com.game.realname.sdk.util.ServiceInterface;
import com.game.realname.sdk.util.TCallback;
import com.game.realname.sdk.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RealNameSDKManager {

	private static RealNameSDKManager instance;

	public static Context mContext;

	public static DeviceMsg dm;
	public static int sdkVersion = 502;
	public static String version = "5.0.2";
	public static OnInitListener mInitListener;
	public static RealNameSDKService realNameSDKService;

	private static boolean isBindService;
	/**
	 * Fills realNameSDKService on connect and clears it on disconnect. The cast holds because
	 * RealNameSDKService.onBind returns a FloatViewBinder.
	 */
	private static final ServiceConnection mService = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			realNameSDKService = ((RealNameSDKService.FloatViewBinder) binder).getsService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			realNameSDKService = null;
		}
	};


	/**
	 * Only the first call's context, gameId and listener are used; later calls ignore their
	 * arguments and return the existing instance. syncInit checks again under the lock, so two
	 * racing first calls build one manager.
	 */
	public static RealNameSDKManager getInstance(Context context,String gameId,OnInitListener initListener){
		if(instance == null){
			syncInit(context,gameId,initListener);
		}
		return instance;
	}

	private static synchronized void syncInit(Context context,String gameId,OnInitListener initListener) {
		if (instance == null) {
			instance = new RealNameSDKManager(context,gameId,initListener);
		}
	}

	/**
	 * The context goes into the static mContext, which every later method and callback uses.
	 */
	private RealNameSDKManager(Context context,String gameId,OnInitListener initListener){
		mContext = context;
		init(gameId,initListener);
	}

	private void init(String gameId,OnInitListener initListener){
		mInitListener = initListener;
		// The service is started as well as bound. A failed bind is swallowed and leaves
		// isBindService false, and onDestroy then skips unbindService.
		RealNameSDKService.startService(mContext);

		try {
			Intent intent = new Intent(mContext, RealNameSDKService.class);
			isBindService = mContext.bindService(intent, mService,Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
		}

		// Every OkHttpUtils request shares this client, so each request times out after 5 seconds
		// of connecting or reading.
		OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
		.connectTimeout(5000, TimeUnit.MILLISECONDS)//设置连接超时
		.readTimeout(5000, TimeUnit.MILLISECONDS)//设置读取数据超时
		.build();
		OkHttpUtils.initClient(mOkHttpClient);
		CommentParamsUtil.initAppParams(mContext);
		CommentParamsUtil.initPhoneParams(mContext);
		DeviceMsg deviceMsg = new DeviceMsg();
		deviceMsg.imeil = Util.getDeviceId(mContext);
		deviceMsg.deviceinfo = "android" + Build.VERSION.RELEASE;
		deviceMsg.userua = Util.getUserUa(mContext);
		dm = deviceMsg;

		Map<String,Object> params = new HashMap<String, Object>();
		params.put("game_id", gameId);
		// game_id is also persisted so onPause and onResume can pass the same id to getInstance
		// later.
		Util.putString(mContext, "game_id", gameId);
		params.put("game_sign", Util.getAppSignMd5(mContext));
		// The server gets the MD5 of "device_id=<id>&package_name=<package>", not the raw device
		// id.
		String device_id_str = "device_id=" + Util.getDeviceId(mContext) + "&package_name=" + mContext.getPackageName();
		params.put("device_id", Md5Util.md5(device_id_str));
		OkhttpRequestUtil.get(mContext, ServiceInterface.getGameRealName, params, new TCallback<GameRealName>(mContext,GameRealName.class) {
			@Override
			public void onFaild(int code, String msg) {
				Util.toastText(mContext, msg);
				// On failure the message is toasted, initError is reported and nothing from this
				// request is stored.
				mInitListener.initError();
			}

			@Override
			public void onSuccess(GameRealName bean, int code) {
				String token = bean.getToken();
				String web = bean.getWeb();
				int is_skip = bean.getIs_skip();
				int is_anti_addiction = bean.getIs_anti_addiction();
				String play_text = bean.getPlay_text();
				String not_play_text = bean.getNot_play_text();
				String play_time_start = bean.getPlay_time_start();
				String play_time_end = bean.getPlay_time_end();
				int age = bean.getAge();

				// These five values are stored before the branch, so every success path saves
				// them.
				Util.putString(mContext, "is_anti_addiction", String.valueOf(is_anti_addiction));
				Util.putString(mContext, "play_text", play_text);
				Util.putString(mContext, "not_play_text", not_play_text);
				Util.putString(mContext, "play_time_start", play_time_start);
				Util.putString(mContext, "play_time_end", play_time_end);

				// Each branch reports initSuccess first, then stores is_realname ("true" here,
				// "false" below), url, token and is_skip.
				if(bean.getIs_auth() == 0){
					mInitListener.initSuccess();
					Intent intent = new Intent(mContext, RealNameWebActivity.class);
					Util.putString(mContext, "is_realname", "true");
					Util.putString(mContext, "url", web);
					Util.putString(mContext, "token", token);
					Util.putString(mContext, "is_skip", String.valueOf(is_skip));
					// The stored url has no suffix; only the launched page gets "&hide=1" added to
					// the returned address.
					intent.putExtra("url", web + "&hide=1");
					// mContext need not be an Activity, and starting an activity from a
					// non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}else{
					mInitListener.initSuccess();
					Util.putString(mContext, "is_realname", "false");
					Util.putString(mContext, "url", web);
					Util.putString(mContext, "token", token);
					Util.putString(mContext, "is_skip", String.valueOf(is_skip));
					// Example: is_anti_addiction 1 and age 17 shows the dialog; age 18, or
					// anti-addiction 0, creates the floating view instead.
					if(is_anti_addiction == 1 && age < 18){
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							// Formatting and parsing the current time again drops its
							// milliseconds, so it is compared with the bounds at whole-second
							// precision.
							Date now = dateFormat.parse(dateFormat.format(new Date()));
							// A bound that is missing or can't be read is null and counts as outside the play time.
							Date beginTime = play_time_start == null ? null : dateFormat.parse(play_time_start, new ParsePosition(0));
							Date endTime = play_time_end == null ? null : dateFormat.parse(play_time_end, new ParsePosition(0));
							// The dialog style is looked up by name in the host app's resources;
							// getIdentifier returns 0 when no such style exists.
							int style = mContext.getResources().getIdentifier("RnsdkCustomDialog", "style", mContext.getPackageName());
							HintMsgDialog mHintMsgDialog = new HintMsgDialog(mContext, style);
							if(beginTime != null && endTime != null && Util.belongCalendar(now, beginTime, endTime)){
								mHintMsgDialog.setIsPlay(true);
								mHintMsgDialog.setTextStr(play_text);
							}else{
								mHintMsgDialog.setIsPlay(false);
								mHintMsgDialog.setTextStr(not_play_text);
							}
							mHintMsgDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						createFloatView();
					}
				}


			}
		});

	}

	/**
	 * Unbinds and clears the singleton and service reference only if binding succeeded; the
	 * service is stopped either way, and every exception is swallowed.
	 */
	public static void onDestroy(Context context){
		try {
			if (isBindService) {
				context.unbindService(mService);
				isBindService = false;
				instance = null;
				realNameSDKService = null;
			}
			RealNameSDKService.stopService(context);
		} catch (Exception e) {
		}		
	}

	public static void onPause(Context context){
		try {
			// If instance is null, for example after onDestroy, this builds a new manager and runs
			// the whole init again with the stored game_id.
			getInstance(context,Util.getString(context, "game_id", ""),mInitListener).hideFloatAllView();
		} catch (Exception e) {
		}
	}

	public static void onResume(Context context){
		try {
			// isShowFloatView starts as true and createFloatView sets it to true, so this shows
			// the view whenever the service holds one.
			if(RealNameSDKService.isShowFloatView){
				getInstance(context,Util.getString(context, "game_id", ""),mInitListener).showFloatView();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 创建悬浮按钮
	 */
	public void createFloatView(){
		// The flag is set before the null check, so it stays true even when the service is not yet
		// bound and no view is created.
		RealNameSDKService.isShowFloatView = true;
		if(realNameSDKService != null){
			realNameSDKService.createFloatView(mContext);
		}
	}

	public void showFloatView(){
		if(realNameSDKService != null){
			realNameSDKService.showFloatView();
		}
	}
	/**
	 * 隐藏圆点
	 */
	public void hideFloatAllView(){
		if(realNameSDKService != null){
			realNameSDKService.hideFloatView();
		}
	}

	private void removeFloatAllView(){
		if(realNameSDKService != null){
			realNameSDKService.removeView();
		}
	}

	/**退出游戏*/
	public void exitApp(){
		try {
			((Activity) mContext).finish();
		} catch (Exception e) {
		}
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
