/*
 * Shows a draggable floating button in an app panel window over the host Activity, and a tap on it
 * opens the real-name web page. A drag moves the window with the finger. On release, a Rebound
 * spring slides the button to the nearer side, and a few seconds after it rests at an edge a
 * second spring pushes it partly off screen, after which a later message dims it. The touch
 * listener, both handlers and the spring listener coordinate through FLOAT_SCALE_STATE and the
 * static wmParams, whose x is the one position they all read and write. Layout updates are only
 * pushed while isAddFloatView is true.
 */
package com.game.realname.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.game.realname.sdk.util.MResource;
import com.game.realname.sdk.util.Util;

import java.lang.reflect.Field;

public class FloatView {
	private Context mContext;
	/**
	 * Window manager, layout params and root layout are static, so every instance shares one
	 * window position and one ball.
	 */
	private static WindowManager mWindowManager;
	public static WindowManager.LayoutParams wmParams;
	private static LinearLayout mFloatLayout;
	private ImageView mFloatView;

	private boolean isAddFloatView = false; // 是否已经添加了view
	private boolean isFloatViewMove = false; // 点击事件和移动事件区别
	private int mTouchSlop;

	/* 创建弹性形变对象 */
	private SpringSystem springSystem;
	/* 弹性对象 */
	private Spring spring;

	private static int statusBarHeight;

	/**
	 * Measured size of the ball image, set by initWidget before any drag or spring uses it.
	 */
	public static int floatLayoutWidth;
	public static int floatLayoutHeight;

	private final int SCALE_INIT = 0;// 0初始
	private final int SCALE_START = 1;// 1开始
	private final int SCALE_ING = 2;// 2收缩中
	private final int SCALE_END = 3;// 3收缩完成
	/**
	 * Tuck state: touches reset it to SCALE_INIT, and timers and edge arrivals set SCALE_START.
	 * floatScale moves it to SCALE_ING, and the spring listener sets SCALE_END once the ball rests
	 * half-hidden. floatScale only acts from SCALE_START, and dimming only applies at SCALE_END.
	 */
	private int FLOAT_SCALE_STATE = SCALE_INIT;

