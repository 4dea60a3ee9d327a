/*
 * Keeps link navigation inside the activity's web view and drives its progress bar, which is shown
 * when a page starts and hidden when it finishes. Load errors are only logged, with their code,
 * description and URL.
 */
package com.melvetro.ent.main.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvetro.ent.tool.LogUtils;

/**
 * 自定义的WebViewClient 区别于默认情况下打开浏览器的行为
 * 
 */
class SimpleWebViewClient extends WebViewClient {

	final SimpleWebViewAC activity;

	SimpleWebViewClient(SimpleWebViewAC activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 在新的请求的时候直接加载
		view.loadUrl(url);
		// Returning true after loading the URL here means the host has handled the navigation, so
		// no other app is asked to open the link.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtils.v("YXD10", "browser errorCode = " + errorCode);
		LogUtils.v("YXD10", "browser description = " + description);
		LogUtils.v("YXD10", "browser failingUrl = " + failingUrl);
	}
	
	
}
