/*
 * Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), written from its callers in
 * com.game.realname.sdk: one shared okhttp3 client, request builders, cancel by tag, and replies
 * delivered on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {
	private static OkHttpUtils instance;

	private final OkHttpClient client;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private OkHttpUtils(OkHttpClient client) {
		this.client = client;
	}

	public static void initClient(OkHttpClient client) {
		instance = new OkHttpUtils(client);
	}

	public static OkHttpUtils getInstance() {
		if (instance == null) {
			initClient(new OkHttpClient());
		}
		return instance;
	}

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	public void cancelTag(Object tag) {
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

	/**
	 * Sends the request on okhttp's threads; a body of a 2xx reply goes to onResponse, anything
	 * else to onError, both on the main thread.
	 */
	public void execute(Request request, final Callback callback) {
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try (ResponseBody body = response.body()) {
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					final String text = body.string();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(text);
						}
					});
				} catch (IOException e) {
					onFailure(call, e);
				}
			}
		});
	}
}
