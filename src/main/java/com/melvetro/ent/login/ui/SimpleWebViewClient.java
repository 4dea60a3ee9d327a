/*
 * Keeps link navigation inside the app's WebView and shows the progress bar only while a page is
 * loading. Load errors are only logged.
 */
package com.melvetro.ent.login.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvetro.ent.tool.LogUtils;

class SimpleWebViewClient extends WebViewClient{

    final SimpleWebViewAC activity;

    SimpleWebViewClient(SimpleWebViewAC activity){
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps links from being handed to
        // another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each finished page hides the bar again, and onPageStarted shows it for the next page.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.v("YXD10","browser errorCode = " + errorCode);
        LogUtils.v("YXD10","browser description = " + description);
        LogUtils.v("YXD10","browser failingUrl = " + failingUrl);
    }
}