	public FloatView(Context context) {
		init(context);
	}
	private void createSdkFloatView() {

		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

		wmParams.format = PixelFormat.RGBA_8888;

		wmParams.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不能抢占聚焦点

		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		int sHeight = 0;
		int resourceId = mContext.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			sHeight = mContext.getResources().getDimensionPixelSize(resourceId);
		}
		// 设置悬浮球位置 左中
		wmParams.x = 0;// 屏幕最左端
		// Example: a 1920-pixel-high display with a 60-pixel status bar gives y = (1920 + 60 -
		// 150) / 2 = 915.
		wmParams.y = (screenHeight + sHeight - 150) / 2;// 垂直居中
		// 设置悬浮球宽高显示
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// An earlier ball still on screen is taken off before its layout is replaced. Any failure
		// here (none attached) is ignored so addView still runs.
		try {
			mWindowManager.removeViewImmediate(mFloatLayout);
		} catch (Exception e) {
		}
		// 显示myFloatView图像
		mFloatLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				MResource.getIdByName(mContext, "layout", "float_layout"), null);

		// 添加mFloatLayout
		mWindowManager.addView(mFloatLayout, wmParams);
		isAddFloatView = true;
		// initWidget must run after inflation, since it looks up and measures the ball image
		// inside mFloatLayout.
		initWidget();
	}

	protected void init(Context mContext) {
		this.mContext = mContext;
		createSdkFloatView();
		// The drag threshold is the platform touch slop capped at 15 pixels, so on dense screens a
		// smaller movement already counts as a drag.
		mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
		if (mTouchSlop > 15) {
			mTouchSlop = 15;
		}
		View view = new View(mContext);

		// After three seconds this asks for a tuck, but floatScale does nothing unless the state
		// is SCALE_START by then.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				floatScale();
			}
		}, 3000);

	}

	public void removeSdkFloatView() {
		// 移除悬浮窗口
		mWindowManager.removeView(mFloatLayout); // 移除悬浮球
		isAddFloatView = false;
		wmParams.x = 0;
		wmParams.y = 0;
	}

	public void showView() {
		// isAddFloatView stops the same layout from being added twice; a failed add leaves the
		// flag false.
		if (!isAddFloatView) {
			try {
				mWindowManager.addView(mFloatLayout, wmParams);
				mFloatLayout.setVisibility(View.VISIBLE);
				isAddFloatView = true;
			} catch (Exception e) {
			}
		}
	}

	public void hideView() {
		try {
			mWindowManager.removeView(mFloatLayout);
			mFloatLayout.setVisibility(View.GONE);
			isAddFloatView = false;
		} catch (Exception e) {
		}
	}

	private void initWidget() {
		mFloatView = mFloatLayout.findViewById(MResource
				.getIdByName(mContext, "id", "iv_float"));
		// 设置LinearLayout 宽高值
		mFloatLayout.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		mFloatView.measure(w, h);
		floatLayoutHeight = mFloatView.getMeasuredHeight();// 获取测量高度
		floatLayoutWidth = mFloatView.getMeasuredWidth();

		// 设置触摸事件
		mFloatView.setOnTouchListener(new View.OnTouchListener() {
			boolean ismove; // 移动状态
			float mLastX; // 上次点击坐标
			float mLastY;
			// Copied once when the listener is created, so later size changes are not seen by
			// drags.
			int floatWidth = floatLayoutWidth;
			int floatHeight = floatLayoutHeight;

			public boolean onTouch(View v, MotionEvent event) {
				// 获取相对屏幕的坐标，即以屏幕左上角为原点
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mLastX = event.getRawX();
					mLastY = event.getRawY();
					// On touch-down, x is clamped into [0, screen width - ball width], bringing a
					// half-hidden ball fully back. Resetting the state to SCALE_INIT makes any
					// pending message-5 tuck do nothing.
					if (wmParams.x < 0) {
						wmParams.x = 0;
					}
					if (wmParams.x > mWindowManager.getDefaultDisplay()
							.getWidth() - mFloatView.getMeasuredWidth()) {
						wmParams.x = mWindowManager.getDefaultDisplay()
								.getWidth() - mFloatView.getMeasuredWidth();
					}
					mFloatView.setAlpha(255);
					FLOAT_SCALE_STATE = SCALE_INIT;
					ismove = false;
					isFloatViewMove = false;
					wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不能抢占聚焦点
					if (isAddFloatView) {
						try {
							mWindowManager.updateViewLayout(mFloatLayout,
									wmParams);
						} catch (Exception e) {
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mFloatView.setAlpha(255); // 触摸悬浮球 设置为不透明
					wmParams.alpha = 10.0f;
					int dx = (int) (event.getRawX() - mLastX); // 移动的距离
					int dy = (int) (event.getRawY() - mLastY);
					mLastX = event.getRawX();
					mLastY = event.getRawY();
					// 判断为移动状态的依据：移动距离大于最小距离
					if (mTouchSlop < Math.abs(dx) || mTouchSlop < Math.abs(dy)) {
						if (spring != null) {
							spring.destroy();
						}
						ismove = true;
						isFloatViewMove = true;
					}
					if (ismove) {
						// The ball is centred under the finger, and in portrait y also subtracts
						// the status bar, which getStatusBarHeight reports as 0 in landscape.
						// Example (portrait, 60-pixel bar, 120-pixel ball, finger at 500): 500 -
						// 60 - 60 = 380.
						wmParams.x = (int) (event.getRawX()) - floatWidth / 2;
						if ((int) event.getRawY() - getStatusBarHeight() > 0) {
							wmParams.y = (int) (event.getRawY())
									- getStatusBarHeight()
									- (isScreenOriatationPortrait(mContext) ? floatHeight / 2
											: floatHeight);
							// A y no larger than the status-bar height snaps to 0, the top of the
							// window area.
							if (wmParams.y <= getStatusBarHeight()) {
								wmParams.y = 0;
							}
						} else {
							if (wmParams.y <= getStatusBarHeight()) {
								wmParams.y = 0;
							} else {
								wmParams.y = (int) (event.getRawY());
							}
						}
						wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
						if (isAddFloatView) {
							try {
								mWindowManager.updateViewLayout(mFloatLayout,
										wmParams);
							} catch (Exception e) {
							}
						}
					}
					FLOAT_SCALE_STATE = SCALE_INIT;
					break;

				case MotionEvent.ACTION_UP:
					if (ismove) {
						// 弹性形变
						free();
					}
				}
				// Returning true after a drag consumes the event, so the gesture is not also taken
				// as a click. A plain tap returns false and reaches the click listener.
				return ismove;
			}// ontouch
		});

		mFloatView.setOnClickListener(onclick);

		Message message = new Message();
		message.what = 3;
		// Three seconds after setup, message 3 starts the first tuck.
		hendler.sendMessageDelayed(message, 3000);
	}

	/**
	 * Messages 2 and 3 force SCALE_START, tuck, then schedule the dimming check three seconds
	 * later. Message 5, sent by the spring listener, tucks only if no touch has reset the state in
	 * the meantime.
	 */
	private Handler hendler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				FLOAT_SCALE_STATE = SCALE_START;
				floatScale();

				Message message = new Message();
				message.what = 4;
				handleAlpha.sendMessageDelayed(message, 3000);

				break;
			case 2:
				FLOAT_SCALE_STATE = SCALE_START;
				floatScale();

				Message message2 = new Message();
				message2.what = 4;
				handleAlpha.sendMessageDelayed(message2, 3000);
				break;
			case 5:
				floatScale();
				break;
			default:
				break;
			}

		}
	};

	private Handler handleAlpha = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				// Dims only if the ball is still tucked, so a touch in the meantime leaves its
				// alpha as it is.
				if (FLOAT_SCALE_STATE == SCALE_END) {
					mFloatView.setAlpha(100);

				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Slides the ball to the nearer side after a drag, using half the measured height as the
	 * ball's midpoint. Example (1080-pixel screen, 120-pixel ball): x = 300 gives fromRight 1080 -
	 * 300 - 60 = 720 > 300, so it ends at 0. x = 700 gives 320, so it ends at 1080 - 120 = 960.
	 */
	public void free() {
		springSystem = SpringSystem.create();
		spring = springSystem.createSpring();
		// 设置形变参数：张力，摩擦力
		spring.setSpringConfig(SpringConfig
				.fromOrigamiTensionAndFriction(10, 7));
		spring.addListener(springListener);
		final int x = wmParams.x;

		final int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		// 代表离右边比较的值
		int fromRight = screenWidth - x - mFloatView.getMeasuredHeight() / 2;
		// 代表离左边比较的值
		int fromLeft = x;
		if (fromRight > fromLeft) {
			spring.setCurrentValue(x);
			spring.setEndValue(0);
		} else {
			spring.setCurrentValue(x);
			spring.setEndValue(screenWidth - mFloatView.getMeasuredHeight());
		}
	}

	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A tap schedules the return tuck through contentViewShow and opens the web page with
			// the saved URL plus the hide=2 parameter. FLAG_ACTIVITY_NEW_TASK allows the start
			// from a non-Activity context.
			if (v.getId() == mFloatView.getId()) {
				FLOAT_SCALE_STATE = SCALE_START;
				contentViewShow();
				Intent intent = new Intent(mContext, RealNameWebActivity.class);
				String baseUrl = Util.getString(mContext, "url", "");
				Util.getString(mContext, "token", "");
				String url = baseUrl + "&hide=2";
				intent.putExtra("url", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
				if (Util.isScreenPORTRAIT(mContext)) {
					((Activity) mContext).overridePendingTransition(
							MResource.getIdByName(mContext, "anim",
									"bzsdk_popup_down"), MResource
									.getIdByName(mContext, "anim",
											"bzsdk_popup_out"));
				}
			}
		}
	};

	/* 形变监听器 */
	SimpleSpringListener springListener = new SimpleSpringListener() {

		@Override
		public void onSpringUpdate(Spring spring) {
			// Runs on each spring frame and maps the position to a state. Exactly at the left or
			// right edge means the ball rested after a drag, so another tuck is queued for three
			// seconds. Exactly at a half-hidden position means tucked, so dimming is queued after
			// 1.5 seconds. Past either edge means it is still moving out.
			double x = spring.getCurrentValue();
			if (x == 0) {
				FLOAT_SCALE_STATE = SCALE_START;
				Message message = new Message();
				message.what = 5;
				hendler.sendMessageDelayed(message, 3000);
			} else {
				if ((int) x == mWindowManager.getDefaultDisplay().getWidth()
						- mFloatView.getMeasuredWidth()) {
					FLOAT_SCALE_STATE = SCALE_START;
					Message message = new Message();
					message.what = 5;
					hendler.sendMessageDelayed(message, 3000);
				} else if ((int) x == -mFloatView.getMeasuredWidth()/2
						|| (int) x == mWindowManager.getDefaultDisplay()
								.getWidth()
								- mFloatView.getMeasuredWidth()/2) {
					FLOAT_SCALE_STATE = SCALE_END;
					Message message = new Message();
					message.what = 4;
					handleAlpha.sendMessageDelayed(message, 1500);
				} else if ((int) x < 0) {
					FLOAT_SCALE_STATE = SCALE_ING;
				} else if ((int) x > mWindowManager.getDefaultDisplay().getWidth()
						- mFloatView.getMeasuredWidth()) {
					FLOAT_SCALE_STATE = SCALE_ING;
				}			
			}
			// Each frame writes the value into the shared x, which the touch and tap code read
			// later.
			wmParams.x = (int) x;
			if (isAddFloatView) {
				try {
					mWindowManager.updateViewLayout(mFloatLayout, wmParams);
				} catch (Exception e) {
				}
			}
		}
	};

	private void contentViewShow() {
		// A tap on a ball resting within 2 pixels of either edge queues a tuck after five seconds.
		// A ball that is already tucked is left where it is.
		if (wmParams.x > -3 && wmParams.x < 3) {
			Message message = new Message();
			message.what = 3;
			hendler.sendMessageDelayed(message, 5000);
		} else if (wmParams.x > mWindowManager.getDefaultDisplay().getWidth()
				- mFloatView.getMeasuredWidth() - 3
				&& wmParams.x < mWindowManager.getDefaultDisplay().getWidth()
						- mFloatView.getMeasuredWidth() + 3) {
			Message message = new Message();
			message.what = 2;
			hendler.sendMessageDelayed(message, 5000);
		}
		mFloatView.setAlpha(255); // 设置按钮透明度
	}

	/** 判断屏幕方向是否为竖屏 */
	public boolean isScreenOriatationPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	// 执行形变
	private void floatScale() {
		if (FLOAT_SCALE_STATE == SCALE_START) {
			if (spring != null) {
				spring.destroy();
			}
			FLOAT_SCALE_STATE = SCALE_ING;
			// 创建生成器 SpringSystem
			springSystem = SpringSystem.create();
			// 创建SpringSystem控制的Spring
			spring = springSystem.createSpring();
			// 设置形变参数：张力，摩擦力
			spring.setSpringConfig(SpringConfig
					.fromOrigamiTensionAndFriction(20, 10));
			spring.addListener(springListener);
			int x = wmParams.x;
			// FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen, so a negative or
			// oversized x is honoured.
			wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			int width = mWindowManager.getDefaultDisplay().getWidth();

			if (x == 0) {
				// Starting one pixel past the edge keeps the listener's exact-edge checks from
				// matching the start and queuing another tuck.
				spring.setCurrentValue(x - 1);
				if (Util.isScreenPORTRAIT(mContext)) {
					int end = -(mFloatView.getMeasuredHeight() / 2);
					spring.setEndValue(end);
				} else {
					boolean hasNotch = Util
							.hasNotchInScreen((Activity) mContext);
					if (hasNotch) {
						// In landscape getStatusBarHeight returns 0, so a 120-pixel ball on a
						// notched screen ends at -((120 - 0 - 20) / 6) = -16, hiding only a small
						// part.
						int end = -((mFloatView.getMeasuredHeight()
								- getStatusBarHeight() - 20) / 6);
						spring.setEndValue(end);
					} else {
						int end = -(mFloatView.getMeasuredHeight() / 2);
						spring.setEndValue(end);
					}
				}
			} else if (x == width - mFloatView.getMeasuredHeight()) {
				spring.setCurrentValue(x + 1);
				// Example: on a 1080-pixel screen with a 120-pixel ball, the spring runs from 961
				// to 1020, hiding half of it.
				int end = width - mFloatView.getMeasuredHeight() / 2;
				spring.setEndValue(end);
			}
		}
	}

	private int getStatusBarHeight() {
		// The height is read once through reflection on the platform's internal dimension class
		// and cached in a static. If that fails, it stays 0 and is tried again on the next call;
		// landscape always reports 0.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = mContext.getResources()
						.getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isScreenOriatationPortrait(mContext) ? statusBarHeight : 0;
	}
}
