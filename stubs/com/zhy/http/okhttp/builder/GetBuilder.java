/*
 * Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder): a GET of the url as given.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends RequestBuilder<GetBuilder> {
	@Override
	public RequestCall build() {
		return new RequestCall(request().get().build());
	}
}
