/*
 * Stand-in for the sign-in and billing SDK's HTTP helper (com.bzsuper.sdk.utils), handed on to
 * okhttp3: a form POST that answers the reply's body, or null on failure.
 */
package com.bzsuper.sdk.utils;

import android.util.Log;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BzHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static String httpPost(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            Log.w("BzHttpUtils", "httpPost " + url + " failed: " + e);
            return null;
        }
    }
}
