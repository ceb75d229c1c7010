package com.game.realname.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.realname.sdk.util.JsCommonInterface;
import com.game.realname.sdk.util.JsSDKInterface;

/**
 * The real-name page: loads the intent's "url" with JavaScript on; the page reaches the SDK
 * through window.JsCommonInterface and window.JsSDKInterface.
 */
public class RealNameWebActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links stay inside the page instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());

		JsCommonInterface jsCommonInterface = new JsCommonInterface();
		jsCommonInterface.wv = webView;
		jsCommonInterface.context = this;
		webView.addJavascriptInterface(jsCommonInterface, "JsCommonInterface");

		JsSDKInterface jsSDKInterface = new JsSDKInterface();
		jsSDKInterface.wv = webView;
		jsSDKInterface.context = this;
		webView.addJavascriptInterface(jsSDKInterface, "JsSDKInterface");

		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
