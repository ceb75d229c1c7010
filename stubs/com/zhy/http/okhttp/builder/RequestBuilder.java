/*
 * Part of the okhttputils stand-in (com.zhy.http.okhttp): what GetBuilder and PostFormBuilder
 * share, the headers, url and tag that com.game.realname.sdk sets.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class RequestBuilder<T extends RequestBuilder<T>> {
	private String url;
	private Object tag;
	private Map<String, String> headers;

	@SuppressWarnings("unchecked")
	public T url(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T tag(Object tag) {
		this.tag = tag;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T headers(Map<String, String> headers) {
		this.headers = headers;
		return (T) this;
	}

	protected Request.Builder request() {
		Request.Builder builder = new Request.Builder().url(url).tag(tag);
		if (headers != null) {
			builder.headers(Headers.of(headers));
		}
		return builder;
	}

	public abstract RequestCall build();
}
