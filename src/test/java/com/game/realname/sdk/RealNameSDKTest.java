/*
 * Drives the real-name SDK through RealNameSDKManager, OkhttpRequestUtil and the web page's script
 * bridge against a MockWebServer that each test starts on a free loopback port. setUp points
 * Constants.BASE_URL at that server and registers the service's binder so the SDK's bindService
 * reaches it. init then queues one reply and waits on the main looper for initSuccess or
 * initError. The reply decides what appears: the auth page, the hint dialog or the floating ball,
 * found in the window manager by ball. tearDown runs RealNameSDKManager.onDestroy and shuts the
 * server down after every test.
 */
package com.game.realname.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnenor.stickvar.R;
import com.game.realname.sdk.ui.FloatView;
import com.game.realname.sdk.ui.HintMsgDialog;
import com.game.realname.sdk.ui.RealNameWebActivity;
import com.game.realname.sdk.util.Constants;
import com.game.realname.sdk.util.GameRealName;
import com.game.realname.sdk.util.JsCommonInterface;
import com.game.realname.sdk.util.OkhttpRequestUtil;
import com.game.realname.sdk.util.OnInitListener;
import com.game.realname.sdk.util.ParamUtil;
import com.game.realname.sdk.util.ServiceInterface;
import com.game.realname.sdk.util.TCallback;
import com.game.realname.sdk.util.Util;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The real-name SDK by its public calls, against a MockWebServer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RealNameSDKTest {
	/**
	 * The auth page address the replies carry; the SDK appends &hide=1 or &hide=2 to it.
	 */
	private static final String WEB = "http://127.0.0.1/auth?t=1";
	/**
	 * A user who is not verified, so init opens the auth page.
	 */
	private static final String NOT_VERIFIED = "{\"is_auth\":0,\"web\":\"" + WEB + "\",\"token\":\"tk\"}";
	/**
	 * A verified user aged 30, who gets the ball with no dialog.
	 */
	private static final String ADULT = "{\"is_auth\":1,\"age\":30,\"web\":\"" + WEB + "\"}";

	private final MockWebServer server = new MockWebServer();
	/**
	 * Listener callbacks in call order; init waits until this list has an entry.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final OnInitListener listener = new OnInitListener() {
		@Override
		public void initSuccess() {
			calls.add("success");
		}

		@Override
		public void initError() {
			calls.add("error");
		}
	};
	private Activity activity;
	private RealNameSDKService service;

	@Before
	public void setUp() throws Exception {
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		// BASE_URL is static, so every SDK request made after this line goes to this test's
		// server.
		Constants.BASE_URL = server.url("/").toString();
		activity = Robolectric.setupActivity(Activity.class);
		service = Robolectric.setupService(RealNameSDKService.class);
		// bindService for RealNameSDKService then connects to the service built here rather than
		// starting one of its own.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(activity, RealNameSDKService.class), service.onBind(null));
	}

	@After
	public void tearDown() throws Exception {
		// Runs the SDK teardown after every test, even one that already called it.
		RealNameSDKManager.onDestroy(activity);
		server.shutdown();
	}

	private static String ok(String data) {
		// The success envelope the SDK expects: code 200, a message, and the payload under data.
		return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
	}

	/** Runs the main looper until the list gets an entry or 5 s pass. */
	private static void await(List<?> list) throws InterruptedException {
		// At the deadline the loop simply stops; the caller's assertions then report the missing
		// entry.
		long deadline = System.currentTimeMillis() + 5000;
		while (list.isEmpty() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private void init(String gameId, String reply) throws InterruptedException {
		// The reply is nested under deviceauth_ca_response, the key this endpoint's callback
		// reads; another key makes it fail with -2.
		server.enqueue(new MockResponse().setBody("{\"deviceauth_ca_response\":" + reply + "}"));
		RealNameSDKManager.getInstance(activity, gameId, listener);
		await(calls);
	}

	/** The ball's ImageView if its layout is in the window manager, else null. */
	private View ball() {
		// The ball is added straight to the window manager, not to the activity's views, so it is
		// searched for there.
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		for (View view : wm.getViews()) {
			View ball = view.findViewById(R.id.iv_float);
			if (ball != null) {
				return ball;
			}
		}
		return null;
	}

	@Test
	public void notVerifiedOpensThePageWithHide1() throws Exception {
		init("g1", ok(NOT_VERIFIED));
		assertEquals("[success]", calls.toString());
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(RealNameWebActivity.class.getName(), page.getComponent().getClassName());
		// The page is opened with &hide=1 added to the web address from the reply.
		assertEquals(WEB + "&hide=1", page.getStringExtra("url"));
		assertNull(ball());
	}

	@Test
	public void minorUnderAntiAddictionGetsTheDialog() throws Exception {
		// The play window runs from one hour before now to one hour after, so now falls inside it
		// and play_text is shown.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		init("g1", ok("{\"is_auth\":1,\"age\":12,\"is_anti_addiction\":1,\"play_text\":\"play\",\"not_play_text\":\"rest\","
				+ "\"play_time_start\":\"" + format.format(new Date(now - 3600000)) + "\",\"play_time_end\":\""
				+ format.format(new Date(now + 3600000)) + "\",\"web\":\"" + WEB + "\"}"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HintMsgDialog && dialog.isShowing());
		assertEquals("play", ((TextView) dialog.findViewById(R.id.tv_rnsdk_hint_text)).getText().toString());
		assertNull(ball());
		dialog.findViewById(R.id.btn_rnsdk_close).performClick();
		// Closing the dialog shows the ball.
		assertFalse(dialog.isShowing());
		assertNotNull(ball());
	}

	/** Play-time bounds that can't be read keep the minor out. */
	@Test
	public void minorWithUnreadablePlayTimeGetsTheNotPlayDialog() throws Exception {
		// An empty start and "x" as end can't be parsed as dates, so not_play_text is shown and no
		// ball appears.
		init("g1", ok("{\"is_auth\":1,\"age\":12,\"is_anti_addiction\":1,\"not_play_text\":\"rest\",\"play_time_start\":\"\",\"play_time_end\":\"x\"}"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HintMsgDialog && dialog.isShowing());
		assertEquals("rest", ((TextView) dialog.findViewById(R.id.tv_rnsdk_hint_text)).getText().toString());
		assertNull(ball());
	}

	@Test
	public void adultGetsTheBall() throws Exception {
		init("g1", ok(ADULT));
		assertEquals("[success]", calls.toString());
		assertNotNull(ball());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void failureReplyToastsAndCallsInitError() throws Exception {
		// A reply with code 401 shows its msg as a toast and calls initError.
		init("g1", "{\"code\":401,\"msg\":\"bad game\"}");
		assertEquals("[error]", calls.toString());
		assertEquals("bad game", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ballHidesOnPauseAndItsTapOpensThePageWithHide2() throws Exception {
		init("g1", ok(ADULT));
		// Pause takes the ball out of the window manager and resume puts it back; tapping it opens
		// the page with &hide=2.
		RealNameSDKManager.onPause(activity);
		assertNull(ball());
		RealNameSDKManager.onResume(activity);
		ball().performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(RealNameWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(WEB + "&hide=2", page.getStringExtra("url"));
	}

	@Test
	public void draggedBallSpringsToTheNearerSide() throws Exception {
		init("g1", ok(ADULT));
		View ball = ball();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Pressed near the left edge and released 60 px from the right edge, which is nearer the
		// right side.
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, width - 60, 300, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width - 60, 300, 0));
		// Right after release the ball has not reached the edge yet; two seconds of main-looper
		// time let it slide to width minus its own width.
		assertTrue(FloatView.wmParams.x < width - ball.getMeasuredWidth());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(width - ball.getMeasuredWidth(), FloatView.wmParams.x);
	}

	@Test
	public void closeAuthOfAnAdultShowsTheBall() throws Exception {
		init("g1", ok(NOT_VERIFIED));
		RealNameWebActivity page = Robolectric.buildActivity(RealNameWebActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// The page's WebView is the first child of its content view.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(WEB + "&hide=1", shadowOf(web).getLastLoadedUrl());
		((JsCommonInterface) shadowOf(web).getJavascriptInterface("JsCommonInterface")).closeAuth("{\"age\":30}");
		assertTrue(page.isFinishing());
		assertNotNull(ball());
	}

	/** The page calls closeAuth on the script bridge's thread; the dialog comes up on the main thread. */
	@Test
	public void closeAuthOfAMinorFromTheBridgeThreadShowsTheNotPlayDialog() throws Exception {
		// Not verified, under anti-addiction, with an unreadable start time, so closing the page
		// leads to the not-play dialog.
		init("g1", ok("{\"is_auth\":0,\"is_anti_addiction\":1,\"not_play_text\":\"rest\",\"play_time_start\":\"\",\"web\":\"" + WEB + "\"}"));
		RealNameWebActivity page = Robolectric.buildActivity(RealNameWebActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		JsCommonInterface js = (JsCommonInterface) shadowOf(web).getJavascriptInterface("JsCommonInterface");
		// closeAuth is called from a separate looper thread; the main looper is idled afterwards
		// so the dialog it posts gets shown.
		HandlerThread bridge = new HandlerThread("JavaBridge");
		bridge.start();
		new Handler(bridge.getLooper()).post(() -> js.closeAuth("{\"age\":12}"));
		shadowOf(bridge.getLooper()).idle();
		bridge.quit();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HintMsgDialog && dialog.isShowing());
		// The dialog's views must be bound to the main looper, not to the bridge thread.
		assertSame(Looper.getMainLooper(), dialog.getWindow().getDecorView().getHandler().getLooper());
		assertEquals("rest", ((TextView) dialog.findViewById(R.id.tv_rnsdk_hint_text)).getText().toString());
	}

	@Test
	public void onDestroyUnbindsAndStopsTheService() throws Exception {
		init("g1", ok(ADULT));
		RealNameSDKManager.onDestroy(activity);
		// Exactly one service connection is unbound, and RealNameSDKService is stopped.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
		assertEquals(RealNameSDKService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		// Robolectric does not run onDestroy after a stop, so it is called here; only then is the
		// ball gone.
		service.onDestroy(); // as the system does once the service is stopped and unbound
		assertNull(ball());
	}

	@Test
	public void postSendsTheSignedFormWithItsFiles() throws Exception {
		File photo = File.createTempFile("idcard", ".jpg");
		Files.write(photo.toPath(), "jpeg bytes".getBytes());
		server.enqueue(new MockResponse().setBody("{\"deviceauth_ca_response\":" + ok(ADULT) + "}"));
		final List<GameRealName> got = new ArrayList<GameRealName>();
		// A multipart post with one text field and one file; the callback records the parsed bean.
		OkhttpRequestUtil.post(activity, ServiceInterface.getGameRealName, Collections.<String, Object>singletonMap("name", "li"),
				Collections.singletonMap("photo", photo), new TCallback<GameRealName>(activity, GameRealName.class) {
					@Override
					public void onSuccess(GameRealName bean, int code) {
						got.add(bean);
					}

					@Override
					public void onFaild(int code, String msg) {
					}
				});
		await(got);
		RecordedRequest request = server.takeRequest();
		assertEquals("POST /deviceauth/ca", request.getMethod() + " " + request.getPath());
		String body = request.getBody().readUtf8();
		// The body carries the form field, the file's name and the file's bytes.
		assertTrue(body, body.contains("name=\"name\"") && body.contains("li") && body.contains("filename=\"" + photo.getName() + "\"")
				&& body.contains("jpeg bytes"));
		assertNotNull(request.getHeader("sign"));
		// The age comes from the data of the ok(ADULT) reply, 30.
		assertEquals(30, got.get(0).getAge());
	}

	/** An empty value is left out of the /key/value path and of the sign. */
	@Test
	public void requestCarriesKeyValuePathAndSortedSignWithoutVersCode() throws Exception {
		// An empty game id, so game_id must be absent from the path.
		init("", ok(ADULT));
		RecordedRequest request = server.takeRequest();
		String prefix = "/deviceauth/ca/";
		assertTrue(request.getPath(), request.getPath().startsWith(prefix));
		assertFalse(request.getPath(), request.getPath().contains("game_id"));
		assertTrue(request.getPath(), request.getPath().contains("/device_id/"));
		List<String> pairs = new ArrayList<String>();
		// After the prefix the path alternates key and value, so a path ending ".../device_id/abc"
		// yields "device_id=abc".
		String[] parts = request.getPath().substring(prefix.length()).split("/");
		for (int i = 0; i + 1 < parts.length; i += 2) {
			pairs.add(parts[i] + "=" + parts[i + 1]);
		}
		// The header values listed here are signed together with the path pairs.
		for (String name : new String[] { "app-id", "did", "version", "nonce-str", "time-stamp", "format",
				"enable-base64", "sign-type", "charset", "method" }) {
			pairs.add(name + "=" + request.getHeader(name));
		}
		// vers-code is sent as 502 but is not among the signed pairs.
		assertEquals("502", request.getHeader("vers-code"));
		// Sorted pairs joined with "&" form the string that ParamUtil.getSign must turn into the
		// sign header.
		Collections.sort(pairs);
		assertEquals(ParamUtil.getSign(String.join("&", pairs)), request.getHeader("sign"));
	}

	/**
	 * Queues one reply, runs one GET, and returns what the callback got: "[success <code>]" or the
	 * failure code.
	 */
	private String codeOf(MockResponse response) throws InterruptedException {
		server.enqueue(response);
		final List<String> got = new ArrayList<String>();
		OkhttpRequestUtil.get(activity, ServiceInterface.getGameRealName, new HashMap<String, Object>(),
				new TCallback<GameRealName>(activity, GameRealName.class) {
					@Override
					public void onSuccess(GameRealName bean, int code) {
						got.add("success " + code);
					}

					@Override
					public void onFaild(int code, String msg) {
						got.add(String.valueOf(code));
					}
				});
		await(got);
		return got.toString();
	}

	@Test
	public void tcallbackFailureCodes() throws Exception {
		// HTTP 500 gives -1; a reply under another key gives -2, as does code 200 with no data;
		// any other code in the body, here 403, is passed on as is.
		assertEquals("[-1]", codeOf(new MockResponse().setResponseCode(500)));
		assertEquals("[-2]", codeOf(new MockResponse().setBody("{\"other_response\":" + ok(ADULT) + "}")));
		assertEquals("[-2]", codeOf(new MockResponse().setBody("{\"deviceauth_ca_response\":{\"code\":200}}")));
		assertEquals("[403]", codeOf(new MockResponse().setBody("{\"deviceauth_ca_response\":{\"code\":403,\"msg\":\"no\"}}")));
	}

	@Test
	public void belongCalendarAtItsEdges() {
		Date begin = new Date(1700000000000L);
		Date end = new Date(1700003600000L);
		// The begin instant counts as inside and the end instant does not; one second before the
		// end is still inside.
		assertTrue(Util.belongCalendar(begin, begin, end));
		assertTrue(Util.belongCalendar(new Date(end.getTime() - 1000), begin, end));
		assertFalse(Util.belongCalendar(end, begin, end));
		assertFalse(Util.belongCalendar(new Date(begin.getTime() - 1000), begin, end));
	}
}
