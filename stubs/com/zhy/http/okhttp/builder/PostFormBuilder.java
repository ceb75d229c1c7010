/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy.http.okhttp.builder): a form post of the
 * params, sent as multipart/form-data when files are added.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
	private Map<String, String> params;
	private final List<MultipartBody.Part> files = new ArrayList<MultipartBody.Part>();

	public PostFormBuilder params(Map<String, String> params) {
		this.params = params;
		return this;
	}

	public PostFormBuilder addFile(String name, String filename, File file) {
		// Every file is sent as application/octet-stream in this stub, unlike okhttputils, which
		// guesses the media type from the filename.
		files.add(MultipartBody.Part.createFormData(name, filename,
				RequestBody.create(MediaType.get("application/octet-stream"), file)));
		return this;
	}

	@Override
	public RequestCall build() {
		RequestBody body;
		if (files.isEmpty()) {
			FormBody.Builder form = new FormBody.Builder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					form.add(entry.getKey(), entry.getValue());
				}
			}
			body = form.build();
		} else {
			MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					multipart.addFormDataPart(entry.getKey(), entry.getValue());
				}
			}
			for (MultipartBody.Part part : files) {
				multipart.addPart(part);
			}
			body = multipart.build();
		}
		return new RequestCall(request().post(body).build());
	}
}
