/*
 * Service that owns the floating view. The manager both starts it, with START_STICKY, and binds
 * it, and the binder returns the service itself so the manager can call createFloatView,
 * showFloatView, hideFloatView and removeView directly. The static intent_service pairs each
 * startService with its stopService. The static isShowFloatView is read by the manager's onResume.
 */
package com.game.realname.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.game.realname.sdk.ui.FloatView;

import java.util.List;

public class RealNameSDKService extends Service {
	private static Intent intent_service;

	private FloatView floatView;

	public static boolean isShowFloatView = true;

	//判断app是否处于前台应用
		private boolean isAppOnForeground() {
			ActivityManager activityManager = (ActivityManager) getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			String packageName = getApplicationContext().getPackageName();
			List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
					.getRunningAppProcesses();
			// A null process list counts as not in the foreground; a match needs this package's
			// process name and IMPORTANCE_FOREGROUND.
			if (appProcesses == null)
				return false;
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// The name of the process that this object is associated with.
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
			return false;
		}

		public static boolean isServiceRunning(Context context) {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		    // Integer.MAX_VALUE asks for every running service; a match is by class name only.
		    List<ActivityManager.RunningServiceInfo> serviceList  = manager.getRunningServices(Integer.MAX_VALUE);       
		    if (serviceList  == null || serviceList.size() == 0) {  
		    	 return false;  
		    }
			for (int i = 0; i < serviceList.size(); i++) {
				if (serviceList.get(i).service.getClassName().equals(RealNameSDKService.class.getName())) {
					return true;
				}
			}
			return false;
		}

		public static void startService(Context context) {
			// Kept static so stopService can use the same intent, also for a service that was
			// already running. A null value means no start since the last stopService.
			intent_service = new Intent(context, RealNameSDKService.class);
			intent_service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A service that is already running is not started again, but intent_service is still
			// replaced so stopService can act on it.
			if (!isServiceRunning(context)) {
				context.startService(intent_service);
			}
		}

		public static void stopService(Context context) {
			// The null check makes a second stopService with no start in between a no-op.
			if (intent_service != null) {
				context.stopService(intent_service);
				intent_service = null;
			}
		}
		// Binder
		public class FloatViewBinder extends Binder {
			public RealNameSDKService getsService() {
				return RealNameSDKService.this;
			}
		}
		@Override
		public IBinder onBind(Intent intent) {
			return new FloatViewBinder();
		}

		@Override
		public void onCreate() {
			super.onCreate();
		}

		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {
			try {
				// The extra's value is discarded. After a sticky restart the intent can be null,
				// and the exception that raises is caught.
				intent.getStringExtra("login_success");
			} catch (Exception e) {
			}
			return Service.START_STICKY;
		}

		public void createFloatView(Context context){
			// Only the first call builds a view; later calls keep the existing one until
			// removeView clears it.
			if(floatView == null){
				floatView = new FloatView(context);
			}
		}

		/**
		 * 显示悬浮按钮
		 */
		public void showFloatView() {
			if (floatView != null) {
				floatView.showView();
			}
		}
		/**
		 * 隐藏悬浮按钮
		 */
		public void hideFloatView() {
			if (floatView != null) {
				floatView.hideView();
			}
		}
		@Override
		public void onDestroy() {
			// Takes the ball off the window before the reference is dropped.
			removeView();
			floatView = null;
			super.onDestroy();
		}

		/**
		 * Clearing the field lets a later createFloatView build a fresh view; any failure while
		 * removing is swallowed.
		 */
		public void removeView(){
			try {
				if(floatView != null){
					floatView.removeSdkFloatView();
					floatView = null;
				}
			} catch (Exception e) {
			}
		}
}
